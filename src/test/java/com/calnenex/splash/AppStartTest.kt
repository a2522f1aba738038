/*
 * Checks under Robolectric that the launcher's splash activity, once the main looper has run four
 * simulated seconds, starts DashboardActivity next. The backend is brought up once before the
 * class's tests, and every test closes its activities afterward.
 */
package com.calnenex.splash

import com.calnenex.home.view.DashboardActivity
import com.calnenex.TestBackend
import com.calnenex.TestSession
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun closeActivities() = TestSession.closeActivities()

    @Test
    fun launcherShowsTheLogoThenOpensTheDashboard() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Runs the delayed work queued within four seconds; a shorter wait can leave no started
        // activity, failing at next.component.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component?.className)
    }
}
