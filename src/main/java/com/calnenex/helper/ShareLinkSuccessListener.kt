/*
 * Serves as the success path of a short-link request. It rewrites urlRef to shareContent, a space
 * and the new short link, puts that as the share intent's text, opens a system chooser and
 * dismisses the loader. Writing into urlRef changes the same holder that the failure listener
 * reads. Modes 0 and 1 run identical steps, and any other mode only adds a cast of the context.
 */
package com.calnenex.helper

import android.content.ContextWrapper
import android.content.Intent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.lantefen.library.R
import kotlin.jvm.internal.Ref

class ShareLinkSuccessListener(
    private val urlRef: Ref.ObjectRef<String>,
    private val shareContent: String,
    private val share: Intent,
    private val context: ContextWrapper,
    private val progressLoader: ProgressLoader,
    private val mode: Int // 0: studio share, 1: video share, other: promo share from a BaseActivity
) : OnSuccessListener<ShortDynamicLink> {
    override fun onSuccess(link: ShortDynamicLink) {
        when (mode) {
            0 -> {
                urlRef.element = "$shareContent ${link.shortLink}"
                share.putExtra(Intent.EXTRA_TEXT, urlRef.element)
                context.startActivity(Intent.createChooser(share, context.getString(R.string.title_activity_send_message_pop_up)))
                progressLoader.dismiss()
            }
            1 -> {
                urlRef.element = "$shareContent ${link.shortLink}"
                share.putExtra(Intent.EXTRA_TEXT, urlRef.element)
                context.startActivity(Intent.createChooser(share, context.getString(R.string.title_activity_send_message_pop_up)))
                progressLoader.dismiss()
            }
            else -> {
                // Any mode besides 0 and 1 requires the context to be a BaseActivity; otherwise
                // this cast throws ClassCastException.
                val context = context as BaseActivity
                urlRef.element = "$shareContent ${link.shortLink}"
                share.putExtra(Intent.EXTRA_TEXT, urlRef.element)
                context.startActivity(Intent.createChooser(share, context.getString(R.string.title_activity_send_message_pop_up)))
                progressLoader.dismiss()
            }
        }
    }
}
