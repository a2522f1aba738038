/*
 * One cell of an OTP input: a FrameLayout that holds a centered TextView and, when enabled, a
 * divider View along its bottom edge. Both are set up once from the OtpTextView styled attributes.
 * Callers push text through setText and a numeric state through setViewState. The state picks a
 * container background and a divider color from values read at construction. In empty-state mode
 * the text view shows no characters, and only its background tells whether the cell is filled.
 */
package com.calnenex.otpcustomview.otpedittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.calnenex.otpcustomview.R

@SuppressLint("CustomViewStyleable")
class ItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private var textView: TextView? = null
    private var divider: View? = null
    private var emptyBackground = 0
    private var filledBackground = 0
    /**
     * When true, setText hides the characters and swaps the text view's background instead.
     */
    private var emptyStateEnabled = false
    // Background resources per state
    private var state1Background = 0
    private var state0Background = 0
    private var state2Background = 0
    private var stateMinus1Background = 0
    // Divider colors per state
    private var state1Color = 0
    private var state0Color = 0
    private var stateMinus1Color = 0
    private var state2Color = 0
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.OtpTextView)
        // Converts dp to pixels and truncates to a whole pixel, so 2dp at density 2.0 gives 4f.
        val defaultDividerHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
                .toInt().toFloat()
        val defaultTextSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics)
                .toInt().toFloat()
        val textColor = a.getColor(0, ResourcesCompat.getColor(context.resources, R.color.Black, null))
        val showDivider = a.getBoolean(2, false)
        var dividerHeight = a.getDimension(4, defaultDividerHeight)
        var allSideMargin = a.getDimension(6, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics))
        // These fallbacks are raw pixels rather than dp, and a non-zero allSideMargin replaces all
        // four of them.
        var bottom = a.getDimension(7, 2f)
        var top = a.getDimension(9, 2f)
        var start = a.getDimension(8, 2f)
        var end = a.getDimension(10, 2f)
        emptyStateEnabled = a.getBoolean(18, false)
        filledBackground = a.getResourceId(19, R.drawable.box_selected)
        emptyBackground = ResourcesCompat.getColor(context.resources, R.color.transparent, null)

        var textSize = a.getDimension(27, defaultTextSize)
        val fontResId = a.getString(28)
        var backgroundResId = a.getResourceId(22, ResourcesCompat.getColor(context.resources, R.color.transparent, null))

        // Each state background falls back to the base background when its own attribute is
        // absent.
        state1Background = a.getResourceId(23, backgroundResId)
        state0Background = a.getResourceId(25, backgroundResId)
        state2Background = a.getResourceId(26, backgroundResId)
        stateMinus1Background = a.getResourceId(24, backgroundResId)

        // Divider colors for the states
        state1Color = a.getColor(1, ResourcesCompat.getColor(context.resources, R.color.Black, null))
        state0Color = a.getColor(5, ResourcesCompat.getColor(context.resources, R.color.Grey, null)) // Default gray if not set
        stateMinus1Color = a.getColor(3, ResourcesCompat.getColor(context.resources, R.color.black, null))
        state2Color = a.getColor(11, ResourcesCompat.getColor(context.resources, R.color.Black, null)) // Default Black if not set
        // Applies the base background now; setViewState later replaces it with a per-state
        // resource.
        setBackgroundResource(backgroundResId)

        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        textView = TextView(context).apply {
            gravity = Gravity.CENTER
        }
        // The string attribute is used as a path inside the app's assets rather than as a resource
        // id.
        fontResId?.let { fontPath ->
            try {
                val typeface = Typeface.createFromAsset(context.assets, fontPath)
                textView?.typeface = typeface
            } catch (e: Exception) {
                // Font not loadable from assets: keep the default typeface
            }
        }
        textView?.setTextColor(textColor)
        // The size is set in PX because getDimension and defaultTextSize are already in pixels, so
        // SP would scale it a second time.
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        addView(textView, params)
        // Without this flag, divider stays null and the divider color calls in setViewState do
        // nothing.
        if (showDivider) {
            val dividerParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                dividerHeight.toInt()
            )
            dividerParams.gravity = Gravity.BOTTOM
            // Any non-zero shared margin overrides all four individual margins.
            if (allSideMargin != 0f) {
                top = allSideMargin
                bottom = allSideMargin
                end = allSideMargin
                start = allSideMargin
            }
            dividerParams.setMargins(start.toInt(), top.toInt(), end.toInt(), bottom.toInt())
            divider = View(context)
            addView(divider, dividerParams)
        }
        // Recycles the TypedArray only after every attribute has been read.
        a.recycle()
    }

    fun setOtpTextColor(color: Int) {
        this.textView?.setTextColor(color)
    }

    /**
     * In empty-state mode, an empty string selects emptyBackground and any other value selects
     * filledBackground.
     */
    fun setText(value: String) {
        if (!this.emptyStateEnabled) {
            this.textView?.text = value
        } else {
            this.textView?.text = ""
            this.textView?.setBackgroundResource(if (value == "") this.emptyBackground else this.filledBackground)
        }
    }

    /**
     * States 1, 0, -1 and 2 each set both a divider color and a container background, while any
     * other value leaves both unchanged.
     */
    fun setViewState(state: Int){
        val newBackground = when (state) {
            1 -> {
                divider?.setBackgroundColor(state1Color)
                state1Background
            }
            0 -> {
                divider?.setBackgroundColor(state0Color)
                state0Background
            }
            -1 -> {
                divider?.setBackgroundColor(stateMinus1Color)
                stateMinus1Background
            }
            2 ->{
                divider?.setBackgroundColor(state2Color)
                state2Background
            }
            else -> null
        }

        newBackground?.let {
            setBackgroundResource(it)
        }
    }
}
