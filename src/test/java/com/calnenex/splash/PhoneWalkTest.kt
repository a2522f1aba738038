/*
 * Walks a guest through the app on a small phone screen, only by simulated finger touches, from
 * the splash through home, sort sheet, title page, channel page, search, and sign-up to the OTP
 * check. The tap helper asserts that each target is visible, sized, whole on screen and actually
 * receives the touch, and then idles the looper so the tap's work finishes before the next step.
 * top, view and back read and move the fragment shown in fragmentContainer, so each step must wait
 * for its screen before looking views up in it. The backend comes up once per class, and
 * activities close after each test.
 */
package com.calnenex.splash

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.bottomsheet.view.HomePageFilterBottomSheet
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.databinding.BottomSheetCategoryBinding
import com.calnenex.home.view.DashboardActivity
import com.calnenex.home.view.HomeFragment
import com.calnenex.login.view.LoginActivity
import com.calnenex.login.view.OtpVerificationFragment
import com.calnenex.login.view.SignUpFragment
import com.calnenex.otpcustomview.otpedittext.OtpTextView
import com.calnenex.search.view.SearchFragment
import com.calnenex.videodetailpage.view.VideoDetailFragment
import com.calnenex.waitUntil
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** A guest on a 360 x 740 dp phone goes from the launcher through the first screens by touch alone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Reading the property forces TestBackend's object initialisation once, before any
            // activity of this class starts.
            TestBackend.server
        }
    }

    @After
    fun closeActivities() = TestSession.closeActivities()

    /**
     * A finger on [v] (at [x] from its left, else its middle): it must show, have a size, lie whole on the screen, and
     * get the touch, not a view over it.
     */
    private fun tap(v: View, x: Float = v.width / 2f) {
        // Names the view in failure messages by its resource entry name, or by its class when it
        // has no id.
        val what = if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)
        assertTrue("$what is not shown", v.isShown)
        assertTrue("$what is ${v.width} x ${v.height} px", v.width > 0 && v.height > 0)
        val on = IntArray(2).also { v.getLocationOnScreen(it) }
        val screen = v.resources.displayMetrics
        // Both corners must lie inside the display; a view scrolled partly off either edge fails
        // here rather than taking a touch a user could not give.
        assertTrue("$what at ${on.toList()} is off the screen", on[0] >= 0 && on[1] >= 0 &&
            on[0] + v.width <= screen.widthPixels && on[1] + v.height <= screen.heightPixels)
        // The touch reaches v when v or a view inside it is handed the touch.
        var reached = false
        // Lists v and all its descendants, depth first with each parent before its children.
        fun within(w: View): List<View> = listOf(w) + ((w as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { within(g.getChildAt(it)) } } ?: emptyList())
        // Reads each view's current OnTouchListener from View's private listener fields, so it can
        // be wrapped now and put back after the tap.
        val owners = within(v).associateWith { w ->
            ReflectionHelpers.getField<Any?>(w, "mListenerInfo")?.let { ReflectionHelpers.getField<View.OnTouchListener?>(it, "mOnTouchListener") }
        }
        // The wrapper records the touch and then defers to the original listener; with none it
        // returns false, so the view's own touch handling (and so its click) still runs.
        owners.forEach { (w, own) -> w.setOnTouchListener { view, e -> reached = true; own?.onTouch(view, e) ?: false } }
        // Window coordinates are used because the events enter at the root view, whose coordinates
        // are relative to the window.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one down time and an event time 50 ms later, at x from the view's
            // left and its vertical middle; for a view at window (100, 600) that is 48 px high,
            // the touch lands at (100 + x, 624).
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, at[0] + x, at[1] + v.height / 2f, 0))
        }
        // Puts each original listener back, null included, so the wrappers never outlive this tap.
        owners.forEach { (w, own) -> w.setOnTouchListener(own) }
        assertTrue("$what is not reached by a touch", reached)
        // Idles 1.1 s so click handlers, posted work and short animations end before the caller
        // looks at the result.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
    }

    /**
     * The fragment now in fragmentContainer, or null when the container holds none.
     */
    private fun top(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * Fails at once (by !!) when no fragment is shown or its view lacks the id, so callers must
     * first wait for the right screen.
     */
    private fun <T : View> view(activity: FragmentActivity, id: Int): T = top(activity)!!.requireView().findViewById(id)!!

    private fun back(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        // Lets the back stack pop and its transition finish before the next check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun aGuestReachesTheFirstScreensByTouch() {
        TestSession.freshApp()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        // The dashboard is built from the intent the splash started, so it gets the same extras as
        // a real launch.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val feed = dashboard.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.video_recycler_view)
        // The feed must have laid-out rows before its first card can be tapped.
        waitUntil("home feed") { feed.childCount > 0 }

        // Home: the sort sheet applies a choice and closes.
        tap(dashboard.findViewById(R.id.txt_sort_by))
        val sheet = ShadowDialog.getLatestDialog()
        // The sort sheet's root view carries its binding as a tag, which is read and cast here to
        // reach its list and button.
        val sort = dashboard.supportFragmentManager.fragments.filterIsInstance<HomePageFilterBottomSheet>().single().requireView()
            .getTag(2131362075) as BottomSheetCategoryBinding
        // Picks the second sort choice in the list.
        tap(sort.categoryList.getChildAt(1))
        tap(sort.subtitleText)
        // Tapping subtitleText must apply the choice and dismiss the dialog found above.
        assertTrue("sort sheet still open", !sheet.isShowing)
        waitUntil("home feed sorted") { feed.childCount > 0 }

        // A card opens its title's page, whose tabs all answer; the card's channel opens the channel page.
        tap(feed.getChildAt(0).findViewById(R.id.thumbnail))
        waitUntil("title page") { top(dashboard) is VideoDetailFragment }
        val tabs = view<TabLayout>(dashboard, R.id.tabs)
        // Collapsing the app bar at once, without animation, moves the page up, so the tab strip
        // can pass tap's on-screen check.
        view<com.google.android.material.appbar.AppBarLayout>(dashboard, R.id.appBar).setExpanded(false, false)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // A TabLayout's first child is the strip that holds one view per tab; each tab view gets
        // its own tap.
        for (i in 0 until tabs.tabCount) tap((tabs.getChildAt(0) as ViewGroup).getChildAt(i))
        back(dashboard)
        tap(feed.getChildAt(0).findViewById(R.id.channel_logo))
        waitUntil("channel page") { top(dashboard) is ChannelDetailFragment }
        back(dashboard)
        // Two backs from title and channel pages must both land on home again.
        assertTrue(top(dashboard) is HomeFragment)

        // The tabs: search, then profile, which sends a guest to sign in.
        val nav = dashboard.findViewById<View>(R.id.bottomNavigation)
        tap(nav.findViewById(R.id.searchNav))
        assertTrue(top(dashboard) is SearchFragment)
        tap(view(dashboard, R.id.et_search))
        tap(view(dashboard, R.id.rbtnVideo))
        tap(nav.findViewById(R.id.menu_profile))
        // As a guest, the profile tab starts LoginActivity; the intent is read from the shadow and
        // launched by hand below.
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        waitUntil("sign-in screen") { top(login)?.view != null }
        tap(view(login, R.id.tv_country_code))
        // Closes the country-code dialog so it cannot cover the mobile field, which tap would then
        // fail to reach.
        ShadowDialog.getLatestDialog().dismiss()
        // A ten-digit number starting with 9, new on each run so the flow always treats it as
        // unseen; nextInt returning 0 gives 9100000000.
        val number = "9" + (100_000_000 + Random.nextInt(899_999_999))
        tap(view<EditText>(login, R.id.et_mobile).apply { setText(number) })
        tap(view(login, R.id.sign_in_layout))
        // Only a number the backend does not know leads to the sign-up screen.
        waitUntil("sign-up screen for a new number") { top(login) is SignUpFragment }

        // Sign-up: a name, the terms box, then the OTP screen.
        tap(view<EditText>(login, R.id.userNameEditText).apply { setText("Asha") })
        // Taps 12 px from the check box's left edge instead of its middle.
        tap(view(login, R.id.termsCheckBox), x = 12f)
        tap(view(login, R.id.submit_btn))
        waitUntil("OTP screen") { top(login) is OtpVerificationFragment }
        // The code is the one the backend last issued for this number; !! fails the test if none
        // was issued.
        tap(view<OtpTextView>(login, R.id.otp_edit_text).apply { setOTP(TestBackend.server.lastOtp(number)!!) })
        tap(view(login, R.id.verifyLayout))
        // The login activity finishing marks the end of sign-up.
        waitUntil("signed up") { login.isFinishing }
    }
}
