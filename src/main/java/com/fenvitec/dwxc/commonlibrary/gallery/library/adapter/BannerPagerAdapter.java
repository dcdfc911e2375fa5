/*
 * Feeds a ViewPager an endless run of pages built from a list of image strings, creating one new
 * ImageView per page and loading it with Glide. Styling from the two setters is read each time a
 * page is built, so it affects only pages created afterwards, while the click listener is read at
 * click time.
 */
package com.fenvitec.dwxc.commonlibrary.gallery.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * BannerViewPager2 的无限轮播页：第 position 页显示 mList.get(position % size) 的图片，
 * 点击回调的是图片在 mList 中的下标
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final List<String> mList;
    private final Context mContext;
    private int defaultImg;
    private int mRoundCorners;
    private OnClickImagesListener onClickImagesListener;

    public interface OnClickImagesListener {
        void onImagesClick(int position);
    }

    public BannerPagerAdapter(List<String> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setOnClickImagesListener(OnClickImagesListener listener) {
        this.onClickImagesListener = listener;
    }

    /**
     * 加载中 / 加载失败时显示的图片
     */
    public void setDefaultImg(int resId) {
        this.defaultImg = resId;
    }

    /**
     * 图片圆角（px）
     */
    public void setmRoundCorners(int roundCorners) {
        this.mRoundCorners = roundCorners;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, so no page is built and the modulo below never
        // divides by zero. Otherwise Integer.MAX_VALUE lets the pager keep swiping.
        return mList == null || mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps the virtual position to a list index: with 3 images, position 7 gives 7 % 3 = 1.
        final int index = position % mList.size();
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions();
        // 0 is the field's default, so no placeholder or error image is set until setDefaultImg
        // supplies a resource.
        if (defaultImg != 0) {
            options = options.placeholder(defaultImg).error(defaultImg);
        }
        if (mRoundCorners > 0) {
            // CenterCrop is applied before RoundedCorners, so the corners are cut on the image
            // already cropped to fill the view.
            options = options.transform(new CenterCrop(), new RoundedCorners(mRoundCorners));
        }
        Glide.with(mContext).load(mList.get(index)).apply(options).into(imageView);
        imageView.setOnClickListener(v -> {
            if (onClickImagesListener != null) {
                // Reports index rather than position, so in the example above the listener gets 1,
                // not 7.
                onClickImagesListener.onImagesClick(index);
            }
        });
        // The added view is also returned as the page key, which isViewFromObject matches by
        // identity and destroyItem removes.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
