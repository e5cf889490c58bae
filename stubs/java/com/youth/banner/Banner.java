// Replaces Banner 1.4 (com.youth.banner): an image carousel (handed on to ViewPager) with a dot
// indicator; pages are ImageViews filled by the ImageLoader, auto-play moves on every delay, a tap
// reports the image index. Style 0 hides the dots; indicator gravity 5 = left, 7 = right, else centre.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<View> pages = new ArrayList<>();
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private Class<? extends ViewPager.PageTransformer> transformer;
    private OnBannerListener listener;
    private int style = 1;
    private int indicatorGravity = 6;
    private boolean autoPlay = true;
    private int delayTime = 2000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // From the last page this returns to the first through the pager's own smooth
                // scroll, whereas the library pads its pages so the loop keeps moving forward;
                // play also continues while the banner is touched, which the library pauses.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        style = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformerClass) {
        transformer = transformerClass;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delay) {
        delayTime = delay;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener bannerListener) {
        listener = bannerListener;
        return this;
    }

    /** Builds the pages and dots from the current settings and starts auto-play. */
    public Banner start() {
        removeCallbacks(next);
        pages.clear();
        indicator.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), images.get(i), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            pages.add(page);
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, lp);
        }
        indicator.setGravity(indicatorGravity == 5 ? Gravity.LEFT : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        // Any style but 0 shows plain dots here; the library's number and title indicator styles
        // are not drawn.
        indicator.setVisibility(style == 0 || pages.size() < 2 ? GONE : VISIBLE);
        if (transformer != null) {
            try {
                pager.setPageTransformer(true, transformer.newInstance());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        markDot(0);
        if (autoPlay) {
            postDelayed(next, delayTime);
        }
        return this;
    }

    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xffffffff : 0x88888888);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay && pages.size() > 1) {
            removeCallbacks(next);
            postDelayed(next, delayTime);
        }
    }
}
