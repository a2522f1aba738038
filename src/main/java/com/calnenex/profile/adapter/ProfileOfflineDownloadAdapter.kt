/*
 * Shows offline downloads as rows in a RecyclerView, each with the video title, thumbnail, a
 * styled "downloaded from" line with the channel name, and a status or size text. The caller fills
 * offlineDownloadList, and onBindViewHolder draws each row from its OfflineDownloadDetails. Later
 * status changes go through updateItemStatus, which removes a row or sends a Bundle payload. The
 * payload overload of onBindViewHolder first rebinds the whole row, then rewrites only the size
 * text from the Bundle. The progress field of each item carries the status code that a later full
 * bind turns into text.
 */
package com.calnenex.profile.adapter

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.channeldetail.click.ClickActionListener
import app.util.AppUtils
import com.lantefen.library.R
import com.calnenex.casting.view.DispatchClickListener
import com.calnenex.database.entity.OfflineDownloadDetails
import com.calnenex.helper.AppHelper
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.profile.viewholder.ProfileOfflineDownloadHolder
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineDownloadHelper
import com.calnenex.views.CustomTypefaceSpan

/**
 * The activity may be null, and then every string read through it is null. deleteCallback is
 * handed only to the delete icon's listener.
 */
class ProfileOfflineDownloadAdapter(private val activity: FragmentActivity?,
                                    private val replaceFragmentListener: OnClickActionReplaceFragment?,
                                    private val deleteCallback: IDeleteCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every element must be an OfflineDownloadDetails, because binding and updateItemStatus cast
     * each element to that type without checking.
     */
    val offlineDownloadList = ArrayList<Any>()

    /**
     * There is one view type, so viewType is ignored and every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = R.layout.pvp_layout_list
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ProfileOfflineDownloadHolder(itemView)
    }

    @Suppress("DEPRECATION")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offlineDownloadHolder = holder as ProfileOfflineDownloadHolder

        val downloadDetails = offlineDownloadList[position] as OfflineDownloadDetails

        // The prefix is the downloaded-from label joined with a space by AppUtils.appendWithChar,
        // so the channel name that follows does not touch it.
        val downloadBySpannable = SpannableString(AppUtils.appendWithChar(StringBuilder(), activity?.getString(com.lantefen.library.R.string.downloaded_from_label), ' '))

        val regexWord = "\\s+"
        // Runs of whitespace in the channel name (licenseUrl holds channel_name) become single
        // spaces, so "a  b\n c" becomes "a b c".
        val licenceUrlString = AppUtils.replaceRegex(regexWord, downloadDetails.licenseUrl, " ")
        val licenceUrlSpannable = SpannableString(licenceUrlString)

        // thumbnailUrl holds the video's name (video_name).
        offlineDownloadHolder.title?.let { Widget.setText(it, downloadDetails.thumbnailUrl) }
        // The plain channel name set here is replaced by the styled label and name below.
        offlineDownloadHolder.subtitle?.let { Widget.setText(it, downloadDetails.licenseUrl) }

        ImageLoader.loadImageWithPlaceholder(downloadDetails.posterUrl,
                offlineDownloadHolder.thumbnail,
                com.lantefen.library.R.drawable.selector_video_row_bg)

        // Each span covers its whole string, from 0 to length, so the prefix takes one font and
        // the channel name takes the bold font, colour and underline.
        downloadBySpannable.setSpan(CustomTypefaceSpan(AppUtils.createTypeface(2131296261, 0)), 0, downloadBySpannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        licenceUrlSpannable.setSpan(CustomTypefaceSpan(AppUtils.createTypeface(R.font.metropolis_bold, 0)), 0, licenceUrlSpannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        val highlightColor = ResourcesCompat.getColor(AppHelper.getAppController().resources, com.lantefen.library.R.color.download_link_color, null)
        licenceUrlSpannable.setSpan(ForegroundColorSpan(highlightColor), 0, licenceUrlSpannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        licenceUrlSpannable.setSpan(UnderlineSpan(), 0, licenceUrlSpannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // TextUtils.concat keeps the spans of both parts, so the label and the channel name keep
        // their own styles in a single TextView.
        offlineDownloadHolder.subtitle?.text = TextUtils.concat(downloadBySpannable, licenceUrlSpannable)

        // The progress field holds a status code, not a percentage. Code 1 shows the queued text
        // and code 3 shows the formatted totalSize. Codes other than 0, 1 and 3 show the download
        // label with quality as a percent, so quality 42 gives "label - 42%".
        downloadDetails.progress.let { progressSize ->
            when (progressSize) {
                0 -> {
                    offlineDownloadHolder.sizeText?.text = activity?.getText(2131952193)
                }
                1 -> {
                    offlineDownloadHolder.sizeText?.text = activity?.getText(com.lantefen.library.R.string.download_queued)
                }
                3 -> {
                    offlineDownloadHolder.sizeText?.text = Utils.formatFileSize(downloadDetails.totalSize)
                }
                else -> {
                    val progressText = StringBuilder()
                            .append(activity?.getText(com.lantefen.library.R.string.download_video)).append(" - ")
                            .append(downloadDetails.quality).append('%').toString()
                    offlineDownloadHolder.sizeText?.text = progressText
                }
            }
        }

        // Listeners are set again on every bind, because recycled views would otherwise keep the
        // previous item's details.
        offlineDownloadHolder.container?.setOnClickListener(DispatchClickListener(
                downloadDetails, 3, activity))

        offlineDownloadHolder.subtitle?.setOnClickListener(ClickActionListener(activity, replaceFragmentListener,
                downloadDetails, 4))

        offlineDownloadHolder.icon?.setOnClickListener(ClickActionListener(downloadDetails, deleteCallback, activity))
    }

    /**
     * RecyclerView's default payload overload calls the two-argument onBindViewHolder, so the row
     * is fully rebound before the payload changes its text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val offlineDownloadHolder = holder as ProfileOfflineDownloadHolder
        super.onBindViewHolder(offlineDownloadHolder, position, payloads)

        // An empty payload list means a plain full rebind, so nothing is left to do.
        payloads.getOrNull(0) ?: return

        with(offlineDownloadHolder) {
            // Only the last Bundle is read, and a key that is missing reads as 0.
            val bundlePayload = payloads.last() as Bundle
            val payloadProgress = bundlePayload.getInt("progress")
            val downloadItemList = offlineDownloadList

            // Progress 100 reads the stored record by videoId and shows its totalSize. If no
            // record is found, the text is cleared to null.
            if (payloadProgress == 100) {
                val offlineDownloadDetails = OfflineDownloadDbHelper.getDownloadById((downloadItemList[position] as OfflineDownloadDetails).videoId)
                sizeText?.let {
                    it.text = if (offlineDownloadDetails != null) Utils.formatFileSize(offlineDownloadDetails.totalSize) else null
                }
            } else {
                // With status 1 the Bundle has no "progress" key, so this line first writes "label
                // - 0%". The status branch below then replaces that text.
                sizeText?.text = StringBuilder().append(activity?.getText(com.lantefen.library.R.string.download_video))
                        .append(" - ").append(payloadProgress).append('%').toString()
            }

            val bundle = payloads.last() as Bundle
            val status = bundle.getInt("status")

            // Status 1 only changes the text and is not stored. Any other status is written into
            // the item's progress, so the next full bind shows the matching text: status 3 shows
            // the size, for example.
            if (status == 1) {
                sizeText?.text = itemView.context.getText(com.lantefen.library.R.string.download_waiting)
            } else {
                (downloadItemList[position] as OfflineDownloadDetails).progress = status
            }
        }
    }

    override fun getItemCount(): Int {
        return offlineDownloadList.size
    }

    // Statuses 0, 1 and 3 refresh the matching row through a payload; 4 and 5 remove it.
    fun updateItemStatus(downloadItemStatus: Int, downloadId: String?) {
        val downloadItemCount = offlineDownloadList.size

        // downloadItemCount is read once before the loop, so the removal cases must break. Without
        // the break, indexes past the shortened list would throw. Status updates do not break, so
        // every row with the same videoId is notified.
        for (downloadItemPosition in 0 until downloadItemCount) {
            if (downloadId == (offlineDownloadList[downloadItemPosition] as OfflineDownloadDetails).videoId) {
                when (downloadItemStatus) {
                    // Statuses 5 and 4 both remove the row, but only 5 may show the deleted toast,
                    // and only when OfflineDownloadHelper.deletedToastEnabled is set.
                    5 -> {
                        offlineDownloadList.removeAt(downloadItemPosition)
                        notifyItemRemoved(downloadItemPosition)
                        if (OfflineDownloadHelper.deletedToastEnabled) {
                            Toast.makeText(
                                    AppHelper.getAppController(),
                                    AppHelper.getAppController().getString(com.lantefen.library.R.string.download_deleted),
                                    Toast.LENGTH_SHORT).show()
                        }
                        break
                    }
                    4 -> {
                        offlineDownloadList.removeAt(downloadItemPosition)
                        notifyItemRemoved(downloadItemPosition)
                        break
                    }
                    // Status 3 sends progress 100, which makes the payload bind look up the final
                    // size in the database.
                    3 -> {
                        val argumentsBundle = Bundle().apply {
                            putInt("progress", 100)
                            putInt("status", 3)
                        }
                        notifyItemChanged(downloadItemPosition, argumentsBundle)
                    }
                    1 -> {
                        val argumentsBundle = Bundle().apply {
                            putInt("status", 1)
                        }
                        notifyItemChanged(downloadItemPosition, argumentsBundle)
                    }
                    // Status 0 shows "label - 0%" now and stores 0 in progress for the next full
                    // bind.
                    0 -> {
                        val argumentsBundle = Bundle().apply {
                            putInt("progress", 0)
                            putInt("status", 0)
                        }
                        notifyItemChanged(downloadItemPosition, argumentsBundle)
                    }
                }
            }
        }
    }

}
