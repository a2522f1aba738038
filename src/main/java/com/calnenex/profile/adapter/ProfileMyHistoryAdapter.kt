/*
 * Shows watch history as rows with thumbnail, title, channel name, a progress bar and
 * remaining-time text, with separate listeners for row, menu-icon and channel taps. Paging is
 * token based: binding the last row while not loading reports the stored pageToken to OnPaginate.
 * The owner toggles setLoadingFooter around the fetch and appends results with addItems. Deletions
 * go through removeItem, which rebinds the following rows so that the positions captured by the
 * row listeners stay current.
 */
package com.calnenex.profile.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Widget
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnPaginate
import com.calnenex.profile.viewholder.ProfileMyHistoryHolder
import com.calnenex.server.pogo.Data
import kotlin.math.roundToInt
import app.channeldetail.click.SeeAllClickListener
import profile.ProfileHistoryClickListener
import profile.ProfileItemMenuClickListener

class ProfileMyHistoryAdapter(
    onPagination: OnPaginate,
    private val activity: FragmentActivity,
    private val deleteCallback: IDeleteCallback,
    private val onClickAction: OnClickActionReplaceFragment?,
    private val videoListRoot: VideoListRoot
) : RecyclerView.Adapter<ProfileMyHistoryHolder>() {

    /**
     * True while the footer placeholder is present; it blocks repeated page requests.
     */
    var loading = false

    private val paginate=onPagination

    val items: ArrayList<Data>? = ArrayList()
    /**
     * Only read here; the owner updates it from each response before the last row binds again.
     */
    var pageToken = ""
    override fun onBindViewHolder(holder: ProfileMyHistoryHolder, position: Int) {

        val item = items?.get(position)

        val thumbnailUrl = "${item?.channelInfo?.storage?.bucketUrl}${item?.thumbnailImages?.default?.tl}"
        ImageLoader.loadImageNoPlaceholder(holder.thumbnail, thumbnailUrl)
        holder.timestamp?.let { Widget.setText(it, item?.title) }

        try {
            // An empty videoDuration becomes 0.0. A null watchedDuration makes progress null, so
            // the !! throws and the progress and remaining text are cleared.
            var duration =
                if (item?.videoDuration.isNullOrEmpty()) 0.0 else item?.videoDuration?.toDouble()
            var watchDuration=item?.watchedDuration?.toDouble()
            // Percentage watched. For a videoDuration of 300 and a watchedDuration of 75, 75 * 100
            // / 300 gives 25.0, shown as progress 25.
            var progress = watchDuration?.times(100)?.toDouble()?.div(duration!!)
            holder.progressBar?.progress = progress!!.toInt()

            // Calculate remaining duration
            val totalDuration = duration!!.roundToInt()
            val watchedTime = watchDuration!!.roundToInt()
            // Continuing the example, 300 - 75 leaves 225, which TimerUtil formats. An empty
            // result is shown as Completed.
            val remainingDuration = totalDuration - watchedTime
            val remaining = TimerUtil.formatDurationVerbose(remainingDuration.toLong())

            // Set remaining text
            holder.statusText?.text = if (remaining != "") "$remaining remaining" else "Completed"
        } catch (e: Exception) {
            Logger.logException(e)
            holder.progressBar?.progress = 0
            holder.statusText?.text = ""
        }
        holder.subtitle?.let { Widget.setText(it, item?.channelInfo?.name) }
        holder.subtitle?.let { Widget.underline(it) }
        // These listeners receive position at bind time, which is why removeItem has to rebind the
        // rows after a removal.
        holder.container?.setOnClickListener(
            ProfileHistoryClickListener(
                holder,
                item,
                deleteCallback,
                onClickAction,
                activity,
                videoListRoot,
                position
            )
        )
        holder.icon?.setOnClickListener(
            ProfileItemMenuClickListener(
                activity,
                holder,
                deleteCallback,
                item,
                position,
                0
            )
        )
        holder.subtitle?.setOnClickListener(SeeAllClickListener(onClickAction, item, 9))

        // There is no total count here. Every bind of the last row while loading is false sends
        // the current token again, even if it has not changed.
        if (position == (items?.let { it.size - 1 } ?: 0) && !loading) {
            paginate.onPageTokenReceived(pageToken)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProfileMyHistoryHolder {
        return when (viewType) {
            ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_main_favourite, parent, false)
                ProfileMyHistoryHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_placeholder_one_quarter, parent, false)
                ProfileMyHistoryHolder(view)
            }
        }
    }

    /**
     * Adds a contentType -1 placeholder, which getItemViewType maps to the placeholder layout. On
     * false it drops whatever element is last, so call it before addItems. Failures such as
     * removing from an empty list are only logged.
     */
    fun setLoadingFooter(loading:Boolean){
        try{
            this.loading=loading
        }catch (e:Exception){
            Logger.logException(e)
            return
        }
        try {
            if (loading){
                val item = Data()
                item.contentType = -1
                items?.add(item)
            }else{
                items?.removeAt(items.size - 1)
            }
            notifyDataSetChanged()
        }catch (e:Exception){
            Logger.logException(e)
        }
    }

    fun removeItem(adapterPosition: Int) {

        try {
            items?.removeAt(adapterPosition)
            notifyItemRemoved(adapterPosition)
            // Once the removal animation has had time to run, rebinds from the removed index
            // onward so later rows pick up their shifted positions. itemCount is read when the
            // delayed call runs.
            Handler(Looper.getMainLooper()).postDelayed({
                notifyItemRangeChanged(
                    adapterPosition, itemCount
                )
            }, 500)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * A null list appends nothing.
     */
    fun addItems(postItems: List<Data>?) {
        val start = items?.size ?: 0
        items?.addAll(postItems ?: return)
        items?.let { notifyItemRangeInserted(start, postItems?.size ?: 0) }
    }

    override fun getItemCount(): Int {
        return items?.size?:0
    }

    override fun getItemViewType(position: Int): Int {
        // Only contentType 1 uses the item layout; the -1 footer and any other type get the
        // quarter placeholder.
        return if (items?.get(position)?.contentType == 1 && (items != null)) {
            2
        } else {
            -2
        }
    }

    companion object {
        private const val ITEM = 2
    }

}
