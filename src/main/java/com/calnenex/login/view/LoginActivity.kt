package com.calnenex.login.view

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.databinding.ActivityLoginBinding
import com.calnenex.helper.BaseFragment
import com.calnenex.helper.ForceUpdateAsync
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.login.viewmodel.LoginViewModel
import com.calnenex.pagenotfound.view.PageNotFoundFragment
import com.calnenex.videodetailpage.view.VideoDetailFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), View.OnClickListener, OnClickActionReplaceFragment {

    private lateinit var binding: ActivityLoginBinding

    companion object {
        lateinit var loginViewModel: LoginViewModel

        fun getLoginViewModel(): LoginViewModel {
            return loginViewModel
        }
    }

    private var isDifferentUser: Boolean = false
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

        try {
            loginViewModel.googleLoginLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    loginViewModel.handleSignInResult(it)
                }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        replaceFragment(binding.container.id, SignInFragment())

        if (isDifferentUser) {
            binding.backgroundImage.visibility = View.GONE
        }

        binding.backgroundImage.setOnClickListener(this)
    }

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

    override fun onReplaceFragment(fragment: BaseFragment, bundle: Bundle?) {
        // Ignore repeated requests within one second
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()
        updateViewsForFragment(fragment)
        addChildWithSlideAnimationFragment(binding.container.id, fragment, bundle)
    }

    override fun onReplaceWithPageNotFound(
        fragment: PageNotFoundFragment,
        bundle: Bundle?,
        parentFragment: BaseFragment
    ) {
    }

    override fun onReplaceWithVideoDetail(
        fragment: VideoDetailFragment,
        bundle: Bundle?,
        view: ImageView
    ) {
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        if (currentFragment is SignInFragment) {
            finish()
        } else if (currentFragment is SignUpFragment) {
            onReplaceFragment(SignInFragment(), null)
        } else {
            supportFragmentManager.popBackStack()
            val newFragment = supportFragmentManager.findFragmentById(R.id.container)
            if (newFragment != null) {
                updateViewsForFragment(newFragment)
            }
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.backgroundImage) {
            onBackPressed()
        }
    }

    override fun onBackToFragment(fragment: BaseFragment) {
        updateViewsForFragment(fragment)
        replaceFragment(binding.container.id, fragment)
    }
}
