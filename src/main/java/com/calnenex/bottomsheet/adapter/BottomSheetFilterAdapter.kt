/*
 * Shows filter options as a single-choice radio list. selectedPosition starts at 0 and marks the
 * checked row. A click stores the new index and redraws every row so only that one stays checked.
 * It then passes the index to the FilterSelection callback.
 */
package com.calnenex.bottomsheet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.app.R
import com.calnenex.bottomsheet.model.HomePageFilterSortBy
import com.calnenex.bottomsheet.viewholder.BottomSheetFilterHolder
import com.calnenex.helper.Widget
import com.calnenex.interfaces.FilterSelection

class BottomSheetFilterAdapter(
        private val filterData: ArrayList<HomePageFilterSortBy>,
        val homePageFilterCallBack: FilterSelection
) : RecyclerView.Adapter<BottomSheetFilterHolder>() {
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetFilterHolder {
        val mLayoutInflater = LayoutInflater.from(parent.context)
        val view: View = mLayoutInflater.inflate(R.layout.list_item_radio_button, parent, false)
        return BottomSheetFilterHolder(view)
    }

    override fun onBindViewHolder(holder: BottomSheetFilterHolder, position: Int) {
        val filterData = filterData[position]
        val selectedPos = selectedPosition
        val dataName = filterData.name
        val radioButton: AppCompatRadioButton = holder.radioGroup
        Widget.setText(radioButton, dataName)
        // Both selected and checked follow selectedPosition, so a recycled view drops any stale
        // check state.
        radioButton.isSelected = selectedPos == holder.getAbsoluteAdapterPosition()
        radioButton.isChecked = selectedPos == holder.getAbsoluteAdapterPosition()
        radioButton.setOnClickListener {
            // position is captured at bind time; the full rebind that follows refreshes it,
            // keeping the stored index in step with the list.
            selectedPosition = position
            notifyDataSetChanged()
            homePageFilterCallBack.onFilterIndexSelected(position)
        }
    }

    override fun getItemCount(): Int {
        return filterData.size
    }
}
