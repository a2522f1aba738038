/*
 * Robolectric tests for the Profile tab's menu rows. Each test seeds data on the server through
 * TestSession, then opens a row's screen the way a user would. tapRow builds the dashboard, opens
 * the Profile tab, lays out a menu list, finds the row whose label matches a string resource, and
 * clicks it. open waits until a fragment of the requested type is on top, and holder lays out a
 * list so that a given row can be read. profile and total read server state back so that each
 * change made in the UI can be checked against the backend. deleteFromRowMenu opens a row's popup
 * and triggers its delete item.
 */
package com.calnenex.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.calnenex.databinding.BottomSheetProfilePicBinding
import com.calnenex.videodetailpage.views
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.FakeMediaProvider
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.bottomsheet.view.FilterBottomSheet
import com.calnenex.bottomsheet.viewholder.BottomSheetFilterHolder
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.database.AppDatabase
import com.calnenex.database.entity.OfflineDownloadDetails
import com.calnenex.helper.DatabaseHelper
import com.calnenex.home.view.DashboardActivity
import com.calnenex.player.MoviePlayerActivity
import com.calnenex.profile.view.ProfileBillingAddressFragment
import com.calnenex.profile.view.ProfileFollowingChannelFragment
import com.calnenex.profile.view.ProfileFragment
import com.calnenex.profile.view.ProfileMyAccountFragment
import com.calnenex.profile.view.ProfileMyDownloadsFragment
import com.calnenex.profile.view.ProfileMyHistoryFragment
import com.calnenex.profile.view.ProfileMyLikesFragment
import com.calnenex.profile.view.ProfilePaymentHistoryFragment
import com.calnenex.profile.view.ProfileSubscribedChannelFragment
import com.calnenex.profile.view.ProfileWatchListFragment
import com.calnenex.profile.viewholder.ProfileMenuHolder
import com.calnenex.profile.viewholder.ProfileMyHistoryHolder
import com.calnenex.profile.viewholder.ProfileWatchLaterHolder
import com.calnenex.waitUntil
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

/** Profile menu rows (R2-R10, D4), each reached from the Profile tab as a user taps it. */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    @Before
    fun fresh() = TestSession.freshApp()

    @After
    fun closeActivities() = TestSession.closeActivities()

    /**
     * Returns whatever fragment currently sits in the dashboard's fragment container.
     */
    private fun top(activity: DashboardActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Dashboard → Profile tab → the row titled [title] in [list] (the account menu unless told). */
    private fun tapRow(title: Int, list: (ProfileFragment) -> RecyclerView = { it.fragmentProfileBinding.rvMenu }): DashboardActivity {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.dashboardBinding.bottomNavigation.findViewById<View>(R.id.menu_profile).performClick()
        var profile: ProfileFragment? = null
        waitUntil("profile tab") { profile = top(activity) as? ProfileFragment; profile?.view != null }
        val rv = list(profile!!)
        // A zero measure spec is UNSPECIFIED, so with a 20 000 px high layout every row is bound
        // and every position below has a holder.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        // single throws unless exactly one row's label equals the given string resource, so a
        // missing or duplicated row fails the test here.
        val row = (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it) as ProfileMenuHolder }
            .single { it.label.text == activity.getString(title) }
        // Three seconds of main-looper time let delayed work posted while the tab opened run
        // before the row is tapped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        row.container.performClick()
        return activity
    }

    /**
     * Because T is reified, the as? cast checks the real fragment class, so the wait continues
     * until a fragment of that type is on top and has a view.
     */
    private inline fun <reified T : Fragment> open(title: Int): Pair<DashboardActivity, T> {
        val activity = tapRow(title)
        var screen: T? = null
        waitUntil("screen of row ${activity.getString(title)}") { screen = top(activity) as? T; screen?.view != null }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // list screens start loading 400 ms after their views are made
        return activity to screen!!
    }

    private fun holder(rv: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // The list is laid out again before each lookup so that rows loaded since the last layout
        // have holders; !! fails when the position is not bound.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        return rv.findViewHolderForAdapterPosition(position)!!
    }

    private fun deleteFromRowMenu(icon: View) {
        icon.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's click listener is called directly with the tv_delete item, just as choosing
        // that item would call it.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.tv_delete))
    }

    private fun profile(user: String) = TestSession.call("GET", "users/api/v1/auth/profile", bearer = user).getAsJsonObject("response")

    /**
     * Reads the "total" count of a list endpoint for the user, which tests use to confirm
     * server-side deletions.
     */
    private fun total(user: String, path: String) = TestSession.call("GET", path, bearer = user).getAsJsonObject("response").get("total").asInt

    /** A paid subscription to [plan], as the payment provider reports it. */
    private fun subscribe(user: String, plan: String) {
        // Records a paid subscription for the user with the payment fields filled in, as the
        // payment provider reports them.
        TestSession.paidOrder(user, mapOf("classification" to "SUBSCRIPTION", "subscription_id" to plan, "amount" to "79", "currency_code" to "INR"))
    }

    private fun openedChannel(activity: DashboardActivity): String? {
        var channel: ChannelDetailFragment? = null
        waitUntil("channel page") { channel = top(activity) as? ChannelDetailFragment; channel != null }
        // The opened channel is identified by the CHANNEL_SLUG argument passed to its fragment.
        return channel!!.arguments?.getString("CHANNEL_SLUG")
    }

    @Test
    fun rateUsRowOpensTheStoreListing() {
        TestSession.signUp("Meera Iyer", TestSession.newPhone())
        // The Rate Us row lives in the rvApp list, not the account menu, and its start intent is
        // read from the application's shadow, not the activity's.
        val activity = tapRow(R.string.txt_rate_us) { it.fragmentProfileBinding.rvApp }
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.calnenex", intent.dataString)
    }

    @Test
    fun myAccountSavesNameEmailBirthDateAndGender() {
        val id = TestSession.signUp("Ravi Kumar", TestSession.newPhone(), countryCode = "44") // a UK number, not the +91 default
        val (_, screen) = open<ProfileMyAccountFragment>(R.string.txt_my_account)
        val b = screen.fragmentMyAccountBinding
        assertTrue("country button: ${b.tvCountryCode.text}", b.tvCountryCode.text.contains("44"))
        b.etName.setText("Ravi Menon")
        b.etEmail.setText("ravi@example.com")
        // The date is typed as day-month-year; the server must store it as 1990-03-05.
        b.etDob.setText("05-03-1990")
        b.etGender.performClick()
        val gender = screen.genderBottomSheet!!
        gender.maleButton.performClick()
        // After Male is chosen, the click on the sheet's title closes the choice, and the gender
        // field must then read Male.
        gender.titleText.performClick()
        assertEquals("Male", b.etGender.text.toString())
        b.saveLayout.performClick()
        waitUntil("profile saved") { profile(id).get("email")?.asString == "ravi@example.com" }
        val p = profile(id)
        assertEquals("Ravi Menon", p.get("name").asString)
        assertEquals("1990-03-05", p.get("dob").asString)
        assertEquals("Male", p.get("gender").asString)
        // The country code from sign-up must survive the save unchanged.
        assertEquals("44", p.get("country_code").asString)
        // After the server update, the local user record must also pick up the new email.
        waitUntil("local user updated") { DatabaseHelper.getCurrentUser()?.email == "ravi@example.com" }
    }

    @Test
    fun cameraAndGalleryPhotosUploadAsTheProfilePicture() {
        val id = TestSession.signUp("Devi Nair", TestSession.newPhone())
        // Granting both permissions up front keeps the flow from stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY) // the device's media store
        val (activity, screen) = open<ProfileMyAccountFragment>(R.string.txt_my_account)
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // insertImage stores the bitmap in the fake media store and returns its content URI as a
        // string, which becomes the gallery result.
        val picked = Uri.parse(MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "Picked", null))
        // The camera hands back a bitmap, the gallery a media-store URI.
        for ((option, result) in listOf(0 to Intent().putExtra("data", bitmap), 1 to Intent().setData(picked))) {
            // Each pass reads the current picture first, so the second upload has to replace the
            // first.
            val before = profile(id).get("profile_picture")?.asString
            screen.fragmentMyAccountBinding.ivProfile.performClick()
            // The picture sheet's binding is found by a view tag among the latest dialog's views.
            val sheet = views(ShadowDialog.getLatestDialog().window!!.decorView).firstNotNullOf { it.getTag(2131362075) as? BottomSheetProfilePicBinding }
            (if (option == 0) sheet.takePhotoLayout else sheet.choosePhotoLayout).performClick()
            val request = shadowOf(activity).nextStartedActivityForResult
            // receiveResult hands RESULT_OK and the prepared intent to the screen's pending
            // request, as the camera or gallery app would.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
            // The picture must differ from the value read before this pass and must start with
            // "profiles/".
            waitUntil("photo $option uploaded") { profile(id).get("profile_picture")?.asString.let { it != before && it?.startsWith("profiles/") == true } }
        }
    }

    @Test
    fun billingAddressIsSavedToTheProfile() {
        val id = TestSession.signUp("Anu Pillai", TestSession.newPhone())
        val (_, screen) = open<ProfileBillingAddressFragment>(R.string.txt_bill_address)
        val v = screen.requireView()
        assertEquals("Billing address", v.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        v.findViewById<EditText>(R.id.stateInput).setText("Anu Pillai")
        v.findViewById<EditText>(R.id.nameInput).setText("12 Lake Road")
        v.findViewById<EditText>(R.id.addressInput).setText("Kochi")
        v.findViewById<EditText>(R.id.zipInput).setText("Kerala")
        v.findViewById<EditText>(R.id.phoneInput).setText("682001")
        v.findViewById<EditText>(R.id.cityInput).setText("India")
        v.findViewById<View>(R.id.save_layout).performClick()
        // The wait watches zipcode on the server; the other fields are checked once it has
        // changed, and the local user's city after that.
        waitUntil("billing address saved") { profile(id).get("zipcode")?.asString == "682001" }
        val p = profile(id)
        assertEquals(listOf("Anu Pillai", "12 Lake Road", "Kochi", "Kerala", "India"),
            listOf("full_name", "address", "city", "state", "country").map { p.get(it).asString })
        waitUntil("local copy") { DatabaseHelper.getCurrentUser()?.city == "Kochi" }
    }

    @Test
    fun watchHistoryListsWatchedVideoAndDeletesIt() {
        val id = TestSession.signUp("Joel Mathew", TestSession.newPhone())
        // One watch-history entry is seeded for v2 before the screen opens, so the list shows
        // exactly that video.
        TestSession.call("POST", "useractions/api/v1/watch-history", mapOf("media_id" to "v2", "watched_duration" to 600), id)
        val (_, screen) = open<ProfileMyHistoryFragment>(R.string.txt_my_history)
        waitUntil("history row") { screen.myHistoryAdapter.items?.map { it.title } == listOf("The Ferryman") }
        val row = holder(screen.fragmentMyHistoryBinding.recyclerView, 0) as ProfileMyHistoryHolder
        deleteFromRowMenu(row.icon)
        // Deletion must reach the server, shown by a total of 0, and must also empty the adapter.
        waitUntil("history deleted on server") { total(id, "useractions/api/v1/watch-history") == 0 }
        assertEquals(0, screen.myHistoryAdapter.itemCount)
    }

    @Test
    fun watchHistoryRowPlaysAnAllowedVideo() {
        val id = TestSession.signUp("Asif Khan", TestSession.newPhone())
        // The entry for v1 must open the player with the video code V1001.
        TestSession.call("POST", "useractions/api/v1/watch-history", mapOf("media_id" to "v1", "watched_duration" to 600), id)
        val (activity, screen) = open<ProfileMyHistoryFragment>(R.string.txt_my_history)
        waitUntil("history row") { screen.myHistoryAdapter.items?.map { it.title } == listOf("Monsoon Diaries") }
        (holder(screen.fragmentMyHistoryBinding.recyclerView, 0) as ProfileMyHistoryHolder).container.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MoviePlayerActivity::class.java.name, intent.component?.className)
        assertEquals("V1001", intent.getStringExtra("video_code"))
    }

    @Test
    fun myLikesShowVideosThenLiveThroughTheFilter() {
        val id = TestSession.signUp("Sara Thomas", TestSession.newPhone())
        TestSession.call("POST", "useractions/api/v1/my-likes", mapOf("master_details_id" to "v1"), id)
        // One like is posted to the video endpoint and one to the live-stream endpoint; the screen
        // first shows only the video like.
        TestSession.call("POST", "streaminguseractions/api/v1/my-likes", mapOf("master_details_id" to "s1"), id)
        val (activity, screen) = open<ProfileMyLikesFragment>(R.string.txt_my_likes)
        waitUntil("liked videos") { screen.adapter.likes.map { it.title } == listOf("Monsoon Diaries") }
        screen.binding.filterBar.findViewById<View>(R.id.headerFilterLayout).performClick()
        var sheet: FilterBottomSheet? = null
        waitUntil("filter sheet") { sheet = activity.supportFragmentManager.fragments.filterIsInstance<FilterBottomSheet>().firstOrNull { it.view != null }; sheet != null }
        val list = sheet!!.requireView().findViewById<RecyclerView>(R.id.categoryList)
        (holder(list, 1) as BottomSheetFilterHolder).radioGroup.performClick()
        waitUntil("liked live streams") { screen.adapter.likes.map { it.title } == listOf("City Derby Live") }
    }

    @Test
    fun watchListRemovesAnItemOnTheServer() {
        val id = TestSession.signUp("Nikhil Rao", TestSession.newPhone())
        TestSession.call("POST", "useractions/api/v1/watch-later", mapOf("master_details_id" to "v2"), id)
        val (_, screen) = open<ProfileWatchListFragment>(R.string.txt_watch_list)
        waitUntil("watch list row") { screen.adapter.watchLaterData.map { it.title } == listOf("The Ferryman") }
        val row = holder(screen.binding.recyclerView, 0) as ProfileWatchLaterHolder
        deleteFromRowMenu(row.icon)
        waitUntil("removed on server") { total(id, "useractions/api/v1/watch-later") == 0 }
        assertEquals(0, screen.adapter.watchLaterData.size)
    }

    @Test
    fun followingChannelsListOpensTheChannel() {
        val id = TestSession.signUp("Divya Nair", TestSession.newPhone())
        // is_follow 1 follows channel ch2, which must be the only row, with that channel's name.
        TestSession.call("POST", "useractions/api/v1/following-channel", mapOf("channel_id" to "ch2", "is_follow" to 1), id)
        val (activity, screen) = open<ProfileFollowingChannelFragment>(R.string.txt_following_channels)
        waitUntil("followed channel") { screen.followingAdapter.items.map { it.channelInfo?.name } == listOf("Stadium Live") }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Tapping the row's container must open the channel page for that channel's slug.
        holder(screen.requireView().findViewById(R.id.recycler_view), 0).itemView.findViewById<View>(R.id.container).performClick()
        assertEquals("stadium-live", openedChannel(activity))
    }

    @Test
    fun subscribedChannelsListShowsThePaidPlansChannel() {
        val id = TestSession.signUp("Farah Ali", TestSession.newPhone())
        subscribe(id, "p1")
        val (_, screen) = open<ProfileSubscribedChannelFragment>(R.string.txt_subscribed_channels)
        // A paid subscription to plan p1 must list that plan's channel as the only subscribed
        // channel.
        waitUntil("subscribed channel") { screen.subscribedChannelAdapter.items.map { it.channelInfo?.name } == listOf("River Films") }
    }

    @Test
    fun paymentHistoryShowsTheSubscriptionAndOpensItsChannel() {
        val id = TestSession.signUp("Vikram Shah", TestSession.newPhone())
        subscribe(id, "p1")
        val (activity, screen) = open<ProfilePaymentHistoryFragment>(R.string.txt_payment_history)
        waitUntil("payment row") { screen.paymentHistoryAdapter.paymentList.any { it.classification == 3 } }
        // The payment row with classification 3 is the one tapped, wherever it sits in the list.
        val position = screen.paymentHistoryAdapter.paymentList.indexOfFirst { it.classification == 3 }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        holder(screen.requireView().findViewById(R.id.recycler_view), position).itemView.findViewById<View>(R.id.container).performClick()
        assertEquals("river-films", openedChannel(activity))
    }

    @Test
    fun myDownloadsListsTheStoredDownload() {
        TestSession.signUp("Latha Menon", TestSession.newPhone())
        val download = OfflineDownloadDetails().apply {
            videoId = "v1"; userId = "monsoon-diaries"; videoUrl = DatabaseHelper.getRefreshToken().toString(); videoTitle = "V1001"
            thumbnailUrl = "Monsoon Diaries"; progress = 3
        }
        // The row is written straight into the local offline download table instead of through the
        // server, and the screen must list it when it opens.
        AppDatabase.getInstance().getOfflineDownloadDao().insertDownload(download)
        val (_, screen) = open<ProfileMyDownloadsFragment>(R.string.txt_my_download)
        assertEquals(listOf("v1"), screen.adapter.offlineDownloadList.map { (it as OfflineDownloadDetails).videoId })
        assertEquals(View.VISIBLE, screen.binding.recyclerView.visibility)
    }

    @Test
    fun myDownloadsWithNothingShowsItsEmptyState() {
        TestSession.signUp("Nila Das", TestSession.newPhone())
        val (_, screen) = open<ProfileMyDownloadsFragment>(R.string.txt_my_download)
        // With nothing stored, the list gives way to the empty state and its No downloads message.
        assertEquals(View.VISIBLE, screen.binding.emptyState.visibility)
        assertEquals("No downloads", screen.binding.emptyState.findViewById<TextView>(R.id.msg).text.toString())
    }
}
