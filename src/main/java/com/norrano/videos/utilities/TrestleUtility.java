/*
 * Builds SpannableStrings that draw their whole text in a given Typeface, optionally at a fixed
 * size. A private span sets the font for both measuring and drawing.
 */
package com.norrano.videos.utilities;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.MetricAffectingSpan;

/**
 * Text in the app's font, for titles and messages.
 */
public class TrestleUtility {

    public static SpannableString getFormattedText(String text, Typeface typeface) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TypefaceSpan(typeface), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString getFormattedText(String text, Typeface typeface, int textSize) {
        SpannableString spannableString = getFormattedText(text, typeface);
        // The true flag makes textSize density-independent pixels, so 16 draws as 16dp on any
        // screen.
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private static class TypefaceSpan extends MetricAffectingSpan {

        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
            // Subpixel positioning is ORed into the existing flags, so the paint keeps whatever
            // else was already set.
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Drawing goes through the measuring step, so text is drawn in the same font it was
            // measured with and widths match the glyphs.
            updateMeasureState(paint);
        }
    }
}
