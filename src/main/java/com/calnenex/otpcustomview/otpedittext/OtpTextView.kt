package com.calnenex.otpcustomview.otpedittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.calnenex.otpcustomview.R

/**
 * OTP field: a row of otp_length ItemView boxes under a transparent OTPChildEditText that takes
 * the typed digits. Each box shows one digit; the next box to fill is the active one. The
 * listener hears true when every box is filled and false otherwise.
 */
class OtpTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val itemViews = ArrayList<ItemView>()
    private val otpChildEditText = OTPChildEditText(context)
    private var otpListener: OTPListener? = null
    private val length: Int

    /**
     * The digits typed so far.
     */
    val otp: String?
        get() = otpChildEditText.text?.toString()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.OtpTextView)
        val defaultBoxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, context.resources.displayMetrics)
        val defaultMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
        length = a.getInt(R.styleable.OtpTextView_otp_length, 4)
        val boxWidth = a.getDimension(R.styleable.OtpTextView_otp_box_width, defaultBoxSize).toInt()
        val boxHeight = a.getDimension(R.styleable.OtpTextView_otp_box_height, defaultBoxSize).toInt()
        val boxMargin = a.getDimension(R.styleable.OtpTextView_box_margin, defaultMargin).toInt()
        val initialOtp = a.getString(R.styleable.OtpTextView_otp)
        a.recycle()

        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER
        for (i in 0 until length) {
            // Every box reads the same attributes as this view, so it styles itself.
            val itemView = ItemView(context, attrs)
            val params = LinearLayout.LayoutParams(boxWidth, boxHeight)
            params.setMargins(boxMargin, boxMargin, boxMargin, boxMargin)
            row.addView(itemView, params)
            itemViews.add(itemView)
        }
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        otpChildEditText.filters = arrayOf(InputFilter.LengthFilter(length))
        otpChildEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                showDigits(s?.toString() ?: "")
                otpListener?.onOtpStateChanged((s?.length ?: 0) == length)
            }
        })
        // Laid over the boxes so a tap anywhere on them focuses the input.
        addView(otpChildEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        showDigits("")
        initialOtp?.let { setOTP(it) }
    }

    private fun showDigits(value: String) {
        for (i in itemViews.indices) {
            itemViews[i].setText(if (i < value.length) value[i].toString() else "")
            itemViews[i].setViewState(if (i == value.length) 1 else 0)
        }
    }

    fun setListener(listener: OTPListener) {
        otpListener = listener
    }

    /**
     * Fills the boxes with the given code, cut to otp_length, as if it had been typed.
     */
    fun setOTP(otp: String) {
        otpChildEditText.setText(otp)
    }
}
