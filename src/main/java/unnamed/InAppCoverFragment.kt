/*
 * Builds the full-cover in-app message view from the current notification. It inflates the cover
 * layout, applies the background, title and message colours, and shows a cached image for the
 * current orientation. It then wires up to two call-to-action buttons and the close icon. All
 * content comes from getInAppNotification, which is read again at each use.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.clevertap.android.sdk.customviews.CloseImageView

class InAppCoverFragment : BaseInAppFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val cta_buttons: MutableList<Button> = ArrayList()
        val view = inflater.inflate(com.clevertap.android.sdk.R.layout.inapp_cover, container, false)
        ViewUtils.attachListener(view, ViewClickListener(6))

        val coverFrame = view.findViewById(com.clevertap.android.sdk.R.id.inapp_cover_frame_layout) as FrameLayout

        val coverLayout = coverFrame.findViewById(com.clevertap.android.sdk.R.id.cover_relative_layout) as RelativeLayout
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so every
        // colour field read here must hold a valid colour string.
        coverLayout.setBackgroundColor(Color.parseColor(getInAppNotification().w))

        val buttonLayout = coverLayout.findViewById(com.clevertap.android.sdk.R.id.cover_linear_layout) as LinearLayout
        val button1 = buttonLayout.findViewById(com.clevertap.android.sdk.R.id.cover_button1) as Button
        cta_buttons.add(button1)
        val button2 = buttonLayout.findViewById(com.clevertap.android.sdk.R.id.cover_button2) as Button
        cta_buttons.add(button2)

        val mediaView = coverLayout.findViewById(com.clevertap.android.sdk.R.id.backgroundImage) as ImageView
        // Media details are chosen per orientation, and when none exist the image view keeps its
        // layout default.
        val orientation = getInAppNotification().c(currentOrientation)
        if (orientation != null) {
            val mediaUrl = orientation.d
            // A blank value is not used as the accessibility description.
            if (!mediaUrl.isBlank()) {
                mediaView.contentDescription = mediaUrl
            }

            val localImage = getImageCache().getBitmap(orientation.b)
            // The bitmap comes only from the image cache, so nothing is shown when the cache
            // misses.
            if (localImage != null) {
                mediaView.setImageBitmap(localImage)
                mediaView.tag = 0
            }
        }

        val titleView = coverLayout.findViewById(com.clevertap.android.sdk.R.id.cover_title) as TextView
        titleView.text = getInAppNotification().m
        titleView.setTextColor(Color.parseColor(getInAppNotification().N))

        val messageView = coverLayout.findViewById(com.clevertap.android.sdk.R.id.cover_message) as TextView
        messageView.text = getInAppNotification().n
        messageView.setTextColor(Color.parseColor(getInAppNotification().K))

        val buttons = getInAppNotification().j

        // A single button always goes in the second slot. The first slot is removed from the
        // layout in orientation 2 and kept as empty space in orientation 1, and stays visible in
        // any other orientation.
        if (buttons.size == 1) {
            when (currentOrientation) {
                2 -> button1.setVisibility(View.GONE)
                1 -> button1.setVisibility(View.INVISIBLE)
            }

            setupInAppButton(button2, buttons[0], 0)
        } else {
            // Buttons fill the slots by index and any beyond the second are ignored. An empty list
            // leaves both slots as inflated.
            if (!buttons.isEmpty()) {
                for (i in buttons.indices) {
                    if (i < 2) {
                        val button = buttons[i]
                        setupInAppButton(cta_buttons[i], button, i)
                    }
                    else {
                        break
                    }
                }

            }
        }

        // This view is looked up by a literal id and not by a resource constant.
        val close = coverFrame.findViewById(199272) as CloseImageView
        close.setOnClickListener(CoverCloseListener(this,1))


        // The close icon is shown only when the notification's F flag is set.
        if (!getInAppNotification().F) {
            close.setVisibility(View.GONE)
        } else {
            close.setVisibility(View.VISIBLE)
        }

        return view
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
