/*
 * Robolectric tests for the dashboard's notification list, run against the shared test backend.
 * openNotifications signs up a new user, builds the dashboard, waits for the unread badge, taps
 * the Notifications tab, and waits until the adapter holds three items. It returns the user id,
 * the activity and the fragment. row lays out the RecyclerView at a fixed size so that a holder
 * for a chosen videoType can be inspected or clicked. The force-update test skips sign-up and sets
 * a remote-config default instead, then resets it so later tests see no flag.
 */
package com.calnenex.notification

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.bottomsheet.view.ForceUpdateBottomSheet
import com.calnenex.home.view.DashboardActivity
import com.calnenex.notification.view.NotificationFragment
import com.calnenex.notification.viewholder.NotificationHolder
import com.calnenex.player.MoviePlayerActivity
import com.calnenex.waitUntil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The value is never used; reading the property only makes sure the shared backend
            // object is initialised once, before any test in the class runs.
            TestBackend.server
        }
    }

    /**
     * Each test starts from a fresh app state, so accounts and local data from one test do not
     * leak into the next.
     */
    @Before
    fun fresh() = TestSession.freshApp()

    @After
    fun closeActivities() = TestSession.closeActivities()

    /**
     * getBadge returns null when no badge was ever created, and comparing with true counts that
     * case as not shown.
     */
    private fun badgeShown(activity: DashboardActivity) =
        activity.dashboardBinding.bottomNavigation.getBadge(R.id.notificationNav)?.isVisible == true

    /** Signed-in dashboard → Notifications tab, once the list shows the seeded notifications; [before] runs once signed in. */
    private fun openNotifications(before: (String) -> Unit = {}): Triple<String, DashboardActivity, NotificationFragment> {
        // A new phone number on every call gives each test its own account.
        val id = TestSession.signUp("Tara Bose", TestSession.newPhone())
        // The hook runs after sign-up but before the dashboard is built, so anything it seeds on
        // the server is already there when the list first loads.
        before(id)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Waiting for the badge first means the unread count has arrived before the tab is tapped.
        waitUntil("unread badge") { badgeShown(activity) }
        activity.dashboardBinding.bottomNavigation.findViewById<View>(R.id.notificationNav).performClick()
        var list: NotificationFragment? = null
        waitUntil("notification list") {
            list = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? NotificationFragment
            // Three is the number of seeded notifications a new user gets here, so this returns
            // only once the full list is loaded and no earlier.
            list!!.notificationAdapter.notificationData.size == 3
        }
        return Triple(id, activity, list!!)
    }

    /** The row holder of the first notification of [type], laid out as the user sees it. */
    private fun row(list: NotificationFragment, type: Int): NotificationHolder {
        val rv: RecyclerView = list.fragmentNotificationBinding.rvNotifications
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // the user pauses; taps within 1 s are ignored
        val pos = list.notificationAdapter.notificationData.indexOfFirst { it.videoType == type }
        rv.scrollToPosition(pos)
        // An exact 1080 by 5000 measure gives a viewport tall enough for the row scrolled to above
        // to be bound, and findViewHolderForAdapterPosition only returns holders that are laid
        // out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 5000)
        return rv.findViewHolderForAdapterPosition(pos) as NotificationHolder
    }

    @Test
    fun listShowsUnreadNotificationsAndTheBadge() {
        val (_, _, list) = openNotifications()
        assertTrue(list.fragmentNotificationBinding.rvNotifications.isShown)
        val holder = row(list, 1)
        // The videoType 1 row is unread for a new user, so its indicator is visible; its title
        // must contain the seeded video title.
        assertEquals(View.VISIBLE, holder.unreadIndicator?.visibility)
        assertTrue(holder.titleView?.text.toString().contains("Final Over"))
        assertTrue(row(list, 5).titleView?.text.toString().endsWith(" River Monthly"))
    }

    @Test
    fun paidRentalPlanAndGiftAddNoExpiryRow() {
        val orders = listOf(
            mapOf("classification" to "PURCHASE", "master_details_id" to "v2", "content_type" to 1),
            mapOf("classification" to "SUBSCRIPTION", "subscription_id" to "p1"),
            mapOf("classification" to "GIFT", "master_details_id" to "v2", "receiver_name" to "Asha", "receiver_phone" to TestSession.newPhone(), "country_code" to "91"))
        val (_, _, list) = openNotifications { me -> orders.forEach { TestSession.paidOrder(me, it + mapOf("amount" to "49", "currency_code" to "INR")) } }
        // Purchase, subscription and gift orders are paid before the dashboard opens; none of them
        // may add a videoType 4 row, and the list still settles at three items.
        assertTrue(list.notificationAdapter.notificationData.none { it.videoType == 4 })
    }

    @Test
    fun tappingALiveNotificationOpensThePlayer() {
        val (_, activity, list) = openNotifications()
        row(list, 11).container!!.performClick()
        // Idling the main looper runs any work the click posted, so the activity start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MoviePlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun forceUpdateFlagShowsSheetThatOpensTheStore() {
        // The flag is set as a remote-config default before the dashboard is built, so the
        // dashboard sees it on start-up.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("force_update" to true))
        try {
            val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            // The sheet is added asynchronously, so the test polls the fragment manager instead of
            // asserting at once.
            waitUntil("force-update sheet") { activity.supportFragmentManager.fragments.any { it is ForceUpdateBottomSheet } }
            val button = activity.supportFragmentManager.fragments.filterIsInstance<ForceUpdateBottomSheet>().single()
                .requireView().findViewById<android.widget.TextView>(R.id.view_4ff) // the sheet binds its update text there
            assertEquals("Update now", button.text.toString())
            button.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals("market://details?id=com.calnenex", intent.dataString)
        } finally {
            // Resetting the defaults in finally keeps the flag from reaching later tests even if
            // an assertion fails.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        }
    }
}
