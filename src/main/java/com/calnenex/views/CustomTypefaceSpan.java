/*
 * Span that applies one Typeface when text is measured and when it is drawn, so widths match what
 * is painted. It fakes bold or italic when the paint's current typeface has that style and the new
 * one lacks it.
 */
package com.calnenex.views;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is faked.
        int nowStyle = (old == null) ? 0 : old.getStyle();

        // These are the style bits the old typeface has and the new one lacks. For example, old
        // BOLD_ITALIC (3) with tf ITALIC (2) gives 3 & ~2 = 1, so only bold is faked.
        int stylesToSimulate = nowStyle & ~tf.getStyle();
        if((stylesToSimulate & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if((stylesToSimulate & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}
