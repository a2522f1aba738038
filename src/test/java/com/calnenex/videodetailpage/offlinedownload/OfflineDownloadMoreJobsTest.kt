package com.calnenex.videodetailpage.offlinedownload

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.bottomsheet.view.OfflineDownloadRestrictionBottomSheet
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
import com.calnenex.videodetailpage.view.MoreButtonBottomSheet
import com.calnenex.videodetailpage.view.VideoDetailFragment
import com.calnenex.videodetailpage.homeCard
import com.calnenex.videodetailpage.views
import com.calnenex.waitUntil
import com.google.android.exoplayer2.offline.DownloadService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** D2, D3, D5: the download button of a video page as the stored download and the plan decide. */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadMoreJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    @Before
    fun fresh() = TestSession.freshApp()

    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    private inline fun <reified T : Fragment> shown(activity: DashboardActivity): T {
        var f: T? = null
        waitUntil(T::class.java.simpleName) { f = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }; f != null }
        return f!!
    }

    /** A download of Monsoon Diaries stored as the download flow stores it, at state [progress]. */
    private fun stored(progress: Int) = AppDatabase.getInstance().getOfflineDownloadDao().insertDownload(OfflineDownloadDetails().apply {
        videoId = "v1"; userId = DatabaseHelper.getRefreshToken().toString(); videoTitle = "V1001"; thumbnailUrl = "Monsoon Diaries"
        audioPath = "river-films"; channelId = "720p"; this.progress = progress
    })

    /** Home → the card titled [title] → its page → download button → the sheet's download row. */
    private fun tapDownload(title: String, loaded: (VideoDetailFragment) -> Boolean = { true }): DashboardActivity {
        val (activity, holder) = homeCard(title)
        holder.itemView.performClick()
        var page: VideoDetailFragment? = null
        waitUntil("detail page") { page = activity.supportFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().firstOrNull(); page?.videoResponse?.title == title }
        waitUntil("qualities") { page!!.offlineDownloadQualities.isNotEmpty() && loaded(page!!) }
        pause()
        page!!.binding.downloadIcon.performClick()
        val more = shown<MoreButtonBottomSheet>(activity)
        pause()
        more.requireView().findViewById<View>(R.id.view_ed).performClick()
        return activity
    }

    @Test
    fun downloadReservedForPlansOffersTheChannelsPlans() {
        TestSession.signUp("Upsell Viewer", TestSession.newPhone())
        val activity = tapDownload("Final Over") { it.videoResponse?.subscriptionOfflineDownloads == true }
        val sheet = shown<OfflineDownloadRestrictionBottomSheet>(activity)
        DataBindingUtil.getBinding<BottomSheetOfflineDownloadRestrictionBinding>(sheet.requireView())!!.okText.performClick()
        val plans = shown<SubscriptionBottomSheet>(activity)
        assertEquals("ch2", plans.requireArguments().getString("CHANNEL_ID"))
        assertNull(OfflineDownloadDbHelper.getDownloadById("v4"))
    }

    @Test
    fun runningDownloadShowsItsQualityAndPauses() {
        TestSession.signUp("Pause Viewer", TestSession.newPhone())
        stored(2)
        val activity = tapDownload("Monsoon Diaries")
        val b = DataBindingUtil.getBinding<BottomSheetDownloadOptionBinding>(shown<DownloadOptionBottomSheet>(activity).requireView())!!
        assertEquals(View.VISIBLE, b.container.visibility)
        assertTrue(b.subtitleText.text.toString(), b.subtitleText.text.endsWith("720p"))
        b.actionText.performClick()
        val started = generateSequence { shadowOf(activity.application).nextStartedService }.map { it.action }.toList()
        assertTrue(started.toString(), DownloadService.ACTION_PAUSE_DOWNLOADS in started)
        assertEquals(activity.getString(R.string.download_paused), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadedVideoOpensFromDownloadsInThePlayer() {
        TestSession.signUp("Offline Watcher", TestSession.newPhone())
        stored(3)
        val activity = tapDownload("Monsoon Diaries")
        val downloads = shown<ProfileMyDownloadsFragment>(activity)
        pause() // list screens start loading 400 ms after their views are made
        waitUntil("download row") { runCatching { downloads.adapter.itemCount }.getOrDefault(0) == 1 }
        val rv = downloads.binding.recyclerView
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        (rv.findViewHolderForAdapterPosition(0) as ProfileOfflineDownloadHolder).container.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MoviePlayerActivity::class.java.name, intent.component?.className)
        assertEquals("V1001", intent.getStringExtra("video_code"))
    }
}
