/*
 * Shows the signed-in user's profile screen. It inflates the binding, requests a profile fetch
 * when the network is up, and fills two menu lists through ProfileMenuAdapter. Fetch results
 * arrive through observeLiveData in handleProfileDetailResponse. On status 200 it saves a
 * UserDetails row that merges the server fields with the locally stored tokens, then redraws from
 * the database through bindUserInfo. The network-retry and access-token callbacks run the fetch
 * again, and onProfileUpdated redraws the name, contact line and picture from the stored user.
 */
package com.calnenex.profile.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.database.AppDatabase
import com.calnenex.database.entity.UserDetails
import com.calnenex.databinding.FragmentProfileBinding
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.LogoutHelper
import com.calnenex.helper.NetWorkHelper
import com.calnenex.helper.ProgressLoader
import com.calnenex.helper.Widget
import com.calnenex.helper.observeLiveData
import com.calnenex.profile.adapter.ProfileMenuAdapter
import com.calnenex.profile.viewmodel.ProfileViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.ProfileMenu
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(), View.OnClickListener {

    private val defaultValue: Int = 0
    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Assigned in onCreateView. Every view access here goes through it, so touching it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentProfileBinding: FragmentProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentProfileBinding = FragmentProfileBinding.inflate(inflater, container, false)
        return fragmentProfileBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the logout button uses this fragment as its listener; onClick dispatches on the
        // view id.
        fragmentProfileBinding.btnLogout.setOnClickListener(this)
        // When offline, no request is made, and nothing in this method binds the user fields.
        if (NetWorkHelper(requireContext()).isNetworkAvailable()) {
            viewModel.fetchProfile()
        }

        context?.let {
            ProgressLoader(it)
        }

        observeLiveData(viewModel.profile, ::handleProfileDetailResponse)

        fragmentProfileBinding.tvVersion.text = "3.3.4"

        // Ten account entries, shown in the order they are added; each pairs a drawable with its
        // label.
        val accountList: ArrayList<ProfileMenu> = ArrayList()
        accountList.add(ProfileMenu(R.drawable.ic_dashboard_user, getString(R.string.txt_my_account)))
        accountList.add(
            ProfileMenu(
                R.drawable.ic_payment,
                getString(R.string.txt_bill_address)
            )
        )
        accountList.add(
            ProfileMenu(
                R.drawable.ic_account_channel_subscription,
                getString(R.string.txt_subscribed_channels)
            )
        )
        accountList.add(
            ProfileMenu(
                R.drawable.ic_following_channel,
                getString(R.string.txt_following_channels)
            )
        )
        accountList.add(
            ProfileMenu(
                R.drawable.ic_download_cloudy_icon,
                getString(R.string.txt_my_download)
            )
        )
        accountList.add(ProfileMenu(R.drawable.ic_history, getString(R.string.txt_my_history)))
        accountList.add(
            ProfileMenu(
                R.drawable.ic_recent_viewed_channel,
                getString(R.string.txt_recent_view_channel),
            )
        )
        accountList.add(ProfileMenu(R.drawable.ic_payment_history, getString(R.string.txt_payment_history)))
        accountList.add(ProfileMenu(R.drawable.ic_watch_later, getString(R.string.txt_watch_list)))
        accountList.add(ProfileMenu(R.drawable.ic_my_likes, getString(R.string.txt_my_likes)))
        fragmentProfileBinding.rvMenu.layoutManager = LinearLayoutManager(context)
        fragmentProfileBinding.rvMenu.setHasFixedSize(true)
        // With nested scrolling off, the enclosing scroll container handles scrolling rather than
        // this list.
        fragmentProfileBinding.rvMenu.isNestedScrollingEnabled = false
        fragmentProfileBinding.rvMenu.adapter =
            ProfileMenuAdapter(accountList, getOnClickActionReplaceFragment(), requireContext())

        // Two app entries; they get the same click action as the account list.
        val appList: ArrayList<ProfileMenu> = ArrayList()
        appList.add(ProfileMenu(R.drawable.ic_rate_us, getString(R.string.txt_rate_us)))
        appList.add(ProfileMenu(R.drawable.ic_privacy_policy, getString(R.string.txt_privacy_policy)))

        fragmentProfileBinding.rvApp.layoutManager = LinearLayoutManager(context)
        fragmentProfileBinding.rvApp.setHasFixedSize(true)
        fragmentProfileBinding.rvApp.isNestedScrollingEnabled = false
        fragmentProfileBinding.rvApp.adapter =
            ProfileMenuAdapter(appList, getOnClickActionReplaceFragment(), requireContext())
    }

    /**
     * Success saves and rebinds only when the body's statusCode is 200. A null body or any other
     * code does nothing. Error rebinds from stored data and shows the message. Any other result is
     * ignored.
     */
    private fun handleProfileDetailResponse(result: ApiResult<*>?) {
        when (result) {
            is ApiResult.Success -> {
                // Null data gives a null response, which fails the 200 check and skips the save.
                val response = result.data as BaseResponse?
                if ((response?.statusCode == 200)) {
                    val profile = response.response
                    // accesstoken and refreshToken come from local storage rather than the
                    // response, so saving the profile keeps the current session values.
                    val userData = UserDetails(
                        userId = profile.userId.orEmpty(),
                        profilePicture = profile.profilePicture.orEmpty(),
                        name = profile.name.orEmpty(),
                        email = profile.email.orEmpty(),
                        countryCode = profile.countryCode.orEmpty(),
                        phone = profile.phone.orEmpty(),
                        dob = profile.dob.orEmpty(),
                        gender = profile.gender.orEmpty(),
                        accesstoken = AppDatabase.getInstance().getUserDetailsDao().getAccessToken().orEmpty(),
                        refreshToken = DatabaseHelper.getRefreshToken().orEmpty(),
                        emailVerified = profile.isEmailVerified,
                        phoneVerified = profile.isPhoneVerified,
                        fullName = profile.fullName.orEmpty(),
                        address = profile.address.orEmpty(),
                        city = profile.city.orEmpty(),
                        country = profile.country.orEmpty(),
                        state = profile.state.orEmpty(),
                        zipcode = profile.zipcode.orEmpty()
                    )
                    // The row must be inserted first, because bindUserInfo reads the user back
                    // from DatabaseHelper rather than from this response.
                    AppDatabase.getInstance().getUserDetailsDao().insertUser(userData)
                    bindUserInfo()
                }
            }

            is ApiResult.Error -> {
                // On failure the screen shows whatever user row was stored earlier, if any.
                bindUserInfo()
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            }

            else -> {}
        }
    }

    /**
     * Fetches again whatever isButtonClicked holds.
     */
    override fun onNetworkTryAgain(isButtonClicked: Boolean) {
        super.onNetworkTryAgain(isButtonClicked)
        viewModel.fetchProfile()
    }

    /**
     * A refreshed access token triggers a new fetch, so the next success saves a row carrying the
     * new token.
     */
    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        Logger.logInfo("onAccessTokenUpdate : ProfileDetailPage")
        viewModel.fetchProfile()
    }

    override fun onProfileUpdated() {
        super.onProfileUpdated()

        // This path shows the bare phone, or the email if the phone is empty. Unlike bindUserInfo,
        // it adds no country code and does not filter the text "null"; for phone "98765" it shows
        // "98765".
        val user = DatabaseHelper.getCurrentUser()
        Widget.setText(fragmentProfileBinding.tvUserName, user?.name)

        val maskValue = if (user?.phone?.isNotEmpty() == true) {
            user?.phone
        } else {
            user?.email
        }

        fragmentProfileBinding.tvPhone.text = maskValue

        loadProfileImage(user)
    }

    /**
     * A null view or any id other than btnLogout does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLogout -> {
                LogoutHelper.showLogoutSheet(requireActivity(), getString(R.string.logout_alert_message), false)
            }
        }
    }

    fun loadProfileImage(user: UserDetails?) {
        // A null user or an empty picture loads the placeholder with an empty URL.
        if (user?.profilePicture.isNullOrEmpty() || user?.profilePicture == ""){
            ImageLoader.loadImage("", fragmentProfileBinding.profilePicture, R.drawable.profile_user_placeholder)
        }else{
            val path = user?.profilePicture.orEmpty()
            // Relative paths are resolved against the media bucket
            val image = when {
                // Absolute http or https URLs pass unchanged. A relative path such as
                // "avatars/1.png" is appended after the bucket base and a slash.
                path.startsWith("https://") || path.startsWith("http://") -> path
                else -> "https://media-bucket.example/$path"
            }
            ImageLoader.loadImage(image, fragmentProfileBinding.profilePicture, R.drawable.profile_user_placeholder)

        }
    }

    fun bindUserInfo() {
        val userDetails = DatabaseHelper.getCurrentUser()
        // A null or empty name shows the empty_user string instead.
        if (TextUtils.isEmpty(userDetails?.name)) {
            fragmentProfileBinding.tvUserName.text = getString(R.string.empty_user)
        }else{
            Widget.setText(fragmentProfileBinding.tvUserName, userDetails?.name)
        }

        // A phone that is null, empty or the literal text "null" falls back to the email.
        // Otherwise the country code defaults to 91 when empty: phone "98765" with countryCode ""
        // gives "+91 98765", and with "44" gives "+44 98765".
        val maskValue = if (userDetails?.phone!=null && userDetails?.phone!="" && userDetails?.phone!="null"){
           "+" + (if (TextUtils.isEmpty(userDetails.countryCode)) "91" else userDetails.countryCode) + " " + userDetails.phone
        }else{
            userDetails?.email
        }


        // If the fallback email is also null, the field is set to null and shows no text.
        fragmentProfileBinding.tvPhone.text = maskValue
        // The picture is refreshed together with the text, using the same stored row.
        loadProfileImage(userDetails)
    }
}
