/*
 * Asks the user to confirm logging out, using a message and a different-user flag taken from the
 * fragment arguments. onCreate reads both values, onViewCreated shows the message and wires the
 * two buttons, and onClick either declines or hands off to LogoutHelper.
 */
package com.calnenex.bottomsheet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnenex.R
import com.calnenex.databinding.BottomSheetLogoutBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.LogoutHelper
import com.calnenex.home.view.DashboardActivity
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.splash.SplashScreenActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogoutBottomSheet : BaseBottomSheetFragment(),
    View.OnClickListener {

    private lateinit var logoutBinding: BottomSheetLogoutBinding
    private var isDifferentUser: Boolean = false
    private var logoutMessage: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument counts as false; the flag is passed unchanged to LogoutHelper on
        // confirm.
        isDifferentUser = arguments?.getBoolean("KEY_IS_DIFFERENT_USER") == true
        // Falls back to an empty message when the key is absent, but the value is still null when
        // there are no arguments at all.
        logoutMessage = arguments?.getString("LOGOUT_MESSAGE", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logoutBinding = BottomSheetLogoutBinding.inflate(inflater, container, false)
        return logoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logoutBinding.messageText.text = logoutMessage
        logoutBinding.cancelButton.setOnClickListener(this)
        logoutBinding.confirmButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            logoutBinding.cancelButton.id -> {
                // Declining clears the deep link and saved URL held statically on
                // SplashScreenActivity before closing, so neither is kept once the user stays
                // logged in.
                SplashScreenActivity.deepLinkUrl = ""
                SplashScreenActivity.savedUrl = ""
                dismiss()
            }
            // Confirm sends the logout request; local data is cleared once the server confirms it.
            logoutBinding.confirmButton.id -> LogoutHelper.hitLoutApi(requireActivity(), isDifferentUser)
        }
    }
}
