package com.fenvitec.dwxc.android.mvvm.home.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.mvvm.home.page.conf.OnPageTransformerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stacks the pages of a ViewPager as cards: the current page lies on top and the following pages
 * sit behind it, each one shifted by the translation offset and shrunk by the scale offset.
 * Built with getBuild()...create(viewPager).
 */
public class CardPageTransformer implements ViewPager.PageTransformer {
    /** The page leaving on the left turns by the rotation angle. */
    public static final int ANIM_TYPE_ROTATION = 98;
    /** The page leaving on the left fades out. */
    public static final int ANIM_TYPE_ALPHA = 97;

    private final List<Integer> animationTypes;
    private final float rotation;
    private final int viewType;
    private final int translationOffset;
    private final int scaleOffset;
    private final OnPageTransformerListener listener;

    private CardPageTransformer(Builder builder) {
        this.animationTypes = builder.animationTypes;
        this.rotation = builder.rotation;
        this.viewType = builder.viewType;
        this.translationOffset = builder.translationOffset;
        this.scaleOffset = builder.scaleOffset;
        this.listener = builder.listener;
    }

    public static Builder getBuild() {
        return new Builder();
    }

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        if (position <= 0) {
            // The top card follows the finger; leaving it turns and fades as asked.
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
            page.setRotation(animationTypes.contains(ANIM_TYPE_ROTATION) ? rotation * -position : 0);
            page.setAlpha(animationTypes.contains(ANIM_TYPE_ALPHA) ? Math.max(0, 1 + position) : 1);
        } else {
            // Cards behind are pulled back under the top card and stacked by the offsets.
            float scale = width == 0 ? 1 : Math.max(0, (width - scaleOffset * position) / width);
            page.setTranslationX(-width * position + translationOffset * position * (viewType == 3 ? 1 : -1));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotation(0);
            page.setAlpha(1);
        }
        if (listener != null) {
            listener.onPageTransformerListener(page, position);
        }
    }

    public static class Builder {
        private final List<Integer> animationTypes = new ArrayList<>();
        private float rotation;
        private int viewType;
        private int translationOffset;
        private int scaleOffset;
        private OnPageTransformerListener listener;

        public Builder addAnimationType(int type) {
            animationTypes.add(type);
            return this;
        }

        public Builder setRotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public Builder setOnPageTransformerListener(OnPageTransformerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTranslationOffset(int translationOffset) {
            this.translationOffset = translationOffset;
            return this;
        }

        public Builder setScaleOffset(int scaleOffset) {
            this.scaleOffset = scaleOffset;
            return this;
        }

        public CardPageTransformer create(ViewPager viewPager) {
            return new CardPageTransformer(this);
        }
    }
}
