/*
 * A Robolectric test of downloading a title from its detail page. It signs up, opens the title
 * from a home card, and takes the download row of the more sheet. It picks the second quality and
 * then checks what the offline download table stores, including the link sealed with the refresh
 * token. pause() advances the main looper by 3 s before each tap.
 */
package com.calnenex.videodetailpage.offlinedownload

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.helper.DatabaseHelper
import com.calnenex.home.view.DashboardActivity
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.manager.DownloadUtil
import com.calnenex.videodetailpage.offlinedownload.view.QualitySelectionBottomSheet
import com.calnenex.videodetailpage.view.MoreButtonBottomSheet
import com.calnenex.videodetailpage.view.VideoDetailFragment
import com.calnenex.views.encription.AESEncryption
import com.calnenex.videodetailpage.freshApp
import com.calnenex.videodetailpage.homeCard
import com.calnenex.videodetailpage.views
import com.calnenex.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineDownloadJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun closeActivities() = TestSession.closeActivities()

    /** Lets the screens' double-tap guards (up to 2 s) pass before the next tap. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /**
     * Unlike the view-checking searches below, this takes the first VideoDetailFragment at all,
     * and the wait keeps it in page.
     */
    private fun openDetail(title: String): Pair<DashboardActivity, VideoDetailFragment> {
        val (activity, holder) = homeCard(title)
        holder.itemView.performClick()
        var page: VideoDetailFragment? = null
        waitUntil("detail page") { page = activity.supportFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().firstOrNull(); page?.videoResponse?.title == title }
        return activity to page!!
    }

    @Test
    fun downloadPicksAQualityStoresTheSealedLinkAndQueuesIt() {
        freshApp()
        TestSession.signUp("Offline Viewer", TestSession.newPhone())
        val (activity, page) = openDetail("Monsoon Diaries")
        // Two quality rows are awaited so that position 1 exists later.
        waitUntil("qualities") { page.offlineDownloadQualities.size == 2 }
        pause()
        page.binding.downloadIcon.performClick()
        var more: MoreButtonBottomSheet? = null
        waitUntil("more sheet") { more = activity.supportFragmentManager.fragments.filterIsInstance<MoreButtonBottomSheet>().firstOrNull { it.view != null }; more != null }
        val row = more!!.requireView().findViewById<View>(R.id.view_ed)
        assertEquals(View.VISIBLE, row.visibility)
        pause()
        row.performClick()
        var sheet: QualitySelectionBottomSheet? = null
        waitUntil("quality sheet") { sheet = activity.supportFragmentManager.fragments.filterIsInstance<QualitySelectionBottomSheet>().firstOrNull { it.view != null }; sheet != null }
        val list = views(sheet!!.requireView()).filterIsInstance<RecyclerView>().first()
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is the second quality, which the stored fields below show as 720p and HD.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.root).performClick()
        sheet!!.requireView().findViewById<View>(R.id.tv_done).performClick()

        // The token is read after sign-up; it is both stored in videoUrl and part of the key.
        val token = DatabaseHelper.getRefreshToken()!!
        waitUntil("download stored") { OfflineDownloadDbHelper.getDownloadById("v1") != null }
        val stored = OfflineDownloadDbHelper.getDownloadById("v1")!!
        assertEquals("720p", stored.mimeType)
        // Each field holds what its OFFLINE_DOWNLOAD column names.
        assertEquals(listOf("monsoon-diaries", "V1001", "Monsoon Diaries", token, "HD", "River Films", "river-films", "1"),
            listOf(stored.userId, stored.videoTitle, stored.thumbnailUrl, stored.videoUrl, stored.channelId, stored.licenseUrl, stored.audioPath, stored.language))
        // The key is "vidvault_", then the stored userId field, "_gskey_" and the refresh token;
        // decrypting filePath with it must give the HLS link at resolution 2.
        val link = AESEncryption.decrypt("vidvault_" + stored.userId + "_gskey_" + token, stored.filePath)
        assertTrue(link, link.endsWith("/media/hls/V1001/index.m3u8?resolution=2"))
        // The tracker must have been given a dialog helper, which shows that the download was
        // handed on after being stored.
        assertNotNull(DownloadUtil.getDownloadTracker(activity)!!.startDialogHelper)
    }
}
