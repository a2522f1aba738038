/*
 * Holds the views of one quality row, found by id once per holder. Each view is nullable, because
 * findViewById returns null for an id the layout lacks, and QualityListAdapter writes to them
 * through safe calls.
 */
package com.calnenex.videodetailpage.offlinedownload.holder

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class QualityHolder(view: View) : RecyclerView.ViewHolder(view) {

    val root: ConstraintLayout? = itemView.findViewById(R.id.root)
    val radioButton: RadioButton? = itemView.findViewById(R.id.radioMale)
    val resolutionText: TextView? = itemView.findViewById(R.id.resolutionText)
    val sizeText: TextView? = itemView.findViewById(R.id.sizeText)

    companion object {
        const val defaultPosition = 0
    }
}
