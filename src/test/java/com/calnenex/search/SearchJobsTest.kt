/*
 * Drives the dashboard's search tab under Robolectric against TestBackend: typing a query,
 * switching the filter buttons, tapping results, and a query with no match. openSearchTab starts
 * DashboardActivity, selects the search item in the bottom bar, and keeps the SearchFragment that
 * ends up in fragmentContainer. Each test then works through that fragment's binding and adapter.
 * results() turns the adapter data into "channel:"/"video:" strings, so expected lists compare as
 * plain string lists. Searches reach the backend asynchronously, so checks poll with waitUntil
 * instead of asserting at once.
 */
package com.calnenex.search

import android.view.View
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.home.view.DashboardActivity
import com.calnenex.search.view.SearchFragment
import com.calnenex.search.viewmodel.SearchViewModel
import com.calnenex.server.ApiResult
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider
import com.calnenex.waitUntil
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.videodetailpage.view.VideoDetailFragment
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Touching the server property starts the shared backend once per class; the value is
            // not used.
            TestBackend.server
        }
    }

    private lateinit var activity: DashboardActivity
    private lateinit var search: SearchFragment

    /** Opens the search tab from the dashboard's bottom bar. */
    @Before
    fun openSearchTab() {
        TestSession.freshApp()
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Setting selectedItemId fires the bottom bar's selection listener just as a tap on the
        // item would.
        activity.dashboardBinding.bottomNavigation.selectedItemId = R.id.searchNav
        waitUntil("search tab") {
            (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? SearchFragment)?.view != null
        }
        // Looked up again after the wait; the cast throws if anything other than a SearchFragment
        // holds the container.
        search = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SearchFragment
    }

    @After
    fun closeActivities() = TestSession.closeActivities()

    private fun results(): List<String> =
        search.searchAdapter.data.map { if (it.contentType == 0) "channel:${it.name}" else "video:${it.title}" }

    @Test
    fun typingFindsVideosAndChannelsAndTheFilterNarrowsThem() {
        search.fragmentSearchBinding.etSearch.setText("river")
        waitUntil("results") { results().isNotEmpty() }
        // The order is checked too: the channel comes before the video, which the tap test relies
        // on when it picks positions 0 and 1.
        assertEquals(listOf("channel:River Films", "video:River Concert"), results())
        // Each filter click sends a new search, so the next waits poll until the list equals
        // exactly the filtered answer.
        search.fragmentSearchBinding.rbtnChannel.performClick()
        waitUntil("channel filter") { results() == listOf("channel:River Films") }
        search.requireView().findViewById<View>(R.id.rbtnLive).performClick()
        waitUntil("live filter") { results() == listOf("video:River Concert") }
        assertEquals(View.VISIBLE, search.fragmentSearchBinding.rvSearch.visibility)
    }

    @Test
    fun tappingResultsOpensTheChannelAndTheVideo() {
        search.fragmentSearchBinding.etSearch.setText("river")
        waitUntil("results") { results().size == 2 }
        val list = search.fragmentSearchBinding.rvSearch
        // Nothing lays the list out in this test, so it is measured and laid out at 1080 by 2000
        // to create view holders; without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // Position 1 is the video, going by the order asserted in the first test.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.container).performClick()
        waitUntil("video page") { (current() as? VideoDetailFragment)?.videoResponse?.title == "River Concert" }
        activity.onBackPressed()
        // Lets 3 s of fake time pass so the return to search settles; the list is laid out again
        // before the next lookup because its holders may have been dropped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container).performClick()
        waitUntil("channel page") { current() is ChannelDetailFragment }
    }

    /**
     * The fragment that now fills the dashboard container, used to see which page a tap opened.
     */
    private fun current() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun noMatchToastsTheServerMessageAndClearingShowsTheEmptyState() {
        search.fragmentSearchBinding.etSearch.setText("zzqx")
        // The toast is expected to carry the backend's message for an empty answer.
        waitUntil("no-result message") { ShadowToast.getTextOfLatestToast()?.contains("No results found") == true }
        // Clearing checks "All", which searches again: that answer must not overwrite the empty state.
        search.fragmentSearchBinding.etSearch.setText("")
        // ViewModelProvider(search) returns the fragment's own SearchViewModel, so this is the
        // same LiveData the fragment observes.
        val results = ViewModelProvider(search)[SearchViewModel::class.java].results
        // Runs the pending main-thread work first, so the search that clearing sends has started
        // before the wait checks for the end of Loading.
        shadowOf(Looper.getMainLooper()).idle()
        // The wait ends on any non-Loading result, so the checks below run after that late answer
        // has been handled.
        waitUntil("the answer to the search that clearing sent") { results.value !is ApiResult.Loading<*> }
        assertEquals(View.VISIBLE, search.fragmentSearchBinding.emptyView.visibility)
        assertEquals(activity.getString(R.string.nothing_found), search.tvEmptyTitle.text.toString())
        // The results list must stay hidden behind the empty view even after the re-search
        // answers.
        assertEquals(View.GONE, search.fragmentSearchBinding.rvSearch.visibility)
    }
}
