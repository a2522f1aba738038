/*
 * Holds an optional classification string, serializable so it can be passed whole.
 */
package com.calnenex.server.pogo

import java.io.Serializable

data class PaymentNotes(
        val classification: String?
): Serializable{
    override fun toString(): String {
        return "PaymentNotes(classification=$classification)"
    }
}
