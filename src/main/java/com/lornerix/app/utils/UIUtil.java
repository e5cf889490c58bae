/*
 * Builds a loading popup in code and shows short toasts. It also sets view sizes from the display
 * width in px: banner heights, square grid cells, 4:3 covers, plus a strike-through for prices.
 */
package com.lornerix.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.youth.banner.Banner;

/**
 * View helpers: the loading popup, short messages, and sizes taken from the screen width.
 */
public class UIUtil {

    /**
     * A dark rounded box with a spinner and the text; the caller shows it centred on its window.
     */
    public static PopupWindow getLoadingPopup(Context context, String text) {
        // Sizes are dp turned to px. At density 3, padding is 48 px and the corner radius is 24
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204/255, about 80% opaque dark grey.
        background.setColor(0xCC333333);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);
        // focusable false: the popup doesn't take focus from the window behind it.
        return new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    /**
     * Shows msg briefly (a result or error message, not a spinner).
     */
    public static void showLoading(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    //首页等广告图：宽为屏宽，高为宽的一半
    public static void setADStyle(Context context, Banner banner) {
        // With a 1080 px screen the banner is 540 px high. The width stays as the layout set it,
        // unless no params existed, in which case it is MATCH_PARENT.
        setHeight(banner, screenWidth(context) / 2);
    }

    //分类页广告图：高为屏宽的四分之一
    public static void setClassifyADStyle(Context context, Banner banner) {
        // A 1080 px screen gives a 270 px high banner.
        setHeight(banner, screenWidth(context) / 4);
    }

    /**
     * Makes view a square whose side is (screen width - gap * gapCount) / count, i.e. one of count
     * cells in a row with gapCount gaps.
     */
    public static void setEqualWH(Context context, int count, float gap, int gapCount, View view) {
        // Example: width 1080, gap 10, gapCount 4, count 3 gives (1080 - 40) / 3 = 346.67, cast to
        // 346. Leftover fractions of a pixel are dropped.
        int side = (int) ((screenWidth(context) - gap * gapCount) / count);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet attached has no params. New ones are made, and the size is set either
        // way.
        if (params == null) {
            params = new ViewGroup.LayoutParams(side, side);
        }
        params.width = side;
        params.height = side;
        view.setLayoutParams(params);
    }

    //公告封面：宽为屏宽的三分之一，宽高比 4:3
    public static void setImageStyle(Context context, View view) {
        // A 1080 px screen gives 360 x 270. Integer division rounds the height down.
        int width = screenWidth(context) / 3;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, width * 3 / 4);
        }
        params.width = width;
        params.height = width * 3 / 4;
        view.setLayoutParams(params);
    }

    //中划线（原价）
    public static void textStrike(TextView textView) {
        // The OR keeps the paint's other flags and adds the strike-through.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Full display width, not the parent's width, so these sizes assume full-width containers.
     */
    private static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }
}
