/*
 * Reaches each see-all list the way a user does, from a home row's title or from a row in a
 * channel page's tab, and checks what the list shows and what its delete actions change on
 * TestBackend. The helpers share the activity field. homeRow and openChannel each build a new
 * DashboardActivity into it, and top reads that activity's fragmentContainer, so one of them must
 * run before top. views walks a view tree, laidOut forces a layout so a RecyclerView binds its
 * holders, and tap idles before clicking and then drains the main looper. Server state is set up
 * and checked through TestSession.call on the useractions endpoints.
 */
package com.calnenex.seeall

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.channeldetailpage.adapter.ChannelRowManagementVideoAdapter
import com.calnenex.channeldetailpage.holder.ChannelDetailBulkPurchaseHolder
import com.calnenex.channeldetailpage.holder.ChannelDetailVideoHolder
import com.calnenex.channeldetailpage.view.BulkPurchaseSeeAllFragment
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.channeldetailpage.view.ChannelDetailLiveFragment
import com.calnenex.channeldetailpage.view.ChannelDetailVideoFragment
import com.calnenex.home.adapter.VideoAdapter
import com.calnenex.home.view.DashboardActivity
import com.calnenex.home.view.HomeContinueWatchingSeeAllFragment
import com.calnenex.home.view.HomeFragment
import com.calnenex.home.view.HomeLiveVideosSeeAllFragment
import com.calnenex.home.view.HomePurchasedVideoSeeAllFragment
import com.calnenex.home.view.HomeRecentChannelSeeAllFragment
import com.calnenex.home.viewholder.HomeContinueWatchingHolder
import com.calnenex.home.viewholder.HomeLiveHolder
import com.calnenex.home.viewholder.HomePurchasedVideoHolder
import com.calnenex.home.viewholder.HomeRecentChannelHolder
import com.calnenex.home.viewholder.PurchasedVideoHolder
import com.calnenex.home.viewholder.PurchasedVideoSeeAllHolder
import com.calnenex.home.viewholder.RecentChannelSeeAllHolder
import com.calnenex.home.viewholder.VideoHolder
import com.calnenex.profile.viewholder.ProfileMyHistoryHolder
import com.calnenex.seeall.view.ChannelDetailLiveStreamingSeeAllFragment
import com.calnenex.seeall.view.ChannelDetailRecentLiveSeeAllFragment
import com.calnenex.seeall.view.ChannelDetailVideosSeeAllFragment
import com.calnenex.waitUntil
import java.time.LocalDate
import java.time.ZoneId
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

/** The see-all lists, each opened from its row the way a user reaches it. */
@RunWith(RobolectricTestRunner::class)
class SeeAllJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Touching the server property starts the shared backend once, before the first test.
            TestBackend.server
        }
    }

    private lateinit var activity: DashboardActivity

    @Before
    fun fresh() = TestSession.freshApp()

    @After
    fun closeActivities() = TestSession.closeActivities()

    /**
     * Yields v and then every descendant depth-first, lazily, so callers can stop at the first
     * match.
     */
    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /**
     * measure(0, 0) measures with an unspecified size. The 1080 by 20000 layout is tall enough
     * that rows far down a list also get bound holders.
     */
    private fun laidOut(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 1080, 20000) }

    /** A user's tap, a moment after the last one (the dashboard drops navigations within 1 s). */
    private fun tap(v: View) {
        // 1100 ms of fake time puts each click past the 1 s window after the previous one.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        v.performClick()
        // Drains the main looper so the fragment transaction started by the click has run before
        // the caller looks for the new page.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : Fragment> top(): T {
        var top: T? = null
        // top is reassigned on every poll, so once waitUntil returns it holds the fragment that
        // made the last check true, and the !! below cannot fail.
        waitUntil("${T::class.simpleName} on top") {
            top = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? T
            top?.view != null
        }
        return top!!
    }

    /**
     * Gives an empty list for a null adapter or list, so waits on it simply keep polling while a
     * see-all is still loading.
     */
    private fun rowTitles(adapter: VideoAdapter?) = adapter?.homePageVideoList?.map { it.title }.orEmpty()

    /** Starts the dashboard and waits for the home row whose holder is a [T]. */
    private inline fun <reified T : RecyclerView.ViewHolder> homeRow(): T {
        // Every call builds a new dashboard and replaces activity. rentalTexts calls this twice,
        // so its second round reads a fresh home page that reflects the changed expiry.
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        var row: T? = null
        waitUntil("home row ${T::class.simpleName}") {
            val home = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? HomeFragment
            // Returns false from the check instead of failing, so polling continues until the home
            // fragment and its list both exist.
            val list = home?.view?.findViewById<RecyclerView>(R.id.video_recycler_view) ?: return@waitUntil false
            laidOut(list)
            // Tries every adapter position and keeps the first bound holder of type T; positions
            // without a bound holder, or holding another type, give null and are skipped.
            row = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { list.findViewHolderForAdapterPosition(it) as? T }
            row != null
        }
        return row!!
    }

    /**
     * Looked up by a literal id. A row without that view gives null, and passing it to tap then
     * throws.
     */
    private fun titleOf(row: RecyclerView.ViewHolder) = row.itemView.findViewById<TextView>(2131363060)

    /** Opens the channel page from a home card of the channel and waits for its header. */
    private fun openChannel(slug: String, name: String): ChannelDetailFragment {
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        var card: VideoHolder? = null
        waitUntil("home card of $name") {
            // Searches every RecyclerView on screen, because the channel's card can be in any home
            // row; the first row whose VideoAdapter holds a video from that slug's channel wins.
            card = views(activity.window.decorView).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { rv ->
                val pos = (rv.adapter as? VideoAdapter)?.homePageVideoList?.indexOfFirst { it.channelInfo?.slug == slug } ?: -1
                // A missing slug gives -1 from indexOfFirst, and a non-VideoAdapter gives -1
                // through the elvis operator; either way this list is skipped.
                if (pos < 0) null else laidOut(rv).findViewHolderForAdapterPosition(pos) as? VideoHolder
            }
            card != null
        }
        tap(card!!.channelLogo!!)
        val page = top<ChannelDetailFragment>()
        // The header name is filled in asynchronously, so waiting for it shows that the channel's
        // details have loaded before the tests read its tabs.
        waitUntil("channel header") { page.fragmentChannelDetailPageBinding.nameText.text.toString() == name }
        return page
    }

    /** The channel tab's row list laid out, and the position of the row matching [which]. */
    private fun tabRow(tab: Fragment, adapter: () -> ChannelRowManagementVideoAdapter, which: (com.calnenex.server.pogo.Data) -> Boolean): RecyclerView.ViewHolder {
        var row: RecyclerView.ViewHolder? = null
        waitUntil("channel row") {
            val pos = adapter().videoList.indexOfFirst(which)
            val list = tab.view?.let { v -> views(v).filterIsInstance<RecyclerView>().firstOrNull { it.adapter === adapter() } }
            // Gives null until both the row exists in the data and the list is attached, then lays
            // the list out so the holder at that position exists.
            row = if (pos < 0 || list == null) null else laidOut(list).findViewHolderForAdapterPosition(pos)
            row != null
        }
        return row!!
    }

    /**
     * Reads the user's continue-watch list straight from the backend, bypassing the UI, to confirm
     * what a delete did.
     */
    private fun continueWatching(me: String) = TestSession.call("GET", "useractions/api/v1/watch-history/continue-watch", bearer = me)
        .getAsJsonObject("response").getAsJsonArray("data")

    @Test
    fun continueWatchingSeeAllRemovesAnItemOnTheServer() {
        val me = TestSession.signUp("Viewer", TestSession.newPhone())
        // Records 30 of watched duration for media v1 so that it appears in this user's
        // continue-watching row.
        TestSession.call("POST", "useractions/api/v1/watch-history", mapOf("media_id" to "v1", "watched_duration" to 30), me)
        tap(titleOf(homeRow<HomeContinueWatchingHolder>()))
        val seeAll = top<HomeContinueWatchingSeeAllFragment>()
        waitUntil("listed") { seeAll.myHistoryAdapter.items!!.any { it.title == "Monsoon Diaries" } }
        val row = laidOut(views(seeAll.requireView()).filterIsInstance<RecyclerView>().first()).findViewHolderForAdapterPosition(0) as ProfileMyHistoryHolder
        // The row icon opens its popup menu; performIdentifierAction then selects the delete item
        // as a user would.
        row.icon.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.tv_delete, 0)
        waitUntil("removed on server") { continueWatching(me).size() == 0 }
    }

    @Test
    fun liveSeeAllListsTheLiveStreams() {
        TestSession.signUp("Viewer", TestSession.newPhone())
        tap(titleOf(homeRow<HomeLiveHolder>()))
        val seeAll = top<HomeLiveVideosSeeAllFragment>()
        waitUntil("live streams") { rowTitles(seeAll.homeLiveVideoAdapter).containsAll(listOf("City Derby Live", "River Concert")) }
    }

    @Test
    fun purchasedCardAndSeeAllRowShowWhenTheRentalExpires() {
        val me = TestSession.signUp("Buyer", TestSession.newPhone())
        // Creates a paid order for v2 directly on the backend; per the note below, its rental ends
        // on a later day than today.
        TestSession.paidOrder(me, mapOf("amount" to 39.0, "currency_code" to "INR", "master_details_id" to "v2", "classification" to "PURCHASE", "content_type" to 1))
        val (card, row) = rentalTexts() // the two-day rental ends on another day
        assertTrue(card, card.startsWith("Expires on "))
        assertTrue(row, row.startsWith("Rented (Expires on "))
        // Moves the user's access to v2 to 23:59 today in local time, as epoch milliseconds, so
        // both texts must switch to their same-day forms shown in the next assertion.
        TestBackend.server.accessUntil(me, "v2", LocalDate.now().atTime(23, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        assertEquals("Expires today at 11:59 PM" to "Rented (Expires Today 11:59 PM)", rentalTexts())
    }

    /** The rental's home card text, then its row's text in the purchased see-all list opened from that row. */
    private fun rentalTexts(): Pair<String, String> {
        val home = homeRow<HomePurchasedVideoHolder>()
        // list is the home row's own horizontal list; position 0 is taken to be the rental card.
        val card = laidOut(home.list!!).findViewHolderForAdapterPosition(0) as PurchasedVideoHolder
        val cardText = card.subtitleView!!.text.toString()
        tap(titleOf(home))
        val seeAll = top<HomePurchasedVideoSeeAllFragment>()
        // Waits for The Ferryman, the title expected for the v2 rental bought in the test above.
        waitUntil("purchased listed") { seeAll.purchasedVideoSeeAllAdapter.items.any { it.title == "The Ferryman" } }
        val row = laidOut(views(seeAll.requireView()).filterIsInstance<RecyclerView>().first()).findViewHolderForAdapterPosition(0)
        return cardText to (row as PurchasedVideoSeeAllHolder).viewsView!!.text.toString()
    }

    @Test
    fun recentChannelsSeeAllRemovesOneThenClearsAll() {
        val me = TestSession.signUp("Viewer", TestSession.newPhone())
        // Viewing each channel through the backend is what puts it in this user's recent-channel
        // list.
        for (ch in listOf("ch1", "ch2")) TestSession.call("GET", "useractions/api/v1/view/channel/$ch", bearer = me)
        val viewed = { TestSession.call("GET", "useractions/api/v1/channelView", bearer = me).getAsJsonObject("response")
            .getAsJsonArray("data").map { it.asJsonObject.get("name").asString } }
        tap(titleOf(homeRow<HomeRecentChannelHolder>()))
        val seeAll = top<HomeRecentChannelSeeAllFragment>()
        // Compares exact order, so the see-all must list Stadium Live before River Films.
        waitUntil("recent channels") { seeAll.adapter.items!!.map { it.name } == listOf("Stadium Live", "River Films") }
        val row = laidOut(seeAll.binding.recyclerView).findViewHolderForAdapterPosition(0) as RecentChannelSeeAllHolder
        // the view time is read, not shown as "-", and a channel viewed today shows only its time
        assertTrue(row.viewsView!!.text.toString(), Regex("\\d\\d:\\d\\d [AP]M").matches(row.viewsView!!.text))
        // The badge opens the row's menu; deleting row 0 must leave only River Films on the
        // server.
        row.badge!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.tv_delete, 0)
        waitUntil("one removed on server") { viewed() == listOf("River Films") }
        // ivClose asks before clearing everything; the AlertDialog's positive button confirms it.
        seeAll.requireView().findViewById<View>(R.id.ivClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("cleared on server") { viewed().isEmpty() }
        // After clearing, the adapter must be empty locally as well as on the server.
        assertEquals(0, seeAll.adapter.itemCount)
    }

    @Test
    fun channelRowSeeAllListsTheRowsVideos() {
        val page = openChannel("river-films", "River Films")
        var tab: ChannelDetailVideoFragment? = null
        // The tab is a child fragment of the channel page; the wait keeps only an instance whose
        // view exists.
        waitUntil("videos tab") { tab = page.childFragmentManager.fragments.filterIsInstance<ChannelDetailVideoFragment>().firstOrNull { it.view != null }; tab != null }
        // Picks the tab's row titled Classics; tapping its title opens that row's see-all.
        val row = tabRow(tab!!, { tab!!.channelRowManagementVideoAdapter }) { it.title == "Classics" } as ChannelDetailVideoHolder
        tap(row.titleText!!)
        val seeAll = top<ChannelDetailVideosSeeAllFragment>()
        waitUntil("row videos") { rowTitles(seeAll.videoAdapter).toSet() == setOf("The Ferryman", "Backwater Songs") }
    }

    private fun liveTabRow(page: ChannelDetailFragment, intentType: Int): ChannelDetailVideoHolder {
        // Moving the pager to page 1 makes ChannelDetailLiveFragment create its view, which the
        // wait below needs.
        page.fragmentChannelDetailPageBinding.viewPager.currentItem = 1
        var tab: ChannelDetailLiveFragment? = null
        waitUntil("live tab") { tab = page.childFragmentManager.fragments.filterIsInstance<ChannelDetailLiveFragment>().firstOrNull { it.view != null }; tab != null }
        return tabRow(tab!!, { tab!!.channelAdapter }) { it.intentType == intentType } as ChannelDetailVideoHolder
    }

    @Test
    fun channelLiveSeeAllListsTheChannelsStreams() {
        val page = openChannel("stadium-live", "Stadium Live")
        // The row with intentType 1 is expected to open the live-streaming see-all, listing only
        // this channel's stream.
        tap(liveTabRow(page, 1).titleText!!)
        val seeAll = top<ChannelDetailLiveStreamingSeeAllFragment>()
        waitUntil("live streams") { rowTitles(seeAll.liveVideoAdapter) == listOf("City Derby Live") }
    }

    @Test
    fun channelRecentLiveSeeAllListsTheEndedStreams() {
        val page = openChannel("river-films", "River Films")
        // The row with intentType 2 is expected to open the recent-live see-all, listing only
        // River Concert.
        tap(liveTabRow(page, 2).titleText!!)
        val seeAll = top<ChannelDetailRecentLiveSeeAllFragment>()
        waitUntil("recent live") { rowTitles(seeAll.recentLiveVideoAdapter) == listOf("River Concert") }
    }

    @Test
    fun packSeeAllPagesThroughAllTheChannelsPacks() {
        val page = openChannel("river-films", "River Films")
        var tab: ChannelDetailVideoFragment? = null
        waitUntil("videos tab") { tab = page.childFragmentManager.fragments.filterIsInstance<ChannelDetailVideoFragment>().firstOrNull { it.view != null }; tab != null }
        // The row whose contentType is 7 must be bound to a ChannelDetailBulkPurchaseHolder, or
        // the cast fails here.
        val row = tabRow(tab!!, { tab!!.channelRowManagementVideoAdapter }) { it.contentType == 7 } as ChannelDetailBulkPurchaseHolder
        assertEquals(View.VISIBLE, row.moreButton!!.visibility)
        // The row itself holds 3 entries, while the see-all must end with 4 names, so the list has
        // to fetch beyond what the row carried.
        assertEquals(3, tab!!.channelRowManagementVideoAdapter.videoList.first { it.contentType == 7 }.data!!.size)
        tap(row.moreButton!!)
        val seeAll = top<BulkPurchaseSeeAllFragment>()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) // the list is set up 400 ms after the view
        val names = { seeAll.adapter.items.mapNotNull { it.name } }
        waitUntil("second page") {
            // Lays the list out again on each poll, so items added since the last check get bound
            // while the test waits for the fourth name.
            laidOut(views(seeAll.requireView()).filterIsInstance<RecyclerView>().first())
            names().size == 4
        }
        // Compared as a set, because only which packs appear is checked, not their order.
        assertEquals(setOf("River Classics", "Monsoon Pack", "Folk Pack", "River Complete"), names().toSet())
    }
}
