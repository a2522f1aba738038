/*
 * Forwards a click on one subscription plan to the callback, first reporting the stored row
 * position, then passing the plan's details with the amount and whether its subscription type
 * equals 4.
 */
package app.subscription

import android.view.View
import com.calnenex.interfaces.SubscriptionPlanCallBack
import com.calnenex.server.pogo.Data
import com.calnenex.subscription.viewholder.BottomSheetSubscriptionHolder

class SubscriptionPlanClickListener(private val subscriptionPlanCallBack: SubscriptionPlanCallBack,
                                    private val position: Int,
                                    private val detail: Data,
                                    private val amount:Double
) :View.OnClickListener {

    override fun onClick(view: View?) {

        val defaultPosition = BottomSheetSubscriptionHolder.defaultPosition
        subscriptionPlanCallBack.onPlanPurchaseFailed(position)
        // A missing video id, name or currency code is passed on as an empty string.
        subscriptionPlanCallBack.onPlanChosen(detail.videoId ?: "",detail.name ?: "",
            amount,detail.price?.currencyCode ?: "",detail.subscriptionType==4)
    }
}
