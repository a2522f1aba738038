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
        // A missing arguments bundle or key gives false.
        isDifferentUser = arguments?.getBoolean("KEY_IS_DIFFERENT_USER") == true
        logoutMessage = arguments?.getString("LOGOUT_MESSAGE", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logoutBinding = BottomSheetLogoutBinding.inflate(inflater, container, false)
        return logoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logoutBinding.messageText.text = logoutMessage
        logoutBinding.titleText.setOnClickListener(this)
        logoutBinding.actionText.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.titleText -> {
                // Cancel clears the stored deep link and saved URL before closing the sheet.
                SplashScreenActivity.deepLinkUrl = ""
                SplashScreenActivity.savedUrl = ""
                dismiss()
            }
            // Confirm sends the logout request with DashboardActivity.pendingPath. Local logout
            // runs from both onResponse and onFailure, so it happens whether the call succeeds,
            // returns an error status or fails.
            R.id.actionText -> AppHelper.createRestClientBuilder().createService().logout(DashboardActivity.pendingPath).enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
                    // requireActivity throws if the fragment is no longer attached when the
                    // callback arrives.
                    LogoutHelper.logoutUser(requireActivity(), isDifferentUser)
                }

                override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                    LogoutHelper.logoutUser(requireActivity(), isDifferentUser)
                }
            })
        }
    }
}
