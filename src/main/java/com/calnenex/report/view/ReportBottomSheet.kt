/*
 * Shows a bottom sheet that lists the cached report reasons as radio buttons and passes the chosen
 * reason's category id to the listener given at construction. The sheet is its own
 * OnReportCallBack: ReportAdapter calls onReportReasonSelected on a tap, which stores the id in
 * reportType and turns the submit control on. A click on the divider then sends reportType through
 * listener.onReportSubmitted and closes the sheet. The title depends on the IS_CHANNEL_REPORT
 * argument, which onCreate reads before onViewCreated uses it.
 */
package com.calnenex.report.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetReportBinding
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.report.adapter.ReportAdapter
import com.calnenex.report.helper.ReportHelper

class ReportBottomSheet(private val listener: OnReportCallBack? = null) : BaseBottomSheetFragment(), View.OnClickListener,
    OnReportCallBack {
    lateinit var bottomSheetReportBinding: BottomSheetReportBinding
    private lateinit var tvSubmit: TextView
    internal var adapter: ReportAdapter? = null
    private var reportType: String = "1"
    private var isChannelReport = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog!!.setOnShowListener { dialogInterface ->
            // Show the sheet fully expanded
            (dialogInterface as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        bottomSheetReportBinding.tvReportTitle.text = if (isChannelReport) {
            getString(2131952399)
        } else {
            getString(2131952400)
        }
        tvSubmit = bottomSheetReportBinding.divider.findViewById(R.id.tv_submit)
        tvSubmit.text = getString(2131952398)
        // Submit stays off until a reason is picked, and onReportReasonSelected turns both the
        // divider and its text back on.
        bottomSheetReportBinding.divider.isEnabled = false
        tvSubmit.isEnabled = false
        // Set data if available
        val reportList = ReportHelper.reportList
        // The adapter keeps the list held at this moment, so a later request that replaces
        // ReportHelper.reportList does not change a sheet that is already open.
        adapter = ReportAdapter(reportList ?: arrayListOf(), this)
        bottomSheetReportBinding.reasonList.layoutManager = LinearLayoutManager(requireContext())
        bottomSheetReportBinding.reasonList.adapter = adapter

        bottomSheetReportBinding.titleText.setOnClickListener(this)
        bottomSheetReportBinding.divider.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetReportBinding = BottomSheetReportBinding.inflate(inflater, container, false)
        return bottomSheetReportBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or a missing key both give false, so the sheet falls back to the
        // non-channel title.
        isChannelReport = arguments?.getBoolean("IS_CHANNEL_REPORT") == true
        // Recreated by the system, the sheet has no listener to send a report to, so it closes.
        if (listener == null) dismiss()
    }

    override fun onClick(v: View?) {
        if (v != null){
            when (v.id) {
                R.id.titleText -> dismiss()
                R.id.divider -> {
                    // reportType is the category id of the chosen reason, or "1" if none was picked or
                    // the id was null.
                    listener?.onReportSubmitted(reportType)
                    dismiss()
                }
            }
        }
    }

    /**
     * Closes the sheet only while it is visible, and logs any exception from dismiss instead of
     * throwing it.
     */
    override fun onNetworkUnavailable() {
        try {
            if (isVisible) {
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * The sheet handles only reason selection as the adapter's callback and ignores submit and
     * cancel events sent to itself.
     */
    override fun onReportSubmitted(reason: String?) {}

    override fun onReportCancelled() {}

    override fun onReportReasonSelected(reason: String) {
        this.reportType = reason
        // Posting redraws every row after the current click has been handled, so each radio
        // button's checked state matches the adapter's selectedPosition again.
        bottomSheetReportBinding.reasonList.post { adapter?.notifyDataSetChanged() }
        bottomSheetReportBinding.divider.isEnabled = true
        tvSubmit.isEnabled = true
    }
}
