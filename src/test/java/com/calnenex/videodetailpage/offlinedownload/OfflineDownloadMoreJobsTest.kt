package com.calnenex.videodetailpage.offlinedownload

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.bottomsheet.view.OfflineDownloadRestrictionBottomSheet
import com.calnenex.bottomsheet.view.RemoveBottomSheet
import com.calnenex.database.AppDatabase
import com.calnenex.database.entity.OfflineDownloadDetails
import com.calnenex.databinding.BottomSheetDownloadOptionBinding
import com.calnenex.databinding.BottomSheetOfflineDownloadRestrictionBinding
import com.calnenex.helper.DatabaseHelper
import com.calnenex.home.view.DashboardActivity
import com.calnenex.player.MoviePlayerActivity
import com.calnenex.profile.view.ProfileMyDownloadsFragment
import com.calnenex.profile.viewholder.ProfileOfflineDownloadHolder
import com.calnenex.subscription.view.SubscriptionBottomSheet
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.view.DownloadOptionBottomSheet
import com.calnenex.videodetailpage.offlinedownload.view.QualitySelectionBottomSheet
import com.calnenex.videodetailpage.view.MoreButtonBottomSheet
import com.calnenex.videodetailpage.view.VideoDetailFragment
import com.calnenex.videodetailpage.homeCard
import com.calnenex.videodetailpage.views
import com.calnenex.waitUntil
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.offline.Download
import com.calnenex.videodetailpage.offlinedownload.manager.DownloadUtil
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineVideoDownloadService
import com.calnenex.views.encription.AESEncryption
import com.calnenex.casting.manager.NotificationActionController
import androidx.test.core.app.ApplicationProvider
import android.app.Notification
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.time.Duration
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** D2-D6: the download button of a video page as the stored download and the plan decide, and the running download. */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadMoreJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    /**
     * Online as a device is: its network validated, which downloads wait for. Set before any test reaches the
     * download manager, which lives on from test to test and watches the network of the test that made it.
     */
    @Before
    fun fresh() {
        TestSession.freshApp()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val capabilities = connectivity.getNetworkCapabilities(network)!!.also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    private inline fun <reified T : Fragment> shown(activity: DashboardActivity): T {
        var f: T? = null
        waitUntil(T::class.java.simpleName) { f = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }; f != null }
        return f!!
    }

    /** A download of Monsoon Diaries at HD stored as the download flow stores it, at state [progress], with the link the stand-in seals for [user]. */
    private fun stored(progress: Int, user: String) = AppDatabase.getInstance().getOfflineDownloadDao().insertDownload(OfflineDownloadDetails().apply {
        videoId = "v1"; userId = "monsoon-diaries"; videoTitle = "V1001"; thumbnailUrl = "Monsoon Diaries"
        videoUrl = DatabaseHelper.getRefreshToken().toString(); licenseUrl = "River Films"; audioPath = "river-films"
        channelId = "HD"; mimeType = "720p"; language = "1"; this.progress = progress
        filePath = TestSession.call("GET", "mediaview/api/v1/download/v1?domain_type=2&resolution=2", bearer = user)
            .getAsJsonObject("response").get("signedKey").asString
    })

    /** Home ([on]) → the card titled [title] → its page → download button → the sheet's download row. */
    private fun tapDownload(title: String, on: DashboardActivity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get(), loaded: (VideoDetailFragment) -> Boolean = { true }): DashboardActivity {
        val (activity, holder) = homeCard(title, on)
        holder.itemView.performClick()
        var page: VideoDetailFragment? = null
        waitUntil("detail page") { page = activity.supportFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().firstOrNull(); page?.videoResponse?.title == title }
        waitUntil("qualities") { page!!.offlineDownloadQualities.isNotEmpty() && loaded(page!!) }
        return activity.also { downloadRow(it, page!!) }
    }

    /** The open [page]'s download button → the sheet's download row. */
    private fun downloadRow(activity: DashboardActivity, page: VideoDetailFragment) {
        pause()
        page.binding.downloadIcon.performClick()
        val more = shown<MoreButtonBottomSheet>(activity)
        pause()
        more.requireView().findViewById<View>(R.id.view_ed).performClick()
    }

    /** The quality sheet → its row [row] → Done. */
    private fun pickQuality(activity: DashboardActivity, row: Int) {
        val sheet = shown<QualitySelectionBottomSheet>(activity)
        val list = views(sheet.requireView()).filterIsInstance<RecyclerView>().first()
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.root).performClick()
        sheet.requireView().findViewById<View>(R.id.tv_done).performClick()
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The app's download service, run as the system runs it: made on the first intent the app sends it. */
    private var service: ServiceController<OfflineVideoDownloadService>? = null

    /**
     * A service left attached would keep the next test's from starting, and so would a download manager left
     * mid-task (its first task is made when a test first reaches it): Robolectric drops its thread's queue after each test.
     */
    @After
    fun stopService() {
        TestSession.closeActivities()
        ShadowLooper.getAllLoopers().filter { it.thread.name == "ExoPlayer:DownloadManager" && shadowOf(it).isPaused }.forEach { shadowOf(it).unPause() }
        waitUntil("download manager settled") { DownloadUtil.downloadManager?.let { it.isInitialized && it.isIdle } ?: true }
        service?.destroy()
    }

    /** Hands the intents that the app sent to its download service to the service; true if there were any. */
    private fun runService(): Boolean = generateSequence { shadowOf(app).nextStartedService }
        .filter { it.component?.className == OfflineVideoDownloadService::class.java.name }.toList()
        .onEach { (service ?: Robolectric.buildService(OfflineVideoDownloadService::class.java).create().also { s -> service = s }).withIntent(it).startCommand(0, 1) }
        .isNotEmpty()

    /** The download manager's own thread; held, it makes no state change, so a running download stays running until let go. */
    private fun managerThread() = shadowOf(ShadowLooper.getAllLoopers().first { it.thread.name == "ExoPlayer:DownloadManager" })

    /** The download's key as the app makes it: the link sealed in its row. */
    private fun key(row: OfflineDownloadDetails) = AESEncryption.decrypt("vidvault_" + row.userId + "_gskey_" + DatabaseHelper.getRefreshToken(), row.filePath)

    /** Monsoon Diaries downloaded from its page at the quality sheet's row [row], held running; returns the activity and the download's key. */
    private fun downloadFromPage(row: Int): Pair<DashboardActivity, String> {
        val activity = tapDownload("Monsoon Diaries")
        pickQuality(activity, row)
        waitUntil("download added") { runService() }
        managerThread().pause()
        waitUntil("download running") { OfflineDownloadDbHelper.getDownloadById("v1")?.progress == Download.STATE_DOWNLOADING }
        val key = key(OfflineDownloadDbHelper.getDownloadById("v1")!!)
        assertEquals(Download.STATE_DOWNLOADING, DownloadUtil.downloadManager!!.downloadIndex.getDownload(key)?.state)
        return activity to key
    }

    @Test
    fun downloadReservedForPlansOffersTheChannelsPlans() {
        TestSession.signUp("Upsell Viewer", TestSession.newPhone())
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val activity = tapDownload("Final Over", controller.get()) { it.videoResponse?.subscriptionOfflineDownloads == true }
        val sheet = shown<OfflineDownloadRestrictionBottomSheet>(activity)
        assertEquals(listOf(R.string.download_restriction_message, R.string.see_plans).map { activity.getString(it) },
            listOf(R.id.message_text, R.id.okText).map { sheet.requireView().findViewById<TextView>(it).text.toString() })
        DataBindingUtil.getBinding<BottomSheetOfflineDownloadRestrictionBinding>(sheet.requireView())!!.okText.performClick()
        val plans = shown<SubscriptionBottomSheet>(activity)
        assertEquals("ch2", plans.requireArguments().getString("CHANNEL_ID"))
        assertNull(OfflineDownloadDbHelper.getDownloadById("v4"))
        // Recreated by the system (a rotation) while it shows, the plan sheet closes instead of crashing the app.
        val again = controller.recreate().get()
        pause()
        assertTrue(again.supportFragmentManager.fragments.none { it is SubscriptionBottomSheet })
    }

    @Test
    fun runningDownloadShowsItsQualityAndPauses() {
        stored(2, TestSession.signUp("Pause Viewer", TestSession.newPhone()))
        val activity = tapDownload("Monsoon Diaries")
        val b = DataBindingUtil.getBinding<BottomSheetDownloadOptionBinding>(shown<DownloadOptionBottomSheet>(activity).requireView())!!
        assertEquals(View.VISIBLE, b.container.visibility)
        assertEquals("Download quality: HD", b.subtitleText.text.toString())
        b.actionText.performClick()
        val started = generateSequence { shadowOf(activity.application).nextStartedService }.map { it.action }.toList()
        assertTrue(started.toString(), DownloadService.ACTION_PAUSE_DOWNLOADS in started)
        assertEquals(activity.getString(R.string.download_paused), ShadowToast.getTextOfLatestToast())
    }

    /** My downloads, as a downloaded title's download button opens it, with its one row laid out. */
    private fun downloadsRow(activity: DashboardActivity): ProfileOfflineDownloadHolder {
        val downloads = shown<ProfileMyDownloadsFragment>(activity)
        pause() // list screens start loading 400 ms after their views are made
        waitUntil("download row") { runCatching { downloads.adapter.itemCount }.getOrDefault(0) == 1 }
        val rv = downloads.binding.recyclerView
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        return rv.findViewHolderForAdapterPosition(0) as ProfileOfflineDownloadHolder
    }

    @Test
    fun downloadedVideoOpensFromDownloadsInThePlayer() {
        stored(3, TestSession.signUp("Offline Watcher", TestSession.newPhone()))
        val activity = tapDownload("Monsoon Diaries")
        val row = downloadsRow(activity)
        assertEquals("Monsoon Diaries", row.title!!.text.toString())
        assertEquals("Downloaded from River Films", row.subtitle!!.text.toString())
        row.container.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MoviePlayerActivity::class.java.name, intent.component?.className)
        assertEquals("V1001", intent.getStringExtra("video_code"))
        // The player plays the stored copy: the sealed link, opened with its key, not the online stream.
        val player = Robolectric.buildActivity(MoviePlayerActivity::class.java, intent).setup().get()
        waitUntil("stored copy set") { player.calneNexPlayer.player.currentMediaItem != null }
        assertTrue(player.calneNexPlayer.player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/hls/V1001/index.m3u8?resolution=2"))
    }

    @Test
    fun aDownloadsRowAsksToRemoveItInWords() {
        stored(3, TestSession.signUp("Tidy Viewer", TestSession.newPhone()))
        val activity = tapDownload("Monsoon Diaries")
        downloadsRow(activity).icon.performClick()
        val sheet = shown<RemoveBottomSheet>(activity)
        assertEquals(activity.getString(R.string.remove_download), sheet.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
        sheet.requireView().performClick()
        waitUntil("sheet closed") { sheet.view == null }
    }

    @Test
    fun runningDownloadsNotificationShowsTheTitleAndCancelsIt() {
        TestSession.signUp("Cancel Viewer", TestSession.newPhone())
        val (_, key) = downloadFromPage(0)
        val notification = shadowOf(service!!.get()).lastForegroundNotification
        assertEquals("Monsoon Diaries", notification.extras.getString(Notification.EXTRA_TITLE))
        val cancel = notification.actions.single()
        assertEquals("Cancel", cancel.title.toString())
        // Tapping it delivers its intent to the receiver it names.
        val tapped = shadowOf(cancel.actionIntent).savedIntent
        assertEquals(NotificationActionController::class.java.name, tapped.component?.className)
        NotificationActionController().onReceive(app, tapped)
        waitUntil("removal sent") { runService() }
        managerThread().unPause()
        waitUntil("download removed") { DownloadUtil.downloadManager!!.downloadIndex.getDownload(key) == null }
        pause()
        assertNull(OfflineDownloadDbHelper.getDownloadById("v1"))
    }

    @Test
    fun runningDownloadChangesItsQualityFromItsPage() {
        TestSession.signUp("Quality Viewer", TestSession.newPhone())
        val (activity, standard) = downloadFromPage(0)
        val page = shown<VideoDetailFragment>(activity)
        downloadRow(activity, page)
        val option = DataBindingUtil.getBinding<BottomSheetDownloadOptionBinding>(shown<DownloadOptionBottomSheet>(activity).requireView())!!
        assertEquals("Download quality: Standard", option.subtitleText.text.toString())
        option.container.performClick()
        pickQuality(activity, 1)
        waitUntil("old download's removal sent") { runService() }
        managerThread().unPause()
        waitUntil("new download added") { runService() }
        val index = DownloadUtil.downloadManager!!.downloadIndex
        waitUntil("old download removed, new one done") { index.getDownload(standard) == null && OfflineDownloadDbHelper.getDownloadById("v1")?.progress == Download.STATE_COMPLETED }
        val row = OfflineDownloadDbHelper.getAllDownloads().single()
        assertEquals("HD", row.channelId)
        assertEquals(Download.STATE_COMPLETED, index.getDownload(key(row))?.state)
        assertFalse(page.progressLoader!!.isShowing)
    }
}
