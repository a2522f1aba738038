/*
 * Sends every text change in the phone field to the activity's form data under the key "phone".
 */
package com.calnenex.player

import android.text.Editable
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.calnenex.views.TextChangedListener
import java.util.Locale

class PhoneFieldListener(
    private val activity: MoviePlayerActivity,
    editText: TextInputEditText
) : TextChangedListener<EditText?>(
    editText
) {
    /**
     * A null editable becomes the text "null" through Kotlin's nullable toString.
     */
    override fun onEditableChanged(target: EditText?, editable: Editable?) {
        MoviePlayerActivity.updateFormField(
            activity,
            "phone".lowercase(Locale.ROOT),
            editable.toString()
        )
    }
}
