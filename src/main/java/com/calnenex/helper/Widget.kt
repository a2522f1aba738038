package com.calnenex.helper

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.util.AppUtils

object Widget {

    /**
     * Collapses whitespace runs into single spaces; null clears the text.
     */
    fun TextView.setNormalizedText(text: String?) {
        this.text = text?.let { AppUtils.replaceRegex("\\s+", it, " ") }
    }

    fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    }

    /**
     * SpannableString copies spans already on the text, so existing styling survives and an
     * underline is added over the full length.
     */
    fun TextView.underlineText() {
        val resultString = SpannableString(text)
        resultString.setSpan(UnderlineSpan(), 0, resultString.length, 0)
        text = resultString
    }

}
