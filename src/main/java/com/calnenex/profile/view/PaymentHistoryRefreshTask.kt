/*
 * Runnable that sets the payment-history adapter's loading state on for mode 0 and off for any
 * other mode.
 */
package com.calnenex.profile.view

class PaymentHistoryRefreshTask(
    private val fragment: ProfilePaymentHistoryFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.paymentHistoryAdapter.setLoading(true)
            else -> fragment.paymentHistoryAdapter.setLoading(false)
        }
    }
}
