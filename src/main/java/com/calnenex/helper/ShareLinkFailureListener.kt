/*
 * Serves as the failure path of a short-link request. It shares whatever text urlRef already holds
 * through a system chooser and then dismisses the loader. In shareVideo, that text is the long
 * link text set before the request. Both mode branches run the same steps, so the mode value does
 * not change the outcome.
 */
package com.calnenex.helper

import android.content.ContextWrapper
import android.content.Intent
import com.google.android.gms.tasks.OnFailureListener
import com.lantefen.library.R
import kotlin.jvm.internal.Ref

class ShareLinkFailureListener(
    private val share: Intent,
    private val urlRef: Ref.ObjectRef<String>,
    private val context: ContextWrapper,
    private val progressLoader: ProgressLoader,
    private val mode: Int // 0: studio share, other: video share
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (mode) {
            0 -> {
                share.putExtra(Intent.EXTRA_TEXT, urlRef.element)
                context.startActivity(Intent.createChooser(share, context.getString(R.string.title_activity_send_message_pop_up)))
                progressLoader.dismiss()
            }
            else -> {
                share.putExtra(Intent.EXTRA_TEXT, urlRef.element)
                context.startActivity(Intent.createChooser(share, context.getString(R.string.title_activity_send_message_pop_up)))
                progressLoader.dismiss()
            }
        }
    }
}
