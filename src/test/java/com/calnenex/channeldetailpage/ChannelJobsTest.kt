/*
 * Robolectric tests that drive the channel detail page through its real UI against the shared test
 * backend (TestBackend.server), then check both what the views show and what the backend's channel
 * record says afterwards. Most tests reach the page the same way: openChannelFromHome launches
 * DashboardActivity, finds the home-feed card of the channel, taps its logo and waits for the
 * header to show the channel name. Each test starts signed out because the local user table is
 * cleared first, and signUp is called only where a signed-in user is needed. Views and fragments
 * found inside waitUntil blocks are assigned to outer variables so they can be used once the wait
 * returns.
 */
package com.calnenex.channeldetailpage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.database.AppDatabase
import com.calnenex.channeldetailpage.adapter.BulkPurchaseContentAdapter
import com.calnenex.channeldetailpage.view.*
import com.calnenex.channeldetailpage.view.ChannelDetailLiveFragment
import com.calnenex.channeldetailpage.view.ChannelDetailVideoFragment
import com.calnenex.home.adapter.VideoAdapter
import com.calnenex.home.view.DashboardActivity
import com.calnenex.home.viewholder.VideoHolder
import com.calnenex.login.view.LoginActivity
import com.calnenex.pagenotfound.view.PageNotFoundFragment
import com.calnenex.payment.view.PaymentCheckoutFragment
import com.calnenex.splash.SplashScreenActivity
import com.calnenex.subscription.view.SubscriptionBottomSheet
import com.calnenex.waitUntil
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calnenex.report.helper.ReportHelper
import com.calnenex.report.view.ReportBottomSheet
import com.calnenex.report.view.SuccessReportBottomSheet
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

@RunWith(RobolectricTestRunner::class)
class ChannelJobsTest {
    companion object {
        /**
         * Only the access to TestBackend.server matters here, made once before any test of the
         * class runs; the returned value is discarded.
         */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    /**
     * Walks the view tree lazily, depth first, yielding each parent before its children, so
     * callers that stop at the first match never visit the rest of the tree.
     */
    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /**
     * Collects the text of every TextView in the tree in traversal order, including subclasses
     * such as buttons, so a label is found wherever it sits in the layout.
     */
    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** The stand-in's channel record as a plain client reads it. */
    private fun serverChannel(slug: String) = JsonParser.parseString(
        URL(TestBackend.server.baseUrl() + "channel/api/v1/channels/getchannel/$slug").readText()
    ).asJsonObject.getAsJsonObject("response")

    @Before
    fun signedOut() {
        // With no stored user the app acts as a guest, so tests that need an account call signUp
        // after this runs.
        AppDatabase.getDatabase().getUserDetailsDao().clearUsers()
    }

    @After
    fun closeActivities() = TestSession.closeActivities()

    /**
     * Each call uses a new phone from TestSession.newPhone, and the value returned is used by
     * later calls as the bearer for requests made as that user.
     */
    private fun signUp() = TestSession.signUp("Test Viewer", TestSession.newPhone())

    /** A user's tap, a moment after the last one (the dashboard drops navigations within 1 s). */
    private fun tap(v: View) {
        // Idling 1100 ms clears the 1 s window with 100 ms to spare, and it also runs any
        // main-thread tasks that fall due within that span before the click.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        v.performClick()
    }

    /** Launches the dashboard and taps the channel logo of a home-feed card of the channel (River Films unless named). */
    private fun openChannelFromHome(slug: String = "river-films", name: String = "River Films"): Pair<DashboardActivity, ChannelDetailFragment> {
        // setup() takes the activity through create, start and resume, so the home feed begins
        // loading as it would on a device.
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        var holder: VideoHolder? = null
        waitUntil("home card") {
            // Only lists backed by VideoAdapter are searched, and the first row whose channel slug
            // matches is the target.
            holder = views(activity.window.decorView).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { rv ->
                val adapter = rv.adapter as? VideoAdapter ?: return@firstNotNullOfOrNull null
                val pos = adapter.homePageVideoList.indexOfFirst { it.channelInfo?.slug == slug }
                // Scrolling, measuring and laying out at a 20000 px height binds the target row;
                // until it is bound, findViewHolderForAdapterPosition returns null and the wait
                // checks again.
                if (pos < 0) null else { rv.scrollToPosition(pos); rv.measure(0, 0); rv.layout(0, 0, 1080, 20000); rv.findViewHolderForAdapterPosition(pos) as? VideoHolder }
            }
            holder != null
        }
        // The !! on channelLogo fails the test at once if the card has no logo view to tap.
        tap(holder!!.channelLogo!!)
        val page = pageOf(activity)
        // Matching the header name shows that the page has loaded this channel's data and has not
        // merely been created.
        waitUntil("channel header") { page.fragmentChannelDetailPageBinding.nameText.text.toString() == name }
        return activity to page
    }

    private fun pageOf(activity: FragmentActivity): ChannelDetailFragment {
        var page: ChannelDetailFragment? = null
        // Fragments without a view are skipped, so an instance that is not yet created or already
        // destroyed is never returned.
        waitUntil("channel page") { page = activity.supportFragmentManager.fragments.filterIsInstance<ChannelDetailFragment>().firstOrNull { it.view != null }; page != null }
        return page!!
    }

    @Test
    fun channelFromHomeFeedShowsHeaderTabsAndCountsTheView() {
        // The count is read before the page opens, and a missing field counts as 0.
        val views = serverChannel("river-films").get("view_count")?.asLong ?: 0
        val (_, page) = openChannelFromHome()
        val b = page.fragmentChannelDetailPageBinding
        assertTrue(b.countText.text.toString().endsWith("followers"))
        assertEquals("Follow", b.followText.text.toString())
        waitUntil("tabs") { b.tabLayout.tabCount > 0 }
        val tabs = (0 until b.tabLayout.tabCount).map { b.tabLayout.getTabAt(it)!!.text.toString() }
        // Only the first two tabs are checked in order; About and Support may appear at any later
        // position.
        assertEquals(listOf("Videos", "Live"), tabs.take(2))
        assertTrue(tabs.containsAll(listOf("About", "Support")))
        // The equality is exact: with 41 views before, only 42 satisfies it, so a page that
        // recorded two views would not pass.
        waitUntil("view recorded") { (serverChannel("river-films").get("view_count")?.asLong ?: 0) == views + 1 }
    }

    @Test
    fun videosTabShowsTheChannelRowsAndLiveTabItsRecentLive() {
        val (activity, page) = openChannelFromHome()
        waitUntil("videos tab rows") {
            val tab = page.childFragmentManager.fragments.filterIsInstance<ChannelDetailVideoFragment>().firstOrNull { it.view != null }
            tab != null && tab.channelRowManagementVideoAdapter.videoList.map { it.title }.containsAll(listOf("New releases", "Classics"))
        }
        // Index 1 is the Live tab, the second title checked in the header test.
        page.fragmentChannelDetailPageBinding.viewPager.currentItem = 1
        waitUntil("live tab: the recent live of the channel") {
            val tab = page.childFragmentManager.fragments.filterIsInstance<ChannelDetailLiveFragment>().firstOrNull { it.view != null }
            // Live rows are grouped, so every group's data is flattened before the recent live is
            // looked up by title.
            tab != null && tab.channelAdapter.videoList.flatMap { it.data.orEmpty() }.any { it.title == "River Concert" }
        }
        assertTrue(activity.supportFragmentManager.fragments.any { it is ChannelDetailFragment })
    }

    @Test
    fun followAndUnfollowChangeTheServerCount() {
        // Signing in first means the follow tap acts on the channel instead of sending the user to
        // login, which is the case the next test covers.
        signUp()
        val before = serverChannel("river-films").get("follow_count").asLong
        val (_, page) = openChannelFromHome()
        val follow = page.fragmentChannelDetailPageBinding.followText
        follow.performClick()
        // The label changes as soon as the click happens, before the server confirms, so it is
        // asserted without waiting.
        assertEquals("Following", follow.text.toString())
        waitUntil("followed on server") { serverChannel("river-films").get("follow_count").asLong == before + 1 }
        follow.performClick()
        assertEquals("Follow", follow.text.toString())
        // After the unfollow the count must return to exactly the value read before the follow.
        waitUntil("unfollowed on server") { serverChannel("river-films").get("follow_count").asLong == before }
    }

    @Test
    fun followWithoutSignInOpensLogin() {
        val (activity, page) = openChannelFromHome()
        page.fragmentChannelDetailPageBinding.followText.performClick()
        // Robolectric records intents that the activity starts, and a guest's follow tap must
        // start LoginActivity.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
    }

    @Test
    fun subscribingOpensCheckoutAndStaysUnpaidUntilThePaymentIsMarked() {
        signUp()
        val (activity, page) = openChannelFromHome()
        var action: View? = null
        waitUntil("plan row") {
            val tab = page.childFragmentManager.fragments.filterIsInstance<ChannelDetailVideoFragment>().firstOrNull { it.view != null }
            // isShown also requires every ancestor to be visible, so a button on a page the pager
            // has hidden is not picked.
            action = tab?.let { views(it.requireView()).firstOrNull { v -> v.id == R.id.actionButton && v.isShown } }
            action != null
        }
        tap(action!!)
        var sheet: SubscriptionBottomSheet? = null
        waitUntil("plan sheet") { sheet = activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionBottomSheet>().firstOrNull { it.view != null }; sheet != null }
        assertTrue(texts(sheet!!.requireView()).any { it.contains("River Monthly") })
        // The click on tvSingUp in the plan sheet is what opens the checkout.
        sheet!!.requireView().findViewById<View>(R.id.tvSingUp).performClick()
        var checkout: PaymentCheckoutFragment? = null
        waitUntil("checkout") { checkout = activity.supportFragmentManager.fragments.filterIsInstance<PaymentCheckoutFragment>().firstOrNull(); checkout != null }
        val url = checkout!!.requireArguments().getString("CHECK_OUT_URL")!!
        // The order id is the first run of "order_" followed by lowercase hex digits in the
        // checkout URL; the !! fails the test if none is present.
        val orderId = Regex("order_[0-9a-f]+").find(url)!!.value
        assertEquals(200, fetch(url).responseCode) // the hosted checkout waits: the order is unpaid
        // Before the payment is marked, the page must not show any subscription status.
        assertEquals(View.GONE, page.fragmentChannelDetailPageBinding.statusText.visibility)
        // markOrderPaid returning true is asserted, so an order id the backend does not accept
        // fails here rather than at the later wait.
        assertTrue(TestBackend.server.markOrderPaid(orderId))
        // The paid checkout redirects; the page's WebView hands that redirect to the app's client.
        val web = views(checkout!!.requireView()).filterIsInstance<WebView>().first()
        // Because fetch does not follow redirects, the Location header of the paid checkout is
        // available to pass to the client.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, fetch(url).getHeaderField("Location"))
        // The status line names the plan only once the app has verified the payment.
        waitUntil("verified access") { page.fragmentChannelDetailPageBinding.statusText.text.toString().contains("River Monthly") }
    }

    /**
     * Turning off redirect following keeps a 3xx response and its Location header visible to the
     * caller; connect() sends the request so responseCode and headers can be read.
     */
    private fun fetch(url: String) = (URL(url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false; connect() }

    @Test
    fun unknownChannelLinkOpensPageNotFoundWithTopChannels() {
        // deepLinkUrl is static, so it must be set before the dashboard is built for the link to
        // be picked up.
        SplashScreenActivity.deepLinkUrl = "https://calnenex.example/app/no-such-channel"
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS) // the device has been up a while
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        var missing: PageNotFoundFragment? = null
        waitUntil("page not found") { missing = activity.supportFragmentManager.fragments.filterIsInstance<PageNotFoundFragment>().firstOrNull { it.view != null }; missing != null }
        val b = missing!!.fragmentPageNotFoundBinding
        // The message text confirms the page is the channel variant of page not found.
        assertEquals(activity.getString(R.string.sorry_we_couldn_t_find_this_channel), b.tvBackToSearch.text.toString())
        waitUntil("top channels") { missing!!.similarAdapter.similarList.map { it.name }.containsAll(listOf("River Films", "Stadium Live")) }
        // No visible channel page may open for the unknown slug.
        assertFalse(activity.supportFragmentManager.fragments.any { it is ChannelDetailFragment && it.isVisible })
    }

    /**
     * T is reified so filterIsInstance can check the type at run time; the result is null when no
     * fragment of that type has a view yet.
     */
    private inline fun <reified T : Fragment> shownIn(fm: FragmentManager): T? =
        fm.fragments.filterIsInstance<T>().firstOrNull { it.view != null }

    /** Opens the channel page's tab titled [title] and waits for its fragment. */
    private inline fun <reified T : Fragment> openTab(page: ChannelDetailFragment, title: String): T {
        val b = page.fragmentChannelDetailPageBinding
        waitUntil("tabs") { b.tabLayout.tabCount > 0 }
        // first throws if no tab has exactly this title; passing false switches pages without
        // smooth scrolling.
        b.viewPager.setCurrentItem((0 until b.tabLayout.tabCount).first { b.tabLayout.getTabAt(it)!!.text.toString() == title }, false)
        var tab: T? = null
        waitUntil("$title tab") { tab = shownIn(page.childFragmentManager); tab != null }
        return tab!!
    }

    @Test
    fun shareCountsAChannelShareOnTheServer() {
        // A lambda is used so that each call queries the server again instead of reusing one read.
        val shares = { serverChannel("river-films").getAsJsonObject("shares").get("total").asLong }
        val before = shares()
        val (_, page) = openChannelFromHome()
        page.fragmentChannelDetailPageBinding.shareImage.performClick()
        waitUntil("share counted") { shares() == before + 1 }
    }

    @Test
    fun reportFromTheMenuSheetReportsTheChannel() {
        val me = signUp()
        val (activity, page) = openChannelFromHome()
        // The report reasons are awaited before the menu opens, so the report sheet has rows to
        // lay out.
        waitUntil("report reasons") { !ReportHelper.reportList.isNullOrEmpty() }
        page.fragmentChannelDetailPageBinding.moreImage.performClick()
        var menu: ChannelDetailMenuBottomSheet? = null
        waitUntil("menu sheet") { menu = shownIn(activity.supportFragmentManager); menu != null }
        menu!!.requireView().findViewById<View>(R.id.label).performClick()
        var report: ReportBottomSheet? = null
        waitUntil("report sheet") { report = shownIn(activity.supportFragmentManager); report != null }
        val reasons = report!!.bottomSheetReportBinding.reasonList
        // Laying out the list binds its rows, so position 0 has a holder to click.
        reasons.measure(0, 0); reasons.layout(0, 0, 1080, 2000)
        // The first RadioButton inside the first row is the reason chosen.
        views(reasons.findViewHolderForAdapterPosition(0)!!.itemView).first { it is android.widget.RadioButton }.performClick()
        // Idling runs the work posted by the selection before the report is sent.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The test sends the report by clicking the view bound as divider; the next waits check
        // the server and the success sheet.
        report!!.bottomSheetReportBinding.divider.performClick()
        waitUntil("reported on server") {
            // The channel is read with the user's bearer, since the report is checked as seen by
            // the user who sent it.
            TestSession.call("GET", "channel/api/v1/channels/getchannel/river-films", bearer = me)
                .getAsJsonObject("response").get("is_reported")?.asBoolean == true
        }
        waitUntil("success sheet") { shownIn<SuccessReportBottomSheet>(activity.supportFragmentManager) != null }
    }

    @Test
    fun specialScreeningTabListsTheChannelsSpecialVideos() {
        val (_, page) = openChannelFromHome()
        val tab = openTab<ChannelDetailSpecialScreeningFragment>(page, "Special screening")
        // Exact list equality: the tab must hold that one video and nothing else.
        waitUntil("special videos") { tab.adapter?.homePageVideoList?.map { it.title } == listOf("Backwater Songs") }
    }

    @Test
    fun aboutTabShowsTheChannelAndOpensItsWebsite() {
        val (activity, page) = openChannelFromHome()
        val about = openTab<ChannelDetailAboutFragment>(page, "About").requireView()
        assertTrue(texts(about).any { it.contains("River Films") })
        // The location text is matched whole, unlike the name, which may be part of a longer text.
        assertTrue(texts(about).contains("Kerala, India"))
        val site = about.findViewById<TextView>(R.id.tv_website)
        assertEquals("https://river.example", site.text.toString())
        site.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // The website click must start an ACTION_VIEW intent carrying the same address the view
        // shows.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://river.example", opened.dataString)
    }

    @Test
    fun followersSheetListsFollowersAndFollowsAChannelFromFollowing() {
        val me = signUp()
        // The follow is posted through the API for channel ch1 before the page opens, so the
        // signed-in "Test Viewer" can be found in the followers list below.
        TestSession.call("POST", "useractions/api/v1/following-channel", mapOf("channel_id" to "ch1", "is_follow" to 1), me)
        val (activity, page) = openChannelFromHome()
        val about = openTab<ChannelDetailAboutFragment>(page, "About").requireView()
        about.findViewById<View>(R.id.ll_followers).performClick()
        var sheet: ChannelFollowersDetailBottomSheet? = null
        waitUntil("followers sheet") { sheet = shownIn(activity.supportFragmentManager); sheet != null }
        // Idling for a second gives the sheet's pager time to create its first tab.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The lambda finds the followers fragment again on each call, because it may not exist
        // when the wait starts.
        val followers = { sheet!!.childFragmentManager.fragments.filterIsInstance<ChannelDetailFollowerFragment>().firstOrNull { it.view != null } }
        // snapshot() reads the items the paging adapter has loaded so far, so the wait repeats
        // until a page containing the user arrives.
        waitUntil("followers listed") { followers()?.channelAdapter?.snapshot()?.items?.any { it.userDetail?.name == "Test Viewer" } == true }
        // Index 1 of the sheet's pager is the following list.
        sheet!!.bottomSheetChannelFollowersBinding.viewPager.currentItem = 1
        var row: com.calnenex.channeldetailpage.holder.ChannelFollowHolder? = null
        waitUntil("following row") {
            val list = sheet!!.childFragmentManager.fragments.filterIsInstance<ChannelDetailFollowingFragment>().firstOrNull { it.view != null }
                ?.let { views(it.requireView()).filterIsInstance<RecyclerView>().firstOrNull() }
            list?.measure(0, 0); list?.layout(0, 0, 1080, 2000)
            row = list?.findViewHolderForAdapterPosition(0) as? com.calnenex.channeldetailpage.holder.ChannelFollowHolder
            // The first following row must be Stadium Live before its follow button is tapped.
            row != null && row!!.nameText.text.toString() == "Stadium Live"
        }
        row!!.followButton.performClick()
        waitUntil("following Stadium Live") {
            TestSession.call("GET", "useractions/api/v1/following-channel", bearer = me).getAsJsonObject("response")
                .getAsJsonArray("data").any { it.asJsonObject.get("_id").asString == "ch2" }
        }
    }

    @Test
    fun supportTabShowsTheChannelsContacts() {
        val (_, page) = openChannelFromHome()
        // The title comes from the string resource, matching exactly what the tab shows.
        val support = openTab<ChannelDetailSupportFragment>(page, page.getString(R.string.support_title)).requireView()
        waitUntil("contacts") { texts(support).containsAll(listOf("help@river.example", "+91 9000000001")) }
    }

    @Test
    fun buyingAPackOpensItsContentsThenCheckoutAndThePaidPackIsPurchased() {
        val me = signUp()
        val (activity, page) = openChannelFromHome()
        var pack: View? = null
        waitUntil("pack row") {
            // Returning false lets the wait try again while the videos tab is not ready.
            val tab = shownIn<ChannelDetailVideoFragment>(page.childFragmentManager) ?: return@waitUntil false
            // The list is matched to the adapter by identity, so a different list in the same tab
            // is never used.
            val list = views(tab.requireView()).filterIsInstance<RecyclerView>().firstOrNull { it.adapter === tab.channelRowManagementVideoAdapter }
                ?: return@waitUntil false
            list.measure(0, 0); list.layout(0, 0, 1080, 20000)
            // The cast below requires the row whose contentType is 7 to be bound as a
            // ChannelDetailBulkPurchaseHolder; a missing row leaves pos at -1 and row at null.
            val pos = tab.channelRowManagementVideoAdapter.videoList.indexOfFirst { it.contentType == 7 }
            val row = (if (pos < 0) null else list.findViewHolderForAdapterPosition(pos)) as? com.calnenex.channeldetailpage.holder.ChannelDetailBulkPurchaseHolder
            // The inner list is laid out 4000 px wide so that its first pack card is bound.
            row?.subList?.let { it.measure(0, 0); it.layout(0, 0, 4000, 1000) }
            pack = row?.subList?.findViewHolderForAdapterPosition(0)?.itemView
            pack != null
        }
        // The card itself is tapped if it has a click listener, since views yields the root before
        // its children.
        tap(views(pack!!).first { it.hasOnClickListeners() })
        var content: ChannelBulkPurchaseContentFragment? = null
        waitUntil("pack contents") {
            content = shownIn(activity.supportFragmentManager)
            // Both titles must be among the pack's contents before buying.
            content?.view?.let { v -> views(v).filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? BulkPurchaseContentAdapter }.firstOrNull() }
                ?.items?.map { it.title }?.containsAll(listOf("The Ferryman", "Backwater Songs")) == true
        }
        tap(content!!.requireView().findViewById(R.id.buyLayout))
        var checkout: PaymentCheckoutFragment? = null
        waitUntil("checkout") { checkout = activity.supportFragmentManager.fragments.filterIsInstance<PaymentCheckoutFragment>().firstOrNull(); checkout != null }
        val url = checkout!!.requireArguments().getString("CHECK_OUT_URL")!!
        val orderId = Regex("order_[0-9a-f]+").find(url)!!.value
        // Purchase state is read with the user's bearer for bulk pack b1, both before and after
        // payment.
        val purchased = { TestSession.call("GET", "mediaview/api/v1/subscription/bulk_media_content/b1", bearer = me)
            .getAsJsonObject("response").get("is_purchased").asBoolean }
        // The pack must not count as purchased while the order is still unpaid.
        assertFalse(purchased())
        assertTrue(TestBackend.server.markOrderPaid(orderId))
        val web = views(checkout!!.requireView()).filterIsInstance<WebView>().first()
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, fetch(url).getHeaderField("Location"))
        // Only after the redirect reaches the app's client is the pack purchased on the server.
        waitUntil("pack purchased") { purchased() }
    }
}
