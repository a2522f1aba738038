package com.calnenex.player

import android.content.Intent
import android.view.View
import android.net.Uri
import android.widget.TextView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.home.view.DashboardActivity
import com.calnenex.splash.SplashScreenActivity
import com.calnenex.TestSession.freshApp
import com.calnenex.videodetailpage.homeCard
import com.calnenex.waitUntil
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.calnenex.player.adapter.VideoQualityAdapter
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    @Before
    fun fresh() = freshApp()

    @Test
    fun thumbnailOfAFreeVideoOpensTheFullScreenPlayerWithItsStream() {
        val (activity, card) = homeCard("Monsoon Diaries")
        card.thumbnail!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MoviePlayerActivity::class.java.name, intent.component?.className)
        val player = Robolectric.buildActivity(MoviePlayerActivity::class.java, intent).setup().get()
        waitUntil("stream playing") {
            player.calneNexPlayer.player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/media/hls/V1001/index.m3u8")
        }
        assertEquals("Monsoon Diaries", player.calneNexPlayer.serverResponse?.title)
    }

    /** Taps the home card's thumbnail and starts the full-screen player it opens, once its stream is set. */
    private fun openPlayer(title: String): MoviePlayerActivity {
        val (activity, card) = homeCard(title)
        card.thumbnail!!.performClick()
        val player = Robolectric.buildActivity(MoviePlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil("stream set") { player.calneNexPlayer.player.currentMediaItem != null }
        return player
    }

    private fun control(player: MoviePlayerActivity, id: Int) = player.calneNexPlayer.playerView.findViewById<View>(id)

    @Test
    fun closeButtonLeavesThePlayer() {
        val player = openPlayer("Monsoon Diaries")
        control(player, R.id.btn_close).performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun qualityControlOpensTheQualitySheetWithItsAutoRow() {
        val player = openPlayer("Monsoon Diaries")
        control(player, R.id.tv_resume).performClick()
        waitUntil("quality sheet") {
            player.supportFragmentManager.fragments.filterIsInstance<VideoQualitySettingsBottomSheet>().any { it.view != null }
        }
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<VideoQualitySettingsBottomSheet>().first()
        val rows = (sheet.bottomSheetSettingsBinding.settingsList.adapter as VideoQualityAdapter).selections
        assertEquals(listOf("Auto"), rows.map { it?.qualityName })
    }

    @Test
    fun languageControlOpensTheAudioAndSubtitleSheet() {
        val player = openPlayer("Monsoon Diaries")
        control(player, R.id.tv_skip).performClick()
        waitUntil("audio and subtitle sheet") {
            player.supportFragmentManager.fragments.filterIsInstance<AudioSubtitleBottomSheet>().any { it.view != null }
        }
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<AudioSubtitleBottomSheet>().first()
        assertEquals(View.VISIBLE, sheet.bottomSheetAudioSubTitleBinding.audioList.visibility)
    }

    @Test
    fun callToActionShowsAtItsTimeAndOpensItsLink() {
        val player = openPlayer("Final Over")
        val bar = player.moviePlayerBinding.bottomLayout
        waitUntil("call to action shown") { bar.visibility == View.VISIBLE }
        assertEquals("See scorecard", player.moviePlayerBinding.currentTimeText.text.toString())
        bar.performClick()
        assertEquals(Uri.parse("https://stadium.example/scorecard"), shadowOf(player).nextStartedActivity.data)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun leadFormSendsTheTypedDetailsToTheServer() {
        val player = openPlayer("Final Over")
        val form = player.moviePlayerBinding.annotationForm.root
        waitUntil("lead form shown") { form.visibility == View.VISIBLE }
        form.findViewById<TextView>(R.id.et_name).text = "Asha"
        form.findViewById<TextView>(R.id.et_email).text = "asha@example.com"
        form.findViewById<View>(R.id.skip_form_layout).performClick()
        waitUntil("lead saved") {
            TestBackend.server.leads().any { it.get("name")?.asString == "Asha" && it.get("email")?.asString == "asha@example.com" && it.get("master_details_id")?.asString == "ci2" }
        }
        assertEquals(View.GONE, form.visibility)
    }
}
