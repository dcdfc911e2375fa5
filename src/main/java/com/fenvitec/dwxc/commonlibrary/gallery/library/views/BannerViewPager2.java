/*
 * Hosts a looping image banner inside a RelativeLayout, built by chained calls. One of the
 * initBanner methods inflates the layout and wires up the ViewPager, adapter and page listener.
 * The add methods then style the pages and build the indicator dots, and finishConfig attaches the
 * inflated layout to this view. addStartTimer drives automatic paging through a Handler. Both the
 * timer and onPageSelected map the pager position onto a dot with position % mMaxNumber. The add
 * methods use the pager, adapter and indicator that initBanner creates, so they must come after
 * it.
 */
package com.fenvitec.dwxc.commonlibrary.gallery.library.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.gallery.library.adapter.BannerPagerAdapter;
import com.fenvitec.dwxc.commonlibrary.gallery.library.transformer.ZoomPageTransformer;
import com.fenvitec.dwxc.commonlibrary.gallery.library.transformer.ZoomPageTransformer2;

import java.util.List;

public class BannerViewPager2 extends RelativeLayout implements ViewPager.OnPageChangeListener {

    // 判断第一次与第二次点击的时间
    private long secondTime = 0;
    private long firstTime = 0;

    private ViewPager mViewPager;
    private BannerPagerAdapter mPagerAdapter;
    private List<String> mList;
    private View mLayout;

    private boolean isSlide = false;
    //图片点的显示
    private LinearLayout mLineIndicator;
    private ImageView[] mImageView;
    private boolean isPoint = false;


    /**
     * Rejects input that would break later steps: an empty list would make mMaxNumber zero, and
     * the modulo in initBanner would then divide by zero.
     */
    private void checkException(List<String> list) {
        //容错判断
        if (list == null)
            throw new NullPointerException("The array is null at initBanner function");
        if (list.size() == 0)
            throw new ArithmeticException("Your array size is 0");
    }

    /***********************************************************************************************/
    //初始化ViewPager 的相关设置
    //图片最大个数
    private int mMaxNumber = 0;
    private int startCurrentIndex = 2000;
    private int currentIndex = 0;

    private AutoRollRunnable mAutoRollRunnable = null;

    private int resId_piont_press = R.mipmap.ic_banner_point_press;
    private int resId_piont = R.mipmap.ic_banner_point;

    private Handler mHandler = null;
    private int mRollTime = 5000;

    private OnClickBannerListener mBannerListener;
    private Activity mContext;

    public BannerViewPager2(Context context) {
        super(context);
        mContext = (Activity) context;
    }

    public BannerViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor sets mContext, which initBanner, addPoint and dip2px use. The context
        // must be an Activity, or the cast throws ClassCastException.
        mContext = (Activity) context;
    }

    public BannerViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (Activity) context;
    }

    /**
     * 图片的点击事件
     */
    public BannerViewPager2 addBannerListener(OnClickBannerListener listener) {
        this.mBannerListener = listener;
        return this;
    }

    /**
     * 初始化
     *
     * @param arrayList 图片
     * @param isN       是否进行3d旋转特效   true:3d旋转的特效，  false：左右
     * @return
     */
    public BannerViewPager2 initBanner(List<String> arrayList, boolean isN) {
        checkException(arrayList);
        // Only the first call stores the list and dot count; a later call keeps them, though it
        // still inflates a fresh layout and adapter.
        if (this.mList == null) {
            this.mList = arrayList;
            // mMaxNumber is both the dot count and the divisor for every position-to-dot mapping,
            // so a 12-image list still gets 9 dots.
            if (mList.size() > 9) {
                mMaxNumber = 9;
            } else {
                mMaxNumber = mList.size();
            }
        }

        Log.i("test", "----------------------size=" + mList.size());
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.banner_view_layout2, null);
        mViewPager = (ViewPager) mLayout.findViewById(R.id.viewPager);
        mLineIndicator = (LinearLayout) mLayout.findViewById(R.id.lineIndicator);

        // With 3 images this is 2000 % 3 = 2, so the third dot is the one first highlighted.
        currentIndex = startCurrentIndex % mMaxNumber;

        mPagerAdapter = new BannerPagerAdapter(mList, mContext);
        // The listener field is read at click time, so addBannerListener may be called before or
        // after initBanner.
        mPagerAdapter.setOnClickImagesListener(new BannerPagerAdapter.OnClickImagesListener() {
            @Override
            public void onImagesClick(int position) {
                if (mBannerListener != null)
                    mBannerListener.onBannerClick(position);
            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        //设置缩放特效
        if (isN) {
            // The true flag makes the pager draw pages in reverse order, so the stacked pages to
            // the right sit beneath the current one.
            mViewPager.setPageTransformer(true, new ZoomPageTransformer2(mViewPager));
        }
        // 设置居中
        mViewPager.setCurrentItem(startCurrentIndex);
        // This matches the transformer's own limit of 3, so the stacked right-hand pages are
        // created and can be drawn.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(this);
        return this;
    }

    /**
     * 初始化
     *
     * @param mList  图片
     * @param isCL   是否进行缩放特效
     * @param mAlpha 页面透明
     * @return
     */
    public BannerViewPager2 initBanner(List<String> mList, boolean isCL, float mAlpha) {
        checkException(mList);
        if (this.mList == null) {
            this.mList = mList;
            if (mList.size() > 9) {
                mMaxNumber = 9;
            } else {
                mMaxNumber = mList.size();
            }
        }

        Log.i("test", "----------------------size=" + this.mList.size());
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.banner_view_layout2, null);
        mViewPager = (ViewPager) mLayout.findViewById(R.id.viewPager);
        mLineIndicator = (LinearLayout) mLayout.findViewById(R.id.lineIndicator);

        currentIndex = startCurrentIndex % mMaxNumber;

        mPagerAdapter = new BannerPagerAdapter(this.mList, mContext);
        mPagerAdapter.setOnClickImagesListener(new BannerPagerAdapter.OnClickImagesListener() {
            @Override
            public void onImagesClick(int position) {
                if (mBannerListener != null)
                    mBannerListener.onBannerClick(position);
            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        //设置缩放特效
        if (isCL) {
            mViewPager.setPageTransformer(true, new ZoomPageTransformer(mAlpha));
        }
        //设置默认显示在2000位置
        mViewPager.setCurrentItem(startCurrentIndex);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        return this;
    }

    public BannerViewPager2 addDefaultImg(int resId) {
        mPagerAdapter.setDefaultImg(resId);
        return this;
    }

    /**
     * 图片设置圆角
     *
     * @param mRoundCorners
     * @return
     */
    public BannerViewPager2 addRoundCorners(int mRoundCorners) {
        mPagerAdapter.setmRoundCorners(mRoundCorners);
        return this;
    }

    /**
     * 设置两侧图片的间距
     *
     * @param pading
     * @param right
     * @return
     */
    public BannerViewPager2 addPageMargin(int pading, int right) {
        // 这个属性，就是 每页面的间隔，默认是0，可以自己手动设置
        mViewPager.setPageMargin(dip2px(pading));
        // 设置左右两个边页面，能往右往左滑动的距离
        LayoutParams related;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; these params replace any already set on the
        // pager, keeping only the right margin.
        related = new LayoutParams(-1, -2);
        related.setMargins(0, 0, dip2px(right), 0);
        mViewPager.setLayoutParams(related);
        return this;
    }

    /**
     * 设置图片点的间距
     *
     * @param size
     * @return
     */
    public BannerViewPager2 addPointMargin(int size) {
        // Setting isPoint lets setImageBackground update these dots on each page change; the dots
        // are built from currentIndex and mMaxNumber, so this must follow initBanner.
        isPoint = true;
        mImageView = new ImageView[mMaxNumber];
        for (int i = 0; i < mMaxNumber; i++) {
            ImageView view = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Half the spacing on each side makes the gap between neighbouring dots the full
            // amount: 8 dp at density 2 gives 8 px per side and 16 px between dots.
            params.setMargins(dip2px(size) / 2, 0, dip2px(size) / 2, 0);
            view.setLayoutParams(params);
            if (i == currentIndex) {
                view.setImageResource(resId_piont_press);
            } else {
                view.setImageResource(resId_piont);
            }
            mImageView[i] = view;
            mLineIndicator.addView(view);
        }
        return this;
    }

    /**
     * 设置图片的圆默认点的样式，也的话可以用上面一个方法，会设置默认点
     *
     * @param size 两个点之间的间距
     * @param resId_piont_press 选中点的样式
     * @param resId_piont 默认点的样式
     * @return
     */
    public BannerViewPager2 addPoint(int size, int resId_piont_press, int resId_piont) {
        isPoint = true;
        // Kept in the fields so later page changes use the custom images too, not just this first
        // build.
        this.resId_piont_press = resId_piont_press;
        this.resId_piont = resId_piont;
        mImageView = new ImageView[mMaxNumber];
        for (int i = 0; i < mMaxNumber; i++) {
            ImageView view = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(dip2px(size) / 2, 0, dip2px(size) / 2, 0);
            view.setLayoutParams(params);
            if (i == currentIndex) {
                view.setImageResource(this.resId_piont_press);
            } else {
                view.setImageResource(this.resId_piont);
            }
            mImageView[i] = view;
            mLineIndicator.addView(view);
        }
        return this;
    }
    /**
     * 图片的圆点下间距
     *
     * @param pading
     * @return
     */
    public BannerViewPager2 addPointBottom(int pading) {
        // The dp value is converted to pixels and applied as padding below the row of dots.
        mLineIndicator.setPadding(0, 0, 0, dip2px(pading));
        return this;
    }

    public BannerViewPager2 finishConfig() {
        // Nothing shows until this adds the inflated layout; remove detaches that same layout.
        addView(mLayout);
        return this;
    }

    public BannerViewPager2 remove() {
        removeView(mLayout);
        return this;
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    /*************************  定时器  *************************/

    /**
     * @param mRollTime（秒）
     * @return
     */
    public BannerViewPager2 addStartTimer(int mRollTime) {
        //轮播
        this.mRollTime = mRollTime;
        //滚动
        if (mHandler == null)
            mHandler = new Handler();
        // The Handler, created just above on the calling thread's Looper, and the runnable are
        // each made only once, so a repeat call only updates mRollTime, which takes effect at the
        // next post.
        if (mAutoRollRunnable == null)
            mAutoRollRunnable = new AutoRollRunnable();
        // mRollTime is in seconds, so a value of 3 puts the first tick 3000 ms away.
        mAutoRollRunnable.start();
        return this;
    }

    public void stopTimer() {
        // Removes the pending tick and clears isRunning; the handler and runnable are kept for a
        // later addStartTimer.
        if (mAutoRollRunnable != null)
            mAutoRollRunnable.stop();
    }

    /**
     * 实现轮播的公用方法
     */
    private class AutoRollRunnable implements Runnable {
        /**
         * Cleared by stop, after which a tick posted by a finger lift no longer advances the page.
         */
        boolean isRunning = false;

        @Override
        public void run() {
            // A tick advances one page only while running and not straight after a touch, then
            // schedules the next tick.
            if (isRunning && !isSlide) {
                int position = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(position);
                // This is the same mapping as onPageSelected: item 2005 with 9 dots gives 2005 % 9
                // = 7.
                currentIndex = position % mMaxNumber;
                setImageBackground(currentIndex);
                mHandler.postDelayed(this, mRollTime * 1000);
            }

            //手指抬起后重新计时
            if (isSlide) {
                // After a finger lift the touch listener posts this at once; this branch skips the
                // advance and restarts the full delay, so paging resumes mRollTime seconds after
                // the lift.
                mHandler.postDelayed(this, mRollTime * 1000);
                isSlide = false;
            }

            // The listener is attached on each tick, so touches pause the timer only once the
            // first tick has run.
            mViewPager.setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // Down and move cancel the pending tick, which pauses auto-paging
                            // while a finger is on the pager.
                            mHandler.removeCallbacks(mAutoRollRunnable);
                            break;
                        case MotionEvent.ACTION_UP:
                            isSlide = true;
                            mHandler.post(mAutoRollRunnable);
                            break;

                        default:
                            break;
                    }

                    // Returning false leaves the event to the pager, so swiping still works.
                    return false;
                }
            });

        }

        public void start() {
            if (!isRunning) {
                isRunning = true;
                // Clearing first keeps at most one tick in the queue.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, mRollTime * 1000);
            }
        }

        public void stop() {
            if (isRunning) {
                mHandler.removeCallbacks(this);
                isRunning = false;
            }
        }

    }
    /*************************  定时器  *************************/

    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 1.5 is 7.5 + 0.5
        // = 8 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The large pager position is folded onto a dot: with 5 dots, item 2001 selects dot 2001 %
        // 5 = 1.
        currentIndex = position % mMaxNumber;
        setImageBackground(currentIndex);
    }

    private void setImageBackground(int selectItems) {
        // This does nothing until addPoint or addPointMargin has built the dots.
        if (isPoint) {
            for (int i = 0; i < mImageView.length; i++) {
                if (i == selectItems) {
                    mImageView[i].setImageResource(resId_piont_press);
                } else {
                    mImageView[i].setImageResource(resId_piont);
                }
            }
        }
    }
}
