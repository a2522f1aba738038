/*
 * Holds the view references for one subscription-plan row and turns a single plan feature into
 * display text. Every lookup is nullable, so the adapter guards each use. formatBenefit picks a
 * string by matching the feature's type name against SubscriptionBenefits names, and falls back to
 * the raw feature name.
 */
package com.calnenex.subscription.viewholder

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.enum_.SubscriptionBenefits
import com.calnenex.server.pogo.Features

import java.text.MessageFormat

class BottomSheetSubscriptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val nameText: TextView? = itemView.findViewById(R.id.tv_name)
    val priceText: TextView? = itemView.findViewById(R.id.tv_price)
    val durationText: TextView? = itemView.findViewById(R.id.tv_duration)
    val currencyText: TextView? = itemView.findViewById(R.id.tv_currency)
    val originalPriceText: TextView? = itemView.findViewById(R.id.tv_original_price)
    val checkBox: CheckBox? = itemView.findViewById(com.facebook.login.R.id.checkbox)
    val descriptionText: TextView? = itemView.findViewById(R.id.tv_description)
    val featuresText: TextView? = itemView.findViewById(R.id.tv_features)
    val benefitToggle: TextView? = itemView.findViewById(R.id.btn_benefits)
    val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.root_layout)

    companion object {
        const val defaultPosition = 0

        // A null features value falls through to the else branch and yields an empty string.
        fun formatBenefit(features: Features?, context: Context): String {
            return try {
                when {
                    // The name is parsed as an Int and passed to a MessageFormat pattern, e.g. "4"
                    // fills the screens count; a non-numeric name throws and is handled by the
                    // catch below.
                    features?.type?.name == SubscriptionBenefits.MAX_SCREENS.name -> {
                        MessageFormat.format(
                            context.getText(R.string.max_screens_s).toString(),
                            features.name?.toInt()
                        )
                    }
                    features?.type?.name == SubscriptionBenefits.ADVERTISEMENTS.name -> {
                        // Only the exact string "true" selects include_ads; any other value,
                        // including null, selects exclude_ads.
                        if (features.name == "true") context.getString(R.string.include_ads)
                        else context.getString(R.string.exclude_ads)
                    }
                    features?.type?.name == SubscriptionBenefits.OFFLINE_DOWNLOADS.name -> {
                        if (features.name == "true") context.getString(R.string.can_download)
                        else context.getString(R.string.cannot_download)
                    }
                    features?.type?.name == SubscriptionBenefits.MAX_VIDEO_QUALITY.name -> {
                        // The quality value is followed by a space and the uhd string; a null name
                        // gives an empty string.
                        features.name?.let { "$it ${context.getString(R.string.uhd)}" } ?: ""
                    }
                    else -> features?.name ?: ""
                }
            } catch (e: Exception) {
                // Any failure is logged and the raw feature name is shown instead, or an empty
                // string if there is none.
                Logger.logException(e)
                features?.name ?: ""
            }
        }
    }
}
