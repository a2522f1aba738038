package com.calnenex.casting

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.helper.AppHelper
import com.calnenex.casting.manager.CastingService
import com.calnenex.casting.manager.NotificationManager
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.casting.view.BottomSheetStopCasting
import com.calnenex.casting.view.CastingFullScreenFragment
import com.calnenex.casting.view.CastingDeviceList
import com.calnenex.casting.view.DeviceListBottomSheet
import com.calnenex.home.view.DashboardActivity
import com.calnenex.waitUntil
import com.calnenex.videodetailpage.homeCard
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DLNAService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl.PlayStateListener
import com.connectsdk.service.capability.MediaControl.PositionListener
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.connectsdk.service.command.ServiceCommandError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CastingJobsTest {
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

    private val tv = DLNAService()

    private var state: PlayStateStatus? = null
    private fun state(on: DeviceService = tv): PlayStateStatus? {
        on.getPlayState(object : PlayStateListener {
            override fun onSuccess(s: PlayStateStatus) { state = s }
            override fun onError(error: ServiceCommandError) {}
        })
        return state
    }

    private var position = -1L
    /** The TV's playback position in milliseconds, as its renderer answers it. */
    private fun position(): Long {
        tv.getPosition(object : PositionListener {
            override fun onSuccess(p: Long) { position = p }
            override fun onError(error: ServiceCommandError) {}
        })
        return position
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /** Whether the cast bar's title, device line, stop icon, play icon, pause icon and spinner show (all stand inside the bar). */
    private fun barPieces(a: DashboardActivity) = a.dashboardBinding.run {
        listOf(titleText, subtitleText, navIcon, avatarView, thumbnailView, loadingIndicator).map { it.isShown }
    }

    /** Starts the dashboard with a TV on the network, opens the cast icon's device list and picks the TV. */
    private fun connectTv(): DashboardActivity {
        DiscoveryManager.getInstance().addDevice(ConnectableDevice("127.0.0.1", "Living Room TV").apply { addService(tv) })
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The system runs the CastingService that AppController starts; it registers the TV protocols.
        Robolectric.buildService(CastingService::class.java).create()
        pickTv(activity, "Living Room TV")
        // ...and the cast notification service that CastingService starts once the TV is ready.
        Robolectric.buildService(NotificationManager::class.java).create()
        return activity
    }

    /** Opens the cast icon's device list and picks the TV named [name] in it. */
    private fun pickTv(activity: DashboardActivity, name: String) {
        var icon: View? = null
        waitUntil("cast icon") { icon = activity.findViewById<ImageView>(R.id.casting_icon); icon != null }
        assertEquals(List(6) { false }, barPieces(activity))
        icon!!.performClick()
        var list: CastingDeviceList? = null
        waitUntil("device list") {
            val sheet = activity.supportFragmentManager.findFragmentByTag("DeviceListBottomSheet") as? DeviceListBottomSheet
            list = sheet?.view?.let { views(it).filterIsInstance<CastingDeviceList>().firstOrNull() }
            list != null
        }
        val position = (0 until list!!.pickerAdapter.count).first { list!!.pickerAdapter.getItem(it).toString() == name }
        list!!.performItemClick(list, position, position.toLong())
        waitUntil("connected") { CastingHelper.isCastConnectionEnabled }
    }

    @Test
    fun pickingATvFromTheCastIconConnectsIt() {
        val activity = connectTv()
        assertTrue(tv.isConnected)
        assertEquals(2, CastingHelper.getConnectionStatus())
        assertEquals("Living Room TV", CastingHelper.connectedDeviceName)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bodyLayout).visibility)
        // Nothing cast yet: the bar shows the device line and its stop icon, with no play, pause or spinner.
        assertEquals(listOf(false, true, true, false, false, false), barPieces(activity))
    }

    @Test
    fun castNotificationShowsItsRewindAndForwardImages() {
        val activity = connectTv()
        homeCard("Monsoon Diaries").second.thumbnail!!.performClick()
        waitUntil("playing") { CastingHelper.playingState() == 2 }
        val big = CastingHelper.bigScreenRemoteView.apply(activity.application, null)
        assertTrue(big.findViewById<View>(R.id.rewind) is ImageView)
        assertTrue(big.findViewById<View>(R.id.forward) is ImageView)
    }

    @Test
    fun tappingAVideoCastsItAndTheBarControlsAndStopsIt() {
        val activity = connectTv()
        val holder = homeCard("Monsoon Diaries", activity).second
        holder.thumbnail!!.performClick()
        waitUntil("media on TV") { state() == PlayStateStatus.Playing && CastingHelper.isMediaMetaDataAvailable() }
        val media = AppHelper.getCastingService().getPlayingMediaMetaData()!!
        assertTrue(media.videoUrl.contains("/media/hls/V1001/"))
        assertEquals("Monsoon Diaries", media.videoTitle)
        assertEquals("Monsoon Diaries", activity.dashboardBinding.titleText.text.toString())
        waitUntil("playing") { CastingHelper.playingState() == 2 }
        // The cast opens the remote on top, with the bar hidden under it; back from the remote shows the bar.
        val bar = activity.dashboardBinding.bodyLayout
        waitUntil("remote") { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is CastingFullScreenFragment }
        assertEquals(View.GONE, bar.visibility)
        assertEquals(List(6) { false }, barPieces(activity))
        activity.onBackPressed()
        assertEquals(View.VISIBLE, bar.visibility)
        // Playing: the pause icon alone.
        assertEquals(listOf(true, true, true, false, true, false), barPieces(activity))

        activity.findViewById<View>(R.id.thumbnailView).performClick()
        waitUntil("paused") { state() == PlayStateStatus.Paused }
        // Paused: the play icon alone.
        assertEquals(listOf(true, true, true, true, false, false), barPieces(activity))
        activity.findViewById<View>(R.id.avatarView).performClick()
        waitUntil("resumed") { state() == PlayStateStatus.Playing }
        // Playback goes on a while (the remote's state query, sent a second after it opened, is answered).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        activity.findViewById<View>(R.id.navIcon).performClick()
        var stop: BottomSheetStopCasting? = null
        waitUntil("stop sheet") { stop = activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetStopCasting>().firstOrNull(); stop?.view != null }
        stop!!.requireView().findViewById<View>(R.id.tvStopCasting).performClick()
        waitUntil("disconnected") { !CastingHelper.isCastConnectionEnabled }
        assertFalse(tv.isConnected)
        waitUntil("media stopped on the TV") { state() == PlayStateStatus.Idle }
        assertEquals(List(6) { false }, barPieces(activity))

        // A second TV picked right after the stop stays connected once the first TV's 5 s idle wait is over, and casts.
        val tv2 = DLNAService()
        DiscoveryManager.getInstance().addDevice(ConnectableDevice("127.0.0.2", "Bedroom TV").apply { addService(tv2) })
        pickTv(activity, "Bedroom TV")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(tv2.isConnected)
        assertEquals("Bedroom TV", CastingHelper.connectedDeviceName)
        holder.thumbnail!!.performClick()
        waitUntil("media on the second TV") { state(tv2) == PlayStateStatus.Playing && CastingHelper.playingState() == 2 }

        // On its remote, a seek-bar drag, then the TV's finish report (the stand-in renderer never ends by itself): the remote closes.
        val remote = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? CastingFullScreenFragment }
        waitUntil("second remote") { remote() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
            .forEachIndexed { i, action -> remote()!!.fragmentCastingFullScreenBinding.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 40f * i, 0f, 0)) }
        ReflectionHelpers.callInstanceMethod<Any?>(tv2, "setState", ClassParameter.from(PlayStateStatus::class.java, PlayStateStatus.Finished))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(remote())
    }

    @Test
    fun castingATitleOverAnotherSavesEachOnesPositionUnderItsOwnId() {
        val me = TestSession.signUp("Caster", TestSession.newPhone())
        val watched = { id: String -> TestSession.watchedSeconds(me, id) }
        val activity = connectTv()
        val cast = { title: String ->
            homeCard(title, activity).second.thumbnail!!.performClick()
            waitUntil("$title on the TV") { state() == PlayStateStatus.Playing && AppHelper.getCastingService().getPlayingMediaMetaData()?.videoTitle == title }
            waitUntil("remote") { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is CastingFullScreenFragment }
            activity.onBackPressed()
        }
        cast("Monsoon Diaries")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(420))
        cast("Final Over")
        // Monsoon Diaries' position is saved under its own id, and none under the title that replaced it.
        waitUntil("Monsoon Diaries' position saved") { watched("v1") in 420L..425L }
        assertNull(watched("v4"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60))
        cast("Monsoon Diaries")
        waitUntil("Monsoon Diaries resumes where it was") { position() in 420_000L..430_000L }
        waitUntil("Final Over's position saved") { watched("v4") in 60L..65L }
    }
}
