// Stand-in for the utilcode library's SpannableStringUtils: a builder for coloured text.
package com.blankj.utilcode.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * setForegroundColor always spans the whole text given to getBuilder.
 */
public class SpannableStringUtils {
    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder text;

        Builder(CharSequence text) {
            this.text = new SpannableStringBuilder(text);
        }

        public Builder setForegroundColor(int color) {
            text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return text;
        }
    }
}
