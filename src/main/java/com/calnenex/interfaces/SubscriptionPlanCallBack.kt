/*
 * Reports a chosen plan with its price and renewal period, a purchase failure by index, and
 * selection state changes.
 */
package com.calnenex.interfaces

interface SubscriptionPlanCallBack {
    fun onPlanPurchaseFailed(selectedIndex: Int)
    fun onPlanChosen(bxId: String, planName: String, price: Double, renewPeriod: String, isTrial: Boolean?)
    fun onPlanStatusChanged(planImage: Int, isPlanSelected: Boolean)
}
