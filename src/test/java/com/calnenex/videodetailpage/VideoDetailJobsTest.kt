/*
 * Drives the dashboard's video detail page end to end under Robolectric against the test backend.
 * Each test starts from freshApp, opens a page from its home card, a deep link or a related card,
 * acts on it by clicks, and checks both its views and what the backend reports through
 * TestSession.call. Top-level helpers walk view and fragment trees and lay out a home card so it
 * can be clicked; the class keeps the dashboard under test in activity, which openDetail, openLink
 * and some tests set and which shown() searches. After each test the looper runs three more
 * seconds before activities close, so transitions do not leak into the next test.
 */
package com.calnenex.videodetailpage

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.bottomsheet.view.ScreenRestrictionBottomSheet
import com.calnenex.database.AppDatabase
import com.calnenex.enum_.PlayerType
import com.calnenex.home.adapter.VideoAdapter
import com.calnenex.home.view.DashboardActivity
import com.calnenex.home.view.HomeFragment
import com.calnenex.home.viewholder.VideoHolder
import com.calnenex.videodetailpage.adapter.VideoRelatedAdapter
import com.calnenex.login.view.LoginActivity
import com.calnenex.pagenotfound.view.PageNotFoundFragment
import com.calnenex.player.VideoCtaAnnotationBottomSheet
import com.calnenex.player.VideoFormAnnotationBottomSheet
import com.calnenex.helper.BroadCastHelper
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.google.gson.Gson
import com.calnenex.player.MoviePlayerActivity
import com.calnenex.report.view.ReportBottomSheet
import com.calnenex.splash.SplashScreenActivity
import com.calnenex.videodetailpage.view.EditCommentBottomSheet
import com.calnenex.videodetailpage.view.MoreButtonBottomSheet
import com.calnenex.videodetailpage.view.VideoDetailCommentsFragment
import com.calnenex.videodetailpage.view.VideoDetailFragment
import com.calnenex.videodetailpage.view.VideoDetailRelatedFragment
import com.calnenex.stepUntil
import com.calnenex.waitUntil
import java.util.concurrent.TimeUnit
import io.socket.client.IO
import java.net.URI
import org.json.JSONObject
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A signed-out app at a device-like clock, with Firebase started as Android starts the manifest's FirebaseInitProvider. */
fun freshApp() {
    // An app crash (e.g. an uncaught coroutine exception) fails the running test instead of Mixpanel's handler ending the JVM.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
    // Clears any link an earlier test set through openLink, so the next dashboard opens home
    // instead of routing to that link.
    SplashScreenActivity.deepLinkUrl = ""
    // Removing stored users signs the app out; each test then starts as a guest unless it signs
    // up.
    AppDatabase.getInstance().getUserDetailsDao().clearUsers()
    // Navigation is throttled against elapsedRealtime, which a device has far past zero.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
    // Sets the provider up only when no FirebaseApp exists yet, since all tests share one process
    // and the default app must not be initialised twice.
    if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.calnenex.firebaseinitprovider")
    }
}

/**
 * Lazily yields v and then every descendant, depth first with each parent before its children.
 */
fun views(v: View): Sequence<View> = sequence {
    yield(v)
    if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
}

/** Every fragment under [fm], child fragments included. */
fun allFragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
    fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** Starts the dashboard and finds its home-feed card titled [title], laid out so its views can be tapped. */
fun homeCard(title: String, activity: DashboardActivity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()): Pair<DashboardActivity, VideoHolder> {
    var holder: VideoHolder? = null
    waitUntil("home card $title") {
        // Searches every RecyclerView in the window; the first whose VideoAdapter list holds the
        // title wins.
        holder = views(activity.window.decorView).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { rv ->
            val pos = (rv.adapter as? VideoAdapter)?.homePageVideoList?.indexOfFirst { it.title == title } ?: -1
            if (pos < 0) null else {
                // Scrolling alone binds nothing in a test; measuring with 0 specs (unspecified)
                // and laying out 1080 x 20000 px makes the row at pos exist, or
                // findViewHolderForAdapterPosition returns null.
                rv.scrollToPosition(pos); rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
                rv.findViewHolderForAdapterPosition(pos) as? VideoHolder
            }
        }
        // Keeps polling until a row for the title is bound, as the feed arrives from the backend
        // after setup.
        holder != null
    }
    return activity to holder!!
}

@RunWith(RobolectricTestRunner::class)
class VideoDetailJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    /**
     * Set by openDetail, openLink and the tests that build their own dashboard; shown() reads it,
     * so it must be set first.
     */
    private lateinit var activity: DashboardActivity

    @Before
    fun fresh() = freshApp()

    /** Lets the test's fragment transitions end within this test, then closes its activities, before the next test's app starts. */
    @After
    fun settle() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        TestSession.closeActivities()
    }

    /**
     * Because allFragments lists each parent before its children, the outermost matching fragment
     * is returned; null when none is attached.
     */
    private inline fun <reified T : Fragment> shown(): T? = allFragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull()

    /** Taps the home-feed card (as the user does) on [on] and waits for the detail page of [title]. */
    private fun openDetail(title: String = "Monsoon Diaries", on: DashboardActivity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()): VideoDetailFragment {
        // The default argument builds a new dashboard on each call, so a test that opens a detail
        // page twice works on two dashboards.
        val (dashboard, card) = homeCard(title, on)
        // Later shown() calls search this dashboard, not any earlier one.
        activity = dashboard
        card.itemView.performClick()
        // Waits for a page bound to this title; a detail page still showing another title does not
        // satisfy it.
        waitUntil("detail page") { shown<VideoDetailFragment>()?.videoResponse?.title == title }
        return shown()!!
    }

    /**
     * The response object of V1001's details as seen by the given user; the tests read
     * comment_count, shares and is_reported from it.
     */
    private fun details(userId: String?) =
        TestSession.call("GET", "mediaview/api/v1/media-details/fetch/V1001", bearer = userId).getAsJsonObject("response")

    /**
     * Ids of the user's items at path, in server order, e.g. "v1" once a like of the first title
     * is stored.
     */
    private fun myIds(path: String, userId: String) = TestSession.call("GET", path, bearer = userId)
        .getAsJsonObject("response").getAsJsonArray("data").map { it.asJsonObject.get("_id").asString }

    @Test
    fun homeCardOpensDetailWithTitleCountsAndTabs() {
        val page = openDetail()
        waitUntil("title shown") { page.binding.tvVideoTitle.text.toString() == "Monsoon Diaries" }
        assertEquals("Monsoon Diaries", page.binding.tvToolbarVideoName.text.toString())
        val tabs = page.binding.tabLayout
        // The detail page's tabs are Reviews then Related, in that order.
        assertEquals(listOf("Reviews", "Related"), (0 until 2).map { tabs.getTabAt(it)?.text.toString() })
    }

    @Test
    fun backFromTheVideoPageShowsHomeWithItsBar() {
        openDetail()
        val bar = activity.dashboardBinding.bottomNavigation
        // The bottom bar is hidden while the detail page shows and must come back once back
        // returns to home.
        assertEquals(View.GONE, bar.visibility)
        activity.onBackPressed()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is com.calnenex.home.view.HomeFragment)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun likeThenUnlikeChangesTheServerLikes() {
        val me = TestSession.signUp("Liker", TestSession.newPhone())
        // The shared flow is reused for live streams with their own id and likes path.
        likeThenUnlike(openDetail(), me, "v1", "useractions/api/v1/my-likes")
    }

    /** Taps the page's like, then again, and sees [id] enter and leave the user's likes at [likesPath]. */
    private fun likeThenUnlike(page: VideoDetailFragment, me: String, id: String, likesPath: String) {
        page.binding.root.findViewById<View>(R.id.like_frame).performClick()
        // Polls the server's list, so it passes only once the tap's request was stored.
        waitUntil("like stored") { id in myIds(likesPath, me) }
        // The icon reflects the like only after the server answers, hence a wait instead of an
        // assertion.
        waitUntil("liked shown") { page.binding.favoriteIcon.isSelected }
        page.binding.root.findViewById<View>(R.id.like_frame).performClick()
        // The second tap on the same frame toggles the like off.
        waitUntil("like removed") { id !in myIds(likesPath, me) }
    }

    @Test
    fun watchLaterAddAndRemoveReachTheServer() {
        val me = TestSession.signUp("Later", TestSession.newPhone())
        val page = openDetail()
        page.binding.root.findViewById<View>(R.id.watch_later).performClick()
        waitUntil("added") { "v1" in myIds("useractions/api/v1/watch-later", me) }
        // By the time the server holds the item, the page has marked its watch-later icon.
        assertTrue(page.binding.menuIcon.isSelected)
        page.binding.root.findViewById<View>(R.id.watch_later).performClick()
        waitUntil("removed") { "v1" !in myIds("useractions/api/v1/watch-later", me) }
    }

    @Test
    fun guestLikeAsksToSignIn() {
        val page = openDetail()
        page.binding.root.findViewById<View>(R.id.like_frame).performClick()
        // Drains started activities one by one; generateSequence stops at the first null, and any
        // stops at the first sign-in launch.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == LoginActivity::class.java.name })
    }

    /** Fills the open review sheet with [text] and submits it, then waits for the stand-in to hold it as [me]'s review. */
    private fun submitReview(text: String, me: String) {
        // The binding is read only once the sheet's view is on screen.
        waitUntil("review sheet") { shown<EditCommentBottomSheet>()?.view?.isShown == true }
        val sheet = shown<EditCommentBottomSheet>()!!.bottomSheetEditCommentBinding
        sheet.ratingBar.rating = 5f
        sheet.commentInput.setText(text)
        // The divider view serves as the sheet's submit control.
        sheet.divider.performClick()
        // A device shows the sheet's window, which lets the submit animation run; Robolectric leaves it GONE.
        sheet.loadingAnimation.drawable.setVisible(true, false)
        waitUntil("review stored") {
            // Each poll first runs a second of main-looper work so the submit's animation and
            // request proceed, then asks for the user's own review of v1 and needs an exact text
            // match.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            TestSession.call("GET", "useractions/api/v1/comments/v1", bearer = me).getAsJsonObject("response")
                .getAsJsonObject("userComments")?.get("comments")?.asString == text
        }
    }

    @Test
    fun reviewsTabListsCommentsAndANewReviewIsPosted() {
        // A second user writes the others' reviews, so the reviewer's own review stays apart from
        // the list.
        val other = TestSession.signUp("Critic", TestSession.newPhone())
        // 23 reviews by others, newest first on the tab's pages of ten: "Lovely rain" is alone on the third page.
        val theirs = (listOf("Lovely rain") + (1..22).map { "Seen it $it" }).onEach {
            TestSession.call("POST", "useractions/api/v1/comments", mapOf("master_details_id" to "v1", "comments" to it, "rating_points" to 4), other)
        }.reversed()
        // Signs the critic out so the next sign-up becomes the app's user.
        AppDatabase.getInstance().getUserDetailsDao().clearUsers()
        val me = TestSession.signUp("Reviewer", TestSession.newPhone())
        val page = openDetail()
        // Null until the reviews fragment has a view, so the lambdas below read nothing from a
        // half-built tab.
        val tab = { shown<VideoDetailCommentsFragment>()?.takeIf { it.view != null } }
        val list = { tab()?.requireView()?.findViewById<RecyclerView>(R.id.comments_list) }
        val listed = { tab()?.commentsAdapter?.comments?.map { it?.comments } }
        // Paged means no load is running and at least all 23 of the others' rows are listed;
        // loading rows do not count, as listed reads only comment texts.
        val paged = { tab()?.commentsAdapter?.isLoading == false && (listed()?.size ?: 0) >= theirs.size }
        // As the title opens, the tab lists the others' first page and the page shows their count, before the user posts.
        waitUntil("reviews listed on open") { listed() == theirs.take(10) }
        // The page's count text must equal the server's comment_count string exactly.
        assertEquals(details(me).get("comment_count").asString, page.binding.commentText.text.toString())
        // Laid out whole, the list binds its last row, which asks for the next page behind a loading row, to the end.
        var loadingShown = false
        // loadingShown latches once any step sees a load in progress, proving the paging passed
        // through a loading row.
        stepUntil("all pages", list) { loadingShown = loadingShown || tab()?.commentsAdapter?.isLoading == true; paged() }
        assertTrue(loadingShown)
        assertEquals(theirs, listed())
        // Counts requests so far, so the page check below looks only at requests made by the post
        // and the edit.
        val asked = TestBackend.server.requests().size
        // The reviews tab's own "write a review" row opens the review sheet.
        tab()!!.requireView().findViewById<View>(R.id.rootLayout).performClick()
        submitReview("Worth the wait", me)
        // The posted review reloads the tab: the user's review in its own panel, dated today (the stand-in's UTC stamp shown in the
        // local zone), and the list holding each of the others' reviews once again, with no loading row left.
        val mine = tab()!!.requireView().findViewById<View>(R.id.bottom_divider_view)
        stepUntil("own review shown", list) { mine.findViewById<TextView>(R.id.tv_comments).text.toString() == "Worth the wait" && paged() }
        assertEquals(theirs, listed())
        val today = java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.getDefault()).format(java.util.Date())
        assertEquals(today.lowercase(), mine.findViewById<TextView>(R.id.tv_date).text.toString().lowercase())
        // An edit reloads it the same way, the edit shown once: in the user's own panel. Each reload asked for each page once.
        mine.findViewById<View>(R.id.tv_edit_comments).performClick()
        submitReview("Worth the wait, twice", me)
        stepUntil("edited review shown", list) { mine.findViewById<TextView>(R.id.tv_comments).text.toString() == "Worth the wait, twice" && paged() }
        assertEquals(theirs, listed())
        // Pages 1, 2 and 3 twice: one full reload after the post and one after the edit, with no
        // page asked for twice in one reload.
        assertEquals(listOf(1, 2, 3, 1, 2, 3), TestBackend.server.requests().drop(asked).filter { "/comments/v1?page=" in it }.map { it.substringAfter("page=").toInt() })
        // Once the server has answered the first edit, a second one is sent too.
        mine.findViewById<View>(R.id.tv_edit_comments).performClick()
        submitReview("Worth the wait, thrice", me)
    }

    @Test
    fun relatedTabListsVideosOfTheSameChannel() {
        val page = openDetail()
        // Switches to Related without smooth scrolling, so the tab's fragment is created at once.
        page.binding.viewPager.setCurrentItem(1, false)
        waitUntil("related listed") {
            val related = shown<VideoDetailRelatedFragment>()?.view ?: return@waitUntil false
            // The related list must hold the same channel's other title.
            views(related).filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? VideoRelatedAdapter }
                .any { adapter -> adapter.items.any { it.title == "The Ferryman" } }
        }
    }

    @Test
    fun theNetworkComingBackReloadsThePageOnANewPlayerAndReleasesTheOldOne() {
        val page = openDetail()
        // MOVIE type shows the page's player is playing the title inline.
        waitUntil("inline playback") { page.calneNexPlayer.playerType == PlayerType.MOVIE }
        val old = page.calneNexPlayer
        BroadCastHelper.sendNetworkTryAgain(false) // as the dashboard sends it when the network is back
        // Identity comparison: only a newly built player instance passes.
        waitUntil("new player") { page.calneNexPlayer !== old }
        // The old player's playback thread ending shows it was released, not just replaced.
        waitUntil("old player released") { !old.videoDetailPlayer.playbackLooper.thread.isAlive }
    }

    @Test
    fun anEarlierVideoPageKeepsItsOwnReviewCountWhenARelatedPageOpens() {
        // Reads a title's comment count without a user.
        val count = { code: String -> TestSession.call("GET", "mediaview/api/v1/media-details/fetch/$code").getAsJsonObject("response").get("comment_count").asString }
        // The final check can only tell the two pages apart when their counts differ, so one
        // review on v2 makes them differ, and its writer is signed out again.
        if (count("V1002") == count("V1001")) {
            TestSession.call("POST", "useractions/api/v1/comments", mapOf("master_details_id" to "v2", "comments" to "Calm water", "rating_points" to 4), TestSession.signUp("Rower", TestSession.newPhone()))
            AppDatabase.getInstance().getUserDetailsDao().clearUsers()
        }
        val first = openDetail()
        waitUntil("its count") { first.binding.commentText.text.toString() == count("V1001") }
        first.binding.viewPager.setCurrentItem(1, false)
        var card: RecyclerView.ViewHolder? = null
        waitUntil("related card") {
            card = shown<VideoDetailRelatedFragment>()?.view?.let { views(it) }?.filterIsInstance<RecyclerView>()?.firstNotNullOfOrNull { rv ->
                val pos = (rv.adapter as? VideoRelatedAdapter)?.items?.indexOfFirst { it.title == "The Ferryman" } ?: -1
                // Exact specs of 1080 x 2000 px lay out the related list so the row at pos is
                // bound and can be clicked.
                if (pos < 0) null else { rv.scrollToPosition(pos); rv.measure(1080 or View.MeasureSpec.EXACTLY, 2000 or View.MeasureSpec.EXACTLY); rv.layout(0, 0, 1080, 2000); rv.findViewHolderForAdapterPosition(pos) }
            }
            card != null
        }
        card!!.itemView.performClick()
        // The related page opens on top of the first and must show its own count.
        waitUntil("related page with its count") {
            allFragments(activity.supportFragmentManager).filterIsInstance<VideoDetailFragment>()
                .any { it.videoResponse?.title == "The Ferryman" && it.binding.commentText.text.toString() == count("V1002") }
        }
        activity.onBackPressed()
        // Lets the back transition finish before the first page is read again.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // The first page must still show V1001's count, not the one the related page loaded.
        assertEquals(count("V1001"), first.binding.commentText.text.toString())
    }

    @Test
    fun aLeadFormWithAFieldThatItCannotShowCanBeSubmittedOnceAShownOneIsFilled() {
        val page = openDetail()
        // A form with two optional fields, named by the test as one the sheet can show and one it
        // cannot.
        page.formAnnotation = Gson().fromJson("""{"title": "Join the fan club", "form_fields": [
            {"key": "Name", "value": "Name", "is_mandatory": false, "status": true},
            {"key": "Company", "value": "Company", "is_mandatory": false, "status": true}]}""", VideoAnnotationInfo::class.java)
        page.showFormAnnotationSheet() // as the page does at the form's time
        waitUntil("lead form") { shown<VideoFormAnnotationBottomSheet>()?.nameEditText != null }
        val sheet = shown<VideoFormAnnotationBottomSheet>()!!
        // The skip_form_layout view is the form's submit control.
        val submit = sheet.requireView().findViewById<View>(R.id.skip_form_layout)
        // Submit stays disabled until a field the sheet shows holds text.
        assertFalse(submit.isEnabled)
        sheet.nameEditText!!.setText("Asha")
        assertTrue(submit.isEnabled)
    }

    @Test
    fun reportFromTheMoreSheetIsSent() {
        val me = TestSession.signUp("Reporter", TestSession.newPhone())
        report(openDetail())
        // The report is stored once the user's view of the details reports is_reported true.
        waitUntil("report stored") { details(me).get("is_reported")?.asBoolean == true }
    }

    @Test
    fun aReportSheetThatTheSystemRecreatesClosesInsteadOfCrashing() {
        TestSession.signUp("Rotator", TestSession.newPhone())
        // The controller is kept so the same dashboard can be recreated later.
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        openReportSheet(openDetail(on = controller.get()))
        // Recreation destroys and rebuilds the dashboard as the system does on a configuration
        // change; activity moves to the new instance.
        activity = controller.recreate().get()
        waitUntil("dashboard again") { shown<HomeFragment>()?.view != null }
        // The recreated dashboard must not bring the report sheet back.
        assertEquals(null, shown<ReportBottomSheet>())
    }

    /** Opens the report sheet of [page] from its more sheet and waits for its reasons. */
    private fun openReportSheet(page: VideoDetailFragment) {
        // The download_btn view opens the page's more sheet.
        page.binding.root.findViewById<View>(R.id.download_btn).performClick()
        waitUntil("more sheet") { shown<MoreButtonBottomSheet>()?.view != null }
        // The label row of the more sheet opens the report sheet.
        shown<MoreButtonBottomSheet>()!!.requireView().findViewById<View>(R.id.label).performClick()
        // Reasons arrive from the backend, so the wait lasts until the list has at least one item.
        waitUntil("report sheet with reasons") { (shown<ReportBottomSheet>()?.bottomSheetReportBinding?.reasonList?.adapter?.itemCount ?: 0) > 0 }
    }

    /** Reports [page] for the first reason, from its more sheet. */
    private fun report(page: VideoDetailFragment) {
        openReportSheet(page)
        val reasons = shown<ReportBottomSheet>()!!.bottomSheetReportBinding.reasonList
        // Lays the reason list out so its first row has a holder to read and click.
        reasons.measure(0, 0); reasons.layout(0, 0, 1080, 2000)
        assertTrue(views(reasons.findViewHolderForAdapterPosition(0)!!.itemView).any { (it as? TextView)?.text.toString() == "Sexual content" })
        val submit = shown<ReportBottomSheet>()!!.bottomSheetReportBinding.divider
        // Submit stays disabled until a reason is chosen.
        assertFalse(submit.isEnabled)
        reasons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.radio_btn).performClick()
        // Runs the radio click's posted work so the enabled state is updated before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(submit.isEnabled)
        submit.performClick()
    }

    @Test
    fun aScheduledTitleCountsDownToItsStart() {
        val page = openDetail("Stadium Nights")
        // A title that has not started yet shows a countdown in place of its views text.
        waitUntil("countdown") { page.binding.viewsText.text.toString().startsWith("Video begins in ") }
    }

    @Test
    fun shareOpensTheShareSheetAndCountsOnTheServer() {
        // Share total before the tap, 0 when the details hold no shares object.
        val before = details(null).getAsJsonObject("shares")?.get("total")?.asLong ?: 0L
        val page = openDetail()
        page.binding.root.findViewById<View>(R.id.share_btn).performClick()
        // Exactly one more share must be counted for the single tap.
        waitUntil("share counted") { (details(null).getAsJsonObject("shares")?.get("total")?.asLong ?: 0L) == before + 1 }
        waitUntil("share sheet") {
            // The share sheet is a chooser intent among the activities started by the dashboard.
            generateSequence { shadowOf(activity).nextStartedActivity }.any { it.action == Intent.ACTION_CHOOSER }
        }
    }

    @Test
    fun freeVideoPlaysInlineAndTheFullscreenButtonOpensTheMoviePlayer() {
        val page = openDetail()
        waitUntil("inline playback") { page.calneNexPlayer.playerType == PlayerType.MOVIE }
        page.binding.videoPlayer.findViewById<View>(R.id.fullscreenImage).performClick()
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == MoviePlayerActivity::class.java.name }
        // The movie player is handed the title's code as video_code.
        assertEquals("V1001", intent.getStringExtra("video_code"))
    }

    /** Opens [link] as the launcher hands it on, and waits for its video page. */
    private fun openLink(link: String): VideoDetailFragment {
        // The dashboard reads this link while it starts up, so it must be set before the activity
        // is built.
        SplashScreenActivity.deepLinkUrl = link
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Any titled detail page will do, as a link may name its title by slug.
        waitUntil("detail page") { shown<VideoDetailFragment>()?.videoResponse?.title != null }
        return shown()!!
    }

    private fun openLive(): VideoDetailFragment {
        val page = openLink("https://calnenex.example/app/live/stadium-live/city-derby-live")
        // The live page plays the stream inline as LIVE type.
        waitUntil("live inline playback") { page.calneNexPlayer.playerType == PlayerType.LIVE }
        assertEquals("City Derby Live", page.videoResponse?.title)
        return page
    }

    @Test
    fun liveLinkOpensTheLivePagePlayingInlineAndItCanBeReported() {
        val me = TestSession.signUp("Fan", TestSession.newPhone())
        val page = openLive()
        page.binding.videoPlayer.showController()
        report(page)
        waitUntil("report stored") {
            // A live report is checked on the stream's details by its view code instead of the
            // media details.
            TestSession.call("GET", "streamingview/api/v1/streaming-details/viewCode/L2001", bearer = me)
                .getAsJsonObject("response").get("is_reported")?.asBoolean == true
        }
    }

    @Test
    fun likeThenUnlikeOfAPlayingLiveStreamChangesItsServerLikes() {
        val me = TestSession.signUp("Cheerer", TestSession.newPhone())
        likeThenUnlike(openLive(), me, "s1", "streaminguseractions/api/v1/my-likes")
    }

    @Test
    fun aSubscribedTitleHoldsAScreenOnTheSocketOnlyWhilePlaying() {
        val me = TestSession.signUp("Viewer", TestSession.newPhone())
        // A paid subscription order gives the user a plan for the subscribed title.
        TestSession.paidOrder(me, mapOf("classification" to "SUBSCRIPTION", "subscription_id" to "p1", "amount" to "99", "currency_code" to "INR"))
        val page = openDetail("Backwater Songs")
        // Needs both the movie type and a loaded media item, meaning playback has really begun.
        waitUntil("inline playback") { page.calneNexPlayer.playerType == PlayerType.MOVIE && page.calneNexPlayer.videoDetailPlayer.currentMediaItem != null }
        // Freshly opened, the playing title holds one screen; leaving the page frees it.
        waitUntil("one screen while playing") { TestBackend.server.screens(me) == 1L }
        activity.onBackPressed()
        // Leaving the page must free the screen on the backend.
        waitUntil("no screen after leaving") { TestBackend.server.screens(me) == 0L }
        // With the plan's one screen held on another device, the title shows the restriction sheet and takes no screen.
        val device = IO.socket(URI.create("http://127.0.0.1:${TestBackend.server.socketPort()}"), IO.Options().apply { path = "/notification/socket.io/" }).connect()
        waitUntil("other device") { device.connected() }
        // Joining v3's stream as the same user takes the plan's one screen from that device.
        device.emit("streaming_join", JSONObject().put("user_id", me).put("master_details_id", "v3"))
        waitUntil("the other device's screen") { TestBackend.server.screens(me) == 1L }
        // Opens the title again on a new dashboard while the other device holds the screen.
        val restricted = openDetail("Backwater Songs")
        waitUntil("restriction sheet") { shown<ScreenRestrictionBottomSheet>() != null }
        assertEquals(PlayerType.SCREEN_RESTRICTION, restricted.calneNexPlayer.playerType)
        // The restricted page takes no screen, so the count stays at the other device's one.
        assertEquals(1L, TestBackend.server.screens(me))
        // Once that device lets go, the title opened again plays on the one screen.
        device.close()
        waitUntil("the other device let go") { TestBackend.server.screens(me) == 0L }
        val again = openDetail("Backwater Songs")
        // A media item being loaded shows the page played instead of being restricted.
        waitUntil("playback again") { again.calneNexPlayer.videoDetailPlayer.currentMediaItem != null }
        waitUntil("one screen again") { TestBackend.server.screens(me) == 1L }
    }

    @Test
    fun callToActionSetToShowAtTheStartShowsOnTheVideoPage() {
        openDetail("Final Over")
        // The call to action is set to show at the start, so it appears without seeking.
        waitUntil("call to action sheet") { shown<VideoCtaAnnotationBottomSheet>() != null }
    }

    @Test
    fun shownLinkAnnotationOpensItsLinkWhenTapped() {
        val page = openLink("https://calnenex.example/en/app/river-films/monsoon-diaries")
        val overlay = page.binding.playerOverlayLayout
        // The overlay shows once the link annotation's time is reached and its text is bound.
        waitUntil("link annotation shown") { overlay.visibility == View.VISIBLE && page.binding.tagText.text.toString() == "Rain gear from the film" }
        overlay.findViewById<View>(R.id.custom_action_button).performClick()
        // The first view intent among the started activities is the annotation's link.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("https://riverfilms.example/rain-gear"), opened.data)
        // Opened by slug, the page asks again by the code that its first answer gave.
        assertEquals("V1001", page.videoCode)
        // The second request by code must not have led to the page-not-found screen.
        assertTrue(allFragments(activity.supportFragmentManager).none { it is PageNotFoundFragment })
    }

    @Test
    fun linkToAVideoThatDoesNotExistOpensPageNotFoundWithOtherVideos() {
        SplashScreenActivity.deepLinkUrl = "https://calnenex.example/en/app/river-films/no-such-video"
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // An unknown slug lands on the page-not-found fragment instead of a detail page.
        waitUntil("page not found") { shown<PageNotFoundFragment>()?.view != null }
        val missing = shown<PageNotFoundFragment>()!!
        // The page shows the string resource for a missing video.
        assertEquals(activity.getString(R.string.sorry_we_couldn_t_find_this_video), missing.fragmentPageNotFoundBinding.tvBackToSearch.text.toString())
        // The similar list arrives from the backend after the page shows, so it is awaited.
        waitUntil("other videos") { missing.similarAdapter.similarList.any { it.title == "Monsoon Diaries" } }
    }
}
