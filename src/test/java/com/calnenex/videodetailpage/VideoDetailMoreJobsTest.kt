/*
 * Robolectric tests that drive the video detail page of the dashboard against the local test
 * backend, then check each result both on screen and through the backend's own API. openDetail
 * opens a title from its home card and stores the dashboard in activity, which shown() searches
 * for fragments that still have a view. payInCheckout is shared by the rent, subscribe, support
 * and gift tests. It loads the checkout URL while the order is unpaid, marks the order paid on the
 * backend, and hands the resulting redirect to the checkout WebView's client. It then waits for
 * the caller's paid check to turn true. Each test starts from freshApp(), and @After idles the
 * main looper before closing activities.
 */
package com.calnenex.videodetailpage

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.bottomsheet.view.LanguageSubtitleBottomSheet
import com.calnenex.bottomsheet.view.GiftPaymentSuccessBottomSheet
import com.calnenex.bottomsheet.view.PaymentSuccessBottomSheet
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.databinding.BottomSheetDobBinding
import com.calnenex.databinding.BottomSheetGiftPaymentSuccessBinding
import com.calnenex.home.view.DashboardActivity
import com.calnenex.payment.view.PaymentCheckoutFragment
import com.calnenex.subscription.view.SubscriptionBottomSheet
import com.calnenex.videodetailpage.view.SupportUsBottomSheet
import com.calnenex.videodetailpage.view.VideoDetailAboutFragment
import com.calnenex.videodetailpage.view.VideoDetailFragment
import com.calnenex.videodetailpage.view.VideoDetailGiftFragment
import com.calnenex.videodetailpage.view.VideoDetailPromoFragment
import com.calnenex.enum_.PlayerType
import com.calnenex.player.PromoPlayerActivity
import org.robolectric.Robolectric
import com.calnenex.stepUntil
import com.calnenex.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoDetailMoreJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The value is read and discarded, so whatever getting TestBackend.server involves
            // happens once, before the first test of the class.
            TestBackend.server
        }
    }

    /**
     * This is set only by openDetail, so shown() and any use of activity need openDetail to run
     * first; otherwise lateinit throws.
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
     * Returns the first fragment of type T whose view exists, so a fragment of the same type that
     * was removed or never drawn is skipped; null if there is none.
     */
    private inline fun <reified T : Fragment> shown(): T? =
        allFragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }

    private fun openDetail(title: String): VideoDetailFragment {
        val (dashboard, card) = homeCard(title)
        activity = dashboard
        card.itemView.performClick()
        // The wait compares titles, so a detail page left over for another title does not end it.
        waitUntil("detail page") { shown<VideoDetailFragment>()?.videoResponse?.title == title }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The wait above only ended once such a fragment was found, so the !! cannot fail here.
        return shown()!!
    }

    private fun tap(page: VideoDetailFragment, id: Int) = page.binding.root.findViewById<View>(id).performClick()

    /**
     * True only when is_allowed is exactly 1 for that bearer; any other value, such as 0 before
     * payment, gives false.
     */
    private fun allowed(code: String, userId: String) = TestSession.call("GET", "mediaview/api/v1/media-details/fetch/$code", bearer = userId)
        .getAsJsonObject("response").get("is_allowed").asInt == 1

    /**
     * Redirects are not followed, so a 3xx answer and its Location header stay readable, as
     * payInCheckout needs.
     */
    private fun fetch(url: String) = (URL(url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false; connect() }

    /** The opened checkout waits while its order is unpaid; once the test marks it paid, its redirect is verified by the app. */
    private fun payInCheckout(expectPaid: () -> Boolean) {
        waitUntil("checkout") { shown<PaymentCheckoutFragment>() != null }
        val checkout = shown<PaymentCheckoutFragment>()!!
        val url = checkout.requireArguments().getString("CHECK_OUT_URL")!!
        // Takes the first "order_" followed by lowercase hex digits in the URL; if there is none,
        // the !! fails the test.
        val orderId = Regex("order_[0-9a-f]+").find(url)!!.value
        assertEquals(200, fetch(url).responseCode)
        // Checks that access is still refused before payment, so the later true comes from paying.
        assertTrue(!expectPaid())
        assertTrue(TestBackend.server.markOrderPaid(orderId))
        val web = views(checkout.requireView()).filterIsInstance<WebView>().first()
        // The same URL is fetched again after the order is marked paid, and its Location header is
        // passed to the WebView's client as if the page had navigated there.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, fetch(url).getHeaderField("Location"))
        waitUntil("payment verified") { expectPaid() }
    }

    @Test
    fun rentOpensCheckoutAndGrantsAccessOnlyOncePaid() {
        // The returned value is passed as bearer in later calls, so it identifies this user to the
        // backend.
        val me = TestSession.signUp("Renter", TestSession.newPhone())
        val page = openDetail("The Ferryman")
        tap(page, R.id.resume_play)
        payInCheckout { allowed("V1002", me) }
        waitUntil("payment result sheet") { shown<PaymentSuccessBottomSheet>() != null }
        // Every TextView under the sheet is collected; empty texts are dropped and the rest
        // sorted, so the check does not depend on view order.
        val texts = views(shown<PaymentSuccessBottomSheet>()!!.requireView()).filterIsInstance<android.widget.TextView>().map { it.text.toString() }.toList()
        assertEquals(listOf("Payment successful", "Payment successful. Enjoy watching!"), texts.filter { it.isNotEmpty() }.sorted())
        // Razorpay's order was in paise; the stand-in records the ₹49 paid.
        val paid = TestSession.call("GET", "payment/api/v1/payment/transaction/user", bearer = me).getAsJsonObject("response").getAsJsonArray("data")
        // paid[0] is the first transaction of a user signed up in this test, and the delta of 0.0
        // demands exactly 49.0.
        assertEquals(49.0, paid[0].asJsonObject.get("amount").asDouble, 0.0)
    }

    @Test
    fun subscribeFromTheVideoPageOpensPlansAndCheckout() {
        val me = TestSession.signUp("Subscriber", TestSession.newPhone())
        val page = openDetail("Backwater Songs")
        tap(page, R.id.subscription)
        waitUntil("plan sheet") { shown<SubscriptionBottomSheet>() != null }
        // The tvSingUp button inside the plan sheet is what leads on to checkout.
        shown<SubscriptionBottomSheet>()!!.requireView().findViewById<View>(R.id.tvSingUp).performClick()
        payInCheckout { allowed("V1003", me) }
        // The page read here was opened before paying, so this checks that the open page updates
        // its line itself.
        waitUntil("subscribed line") { page.binding.tvSubscriptionInfo.text.toString() == "You subscribed with ads" }
    }

    @Test
    fun supportUsSendsADonationThroughCheckout() {
        val me = TestSession.signUp("Donor", TestSession.newPhone())
        val page = openDetail("Monsoon Diaries")
        tap(page, R.id.support_us)
        waitUntil("support sheet") { shown<SupportUsBottomSheet>() != null }
        val sheet = shown<SupportUsBottomSheet>()!!.requireView()
        // The amount goes into etMessage, and the layoutForm click submits the sheet.
        sheet.findViewById<android.widget.EditText>(R.id.etMessage).setText("50")
        sheet.findViewById<View>(R.id.layoutForm).performClick()
        payInCheckout {
            // Success is read as a donated count above zero on V1001's details for this user,
            // whatever title was opened.
            TestSession.call("GET", "mediaview/api/v1/media-details/fetch/V1001", bearer = me)
                .getAsJsonObject("response").get("current_user_donated_count").asInt > 0
        }
    }

    /** Fills the gift form of [title] for a new receiver and sends it. */
    private fun sendGift(title: String) {
        val page = openDetail(title)
        tap(page, R.id.gift_user_btn)
        waitUntil("gift form") { shown<VideoDetailGiftFragment>() != null }
        val form = shown<VideoDetailGiftFragment>()!!.requireView()
        // A fresh phone number, so the receiver is not the signed-up giver.
        val receiver = TestSession.newPhone()
        form.findViewById<android.widget.EditText>(R.id.name_field).setText("Asha")
        form.findViewById<android.widget.EditText>(R.id.email_field).setText("asha@example.com")
        form.findViewById<android.widget.EditText>(R.id.phone_field).setText(receiver)
        // The date-of-birth sheet's Cancel closes it.
        form.findViewById<View>(R.id.dob_field).performClick()
        val dob = ShadowDialog.getLatestDialog()
        assertTrue(dob.isShowing)
        // Searches every view under the dialog's decor for a tag that holds a
        // BottomSheetDobBinding; firstNotNullOf throws if no view has one.
        views(dob.window!!.decorView).firstNotNullOf { it.getTag(2131362075) as? BottomSheetDobBinding }.cancelButton.performClick()
        assertFalse(dob.isShowing)
        // The sheet was cancelled, so the date text is written straight into the field.
        form.findViewById<android.widget.TextView>(R.id.dob_field).text = "01-01-1990"
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // the dashboard drops a navigation within 1 s of the last
        form.findViewById<View>(R.id.payment_layout).performClick()
    }

    /**
     * Counts the user's transactions; a user signed up in the same test starts at 0.
     */
    private fun transactions(userId: String) = TestSession.call("GET", "payment/api/v1/payment/transaction/user", bearer = userId)
        .getAsJsonObject("response").getAsJsonArray("data").size()

    @Test
    fun giftFormChecksTheReceiverAndOpensCheckout() {
        val me = TestSession.signUp("Giver", TestSession.newPhone())
        sendGift("The Ferryman")
        // The gift's paid signal is the giver having any transaction at all.
        payInCheckout { transactions(me) > 0 }
        waitUntil("gift sent sheet") { shown<GiftPaymentSuccessBottomSheet>() != null }
        val sent = shown<GiftPaymentSuccessBottomSheet>()!!.requireView().getTag(2131362075) as BottomSheetGiftPaymentSuccessBinding
        // The third text view is expected to show the receiver's email.
        assertEquals(listOf(activity.getString(R.string.payment_success_title), activity.getString(R.string.gift_payment_success_message), "asha@example.com"),
            listOf(sent.titleText, sent.messageText, sent.amountText).map { it.text.toString() })
        // The sheet closes itself after 3 s and leaves the app on the title's page.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        // After 4 s of idling, past the sheet's 3 s, the sheet must be gone while the activity
        // stays open on the same title.
        assertEquals(null, shown<GiftPaymentSuccessBottomSheet>())
        assertFalse(activity.isFinishing)
        assertEquals("The Ferryman", shown<VideoDetailFragment>()?.videoResponse?.title)
    }

    @Test
    fun giftOfAFreeTitleIsRefusedWithTheServersMessage() {
        val me = TestSession.signUp("Giver", TestSession.newPhone())
        sendGift("Monsoon Diaries")
        // A free title never reaches checkout; the refusal arrives only as the server's message in
        // a toast.
        waitUntil("refusal shown") { ShadowToast.getTextOfLatestToast() == "This order has no amount to pay" }
        assertEquals(null, shown<PaymentCheckoutFragment>())
        // Zero transactions confirms that nothing was charged or recorded.
        assertEquals(0, transactions(me))
    }

    @Test
    fun geoRestrictedTitleOffersAReleaseRequestThatReachesTheServer() {
        val me = TestSession.signUp("Abroad", TestSession.newPhone())
        val page = openDetail("Harbour Lights")
        // For this title the subtitle line shows the request-release text instead of the usual
        // label.
        assertEquals(activity.getString(R.string.request_release), page.binding.subtitleText.text.toString())
        tap(page, R.id.resume_play)
        waitUntil("release requested") {
            TestSession.call("GET", "mediaview/api/v1/media-details/fetch/V2002", bearer = me)
                .getAsJsonObject("response").get("is_release_requested").asInt == 1
        }
    }

    @Test
    fun channelHeaderOpensTheChannelPage() {
        val page = openDetail("Monsoon Diaries")
        tap(page, R.id.rl_channel_content)
        // The safe-call chain stays null until the channel page, its binding and its name view
        // exist, so the wait ends only on the name "River Films".
        waitUntil("channel page") {
            shown<ChannelDetailFragment>()?.fragmentChannelDetailPageBinding?.nameText?.text?.toString() == "River Films"
        }
    }

    @Test
    fun aboutTabShowsSummaryAndTagsAndSubtitlesListsTheAudios() {
        val page = openDetail("The Ferryman")
        val tabs = page.binding.tabLayout
        // The About tab is found by its text, not its position; first throws if no tab matches.
        val about = (0 until tabs.tabCount).first { tabs.getTabAt(it)?.text == activity.getString(R.string.about) }
        // false switches without animation, so the About page is selected at once.
        page.binding.viewPager.setCurrentItem(about, false)
        waitUntil("about tab") { shown<VideoDetailAboutFragment>() != null }
        val tab = shown<VideoDetailAboutFragment>()!!.requireView()
        assertTrue(views(tab).filterIsInstance<android.widget.TextView>().any { it.text.toString() == "classic" })
        val web = views(tab).filterIsInstance<WebView>().first()
        // The summary is checked in the HTML given to the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("An old boatman's last season."))
        tap(page, R.id.sub_titles)
        waitUntil("language sheet") { shown<LanguageSubtitleBottomSheet>() != null }
        val sheet = shown<LanguageSubtitleBottomSheet>()!!.requireView()
        assertTrue(views(sheet).filterIsInstance<android.widget.TextView>().any { it.text.toString() == "Malayalam, English" })
    }

    /** Opens the page's promo tab and waits for its list to show [title]; returns the list. */
    private fun promoTab(page: VideoDetailFragment, title: String): androidx.recyclerview.widget.RecyclerView {
        val tabs = page.binding.tabLayout
        // The promo tab may be added only after the page loads, so its presence is awaited before
        // choosing it.
        waitUntil("promo tab") { (0 until tabs.tabCount).any { tabs.getTabAt(it)?.text == activity.getString(R.string.promo_title) } }
        val pager = page.binding.viewPager
        pager.setCurrentItem((0 until tabs.tabCount).first { tabs.getTabAt(it)?.text == activity.getString(R.string.promo_title) }, false)
        // Gives the pager an exact 1080×2000 size and bounds so it can lay out the selected page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 2000)
        waitUntil("promo listed") { shown<VideoDetailPromoFragment>()?.adapter?.promos?.any { it?.title == title } == true }
        return views(shown<VideoDetailPromoFragment>()!!.requireView()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
    }

    /** Plays the video's first promo from its promo tab, inline on the detail page. */
    private fun playPromoFromTab(page: VideoDetailFragment) {
        val list = promoTab(page, "Monsoon Diaries trailer")
        // measure(0, 0) uses unspecified sizes; the layout gives the list bounds so rows are bound
        // and position 0 has a view holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.let { (it as com.calnenex.videodetailpage.viewholder.VideoDetailPromoHolder).container }.performClick()
        waitUntil("promo playing") {
            // Playing means the player type has switched to PROMO and the current item's URI
            // contains /hls/P1001/.
            page.calneNexPlayer.playerType == PlayerType.PROMO &&
                page.calneNexPlayer.videoDetailPlayer.currentMediaItem?.localConfiguration?.uri.toString().contains("/hls/P1001/")
        }
    }

    @Test
    fun promoTabPagesBehindALoadingRow() {
        // The tab asks for 50 promos a page: the 51st is alone on the second.
        val titles = (1..51).map { "Final Over promo $it" }.onEach { TestBackend.server.addPromo("v4", it) }
        val list = promoTab(openDetail("Final Over"), titles[0])
        // A snapshot of the request count, so only requests made after the first page are
        // examined.
        val asked = TestBackend.server.requests().size
        val tab = shown<VideoDetailPromoFragment>()!!
        val adapter = tab.adapter
        var loadingShown = false
        adapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            // Records whether isLoading was ever true at a full change notification, since the
            // loading row may be gone by the end.
            override fun onChanged() { loadingShown = loadingShown || adapter.isLoading }
        })
        // stepUntil is given the list and stops once all 51 promos are held and nothing is
        // loading.
        stepUntil("second page", { list }) { adapter.promos.size >= titles.size && !adapter.isLoading }
        assertTrue(loadingShown)
        // After the second page every promo is listed once and shown, the second page asked for once.
        assertEquals(titles, adapter.promos.map { it?.title })
        assertEquals(View.VISIBLE, tab.binding.constraintLayout.visibility)
        // From each later promo request, the number between "page=" and the next "&" is taken; for
        // example "...?page=2&..." gives 2, and exactly one such request is expected.
        assertEquals(listOf(2), TestBackend.server.requests().drop(asked).filter { "/promos/v4?" in it }.map { it.substringAfter("page=").substringBefore("&").toInt() })
    }

    @Test
    fun promoPlayerShowsTheFullVideoTitleAndCountsTheView() {
        val page = openDetail("Monsoon Diaries")
        playPromoFromTab(page)
        // Reads the first promo's view count without a bearer, before and after opening the
        // player.
        val views = { TestSession.call("GET", "mediaview/api/v1/promos/v1").getAsJsonObject("response").getAsJsonArray("data")[0].asJsonObject.get("view_count").asInt }
        val before = views()
        page.binding.videoPlayer.findViewById<View>(R.id.fullscreenImage).performClick()
        // Drains the started-activity queue until the PromoPlayerActivity intent; the sequence
        // ends at null, and first throws if that intent is missing.
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == PromoPlayerActivity::class.java.name }
        val player = Robolectric.buildActivity(PromoPlayerActivity::class.java, intent).setup().get()
        waitUntil("promo details") {
            player.findViewById<android.widget.TextView>(R.id.txt_title).text.toString() == "Monsoon Diaries"
        }
        // The count must rise by exactly one.
        waitUntil("promo view counted") { views() == before + 1 }
    }

    @Test
    fun promoLikeIsSavedAndASecondTapTakesItBack() {
        val me = TestSession.signUp("Fan", TestSession.newPhone())
        val page = openDetail("Monsoon Diaries")
        playPromoFromTab(page)
        // Reads this user's like flag on the first promo; true only when it is 1.
        val liked = {
            TestSession.call("GET", "mediaview/api/v1/promos/v1", bearer = me).getAsJsonObject("response")
                .getAsJsonArray("data")[0].asJsonObject.get("is_content_like").asInt == 1
        }
        val like = page.binding.videoPlayer.findViewById<View>(R.id.like_icon_promo)
        like.performClick()
        waitUntil("promo liked") { liked() }
        like.performClick()
        waitUntil("promo unliked") { !liked() }
    }

    @Test
    fun muteIconSilencesTheInlinePlayerAndASecondTapRestoresTheSound() {
        val page = openDetail("Monsoon Diaries")
        // Inline playback has begun once the player type is MOVIE.
        waitUntil("inline playback") { page.calneNexPlayer.playerType == PlayerType.MOVIE }
        val mute = page.binding.videoPlayer.findViewById<View>(R.id.unmute_icon)
        mute.performClick()
        // Checked straight after the click with no idling, so the volume must change within the
        // click itself.
        assertEquals(0f, page.calneNexPlayer.videoDetailPlayer.volume)
        mute.performClick()
        assertEquals(1f, page.calneNexPlayer.videoDetailPlayer.volume)
    }
}
