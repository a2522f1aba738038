/*
 * Shows a channel's subscription plans in a bottom sheet and reports the plan the user confirms.
 * onCreate turns the arguments into SubscriptionDetail rows, and onViewCreated binds the header
 * and an adapter over that same plans list. The rows call back into onPlanPurchaseFailed,
 * onPlanChosen and onPlanStatusChanged, which change the list's flags and the selected-plan
 * fields. The continue button passes those fields on only after a plan id has been chosen.
 */
package com.calnenex.subscription.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.databinding.BottomSheetSubscriptionBinding
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.Utils
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.interfaces.SubscriptionPlanCallBack
import com.calnenex.server.pogo.Data
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.SubscriptionDetail
import com.calnenex.subscription.adapter.BottomSheetSubscriptionAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lists a channel's plans, the first one selected. The plans come from the "RESPONSE" argument
 * (the plan list response) or from "DATA" (the plans of a channel row). The chosen plan is handed
 * to onSubscriptionPlanSelected when the user confirms, and the sheet closes.
 */
@AndroidEntryPoint
class SubscriptionBottomSheet(
    private val onSubscriptionPlanSelected: OnSubscriptionPlanSelected? = null
) : Hilt_SubscriptionBottomSheet(), View.OnClickListener, SubscriptionPlanCallBack {

    private lateinit var bottomSheetSubscriptionBinding: BottomSheetSubscriptionBinding
    private lateinit var adapter: BottomSheetSubscriptionAdapter
    /**
     * The adapter gets this same list, so changing its flags and then notifying the adapter
     * redraws the rows.
     */
    private val plans = ArrayList<SubscriptionDetail>()
    private var channelName: String? = null
    private var thumbnailImage: String? = null

    /**
     * These stay null until onPlanChosen runs, so onClick ignores taps until then, even though the
     * first row starts out selected.
     */
    private var selectedPlanId: String? = null
    private var selectedPlanName: String? = null
    private var selectedPrice: Double? = null
    private var selectedCurrency: String? = null
    private var isRenewable: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            channelName = bundle.getString("CHANNEL_Name")
            thumbnailImage = bundle.getString("thumbnail_image")
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val planList = (bundle.getSerializable("RESPONSE") as Response?)?.data
                ?: (bundle.getSerializable("DATA") as List<Data>?)
                ?: emptyList()
            // Only index 0 starts selected: with three plans the rows start as selected,
            // unselected, unselected.
            planList.forEachIndexed { index, plan ->
                plans.add(SubscriptionDetail(index == 0, false, plan))
            }
        }
        // Recreated by the system, the sheet has no listener to hand the plan to, so it closes.
        if (onSubscriptionPlanSelected == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetSubscriptionBinding = BottomSheetSubscriptionBinding.inflate(inflater, container, false)
        return bottomSheetSubscriptionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // trim() drops the trailing space when there is no channel name.
        bottomSheetSubscriptionBinding.tvLabel.text = "${getString(R.string.subsc_to)} ${channelName ?: ""}".trim()
        ImageLoader.loadImageWithPlaceholder(thumbnailImage, bottomSheetSubscriptionBinding.ivHeader, R.drawable.ic_person_placeholder)
        bottomSheetSubscriptionBinding.tvSingUp.text = getString(R.string.subscription_continue)
        adapter = BottomSheetSubscriptionAdapter(requireContext(), plans, this)
        bottomSheetSubscriptionBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        bottomSheetSubscriptionBinding.recyclerView.adapter = adapter
        bottomSheetSubscriptionBinding.tvSingUp.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Without a chosen plan every click returns here, before the view id is checked.
        val planId = selectedPlanId ?: return
        if (view?.id == R.id.tvSingUp) {
            // The !! relies on onCreate having dismissed any sheet created without a listener.
            onSubscriptionPlanSelected!!.onPlanSelected(
                selectedPrice,
                planId,
                selectedCurrency ?: "",
                selectedPlanName ?: "",
                isRenewable
            )
            dismiss()
        }
    }

    /**
     * Called by a plan row before onPlanChosen: the tapped row becomes the only selected one.
     */
    override fun onPlanPurchaseFailed(selectedIndex: Int) {
        // For example, selectedIndex 2 with four rows leaves only row 2 selected; the whole list
        // is redrawn.
        plans.forEachIndexed { index, plan -> plan.isSelected = index == selectedIndex }
        adapter.notifyDataSetChanged()
    }

    override fun onPlanChosen(bxId: String, planName: String, price: Double, renewPeriod: String, isTrial: Boolean?) {
        selectedPlanId = bxId
        selectedPlanName = planName
        selectedPrice = price
        // The renewPeriod value is stored here and passed on by onClick as the currency argument.
        selectedCurrency = renewPeriod
        isRenewable = isTrial
        // The sign comes from the row currently marked selected, which onPlanPurchaseFailed sets
        // first; with no selected row the price shows without a sign.
        val currencySign = plans.firstOrNull { it.isSelected }?.detail?.price?.currencySign ?: ""
        bottomSheetSubscriptionBinding.tvPrice.text = currencySign + Utils.formatDouble(price)
    }

    /**
     * The benefit toggle of row planImage asks to show (true) or hide its benefits.
     */
    override fun onPlanStatusChanged(planImage: Int, isPlanSelected: Boolean) {
        // An out-of-range index changes no row, yet notifyItemChanged is still called with it.
        plans.getOrNull(planImage)?.isBenefitOpen = isPlanSelected
        adapter.notifyItemChanged(planImage)
    }

    override fun onNetworkUnavailable() {
        try {
            // Dismisses only while the sheet is visible; any exception is logged instead of
            // thrown.
            if (isVisible) {
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
