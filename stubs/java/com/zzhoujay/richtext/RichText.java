// Replaces RichText (com.zzhoujay.richtext): renders an HTML string into a TextView through the
// framework's Html.fromHtml. Images are left to the framework (no image loader, so no image cache).
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class RichText {

    private RichText() {
    }

    /** Nothing to set up: no images are cached. */
    public static void initCacheDir(Context context) {
    }

    /** Nothing to free: no images are cached. */
    public static void recycle() {
    }

    public static Builder fromHtml(String html) {
        return new Builder(html);
    }

    public static class Builder {
        private final String html;

        Builder(String html) {
            this.html = html;
        }

        /** Image scaling to the view's width; without an image loader there is nothing to scale. */
        public Builder autoFix(boolean autoFix) {
            return this;
        }

        public void into(TextView textView) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        }
    }
}
