/*
 * Shows member benefits as page-snapping horizontal cards, with a title strip above and a row of
 * dots below that follow the card in view. start passes a position and a benefit name; initView
 * reads them, asks the member level to hide or show the buy button, and loads the benefit list.
 * That list builds the cards and dots first, then marks the title whose name matches powerName and
 * moves cards and dots to it. Scrolling the cards updates dots and titles, and tapping a title
 * scrolls the cards.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarBlack;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.PowerCardAdapter;
import com.fenvitec.dwxc.unionmembers.adapter.PowerTitleAdapter;
import com.fenvitec.dwxc.unionmembers.bean.EquiteBean;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class VipPowerActivity extends BaseMVVMActivity<UnionVM> implements View.OnClickListener , PowerTitleAdapter.OnClickTitle {

    private TitleBarBlack mTb;
    private RecyclerView mRvCard;
    private PowerCardAdapter powerCardAdapter;
    private LinearLayout mImaLinlayout;
    private ImageView[] dotViews;
    /**
     * Read from the intent with a default of 999; the scroll logic uses its own parameter of the
     * same name instead.
     */
    private int passPosition;
    private String powerName;
    /**
     * Shared with the title adapter and filled in place once the benefit list arrives.
     */
    private List<EquiteBean> list = new ArrayList<>();
    private RecyclerView rl_title;
    private TextView mTvVipRule,mTvBuyVip;
    private PowerTitleAdapter powerTitleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_power;
    }

    public static void start(Context context,int position,String name){
        Intent intent = new Intent(context,VipPowerActivity.class);
        intent.putExtra("passPosition",position);
        intent.putExtra("powerName",name);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.color_333333)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(com.fenvitec.dwxc.commonlibrary.R.color.white)
                .init();
        mTb = findViewById(R.id.tb);
        mRvCard = findViewById(R.id.rv_card);
        mImaLinlayout = findViewById(R.id.ima_linlayout);
        mTvVipRule = findViewById(R.id.tv_vip_rule);
        mTvVipRule.setOnClickListener(this);
        rl_title = findViewById(R.id.rl_title);
        mTvBuyVip = findViewById(R.id.tv_buy_vip);
        mTvBuyVip.setOnClickListener(this);
        if (getIntent()!=null){
            passPosition = getIntent().getIntExtra("passPosition",999);
            powerName = getIntent().getStringExtra("powerName");
        }
        // A level above zero hides the buy button and anything else shows it; answers other than
        // code 200 leave it as it is.
        mViewModel.getMemberLevel().observe(this,data->{
            if (data.code == 200){
                if (Double.valueOf(data.data.toString())>0){
                    mTvBuyVip.setVisibility(View.GONE);
                }else {
                    mTvBuyVip.setVisibility(View.VISIBLE);
                }
            }
        });

        powerTitleAdapter = new PowerTitleAdapter(this,list);
        rl_title.setAdapter(powerTitleAdapter);
        powerTitleAdapter.setOnClickTitle(this);
        loadTitle();
    }

    private void loadTitle() {
        mViewModel.getEquiteList().observe(this,data->{
           // powerList must run before setDot below, because it creates dotViews and the card
           // adapter.
           if (data!=null){
               powerList(data);
               list.addAll(data);
               if (list.size()>0){
                   for (int i = 0; i < list.size(); i++) {
                       // Each title whose name equals powerName is selected and scrolled to; with
                       // duplicate names the last match decides the dots.
                       if (powerName.equals(list.get(i).getName())) {
                           list.get(i).setSelect(true);
                           mRvCard.smoothScrollToPosition(i);
                           setDot(i);
                       }
                   }
               }
               powerTitleAdapter.notifyDataSetChanged();
           }
        });
    }

    /**
     * One dot per item, a horizontal layout, and a PagerSnapHelper so each fling stops on one
     * card; width 0.85 and ratio 1.2 go to the adapter before it is attached.
     */
    private void powerList(List<EquiteBean> list) {
        dot(list.size());

        powerCardAdapter = new PowerCardAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvCard.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRvCard);
        powerCardAdapter.setItemWidth(0.85f);
        powerCardAdapter.setRatio(1.2f);//此数据的设定谨慎
        mRvCard.setAdapter(powerCardAdapter);
        // Passes the last index, for example 3 for four cards.
        listener(list.size()-1);
    }

    private void listener(int passPosition) {
        mRvCard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                Log.e("TAG","firstVisibleItemPosition---"+firstVisibleItemPosition +"--lastVisibleItemPosition--" +lastVisibleItemPosition);
                // With four cards (last index 3): visible 0–1 marks 0, visible 2–3 marks 3, and
                // any other range marks last minus one but not below 0, so visible 1–2 marks 1 and
                // a lone visible card 2 also marks 1.
                if (lastVisibleItemPosition == 1 && firstVisibleItemPosition == 0) {
                    setDot(0);
                    rl_title.smoothScrollToPosition(0);
                    powerTitleAdapter.setPos(0);
                } else if (lastVisibleItemPosition == passPosition && firstVisibleItemPosition == passPosition - 1) {
                    layoutManager.findLastVisibleItemPosition();
                    setDot(passPosition);
                    rl_title.smoothScrollToPosition(passPosition);
                    powerTitleAdapter.setPos(passPosition);
                }else {
                    layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    int pos = Math.max(lastPosition - 1, 0);
                    setDot(pos);
                    rl_title.smoothScrollToPosition(pos);
                    powerTitleAdapter.setPos(pos);
                }
            }
        });
    }

    /**
     * 创建底部滑动的小点
     */
    private void dot(int size) {
        getResources().getDrawable(R.drawable.bg_sel_vip);
        getResources().getDrawable(R.drawable.bg_sel_no_vip);
        // Each dot is 25×12 px with a 5 px left margin; the first starts selected with bg_sel_vip
        // and the rest use bg_sel_no_vip.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(25, 12);
        layoutParams.setMargins(5, 0, 0, 0);
        dotViews = new ImageView[size];
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.bg_sel_no_vip);
            if (i==0){
                imageView.setSelected(true);
            }else {
                imageView.setSelected(false);
            }
            dotViews[i] = imageView;
            dotViews[0].setImageResource(R.drawable.bg_sel_vip);
            mImaLinlayout.addView(dotViews[i]);
        }
    }

    /**
     * Marks one dot: the one at position gets selected with bg_sel_vip and every other gets
     * bg_sel_no_vip, so a position out of range clears them all. dotViews must already exist from
     * dot().
     */
    public void setDot(int position) {
        for (int i = 0; i < dotViews.length; i++) {
            if (position == i) {
                dotViews[i].setSelected(true);
                dotViews[i].setImageResource(R.drawable.bg_sel_vip);
            } else {
                dotViews[i].setSelected(false);
                dotViews[i].setImageResource(R.drawable.bg_sel_no_vip);
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_vip_rule) {
            // The rules button opens the in-app web page at Constants.VIP_RULE_URL with its title;
            // the buy button opens BugVipActivity.
            H5Activity.startActivity(this, Constants.VIP_RULE_URL,"会员规则");
        } else if (id == R.id.tv_buy_vip) {
            BugVipActivity.start(this);
        }
    }

    @Override
    public void onClickTitle(int position) {
        // Cards scroll to the tapped title's index and that card is rebound; powerCardAdapter
        // exists only after the benefit list has loaded.
        mRvCard.smoothScrollToPosition(position);
        powerCardAdapter.notifyItemChanged(position);
        Log.e("WHX","卡片随着标题切换"+position);
    }

    @Override
    public void onLeftViewClick(TextView leftView) {
        super.onLeftViewClick(leftView);
        finish();
    }

}
