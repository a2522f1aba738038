/*
 * Binds a fixed sub-list of bulk purchase entries taken from the nested data list of one Data
 * object, with no paging. Each row uses the same banner URL rule as the see-all list. Each row
 * opens through BulkPurchaseClickListener with kind 1 instead of 0.
 */
package com.calnenex.channeldetailpage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.channeldetail.click.BulkPurchaseClickListener
import com.calnenex.R
import com.calnenex.channeldetailpage.holder.ChannelDetailBulkPurchaseSubListHolder
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.setTextValue
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data

class ChannelBulkPurchaseSubListAdapter(
    val contentData: Data?,
    private val listener: OnClickActionReplaceFragment?
) : RecyclerView.Adapter<ChannelDetailBulkPurchaseSubListHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChannelDetailBulkPurchaseSubListHolder {
        return ChannelDetailBulkPurchaseSubListHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bulk_purchase_sub_list_item,parent,false)
        )
    }

    override fun onBindViewHolder(holder: ChannelDetailBulkPurchaseSubListHolder, position: Int) {
        // Positions come from getItemCount, which reads the same nested list, so a null parent or
        // a null list yields no rows to bind.
        val data = contentData?.data?.get(position)
        holder.titleText?.setTextValue(data?.name)
        val bannerImgUrl: String
        var bannerImgHttp = false
        if (data?.bannerImg?.startsWith("http://") == true) {
            bannerImgHttp = true
        }

        val divider = holder.divider
        val imageView = holder.iconImage
        val isExternalBanner: Boolean

        // Relative paths, including a null bannerImg, take the bucket branch: bucketUrl plus
        // bannerImg, center-cropped, with the divider visible. Absolute http or https URLs are
        // used as is, with FIT_XY and the divider gone.
        if ((!bannerImgHttp) && (data?.bannerImg?.startsWith("https://") != true)
        ) {
            bannerImgUrl = data?.bucketUrl + data?.bannerImg
            isExternalBanner = true
            imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
            divider?.visibility = View.VISIBLE
        } else {
            bannerImgUrl = data?.bannerImg ?: ""
            isExternalBanner = false
            imageView?.scaleType = ImageView.ScaleType.FIT_XY
            divider?.visibility = View.GONE
        }

        ImageLoader.loadImageWithPlaceholder(bannerImgUrl,imageView,R.drawable.app_logo)

        // Passes the row's data, the resolved URL and the bucket-path flag as backgroundRequired.
        holder.container?.setOnClickListener(
            BulkPurchaseClickListener(
                fragmentReplacer = listener,
            data = data,
            imageUrl = bannerImgUrl,
            backgroundRequired =  isExternalBanner,
            kind = 1
        ))
    }

    /**
     * Null contentData or a null nested list gives zero rows.
     */
    override fun getItemCount(): Int  = contentData?.data?.size ?: 0
}
