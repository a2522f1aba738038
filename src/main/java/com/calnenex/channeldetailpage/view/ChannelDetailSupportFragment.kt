/*
 * Shows a channel's support details by reading contacts, mail addresses and a video-detail flag
 * from the arguments in onCreate. onViewCreated then turns them into newline-joined text, and the
 * fragment lifecycle calls it after onCreate and onCreateView. The mail row and the contact row
 * are each hidden when their list is null or empty, and the title is hidden in the video-detail
 * case.
 */
package com.calnenex.channeldetailpage.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.calnenex.R
import com.calnenex.databinding.FragmentChannelDetailSupportBinding
import com.calnenex.helper.BaseFragment
import com.calnenex.server.pogo.Contact

class ChannelDetailSupportFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var fragmentChannelDetailSupportBinding: FragmentChannelDetailSupportBinding
    private var mails: ArrayList<String>? = null
    private var contacts: ArrayList<Contact>? = null
    var isVideoDetail = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentChannelDetailSupportBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_channel_detail_support,
            container,
            false
        )
        return fragmentChannelDetailSupportBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        // A missing or wrongly typed contact list falls back to an empty list
        contacts = try {
            arg?.getSerializable("KEY_SUPPORT_CONTACT") as ArrayList<Contact>
        } catch (e: Exception) {
            ArrayList()
        }
        // getStringArrayList returns null for a missing key rather than throwing, so mails can
        // stay null; onViewCreated treats null like empty.
        mails = try {
            arg?.getStringArrayList("KEY_SUPPORT_MAIL")
        } catch (e: Exception) {
            ArrayList()
        }
        // Defaults to false both when the key is absent and when there are no arguments.
        isVideoDetail = arg?.getBoolean("KEY_IS_VIDEO_DETAIL", false)?:false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isVideoDetail) {
            fragmentChannelDetailSupportBinding.titleText.visibility = View.GONE
        } else {
            fragmentChannelDetailSupportBinding.titleText.visibility = View.VISIBLE
        }

        if (!mails.isNullOrEmpty()) {
            fragmentChannelDetailSupportBinding.closeImage.visibility = View.VISIBLE
            fragmentChannelDetailSupportBinding.actionText.visibility = View.VISIBLE
            // The !! is reached only after the null-or-empty check above.
            fragmentChannelDetailSupportBinding.actionText.text = TextUtils.join("\n", mails!!)
        } else {
            fragmentChannelDetailSupportBinding.closeImage.visibility = View.GONE
            fragmentChannelDetailSupportBinding.actionText.visibility = View.GONE
        }

        if (!contacts.isNullOrEmpty()) {
            fragmentChannelDetailSupportBinding.iconImage.visibility = View.VISIBLE
            fragmentChannelDetailSupportBinding.messageText.visibility = View.VISIBLE
            val contactNumber = ArrayList<String>()

            for (i in contacts!!.indices) {
                // Each contact becomes one line; for example, country code 44 and phone 12345 give
                // "+44 12345".
                contactNumber.add("+" + contacts!![i].countryCode + " " + contacts!![i].phone)
            }

            fragmentChannelDetailSupportBinding.messageText.text = TextUtils.join("\n", contactNumber)
        } else {
            fragmentChannelDetailSupportBinding.iconImage.visibility = View.GONE
            fragmentChannelDetailSupportBinding.messageText.visibility = View.GONE

        }

    }

}
