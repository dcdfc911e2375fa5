/*
 * Displays the user's invite QR code and opens a share popup for it. initView observes the invite
 * code from MineVM. Each non-null value carries a string that VideoThumbnail decodes into a
 * bitmap, which is shown in the image view and also kept in a field. Tapping the title bar's right
 * button opens InvaiteSharePop with that stored bitmap, so tapping it before the first value
 * arrives passes null.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.commonlibrary.widget.pop.InvaiteSharePop;
import com.fenvitec.dwxc.mine.R;

public class MyInviteCodeActivity extends BaseMVVMActivity<MineVM> {

    private TitleBar2View mTb;
    private TextView mTv;
    private ImageView mIvErweima;
    /**
     * Last decoded invite image; the observer writes it and share() reads it.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invite_code;
    }

    /**
     * Starts this screen from the given Context with an explicit intent and no extras.
     */
    public static void start(Context from){
        from.startActivity(new Intent(from,MyInviteCodeActivity.class));
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = (TitleBar2View) findViewById(R.id.tb);
        mTv = (TextView) findViewById(R.id.tv);
        mIvErweima = (ImageView) findViewById(R.id.iv_erweima);
        // The observer is bound to this activity's lifecycle. A null value leaves the image that
        // is already shown in place.
        mViewModel.getInviteCode().observe(this,(data)->{
            if (data!=null){
                bitmap = VideoThumbnail.stringToBitmap(data.getBaseStr());
                mIvErweima.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void onRightViewClick(TextView rightView) {
        super.onRightViewClick(rightView);
        share();
    }

    /**
     * A new popup is built on every tap. Every ShareListener callback is empty, so nothing further
     * happens here after a share.
     */
    private void share() {
        InvaiteSharePop dialog = new InvaiteSharePop(this);

        dialog.setContext(this)
                .setData(bitmap)
                .setDialogListener(new ShareListener() {
                    @Override
                    public void wbSuccess() {

                    }

                    @Override
                    public void wxCircleSuccess() {

                    }

                    @Override
                    public void wxSuccess() {

                    }

                    @Override
                    public void qqRoomSuccess() {

                    }

                    @Override
                    public void qqSuccess() {

                    }

                    @Override
                    public void aliSuccess() {

                    }

                    @Override
                    public void copyUrl() {

                    }

                    @Override
                    public void posterImg() {

                    }

                    @Override
                    public void zxingCreate() {

                    }
                }).showDialog();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }
}
