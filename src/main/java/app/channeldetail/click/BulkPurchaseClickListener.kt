/*
 * On click, opens ChannelBulkPurchaseContentFragment through the fragment replacer, passing a
 * Bundle with the item's fields from data, the image URL and the background flag. Both branches of
 * kind build the same bundle and target, so kind does not change the result. A null data leaves
 * the string entries null, and a null replacer makes the click do nothing.
 */
package app.channeldetail.click

import android.os.Bundle
import android.view.View
import com.calnenex.channeldetailpage.view.ChannelBulkPurchaseContentFragment
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data

class BulkPurchaseClickListener(
    val fragmentReplacer: OnClickActionReplaceFragment?,
    val data: Data?,
    val imageUrl: String,
    val backgroundRequired: Boolean,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val bundle = Bundle()
                // The item's videoId serves as the bulk purchase id that the content fragment
                // receives.
                bundle.putString("Bulk_Purchase_Id", data?.videoId)
                bundle.putString("Bulk_Purchase_Name", data?.name)
                bundle.putString("Bulk_Purchase_Image", imageUrl)
                bundle.putString("Bulk_Purchase_Desc", data?.description)
                bundle.putString("CHANNEL_ID", data?.channelId)
                // The background flag is passed unchanged from the constructor and is the bundle's
                // only non-string entry.
                bundle.putBoolean("isBgRequired", backgroundRequired)
                fragmentReplacer?.onReplaceFragment(ChannelBulkPurchaseContentFragment(), bundle)
            }
            else -> {
                val bundle = Bundle()
                bundle.putString("Bulk_Purchase_Id", data?.videoId)
                bundle.putString("Bulk_Purchase_Name", data?.name)
                bundle.putString("Bulk_Purchase_Image", imageUrl)
                bundle.putString("Bulk_Purchase_Desc", data?.description)
                bundle.putString("CHANNEL_ID", data?.channelId)
                bundle.putBoolean("isBgRequired", backgroundRequired)
                fragmentReplacer?.onReplaceFragment(ChannelBulkPurchaseContentFragment(), bundle)
            }
        }
    }
}
