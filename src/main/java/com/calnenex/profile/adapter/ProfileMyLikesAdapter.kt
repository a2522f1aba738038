/*
 * Shows liked videos with title, underlined channel name and thumbnail. Row taps go to
 * ClickActionListener and channel taps to SeeAllClickListener. It pages by token: binding the last
 * row while not loading passes pageToken to OnPaginate, and setLoadingFooter adds or removes a
 * placeholder row around the fetch. There is no addItems here, so the owner appends to likes
 * directly and has to notify the adapter itself.
 */
package com.calnenex.profile.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.Widget
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnPaginate
import com.calnenex.profile.viewholder.ProfileMyLikeHolder
import com.calnenex.server.pogo.Data
import app.channeldetail.click.ClickActionListener
import app.channeldetail.click.SeeAllClickListener

class ProfileMyLikesAdapter(
    onPagination: OnPaginate,
    private val onClickAction: OnClickActionReplaceFragment?
) :
    RecyclerView.Adapter<ProfileMyLikeHolder>()
{

    private var loading = false

    private val paginate = onPagination
    val likes = ArrayList<Data>()

    var pageToken = ""

    override fun onBindViewHolder(holder: ProfileMyLikeHolder, position: Int) {

        val item=likes[position]

        holder.title?.let { Widget.setText(it,item.title) }

        holder.subtitle?.let { Widget.setText(it,item.channelInfo?.name) }

        // Combines the underline flag with or, so paint flags already set on the view are kept.
        holder.subtitle?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }

        ImageLoader.loadImageWithPlaceholder("${item.channelInfo?.storage?.bucketUrl}${item.thumbnailImages?.default?.tl}",holder.thumbnail,R.drawable.rect_large_placeholder)
        val onClickActionReplaceFragment=onClickAction
        holder.container?.setOnClickListener(ClickActionListener(3,item, holder,onClickActionReplaceFragment))
        holder.subtitle?.setOnClickListener(
            SeeAllClickListener(onClickActionReplaceFragment,item,10)
        )
        // pageToken is only read here. The same token is reported again on each bind of the last
        // row while loading is false.
        if(position== likes.size-1 && !loading){
            paginate.onPageTokenReceived(pageToken)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileMyLikeHolder {
        return when (viewType) {
            ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_profile_main_like, parent, false)
                ProfileMyLikeHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_placeholder_one_quarter, parent, false)
                ProfileMyLikeHolder(view)
            }
        }
    }



    /**
     * The footer is a Data with contentType -1, which getItemViewType maps to the placeholder
     * layout. False removes the last element, so the footer must still be last when this is
     * called.
     */
    fun setLoadingFooter(loading: Boolean) {

        try {
            this.loading = loading
        } catch (e: Exception) {
            Logger.logException(e)
            return
        }
        try {
            if (loading) {
                val item = Data()
                item.contentType = -1
                likes.add(item)
            } else {
                likes.removeAt(likes.size - 1)
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }



    override fun getItemCount(): Int {
        return likes.size
    }

    override fun getItemViewType(position: Int): Int {
        // Types 1 and 2 share the item layout; the -1 footer and anything else fall to -2.
        return if(likes[position].contentType==1 || likes[position].contentType==2){
            ITEM
        }else{
            -2
        }
    }

    companion object {
        private const val ITEM = 2
    }

}
