/*
 * Runs Validation.isValidEmail under Robolectric with a plain Application in place of the app's
 * own; the cases show that a match must cover the entire input, so a lone domain, extra words or
 * empty text fail.
 */
package com.calnenex.helper

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidationTest {

    @Test
    fun emailMustFillTheWholeText() {
        assertTrue(Validation.isValidEmail("viewer.one@mail.example"))
        assertFalse(Validation.isValidEmail("viewer.one@mail"))
        assertFalse(Validation.isValidEmail("write to viewer.one@mail.example"))
        assertFalse(Validation.isValidEmail(""))
    }
}
