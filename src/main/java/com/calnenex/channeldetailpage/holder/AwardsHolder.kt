/*
 * Wraps a list item view; it looks up and binds no child views.
 */
package com.calnenex.channeldetailpage.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AwardsHolder : RecyclerView.ViewHolder {

    constructor(itemView: View) : super(itemView) {

    }
}
