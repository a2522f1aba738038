/*
 * Tells the user there is no network, and keeps a companion-level isShowing flag in step with the
 * sheet's lifetime. The flag turns true once the view is built and turns false from onDismiss,
 * onCancel, onDestroyView and onDestroy, so whichever way the sheet goes away clears it. Without a
 * refresh token, the texts are replaced and the retry control does nothing. With a refresh token,
 * the retry control opens ProfileMyDownloadsFragment in the host and closes the sheet.
 */
package com.calnenex.bottomsheet.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnenex.R
import com.calnenex.databinding.BottomSheetNoInternetBinding
import com.calnenex.helper.DatabaseHelper
import com.calnenex.home.view.DashboardActivity
import com.calnenex.profile.view.ProfileMyDownloadsFragment

class NoNetworkBottomSheet : BaseBottomSheetFragment(),
        View.OnClickListener {

        private lateinit var noInternetBinding: BottomSheetNoInternetBinding

        companion object {

                /**
                 * Check if currently showing or not. */
                var isShowing: Boolean? = false
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
                noInternetBinding = BottomSheetNoInternetBinding.inflate(inflater, container, false)
                return noInternetBinding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // Sets the status as showing
                isShowing = true
                noInternetBinding.retryText.setOnClickListener(this)
                // An empty or null refresh token switches the message and retry texts to their
                // other strings.
                if (TextUtils.isEmpty(DatabaseHelper.getRefreshToken())) {
                        noInternetBinding.retryText.text = getString(R.string.msg_click_downloaded)
                        noInternetBinding.messageText.text = getString(R.string.no_internet_connection)
                }
        }

        override fun onClick(view: View?) {
                when (view?.id) {
                    noInternetBinding.retryText.id -> {
                            // Without a refresh token, the click is ignored and the sheet stays
                            // open.
                            if (TextUtils.isEmpty(DatabaseHelper.getRefreshToken())) {
                                    return
                            }
                        (activity as DashboardActivity).onReplaceFragment(ProfileMyDownloadsFragment(), null)
                            dismiss()
                    }
                }
        }

        /**
         * Each of the four teardown callbacks resets the flag, so it cannot stay true after the
         * sheet is gone.
         */
        override fun onDismiss(dialog: DialogInterface) {
                super.onDismiss(dialog)
                isShowing = false
        }

        override fun onCancel(dialog: DialogInterface) {
                super.onCancel(dialog)
                isShowing = false
        }

        override fun onDestroy() {
                super.onDestroy()
                isShowing = false
        }

        override fun onDestroyView() {
                super.onDestroyView()
                isShowing = false
        }
}
