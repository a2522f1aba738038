package com.calnenex.bottomsheet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.databinding.BottomSheetScreenRestrictionBinding
import com.calnenex.helper.SubscriptionHelper
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.server.pogo.Response

class ScreenRestrictionBottomSheet(private val subscriptionPlanListener: OnSubscriptionPlanSelected? = null)
    : BaseBottomSheetFragment(), View.OnClickListener {

    private lateinit var binding: BottomSheetScreenRestrictionBinding
    private var response: Response? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetScreenRestrictionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Arguments, when present, must hold a Response under RESPONSE; the non-null cast
            // throws on a missing key.
            response = it.getSerializable("RESPONSE") as Response
        }
        // Recreated by the system, the sheet has no listener to report to, so it closes.
        if (subscriptionPlanListener == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivLock.setOnClickListener(this)
        binding.tvMessage.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // An icon click sends no request but still falls through to dismiss.
            binding.ivLock.id -> {}
            binding.tvMessage.id -> {
                // A missing channel id is sent as an empty string, while name and slug may be
                // null. The logo URL is bucketUrl directly followed by logo, or empty when
                // either is missing.
                SubscriptionHelper.requestSubscriptionPlans(
                    response?.channelInfo?.id ?: "",
                    response?.channelInfo?.name,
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
            // Other views leave the sheet open
            else -> return
        }
        dismiss()
    }

    override fun onNetworkUnavailable() {
        // The sheet is dismissed only while visible; exceptions are logged instead of thrown.
        try {
            if (isVisible) {
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
