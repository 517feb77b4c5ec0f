/*
 * Shows a self-declaration age dialog and gives the listener at most one answer. The host calls
 * setPolicy and setListener before the dialog is built, because bind reads the policy for the
 * slider's start and assessmentFromAge reads it when the age is shared. shareAge turns the slider
 * value into an assessment, declining sends null, and onDestroy sends null if neither happened;
 * the answered flag keeps these paths from answering twice.
 */
package com.velsavio.baconandroidsdk.internal.age

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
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
import unnamed.DispatchingClickListener

/**
 * The SDK's own age dialog: the user picks an age on a slider (its bubble shows the value) and
 * shares it, which answers a self-declared assessment, or declines, which answers null.
 */
class AgeInputDialogFragment : DialogFragment() {

    /** Gets the assessment the user shared, or null when the user declines or dismisses. */
    interface AssessmentListener {
        fun onAssessed(assessment: AgeAssessment?)
    }

    private var policy: AgePolicy = AgePolicy.DEFAULT
    private var listener: AssessmentListener? = null
    /**
     * Set by the first answer, whether from either button or from onDestroy; every later answer is
     * dropped.
     */
    private var answered = false

    fun setPolicy(policy: AgePolicy) {
        this.policy = policy
    }

    fun setListener(listener: AssessmentListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        val view = requireActivity().layoutInflater.inflate(R.layout.bacon_age_input_dialog, null)
        dialog.setContentView(view)
        dialog.setOnKeyListener(AgeDialogKeyListener())
        bind(view)
        return dialog
    }

    private fun bind(view: View) {
        val seekBar = view.findViewById<SeekBar>(R.id.baconAgeSeekBar)!!
        val bubble = view.findViewById<TextView>(R.id.baconAgeBubble)!!
        // SeekBar clamps progress to this maximum, so an adultAge above 99 starts the slider at
        // 99.
        seekBar.max = MAX_AGE
        seekBar.progress = policy.adultAge
        bubble.text = seekBar.progress.toString()
        // The bubble is placed over the thumb once the slider has its size.
        seekBar.post(AgeSeekBarRunnable(seekBar, bubble, 1))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Called for every change, from the user or from code, so the bubble tracks every
                // value.
                updateBubble(bar, bubble)
            }

            override fun onStartTrackingTouch(bar: SeekBar) = Unit

            override fun onStopTrackingTouch(bar: SeekBar) = Unit
        })
        view.findViewById<Button>(R.id.baconAgeShareButton)!!.setOnClickListener(DispatchingClickListener(4, seekBar, this))
        // Declining goes through answer, so it gets the same guard and dismissal as sharing.
        view.findViewById<Button>(R.id.baconAgeDontShareButton)!!.setOnClickListener {
            answer(null)
        }
    }

    private fun answer(assessment: AgeAssessment?) {
        if (answered) return
        // Set before notifying, so a listener that triggers dismissal and onDestroy cannot answer
        // again.
        answered = true
        listener?.onAssessed(assessment)
        // dismissAllowingStateLoss also works after the host's state is saved, where dismiss would
        // throw.
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // A dialog closed without an answer counts as declined.
        if (!answered) {
            answered = true
            listener?.onAssessed(null)
        }
        super.onDestroy()
    }

    /** The same age groups as the age gate: up to childAge under 13, then supervised, then adult. */
    private fun assessmentFromAge(age: Int): AgeAssessment = when {
        // Branches are tested in order. With childAge 12 and adultAge 18, age 10 gives UNDER_13
        // with 12 as the third argument, 15 gives SUPERVISED with 17, and 18 or more gives
        // VERIFIED with null.
        age <= policy.childAge -> AgeAssessment(AgeUserStatus.UNDER_13, age, policy.childAge, AgeSource.INTERNAL_SELF_DECLARATION, AgeParentalControls())
        age < policy.adultAge -> AgeAssessment(AgeUserStatus.SUPERVISED, age, policy.adultAge - 1, AgeSource.INTERNAL_SELF_DECLARATION, AgeParentalControls())
        else -> AgeAssessment(AgeUserStatus.VERIFIED, age, null, AgeSource.INTERNAL_SELF_DECLARATION, AgeParentalControls())
    }

    companion object {
        private const val MAX_AGE = 99

        /** Shares the age the slider shows (the share button's click). */
        @JvmStatic
        fun shareAge(seekBar: SeekBar, dialog: AgeInputDialogFragment, view: View) {
            dialog.answer(dialog.assessmentFromAge(seekBar.progress))
        }

        /** Shows the slider's value in the bubble and keeps the bubble over the thumb. */
        @JvmStatic
        fun updateBubble(seekBar: SeekBar, bubble: TextView) {
            bubble.text = seekBar.progress.toString()
            layoutBubble(seekBar, bubble)
        }

        /** Centres the bubble over the slider's thumb. */
        @JvmStatic
        fun layoutBubble(seekBar: SeekBar, bubble: TextView) {
            val track = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
            // Uses integer math and multiplies before dividing; maxOf keeps a max of 0 from
            // dividing by zero. For example, a width of 600 with 20 px padding on each side gives
            // a 560 track, and progress 50 of 99 puts the thumb at 20 + 28000 / 99 = 302.
            val thumbX = seekBar.paddingLeft + track * seekBar.progress / maxOf(1, seekBar.max)
            // Converts to the bubble's own position: with both views at left 0 and a 60 px bubble,
            // the offset is 302 - 30 = 272.
            bubble.translationX = (seekBar.left + thumbX - bubble.left - bubble.width / 2).toFloat()
        }

        /** The back key does not close the dialog: the user shares an age or declines. */
        @JvmStatic
        fun onDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean =
            keyCode == KeyEvent.KEYCODE_BACK
    }
}
