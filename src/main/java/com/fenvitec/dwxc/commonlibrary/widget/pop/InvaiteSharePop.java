/*
 * Bottom share sheet, shown without a shadow backdrop, that sends a bitmap to one of six share
 * targets. Each target calls ShareUtils.shareImg with an empty title and the caller's
 * ShareListener. The activity, bitmap and listener come from setContext, setData and
 * setDialogListener and are read only when a button is tapped, so they can be set at any point
 * before a tap. Every click, cancel included, dismisses the sheet.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.util.ShareUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InvaiteSharePop extends BottomPopupView implements View.OnClickListener {
    private TextView wx_tv;
    private TextView wx_circle_tv;
    private TextView wb_tv;
    private TextView qq_tv;
    private TextView qq_room_tv;
    private TextView ali_tv;
    private TextView cancle_tv;

    private Activity activity;

    private ShareListener shareListener;

    private Bitmap bitmap;
    public InvaiteSharePop(Context context) {
        super(context);
    }

    public void showDialog(){
        new XPopup.Builder(getContext())//设置背景透明
                .hasShadowBg(false)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_invite_pop_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        wx_tv = findViewById(R.id.wx_tv);
        wx_circle_tv = findViewById(R.id.wx_circle_tv);
        wb_tv = findViewById(R.id.wb_tv);
        qq_tv = findViewById(R.id.qq_tv);
        qq_room_tv = findViewById(R.id.qq_room_tv);
        ali_tv = findViewById(R.id.ali_tv);
        cancle_tv = findViewById(R.id.cancle_tv);

        // All seven buttons share this onClick handler through a method reference.
        wx_tv.setOnClickListener(this::onClick);
        wx_circle_tv.setOnClickListener(this::onClick);
        wb_tv.setOnClickListener(this::onClick);
        qq_tv.setOnClickListener(this::onClick);
        qq_room_tv.setOnClickListener(this::onClick);
        ali_tv.setOnClickListener(this::onClick);
        cancle_tv.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one SHARE_MEDIA target passed to shareImg; the cancel id maps to
        // none and only falls through to dismiss.
        int id = v.getId();
        if (id == R.id.wx_tv) {
            ShareUtils.shareImg(activity,"",bitmap, SHARE_MEDIA.WEIXIN,shareListener);

        } else if (id == R.id.wx_circle_tv) {
            ShareUtils.shareImg(activity,"",bitmap, SHARE_MEDIA.WEIXIN_CIRCLE,shareListener);

        } else if (id == R.id.wb_tv) {
            ShareUtils.shareImg(activity,"",bitmap, SHARE_MEDIA.SINA,shareListener);

        } else if (id == R.id.qq_tv) {
            ShareUtils.shareImg(activity,"",bitmap, SHARE_MEDIA.QQ,shareListener);

        } else if (id == R.id.qq_room_tv) {
            ShareUtils.shareImg(activity,"",bitmap, SHARE_MEDIA.QZONE,shareListener);

        } else if (id == R.id.ali_tv) {
            ShareUtils.shareImg(activity,"",bitmap, SHARE_MEDIA.ALIPAY,shareListener);

        } else if (id == R.id.cancle_tv) {
        }
        // Runs for every id, after shareImg has returned for the share buttons.
        dismiss();
    }

    /**
     * Activity handed to ShareUtils.shareImg when a share button is tapped.
     */
    public InvaiteSharePop setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Bitmap that every share target sends.
     */
    public InvaiteSharePop setData(Bitmap bitmap){
        this.bitmap = bitmap;
        return this;
    }

    public InvaiteSharePop setDialogListener(ShareListener listener) {
        this.shareListener = listener;
        return this;
    }
}
