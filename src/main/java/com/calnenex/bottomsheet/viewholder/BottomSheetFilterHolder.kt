/*
 * Holds one bottom sheet row view and looks up its radio button once, when the holder is created.
 */
package com.calnenex.bottomsheet.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class BottomSheetFilterHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up by the id radio_group, but typed as a single AppCompatRadioButton.
     */
    val radioGroup: AppCompatRadioButton = itemView.findViewById(R.id.radio_group)
}
