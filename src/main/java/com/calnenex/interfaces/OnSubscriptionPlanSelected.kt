package com.calnenex.interfaces

interface OnSubscriptionPlanSelected {
    /**
     * price and trial are nullable; id, name and period are always supplied, though every
     * implementer takes them as nullable.
     */
    fun onPlanSelected(price: Double?, id: String?, name: String?, period: String?, trial: Boolean?)
}
