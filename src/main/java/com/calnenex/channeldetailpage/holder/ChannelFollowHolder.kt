/*
 * Holds a follow row's name, date, avatar and follow controls, all found once at construction. It
 * also sets the follow label from the row's data.
 */
package com.calnenex.channeldetailpage.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.server.pogo.Data

class ChannelFollowHolder : RecyclerView.ViewHolder {

    constructor(itemView: View) : super(itemView) {

        nameText = itemView.findViewById(R.id.tv_user_name)
        dateText = itemView.findViewById(R.id.tv_date)
        avatarImage = itemView.findViewById(R.id.iv_profile)
        followButton = itemView.findViewById(R.id.btn_follow)
        followText = itemView.findViewById(R.id.tv_follow)
    }

    /**
     * These are declared non-null, so the row layout must contain every one of these ids. A
     * missing id makes the holder throw when it is constructed.
     */
    val nameText: TextView
    val dateText: TextView
    val avatarImage: ImageView
    val followButton: RelativeLayout
    val followText: TextView

    companion object {
        const val viewType = 0;
    }

    /**
     * Only an isUserChannelLike value of exactly 1 selects the followed label. Null data, a null
     * flag, or any other value such as 0 or 2 shows the follow label.
     */
    fun setFollowText(context: Context, data: Data?) {

        val isFollow = data?.isUserChannelLike == 1

        var followString = context.getString(R.string.btn_follow)
        if (isFollow) {
            followString = context.getString(R.string.btn_followed)
        }

        followText.text = followString

    }
}
