package com.calnenex.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces grid items: height pixels below each item and width pixels on each side of it.
 */
class GridLayoutItemDecorator : RecyclerView.ItemDecoration() {
    var height = 0
    var width = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = height
        outRect.left = width
        outRect.right = width
    }
}
