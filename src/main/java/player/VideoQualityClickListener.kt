/*
 * Handles a tap on a video quality row, choosing the track only when the row's height fits the
 * maximum resolution cap; a null or zero cap means no limit.
 */
package player

import android.view.View
import com.calnenex.player.interfaces.OnTrackSelectionCallback
import com.calnenex.player.model.VideoTrackSelection

class VideoQualityClickListener(
    private val maxResolution: Int?,
    private val videoHeight: Int,
    private val data: VideoTrackSelection?,
    private val onTrackSelectionCallback: OnTrackSelectionCallback,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Qualities above the allowed maximum resolution cannot be selected
        if ((maxResolution == null || maxResolution == 0 || (videoHeight <= maxResolution)) && data != null) {
            // A null track position returns early, so no track is selected.
            onTrackSelectionCallback.onTrackSelected(
                data.position?.toInt() ?: return,
                position,
                data.defaultAudioLang
            )
        }
    }
}
