/*
 * Card-number field that reformats its own text after every edit. Non-digits are removed and a
 * space is added after every fourth digit. The cursor is put back behind the same digit it
 * followed before. getBankCardText strips the formatting again for callers.
 */
package com.lornerix.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Bank-card number field. It keeps the digits only and shows them in groups of four parted by a
 * space ("6222 0212 3456 7"); getBankCardText gives the digits without the spaces.
 */
public class BandCardEditText extends AppCompatEditText {

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String formatted = format(text);
                // s.replace below fires afterTextChanged again. That nested call finds the text
                // already formatted and returns here, which ends the recursion.
                if (formatted.equals(text)) {
                    return;
                }
                // The cursor stays behind the same digit it followed before the regrouping.
                int digitsBeforeCursor = digitsOf(text.substring(0, Math.max(0, getSelectionEnd()))).length();
                s.replace(0, s.length(), formatted);
                // A cursor after n digits goes after those n digits plus one space per full group
                // before it. For 5 digits that is 5 + 4/4 = 6 ("1234 5|"). For 4 digits it is 4 +
                // 0 = 4, before the space that follows.
                int cursor = digitsBeforeCursor + (digitsBeforeCursor > 0 ? (digitsBeforeCursor - 1) / 4 : 0);
                setSelection(Math.min(cursor, s.length()));
            }
        });
    }

    /**
     * The card number without the spaces.
     */
    public String getBankCardText() {
        // Drops the grouping spaces and any other character that isn't 0–9.
        return digitsOf(getEditableText().toString());
    }

    private static String format(String text) {
        String digits = digitsOf(text);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before 0-based digits 4, 8, 12 and so on. A group is followed by a
            // space only once another digit exists, so the text never ends in a space.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    private static String digitsOf(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only ASCII 0–9 count. Other characters, full-width digits included, are dropped.
            if (c >= '0' && c <= '9') {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
