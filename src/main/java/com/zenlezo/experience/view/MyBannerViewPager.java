/*
 * Hosts an inner ViewPager with a row of dot views laid over its bottom centre. The configuration
 * methods only store values or set pager properties, and nothing appears until finishConfig
 * installs a fresh adapter and rebuilds the dots, so finishConfig must come after them. A
 * main-thread Handler reposts the play runnable every PLAY_DELAY ms while there are two or more
 * urls. finishConfig, remove and detaching from the window each cancel that runnable. The
 * page-change listener set in the constructor keeps the dots in step with the pager.
 */
package com.zenlezo.experience.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture banner configured in a chain: initBanner(urls, autoPlay), then the optional
 * addPageMargin / addPointBottom / addRoundCorners, then finishConfig builds the pages. Tapping a
 * page calls the banner listener with its index, and each page change calls the index listener.
 */
public class MyBannerViewPager extends FrameLayout {

    public interface OnIndexListener {
        void onIndex(int index);
    }

    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    /**
     * Milliseconds before the first automatic turn and between later ones.
     */
    private static final long PLAY_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mPoints;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mUrls = new ArrayList<>();
    private List<?> mData;
    private boolean mAutoPlay;
    /**
     * Corner radius in pixels; 0 loads pictures without the rounded transform.
     */
    private int mRoundCorners;
    private OnIndexListener mOnIndexListener;
    private OnBannerListener mOnBannerListener;

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                // With three urls the item goes 0, 1, 2, 0 and so on; with one url or none the
                // runnable returns without reposting, which ends the loop.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUrls.size(), true);
                mHandler.postDelayed(this, PLAY_DELAY);
            }
        }
    };

    public MyBannerViewPager(Context context) {
        this(context, null);
    }

    public MyBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Lets the side padding set by addPageMargin show parts of the neighbouring pages instead
        // of clipping them.
        mViewPager.setClipToPadding(false);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPoints = new LinearLayout(context);
        mPoints.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(mPoints, pointParams);
        // Fires for swipes and for the runnable's setCurrentItem calls alike, so the dots and the
        // index listener follow automatic play too.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
                if (mOnIndexListener != null) {
                    mOnIndexListener.onIndex(position);
                }
            }
        });
    }

    public MyBannerViewPager initBanner(List<String> urls, boolean autoPlay) {
        return initBanner(urls, null, autoPlay);
    }

    /**
     * data is the list the pictures were taken from, kept in the same order as urls.
     */
    public MyBannerViewPager initBanner(List<String> urls, List<?> data, boolean autoPlay) {
        // Elements are copied into the banner's own list, so later changes to the caller's list do
        // not reach the adapter; null urls leave the banner empty.
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        mData = data;
        mAutoPlay = autoPlay;
        return this;
    }

    /**
     * pageMargin is the gap between pages, sideMargin how much of the neighbouring pages shows.
     */
    public MyBannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        // Both arguments are in dp and converted to pixels here.
        mViewPager.setPageMargin(dp(pageMargin));
        mViewPager.setPadding(dp(sideMargin), 0, dp(sideMargin), 0);
        return this;
    }

    public MyBannerViewPager addPointBottom(int bottom) {
        // The cast holds because the constructor added mPoints with FrameLayout LayoutParams.
        LayoutParams params = (LayoutParams) mPoints.getLayoutParams();
        params.bottomMargin = dp(bottom);
        mPoints.setLayoutParams(params);
        return this;
    }

    public MyBannerViewPager addRoundCorners(int radius) {
        mRoundCorners = dp(radius);
        return this;
    }

    /**
     * Builds the pages and the dots from the configuration above and starts playing when asked.
     */
    public MyBannerViewPager finishConfig() {
        // Cancels any earlier loop; posting the same runnable twice would make two loops and turn
        // pages twice as often.
        mHandler.removeCallbacks(mPlay);
        // A new adapter makes the pager rebuild every page from the current urls and corner
        // radius.
        mViewPager.setAdapter(new BannerAdapter());
        mPoints.removeAllViews();
        // A single picture gets no dots, so selectPoint below then has nothing to colour.
        if (mUrls.size() > 1) {
            for (int i = 0; i < mUrls.size(); i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.setMargins(dp(3), 0, dp(3), 0);
                mPoints.addView(point, params);
            }
        }
        // Marks the first dot to match the new adapter's first item.
        selectPoint(0);
        if (mAutoPlay) {
            // The runnable itself checks the url count, so this post stops after one run when
            // fewer than two urls remain.
            mHandler.postDelayed(mPlay, PLAY_DELAY);
        }
        return this;
    }

    public MyBannerViewPager setOnIndex(OnIndexListener onIndexListener) {
        mOnIndexListener = onIndexListener;
        return this;
    }

    public MyBannerViewPager addBannerListener(OnBannerListener onBannerListener) {
        mOnBannerListener = onBannerListener;
        return this;
    }

    /**
     * Stops playing and empties the banner, before it is filled again.
     */
    public void remove() {
        // Stopping play first keeps the runnable from turning a pager whose adapter is being
        // cleared.
        mHandler.removeCallbacks(mPlay);
        mUrls.clear();
        mData = null;
        mViewPager.setAdapter(null);
        mPoints.removeAllViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the main-thread handler would keep reposting the runnable after the view
        // has left the window.
        mHandler.removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mPoints.getChildCount(); i++) {
            // Each dot gets a new oval drawable: white for the selected index, the fixed
            // translucent colour for the rest.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mPoints.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels with the display density, truncating toward zero; at density 2.0,
        // dp(6) gives 12.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per url, with no wrap-around past the last.
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page object, so an identity
            // check matches them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // CenterCrop runs before RoundedCorners so the corners are cut from the already
            // cropped picture; the other branch relies on the ImageView's CENTER_CROP.
            if (mRoundCorners > 0) {
                Glide.with(imageView).load(mUrls.get(position))
                        .transform(new CenterCrop(), new RoundedCorners(mRoundCorners)).into(imageView);
            } else {
                Glide.with(imageView).load(mUrls.get(position)).into(imageView);
            }
            // The captured position is the page's index, the same index in urls and in the data
            // list kept beside them.
            imageView.setOnClickListener(v -> {
                if (mOnBannerListener != null) {
                    mOnBannerListener.onBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the ImageView that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
