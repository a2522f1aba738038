/*
 * Runs the login flow end to end under Robolectric against a shared test backend. Each test first
 * empties the local user table, then opens the login screen from a signed-out dashboard's profile
 * tab, and types, taps and waits on whichever fragment sits in the login container. The helpers
 * share the lateinit login activity, so openLogin must run before top, view, signIn, enterOtp or
 * pickCountry. OTPs are read back from the backend for the number, so sign-up, sign-in, resend and
 * wrong-code paths are checked against what the server issued. Outcomes are confirmed through the
 * stored current user.
 */
package com.calnenex.login

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.TestSession
import com.calnenex.database.AppDatabase
import com.calnenex.helper.DatabaseHelper
import com.calnenex.home.view.DashboardActivity
import com.calnenex.login.view.LoginActivity
import com.calnenex.login.view.OtpVerificationFragment
import com.calnenex.login.view.SignInFragment
import com.calnenex.login.view.SignUpFragment
import com.calnenex.login.sociallogin.facebook.FaceBookResponse
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.calnenex.otpcustomview.otpedittext.OtpTextView
import com.calnenex.views.encription.AESEncryption
import com.calnenex.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.provider.FirebaseInitProvider
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.lantefen.library.R as PickerR

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The value is read and discarded; the read is there only for the initialisation it
            // triggers, once per class and before any test sends a request.
            TestBackend.server
        }
    }

    private lateinit var login: LoginActivity

    @Before
    fun signedOut() {
        // Android starts the manifest's providers (Firebase, Facebook SDK) with the app; Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.calnenex.firebaseinitprovider")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calnenex.FacebookInitProvider")
        // An empty user table keeps every test signed out, which openLogin relies on: the profile
        // tab must start LoginActivity rather than show a profile.
        AppDatabase.getDatabase().getUserDetailsDao().clearUsers()
    }

    @After
    fun closeActivities() = TestSession.closeActivities()

    /**
     * Always ten characters: the first digit plus 100,000,000 + nextInt(899,999,999), a value from
     * 100,000,000 to 999,999,998, so always nine digits. For example, nextInt 23,456,789 with '9'
     * gives "9123456789". The random part keeps tests from reusing a number already on the shared
     * server.
     */
    private fun phone(first: Char = '9') = first + (100_000_000 + Random.nextInt(899_999_999)).toString()

    /** Registers a user on the server the way the app's verified sign-up does. */
    private fun seedUser(cc: String, phone: String) {
        val props = JSONObject().put("name", "Asha").put("country_code", cc).put("phone", phone).toString()
        // The props JSON is AES-encrypted and sent under "data"; register=1 asks the endpoint to
        // create the user.
        val res = TestSession.call("POST", "users/api/v1/auth/verified?register=1", mapOf("data" to AESEncryption.encrypt(props)))
        // The backend reports the HTTP status under "http". A 200 means the number is now known,
        // so a later sign-in goes to OTP rather than sign-up.
        assertEquals(200, res.get("http").asInt)
    }

    /** The dashboard's profile tab, signed out, opens the login screen. */
    private fun openLogin() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.menu_profile
        // nextStartedActivity consumes the intent the dashboard started, so it is checked and
        // reused once: building LoginActivity from it gives the login screen the same extras the
        // dashboard sent.
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The first fragment may be attached after setup returns, so the test waits for it instead
        // of reading top() at once.
        waitUntil("sign-in screen") { top() is SignInFragment }
    }

    /**
     * Null until a fragment is attached. Every screen check compares this fragment's type.
     */
    private fun top() = login.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * Throws if there is no top fragment or the id is absent from it, so call it only after a
     * waitUntil has confirmed the expected screen.
     */
    private fun <T : View> view(id: Int): T = top()!!.requireView().findViewById(id)!!

    /** A user's tap, a moment after the last one (the login screen ignores taps within 1 s). */
    private fun tap(v: View) {
        // Moving the main looper clock 1.1 s forward puts each tap past the 1 s guard and also
        // runs any work posted for that interval.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        v.performClick()
    }

    private fun signIn(number: String) {
        view<EditText>(R.id.et_mobile).setText(number)
        tap(view(R.id.sign_in_layout))
    }

    private fun enterOtp(code: String) {
        // setOTP fills every box at once; the verify tap then submits the code.
        view<OtpTextView>(R.id.otp_edit_text).setOTP(code)
        tap(view(R.id.verifyLayout))
    }

    private fun pickCountry(name: String, codeView: Int) {
        tap(view(codeView))
        // The country picker opens as a dialog, taken here as the most recent one.
        val sheet = ShadowDialog.getLatestDialog()
        // Passing false filters the list without submitting the query.
        sheet.findViewById<SearchView>(PickerR.id.searchview_country)!!.setQuery(name, false)
        val list = sheet.findViewById<RecyclerView>(PickerR.id.recyclerview_countries)!!
        // Robolectric does not lay out the dialog's list, so it is measured and laid out by hand
        // at 1000×2000 px. Without this, no view holders exist and position 0 would be null. After
        // filtering, row 0 is the searched country.
        list.measure(1000 or View.MeasureSpec.EXACTLY, 2000 or View.MeasureSpec.EXACTLY)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun newIndianNumberIsSentToSignUpThenVerifiesOtpAndIsStored() {
        val number = phone()
        openLogin()
        signIn(number)
        waitUntil("sign-up for an unknown number") { top() is SignUpFragment }
        // An unknown number is moved to sign-up, with a toast and the typed number carried over.
        assertEquals("This mobile number is not registered, please sign up", ShadowToast.getTextOfLatestToast())
        assertEquals(number, view<EditText>(R.id.mobileNumberEditText).text.toString())
        view<EditText>(R.id.userNameEditText).setText("Ravi Kumar")
        val submit = view<View>(R.id.submit_btn)
        // Submit stays disabled until the terms box is checked.
        assertFalse(submit.isEnabled)
        view<CheckBox>(R.id.termsCheckBox).performClick()
        assertTrue(submit.isEnabled)
        tap(submit)
        waitUntil("OTP screen") { top() is OtpVerificationFragment }
        enterOtp(TestBackend.server.lastOtp(number)!!)
        // A finishing login activity marks a completed login. The stored user below then shows
        // country code 91, the default when none is picked.
        waitUntil("login stored") { login.isFinishing }
        assertEquals(listOf("Ravi Kumar", "91", number), DatabaseHelper.getCurrentUser()!!.run { listOf(name, countryCode, phone) })
    }

    @Test
    fun theStoredSessionIsSavedAndDeletedUnderItsUserId() {
        val id = TestSession.signUp("Asha Rao", phone())
        val users = AppDatabase.getDatabase().getUserDetailsDao()
        // Overwrites the session of the user returned by signUp. getCurrentUser reflects the new
        // values, and deleteUser with the same id leaves getUser null.
        users.saveUserSession(id, "access-2", "refresh-2", "Asha R", "asha@example.com")
        assertEquals(listOf("access-2", "refresh-2", "Asha R", "asha@example.com"), DatabaseHelper.getCurrentUser()!!.run { listOf(accesstoken, refreshToken, name, email) })
        users.deleteUser(id)
        assertEquals(null, users.getUser())
    }

    @Test
    fun registeredIndianNumberSignsInWithItsOtpAfterAWrongOne() {
        val number = phone()
        seedUser("91", number)
        openLogin()
        signIn(number)
        waitUntil("OTP screen") { top() is OtpVerificationFragment }
        // Back from the OTP screen returns to sign-in, and the logo and toolbar must show again.
        login.onBackPressed()
        waitUntil("sign-in again") { top() is SignInFragment }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.logoImage, R.id.toolbar).map { login.findViewById<View>(it).visibility })
        signIn(number)
        waitUntil("OTP screen again") { top() is OtpVerificationFragment }
        assertEquals("Enter the OTP sent to +91 $number", view<TextView>(R.id.text_sub_title).text.toString())
        val otp = TestBackend.server.lastOtp(number)!!
        // The wrong code is chosen to differ from the real one: 222222 if the server sent 111111,
        // otherwise 111111.
        enterOtp(if (otp == "111111") "222222" else "111111")
        waitUntil("wrong-OTP message") { ShadowToast.getTextOfLatestToast() == "Invalid OTP, please try again" }
        // A rejected code keeps the activity open, so the correct code can still be entered.
        assertFalse(login.isFinishing)
        enterOtp(otp)
        waitUntil("login stored") { login.isFinishing }
        assertEquals(number, DatabaseHelper.getCurrentUser()!!.phone)
    }

    @Test
    fun loginNeedsAtLeastNineDigits() {
        openLogin()
        val number = view<EditText>(R.id.et_mobile)
        // Eight digits keep sign-in disabled; the ninth enables it without showing the phone
        // error.
        number.setText("98765432")
        assertFalse(view<View>(R.id.sign_in_layout).isEnabled)
        number.setText("987654321")
        assertTrue(view<View>(R.id.sign_in_layout).isEnabled)
        assertEquals(View.GONE, view<View>(R.id.tv_phone_error).visibility)
    }

    @Test
    fun resendIsOfferedAfterTheTimerAtMostFiveTimes() {
        val number = phone()
        seedUser("91", number)
        openLogin()
        signIn(number)
        waitUntil("OTP screen") { top() is OtpVerificationFragment }
        val prompt = view<TextView>(R.id.text_enter_otp)
        repeat(5) {
            val before = TestBackend.server.lastOtp(number)
            // 61 s is enough to run the resend timer out so the resend row appears.
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
            assertEquals(View.VISIBLE, view<View>(R.id.layout_resend).visibility)
            // The counter counts codes sent: the first pass shows "Codes sent: 1" and the fifth
            // "Codes sent: 5".
            assertEquals("Codes sent: ${it + 1}", view<TextView>(R.id.text_timer).text.toString())
            val text = prompt.text as Spanned
            assertEquals("Resend OTP", text.toString())
            // "Resend OTP" is a ClickableSpan inside the prompt text, so its onClick is invoked
            // directly; performClick on the TextView would not reach the span.
            text.getSpans(0, text.length, ClickableSpan::class.java)[0].onClick(prompt)
            // Both must hold: the server issued a different code, and the prompt went back to its
            // normal text.
            waitUntil("a new OTP") { TestBackend.server.lastOtp(number) != before && prompt.text.toString() == "Enter the OTP below" }
        }
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        // After five resends the timer ends with no resend offered, yet the last code still signs
        // in.
        assertEquals(View.GONE, view<View>(R.id.layout_resend).visibility)
        enterOtp(TestBackend.server.lastOtp(number)!!)
        waitUntil("login stored") { login.isFinishing }
    }

    @Test
    fun ukNumberPickedFromTheCountryListSignsUpAndInThroughFirebase() {
        val number = phone('7')
        // Firebase's testing setting auto-retrieves this code for the +44 number, so phone
        // verification completes without an SMS and without the OTP screen. Both waits below
        // therefore go straight to finishing.
        FirebaseAuth.getInstance().firebaseAuthSettings.setAutoRetrievedSmsCodeForPhoneNumber("+44$number", "654321")
        openLogin()
        tap(view(R.id.tv_sign_up))
        waitUntil("sign-up") { top() is SignUpFragment }
        // Sign-up and sign-in use different country views, so the view id is passed in.
        pickCountry("United Kingdom", R.id.country_code_tv)
        assertEquals("GB (+44)", view<TextView>(R.id.country_code_tv).text.toString())
        view<EditText>(R.id.userNameEditText).setText("Jane Roe")
        view<EditText>(R.id.mobileNumberEditText).setText(number)
        view<CheckBox>(R.id.termsCheckBox).performClick()
        tap(view(R.id.submit_btn))
        waitUntil("signed up") { login.isFinishing }
        assertEquals(listOf("Jane Roe", "44", number), DatabaseHelper.getCurrentUser()!!.run { listOf(name, countryCode, phone) })

        // Emptying the table signs the device out, so the second half proves sign-in for the
        // number that was just registered.
        AppDatabase.getDatabase().getUserDetailsDao().clearUsers()
        openLogin()
        pickCountry("United Kingdom", R.id.tv_country_code)
        signIn(number)
        waitUntil("signed in") { login.isFinishing }
        assertEquals(number, DatabaseHelper.getCurrentUser()!!.phone)
    }

    private fun openSignUp() {
        openLogin()
        tap(view(R.id.tv_sign_up))
        waitUntil("sign-up") { top() is SignUpFragment }
    }

    @Test
    fun googleAccountHandedBackSignsInThroughSocialLoginAndIsStored() {
        openSignUp()
        tap(view(R.id.google_login))
        // The tap must launch Google's SignInHubActivity for a result; its intent is kept to
        // answer it.
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, request.intent.component?.className)
        // Google's sign-in activity hands the account back as a parcelable extra.
        val account = GoogleSignInAccount.zab("""{"id":"g-501","tokenId":"id-token-501","email":"meera@example.com",
            "displayName":"Meera Nair","expirationTime":"4102444800","obfuscatedIdentifier":"g-501","grantedScopes":[]}""")
        // receiveResult delivers RESULT_OK to the login activity as if that activity had returned
        // the account.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        waitUntil("signed in") { login.isFinishing }
        assertEquals(listOf("Meera Nair", "meera@example.com"), DatabaseHelper.getCurrentUser()!!.run { listOf(name, email) })
    }

    @Test
    fun facebookLoginOpensFacebooksScreenAndItsProfileSignsIn() {
        openSignUp()
        tap(view(R.id.facebook_login))
        assertEquals(FacebookActivity::class.java.name, shadowOf(login).nextStartedActivityForResult.intent.component?.className)
        // The profile as FacebookLogin hands it on from the Graph "me" request, which needs Facebook's servers.
        LoginActivity.loginViewModel.onLoginSuccess(FaceBookResponse("fb-301", "ravi.fb@example.com", "Ravi Menon"))
        waitUntil("signed in") { login.isFinishing }
        assertEquals(listOf("Ravi Menon", "ravi.fb@example.com"), DatabaseHelper.getCurrentUser()!!.run { listOf(name, email) })
    }

    @Test
    fun signUpWithARegisteredNumberGoesBackToSignInPrefilled() {
        val number = phone()
        seedUser("91", number)
        openLogin()
        tap(view(R.id.tv_sign_up))
        waitUntil("sign-up") { top() is SignUpFragment }
        view<EditText>(R.id.userNameEditText).setText("Ravi")
        view<EditText>(R.id.mobileNumberEditText).setText(number)
        view<CheckBox>(R.id.termsCheckBox).performClick()
        tap(view(R.id.submit_btn))
        // A number that is already registered sends sign-up back to sign-in, with a toast and the
        // number prefilled.
        waitUntil("sign-in again") { top() is SignInFragment }
        assertEquals("This mobile number is already registered, please sign in", ShadowToast.getTextOfLatestToast())
        assertEquals(number, view<EditText>(R.id.et_mobile).text.toString())
    }

    @Test
    fun switchingBetweenSignInAndSignUpOpensTermsAndBackLeaves() {
        openLogin()
        tap(view(R.id.tv_sign_up))
        waitUntil("sign-up") { top() is SignUpFragment }
        val terms = view<TextView>(R.id.termsCheckBox)
        val text = terms.text as Spanned
        // Invoking the span's onClick directly, as with resend, must start a view intent for the
        // terms page.
        text.getSpans(0, text.length, ClickableSpan::class.java)[0].onClick(terms)
        assertEquals("https://www.company.example/terms-of-service.php", shadowOf(login).nextStartedActivity.data.toString())
        // This layout switches back to sign-in.
        tap(view(R.id.login_linear_layout))
        waitUntil("sign-in") { top() is SignInFragment }
        tap(view(R.id.tv_sign_up))
        waitUntil("sign-up again") { top() is SignUpFragment }
        // Keeps the back press more than 1 s after the last tap, as tap does.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        login.onBackPressed()
        waitUntil("back to sign-in") { top() is SignInFragment }
        login.onBackPressed()
        // Back on sign-in, the first screen, finishes the login activity.
        assertTrue(login.isFinishing)
    }
}
