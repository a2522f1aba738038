/*
 * Bottom sheet that shows casting connection progress. It picks its layout from the connection
 * status when its view is created and switches again whenever the base class delivers a new
 * connection state. The connected layout dismisses the sheet by itself after three seconds. The
 * isBottomSheetVisible flag turns true when the view is inflated and false on cancel or dismiss,
 * and it can be read from outside through the companion object.
 */
package com.calnenex.casting.view

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lantefen.library.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.databinding.BottomSheetCastingBinding
import com.calnenex.helper.Utils

class BottomSheetCasting : BaseBottomSheetFragment() {

    private lateinit var bottomSheetCastingBinding: BottomSheetCastingBinding

    companion object {
        /**
         * Lives in the companion object, so one flag is shared by every instance.
         */
        var isBottomSheetVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 1 shows the progress state, 2 the connected state
        when (CastingHelper.getConnectionStatus()) {
            1 -> { progressView() }
            2 -> { connectedView() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        bottomSheetCastingBinding = BottomSheetCastingBinding.inflate(inflater,container,false)
        isBottomSheetVisible = true
        return bottomSheetCastingBinding.root
    }

    private fun connectedView() {
        // Catches failures, such as getString on a detached fragment, and only logs them, leaving
        // the sheet as it was.
        try{
            with(bottomSheetCastingBinding){
                connectingAnimation.visibility = View.GONE
                castingAnimation.visibility = View.VISIBLE
                castingTitle.text = TextUtils.concat(getString(R.string.connection_status_connected)," ",
                    Utils.castingStatusText(context, R.font.metropolis_bold))
                // Posts to the main looper. dismissAllowingStateLoss avoids the
                // IllegalStateException that a plain dismiss raises if the fragment's state was
                // saved before the 3000 ms elapse.
                Handler(Looper.getMainLooper()).postDelayed(
                    { dismissAllowingStateLoss() },
                    3000
                )
            }
        }catch (e:Exception){ Logger.logException(e) }
    }

    private fun progressView() {
        try{
            with(bottomSheetCastingBinding){
                connectingAnimation.visibility = View.VISIBLE
                castingAnimation.visibility = View.GONE
                castingTitle.text = TextUtils.concat(getString(R.string.connection_status_connecting)," ",
                    Utils.castingStatusText(context, R.font.metropolis_bold))
            }
        }catch (e:Exception){ Logger.logException(e) }
    }

    override fun onCastingConnectionState(connectionState: Int) {
        super.onCastingConnectionState(connectionState)
        when(connectionState){
            1 -> progressView()
            2 -> connectedView()
        }
    }

    override fun onNetworkUnavailable() {
        // Dismisses only while the sheet is visible; exceptions are logged, not rethrown.
        try{ if(isVisible) dismiss() }catch (e:Exception){ Logger.logException(e) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        isBottomSheetVisible = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isBottomSheetVisible = false
    }
}
