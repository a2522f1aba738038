/*
 * Shows a channel menu sheet with a single report label. onCreate reads the channel id and the
 * reported flag from the arguments, and onViewCreated styles the label from that flag. A tap on
 * the label notifies the callback and closes the sheet, which also closes itself when the network
 * becomes unavailable.
 */
package com.calnenex.channeldetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetChannelMenuBinding
import com.calnenex.interfaces.OnReportCallBack

class ChannelDetailMenuBottomSheet(
    private val onReportCallBack: OnReportCallBack? = null
) :BaseBottomSheetFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var bottomSheetChannelMenuBinding: BottomSheetChannelMenuBinding
    private var channelId:String? = null
    private var isReported:Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            channelId = bundle.getString("CHANNEL_ID")
        }
        // A missing bundle or key leaves this false, so the label starts out enabled and reads
        // Report.
        isReported = bundle?.getBoolean("Is_Reported")?:false
        // Recreated by the system, the sheet has no listener to report to, so it closes.
        if (onReportCallBack == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetChannelMenuBinding = BottomSheetChannelMenuBinding.inflate(inflater, container, false)
        return bottomSheetChannelMenuBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // A reported channel gets a disabled label, so taps on it do not reach onClick.
        if (isReported){
            bottomSheetChannelMenuBinding.label.text = getString(R.string.reported)
            bottomSheetChannelMenuBinding.label.isSelected = true
            bottomSheetChannelMenuBinding.label.isEnabled = false
        }
        else{
            bottomSheetChannelMenuBinding.label.text = getString(R.string.report)
            bottomSheetChannelMenuBinding.label.isSelected = false
            bottomSheetChannelMenuBinding.label.isEnabled = true
        }
        bottomSheetChannelMenuBinding.label.setOnClickListener (this)

    }

    override fun onClick(v: View?) {
        // Only the label's id is handled; a null view or any other id does nothing.
        when (v?.id) {
            R.id.label -> {
                onReportCallBack?.onReportCancelled()
                dismiss()
            }
        }
    }
    override fun onNetworkUnavailable() {
        // The isVisible check limits dismissal to a sheet that is showing, and any exception is
        // logged rather than thrown.
        try {
            if (isVisible) {
                dismiss()
            }
        } catch (exception: Exception) {
            Logger.logException(exception)
        }

    }
}
