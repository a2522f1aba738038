/*
 * Checks what happens when a signed-in user who is not a paid gift's receiver opens the gift link,
 * against the shared test backend. Each test creates a gift from a fresh giver and signs up the
 * user who opens it. It then opens the link through the splash screen into the dashboard and acts
 * on the bottom sheet the dashboard shows: a logout offer, a merge confirmed by an OTP sent to the
 * gift's phone, or an immediate merge of the gift's email. Results are checked on screen and
 * through backend calls made with the signed-up user's token.
 */
package com.calnenex.merge

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.bottomsheet.view.LogoutBottomSheet
import com.calnenex.database.AppDatabase
import com.calnenex.databinding.BottomSheetMergeBinding
import com.calnenex.helper.DatabaseHelper
import com.calnenex.home.view.DashboardActivity
import com.calnenex.login.view.LoginActivity
import com.calnenex.merge.view.MergeBottomSheet
import com.calnenex.merge.view.MergeSuccessBottomSheet
import com.calnenex.splash.SplashScreenActivity
import com.calnenex.videodetailpage.freshApp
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MergeJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Read only for the initialisation it triggers, once per class.
            TestBackend.server
        }
    }

    private lateinit var activity: DashboardActivity
    /**
     * Kept so a test can drive the dashboard's lifecycle, such as pause and stop.
     */
    private lateinit var controller: ActivityController<DashboardActivity>

    @Before
    fun fresh() = freshApp()

    @After
    fun closeActivities() = TestSession.closeActivities()

    /**
     * Walks every child fragment manager depth first, so a sheet added by a nested fragment is
     * found as well as one on the activity.
     */
    private fun allFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    private inline fun <reified T : Fragment> shown(): T? =
        allFragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }

    /** A paid gift of The Ferryman from a new giver to [phone] (+91) or [email], made on the stand-in; returns the gift's id. */
    private fun gift(phone: String, email: String = ""): String {
        val giver = TestSession.signUp("Giver", TestSession.newPhone())
        // Signing up the giver stores the giver locally, so the table is emptied to leave no one
        // signed in before the receiver-side user signs up.
        AppDatabase.getInstance().getUserDetailsDao().clearUsers()
        // The order is paid and classed as a gift. An empty receiver phone leaves the email as the
        // only receiver.
        return TestSession.paidOrder(giver, mapOf("classification" to "GIFT", "master_details_id" to "v2", "amount" to "39", "currency_code" to "INR",
            "receiver_name" to "Asha", "receiver_phone" to phone, "receiver_email" to email, "country_code" to "91"))
    }

    /** Opens the gift link as the system does: splash first, then the dashboard it starts. */
    private fun openLink(gift: String) {
        // The gift id goes into both the id and data query parameters.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://calnenex.example/V1002?id=$gift&data=$gift"))
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, link).setup().get()
        // Four seconds lets the splash screen start its next activity. That intent then builds the
        // dashboard, so the dashboard receives the link's data.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        controller = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        activity = controller.get()
    }

    @Test
    fun giftLinkOfAnotherAccountOffersLogoutAndOpensLogin() {
        val ownerPhone = TestSession.newPhone()
        val gift = gift(ownerPhone)
        // The gift's number gets its own account, then the device signs out and another user signs
        // in, so the gift belongs to a different existing account.
        TestSession.signUp("Owner", ownerPhone)
        AppDatabase.getInstance().getUserDetailsDao().clearUsers()
        val me = TestSession.signUp("Other", TestSession.newPhone())
        openLink(gift)
        waitUntil("logout sheet") { shown<LogoutBottomSheet>() != null }
        val sheet = shown<LogoutBottomSheet>()!!.requireView()
        assertEquals(activity.getString(R.string.alert_gift_another_login),
            sheet.findViewById<android.widget.TextView>(R.id.message_text).text.toString())
        // Choosing this button on the logout sheet signs the user out and opens login.
        sheet.findViewById<View>(R.id.tvKeepButton).performClick()
        // peekNextStartedActivity leaves the intent in place, so the next line can still read its
        // extra.
        waitUntil("login opened") { shadowOf(activity).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertTrue(shadowOf(activity).peekNextStartedActivity().getBooleanExtra("KEY_IS_DIFFERENT_USER", false))
        assertEquals(null, DatabaseHelper.getCurrentUser())
        // A 401 for the earlier token shows the session was also ended on the server.
        assertEquals(401, TestSession.call("GET", "users/api/v1/auth/profile", bearer = me).get("http").asInt)
    }

    @Test
    fun giftToAnotherNumberIsMergedWithTheOtpSentToThatNumber() {
        val receiver = TestSession.newPhone()
        val gift = gift(receiver)
        val me = TestSession.signUp("Receiver", TestSession.newPhone())
        openLink(gift)
        waitUntil("merge sheet") { shown<MergeBottomSheet>() != null }
        // The sheet's view binding is read from a tag on its root view.
        val sheet = shown<MergeBottomSheet>()!!.requireView().getTag(2131362075) as BottomSheetMergeBinding
        // The actual message is passed as the failure text, so a mismatch shows what the sheet
        // said.
        assertTrue(sheet.tvMergeMessage.text.toString(), sheet.tvMergeMessage.text.startsWith("You are signing in with Receiver which is attached to +91 $receiver"))
        sheet.tvKeepButton.performClick()
        // Keeping the account sends the OTP to the gift's number, not to the signed-in user's
        // number.
        waitUntil("merge OTP sent") { TestBackend.server.lastOtp(receiver) != null }
        assertEquals(View.VISIBLE, sheet.clOtpView.visibility)
        val otp = TestBackend.server.lastOtp(receiver)!!
        // The same trick as in the login tests picks a code that cannot be the real one.
        sheet.otp.setOTP(if (otp == "111111") "222222" else "111111")
        sheet.verifyCode.performClick()
        waitUntil("wrong-OTP message") { ShadowToast.getTextOfLatestToast() == "Invalid OTP, please try again" }
        // One second passes between the failed attempt and the retry.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        sheet.otp.setOTP(otp)
        sheet.verifyCode.performClick()
        waitUntil("success sheet") { shown<MergeSuccessBottomSheet>() != null }
        val profile = TestSession.call("GET", "users/api/v1/auth/profile", bearer = me).getAsJsonObject("response")
        // After the merge, the signed-in user's profile carries the gift's phone and the gifted
        // media is allowed.
        assertEquals(receiver, profile.get("phone").asString)
        assertEquals(1, TestSession.call("GET", "mediaview/api/v1/media-details/fetch/V1002", bearer = me)
            .getAsJsonObject("response").get("is_allowed").asInt)
    }

    @Test
    fun giftToAnEmailAddressIsMergedAtOnce() {
        val gift = gift("", "meera@example.com")
        val myPhone = TestSession.newPhone()
        val me = TestSession.signUp("Receiver", myPhone)
        openLink(gift)
        waitUntil("merge sheet") { shown<MergeBottomSheet>() != null }
        val sheet = shown<MergeBottomSheet>()!!.requireView().getTag(2131362075) as BottomSheetMergeBinding
        // An email receiver needs no OTP; the sheet names both the user's number and the address.
        assertEquals("You are trying to merge the number +91 $myPhone and meera@example.com instead.", sheet.tvMergeMessage.text.toString())
        sheet.tvKeepButton.performClick()
        waitUntil("success sheet") { shown<MergeSuccessBottomSheet>() != null }
        val done = shown<MergeSuccessBottomSheet>()!!.bottomSheetMergeSuccessBinding.actionText.text.toString()
        assertEquals("You have moved the address meera@example.com to the account of +91 $myPhone and can sign in with either.", done)
        assertEquals("meera@example.com", TestSession.call("GET", "users/api/v1/auth/profile", bearer = me).getAsJsonObject("response").get("email").asString)
        // Sent to the background before its 3 seconds are up, the sheet still closes, without a crash.
        controller.pause().stop()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(null, shown<MergeSuccessBottomSheet>())
    }
}
