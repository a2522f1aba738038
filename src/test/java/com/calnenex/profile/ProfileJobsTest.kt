/*
 * Robolectric tests for the Profile tab. Each test signs up a user, builds the dashboard, taps the
 * profile navigation item, and waits until the user card shows that user's name. The logout tests
 * open LogoutBottomSheet from the logout button. Its tvKeepButton must clear the local user and
 * end the server session, shown by a 401 from the profile endpoint. Its cancelButton must dismiss
 * the sheet and leave both the local user and a 200 response in place.
 */
package com.calnenex.profile

import android.view.View
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.bottomsheet.view.LogoutBottomSheet
import com.calnenex.helper.DatabaseHelper
import com.calnenex.home.view.DashboardActivity
import com.calnenex.profile.view.ProfileFragment
import com.calnenex.waitUntil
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

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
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

    private fun current(activity: DashboardActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Dashboard → Profile tab, once the user card shows [name]. */
    private fun openProfile(name: String): Pair<DashboardActivity, ProfileFragment> {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.dashboardBinding.bottomNavigation.findViewById<View>(R.id.menu_profile).performClick()
        // The profile fragment loads the user after it is shown, so the wait holds until the
        // card's name matches.
        waitUntil("profile card") { (current(activity) as ProfileFragment).fragmentProfileBinding.tvUserName.text.toString() == name }
        return activity to current(activity) as ProfileFragment
    }

    @Test
    fun profileTabShowsNameAndPhone() {
        val phone = TestSession.newPhone()
        TestSession.signUp("Asha Rao", phone)
        val (_, profile) = openProfile("Asha Rao")
        // The user signed up without a country code, so the phone is shown with the +91 prefix.
        assertEquals("+91 $phone", profile.fragmentProfileBinding.tvPhone.text.toString())
    }

    @Test
    fun logoutEndsServerSessionAndClearsLocalUser() {
        val id = TestSession.signUp("Kiran Das", TestSession.newPhone())
        val (activity, profile) = openProfile("Kiran Das")
        profile.fragmentProfileBinding.btnLogout.performClick()
        // Idling the main looper commits the sheet's fragment transaction, so single() finds
        // exactly one sheet.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<LogoutBottomSheet>().single()
        sheet.requireView().findViewById<View>(R.id.tvKeepButton).performClick()
        waitUntil("local user cleared") { DatabaseHelper.getCurrentUser() == null }
        // TestSession.call puts the HTTP status under "http", so the old bearer id being rejected
        // shows the server session has ended.
        assertEquals(401, TestSession.call("GET", "users/api/v1/auth/profile", bearer = id).get("http").asInt)
    }

    @Test
    fun cancelOnLogoutSheetKeepsTheSession() {
        val id = TestSession.signUp("Nila Sen", TestSession.newPhone())
        val (activity, profile) = openProfile("Nila Sen")
        profile.fragmentProfileBinding.btnLogout.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<LogoutBottomSheet>().single()
            .requireView().findViewById<View>(R.id.cancelButton).performClick()
        // Idling again lets the dismissal finish before the test checks that no LogoutBottomSheet
        // remains.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(id, DatabaseHelper.getCurrentUser()?.userId)
        assertTrue(activity.supportFragmentManager.fragments.none { it is LogoutBottomSheet })
        assertEquals(200, TestSession.call("GET", "users/api/v1/auth/profile", bearer = id).get("http").asInt)
    }
}
