/*
 * Holds up to fifteen views of one payment history row, covering amounts, dates, status, method,
 * reference, receipt and transaction id, so an adapter can bind whichever are present. Lookups run
 * once, when RecyclerView creates the holder.
 */
package com.calnenex.profile.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class ProfilePaymentHistoryHolderVideo(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * All fields are nullable. findViewById returns null for an id that is absent from the
     * inflated layout, so this holder can back row layouts that contain only some of these views
     * without failing. Binding code must use safe calls for each field.
     */
    val thumbnail: ImageView? = view.findViewById(R.id.payment_thumbnail)
    val title: TextView? = view.findViewById(R.id.payment_title)
    val amountText: TextView? = view.findViewById(R.id.amount_text)
    val dateText: TextView? = view.findViewById(R.id.date_text)
    val statusText: TextView? = view.findViewById(R.id.status_text)
    val container: ConstraintLayout? = view.findViewById(R.id.container)
    val subtitle: TextView? = view.findViewById(R.id.subtitle)
    val priceText: TextView? = view.findViewById(R.id.price_text)
    val durationText: TextView? = view.findViewById(R.id.duration_text)
    val quantityText: TextView? = view.findViewById(R.id.quantity_text)
    val methodText: TextView? = view.findViewById(R.id.method_text)
    val referenceText: TextView? = view.findViewById(R.id.reference_text)
    val totalText: TextView? = view.findViewById(R.id.total_text)
    val noteText: TextView? = view.findViewById(R.id.note_text)
    val receiptText: TextView? = view.findViewById(R.id.receipt_text)
    val transactionIdText: TextView? = view.findViewById(R.id.transaction_id_text)

    companion object {
        const val viewType: Int = 0
    }
}
