/*
 * Binds a list of Data items to PurchasedVideoHolder rows, picking one of two row layouts per
 * item. getItemViewType returns 3 for scheduled-and-published items or expiring purchases, and
 * onCreateViewHolder maps 3 to the scheduled layout. onBindViewHolder then checks the same
 * conditions again to fill the thumbnail, title, subtitle, overlay visibility and the holder's
 * selected flag. After that, later checks can clear selected or hide the overlay, so the final row
 * state depends on the order of these steps.
 */
package com.calnenex.home.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickActionListener
import com.calnenex.R
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.home.viewholder.PurchasedVideoHolder
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data
import java.util.Locale

class PurchasedVideoAdapter(
    val items: List<Data>,
    val activity: FragmentActivity,
    val replaceFragmentAction: OnClickActionReplaceFragment?,
    val deleteCallback: IDeleteCallback?

) : RecyclerView.Adapter<PurchasedVideoHolder>() {

companion object {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchasedVideoHolder {
        // Only type 3 gets the scheduled layout; 4, or any other value, falls through to the
        // default item layout.
        if (viewType == 3)
            return PurchasedVideoHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_purchased_video_scheduled_layout,
                    parent, false
                )
            )

        return PurchasedVideoHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_purchased_video,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: PurchasedVideoHolder, position: Int) {
        val data = this.items[position]
        // The thumbnail address is the channel storage bucket URL followed by the default
        // thumbnail's tl path.
        val thumbnailUrl = data?.channelInfo?.storage?.bucketUrl + data?.thumbnailImages?.
            default?.tl

        ImageLoader.loadImageWithPlaceholder(thumbnailUrl, holder.thumbnail, R.drawable.bg_card_alph)
        holder.titleView?.let {
            Widget.setText(
                it, data.mediaDetailsId?.title
            )
        }

        var publication: Any? = null
        var channelPublic: Boolean? = null

        // The else branch handles items that have a scheduledAt and publishStatus 1, the same case
        // getItemViewType sends to layout 3.
        if (TextUtils.isEmpty(data?.mediaDetailsId?.scheduledAt) || data?.mediaDetailsId?.publishStatus != 1) {
            // An expiring purchase needs monetization 1, publishStatus 0, a non-empty expiredAt
            // and isAllowed 1, matching the second type-3 condition in getItemViewType.
            if (data?.mediaDetailsId?.monetization == 1 &&
                data?.mediaDetailsId?.publishStatus == 0 && !TextUtils.isEmpty(data?.expiredAt) && data.isAllowed == 1) {
                holder.selected = true
                holder.overlay?.visibility = View.VISIBLE
                // If the expiry is today, only the time is shown. Otherwise the full date is
                // lowercased and then word-capitalized, so an uppercase month comes out in title
                // case.
                holder.subtitleView?.text = if (TimerUtil.isToday(data?.expiredAt)) {
                    activity.getString(R.string.str_expires_at, TimerUtil.formatDateUpper(data?.expiredAt,"hh:mm aa"))
                } else
                    activity.getString(R.string.str_expires_on, Utils.capitalizeWords(TimerUtil.formatDateUpper(data?.expiredAt,"MMM dd, yyyy hh:mm aa").lowercase(Locale.ROOT)))
                publication = data.mediaDetailsId?.isPublic ?: false
                channelPublic = data.channelInfo?.isPublic
            } else if (data.media != null && data?.mediaDetailsId?.publishStatus == 0 &&
                data?.mediaDetailsId?.monetization == 1 && data.isAllowed == 0) {
                holder.selected = false
                holder.overlay?.visibility = View.GONE
                holder.subtitleView?.text = Utils.foregroundColoredText(
                    R.color.green_tab_length,
                    activity.getString(R.string.str_purchase_required)
                )
                publication = data.mediaDetailsId?.isPublic ?: false
                channelPublic = data.channelInfo?.isPublic
            } else if (data.isAllowed != 1) {
                holder.selected = false
                holder.overlay?.visibility = View.GONE
                holder.subtitleView?.text = ""
                publication = data.mediaDetailsId?.isPublic ?: false
                channelPublic = data.channelInfo?.isPublic
            } else {
                holder.selected = true
                holder.overlay?.visibility = View.VISIBLE
                holder.subtitleView?.text = ""
                publication = data.mediaDetailsId?.isPublic ?: false
                channelPublic = data.channelInfo?.isPublic
            }
        }  else {
            holder.selected = false
            holder.overlay?.visibility = View.GONE
            holder.subtitleView?.text = if (TimerUtil.isToday(data.mediaDetailsId?.scheduledAt)) {
                activity.getString(R.string.str_scheduled_screen_time, TimerUtil.formatDateUpper(data.mediaDetailsId?.scheduledAt,"hh:mm aa"))
            } else
                activity.getString(R.string.str_scheduled_common_screen_time, Utils.capitalizeWords(TimerUtil.formatDateUpper(data.mediaDetailsId?.scheduledAt,"dd MMM yyyy, hh:mm aa").lowercase(Locale.ROOT)))
            publication = data.mediaDetailsId?.isPublic ?: false
            channelPublic = data.channelInfo?.isPublic
        }

        // This can hide an overlay that a branch above made visible. A null channel flag does not
        // trigger it, because only an explicit false matches.
        if ((publication == false || channelPublic == false) && holder.overlay != null) {
            holder.overlay?.visibility = View.GONE
        }

        // Private channels, coin-priced media, private media and missing media are not selectable
        if (data.channelInfo?.isPublic == false) {
            // These checks run after the branches, so they override selected = true. For example,
            // an allowed item on a private channel ends up not selected and with no overlay.
            holder.selected = false
        } else if (data.mediaDetailsId?.monetization == 4) {
            holder.selected = false
        } else if (data.mediaDetailsId?.isPublic == false || data.media == null) {
            holder.selected = false
        }

        // Geo restriction clears selection whichever branch ran, but leaves the overlay as it was.
        if (data.isGeoRestricted == true) {
            holder.selected = false
        }

        // The listener is given the position as it was at bind time, along with the holder and 0.
        holder.container?.setOnClickListener(ClickActionListener(this, position, holder, 0))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 3: scheduled or expiring item layout, 4: default layout
    override fun getItemViewType(position: Int): Int {
        // The first condition matches the scheduled else-branch in onBindViewHolder; an empty or
        // null scheduledAt fails it.
        return if (!TextUtils.isEmpty(items[position].mediaDetailsId?.scheduledAt)
            && items[position].mediaDetailsId?.publishStatus == 1) {
            3
        } else if (items[position].mediaDetailsId?.monetization == 1 &&
            items[position].mediaDetailsId?.publishStatus == 0 && !TextUtils.isEmpty(items[position].expiredAt) && items[position].isAllowed == 1) {
            3
        } else
            4
    }
}
