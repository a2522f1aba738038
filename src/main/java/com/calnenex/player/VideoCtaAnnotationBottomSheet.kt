/*
 * Shows a video call-to-action annotation in a bottom sheet and opens the annotation's link in an
 * external app when its button is tapped. onCreateView inflates the binding. onViewCreated fills
 * the texts and picks the image-card layout, the background-only layout or neither, adjusting
 * margins to match. It then loads the image into both image views and may start a countdown that
 * dismisses the sheet. The button, the close icon, dismiss and onCancel all cancel that one shared
 * timer so it cannot fire after the sheet is gone.
 */
package com.calnenex.player

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.calnenex.R
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.LayoutVideoCustomizedCtaMiniPlayerBinding
import com.calnenex.server.pogo.VideoAnnotationInfo

class VideoCtaAnnotationBottomSheet(
    private val annotationInfo: VideoAnnotationInfo? = null,
    val imageBaseUrl: String? = null,
    private val detailPage: CalnenexPlayerVideoDetailPage? = null
):
    BaseBottomSheetFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutVideoCustomizedCtaBinding: LayoutVideoCustomizedCtaMiniPlayerBinding
    /**
     * Copied from annotationInfo in onViewCreated and read only by onClick when the button opens
     * the link.
     */
    private var linkUrl: String?=""
    /**
     * Stays null when skipDuration is missing or not positive, which is why every cancel uses a
     * safe call.
     */
    private var autoDismissTimer: CountDownTimer? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutVideoCustomizedCtaBinding = LayoutVideoCustomizedCtaMiniPlayerBinding.inflate(inflater, container, false)
        return layoutVideoCustomizedCtaBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linkUrl= annotationInfo?.linkUrl
        // Set up click listeners
        layoutVideoCustomizedCtaBinding.tvCtaBtn.setOnClickListener(this)
        layoutVideoCustomizedCtaBinding.ivClose.setOnClickListener(this)
        // Only an imagePosition of exactly 1 shows the image card; any other value, including
        // null, shows the background-only card, pushes the button down 28dp and clears the title
        // margins.
        if (1 == annotationInfo?.imagePosition){
            layoutVideoCustomizedCtaBinding.cvImage.visibility = View.VISIBLE
            layoutVideoCustomizedCtaBinding.cvBgOnly.visibility = View.GONE
        }else{
            layoutVideoCustomizedCtaBinding.cvImage.visibility = View.GONE
            layoutVideoCustomizedCtaBinding.cvBgOnly.visibility = View.VISIBLE

            val btnLayoutParams = layoutVideoCustomizedCtaBinding.tvCtaBtn.layoutParams as ViewGroup.MarginLayoutParams
            btnLayoutParams.setMargins(dpToPx(Zero), dpToPx(28), dpToPx(Zero), dpToPx(Zero))
            layoutVideoCustomizedCtaBinding.tvCtaBtn.layoutParams = btnLayoutParams
            val llParams = layoutVideoCustomizedCtaBinding.txtTitle.layoutParams as ViewGroup.MarginLayoutParams
            llParams.setMargins(dpToPx(Zero), dpToPx(Zero), dpToPx(Zero), dpToPx(Zero))
            layoutVideoCustomizedCtaBinding.txtTitle.layoutParams = llParams
        }
        // A null flag counts as not required, so the close icon is hidden unless the flag is
        // explicitly true.
        if (true == annotationInfo?.isCloseIconRequired){
            layoutVideoCustomizedCtaBinding.ivClose.visibility = View.VISIBLE
        }else{
            layoutVideoCustomizedCtaBinding.ivClose.visibility = View.GONE
        }
        // Only an explicit false hides both cards. Because this runs after the imagePosition
        // branch, it overrides the visibility and margins set there; null keeps the earlier
        // choice.
        if (false == annotationInfo?.isImageRequired){
            layoutVideoCustomizedCtaBinding.cvImage.visibility = View.GONE
            layoutVideoCustomizedCtaBinding.cvBgOnly.visibility = View.GONE

            val btnLayoutParams = layoutVideoCustomizedCtaBinding.tvCtaBtn.layoutParams as ViewGroup.MarginLayoutParams
            btnLayoutParams.setMargins(dpToPx(Zero), dpToPx(24), dpToPx(Zero), dpToPx(Zero))
            layoutVideoCustomizedCtaBinding.tvCtaBtn.layoutParams = btnLayoutParams

            val llParams = layoutVideoCustomizedCtaBinding.txtTitle.layoutParams as ViewGroup.MarginLayoutParams
            llParams.setMargins(dpToPx(Zero), dpToPx(6), dpToPx(Zero), dpToPx(Zero))
            layoutVideoCustomizedCtaBinding.txtTitle.layoutParams = llParams
        }
        layoutVideoCustomizedCtaBinding.txtTitle.text = annotationInfo?.title
        layoutVideoCustomizedCtaBinding.txtDes.text = annotationInfo?.description
        layoutVideoCustomizedCtaBinding.tvCtaBtn.text = annotationInfo?.buttonTitle
        // Load the annotation image with Glide
        Glide.with(this)
            .load(imageBaseUrl + annotationInfo?.imageUrl)
            .into(layoutVideoCustomizedCtaBinding.imgAnnoImg)
        // The same URL goes into both views because the visible card was already chosen above; the
        // hidden card's view still receives the image.
        Glide.with(this)
            .load(imageBaseUrl + annotationInfo?.imageUrl)
            .into(layoutVideoCustomizedCtaBinding.imgBgOnly)
        // Auto-dismiss timer based on skip_duration
        val skipDurationMillis = (annotationInfo?.skipDuration ?: 0L) * 1000L // Convert seconds to milliseconds
        // For example, a skipDuration of 5 gives 5000 ms, ticks once a second and dismisses after
        // five seconds. The allowing-state-loss variant avoids the exception a plain dismiss
        // throws once state has been saved.
        autoDismissTimer = if (skipDurationMillis <= 0L) null else object : CountDownTimer(skipDurationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                activity?.runOnUiThread {
                }
            }
            override fun onFinish() {
                // Auto-dismiss the dialog when timer finishes
                dismissAllowingStateLoss()
            }
        }.start()
    }
    /**
     * Converts by truncating dp times density; for example, 28dp at density 2.75 gives 77px.
     */
    private fun dpToPx(dp: Int): Int {
        val scale = resources.displayMetrics.density
        return (dp * scale).toInt()
    }
    /**
     * One listener serves both the button and the close icon, so the view id selects the action.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tvCtaBtn) {
            try {
                val openURL =
                    Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse(linkUrl)
                // If no app can handle the intent, ActivityNotFoundException skips the remaining
                // steps, so the sheet stays open and the detail page is not marked ready; any
                // other exception falls to the second catch with a different message.
                startActivity(openURL)
                // Set only after startActivity returned without throwing.
                detailPage?.isReady=true
                dismissAllowingStateLoss()
                autoDismissTimer?.cancel()
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    context,
                    getString(R.string.invalid_url),
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    getString(R.string.there_are_no_batches),
                    Toast.LENGTH_LONG
                ).show()

            }
        }else if (v?.id == R.id.ivClose) {
            dismissAllowingStateLoss()  // Close the dialog
            autoDismissTimer?.cancel()
        }
    }
    /**
     * Cancelling here covers callers that use dismiss() directly rather than the paths in onClick.
     */
    override fun dismiss() {
        super.dismiss()
        autoDismissTimer?.cancel()  // Cancel the timer when dismissing
    }
    /**
     * Runs when the user cancels the dialog, for example with back or a tap outside, so the
     * countdown stops there too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        autoDismissTimer?.cancel()
    }

    companion object{
        /**
         * Used for the margin sides that are always zero.
         */
        const val Zero = 0
    }
}
