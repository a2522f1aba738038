/*
 * Lets the user pick one entry from a filter or sort list passed in the fragment arguments, and
 * reports the choice through the constructor's FilterCallBack. The first list item's
 * selectedPosition holds the applied index for the whole list: onViewCreated seeds the pending
 * index, initialPosition and the adapter highlight from it, and every later comparison is made
 * against it. BottomSheetFilterAdapter reports taps through onFilterIndexSelected, which updates
 * the pending index and enables subtitleText only when that index differs from the applied one.
 * subtitleText then applies the choice and closes the sheet, while titleText reverts it; both need
 * onViewCreated to have run first, because that is where filterAdapter is created.
 */
package com.calnenex.bottomsheet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.adapter.BottomSheetFilterAdapter
import com.calnenex.bottomsheet.model.HomePageFilterSortBy
import com.calnenex.databinding.BottomSheetCategoryBinding
import com.calnenex.interfaces.FilterCallBack
import com.calnenex.interfaces.FilterSelection
import app.bottomsheet.expand.BottomSheetShowListener

class HomePageFilterBottomSheet(private val homePageFilterCallBack: FilterCallBack? = null) : BaseBottomSheetFragment(),
        FilterSelection,
        View.OnClickListener {

        private lateinit var categoryBinding: BottomSheetCategoryBinding
        private var filterItems = ArrayList<HomePageFilterSortBy>()
        private lateinit var filterAdapter: BottomSheetFilterAdapter
        /**
         * Pending index chosen in the sheet; the item at this index supplies the name and slug
         * that are sent on apply.
         */
        private var selectedPosition: Int = Companion.DEFAULT_INDEX
        /**
         * Applied index captured when the view is built; titleText restores selectedPosition to
         * it.
         */
        private var initialPosition: Int = Companion.DEFAULT_INDEX
        private var isCategory: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // The arguments must hold the list under this key; with no list, the cast to a
            // non-null ArrayList throws.
            val data: Any? = arguments?.getSerializable("CATEGORY_FILTER_LIST")
            filterItems = data as ArrayList<HomePageFilterSortBy>
            // Category mode changes the header text and makes apply call onFilterRemoved instead
            // of onFilterSelected; arguments must be set by this point.
            isCategory = arguments!!.getBoolean("CATEGORY_FILTER_IS_CATEGORY")
        // Recreated by the system, the sheet has no callback to report to, so it closes.
        if (homePageFilterCallBack == null) dismiss()
    }

    companion object {
        /**
         * Default List Position */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Called by the adapter on each tap. Example: if the first item's selectedPosition is 2,
     * tapping index 4 enables subtitleText, and tapping 2 disables it again because nothing would
     * change.
     */
    override fun onFilterIndexSelected(index: Int) {
            this.selectedPosition = index
            val isFilterSelected = filterItems.isNotEmpty() && selectedPosition != filterItems[Companion.DEFAULT_INDEX].selectedPosition
            categoryBinding.subtitleText.setEnabled(isFilterSelected)
            filterAdapter.selectedPosition = this.selectedPosition
            filterAdapter.notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
            when (view?.id) {
                    categoryBinding.subtitleText.id -> {
                            // An unchanged choice just closes the sheet without calling back.
                            if (filterItems.isNotEmpty() && selectedPosition == filterItems[Companion.DEFAULT_INDEX].selectedPosition) {
                                    dialog?.cancel()
                            } else {
                                    if (filterItems.isNotEmpty()) {
                                            // Both branches send the pending index with the name
                                            // and slug of the item at that index; an empty list
                                            // only closes the sheet.
                                            if (isCategory) {
                                                    val filterName = filterItems[selectedPosition].name
                                                    val slugValue = filterItems[selectedPosition].slug
                                                    homePageFilterCallBack?.onFilterRemoved(selectedPosition, filterName, slugValue)
                                            } else {
                                                    val filterName = filterItems[selectedPosition].name
                                                    val slugValue = filterItems[selectedPosition].slug
                                                    homePageFilterCallBack?.onFilterSelected(selectedPosition, filterName, slugValue)
                                            }
                                    }
                                    dialog?.cancel()
                            }
                    }
                    R.id.titleText -> {
                            // Reset: the highlight returns to the applied index, apply is
                            // disabled, and the pending index goes back to initialPosition.
                            if (filterItems.isNotEmpty()) {
                                    filterAdapter.selectedPosition = filterItems[Companion.DEFAULT_INDEX].selectedPosition
                                    filterAdapter.notifyDataSetChanged()
                            }
                            categoryBinding.subtitleText.setEnabled(false)
                            selectedPosition = initialPosition
                    }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            categoryBinding = BottomSheetCategoryBinding.inflate(inflater, container, false)
            return categoryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val resetString = if (isCategory) getString(R.string.txt_category) else getString(R.string.sort_by)
            dialog!!.setOnShowListener(BottomSheetShowListener(this, 1))
            categoryBinding.countText.text = resetString
            categoryBinding.titleText.setOnClickListener(this)
            categoryBinding.subtitleText.setOnClickListener(this)
            val layoutManager = LinearLayoutManager(context)
            categoryBinding.categoryList.setLayoutManager(layoutManager)
            categoryBinding.categoryList.setNestedScrollingEnabled(false)
            filterAdapter = BottomSheetFilterAdapter(filterItems, this)
            categoryBinding.categoryList.setAdapter(filterAdapter)

            // With an empty list, both indexes stay at DEFAULT_INDEX and the adapter's selection
            // is left untouched.
            if (filterItems.isNotEmpty()) {
                    selectedPosition = filterItems[Companion.DEFAULT_INDEX].selectedPosition
                    initialPosition = filterItems[Companion.DEFAULT_INDEX].selectedPosition
                    filterAdapter.selectedPosition = filterItems[Companion.DEFAULT_INDEX].selectedPosition
                    filterAdapter.notifyDataSetChanged()
            }
    }

    /**
     * Closes the sheet only while it is visible; any exception from dismiss is logged instead of
     * being thrown.
     */
    override fun onNetworkUnavailable() {
            try {
                    if (isVisible) {
                            dismiss()
                    }
            } catch (exception: Exception) {
                    Logger.logException(exception)
            }
    }

}
