/*
 * Forwards a click to the adapter's homePageFilterCallBack, reporting the position captured when
 * this listener was built.
 */
package app.bottomsheet.filter

import android.view.View
import com.calnenex.bottomsheet.adapter.BottomSheetFilterAdapter

class FilterClickListener(
    val adapter: BottomSheetFilterAdapter,
    val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.homePageFilterCallBack.onFilterIndexSelected(position)
    }
}
