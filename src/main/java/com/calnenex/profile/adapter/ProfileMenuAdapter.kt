/*
 * Lists profile menu entries from a fixed list, each row showing its icon resource and title. Taps
 * go to ClickActionListener together with the entry, the context and the replace-fragment
 * callback.
 */
package com.calnenex.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.profile.viewholder.ProfileMenuHolder
import com.calnenex.server.pogo.ProfileMenu
import app.channeldetail.click.ClickActionListener

class ProfileMenuAdapter(
    private val menuList: ArrayList<ProfileMenu>,
    private val onClickAction: OnClickActionReplaceFragment?,
    private val context: Context
) : RecyclerView.Adapter<ProfileMenuHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileMenuHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_menu_main, parent, false)
        return ProfileMenuHolder(view)
    }

    override fun onBindViewHolder(holder: ProfileMenuHolder, position: Int) {
        val item=menuList[position]
        holder.icon?.setImageResource(item.drawable)
        holder.label?.text=item.title

        // The arrow is matched by displayed text. Only the entry whose title equals the localized
        // notification string in the current locale shows it, and every other row hides it with
        // GONE.
        val isVisible=item.title==context.getString(R.string.notification)
        if (isVisible){
            holder.arrow?.visibility=View.VISIBLE
        }else{
            holder.arrow?.visibility=View.GONE
        }
        holder.container?.setOnClickListener(ClickActionListener(2,item,context,onClickAction))

    }

    override fun getItemCount(): Int {
        return menuList.size
    }

}
