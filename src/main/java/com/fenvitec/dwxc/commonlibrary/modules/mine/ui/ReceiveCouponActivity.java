/*
 * Coupon-claiming center. It lists coupons of one type under five tabs, pages them with
 * pull-to-refresh and load-more, and lets the user claim a coupon or open the goods it applies to.
 * initView reads the launch extras, including an optional tab index passed as a string, and binds
 * the list. onBindView then loads the first page, builds the tabs, selects the requested tab and
 * installs the tab, refresh and item listeners. pageNum and couponType are the shared query state.
 * A tab switch, refresh or successful claim resets pageNum to 1 and reloads with clearing, while
 * load-more advances it and appends.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.TabEntity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.CouponAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sankuai.waimai.router.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领券中心
 */

public class ReceiveCouponActivity extends BaseMVVMActivity<MineVM> {

    private CommonTabLayout type_ctl;
    private RecyclerView coupon_rv;
    private SmartRefreshLayout refreshLayout;

    private boolean homeToMyVolume;
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * A tab's index is used directly as the couponType sent to getCoupons, so this order must
     * match the type codes.
     */
    private String[] mTitles = {"满减券", "折扣券", "现金券", "运费券", "服务券"};

    private List<CouponBean> mList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 10;
    private CouponAdapter mAdapter;
    private int couponType;//优惠券类别
    private String HomeToMyVolumeType;//首页跳转到我的优惠券的类型(范围) (0代表满减 1折扣 2现金 3运费券 4服务券

    /**
     * Launch extra read in initView, 999 when absent. It is only tested in onRightViewClick.
     */
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ReceiveCouponActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_coupon;
    }

    @Override
    protected void initView() {
        //页面打点初始化
        BuriedPoint buriedPoint = new BuriedPoint();
        buriedPoint.initBBuriedPoint(6, 2, "进入领券中心");

        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 999);
            HomeToMyVolumeType = getIntent().getStringExtra("HomeToMyVolume_type");
            if (HomeToMyVolumeType != null) {
                // The extra must be a plain integer string, or Integer.valueOf throws
                // NumberFormatException. Setting couponType here makes the first load target the
                // same type as the tab selected later.
                couponType = Integer.valueOf(HomeToMyVolumeType);
            }

        }
        ImmersionBarUtil.BarForWhite(this);
        type_ctl = findViewById(R.id.type_ctl);
        coupon_rv = findViewById(R.id.coupon_rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The adapter shares mList, so loadData edits that list in place and then only needs to
        // notify.
        mAdapter = new CouponAdapter(mList, 1);
        coupon_rv.setAdapter(mAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Runs before the tabs exist and relies on couponType already having been set from the
        // extra in initView.
        loadData(true);
        mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        type_ctl.setTabData(mTabEntities);

        //处理首页跳转到我的优惠券的跳转类型
        if (HomeToMyVolumeType != null) {
            // The select listener is attached only below, so choosing this tab does not trigger a
            // second load.
            type_ctl.setCurrentTab(Integer.valueOf(HomeToMyVolumeType));
            HomeToMyVolumeType = null;
        }

        type_ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // The tab index becomes the coupon type, and the list restarts from page 1.
                couponType = i;
                pageNum = 1;
                loadData(true);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData(true);
            }
        });

        listener();
    }

    /**
     * When is is true, mList is cleared before the fetched page is added; this covers the first
     * load, a tab switch, a refresh and a successful claim. When false, the page is appended for
     * load-more. A null result skips both the list update and the finish calls. The trailing 1
     * passed to getCoupons is sent as is.
     */
    private void loadData(boolean is) {
        Logger.d("pageNum = %s , pageSize = %s , couponType =%s ", pageNum, pageSize, couponType);//0代表满减 1折扣 2现金 3运费券 4服务券
        mViewModel.getCoupons(pageNum, pageSize, couponType, 1).observe(this, couponBeans -> {
            if (couponBeans != null) {
                if (is) {
                    mList.clear();
                }
                mList.addAll(couponBeans);
                mAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getCoupon(long id) {
        showLoading();
        // On true, the user is told the claim succeeded and page 1 is requested again with
        // clearing. showLoadSuccess runs for either answer and ends the loading state begun by
        // showLoading.
        mViewModel.getCoupon(id).observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showToast("您已成功领取一张优惠券");
                pageNum = 1;
                loadData(true);
            }
            showLoadSuccess();
        });
    }


    private void listener() {
        // Only taps on card_right_rl reach the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.card_right_rl);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.card_right_rl) { //已领取的券进入可使用商品页面，未领取的券执行领取操作
                //getGetStatus为3：已领取且还在有效期
                if (mList.get(position).getGetStatus() == 3) {
                    CanUseActivity.start(this, mList.get(position));
                } else {
                    // Claiming needs a login. Without a stored token, the login screen opens and
                    // nothing is tracked or claimed.
                    if (CacheManager.getToken() == null) {
                        LoginNewActivity.start(this);
                        return;
                    }
                    //点击领取优惠券埋点
                    JSONObject data = new JSONObject();
                    try {
                        data.put("优惠券编号",mList.get(position).getId());
                        data.put("优惠券名称",mList.get(position).getName());
                        // Types 0 to 3 get a type label. A type-4 coupon is tracked without one.
                        switch (mList.get(position).getCouponType()){
                            case 0:
                                data.put("优惠券类型", "满减券");
                                break;
                            case 1:
                                data.put("优惠券类型", "折扣券");
                                break;
                            case 2:
                                data.put("优惠券类型", "现金券");
                                break;
                            case 3:
                                data.put("优惠券类型", "运费券");
                                break;
                        }
                        // The tracking event is sent before the claim request, so it is recorded
                        // whether or not the claim succeeds.
                        ZhugeSDK.getInstance().track(this,"点击领取优惠券",data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //领取优惠券
                    getCoupon(mList.get(position).getId());
                }
            }
        });
    }

    @Override
    public void onRightViewClick(TextView view) {
        super.onRightViewClick(view);
        // The title bar's right action needs a token. With one, /my_ticket opens whatever type
        // holds, since both branches use the same route.
        if (CacheManager.getToken() == null) {
            LoginNewActivity.start(this);
        } else {
            if (type == 1) {//我的优惠券
                Router.startUri(this, "/my_ticket");
            } else {
                Router.startUri(this, "/my_ticket");
            }
        }
    }
}
