/*
 * Binds a list of TagDetails to tag chips, one row per entry. Each chip's look follows the entry's
 * isView flag: when set, it gets a red background with white text; when unset, a black background
 * with soft text color. The list comes from the constructor and is not modified here.
 */
package com.calnenex.videodetailpage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.helper.AppHelper
import com.calnenex.videodetailpage.pojo.TagDetails
import com.calnenex.videodetailpage.viewholder.VideoDetailPageTagHolder

class VideoDetailPageTagAdapter(private val tagData: ArrayList<TagDetails>) :
    RecyclerView.Adapter<VideoDetailPageTagHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoDetailPageTagHolder {
        return VideoDetailPageTagHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return tagData.size
    }

    override fun onBindViewHolder(holder: VideoDetailPageTagHolder, position: Int) {
        val data = tagData[position]
        holder.apply {
            // Both branches set the background and the text color on every bind, so a recycled
            // holder never keeps the previous tag's styling.
            if (data.isView) {
                tagContainer?.setBackgroundResource(R.drawable.bg_red)
                // Colors are resolved through the context that AppHelper.getAppController returns,
                // not the holder's view context.
                tagText?.setTextColor(ContextCompat.getColor(AppHelper.getAppController(), R.color.white))
            } else {
                tagContainer?.setBackgroundResource(R.drawable.bg_black)
                tagText?.setTextColor(
                    ContextCompat.getColor(
                        AppHelper.getAppController(),
                        R.color.text_soft
                    )
                )
            }
            tagText?.text = data.title
        }
    }
}
