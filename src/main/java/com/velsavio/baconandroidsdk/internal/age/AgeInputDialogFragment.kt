package com.velsavio.baconandroidsdk.internal.age

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.velsavio.baconandroidsdk.R
import com.velsavio.baconandroidsdk.model.age.AgeAssessment
import com.velsavio.baconandroidsdk.model.age.AgeParentalControls
import com.velsavio.baconandroidsdk.model.age.AgePolicy
import com.velsavio.baconandroidsdk.model.age.AgeSource
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus

/**
 * The SDK's own age dialog: the user picks an age on a slider (its bubble shows the value) and
 * shares it, which answers a self-declared assessment, or declines, which answers null.
 */
class AgeInputDialogFragment : DialogFragment() {

    /** Gets the assessment the user shared. */
    interface AssessmentListener {
        fun onAssessed(assessment: AgeAssessment)
    }

    private var policy: AgePolicy = AgePolicy.DEFAULT
    private var listener: ((AgeAssessment?) -> Unit)? = null
    private var answered = false

    fun setPolicy(policy: AgePolicy) {
        this.policy = policy
    }

    /** The listener gets the shared assessment, or null when the user declines or dismisses. */
    fun setListener(listener: (AgeAssessment?) -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        val view = requireActivity().layoutInflater.inflate(R.layout.bacon_age_input_dialog, null)
        dialog.setContentView(view)
        bind(view)
        return dialog
    }

    private fun bind(view: View) {
        val seekBar = view.findViewById<SeekBar>(R.id.baconAgeSeekBar)!!
        val bubble = view.findViewById<TextView>(R.id.baconAgeBubble)!!
        seekBar.max = MAX_AGE
        seekBar.progress = policy.adultAge
        bubble.text = seekBar.progress.toString()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                bubble.text = progress.toString()
            }

            override fun onStartTrackingTouch(bar: SeekBar) = Unit

            override fun onStopTrackingTouch(bar: SeekBar) = Unit
        })
        view.findViewById<Button>(R.id.baconAgeShareButton)!!.setOnClickListener {
            answer(assessmentFromAge(seekBar.progress))
        }
        view.findViewById<Button>(R.id.baconAgeDontShareButton)!!.setOnClickListener {
            answer(null)
        }
    }

    private fun answer(assessment: AgeAssessment?) {
        if (answered) return
        answered = true
        listener?.invoke(assessment)
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // A dialog closed without an answer counts as declined.
        if (!answered) {
            answered = true
            listener?.invoke(null)
        }
        super.onDestroy()
    }

    /** The same age groups as the age gate: up to childAge under 13, then supervised, then adult. */
    private fun assessmentFromAge(age: Int): AgeAssessment = when {
        age <= policy.childAge -> AgeAssessment(AgeUserStatus.UNDER_13, age, policy.childAge, AgeSource.INTERNAL_SELF_DECLARATION, AgeParentalControls())
        age < policy.adultAge -> AgeAssessment(AgeUserStatus.SUPERVISED, age, policy.adultAge - 1, AgeSource.INTERNAL_SELF_DECLARATION, AgeParentalControls())
        else -> AgeAssessment(AgeUserStatus.VERIFIED, age, null, AgeSource.INTERNAL_SELF_DECLARATION, AgeParentalControls())
    }

    private companion object {
        const val MAX_AGE = 99
    }
}
