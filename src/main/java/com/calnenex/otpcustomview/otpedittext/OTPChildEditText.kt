/*
 * Numeric input field with transparent text, no cursor and no background, so it shows nothing of
 * its own while still taking digit input.
 */
package com.calnenex.otpcustomview.otpedittext

import android.content.Context
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import com.calnenex.otpcustomview.R

// Number input whose selection always stays at the end of the text
class OTPChildEditText @JvmOverloads constructor(context: Context) :
    AppCompatEditText(context, null, 0) {
    init {
        isCursorVisible = false
        this.setTextColor(context.resources.getColor(R.color.transparent))
        this.setBackgroundDrawable(null)
        this.inputType = InputType.TYPE_CLASS_NUMBER
        this.setSelectAllOnFocus(false)
        this.setTextIsSelectable(false)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val text = this.text
        if (text != null) {
            // A selection anywhere but the end is moved to the end. The setSelection call fires
            // this method again, and that second call passes the check and reaches super.
            if (selStart != text.length || selEnd != text.length) {
                setSelection(text.length, text.length)
                return
            }
        }
        super.onSelectionChanged(selStart, selEnd)
    }
}
