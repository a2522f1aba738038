package com.calnenex.bottomsheet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnenex.R
import com.calnenex.databinding.BottomSheetOfflineDownloadRestrictionBinding
import com.calnenex.helper.SubscriptionHelper
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.server.pogo.Response

/**
 * The listener is taken through the constructor, not from the arguments bundle; a sheet that the
 * system recreates has none and closes.
 */
class OfflineDownloadRestrictionBottomSheet(private val subscriptionPlanListener: OnSubscriptionPlanSelected? = null)
    : BaseBottomSheetFragment(), View.OnClickListener {

    private lateinit var binding: BottomSheetOfflineDownloadRestrictionBinding
    private var response: Response? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetOfflineDownloadRestrictionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Arguments, when present, must hold a serialized Response under RESPONSE. A missing
            // key makes this non-null cast throw.
            response = it.getSerializable("RESPONSE") as Response
        }
        // Recreated by the system, the sheet has no listener to report to, so it closes.
        if (subscriptionPlanListener == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okText.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.okText.id -> {
                // The logo URL is bucketUrl and logo joined with no separator. For example, "b/"
                // and "x.png" give "b/x.png". It is empty when either is missing.
                SubscriptionHelper.requestSubscriptionPlans(
                    response?.channelInfo?.id.toString(),
                    response?.channelInfo?.name.toString(),
                    run {
                        val bucketUrl = response?.channelInfo?.storage?.bucketUrl
                        val logo = response?.channelInfo?.logo
                        if (bucketUrl != null && logo != null) "$bucketUrl$logo" else ""
                    },
                    requireActivity(),
                    subscriptionPlanListener!!,
                    response?.channelInfo?.slug
                )
            }
        }
        // Every click closes the sheet, including the icon; only message_text sends a plan request
        // first.
        dismiss()
    }
}
