// Replaces MediumTextView (io.github.angebagui.mediumtextview): a vertical ViewGroup that shows an
// HTML string as child views, text runs through Html.fromHtml and each <img> as an ImageView
// loaded by Glide.
package io.github.angebagui.mediumtextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediumTextView extends LinearLayout {

    private static final Pattern IMG = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>",
            Pattern.CASE_INSENSITIVE);

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds the HTML's text and images below what is already shown. */
    public void setText(String html) {
        Matcher matcher = IMG.matcher(html);
        int start = 0;
        while (matcher.find()) {
            addTextView(html.substring(start, matcher.start()));
            addImageView(matcher.group(1));
            start = matcher.end();
        }
        addTextView(html.substring(start));
    }

    private void addTextView(String html) {
        CharSequence text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        if (text.toString().trim().isEmpty()) {
            return;
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addImageView(String src) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(src).into(imageView);
    }
}
