/*
 * Pairs a Data value with selection and benefit-open flags; not Serializable.
 */
package com.calnenex.server.pogo

data class SubscriptionDetail(
    var isSelected: Boolean, var isBenefitOpen: Boolean, var detail: Data
)
