/*
 * Subclass of SpannableStringBuilder that adds one call which appends text and applies several
 * spans to exactly that appended range.
 */
package com.prilavia.metapass.util;

import android.text.SpannableStringBuilder;

public class ExtSpannableStringBuilder extends SpannableStringBuilder {

    public ExtSpannableStringBuilder() {}

    public ExtSpannableStringBuilder(CharSequence text) {
        super(text);
    }

    public ExtSpannableStringBuilder(CharSequence text, int start, int end) {
        super(text, start, end);
    }

    /**
     * Append and set span.
     */
    public SpannableStringBuilder append(CharSequence text, Object[] spans, int flags) {
        // The length before appending marks where the new text starts, so each span covers only
        // it; e.g. appending "abc" to a 5-char builder spans 5 to 8.
        int start = this.length();
        this.append(text);
        for (Object what : spans) {
            this.setSpan(what, start, this.length(), flags);
        }
        return this;
    }
}
