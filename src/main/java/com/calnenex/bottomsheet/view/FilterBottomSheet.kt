/*
 * Sheet offering two fixed filters, Videos with slug "0" and Live with slug "1", and reporting the
 * chosen one to the FilterCallBack given to its constructor. The adapter receives this sheet as
 * its FilterSelection, and onFilterIndexSelected handles a choice. It marks the row, passes
 * position, name and slug to the callback, then cancels the dialog so the base class sends
 * onSheetHidden. The starting selection comes from the SELECTED_POSITION argument and is copied
 * into both items.
 */
package com.calnenex.bottomsheet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.bottomsheet.adapter.BottomSheetFilterAdapter
import com.calnenex.bottomsheet.model.HomePageFilterSortBy
import com.calnenex.databinding.BottomSheetCategoryBinding
import com.calnenex.interfaces.FilterCallBack
import com.calnenex.interfaces.FilterSelection

class FilterBottomSheet (private val homePageFilterCallBack: FilterCallBack? = null) :
    BaseBottomSheetFragment(), FilterSelection {

    private lateinit var bottomSheetCategoryBinding: BottomSheetCategoryBinding
    private lateinit var bottomSheetFilterAdapter: BottomSheetFilterAdapter
    private var selectedPosition = 0
    private val filterItems: ArrayList<HomePageFilterSortBy> = ArrayList()

    override fun onFilterIndexSelected(position: Int) {
        selectedPosition = position
        // Both items carry the position the sheet opened with, so subtitleText is enabled only
        // when the choice changed: opened at 0, picking 1 gives true and picking 0 gives false.
        bottomSheetCategoryBinding.subtitleText.isEnabled = !(filterItems.isEmpty() || selectedPosition == filterItems[0].selectedPosition)
        bottomSheetFilterAdapter.selectedPosition = selectedPosition
        bottomSheetFilterAdapter.notifyDataSetChanged()
        // The position indexes filterItems directly, so position 1 sends (1, "Live", "1").
        homePageFilterCallBack?.onFilterSelected(selectedPosition,filterItems[selectedPosition].name,filterItems[selectedPosition].slug)
        dialog?.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bottomSheetCategoryBinding = BottomSheetCategoryBinding.inflate(inflater, container, false)
        return bottomSheetCategoryBinding.getRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 when the key is absent.
        selectedPosition = arguments?.getInt("SELECTED_POSITION",0)!!
        // Recreated by the system, the sheet has no callback to report to, so it closes.
        if (homePageFilterCallBack == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is the filter_by string with every colon removed.
        bottomSheetCategoryBinding.countText.setText(getString(R.string.filter_by).replace(":",""))

        val videos = HomePageFilterSortBy("Videos","0",selectedPosition)
        val live = HomePageFilterSortBy("Live","1",selectedPosition)

        filterItems.add(videos)
        filterItems.add(live)

        val layoutManager = LinearLayoutManager(context)
        bottomSheetCategoryBinding.categoryList.layoutManager = layoutManager
        bottomSheetCategoryBinding.categoryList.isNestedScrollingEnabled = false
        bottomSheetFilterAdapter = BottomSheetFilterAdapter(filterItems,this)
        bottomSheetCategoryBinding.categoryList.adapter = bottomSheetFilterAdapter
        bottomSheetCategoryBinding.container.visibility = View.GONE

        // filterItems holds the two items just added, so this branch runs and syncs
        // selectedPosition and the adapter's highlight to the opening position.
        if (!(filterItems.isEmpty())){
            selectedPosition = filterItems[0].selectedPosition
            bottomSheetFilterAdapter.selectedPosition = filterItems[0].selectedPosition
            bottomSheetFilterAdapter.notifyDataSetChanged()
        }
    }
}
