/*
 * Handles clicks for several screens in one View.OnClickListener. kind picks the branch, and
 * target and argument are cast to the types that branch expects. The branches refresh the cast
 * device sheet, open the timestamp sheet from the player, set the gender field, start playback of
 * a download, or select a promo item. A kind whose target or argument has a different type throws
 * ClassCastException when clicked.
 */
package com.calnenex.casting.view

import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.calnenex.casting.utils.CastingHelper
import com.calnenex.database.entity.OfflineDownloadDetails
import com.calnenex.helper.BaseActivity
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.player.MoviePlayerActivity
import com.calnenex.player.TimeStampBottomSheet
import com.calnenex.profile.view.ProfileMyAccountFragment
import com.calnenex.server.pogo.Data

import kotlin.jvm.internal.Ref

class DispatchClickListener(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {

            // === CASE 0: DeviceListBottomSheet refresh click ===
            0 -> {
                val sheet = target as DeviceListBottomSheet
                // A null list is allowed; onRefreshClick passes it to checkEmptyView, which treats
                // it as empty.
                val deviceList = argument as CastingDeviceList?

                sheet.onRefreshClick(deviceList)
            }

            // === CASE 1: CalnenexPlayerVideoDetailPage timestamp click ===
            1 -> {
                val player = target as CalnenexPlayerVideoDetailPage
                val activity = argument as BaseActivity

                val timeStampBottomSheet = TimeStampBottomSheet(
                    player.annotations,
                    player,
                    true,
                    player.getCurrentPosition()
                )

                // The player is paused before the sheet opens, while the sheet was given the
                // position read just before.
                player.pausePlayer()
                timeStampBottomSheet.show(
                    activity.supportFragmentManager,
                    timeStampBottomSheet.tag
                )
            }

            // === CASE 2: ProfileMyAccountFragment gender field ===
            2 -> {
                val fragment = target as ProfileMyAccountFragment
                // The ObjectRef's element holds the chosen text and is read only at click time, so
                // it must be a CharSequence or null.
                val options = argument as Ref.ObjectRef<*>

                fragment.fragmentMyAccountBinding.run {
                    etGender.setError(null)
                    tvGenderError.visibility = View.GONE
                    etGender.setBackgroundResource(2131230881)
                    etGender.setText(options.element as CharSequence?)
                }

                // bottomSheetGenderDialog must be non-null here, or !! throws. It is cleared
                // afterwards so the field never points at a closed dialog.
                fragment.bottomSheetGenderDialog!!.dismiss()
                fragment.bottomSheetGenderDialog = null
            }

            // === CASE 3: ProfileOfflineDownloadHolder video open ===
            3 -> {
                val download = target as OfflineDownloadDetails
                val activity = argument as FragmentActivity?

                if (download.progress == 3) {
                    val playerIntent = Intent(
                        activity,
                        MoviePlayerActivity::class.java
                    ).apply {
                        putExtra("CHANNEL_SLUG", download.audioPath)
                        putExtra("video_code", download.videoTitle)
                        putExtra("VIDEO_SLUG", download.userId)
                        // Every extra above is copied from the download record, and the new-task
                        // flag goes with the launch.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    // With a null activity the intent is built but never started.
                    activity?.startActivity(playerIntent)
                }
            }

            // === CASE 4 (default): VideoDetailPromoHolder click ===
            else -> {
                // Every kind other than 0 to 3 lands here.
                val promoItem = target as Data?
                val listener = argument as OnPromoListSelection?

                if (CastingHelper.isCastConnectionEnabled()) {
                    CastingHelper.initiateCastPlayerMetadata(
                        promoItem?.channelInfo?.slug,
                        promoItem?.slug,
                        true
                    )
                }

                // With a null listener the safe call skips the arguments too; otherwise a null
                // promoItem, channel slug or code throws NullPointerException.
                listener?.onPromoSelected(
                    promoItem?.channelInfo?.slug!!,
                    promoItem?.code!!
                )
            }
        }
    }
}
