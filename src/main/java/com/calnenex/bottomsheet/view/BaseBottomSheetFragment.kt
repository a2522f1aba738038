/*
 * Base for the app's bottom sheets that ties each sheet's view lifetime to app-wide signals. While
 * a sheet's view exists, the sheet counts itself in the shared bottomSheetCount, listens for six
 * in-app broadcasts and forwards each one to an empty open hook that subclasses override. It also
 * broadcasts BOTTOM_SHEET_ACTIVE_STATE with PLAYER_PLAYING_STATE false when the view is created
 * and true when the view is destroyed. If the host activity implements BottomSheetStateCallBack,
 * it hears onSheetExpanded when the view is created and onSheetHidden once per close. Subclasses
 * must call super in onCreate, onViewCreated and onDestroyView so that registration and
 * unregistration stay paired.
 */
package com.calnenex.bottomsheet.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calnenex.app.Logger
import com.calnenex.helper.AppHelper
import com.calnenex.player.interfaces.BottomSheetStateCallBack

abstract  class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Shared by every instance: it is incremented in onViewCreated and decremented in
         * onDestroyView, so it counts the sheets whose views currently exist, giving 2 for two
         * stacked sheets.
         */
        var bottomSheetCount = 0
    }

    /**
     * Filled in onAttach from the host activity; it stays null when the activity does not
     * implement the interface, and every call on it is null-safe.
     */
    var bottomSheetStateCallBack: BottomSheetStateCallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the normal style with a theme passed as a literal resource id.
        setStyle(STYLE_NORMAL, 2132017443)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Lets a tap outside the sheet cancel it, which runs onCancel and then onDismiss below.
        dialog?.setCanceledOnTouchOutside(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Counts this sheet, then makes the background of the view's parent, the container the
        // dialog wraps around this layout, transparent.
        bottomSheetCount += 1

        (view.parent as View).setBackgroundColor(
            ContextCompat.getColor(
                AppHelper.getAppController(),android.R.color.transparent)
        )

        // RECEIVER_NOT_EXPORTED limits these receivers to broadcasts from within this app; the
        // names passed here are the receiver properties below, not the open hooks that share their
        // names.
        ContextCompat.registerReceiver(
            requireContext(),
            onCastingConnectionState,
            IntentFilter("casting_connection_state"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            onAccessTokenUpdate,
            IntentFilter("ACCESS_TOKEN_REFRESHED"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            onMergeOtpResend,
           IntentFilter("OTP_RESEND"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            onNetworkUnavailable,
            IntentFilter("NETWORK_UNAVAILABLE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            onProgressUpdated,
            IntentFilter("DOWNLOADING_PROGRESS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            onDownloadStatusChanged,
            IntentFilter("DOWNLOADING_STATUS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // The host is notified only after all six receivers are in place.
        bottomSheetStateCallBack?.onSheetExpanded()

        // tell the player that a bottom sheet is now open
        val playerPlayingState = Intent("BOTTOM_SHEET_ACTIVE_STATE")
        // The extra is the inverse of the sheet being open: false here, true from onDestroyView.
        playerPlayingState.putExtra("PLAYER_PLAYING_STATE", false)
        AppHelper.getAppController().sendBroadcast(playerPlayingState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the same six receivers registered in onViewCreated; unregistering one that
        // was never registered throws IllegalArgumentException, so both lists must change
        // together.
        requireContext().unregisterReceiver(onCastingConnectionState)
        requireContext().unregisterReceiver(onAccessTokenUpdate)
        requireContext().unregisterReceiver(onMergeOtpResend)
        requireContext().unregisterReceiver(onNetworkUnavailable)
        requireContext().unregisterReceiver(onProgressUpdated)
        requireContext().unregisterReceiver(onDownloadStatusChanged)
        // Balances the increment in onViewCreated.
        bottomSheetCount -= 1
        val playerPlayingState = Intent("BOTTOM_SHEET_ACTIVE_STATE")
        playerPlayingState.putExtra("PLAYER_PLAYING_STATE", true)
        AppHelper.getAppController().sendBroadcast(playerPlayingState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
         try {
            // The cast throws when the activity is null or does not implement the interface; the
            // exception is logged and the callback stays null.
            bottomSheetStateCallBack = activity as BottomSheetStateCallBack
        } catch (exception: Exception) {
            Logger.logException(exception)
        }
    }

    // Set in onCancel so the dismiss that follows a cancel does not notify the host again.
    private var sheetHiddenByCancel = false

    //bottom sheet dismiss callback
    override fun onDismiss(dialog: DialogInterface) {
        // Back press traced: onCancel sends onSheetHidden and sets the flag, then onDismiss sees
        // true, skips, and resets it; a plain dismiss() leaves the flag false, so this is the only
        // notification.
        super.onDismiss(dialog)
        // A cancelled dialog is also dismissed; onCancel has already sent onSheetHidden for that
        // close.
        if (!sheetHiddenByCancel) bottomSheetStateCallBack?.onSheetHidden()
        // Reset so the next close of the same instance starts from false.
        sheetHiddenByCancel = false
    }

    //bottom sheet cancel callback
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        bottomSheetStateCallBack?.onSheetHidden()
        sheetHiddenByCancel = true
    }

    /**
     * Empty hooks called by the receivers below; a sheet overrides only the ones it needs.
     */
    open fun onAccessTokenUpdate() {
    }

    open fun onNetworkUnavailable() {
    }

    open fun onMergeOtpResend() {
    }

    /**
     * progress is DOWNLOADING_PROGRESS_VALUE, or 0 when the extra is missing.
     */
    open fun onOfflineDownloadProgressChanged(offlineDownloadId: String?, progress: Int) {
    }
    /**
     * state is -1 when the broadcast carries no casting_connection_state_value.
     */
    open fun onCastingConnectionState(state: Int) {
    }
    open fun onOfflineDownloadStatusChanged(downloadingVideoId: String?, downloadingStatus: Int) {
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment with a plain commit instead of super.show; any failure, such as commit
        // throwing IllegalStateException after the manager saved its state, is logged and the
        // sheet is not shown.
        try {
            val ft = manager.beginTransaction() //begin transaction
            ft.add(this, tag)
            ft.commit() //commit transaction
        } catch (exception: Exception) {
            Logger.logException(exception)
        }
    }

    /**
     * Each receiver property shares its name with an open hook; inside onReceive the call with
     * arguments resolves to the hook.
     */
    private val onProgressUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val offlineDownloadID = intent.getStringExtra("VIDEO_ID")
            val downloadingProgress: Int =
                intent.getIntExtra("DOWNLOADING_PROGRESS_VALUE", 0)
            onOfflineDownloadProgressChanged(offlineDownloadID, downloadingProgress)
        }
    }

    private val onDownloadStatusChanged: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The same VIDEO_ID key as the progress receiver; the status defaults to 0 when
            // absent.
            val downloadStatusId = intent.getStringExtra("VIDEO_ID")
            val downloadingStatus: Int =
                intent.getIntExtra("DOWNLOADING_STATUS", 0)
            onOfflineDownloadStatusChanged(downloadStatusId, downloadingStatus)
        }
    }

    private val onCastingConnectionState: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val castStatus = intent.getIntExtra("casting_connection_state_value", -1)
            onCastingConnectionState(castStatus)
        }
    }

    private val onAccessTokenUpdate: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            onAccessTokenUpdate()
        }
    }

    private val onMergeOtpResend: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            onMergeOtpResend()
        }
    }

    private val onNetworkUnavailable: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            onNetworkUnavailable()
        }
    }
}
