/*
 * Shows the result screen after a purchase or redemption. start packs an int type and a text into
 * the Intent, and initView reads them back. initView then picks the headline and button label from
 * the type, loads a banner image and hosts a single recommendation tab. The button label doubles
 * as state: onClick chooses the next screen by comparing that text, so the label strings set in
 * initView and compared in onClick must stay identical. The banner observer stores the link that a
 * tap on the image later opens.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarView;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.fragment.RelevantFragment;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 付款之后的界面
 */

public class ChangeSuccessActivity extends BaseMVVMActivity<UnionVM> implements View.OnClickListener {

    private TitleBarView mTbShopCar;
    private ImageView mIvN2;
    private TextView mTvN3;
    private TextView mTvN4;
    private TextView mTvPayAfterCode;
    private SlidingTabLayout mPayAfterTab;
    private Button mBtnMineChange;
    private RelativeLayout mRlPaySuccess;
    private ViewPager mPayAfterVp;
    private ImageView mIvAdvertisement;
    private int type;
    private String payInfos;
    private String url;
    /**
     * One title per fragment in mFragments; the tab layout pairs them by index, so adding a tab
     * means adding to both.
     */
    private String[] tabTitles = {"相关推荐"};
    private ArrayList<Fragment> mFragments;

    public static void start(Context context,int type,String payInfo){
        Intent intent = new Intent(context,ChangeSuccessActivity.class);
        // The keys "type" and "payInfo" must match the ones read back in initView.
        intent.putExtra("type",type);
        intent.putExtra("payInfo",payInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_success;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        if (getIntent() != null) {
            // 999 is the fallback when no type extra exists; it matches no case in the switch
            // below, so the headline and button keep whatever text the layout assigns.
            type = getIntent().getIntExtra("type",999);
            payInfos = getIntent().getStringExtra("payInfo");
        }
        mTbShopCar = (TitleBarView) findViewById(R.id.tb_shop_car);
        mIvN2 = (ImageView) findViewById(R.id.iv_n2);
        mTvN3 = (TextView) findViewById(R.id.tv_n3);
        mTvN4 = (TextView) findViewById(R.id.tv_n4);
        mTvPayAfterCode = (TextView) findViewById(R.id.tv_pay_after_code);
        mRlPaySuccess = (RelativeLayout) findViewById(R.id.rl_pay_success);
        mBtnMineChange = (Button) findViewById(R.id.btn_mine_change);
        mBtnMineChange.setOnClickListener(this);
        mIvAdvertisement = (ImageView) findViewById(R.id.iv_advertisement);
        mIvAdvertisement.setOnClickListener(this);
        mPayAfterTab = (SlidingTabLayout) findViewById(R.id.pay_after_tab);
        mPayAfterVp = (ViewPager) findViewById(R.id.pay_after_vp);
        // The payment text is shown exactly as passed to start; a missing extra sets null text on
        // the view.
        mTvPayAfterCode.setText(payInfos);
        // Types 1 and 2 both lead to member activation through the button label, and type 3 leads
        // to the exchange list.
        switch (type){
            case 1:
                mTvN3.setText("兑换成功");
                mBtnMineChange.setText("激活会员");
                break;
            case 2:
                mTvN3.setText("购买成功");
                mBtnMineChange.setText("激活会员");
                break;
            case 3:
                mTvN3.setText("兑换成功");
                mBtnMineChange.setText("我的兑换");
                break;
        }
        // Only the first banner entry is used, and url stays unset until a non-empty list arrives.
        mViewModel.getBan(4,0).observe(this,data->{
            if (data != null && data.size()>0){
                GlideUtil.setGrid(this,data.get(0).getImg(),mIvAdvertisement);
                url = data.get(0).getUrl();
            }
        });

        mFragments = new ArrayList<>();
        mFragments.add(RelevantFragment.newInstance());
        mPayAfterTab.setViewPager(mPayAfterVp,tabTitles,this,mFragments);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_mine_change){
            // Dispatches on the visible label rather than on type, so a label with no matching
            // branch makes the tap do nothing.
            String s = mBtnMineChange.getText().toString();
            if ("激活会员".equals(s)){
                VipActivateActivity.start(this);
            }else if ("等级记录".equals(s)){
                GradeRecordActivity.start(this);
            }else if ("我的兑换".equals(s)){
                MineChangeActivity.start(this);
            }
        }else if (v.getId() == R.id.iv_advertisement){
            // Opens the link saved by the banner observer in initView.
            UrlPassPathUtils.passtype(this,url);
        }
    }
}
