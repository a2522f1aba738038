package com.calnenex.bottomsheet

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.bottomsheet.view.NoNetworkBottomSheet
import com.calnenex.home.view.DashboardActivity
import com.calnenex.profile.view.ProfileMyDownloadsFragment
import com.calnenex.search.view.SearchFragment
import com.calnenex.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NoNetworkJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    @Before
    fun fresh() = TestSession.freshApp()

    @Test
    fun losingTheNetworkShowsTheSheetThatLeadsToDownloads() {
        TestSession.signUp("Commuter", TestSession.newPhone())
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The dashboard starts watching the network once back has been pressed (Search tab → Home).
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.searchNav
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SearchFragment)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        var sheet: NoNetworkBottomSheet? = null
        waitUntil("no-network sheet") {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<NoNetworkBottomSheet>().firstOrNull { it.view != null }
            sheet != null
        }
        assertTrue(!sheet!!.isCancelable)
        sheet!!.requireView().findViewById<android.view.View>(R.id.retryText).performClick()
        waitUntil("downloads") { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ProfileMyDownloadsFragment }
    }
}
