/*
 * Binds paged Data items into follow rows in one of two modes fixed at construction. When
 * showFollowers is true, a row shows the user who followed: their name, the time since the follow,
 * an avatar and no follow button. When it is false, a row shows a followed channel with its follow
 * count, its logo and a follow button that hands the item, view model and holder to
 * MultiActionClickListener. Paging feeds items through getItem, and DiffComparator decides which
 * items and contents count as unchanged.
 */
package com.calnenex.channeldetailpage.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.calnenex.R
import com.calnenex.channeldetailpage.holder.ChannelFollowHolder
import com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Widget
import com.calnenex.server.pogo.Data
import app.channeldetail.click.MultiActionClickListener

/**
 * context formats the follow-count label and is passed on to the holder and the click listener,
 * while viewModel reaches only the click listener.
 */
class ChannelFollowAdapter(
    private val context: Context,
    private val showFollowers: Boolean,
    private val viewModel: ChannelDetailVideoModel,
    private val channelId: String
) :
    PagingDataAdapter<Data, ChannelFollowHolder>(DiffComparator) {

    /**
     * Contents are the same only when the whole Data values are equal; items match by videoId
     * alone.
     */
    object DiffComparator : DiffUtil.ItemCallback<Data>() {
        override fun areContentsTheSame(oldItem: Data, newItem: Data): Boolean {
            return oldItem == newItem
        }

        /**
         * Kotlin's == treats two null videoIds as equal, so two items that both lack a videoId
         * count as the same item.
         */
        override fun areItemsTheSame(oldItem: Data, newItem: Data): Boolean {
            return oldItem.videoId == newItem.videoId
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChannelFollowHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and attaching here
        // would add it to the parent twice.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.channel_detail_item_follower, parent, false)
        return ChannelFollowHolder(view)
    }

    override fun onBindViewHolder(holder: ChannelFollowHolder, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet, in which case the
        // holder keeps whatever it last showed.
        val item = getItem(position) ?: return

        val followButton = holder.followButton
        val avatarImage = holder.avatarImage
        val dateText = holder.dateText
        val nameText = holder.nameText

        if (showFollowers) {

            Widget.setText(
                nameText,
                item.userDetail?.name
            )
            dateText.text = TimerUtil.formatTimeAgo(item.createdAt)

            val imagePath = item.userDetail?.profilePicture

            val fullImageUrl = if (!TextUtils.isEmpty(imagePath)) {
                if (imagePath?.startsWith("https://") == true || imagePath?.startsWith("http://") == true) {
                    // imagePath is a complete URL
                    imagePath
                } else {
                    // imagePath is not a complete URL
                    "https://media.example/$imagePath"
                }
            } else {
                ""
            }

            ImageLoader.loadImage(
                fullImageUrl,
                avatarImage,
                R.drawable.ic_avatar_placeholder
            )

            // The shared layout contains the button, but follower mode never uses it.
            followButton.visibility = View.GONE

        } else {


            Widget.setText(
                nameText,
                item.channelInfo?.name
            )
            dateText.text = context.getString(
                R.string.channel_detail_follow_count_label,
                item.channelInfo?.followCount
            )

            ImageLoader.loadImage(
                item.channelInfo?.storage?.bucketUrl + item.channelInfo?.logo,
                avatarImage,
                R.drawable.ic_avatar_placeholder
            )

            holder.setFollowText(context, item)

            // Each bind sets a new listener, which replaces the one a recycled holder kept from an
            // earlier item.
            followButton.setOnClickListener(
                MultiActionClickListener(item, viewModel, holder, context)
            )
        }
    }
}
