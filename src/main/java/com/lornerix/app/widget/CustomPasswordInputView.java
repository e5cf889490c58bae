package com.lornerix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * The six-cell pay-password field: an EditText taking up to six digits, drawn as six cells with a
 * dot in each filled cell. Callers learn of the sixth digit through their TextWatcher.
 */
public class CustomPasswordInputView extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackground(null);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cells replace the text, so the digits themselves are never drawn.
        float cellWidth = getWidth() / (float) LENGTH;
        float height = getHeight();
        float inset = borderPaint.getStrokeWidth() / 2;
        float radius = Math.min(cellWidth, height) / 8;
        int filled = getEditableText().length();
        for (int i = 0; i < LENGTH; i++) {
            float left = i * cellWidth;
            canvas.drawRect(left + inset, inset, left + cellWidth - inset, height - inset, borderPaint);
            if (i < filled) {
                canvas.drawCircle(left + cellWidth / 2, height / 2, radius, dotPaint);
            }
        }
    }
}
