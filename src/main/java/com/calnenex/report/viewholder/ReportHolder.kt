/*
 * Holds each reason row's radio button, looked up once when the holder is created.
 */
package com.calnenex.report.viewholder

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class ReportHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val radioButton: RadioButton = itemView.findViewById(R.id.radio_btn)
}
