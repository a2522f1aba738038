/*
 * Runs one of several deferred jobs against a VideoDetailFragment, chosen by the caseId fixed at
 * construction, so one Runnable type can be posted for different purposes. Case 2 is the playback
 * tick: it reduces the player position to a second, opens the CTA or form bottom sheet when its
 * start second arrives, and then applies the first cached link annotation covering that second to
 * the player overlay. Everything is read and written straight on the fragment, so the shown flags
 * set here persist for later runs and for the fragment itself.
 */
package com.calnenex.videodetailpage.view

import android.view.View
import android.widget.Toast
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.player.VideoCtaAnnotationBottomSheet

class FragmentActionTask(
    val fragment: VideoDetailFragment,
    val caseId: Int
) : Runnable {
    override fun run() {
        // Case 0 shows the comments error toast, case 1 only raises isAutoPlayPending for the
        // fragment to act on later, and case 2 does the annotation work below.
        when (caseId) {
            0 -> {
                Toast.makeText(
                    fragment.context,
                    fragment.getString(R.string.commnets_msg_error),
                    Toast.LENGTH_LONG
                ).show()
            }
            1 -> {
                fragment.isAutoPlayPending = true
            }
            2 -> {
                // Divided by 1000 to get the second that is compared, via toInt(), with the Int
                // start fields; several ticks can land in the same second, which is why both
                // sheets also check their shown flags.
                val CURRENT_POSITION = fragment.calneNexPlayer.getPlaybackPosition() / 1000
                Logger.logInfo("CURRENT_POSITION::$CURRENT_POSITION")

                // Show the CTA annotation sheet once when playback reaches its time
                val isCtaDue =
                    (!fragment.annotationsDisabled && fragment.ctaAnnotationStart != null
                            && fragment.ctaAnnotationStart == CURRENT_POSITION.toInt()
                            && !fragment.ctaSheetShown
                            && (fragment.ctaAnnotationType == 3 || fragment.ctaAnnotationType == 1))

                // Requires annotations not disabled, a non-null start equal to the current second,
                // the sheet not yet shown, and type 1 or 3; the sheet receives the start
                // annotation, the channel storage bucket URL and the player.
                if (isCtaDue) {
                    val ctaSheet = VideoCtaAnnotationBottomSheet(
                        fragment.startAnnotation,
                        fragment.videoResponse?.channelInfo?.storage?.bucketUrl,
                        fragment.calneNexPlayer
                    )
                    fragment.activity?.supportFragmentManager?.let {
                        ctaSheet.show(it, ctaSheet.tag)
                    }
                    fragment.ctaSheetShown = true
                }

                val isFormDue =
                    (fragment.formAnnotationStart != null && fragment.formAnnotationStart == CURRENT_POSITION.toInt()) &&
                            fragment.formSheetShown == false &&
                            (fragment.formAnnotationType == 3 || fragment.formAnnotationType == 1)

                // formSheetShown is set first so a repeat at the same second does not reopen the
                // form sheet. Playback pauses while the sheet is up.
                if (isFormDue) {
                    // Pausing after showing the sheet keeps the position from moving on while the
                    // form is open.
                    fragment.formSheetShown = true
                    fragment.showFormAnnotationSheet()
                    fragment.calneNexPlayer.pausePlayer()
                }

                // Walks the cache in order and applies only the first entry whose inclusive
                // start..end range holds the current second, then breaks; with ranges 10..20 and
                // 15..30 at second 16 only the first is used. A null annotation or bound becomes
                // -1, so a null end never matches a nonnegative second. Each non-matching entry
                // checked calls resetPlayerViews, as does a null or empty cache.
                if (fragment.annotationCache != null && fragment.annotationCache!!.isNotEmpty()) {
                    val size = fragment.annotationCache!!.size
                    for (cnt in 0 until size) {
                        val annotation = fragment.annotationCache?.get(cnt)
                        if (CURRENT_POSITION.toInt() >= (annotation?.startPosition ?: -1) &&
                            CURRENT_POSITION.toInt() <= (annotation?.endPosition ?: -1)
                        ) {
                            fragment.binding.tagText.text = annotation?.title
                            fragment.binding.timeText.text = annotation?.title
                            fragment.externalLink = annotation?.linkUrl

                            val theme = annotation?.theme
                            val position = annotation?.position

                            // Overlay styling waits until the video is loaded; the texts and
                            // externalLink above are set regardless.
                            if (fragment.calneNexPlayer.isVideoLoaded) {
                                // Position 1 shows the overlay layout and hides the controls; any
                                // other value, null included, does the reverse.
                                if (position != null && position == 1) {
                                    fragment.binding.playerOverlayLayout.visibility = View.VISIBLE
                                    fragment.binding.playerOverlayControls.visibility = View.GONE
                                } else {
                                    fragment.binding.playerOverlayLayout.visibility = View.GONE
                                    fragment.binding.playerOverlayControls.visibility = View.VISIBLE
                                }

                                // Theme 2 puts all four views into the selected state, letting
                                // state-list drawables or colors switch their look; any other
                                // theme, or null, clears it.
                                fragment.binding.playerOverlayLayout.isSelected =
                                    (theme != null && theme == 2)
                                fragment.binding.playerOverlayControls.isSelected =
                                    (theme != null && theme == 2)
                                fragment.binding.tagText.isSelected = (theme != null && theme == 2)
                                fragment.binding.timeText.isSelected =
                                    (theme != null && theme == 2)
                                fragment.calneNexPlayer.hidePlayerControls()
                            }
                            Logger.logInfo("LINK_ANNOTATION_CALLED")
                            break
                        } else {
                            fragment.resetPlayerViews()
                        }
                    }
                } else {
                    fragment.resetPlayerViews()
                }
            }
            // Flags a network error and asks the view model to reload the page details for
            // videoCode; every caseId not matched above takes the same path through the else
            // branch.
            3 -> {
                fragment.hasNetworkError = true
                fragment.videoDetailViewModel.videoPageDetails(
                    "", fragment.videoCode, fragment.isStreamingContent, "", false
                )
            }
            else -> {
                fragment.hasNetworkError = true
                fragment.videoDetailViewModel.videoPageDetails(
                    "", fragment.videoCode, fragment.isStreamingContent, "", false
                )
            }
        }
    }
}
