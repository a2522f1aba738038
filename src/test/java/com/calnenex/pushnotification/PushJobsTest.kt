/*
 * Runs the Firebase push path under Robolectric against the in-process TestBackend. The first test
 * checks that a new token reaches the backend for the signed-in user. The other tests check that a
 * tapped notification goes through SplashScreenActivity to the right page. pushAndTap hands a data
 * map to FirebaseReceiver as a RemoteMessage, takes the last notification posted to the shadow
 * NotificationManager, and returns the intent behind its content PendingIntent. Each routing test
 * then starts the splash with that intent and waits for the page. Every test starts from freshApp
 * and ends by closing its activities.
 */
package com.calnenex.pushnotification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.enum_.PlayerType
import com.calnenex.home.view.DashboardActivity
import com.calnenex.splash.SplashScreenActivity
import com.calnenex.videodetailpage.allFragments
import com.calnenex.videodetailpage.freshApp
import com.calnenex.videodetailpage.view.VideoDetailFragment
import com.calnenex.waitUntil
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Reading the property is enough to start the shared server once, before any test in
            // the class; the value itself is thrown away.
            TestBackend.server
        }
    }

    /**
     * Resets app state before each test, so a session or dashboard started by an earlier test does
     * not carry over.
     */
    @Before
    fun fresh() = freshApp()

    @After
    fun closeActivities() = TestSession.closeActivities()

    @Test
    fun aNewPushTokenIsHandedToTheBackendForTheUser() {
        val me = com.calnenex.TestSession.signUp("Listener", com.calnenex.TestSession.newPhone())
        // setupService runs the service's onCreate first; onNewToken is then called directly, as
        // Firebase would call it after a token refresh.
        Robolectric.setupService(FirebaseReceiver::class.java).onNewToken("fcm-token-1")
        // The token is uploaded asynchronously, so this polls the backend's stored token for this
        // user instead of asserting it at once.
        waitUntil("token stored") { TestBackend.server.deviceToken(me) == "fcm-token-1" }
    }

    /** Delivers a push with [data] as Firebase does, and gives the intent its notification opens. */
    private fun pushAndTap(data: Map<String, String>): Intent {
        // RemoteMessage reads its fields from a Bundle, so each map entry becomes a string extra.
        val bundle = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        Robolectric.setupService(FirebaseReceiver::class.java).onMessageReceived(RemoteMessage(bundle))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // last() picks the newest notification and throws if the push posted none, so the test
        // fails here in that case.
        val posted = shadowOf(manager).allNotifications.last()
        // savedIntent is the Intent that Robolectric recorded when the PendingIntent was created,
        // which is what a tap would launch.
        return shadowOf(posted.contentIntent).savedIntent
    }

    @Test
    fun videoPushTappedWhileTheAppRunsOpensTheVideoPage() {
        // The dashboard is already running when the push arrives, so this case is the app in the
        // foreground.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val tap = pushAndTap(mapOf("type" to "1", "video_code" to "V1001", "title" to "New video", "body" to "Monsoon Diaries is out"))
        // Even with the app open, the tap must land on the splash, which then has to finish rather
        // than stay on screen.
        assertEquals(SplashScreenActivity::class.java.name, tap.component?.className)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, tap).setup().get()
        assertTrue(splash.isFinishing)
        // The expected title differs from the push's own title and body, so a match shows that the
        // page loaded the video named by video_code.
        waitUntil("video page") {
            allFragments(dashboard.supportFragmentManager).filterIsInstance<VideoDetailFragment>().firstOrNull()?.videoResponse?.title == "Monsoon Diaries"
        }
    }

    @Test
    fun livePushOpensTheLivePagePlayingInline() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val tap = pushAndTap(mapOf("type" to "24", "video_code" to "L2001", "title" to "Live now", "body" to "City Derby Live is streaming"))
        Robolectric.buildActivity(SplashScreenActivity::class.java, tap).setup()
        // takeIf ignores a VideoDetailFragment showing another title, so the wait passes only once
        // City Derby Live is shown with its player in LIVE mode.
        waitUntil("live page playing") {
            allFragments(dashboard.supportFragmentManager).filterIsInstance<VideoDetailFragment>().firstOrNull()
                ?.takeIf { it.videoResponse?.title == "City Derby Live" }?.calneNexPlayer?.playerType == PlayerType.LIVE
        }
    }

    @Test
    fun channelPushTappedWithTheAppClosedStartsTheDashboardOnTheChannel() {
        // Clearing the flag makes this case the app being closed, so the splash must start
        // DashboardActivity itself instead of handing off to a running one.
        DashboardActivity.isActivityCreated = false
        val tap = pushAndTap(mapOf("type" to "5", "channel_code" to "river-films", "title" to "River Films", "body" to "New titles"))
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, tap).setup().get()
        // Advances fake time by 4 s, so work the splash posted with a delay has run before
        // nextStartedActivity is read.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component?.className)
        // Replays the started intent into a real DashboardActivity, to check that the channel
        // carries through to a ChannelDetailFragment with a view.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        waitUntil("channel page") {
            allFragments(dashboard.supportFragmentManager).any { it is ChannelDetailFragment && it.view != null }
        }
    }
}
