/*
 * Serializable payment record whose JSON keys match its property names, since none are annotated.
 */
package com.calnenex.server.pogo

import java.io.Serializable

data class PaymentData(
    val id: String?,
    val amount: Long?,
    val currency: String?,
    val notes: PaymentNotes?
) : Serializable
