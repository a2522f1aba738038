/*
 * Hosts the login screens in one fragment container and routes navigation requests from those
 * fragments through the OnClickActionReplaceFragment callbacks. onCreate runs the force-update
 * check, reads the different-user flag from the intent and creates a LoginViewModel that is also
 * published through the companion object. It then registers the Google sign-in result launcher on
 * that model and shows SignInFragment. Later navigation passes through updateViewsForFragment,
 * which sets the logo, toolbar and background for the incoming fragment. A successful Google
 * result is turned into SocialLoginProperties and handed to the view model.
 */
package com.calnenex.login.view

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.databinding.ActivityLoginBinding
import com.calnenex.helper.BaseFragment
import com.calnenex.helper.ForceUpdateAsync
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.login.sociallogin.google.GoogleLogin
import com.calnenex.login.viewmodel.LoginViewModel
import com.calnenex.pagenotfound.view.PageNotFoundFragment
import com.calnenex.server.properties.SocialLoginProperties
import com.calnenex.videodetailpage.view.VideoDetailFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), View.OnClickListener, OnClickActionReplaceFragment {

    private lateinit var binding: ActivityLoginBinding

    companion object {
        /**
         * The explicit JVM getter name keeps the generated property getter from clashing with the
         * hand-written getLoginViewModel() below. Each onCreate overwrites this reference, and
         * reading it before any LoginActivity has been created throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmName("loginViewModelValue")
        lateinit var loginViewModel: LoginViewModel

        fun getLoginViewModel(): LoginViewModel {
            return loginViewModel
        }
    }

    /**
     * Read from the "KEY_IS_DIFFERENT_USER" extra, defaulting to false. When true, the background
     * image stays hidden on every screen.
     */
    private var isDifferentUser: Boolean = false
    /**
     * Holds the elapsedRealtime milliseconds of the last accepted navigation request. Because that
     * clock counts from boot, the initial 0 lets the first request through.
     */
    private var lastClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ForceUpdateAsync().checkForceUpdate(this, supportFragmentManager)

        intent?.let {
            isDifferentUser = it.getBooleanExtra("KEY_IS_DIFFERENT_USER", false)
        }

        loginViewModel =
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[LoginViewModel::class.java]

        // The launcher must be registered during onCreate, before the activity starts. If
        // registration throws, the error is only logged and googleLoginActivityResult is left
        // unassigned here.
        try {
            loginViewModel.googleLoginActivityResult =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    handleSignInResult(it)
                }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        // The first screen goes in directly, without the debounce or view updates applied by
        // onReplaceFragment.
        replaceFragment(binding.container.id, SignInFragment())

        if (isDifferentUser) {
            binding.backgroundImage.visibility = View.GONE
        }

        binding.backgroundImage.setOnClickListener(this)
    }

    // Google sign-in result: only RESULT_OK is handled; an ApiException is only logged.
    private fun handleSignInResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        try {
            val account = task.getResult(ApiException::class.java)
            // The provider name is fixed to "google". The token, email and photo URL pass through
            // toString(), so a null value arrives as the text "null".
            val properties = SocialLoginProperties(account.displayName, "google", account.id,
                account.idToken.toString(), account.email.toString(), account.photoUrl.toString())
            GoogleLogin.Builder(this).initialize().logout()
            loginViewModel.requestSocialLogin(properties)
        } catch (e: ApiException) {
            Logger.logException(e)
        }
    }

    /**
     * The OTP screen hides the logo and toolbar, and every other fragment shows them. After that,
     * the background visibility depends only on isDifferentUser: GONE when it is true, VISIBLE
     * otherwise.
     */
    private fun updateViewsForFragment(fragment: Fragment) {
        if (fragment is OtpVerificationFragment) {
            binding.backgroundImage.visibility = View.VISIBLE
            binding.logoImage.visibility = View.GONE
            binding.toolbar.visibility = View.GONE
        } else {
            binding.backgroundImage.visibility = View.VISIBLE
            binding.logoImage.visibility = View.VISIBLE
            binding.toolbar.visibility = View.VISIBLE
        }
        if (isDifferentUser) {
            binding.backgroundImage.visibility = View.GONE
        } else {
            binding.backgroundImage.visibility = View.VISIBLE
        }
    }

    override fun onReplaceFragment(fragment: BaseFragment?, bundle: Bundle?) {
        if (fragment == null) return
        // Ignore repeated requests within one second
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) return
        // The time is recorded only for accepted requests. With lastClickTime at 5000, a call at
        // 5600 is dropped and leaves 5000 in place, while a call at 6000 passes and stores 6000.
        lastClickTime = SystemClock.elapsedRealtime()
        // The views are updated before the transaction, so the chrome already matches the fragment
        // that is being added.
        updateViewsForFragment(fragment)
        addChildWithSlideAnimationFragment(binding.container.id, fragment, bundle)
    }

    override fun onReplaceWithPageNotFound(
        fragment: PageNotFoundFragment?,
        bundle: Bundle?,
        parentFragment: BaseFragment?
    ) {
    }

    override fun onReplaceWithVideoDetail(
        fragment: VideoDetailFragment?,
        bundle: Bundle?,
        view: ImageView?
    ) {
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(binding.container.id)
        if (currentFragment is SignInFragment) {
            finish()
        } else if (currentFragment is SignUpFragment) {
            // Going back from sign-up goes through onReplaceFragment, so it is subject to the
            // one-second debounce and is ignored if it comes too soon after another navigation.
            onReplaceFragment(SignInFragment(), null)
        } else {
            // The pop runs synchronously, so the lookup on the next line sees the fragment that is
            // now showing. If nothing can be popped, the current fragment's view settings are
            // simply applied again.
            supportFragmentManager.popBackStackImmediate()
            val newFragment = supportFragmentManager.findFragmentById(binding.container.id)
            if (newFragment != null) {
                updateViewsForFragment(newFragment)
            }
        }
    }

    override fun onClick(view: View?) {
        // Tapping the background image acts as a back press.
        if (view?.id == binding.backgroundImage.id) {
            onBackPressed()
        }
    }

    /**
     * Unlike onReplaceFragment, this path has no debounce and uses replaceFragment instead of the
     * slide-animated add.
     */
    override fun onBackToFragment(fragment: BaseFragment?) {
        if (fragment == null) return
        updateViewsForFragment(fragment)
        replaceFragment(binding.container.id, fragment)
    }
}
