/*
 * Robolectric tests of the dashboard: the home feed, its sort and category sheets, bottom
 * navigation, deep links, session refresh, continue watching, watch later and buying a plan, all
 * run against the shared test backend. Server state is arranged first, either with raw HTTP
 * through call (optionally with a bearer) or with TestSession.signUp, and a user row can be
 * written straight into the local database with storeUser. dashboard() then launches
 * DashboardActivity and waits for video titles, after which assertions read the HomeFragment
 * adapter rows, told apart by contentType. Before each test the static deep link is cleared,
 * stored users are removed and the clock is moved forward.
 */
package com.calnenex.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.app.AppController
import com.calnenex.bottomsheet.view.HomePageFilterBottomSheet
import com.calnenex.bottomsheet.view.VideoNotAvailableBottomSheet
import com.calnenex.channeldetailpage.holder.ChannelSubscriptionHolder
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.database.AppDatabase
import com.calnenex.database.entity.UserDetails
import com.calnenex.databinding.BottomSheetCategoryBinding
import com.calnenex.home.view.DashboardActivity
import com.calnenex.home.view.HomeContinueWatchingSeeAllFragment
import com.calnenex.home.view.HomeFragment
import com.calnenex.home.viewholder.ContinueWatchingViewHolder
import com.calnenex.home.viewholder.HomeEmptyViewHolder
import com.calnenex.payment.view.PaymentCheckoutFragment
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.subscription.view.SubscriptionBottomSheet
import com.calnenex.videodetailpage.homeCard
import com.calnenex.videodetailpage.views
import com.calnenex.videodetailpage.view.VideoDetailFragment
import com.google.gson.Gson
import com.calnenex.login.view.LoginActivity
import com.calnenex.search.view.SearchFragment
import com.calnenex.splash.SplashScreenActivity
import com.calnenex.player.PromoPlayerActivity
import com.calnenex.waitUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Only the access to TestBackend.server matters here, made once before any test of the
            // class runs; the returned value is discarded.
            TestBackend.server
        }
    }

    @Before
    fun fresh() {
        // deepLinkUrl is static and outlives an activity, so a link left from an earlier test
        // would otherwise steer this dashboard.
        SplashScreenActivity.deepLinkUrl = ""
        AppDatabase.getInstance().getUserDetailsDao().clearUsers()
        // Navigation and token refresh are throttled against elapsedRealtime, which a device has far past zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
    }

    @After
    fun closeActivities() = TestSession.closeActivities()

    /** Binds row [pos] of a sheet's list as the list would and taps its radio button. */
    private fun tapRow(list: RecyclerView, pos: Int) {
        val adapter = list.adapter!!
        // The holder is created and bound straight from the adapter, without laying out the
        // sheet's list, so the click reaches the listener set during binding.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(pos))
        adapter.bindViewHolder(holder, pos)
        holder.itemView.findViewById<View>(R.id.radio_group).performClick()
    }

    /** A request to the stand-in as a given user, for setting up server state. */
    private fun call(method: String, path: String, body: String?, userId: String? = null): JsonObject {
        val c = URL(TestBackend.server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // The Authorization header is sent only when a user id is passed; guest requests go
        // without it.
        userId?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            // toByteArray encodes as UTF-8, matching the JSON content type set above.
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Responses with status 400 or above are read from the error stream, so error bodies are
        // parsed and returned like successful ones.
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject
    }

    private fun socialUser(name: String): JsonObject =
        call("POST", "users/api/v1/auth/social-login", """{"social_user_id":"$name","email":"$name@mail.test","name":"$name"}""")
            .getAsJsonObject("response")

    /**
     * Writes a signed-in user row directly, skipping the login screens; only the id and refresh
     * token vary, and the rest are fixed values in constructor order.
     */
    private fun storeUser(id: String, refresh: String) = AppDatabase.getInstance().getUserDetailsDao().insertUser(
        UserDetails(id, "", "Tester", "", "91", "", "", "", "access", refresh, true, true, "", "", "", "", "", ""))

    private fun home(activity: DashboardActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HomeFragment

    private fun rows(activity: DashboardActivity) = home(activity).videoAdapter.homePageVideoList

    /**
     * Only rows with contentType 1 or 2 count as titles here, so continue-watching rows
     * (contentType -1) and other row kinds never appear in these lists.
     */
    private fun titles(activity: DashboardActivity) = rows(activity).filter { it.contentType == 1 || it.contentType == 2 }.map { it.title }

    private fun dashboard(): DashboardActivity {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Waiting for at least one title shows that the first feed page has been loaded and bound.
        waitUntil("home feed") { titles(activity).isNotEmpty() }
        return activity
    }

    @Test
    fun guestHomeShowsTheFeedNewestFirstWithCategoriesAndAGeoToken() {
        val activity = dashboard()
        // The full list is compared, so both the content and the newest-first order must match.
        assertEquals(listOf("City Derby Live", "Final Over", "River Concert", "Stadium Nights", "Monsoon Diaries", "Backwater Songs", "Harbour Lights",
            "The Ferryman"),
            titles(activity))
        val list = activity.findViewById<RecyclerView>(R.id.video_recycler_view)
        assertEquals(View.VISIBLE, list.visibility)
        assertTrue(list.adapter!!.itemCount >= 6)
        // A guest session gets a token starting with "geo_".
        assertTrue(AppController.sessionToken.startsWith("geo_"))
    }

    @Test
    fun signedInHomeShowsContinueWatchingForTheBearerUser() {
        val user = socialUser("chain")
        val id = user.get("_id").asString
        // The watch history is posted as this user before the app starts, so the first feed
        // request can already include it.
        call("POST", "useractions/api/v1/watch-history", """{"media_id":"v2","watched_duration":30}""", id)
        storeUser(id, user.get("refresh_token").asString)
        val activity = dashboard()
        waitUntil("continue watching row") { rows(activity).any { it.contentType == -1 } }
        // The continue-watching row must come first in the feed.
        val continueRow = rows(activity).first()
        assertEquals(-1, continueRow.contentType)
        // Items may carry a title or only a name, so the title falls back to the name.
        assertEquals("The Ferryman", continueRow.data!!.single().title ?: continueRow.data!!.single().name)
    }

    @Test
    fun sortByOldestFromTheSheetReloadsTheFeed() {
        val activity = dashboard()
        activity.findViewById<View>(R.id.txt_sort_by).performClick()
        // Idling lets the click's posted work show the sheet before it is looked up; single()
        // fails if there is not exactly one.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<HomePageFilterBottomSheet>().single()
        // The sheet's binding is read back from a tag on its root view.
        val binding = sheet.requireView().getTag(2131362075) as BottomSheetCategoryBinding
        tapRow(binding.categoryList, 1)
        // The click on subtitleText applies the chosen option and reloads the feed.
        binding.subtitleText.performClick()
        waitUntil("oldest first") { titles(activity).firstOrNull() == "The Ferryman" }
        assertEquals("Oldest", activity.findViewById<TextView>(R.id.sort_by_text).text.toString())
    }

    @Test
    fun categoryFilterShowsOnlyThatCategory() {
        val activity = dashboard()
        val model = androidx.lifecycle.ViewModelProvider(home(activity))[com.calnenex.home.viewmodel.HomeViewModel::class.java]
        // The sheet's rows come from the loaded categories, so the wait keeps the sheet from
        // opening empty.
        waitUntil("categories") { model.videoCategoryData.value is com.calnenex.server.ApiResult.Success<*> }
        activity.findViewById<View>(R.id.sidefilter_filter).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<HomePageFilterBottomSheet>().single()
        val binding = sheet.requireView().getTag(2131362075) as BottomSheetCategoryBinding
        // Row 0 is "All"; then Drama, Music, Sports.
        tapRow(binding.categoryList, 3)
        binding.subtitleText.performClick()
        // Exactly the two sports videos, in this order, must remain after the filter.
        waitUntil("sports only") { titles(activity) == listOf("City Derby Live", "Final Over") }
        assertEquals("Sports", activity.findViewById<TextView>(R.id.category_text).text.toString())
    }

    @Test
    fun guestTabsOpenSearchAndSendProfileAndNotificationsToSignIn() {
        val activity = dashboard()
        val nav = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation)
        nav.selectedItemId = R.id.searchNav
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SearchFragment)
        // For a guest the profile tab is labelled with the sign-in string.
        assertEquals(activity.getString(R.string.mult_sign_in), nav.menu.findItem(R.id.menu_profile).title.toString())
        for (tab in listOf(R.id.menu_profile, R.id.notificationNav)) {
            nav.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            // The profile and notification tabs start LoginActivity and leave the search page
            // showing.
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SearchFragment)
        }
        // Back from search must return to the home page.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HomeFragment)
    }

    private fun openLink(link: String): DashboardActivity {
        // The splash screen receives the link as a VIEW intent, as an opened link would deliver
        // it.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // Idling 4 s lets the splash screen finish and start the next activity.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        // The intent the splash screen started is used to build the dashboard, so whatever it
        // carries reaches the dashboard.
        return Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
    }

    @Test
    fun channelDeepLinkOpensTheChannelPage() {
        val activity = openLink("https://www.example.com/app/river-films")
        shadowOf(Looper.getMainLooper()).idle()
        val top = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue("$top", top is ChannelDetailFragment)
        assertEquals("river-films", top!!.requireArguments().getString("CHANNEL_SLUG"))
        // Once the link is handled the static link is empty again, so it does not fire a second
        // time.
        assertEquals("", SplashScreenActivity.deepLinkUrl)
    }

    @Test
    fun promoDeepLinkOpensThePromoPlayer() {
        val activity = openLink("https://www.example.com/en/app/river-films/promo/monsoon-trailer")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PromoPlayerActivity::class.java.name, started.component?.className)
        assertEquals("river-films", started.getStringExtra("CHANNEL_SLUG"))
        assertEquals("monsoon-trailer", started.getStringExtra("Promo_Slug"))
        assertEquals("", SplashScreenActivity.deepLinkUrl)
    }

    @Test
    fun anExpiredSessionIsRefreshedWithTheStoredRefreshToken() {
        val id = TestSession.signUp("Expiring", TestSession.newPhone())
        // The refresh token stored at sign-up is kept for comparison after the session expires.
        val refresh = AppDatabase.getInstance().getUserDetailsDao().getUser()!!.refreshToken
        TestBackend.server.expireSession(id)
        dashboard()
        // The rows are read with raw SQL, each as a pair of uid and refresh token.
        val rows = { AppDatabase.getInstance().openHelper.readableDatabase.query("SELECT uid, refresh_token FROM USER_DETAILS")
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList() } }
        waitUntil("refreshed user row") { rows().any { it.second != refresh } }
        // After the refresh there is still exactly one row, with the same id, so the refresh
        // updates the stored user instead of adding another.
        assertEquals(listOf(id), rows().map { it.first })
    }

    @Test
    fun continueWatchingRowTitleOpensItsSeeAllList() {
        val user = socialUser("seeall")
        val id = user.get("_id").asString
        call("POST", "useractions/api/v1/watch-history", """{"media_id":"v1","watched_duration":30}""", id)
        storeUser(id, user.get("refresh_token").asString)
        val activity = dashboard()
        waitUntil("continue watching row") { rows(activity).any { it.contentType == -1 } }
        val list = activity.findViewById<RecyclerView>(R.id.video_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // Position 0 holds the continue-watching row, so its holder is cast directly.
        val holder = list.findViewHolderForAdapterPosition(0) as com.calnenex.home.viewholder.HomeContinueWatchingHolder
        // The click on the row title opens the see-all list.
        holder.titleView!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val top = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue("$top", top is HomeContinueWatchingSeeAllFragment)
        val items = (top as HomeContinueWatchingSeeAllFragment).myHistoryAdapter.items!!
        // The see-all list is expected to load the history entry for v1.
        waitUntil("see-all list") { items.any { (it.title ?: it.name) == "Monsoon Diaries" } }
    }

    /**
     * Returns the _id of each item in response.data, in the order the server lists them.
     */
    private fun ids(path: String, userId: String) = call("GET", path, null, userId).getAsJsonObject("response")
        .getAsJsonArray("data").map { it.asJsonObject.get("_id").asString }

    /** The continue-watching card of the signed-in user's only history entry, laid out as shown. */
    private fun continueCard(mediaId: String, watched: Int): Triple<String, DashboardActivity, ContinueWatchingViewHolder> {
        // Signs up a new user with one history entry, so the continue-watching row holds exactly
        // one card.
        val id = TestSession.signUp("Viewer", TestSession.newPhone())
        call("POST", "useractions/api/v1/watch-history", """{"media_id":"$mediaId","watched_duration":$watched}""", id)
        val activity = dashboard()
        waitUntil("continue watching row") { rows(activity).any { it.contentType == -1 } }
        val list = activity.findViewById<RecyclerView>(R.id.video_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val row = (list.findViewHolderForAdapterPosition(0) as com.calnenex.home.viewholder.HomeContinueWatchingHolder).list!!
        // The inner list is laid out separately so that its first card is bound.
        row.measure(0, 0); row.layout(0, 0, 1000, 400)
        return Triple(id, activity, row.findViewHolderForAdapterPosition(0) as ContinueWatchingViewHolder)
    }

    @Test
    fun watchLaterFromACardsMenuAsksAGuestToSignInAndSavesAndRemovesForAUser() {
        // homeCard gives a pair that is unpacked into the activity and the card; the watch-later
        // action is run on the latest popup menu.
        val tapMenu = { title: String -> homeCard(title).let { (activity, card) -> card.menuAnchor!!.performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_watch_later, 0); activity } }
        val guest = tapMenu("Monsoon Diaries")
        // A guest's watch-later request starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(guest).nextStartedActivity.component?.className)
        val me = TestSession.signUp("Saver", TestSession.newPhone())
        tapMenu("Monsoon Diaries")
        // The first action as a signed-in user saves v1, so the list is exactly v1.
        waitUntil("saved on the server") { ids("useractions/api/v1/watch-later", me) == listOf("v1") }
        tapMenu("Monsoon Diaries")
        // A second action on the same card removes it, leaving the list empty.
        waitUntil("removed on the server") { ids("useractions/api/v1/watch-later", me).isEmpty() }
    }

    @Test
    fun continueWatchingCardShowsItsProgressAndOpensTheDetailOfAVideoThatCannotPlay() {
        val (_, activity, card) = continueCard("v2", 3100)
        // The progress bar shows a set value, not an indeterminate spinner.
        assertEquals(50, card.progressBar!!.progress)
        assertTrue(!card.progressBar!!.isIndeterminate)
        card.container!!.performClick()
        // Opening the card shows the detail page even though the video cannot be played.
        waitUntil("detail page") { activity.supportFragmentManager.fragments.any { it is VideoDetailFragment } }
    }

    @Test
    fun anArchivedContinueWatchingCardOffersItsRemoval() {
        val (me, activity, card) = continueCard("v6", 60)
        // The lambda opens the card again on each call and returns the single not-available sheet,
        // or null if there is none.
        val open = { card.container!!.performClick(); shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.fragments.filterIsInstance<VideoNotAvailableBottomSheet>().singleOrNull() }
        val sheet = open()!!
        // Titles, message and action are compared as a group against their string resources.
        assertEquals(listOf(R.string.video_not_available, R.string.video_not_available_message, R.string.remove_from_list).map { activity.getString(it) },
            listOf(R.id.view_515, R.id.message_text, R.id.tvMessage).map { sheet.requireView().findViewById<TextView>(it).text.toString() })
        sheet.requireView().findViewById<View>(R.id.close_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The close icon dismisses the sheet, so none is left after the idle.
        assertEquals(null, activity.supportFragmentManager.fragments.filterIsInstance<VideoNotAvailableBottomSheet>().singleOrNull())
        open()!!.requireView().findViewById<View>(R.id.tvMessage).performClick()
        // Removal is checked on the server, in the user's continue-watch list.
        waitUntil("removed from history") { ids("useractions/api/v1/watch-history/continue-watch", me).isEmpty() }
    }

    @Test
    fun subscribingFromTheHomePlanRowStaysUnpaidUntilMarkedThenSubscribes() {
        val me = TestSession.signUp("Planner", TestSession.newPhone())
        val activity = dashboard()
        val list = activity.findViewById<RecyclerView>(R.id.video_recycler_view)
        // The row with contentType 4 holds the plan, and it belongs to River Films.
        val pos = rows(activity).indexOfFirst { it.contentType == 4 }
        assertEquals("River Films", rows(activity)[pos].channelName)
        // Laying out at 20000 px binds the row at pos, so its holder can be cast.
        list.measure(0, 0); list.layout(0, 0, 1000, 20000)
        (list.findViewHolderForAdapterPosition(pos) as ChannelSubscriptionHolder).actionButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionBottomSheet>().single().requireView()
        // The plan sheet shows the price before checkout starts.
        assertEquals("₹79", sheet.findViewById<TextView>(R.id.tv_price).text.toString())
        sheet.findViewById<View>(R.id.tvSingUp).performClick()
        var checkout: PaymentCheckoutFragment? = null
        waitUntil("checkout") { checkout = activity.supportFragmentManager.fragments.filterIsInstance<PaymentCheckoutFragment>().firstOrNull(); checkout != null }
        val url = checkout!!.requireArguments().getString("CHECK_OUT_URL")!!
        // Redirect following is turned off, so the paid checkout's Location header can be read.
        val fetch = { (URL(url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false; connect() } }
        val subscribed = { call("GET", "channel/api/v1/channels/getchannel/river-films", null, me).getAsJsonObject("response").get("is_subscribed").asInt == 1 }
        // Before payment the hosted checkout answers with 200 and the user is not yet subscribed.
        assertEquals(200, fetch().responseCode)
        assertTrue(!subscribed())
        assertTrue(TestBackend.server.markOrderPaid(Regex("order_[0-9a-f]+").find(url)!!.value))
        val web = views(checkout!!.requireView()).filterIsInstance<android.webkit.WebView>().first()
        // The paid checkout's redirect is handed to the WebView's client, as a real page load
        // would do.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, fetch().getHeaderField("Location"))
        waitUntil("subscribed") { subscribed() }
        val paid = call("GET", "payment/api/v1/payment/transaction/user", null, me).getAsJsonObject("response").getAsJsonArray("data")
        // The user's first transaction is exactly 79.0, with no tolerance, matching the price
        // shown.
        assertEquals(79.0, paid[0].asJsonObject.get("amount").asDouble, 0.0)
    }

    @Test
    fun anEmptyFeedCardShowsItsMessageAndASearchAction() {
        val activity = dashboard()
        val home = home(activity)
        // The filter call starts a reload; the value set next stands in for that reload's first
        // page.
        home.onFilterSelected(0, "Newest", "new")
        // The reloaded feed's first page comes back empty.
        androidx.lifecycle.ViewModelProvider(home)[com.calnenex.home.viewmodel.HomeViewModel::class.java].videoListData.value =
            ApiResult.Success<Any>(Gson().fromJson("""{"statusCode":200,"response":{"data":[],"total":0}}""", BaseResponse::class.java))
        val list = activity.findViewById<RecyclerView>(R.id.video_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // The empty card is the row with contentType 6; the cast fails the test if that row is
        // bound with any other holder.
        val card = list.findViewHolderForAdapterPosition(rows(activity).indexOfFirst { it.contentType == 6 }) as HomeEmptyViewHolder
        assertEquals("Nothing to watch yet", card.titleView!!.text.toString())
        assertEquals("Follow channels to see their videos here", card.messageView!!.text.toString())
        assertEquals("Search", card.actionView!!.text.toString())
    }
}
