/*
 * Shows the user's rebate dashboard, with income totals, level progress, the bound store and two
 * product lists, and sends taps to the related screens. initView binds the views and adapters and
 * starts userIncomeQuery. A pull-to-refresh empties both lists and runs the query again. A
 * code-200 income reply fills the header and sets the static AppConst.IS_AUTHENTICATION flag,
 * which onClick checks before opening several income and order screens; it also caches the period
 * bounds and then starts pullNewGoodsQuery and homeGoodsQuery, which append into mList and mList2.
 * Every subscription goes into mDisposables, which onDestroy clears.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.api.AppConst;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.dialog.EditPopup2;
import com.fenvitec.dwxc.commonlibrary.manager.UserDataManager;
import com.fenvitec.dwxc.commonlibrary.modules.nim.MsgListActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.InviteRebateAdapter;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.bean.PullNewGoodsQueryRequestBean;
import com.fenvitec.dwxc.mine.bean.PullNewGoodsRequestBean;
import com.fenvitec.dwxc.mine.h5.PromotionNormsActivity;
import com.fenvitec.dwxc.mine.modules.distribution.bean.UserIncomeQueryBean;
import com.fenvitec.dwxc.mine.modules.distribution.vm.RebateVM;
import com.fenvitec.dwxc.mine.ui.MyQrCodeActivity;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Handles clicks for every bound view through one onClick dispatcher that branches on the view id.
 */
public class DistributionRebateActivity extends BaseMVVMActivity<RebateVM> implements View.OnClickListener {

    private TextView mTvLeft;
    private TextView mTvCenter;
    private TextView mTvRight, mTvMsg;
    private ImageView mUserIv;
    private TextView mUserNameTv, tv_Untie;
    private TextView mUserAttestationTv, tv_Owned_shop;
    private TextView mCopyTv, mCopyTv_tv, mLevelTv;
    private TextView mPushTv;
    private LinearLayout mLevelLl;
    private ProgressBar mLevelPb;
    private TextView mProfitTv;
    private TextView mWalletTv;
    private TextView mTodayPreTv;
    private TextView mWeekPreTv;
    private TextView mMonthPreTv;
    private TextView mDistributionSquareTv;
    private TextView mCustomerTv, mCustomerNewTv;
    private TextView mDistributionOrderTv;
    private TextView mDataReportTv;
    private ImageView mStudyMore;
    private RelativeLayout mInviteMoreTv;
    private RecyclerView mInviteRv;
    private InviteRebateAdapter mAdapter;
    private RecyclerView mShareRv;
    private InviteRebateAdapter mAdapter2;
    /**
     * Backing list for mAdapter. Only pullNewGoodsQuery fills it and the refresh handler empties
     * it, so each refresh rebuilds it from scratch.
     */
    private List<PullNewGoodsRequestBean> mList = new ArrayList<>();
    /**
     * Backing list for mAdapter2. Only homeGoodsQuery appends to it, and it is emptied on refresh
     * like mList.
     */
    private List<PullNewGoodsRequestBean> mList2 = new ArrayList<>();
    private RelativeLayout rl_cash,rl_more_distribution;
    private SmartRefreshLayout square_srl;
    /**
     * Last income payload from a code-200 reply. It stays null until then, and in that case the
     * cash screen opens without a money extra.
     */
    private UserIncomeQueryBean userIncomeQueryBean;
    private LinearLayout layoutB,layoutInvite;
    private TextView guide_tv;
    /**
     * Period bounds that the today, week and month rows pass to NewOrderDetailActivity. They stay
     * empty until the income reply supplies them, and a field missing from a later reply keeps the
     * earlier value.
     */
    private String dayStart = "",dayEnd = "",weekStart = "",weekEnd = "",mothStart = "",mothEnd = "";
    /**
     * Created on the first unbind tap and reused afterwards, so its confirm listener is attached
     * only once.
     */
    private EditPopup2 editPopup;
    /**
     * Collects every subscription started in this activity so onDestroy can dispose them all in
     * one clear() call.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_rebate;
    }

    @Override
    protected void initView() {
        // Sets dark status-bar text with a fixed bar colour, fitsSystemWindows and navigation-bar
        // handling.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024).navigationBarEnable(true).flymeOSStatusBarFontColor(com.fenvitec.dwxc.commonlibrary.R.color.white).init();
        guide_tv = findViewById(R.id.guide_tv);
        guide_tv.setOnClickListener(this);
        layoutB = findViewById(R.id.layoutB);
        layoutInvite = findViewById(R.id.layoutInvite);
        mTvLeft = findViewById(R.id.tv_left);
        mTvLeft.setOnClickListener(this);
        mTvCenter = findViewById(R.id.tv_center);
        mTvRight = findViewById(R.id.tv_right);
        mTvRight.setOnClickListener(this);
        mTvMsg = findViewById(R.id.tv_msg);
        mUserIv = findViewById(R.id.user_iv);
        mUserNameTv = findViewById(R.id.user_name_tv);
        mUserAttestationTv = findViewById(R.id.user_attestation_tv);
        mCopyTv = findViewById(R.id.copy_tv);
        mCopyTv.setOnClickListener(this);
        mLevelTv = findViewById(R.id.level_tv);
        mPushTv = findViewById(R.id.push_tv);
        mPushTv.setOnClickListener(this);
        mLevelLl = findViewById(R.id.level_ll);
        mLevelPb = findViewById(R.id.level_pb);
        mProfitTv = findViewById(R.id.profit_tv);
        mProfitTv.setOnClickListener(this);
        mWalletTv = findViewById(R.id.wallet_tv);
        mWalletTv.setOnClickListener(this);
        mTodayPreTv = findViewById(R.id.today_pre_tv);
        mWeekPreTv = findViewById(R.id.week_pre_tv);
        mMonthPreTv = findViewById(R.id.month_pre_tv);
        mDistributionSquareTv = findViewById(R.id.distribution_square_tv);
        mDistributionSquareTv.setOnClickListener(this);
        mCustomerTv = findViewById(R.id.customer_tv);
        mCustomerTv.setOnClickListener(this);
        mCustomerNewTv = findViewById(R.id.customer_new_tv);
        mDistributionOrderTv = findViewById(R.id.distribution_order_tv);
        mDistributionOrderTv.setOnClickListener(this);
        mDataReportTv = findViewById(R.id.data_report_tv);
        mDataReportTv.setOnClickListener(this);
        mStudyMore = findViewById(R.id.study_more);
        mStudyMore.setOnClickListener(this);
        mInviteMoreTv = findViewById(R.id.invite_more_tv);
        mInviteMoreTv.setOnClickListener(this);
        mInviteRv = findViewById(R.id.invite_rv);
        mShareRv = findViewById(R.id.share_rv);

        rl_cash = findViewById(R.id.rl_cash);
        rl_cash.setOnClickListener(this);
        mLevelTv.setOnClickListener(this);

        rl_more_distribution=findViewById(R.id.rl_more_distribution);
        rl_more_distribution.setOnClickListener(this);

        mCopyTv_tv = findViewById(R.id.mCopyTv_tv);
        mCopyTv_tv.setOnClickListener(this);

        tv_Owned_shop = findViewById(R.id.tv_Owned_shop);

        tv_Untie = findViewById(R.id.tv_Untie);
        tv_Untie.setOnClickListener(this);
        findViewById(R.id.rl_today).setOnClickListener(this);
        findViewById(R.id.rl_week).setOnClickListener(this);
        findViewById(R.id.rl_year).setOnClickListener(this);

        // Only pull-to-refresh is enabled. Load-more stays off, so the onLoadMore callback in
        // listener() has nothing to handle.
        square_srl = findViewById(R.id.square_srl);
        square_srl.setEnableRefresh(true);
        square_srl.setEnableLoadMore(false);
        // These list instances are the ones the queries later mutate, each change followed by
        // notifyDataSetChanged on the matching adapter. The second argument differs per list.
        mAdapter = new InviteRebateAdapter(mList,3);
        mInviteRv.setAdapter(mAdapter);
        mAdapter2 = new InviteRebateAdapter(mList2,10);
        mShareRv.setAdapter(mAdapter2);
        // Name and avatar come from stored preferences, so the header is filled before any network
        // reply. Both fall back to empty strings when nothing is stored.
        mUserNameTv.setText(SharedPreUtils.getInstance().getString("UserName", ""));
        GlideUtil.setCircleGrid(this,SharedPreUtils.getInstance().getString("UserHeadImg", ""),mUserIv);
      findViewById(R.id.layoutStudyStrategy).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              startActivity(new Intent(DistributionRebateActivity.this,StudyStrategyActivity.class));
          }
      });

        // Initial load. Passing true makes both the reply and an error call finishRefresh on
        // square_srl.
        userIncomeQuery(true);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // loadData only records a tracking event. listener() needs square_srl, which initView
        // assigns.
        loadData();
        listener();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending replies from reaching the callbacks that
        // update this activity's views.
        mDisposables.clear();
        super.onDestroy();
    }

    private void loadData() {
        BuriedPoint buriedPoint = new BuriedPoint();
        // Records a view event through BuriedPoint with fixed arguments. This is the whole body of
        // loadData.
        buriedPoint.initBBuriedPoint(8,3,"查看优惠返利");

    }
    
    private void listener() {
        square_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Both lists are emptied and their adapters notified before the requery because the
            // follow-up queries only append. Without this step a refresh would show every item
            // twice.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mList2.clear();
            mAdapter2.notifyDataSetChanged();
            userIncomeQuery(true);
        }
        
        });
    }

    @Override
    public void onClick(View v) {
        // Every click listener set in initView lands here. Several branches first read
        // AppConst.IS_AUTHENTICATION, which only the income reply updates, so until that reply
        // arrives the flag keeps whatever value it last had.
        int i = v.getId();
        if (i == R.id.tv_left) {
            finish();
        }  else if( i == R.id.guide_tv){
            // Opens the authentication management route by URI, the same route goRealName uses.
            new DefaultUriRequest(this, "/authentication_management").start();

        } else if (i == R.id.tv_right) {
            MsgListActivity.start(this);
        } else if (i == R.id.mCopyTv_tv) {
            // Without authentication this tap does nothing and shows no toast, unlike the other
            // gated entries.
            if(AppConst.IS_AUTHENTICATION){
                startActivity(new Intent(this, MyQrCodeActivity.class));
            }

        } else if (i == R.id.push_tv) {
            startActivity(new Intent(this, PromotionNormsActivity.class));
        } else if (i == R.id.distribution_square_tv) {
            DistributionSquareActivity.start(this);
        } else if (i == R.id.customer_tv_new) {
        } else if (i == R.id.customer_tv) {
            // An unauthenticated user gets a toast and stays on this screen, and the return ends
            // the dispatch.
            if (!AppConst.IS_AUTHENTICATION) {
                ToastUtils.showToastOnline("请先提交返利认证");
                return;
            }else {
                NewMyCustomerActivity.start(this);
            }
        } else if (i == R.id.rl_today) {
            if (!AppConst.IS_AUTHENTICATION) {
                ToastUtils.showToastOnline("请先提交返利认证");
                return;
            }else {
                // Passes today's date-only bounds. If no income reply has supplied them yet, both
                // are empty strings.
                NewOrderDetailActivity.start(this, dayStart, dayEnd);
            }
        } else if (i == R.id.rl_week) {
            if (!AppConst.IS_AUTHENTICATION) {
                ToastUtils.showToastOnline("请先提交返利认证");
                return;
            }else {
                // Same check as the today row, using the cached week bounds.
                NewOrderDetailActivity.start(this, weekStart, weekEnd);
            }
        } else if (i == R.id.rl_year) {
            if (!AppConst.IS_AUTHENTICATION) {
                ToastUtils.showToastOnline("请先提交返利认证");
                return;
            }else {
                // Same check as the today row, using the cached month bounds.
                NewOrderDetailActivity.start(this, mothStart, mothEnd);
            }
        } else if (i == R.id.distribution_order_tv || i == R.id.profit_tv) {
            if (!AppConst.IS_AUTHENTICATION) {
                ToastUtils.showToastOnline("请先提交返利认证");
                return;
            }else {
                // Opens the order details with no period, for both the order entry and the profit
                // total.
                NewOrderDetailActivity.start(this);
            }
        } else if (i == R.id.data_report_tv) {
            DataReportActivity.start(this);
        } else if (i == R.id.study_more) {
            StudyStrategyActivity.start(this);
        } else if (i == R.id.invite_more_tv) {
            InviteNewActivity.start(this);
        } else if (i == R.id.rl_more_distribution) {
          startActivity(new Intent(this, MoreDistributionActivity.class));
        } else if (i == R.id.rl_cash ||i == R.id.wallet_tv) {
            // A real-name status of "1" comes first and shows the real-name prompt whatever the
            // rebate state is. Any other status falls through to the rebate check.
            if(UserDataManager.getRealNameStatus().equals("1")){
                goRealName();
            }else{
                if(!AppConst.IS_AUTHENTICATION){
                    ToastUtils.showToastOnline("请先提交返利认证");
                    return;
                }else {
                    Intent intent = new Intent(this,CashActivity.class);
                    // The available balance is attached only after an income payload has been
                    // stored.
                    if (userIncomeQueryBean!=null) {
                        intent.putExtra("money",userIncomeQueryBean.getAvailableIncome());
                    }
                    startActivity(intent);
                }
            }

        } else if(i == R.id.level_tv){

        }else if(i == R.id.tv_Untie){
            // The popup is built lazily on the first tap and then shown again on each later tap.
            if(editPopup==null){
                editPopup=new EditPopup2(this);
                editPopup.setIEditClckListener(new EditPopup2.EditClckListener() {
                    @Override
                    public void onEditClickListener() {
                        // Confirming starts the unbind request and closes the popup at once,
                        // without waiting for the reply.
                        unbind();
                        editPopup.dismiss();
                    }
                });
            }
            editPopup.showDialog();

        }
    }

    /**
     * Shows a confirm/cancel prompt that points to real-name authentication. Confirming closes
     * this screen and routes to authentication management; cancelling only dismisses the prompt.
     */
    private void goRealName() {
        MsgCenterPop msgCenterPop = new MsgCenterPop(this);
        msgCenterPop.setConfirm("去认证");
        msgCenterPop.setCancle("取消");
        msgCenterPop.setTitle("请到 我的-认证管理-实名认证，进行认证！");
        msgCenterPop.showDialog();
        msgCenterPop.setClickListener(new MsgCenterPop.IPopClickListener() {
            @Override
            public void onConfirm() {
                // The activity is finished first, then the route is started with this activity as
                // context.
                finish();
                Router.startUri(DistributionRebateActivity.this, "/authentication_management");

            }

            @Override
            public void onCancel() {
                msgCenterPop.dismiss();
            }
        });
    }

    /**
     * Sends the unbind request for the current user ID. On code 200 it calls autoRefresh, which
     * leads to the refresh listener clearing both lists and reloading income, so the bound-store
     * row shows the new state. Other codes are ignored without a message.
     */
    private void unbind() {
        NetUtils.getInstance().unbind(Preferences.getUserID()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if(baseResponse.code == 200){
                    square_srl.autoRefresh();
                    ToastUtils.showToast("解绑成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Appending an empty string turns a null message into the text "null" instead of
                // passing null to the toast.
                ToastUtils.showToast(e.getMessage()+"");
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the invite list by posting a JSON body built from a request bean with fixed
     * arguments. It is only called after a code-200 income reply, and it appends to mList, so it
     * depends on the refresh handler having cleared that list first.
     */
    private void pullNewGoodsQuery(){
        PullNewGoodsQueryRequestBean requestBean = new PullNewGoodsQueryRequestBean(3,0,"",1,null,null,null);
        Gson gson = new Gson();
        String reqDataStr = gson.toJson(requestBean);
        // The Gson output is sent as an application/json request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), reqDataStr);

        NetUtils.getInstance().pullNewGoodsQuery(requestBody).subscribe(new Observer<BaseResponse<List<PullNewGoodsRequestBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<List<PullNewGoodsRequestBean>> response) {
                if(response.code == 200){
                    // An empty or missing list leaves layoutInvite as it was. The section becomes
                    // visible once some items arrive, and nothing here hides it again.
                    if(response.data!=null&&response.data.size()>0){
                        layoutInvite.setVisibility(View.VISIBLE);
                        for (int i = 0; i < response.data.size(); i++) {
                            // Every invite item gets the same shop type before it is added to the
                            // adapter's list.
                            response.data.get(i).setShopType(2);
                        }
                        mList.addAll(response.data);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the user's income summary and drives the rest of the screen from it. isRefresh decides
     * whether finishRefresh is called, and that happens for any reply code as well as on error.
     */
    private void userIncomeQuery(Boolean isRefresh) {
        // A user ID equal to a single space is sent as 0, and any other value is parsed as an int;
        // for example "42" becomes 42.
        String param = " ".equals(Preferences.getUserID())?"0":Preferences.getUserID();
        NetUtils.getInstance()
                .userIncomeQuery(Integer.parseInt(param))
                .subscribe(new Observer<BaseResponse<UserIncomeQueryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<UserIncomeQueryBean> userSquareListBean) {
                        if (userSquareListBean.code == 200) {
                            // Stored before the checks below so the cash branch in onClick can
                            // read the available income.
                            userIncomeQueryBean=userSquareListBean.data;

                            // rebate auth state "2" means authenticated
                            if(userSquareListBean.data.getRebateAuthState() != null){
                                if(userSquareListBean.data.getRebateAuthState().equals("2")){
                                    AppConst.IS_AUTHENTICATION = true;
                                    guide_tv.setVisibility(View.GONE);
                                }else{
                                    AppConst.IS_AUTHENTICATION = false;
                                    guide_tv.setVisibility(View.VISIBLE);
                                }
                            }else{
                                AppConst.IS_AUTHENTICATION = false;
                                guide_tv.setVisibility(View.VISIBLE);
                            }
                            // Income figures, level, progress and wallet are written only for
                            // authenticated users. Otherwise those views keep what they showed
                            // before.
                            if(AppConst.IS_AUTHENTICATION){
                                mCopyTv.setVisibility(View.GONE);
                                mCopyTv_tv.setVisibility(View.VISIBLE);
                                // The store row appears only for a non-empty store name, and the
                                // unbind action also needs a non-zero store ID. For example, a
                                // name with ID 0 shows the store but hides unbind.
                                if(userSquareListBean.data.getBindStoreName()!=null&&!"".equals(userSquareListBean.data.getBindStoreName())){
                                    if(userSquareListBean.data.getBindStoreId() == 0){
                                        tv_Untie.setVisibility(View.GONE);
                                    }else {
                                        tv_Untie.setVisibility(View.VISIBLE);
                                    }
                                    tv_Owned_shop.setVisibility(View.VISIBLE);
                                    tv_Owned_shop.setText(userSquareListBean.data.getBindStoreName());

                                }else {
                                    tv_Untie.setVisibility(View.GONE);
                                    tv_Owned_shop.setVisibility(View.GONE);
                                }

                                // The total is padded with one space on each side.
                                mProfitTv.setText(" "+userSquareListBean.data.getTotalIncome()+ " ");
                                mTodayPreTv.setText(userSquareListBean.data.getDayIncome());
                                mWeekPreTv.setText(userSquareListBean.data.getWeekIncome());
                                mMonthPreTv.setText(userSquareListBean.data.getMonthIncome());

                                // A present level is shown as "Lv." followed by the value. A
                                // missing one shows a bare "0" with no prefix.
                                if (userSquareListBean.data.getAuthLevel() != null) {
                                    Integer.parseInt(userSquareListBean.data.getAuthLevel());
                                    mLevelTv.setText("Lv." + userSquareListBean.data.getAuthLevel());
                                } else {
                                    mLevelTv.setText("0");
                                }

                                mLevelTv.setTextColor(Color.WHITE);
                                // setBounds is required because setCompoundDrawables, unlike the
                                // WithIntrinsicBounds variant, uses the bounds already set on the
                                // drawable. Here they match its minimum size.
                                Drawable drawables = getResources().getDrawable(R.mipmap.icon_evaluation);
                                drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
                                mLevelTv.setCompoundDrawables(drawables, null, null, null);
                                // Both amounts are rounded to whole numbers. The bar's maximum is
                                // the first amount and its progress is the first minus the second;
                                // for example, 1000.4 and 250.6 round to 1000 and 251, giving 749
                                // of 1000.
                                if (userSquareListBean.data.getNextLevelStarMoney() != null) {
                                    long NeedAccount = Math.round(userSquareListBean.data.getNextLevelStarMoney().doubleValue());
                                    long account = Math.round(userSquareListBean.data.getNextLevelMoney().doubleValue());
                                    mLevelPb.setMax((int) NeedAccount);
                                    mLevelPb.setProgress((int) (NeedAccount - account));

                                }
                                // The wallet line wraps the available income between two fixed
                                // text fragments.
                                mWalletTv.setText("可提现" + userSquareListBean.data.getAvailableIncome() + "元");

                            }



                            // keep only the date part before the first space
                            if(userSquareListBean.data.getDayStart()!=null){
                                // The cut happens at the first space, so a value whose first space
                                // is at index 10 keeps characters 0 to 9. Each bound below follows
                                // the same rule and is updated only when the field is present.
                                dayStart = userSquareListBean.data.getDayStart().substring(0,userSquareListBean.data.getDayStart().indexOf(" "));
                            }

                            if(userSquareListBean.data.getDayEnd()!=null){
                                dayEnd = userSquareListBean.data.getDayEnd().substring(0,userSquareListBean.data.getDayEnd().indexOf(" "));
                            }

                            if(userSquareListBean.data.getWeekStart()!=null){
                                weekStart = userSquareListBean.data.getWeekStart().substring(0,userSquareListBean.data.getWeekStart().indexOf(" "));
                            }

                            if(userSquareListBean.data.getWeekEnd()!=null){
                                weekEnd = userSquareListBean.data.getWeekEnd().substring(0,userSquareListBean.data.getWeekEnd().indexOf(" "));
                            }

                            if(userSquareListBean.data.getMonthStart()!=null){
                                mothStart = userSquareListBean.data.getMonthStart().substring(0,userSquareListBean.data.getMonthStart().indexOf(" "));
                            }

                            if(userSquareListBean.data.getMonthEnd()!=null){
                                mothEnd = userSquareListBean.data.getMonthEnd().substring(0,userSquareListBean.data.getMonthEnd().indexOf(" "));
                            }


                            // Both list queries are started only after a code-200 reply, and each
                            // appends into its own list.
                            pullNewGoodsQuery();
                            homeGoodsQuery();
                        }
                        // Runs for any reply code, so the refresh indicator also stops when the
                        // income reply is not 200.
                        if (isRefresh) {
                            square_srl.finishRefresh(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors finish the refresh too, so a failed request does not leave the
                        // indicator running.
                        if (isRefresh) {
                            square_srl.finishRefresh(true);
                        }
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the second product list for the current user and appends it to mList2, showing
     * layoutB once any item arrives.
     */
    private void homeGoodsQuery(){

        NetUtils.getInstance().homeGoodsQuery(Preferences.getUserID()).subscribe(new Observer<BaseResponse<List<PullNewGoodsRequestBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<List<PullNewGoodsRequestBean>> response) {
                if(response.code == 200){
                    if(response.data!=null&&response.data.size()>0){
                        layoutB.setVisibility(View.VISIBLE);
                        for (int i = 0; i < response.data.size(); i++) {
                            // Items with goods type 1 get one shop type and all other items get
                            // another before they are added to the list.
                            if(response.data.get(i).getGoodsType()==1){
                                response.data.get(i).setShopType(3);
                            }else {
                                response.data.get(i).setShopType(1);
                            }
                        }
                        mList2.addAll(response.data);
                        mAdapter2.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
