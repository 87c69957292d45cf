/*
 * Wraps another MarkdownSpanGenerator and overrides only text-style spans of weight 1, 2 or 3.
 * Those get a span that sets a font loaded from the app's resources. Every other span and every
 * list token is passed to the wrapped generator unchanged, and section spacers are not added at
 * all. Both fonts are loaded once in the constructor, so the Context is needed only there.
 */
package com.sydadex.alphaguide.aladinservice.api;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.core.content.res.ResourcesCompat;

import com.sydadex.alphaguide.R;
import com.crescentflare.simplemarkdownparser.conversion.MarkdownSpanGenerator;
import com.crescentflare.simplemarkdownparser.tagfinder.MarkdownTag;

import org.jetbrains.annotations.NotNull;

public class AladinMarkdownSpanGenerator implements MarkdownSpanGenerator {

    // References
    public final MarkdownSpanGenerator defaultGenerator;
    public final Typeface extraBold;
    public final Typeface boldItalic;

    // Inner classes
    public static class CustomTypefaceSpan extends MetricAffectingSpan {

        public final Typeface typeface;
        public final boolean forceItalic;

        public CustomTypefaceSpan(Typeface typeface, boolean forceItalic) {
            this.typeface = typeface;
            this.forceItalic = forceItalic;
        }

        /**
         * Draw and measure states receive the same changes, so widths measured during layout match
         * the glyphs later drawn; changing only one would leave text overlapping or clipped.
         */
        @Override
        public void updateDrawState(TextPaint textPaint) {
            apply(textPaint);
        }

        @Override
        public void updateMeasureState(@NotNull TextPaint textPaint) {
            apply(textPaint);
        }

        /**
         * A skew of -0.25 slants glyphs to the right on top of the set typeface. When forceItalic
         * is false the paint's current skew is left as it is, not reset to zero.
         */
        public final void apply(Paint paint) {
            if(forceItalic) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(typeface);
        }
    }

    // Implementation
    public AladinMarkdownSpanGenerator(MarkdownSpanGenerator defaultGenerator, Context context) {
        this.defaultGenerator = defaultGenerator;
        // Each typeface is fetched once here and shared by every span this generator creates.
        extraBold = ResourcesCompat.getFont(context, R.font.sans_pro_medium);
        boldItalic = ResourcesCompat.getFont(context, R.font.sans_pro_light);
    }

    @Override
    public @NotNull String getListToken(@NotNull MarkdownTag.Type type, int bulletNumber, int indentation) {
        return defaultGenerator.getListToken(type, bulletNumber, indentation);
    }

    /**
     * Maps weight 2 to the medium font upright, 1 to the light font upright and 3 to the medium
     * font slanted. Any other weight throws, so callers check requiresSpecialStyling first.
     */
    public final CustomTypefaceSpan getStyleSpanForWeight(int weight) {
        switch (weight) {
            case 2:
                return new CustomTypefaceSpan(extraBold, false);
            case 1:
                return new CustomTypefaceSpan(boldItalic, false);
            case 3:
                return new CustomTypefaceSpan(extraBold, true);
            default:
                throw new IllegalArgumentException("Argument need to match switch options");
        }
    }

    @Override
    public void applySpan(@NotNull SpannableStringBuilder string, @NotNull MarkdownTag.Type type, int weight, int start, int end, @NotNull String tag) {
        if (type == MarkdownTag.Type.TextStyle) {
            // Weights outside 1 to 3 fall through to the wrapped generator instead of reaching the
            // throwing default branch.
            if(requiresSpecialStyling(weight)) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range
                // from taking on this font.
                string.setSpan(getStyleSpanForWeight(weight), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                defaultGenerator.applySpan(string, type, weight, start, end, tag);
            }
        } else {
            defaultGenerator.applySpan(string, type, weight, start, end, tag);
        }
    }

    @Override
    public void applySectionSpacerSpan(@NotNull SpannableStringBuilder string, @NotNull MarkdownTag.Type previousSectionType, int previousSectionCount, @NotNull MarkdownTag.Type nextSectionType, int nextSectionCount, int start, int end) {
        // No spacing between sections
    }

    /**
     * Must list exactly the weights handled by getStyleSpanForWeight; adding a weight here without
     * a matching case would make applySpan throw.
     */
    public final boolean requiresSpecialStyling(int weight) {
        return weight == 2 || weight == 1 || weight == 3;
    }
}
