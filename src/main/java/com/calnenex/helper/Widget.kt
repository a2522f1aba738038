package com.calnenex.helper

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.util.AppUtils

object Widget {

    /**
     * Collapses whitespace runs into single spaces; null clears the text.
     */
    fun setText(view: TextView, text: String?) {
        view.text = text?.let { AppUtils.replaceRegex("\\s+", it, " ") }
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * SpannableString copies spans already on the text, so existing styling survives and an
     * underline is added over the full length.
     */
    fun underline(view: TextView) {
        val resultString = SpannableString(view.text)
        resultString.setSpan(UnderlineSpan(), 0, resultString.length, 0)
        view.text = resultString
    }

    fun hideSoftKey(view: View) = hideKeyboard(view)

    /** Re-applies setText's whitespace collapsing to the text the view already holds. */
    fun formatText(view: TextView) = setText(view, view.text?.toString())

    fun setFormattedText(view: TextView, text: String?) = setText(view, text)

    /** Empty text hides the view and frees its space; otherwise it shows the text. */
    fun setTextOrGone(view: TextView, text: String?) {
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        setText(view, text)
    }

    /** Empty text hides the view but keeps its space. */
    fun setTextOrHide(view: TextView, text: String?) {
        view.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        setText(view, text)
    }

    /** Scrolls a single line that does not fit; a marquee only runs while the view is selected. */
    fun enableMarquee(view: TextView) {
        view.isSingleLine = true
        view.ellipsize = TextUtils.TruncateAt.MARQUEE
        view.marqueeRepeatLimit = -1
        view.isSelected = true
    }

    fun styleTextView(view: TextView) = view.setTypeface(view.typeface, Typeface.BOLD)

    /** Disables the view for a second, so a second quick tap does nothing. */
    fun preventDoubleClick(view: View) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 1000)
    }

    fun handleClick(view: View) = preventDoubleClick(view)

}

fun TextView.setTextValue(text: String?) = Widget.setText(this, text)

fun TextView.setTextContent(text: String) = Widget.setText(this, text)

/** Gives the view the theme's ripple as background, so a touch shows feedback. */
fun View.applyTouchEffect() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

/** Shrinks the view briefly and springs it back. */
fun View.buttonClickAnimation() {
    animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(100)
    }
}
