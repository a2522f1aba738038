/*
 * Shows a confirmation sheet whose message fills one format string with one of two strings, chosen
 * by the IS_CHANNEL_REPORT argument, and closes itself after a fixed delay. onCreate reads the
 * flag before onViewCreated builds the message.
 */
package com.calnenex.report.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetSuccessReportBinding

class SuccessReportBottomSheet : BaseBottomSheetFragment() {
    private lateinit var bottomSheetSuccessReportBinding: BottomSheetSuccessReportBinding
    private var isChannelReport = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetSuccessReportBinding = BottomSheetSuccessReportBinding.inflate(inflater, container, false)
        return bottomSheetSuccessReportBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val message = if (isChannelReport){
            getString(2131952467, getString(2131952154))
        }else {
            getString(2131952467, getString(2131952507))
        }
        bottomSheetSuccessReportBinding.tvMessage.text = message
        // Close the sheet automatically after a short delay
        Handler(Looper.getMainLooper()).postDelayed({ if (isAdded) dismiss() }, 3000)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or a missing key gives false.
        isChannelReport = arguments?.getBoolean("IS_CHANNEL_REPORT") == true
    }
}
