/*
 * Robolectric tests of how a signed-in dashboard reacts when the network is lost and when it comes
 * back, plus one check on safeApiCall. Each test starts with freshApp and ends with
 * closeActivities. The helper loseTheNetwork signs up a user, builds the dashboard, switches off
 * the shadow ConnectivityManager's default network and reports it lost to every registered
 * callback. It then waits for a NoNetworkBottomSheet to appear. Two tests carry on from that
 * sheet: one follows its button to the downloads page, the other restores the network and expects
 * the sheet gone and a NETWORK_TRY_AGAIN broadcast sent.
 */
package com.calnenex.bottomsheet

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.calnenex.R
import com.calnenex.helper.NetWorkHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.runBlocking
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.bottomsheet.view.NoNetworkBottomSheet
import com.calnenex.home.view.DashboardActivity
import com.calnenex.profile.view.ProfileMyDownloadsFragment
import com.calnenex.waitUntil
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    @After
    fun closeActivities() = TestSession.closeActivities()

    private val connectivity get() = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** A signed-in dashboard that loses the network (the dashboard watches it from its start); returns the sheet it shows. */
    private fun loseTheNetwork(): Pair<DashboardActivity, NoNetworkBottomSheet> {
        TestSession.signUp("Commuter", TestSession.newPhone())
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Idling lets the dashboard finish starting and register its network callbacks before they
        // are fired below.
        shadowOf(Looper.getMainLooper()).idle()
        // The network is read before it is switched off, so the same object can be passed to
        // onLost.
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setDefaultNetworkActive(false)
        // The shadow only changes its state, so each registered callback is told of the loss by
        // hand.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        var sheet: NoNetworkBottomSheet? = null
        waitUntil("no-network sheet") {
            // A sheet counts only once its view exists; a fragment that is added but not yet
            // created has a null view.
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<NoNetworkBottomSheet>().firstOrNull { it.view != null }
            sheet != null
        }
        return activity to sheet!!
    }

    @Test
    fun losingTheNetworkShowsTheSheetThatLeadsToDownloads() {
        val (activity, sheet) = loseTheNetwork()
        assertTrue(!sheet.isCancelable)
        val texts = listOf(R.id.tvCurrentTime, R.id.message_text, R.id.retryText).map { sheet.requireView().findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("No internet connection", "You can still watch your downloaded videos", "My downloads"), texts)
        sheet.requireView().findViewById<android.view.View>(R.id.retryText).performClick()
        waitUntil("downloads") { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ProfileMyDownloadsFragment }
    }

    @Test
    fun theNetworkComingBackDismissesTheSheetAndSendsTryAgain() {
        val (activity, sheet) = loseTheNetwork()
        shadowOf(connectivity).setDefaultNetworkActive(true)
        // Restoring the network follows the same steps as losing it: flip the shadow's state, then
        // call onAvailable on each callback.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        waitUntil("sheet dismissed") { sheet.view == null }
        assertTrue(shadowOf(activity.application).broadcastIntents.any { it.action == "NETWORK_TRY_AGAIN" })
    }

    @Test
    fun aSuccessWithNoBodyIsASuccessNotAMissingNetwork() {
        val api = object : BaseApiResponse(NetWorkHelper(RuntimeEnvironment.getApplication())) {}
        // A 204 reply with a null body must come back as Success rather than being taken for a
        // missing network.
        val result = runBlocking { api.safeApiCall { retrofit2.Response.success<BaseResponse>(204, null) } }
        assertTrue(result.toString(), result is ApiResult.Success)
    }
}
