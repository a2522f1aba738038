/*
 * Robolectric tests for MoviePlayerActivity. Tapping a home card's thumbnail records a start
 * intent, and the test feeds that intent to a newly built player activity. openController and
 * openPlayer wrap that path, and waitForTracks polls until the loaded stream exposes a given track
 * type. play turns off video and audio tracks and advances the fake clock in 100 ms steps until
 * ExoPlayer reports playing. Tests then click controls inside the PlayerView, read the bottom
 * sheets from the fragment manager, and check server effects through TestSession and TestBackend.
 * Tests that read track lists wait for those tracks first, and tests that advance the clock for
 * heartbeats or picture-in-picture call play first.
 */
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
import com.calnenex.TestSession
import com.google.android.exoplayer2.C
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.calnenex.player.adapter.VideoQualityAdapter
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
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

    @After
    fun closeActivities() = TestSession.closeActivities()

    @Test
    fun thumbnailOfAFreeVideoOpensTheFullScreenPlayerWithItsStream() {
        // homeCard returns the dashboard activity and the card view for the given title.
        val (activity, card) = homeCard("Monsoon Diaries")
        card.thumbnail!!.performClick()
        // The click does not launch anything under Robolectric; it only records the intent, which
        // the test reads and then passes to buildActivity itself.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MoviePlayerActivity::class.java.name, intent.component?.className)
        val player = Robolectric.buildActivity(MoviePlayerActivity::class.java, intent).setup().get()
        waitUntil("stream playing") {
            // The stream URI is checked by its HLS path for video code V1001, so the host part of
            // the test server's address does not matter.
            player.calneNexPlayer.player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/media/hls/V1001/index.m3u8")
        }
        assertEquals("Monsoon Diaries", player.calneNexPlayer.serverResponse?.title)
    }

    /** Taps the home card's thumbnail and starts the full-screen player it opens, once its stream is set. */
    private fun openPlayer(title: String): MoviePlayerActivity = openController(title).get()

    /**
     * Returning the controller instead of the activity lets callers drive the lifecycle later, as
     * in pause, stop and destroy, or userLeaving.
     */
    private fun openController(title: String): ActivityController<MoviePlayerActivity> {
        val (activity, card) = homeCard(title)
        card.thumbnail!!.performClick()
        val controller = Robolectric.buildActivity(MoviePlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // Only a non-null current media item is awaited; tracks and playback readiness are not,
        // which is why tests that need them call waitForTracks or play.
        waitUntil("stream set") { controller.get().calneNexPlayer.player.currentMediaItem != null }
        return controller
    }

    private fun waitForTracks(player: MoviePlayerActivity, type: Int) =
        waitUntil("stream tracks") { player.calneNexPlayer.player.currentTracks.containsType(type) }

    /** Robolectric has no decoders: with video and audio off, the player plays the stream's timeline as the clock runs. */
    private fun play(player: MoviePlayerActivity) {
        val exo = player.calneNexPlayer.player
        // buildUpon keeps every other selection parameter and only disables the two track types.
        exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
        // Each poll moves the fake clock 100 ms, so the player's internal loop keeps making
        // progress until it reports playing.
        waitUntil("playing") { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); exo.isPlaying }
    }

    /**
     * Controls are looked up inside the PlayerView's own hierarchy, not the activity's root view.
     */
    private fun control(player: MoviePlayerActivity, id: Int) = player.calneNexPlayer.playerView.findViewById<View>(id)

    @Test
    fun closeButtonLeavesThePlayer() {
        val player = openPlayer("Monsoon Diaries")
        control(player, R.id.btn_close).performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun qualityControlOpensTheQualitySheetWithTheStreamsQualities() {
        val player = openPlayer("Monsoon Diaries")
        waitForTracks(player, C.TRACK_TYPE_VIDEO)
        // In this player the view with id tv_resume opens the quality settings sheet.
        control(player, R.id.tv_resume).performClick()
        waitUntil("quality sheet") {
            // A sheet whose view is still null has not been created yet, so the wait holds until
            // it is on screen.
            player.supportFragmentManager.fragments.filterIsInstance<VideoQualitySettingsBottomSheet>().any { it.view != null }
        }
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<VideoQualitySettingsBottomSheet>().first()
        val rows = (sheet.bottomSheetSettingsBinding.settingsList.adapter as VideoQualityAdapter).selections
        // Robolectric has no video decoder, so each quality is also marked unsupported.
        assertEquals(listOf("720p", "480p", "Auto"), rows.map { it?.qualityName?.substringBefore(" ") })
    }

    @Test
    fun languageControlOpensTheAudioAndSubtitleSheet() {
        val player = openPlayer("Monsoon Diaries")
        // The view with id tv_skip opens the audio and subtitle sheet.
        control(player, R.id.tv_skip).performClick()
        waitUntil("audio and subtitle sheet") {
            player.supportFragmentManager.fragments.filterIsInstance<AudioSubtitleBottomSheet>().any { it.view != null }
        }
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<AudioSubtitleBottomSheet>().first()
        assertEquals(View.VISIBLE, sheet.bottomSheetAudioSubTitleBinding.audioList.visibility)
    }

    @Test
    fun languageControlListsTheStreamsSubtitles() {
        val player = openPlayer("Monsoon Diaries")
        // Text tracks must be known before the sheet opens, or the subtitle list would be built
        // without them.
        waitForTracks(player, C.TRACK_TYPE_TEXT)
        control(player, R.id.tv_skip).performClick()
        var sheet: AudioSubtitleBottomSheet? = null
        waitUntil("audio and subtitle sheet") {
            sheet = player.supportFragmentManager.fragments.filterIsInstance<AudioSubtitleBottomSheet>().firstOrNull { it.view != null }
            sheet != null
        }
        val list = sheet!!.bottomSheetAudioSubTitleBinding.subtitleList
        assertEquals(View.VISIBLE, list.visibility)
        // The list starts with an Off entry, followed by one entry per subtitle track in the
        // stream.
        assertEquals(listOf("Off", "Bengali"), (list.adapter as VideoQualityAdapter).selections.map { it?.qualityName })
    }

    @Test
    fun watchingCountsTheViewSendsHeartbeatsAndPostsTheWatchedTimeOnClose() {
        val me = TestSession.signUp("Viewer", TestSession.newPhone())
        // View count and watched seconds are read from the server each time the lambdas run, so
        // every wait below polls live values.
        val views = { TestSession.call("GET", "mediaview/api/v1/media-details/fetch/V1001").getAsJsonObject("response").get("view_count").asInt }
        val watched = { TestSession.watchedSeconds(me, "v1") }
        val before = views()
        val controller = openController("Monsoon Diaries")
        // Opening the player must raise the server view count by exactly one.
        waitUntil("view counted") { views() == before + 1 }
        play(controller.get())
        // After 65 s of fake playback, at least one heartbeat has to have recorded 60 s or more.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65))
        waitUntil("heartbeat") { (watched() ?: 0) >= 60 }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20))
        // The two clock advances add up to 65 + 20 = 85 s, so the position has to reach 85 000 ms.
        waitUntil("position") { controller.get().calneNexPlayer.currentPosition >= 85_000 }
        // Pausing, stopping and destroying the activity has to post the final watched time, which
        // must then be 85 s or more.
        controller.pause().stop().destroy()
        waitUntil("watched time posted") { (watched() ?: 0) >= 85 }
    }

    @Test
    fun leavingWhilePlayingEntersPictureInPictureWithAPlayPauseAction() {
        val controller = openController("Monsoon Diaries")
        val player = controller.get()
        play(player)
        // userLeaving simulates the user leaving the app, which must put a playing player into
        // picture-in-picture.
        controller.userLeaving()
        assertTrue(player.isInPictureInPictureMode)
        assertEquals("Pause", player.pipParams!!.actions.single().title)
        // Sending the single action's pending intent pauses playback, after which the same action
        // is relabelled Play.
        player.pipParams!!.actions.single().actionIntent.send()
        waitUntil("paused from the window") { !player.calneNexPlayer.player.playWhenReady }
        assertEquals("Play", player.pipParams!!.actions.single().title)
    }

    @Test
    fun fullScreenControlsSeekTenSecondsAndPause() {
        val player = openPlayer("Monsoon Diaries")
        waitForTracks(player, C.TRACK_TYPE_VIDEO)
        control(player, R.id.exo_ffwd).performClick()
        // Fast-forward has to move the position by at least 10 000 ms, and rewind then has to
        // bring it back below that.
        waitUntil("forward 10 s") { player.calneNexPlayer.currentPosition >= 10_000 }
        control(player, R.id.exo_rew).performClick()
        waitUntil("back 10 s") { player.calneNexPlayer.currentPosition < 10_000 }
        control(player, R.id.exo_play_pause).performClick()
        waitUntil("paused") { !player.calneNexPlayer.player.playWhenReady }
    }

    @Test
    fun callToActionShowsAtItsTimeAndOpensItsLink() {
        // This title's stream carries a call to action and a lead form, which the two tests below
        // rely on.
        val player = openPlayer("Final Over")
        val bar = player.moviePlayerBinding.bottomLayout
        waitUntil("call to action shown") { bar.visibility == View.VISIBLE }
        assertEquals("See scorecard", player.moviePlayerBinding.currentTimeText.text.toString())
        bar.performClick()
        assertEquals(Uri.parse("https://stadium.example/scorecard"), shadowOf(player).nextStartedActivity.data)
        // Six seconds of main-looper time must hide the call-to-action bar again after it has been
        // shown and clicked.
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
        // Clicking skip_form_layout submits the typed name and email; the lead must reach the
        // server tagged with media id ci2, and the form must then hide.
        form.findViewById<View>(R.id.skip_form_layout).performClick()
        waitUntil("lead saved") {
            TestBackend.server.leads().any { it.get("name")?.asString == "Asha" && it.get("email")?.asString == "asha@example.com" && it.get("master_details_id")?.asString == "ci2" }
        }
        assertEquals(View.GONE, form.visibility)
    }
}
