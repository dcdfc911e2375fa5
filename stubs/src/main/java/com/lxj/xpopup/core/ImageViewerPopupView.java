// Stand-in for XPopup's ImageViewerPopupView (XPopup is not served here): a full-screen popup showing one
// image that the given XPopupImageLoader loads; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {

    private Object url;
    private XPopupImageLoader imageLoader;
    private int placeholderColor = -1;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    /**
     * srcView is ignored in this stub. XPopup uses it to animate the image opening from and
     * closing back to the source view, which here never happens.
     */
    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.url = url;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setPlaceholderColor(int placeholderColor) {
        this.placeholderColor = placeholderColor;
        return this;
    }

    @Override
    protected void applyContentLayout(LayoutParams params) {
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        FrameLayout content = (FrameLayout) getPopupContentView();
        content.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (placeholderColor != -1) {
            imageView.setBackgroundColor(placeholderColor);
        }
        content.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (imageLoader != null) {
            imageLoader.loadImage(0, url, imageView);
        }
        content.setOnClickListener(v -> dismiss());
    }
}
