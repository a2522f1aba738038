/*
 * Binds a list of subscription plans into bottom-sheet rows, showing name, description, price,
 * billing cycle, a selection highlight and a benefits text that expands or collapses. Each bind
 * reads the per-item flags isBenefitOpen and isSelected from the SubscriptionDetail. Clicks go to
 * listeners that carry the shared SubscriptionPlanCallBack. Binding a selected row also calls
 * onPlanChosen directly, so the callback hears about that plan every time the row is bound.
 * Benefit lines are built from the plan's features, and each one is formatted by the holder's
 * formatBenefit.
 */
package com.calnenex.subscription.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calnenex.R
import app.click.ClickActionListener
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.interfaces.SubscriptionPlanCallBack
import com.calnenex.server.pogo.SubscriptionDetail
import app.subscription.SubscriptionPlanClickListener
import com.calnenex.subscription.viewholder.BottomSheetSubscriptionHolder

class BottomSheetSubscriptionAdapter(
    private val context: Context,
    private var data: ArrayList<SubscriptionDetail>,
    private val callBack: SubscriptionPlanCallBack
) : RecyclerView.Adapter<BottomSheetSubscriptionHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetSubscriptionHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_sheet_subscription_plans, parent, false)
        return BottomSheetSubscriptionHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BottomSheetSubscriptionHolder, position: Int) {
        val subscriptionDetail: SubscriptionDetail = data[position]
        val detail = subscriptionDetail.detail

        val isBenefitOpen = subscriptionDetail.isBenefitOpen
        val benefitToggle = holder.benefitToggle
        val features = holder.featuresText
        val checkBox = holder.checkBox
        val rootLayout = holder.rootLayout

        // Text, colour, arrow and visibility are set in both branches because recycled holders
        // keep whatever the previous item left on them.
        if (isBenefitOpen) {
            benefitToggle?.text = context.getString(R.string.hide_benefits)
            benefitToggle?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDefault))
            benefitToggle?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_up_blue, 0
            )
            features?.visibility = View.VISIBLE
        } else {
            benefitToggle?.text = context.getString(R.string.show_benefits)
            benefitToggle?.setTextColor(ContextCompat.getColor(context, R.color.black))
            benefitToggle?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_down, 0
            )
            features?.visibility = View.GONE
        }
        holder.nameText?.let { Widget.setTextOrGone(it, detail.name) }
        holder.descriptionText?.let { Widget.setTextOrGone(it, detail.description) }
        holder.currencyText?.text = detail.price?.currencySign

        val price: Double
        // A discount counts only when discountedPrice is above zero; a null price or a null
        // discountedPrice is treated as 0.0, so there is no offer.
        val isOfferApplied = (detail.price?.discountedPrice ?: 0.0) > 0.0

        if (isOfferApplied) {
            // The discount is subtracted from the full amount, e.g. amount 10.0 with
            // discountedPrice 3.0 gives a shown price of 7.0.
            price = (detail.price?.amount ?: 0.0) - (detail.price?.discountedPrice ?: 0.0)

            holder.originalPriceText?.text = "${detail.price?.currencySign}${Utils.formatDouble(detail.price?.amount)}"
            // The strike-through flag is OR-ed onto the existing paint flags so that other text
            // styling on the view is kept.
            holder.originalPriceText?.paintFlags =
                (holder.originalPriceText?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
            // Both branches build the same billing-cycle label from detail.days; trim drops
            // whitespace around the resource-formatted result.
            holder.durationText?.text = context.getString(
                R.string.per_month,
                TimerUtil.toBillingCycleLabel(detail.days)
            ).trim()
        } else {
            price = (detail.price?.amount ?: 0.0)
            holder.durationText?.text = context.getString(
                R.string.per_month,
                TimerUtil.toBillingCycleLabel(detail.days)
            ).trim()
        }

        // Set price
        holder.priceText?.text = Utils.formatDouble((price))

        val isSelected = subscriptionDetail.isSelected

        if (isSelected) {
            rootLayout?.setBackgroundResource(R.drawable.shadow_drawable_pink) // Active state
            checkBox?.isChecked = true
            checkBox?.visibility = View.VISIBLE
            // The callback receives the price after any discount and empty strings for null
            // fields; the last argument is true only when subscriptionType equals 4.
            callBack.onPlanChosen(
                detail.videoId ?: "",
                detail.name ?: "",
                price,
                detail.price?.currencyCode ?: "",
                detail.subscriptionType == 4
            )
        } else {
            rootLayout?.setBackgroundResource(R.drawable.shadow_drawable) // Inactive state
            checkBox?.isChecked = false
            checkBox?.visibility = View.VISIBLE
        }

        // The listener captures the position and discounted price at bind time, so a click reports
        // the values from the most recent bind.
        holder.rootLayout?.setOnClickListener(
            SubscriptionPlanClickListener(this.callBack, position, detail, price)
        )

        // Benefits are shown in type order only when the first benefit carries a type
        val featureList = detail.features
        // The result is written back into the model, so later binds of this item start from the
        // already sorted list; sortedBy places null type values first.
        detail.features = if (featureList != null) {
            val sortedFeatures = featureList.sortedBy { it?.type?.value }
            if (!TextUtils.isEmpty(featureList.getOrNull(0)?.type?.name)) sortedFeatures else featureList
        } else {
            null
        }

        if (features != null) {
            val featuressize = detail.features
            if (featuressize != null) {
                var featuresText = ""

                // The last feature uses the every_pro_means_no_compromises string and all others
                // use enjoy_feature; features with a null or empty name add nothing, and an empty
                // list leaves the text empty.
                for (index in 0 until featuressize.size) {
                    featuresText += if (index == featuressize.size - 1) {
                        if (!featuressize[index]?.name.isNullOrEmpty())
                            context.getString(R.string.every_pro_means_no_compromises, BottomSheetSubscriptionHolder.formatBenefit(
                                featuressize[index],context)) else ""
                    } else {
                        if (!featuressize[index]?.name.isNullOrEmpty())
                            context.getString(R.string.enjoy_feature, BottomSheetSubscriptionHolder.formatBenefit(
                                featuressize[index],context)) else ""
                    }
                }
                features.text = featuresText
            } else {
                // A null feature list clears any text left by a recycled row.
                features.text = null
            }
        }

        // OR-ing the underline flag on every bind has no further effect once the flag is set.
        benefitToggle?.paintFlags =
            (benefitToggle?.paintFlags ?: 0) or Paint.UNDERLINE_TEXT_FLAG

        // The listener gets the whole SubscriptionDetail rather than just detail, along with the
        // position and the action code 3.
        benefitToggle?.setOnClickListener(
            ClickActionListener(
                subscriptionDetail, position, 3, callBack
            )
        )
    }
}
