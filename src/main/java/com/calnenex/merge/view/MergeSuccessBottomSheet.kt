/*
 * Shows a bottom sheet confirming an account transfer, with a styled message built from arguments
 * read in onCreate, which runs before onViewCreated assembles the text. onCreateView binds the
 * layout, onViewCreated fills it and posts a self-dismiss on a main-thread Handler, and
 * onDestroyView cancels that post.
 */
package com.calnenex.merge.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lantefen.library.R
import com.lantefen.library.R as AppR
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetMergeSuccessBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.Utils

class MergeSuccessBottomSheet(): BaseBottomSheetFragment() {
   /**
    * Assigned in onCreateView; as a lateinit property, reading it before then throws.
    */
   lateinit var bottomSheetMergeSuccessBinding: BottomSheetMergeSuccessBinding
   private var isEmailMerge = false
   private var receiverPhoneNumber: String? = ""
   private var receiverMail: String? = ""
   /**
    * Bound to the main looper so the delayed dismiss runs on the UI thread; onViewCreated posts to
    * it and onDestroyView clears it.
    */
   private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bottomSheetMergeSuccessBinding = BottomSheetMergeSuccessBinding.inflate(inflater, container, false)
        return bottomSheetMergeSuccessBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both branches join four styled spans with plain spaces, in opposite order: email merge
        // puts the mail before the phone number, the other branch the phone number before the
        // mail, and each ends with a different label string.
        val titleText = if(isEmailMerge)
            TextUtils.concat(getString(AppR.string.your_have_successfully_transferred_you_account_to),
                " ", Utils.coloredFontText(R.font.metropolis_medium, AppR.color.black_24, getString( AppR.string.please_input_s_info, receiverMail)),
                " ", Utils.coloredFontText(AppR.font.metropolis_regular, AppR.color.color_28C1DE,
                    getString(AppR.string.the_owner)
            ), " ", Utils.coloredFontText(R.font.metropolis_medium, AppR.color.black_24, getString( AppR.string.please_input_s_info, receiverPhoneNumber)),
                " ", Utils.coloredFontText(AppR.font.metropolis_regular, AppR.color.color_28C1DE,
                getString(AppR.string.owner)
            ) )
        else {
            // Only the non-email branch broadcasts REFRESH_REQUIRED through the application
            // context, and it does so each time the view is created, so a recreated view sends it
            // again.
            val intent = Intent("REFRESH_REQUIRED")
            AppHelper.getAppController().sendBroadcast(intent)
            TextUtils.concat(getString(AppR.string.you_have_successfully_transferred_your_account_to), " ",
                    Utils.coloredFontText(R.font.metropolis_medium, AppR.color.black_24, getString( AppR.string.please_input_s_info, receiverPhoneNumber)),
                    " ",Utils.coloredFontText(AppR.font.metropolis_regular, AppR.color.color_28C1DE, getString(AppR.string.the_owner)),
                    " ", Utils.coloredFontText(R.font.metropolis_medium, AppR.color.black_24, getString( AppR.string.please_input_s_info, receiverMail)),
                    " ", Utils.coloredFontText(AppR.font.metropolis_regular, AppR.color.color_28C1DE, getString( AppR.string.you))
            )
        }
        bottomSheetMergeSuccessBinding.actionText.text = titleText

        // The bottom sheet closes itself 3000 ms after the view is created, with no user action
        // needed, also when the app has gone to the background meanwhile.
        handler.postDelayed({ dismissAllowingStateLoss() }, 3000)
    }

    override fun onDestroyView() {
        // Passing null clears every pending callback on this handler, so the 3000 ms dismiss
        // cannot fire once the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Missing arguments leave these null and isEmailMerge false, which selects the non-email
        // message.
        receiverMail = arguments?.getString("Receiver_Mail")
        receiverPhoneNumber = arguments?.getString("Receiver_Phone_Number")
        isEmailMerge = arguments?.getBoolean("is_email_merge") ?: false
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
