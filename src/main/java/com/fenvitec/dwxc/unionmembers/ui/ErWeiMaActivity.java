/*
 * Displays one of two QR images, a member code and an invite code, in the same ImageView, switched
 * by two tab-like text views. Both images are fetched through the view model when the screen
 * opens. The member code is shown as soon as it arrives, while the invite code and its bitmap are
 * only stored. onClick reads the stored bitmaps and invite code, swaps the red and grey outline
 * styles between the two tabs, and updates the title and message text to match.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarBlack;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 二维码界面
 */
public class ErWeiMaActivity extends BaseMVVMActivity<UnionVM> implements View.OnClickListener{

    private TitleBarBlack mTb;
    private TextView mTv;
    private TextView tv_message;
    private ImageView mIvErweima;
    private TextView tv_vip_code;
    private TextView tv_invate_code;
    private String inviteCode;
    private Bitmap inviteCodeBitmap;
    private Bitmap vipCodeBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_er_wei_ma;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.color_333333)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(com.fenvitec.dwxc.commonlibrary.R.color.white)
                .init();
        mTb = (TitleBarBlack) findViewById(R.id.tb);
        mTv = (TextView) findViewById(R.id.tv);
        tv_message = findViewById(R.id.tv_message);
        mIvErweima = (ImageView) findViewById(R.id.iv_erweima);
        tv_vip_code = findViewById(R.id.tv_vip_code);
        tv_vip_code.setOnClickListener(this);
        tv_invate_code = findViewById(R.id.tv_invate_code);
        tv_invate_code.setOnClickListener(this);
        //初始化时，默认设置vip码
        mViewModel.getCardSnQRImage().observe(this,data->{
            // The member image is drawn only when the response code is 200; other codes leave the
            // image view as the layout sets it and vipCodeBitmap unassigned.
            if (data.code == 200){
                vipCodeBitmap = VideoThumbnail.stringToBitmap(data.data.toString());
                mIvErweima.setImageBitmap(vipCodeBitmap);

                mTv.setText("用户/会员码");
                tv_message.setText("");
            }
        });
        //获取邀请码
        mViewModel.getInviteCode().observe(this,data->{
            // Nothing is drawn here; the invite bitmap and code wait in fields until the invite
            // tab is tapped.
            if (data != null){
                String base64Str = data.getBaseStr();
                inviteCode = data.getInviteCode();
                inviteCodeBitmap = VideoThumbnail.stringToBitmap(base64Str);
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Both branches restyle both tabs so that exactly one carries the red outline and colored
        // text after each tap.
        if (v.getId() == R.id.tv_vip_code){
            tv_invate_code.setBackground(getResources().getDrawable(R.drawable.bg_line_999_22));
            tv_invate_code.setTextColor(getResources().getColor(R.color.black));
            tv_vip_code.setBackground(getResources().getDrawable(R.drawable.bg_line_red_22));
            tv_vip_code.setTextColor(getResources().getColor(R.color.color_9C1635));
            mIvErweima.setImageBitmap(vipCodeBitmap);
            mTv.setText("用户/会员码");
            tv_message.setText("");
        }else if (v.getId() == R.id.tv_invate_code){
            tv_invate_code.setBackground(getResources().getDrawable(R.drawable.bg_line_red_22));
            tv_invate_code.setTextColor(getResources().getColor(R.color.color_9C1635));
            tv_vip_code.setBackground(getResources().getDrawable(R.drawable.bg_line_999_22));
            tv_vip_code.setTextColor(getResources().getColor(R.color.black));
            mIvErweima.setImageBitmap(inviteCodeBitmap);
            mTv.setText("我的邀请码");
            // The message line is cleared again by the other branch and by the member-code
            // observer, so it appears only while the invite tab is selected.
            tv_message.setText("邀请码:"+inviteCode);
        }
    }

}
