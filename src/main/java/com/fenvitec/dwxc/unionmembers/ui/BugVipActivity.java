/*
 * Shows the membership purchase screen. It loads the user's card info from UnionVM and fills the
 * profile header, the privilege grid for one card level and the purchasable card types, then lets
 * the user buy a chosen type with points, WeChat Pay or Alipay. requestData fills the shared lists
 * cardList, powerLists and typeList, and the tab listener refills them through powerList and
 * someCardList. chooseCard stores the picked type in pointChangeId, payPoint and payMoney, which
 * onClick and the payment methods read later. WeChat results arrive over RxBus and Alipay results
 * come back from the SDK call; a success from either closes this screen and opens
 * ChangeSuccessActivity.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.PayResult;
import com.fenvitec.dwxc.commonlibrary.bean.TabEntity;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusWxBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.help.HorizontalPageLayoutManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.help.PagingScrollHelper;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WXPayUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarBlack;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.PowerAdapter;
import com.fenvitec.dwxc.unionmembers.adapter.SomeCardsAdapter;
import com.fenvitec.dwxc.unionmembers.bean.CardListBean;
import com.fenvitec.dwxc.unionmembers.bean.EquityListBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayVipBean;
import com.fenvitec.dwxc.unionmembers.bean.TypeListBean;
import com.fenvitec.dwxc.unionmembers.bean.VipCardInfoBean;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe: 购买会员
 */
public class BugVipActivity extends BaseMVVMActivity<UnionVM> implements View.OnClickListener, SomeCardsAdapter.ChooseCard {
    private ImageView mIvU;
    private ImageView mIvNOpenPay;
    private ImageView mIvUpHuiyuan;
    private ImageView mIvDownHuiyuan;
    private ImageView mIvOpenPay;
    private ImageView mPayWx;
    private ImageView mPayZfb;
    private ImageView mIvOpenJf;
    private ImageView mIvOpenNJf;
    private Button mBtnOkExchange;
    private RecyclerView mRvPower;
    private RecyclerView mRvVipCardPrice;
    private TextView mTvNameU;
    private TextView mVipFrame;
    private TextView mTvCodeU;
    private TextView mTvHyPower;
    private TextView mTvPointU;
    private TextView mTvCodeNo;
    private TextView mTvCodeCurrent;
    private TextView mTvCodeNeed;
    private TextView mTvPriceEnd;
    private TextView mTvPayOnce;
    private LinearLayout mLlPayType;
    /**
     * Payment-method radio images. Their current drawable is the only record of which method is
     * picked, and the pay branch of onClick reads it back.
     */
    private ImageView wx, zfb;
    private LinearLayout ll_code;
    private PowerAdapter powerAdapter;
    /**
     * Backs powerAdapter. It is cleared and refilled in place, so the adapter always sees the same
     * list instance.
     */
    private ArrayList<EquityListBean> powerLists = new ArrayList<>();
    private CommonTabLayout mProductMallTabSliding;
    private TitleBarBlack mTb;
    /**
     * Tab titles, one per card. They are rebuilt from scratch on every requestData.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private SomeCardsAdapter someCardsAdapter;
    /**
     * Cards from cardInfo. The code reads them by position (memberLevelId - 1) in requestData, and
     * by cardLevel in powerList and someCardList.
     */
    private List<CardListBean> cardList = new ArrayList<>();
    private VipCardInfoBean myBean = new VipCardInfoBean();
    private TextView tv_no;
    /**
     * Purchasable types of the card currently shown. It backs someCardsAdapter and is refilled in
     * place.
     */
    private List<TypeListBean> typeList = new ArrayList<>();
    /**
     * True when the user's points cover payPoint for the picked type. It is set in chooseCard, and
     * the points exchange only runs while it is true.
     */
    private boolean isChange = false;
    /**
     * Id of the picked type; -1 means none is picked. It is reset on every data load and tab
     * switch, so pay and exchange ask for a choice again.
     */
    private int pointChangeId = -1;
    private int payPoint = -1;
    /**
     * Money price of the picked type, -1 until chooseCard runs. It appears in the success text
     * through double concatenation, so a price of 30 shows as "30.0元".
     */
    private double payMoney = -1;
    /**
     * Subscription to WeChat payment outcomes. It is disposed in onDestroy.
     */
    private Disposable mSubscribe_wx;
    private int myMemberLevelId;
    /**
     * Reloaded on every resume. While it is null, the pay branches send the user to login instead
     * of paying.
     */
    private TokenBean token;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bug_vip;
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }


    /**
     * Reloads the token and all card data on each resume, so growth, points and level reflect
     * anything that changed while another screen was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        token = CacheManager.getToken();
        requestData();
    }

    /**
     * Plain launcher with no extras. Everything shown comes from the view model.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BugVipActivity.class);
        context.startActivity(intent);
    }

    /**
     * Creates powerAdapter, which requestData notifies, so this has to run before the first
     * onResume. It also subscribes to WeChat results and sets up the paged privilege grid.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.color_333333)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(com.fenvitec.dwxc.commonlibrary.R.color.white)
                .init();
        mTb = findViewById(R.id.tb);
        mIvU = findViewById(R.id.iv_u);
        wx = findViewById(R.id.wx);
        wx.setOnClickListener(this);
        zfb = findViewById(R.id.zfb);
        zfb.setOnClickListener(this);
        tv_no = findViewById(R.id.tv_no);
        mTvNameU = findViewById(R.id.tv_name_u);
        mVipFrame = findViewById(R.id.vip_frame);
        mTvCodeU = findViewById(R.id.tv_code_u);
        mTvPointU = findViewById(R.id.tv_point_u);
        mTvHyPower = findViewById(R.id.tv_hy_power);
        mIvUpHuiyuan = findViewById(R.id.iv_up_huiyuan);
        mIvUpHuiyuan.setOnClickListener(this);
        mIvDownHuiyuan = findViewById(R.id.iv_down_huiyuan);
        mIvDownHuiyuan.setOnClickListener(this);
        mRvPower = findViewById(R.id.rv_power);
        mProductMallTabSliding = findViewById(R.id.product_mall_tab_sliding);
        mRvVipCardPrice = findViewById(R.id.rv_vip_card_price);
        mIvOpenPay = findViewById(R.id.iv_open_pay);
        mIvOpenPay.setOnClickListener(this);
        mIvNOpenPay = findViewById(R.id.iv_n_open_pay);
        mIvNOpenPay.setOnClickListener(this);
        mPayWx = findViewById(R.id.pay_wx);
        mPayZfb = findViewById(R.id.pay_zfb);
        mLlPayType = findViewById(R.id.ll_pay_type);
        ll_code = findViewById(R.id.ll_code);
        mTvCodeNo = findViewById(R.id.tv_code_no);
        mIvOpenJf = findViewById(R.id.iv_open_jf);
        mIvOpenJf.setOnClickListener(this);
        mIvOpenNJf = findViewById(R.id.iv_open_n_jf);
        mIvOpenNJf.setOnClickListener(this);
        mTvCodeCurrent = findViewById(R.id.tv_code_current);
        mTvCodeNeed = findViewById(R.id.tv_code_need);
        mBtnOkExchange = findViewById(R.id.btn_ok_exchange);
        mBtnOkExchange.setOnClickListener(this);
        mTvPriceEnd = findViewById(R.id.tv_price_end);
        mTvPayOnce = findViewById(R.id.tv_pay_once);
        mTvPayOnce.setOnClickListener(this);
        // Any WeChat outcome posted on RxBus closes this screen. Type 1 opens the success page
        // with the money amount, and any other type only shows a failure toast.
        mSubscribe_wx = RxBus.get().toObservable(RxBusWxBean.class)
                .subscribe(new Consumer<RxBusWxBean>() {
                    @Override
                    public void accept(RxBusWxBean mWxBean) throws Exception {
                        finish();
                        if (mWxBean.getType() == 1) {
                            ChangeSuccessActivity.start(BugVipActivity.this, 2,payMoney+"元");
                        } else {
                            ToastUtils.showToast("支付失败");
                        }
                    }
                });
        // The helper is attached to mRvPower first, the paging layout manager is installed, and
        // then the helper is updated and scrolled to the first page.
        PagingScrollHelper scrollHelper = new PagingScrollHelper();
        // 权益列表按2行5列分页
        HorizontalPageLayoutManager pageLayoutManager = new HorizontalPageLayoutManager(2, 5);
        scrollHelper.setUpRecycleView(mRvPower);
        mRvPower.setLayoutManager(pageLayoutManager);
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        mRvPower.setHorizontalScrollBarEnabled(true);
        powerAdapter = new PowerAdapter(powerLists, this);
        mRvPower.setAdapter(powerAdapter);
        listener();
    }

    /**
     * Empties every list and notifies both adapters before observing, so repeated resumes don't
     * append duplicate rows. All sections are rebuilt only when cardInfo delivers a non-null bean.
     */
    private void requestData() {
        typeList.clear();
        cardList.clear();
        powerLists.clear();
        mTabEntities.clear();
        powerAdapter.notifyDataSetChanged();
        if (someCardsAdapter != null) {
            someCardsAdapter.notifyDataSetChanged();
        }
        mViewModel.cardInfo().observe(this, new androidx.lifecycle.Observer<VipCardInfoBean>() {
            @Override
            public void onChanged(VipCardInfoBean ba) {
                if (ba != null) {
                    myBean = ba;
                    // The rest of this callback assumes the list holds at least four cards,
                    // ordered so that index n - 1 is the card for level n.
                    cardList.addAll(myBean.getCardList());
                    //默认显示第一张卡的会员概况
                    int count = 0;
                    for (int j = 0; j < cardList.get(0).getEquityList().size(); j++) {
                        if (cardList.get(0).getEquityList().get(j).getEnjoyFlag() == 0) {
                            count++;
                        }
                    }
                    mTvHyPower.setText(cardList.get(0).getCardName() + "享有" + count + "项特权");
                    powerLists.addAll(cardList.get(0).getEquityList());
                    powerAdapter.notifyDataSetChanged();
                    // Kept in a field so onClick can choose between the confirmation popup and
                    // direct payment.
                    vipFlag = ba.getVipFlag();
                    myMemberLevelId = ba.getMemberLevelId();
                    mTvNameU.setText(myBean.getUserName());
                    GlideUtil.setCircleGrid(BugVipActivity.this, myBean.getHeadImg(), mIvU);
                    mTvCodeU.setText("当前成长值：" + ba.getGrowth());
                    mTvPointU.setText(" | 积分：" + ba.getIntegration());
                    mTvCodeCurrent.setText("" + ba.getIntegration());
                    // For vipFlag 0, the first card's grid is replaced by the member's own card at
                    // index memberLevelId - 1; level 3 reads cardList.get(2).
                    if (vipFlag == 0) {
                        powerLists.clear();
                        tv_no.setVisibility(View.GONE);
                        //会员
                        int grace = ba.getMemberLevelId();
                        int c = 0;
                        for (int j = 0; j < cardList.get(grace - 1).getEquityList().size(); j++) {
                            if (cardList.get(grace - 1).getEquityList().get(j).getEnjoyFlag() == 0) {
                                c++;
                            }
                        }
                        mTvHyPower.setText(cardList.get(grace - 1).getCardName() + "享有" + c + "项特权");
                        powerLists.addAll(cardList.get(grace - 1).getEquityList());
                        powerAdapter.notifyDataSetChanged();
                        // Levels 1 to 4 each get their own label and background. Any other level
                        // leaves the badge as the layout defines it.
                        if (grace == 1) {
                            mVipFrame.setText("VIP1");
                            //Getresource().getdrawable(int id, Resource.Theme theme) 方法，该方法可以在多主题的情况下返回主题一致的 Drawable 对象。
                            mVipFrame.setBackground(getResources().getDrawable(R.drawable.bg_vip_pt, null));
                        } else if (grace == 2) {
                            mVipFrame.setText("VIP2");
                            mVipFrame.setBackground(getResources().getDrawable(R.drawable.bg_vip_y, null));
                        } else if (grace == 3) {
                            mVipFrame.setText("VIP3");
                            mVipFrame.setBackground(getResources().getDrawable(R.drawable.bg_vip_j, null));
                        } else if (grace == 4) {
                            mVipFrame.setText("VIP4");
                            mVipFrame.setBackground(getResources().getDrawable(R.drawable.bg_vip_z, null));
                        }
                    } else {
                        tv_no.setVisibility(View.VISIBLE);
                    }

                    // Picks the purchasable types of the user's level: ve 2 loads cardList.get(1),
                    // ve 0 falls back to the first card, and a negative value leaves typeList
                    // empty.
                    int ve = ba.getMemberLevelId();
                    if (ve >= 1) {
                        typeList.addAll(cardList.get(ve - 1).getTypeList());
                    } else if (ve == 0) {
                        typeList.addAll(cardList.get(0).getTypeList());
                    }
                    // Clears both the stored choice and every row's selection, so the new adapter
                    // starts with nothing picked.
                    pointChangeId = -1;
                    for (int i = 0; i < typeList.size(); i++) {
                        typeList.get(i).setSelect(false);
                    }
                    someCardsAdapter = new SomeCardsAdapter(BugVipActivity.this, typeList);
                    // Level 0 is passed as 1 so that it matches the first card, whose types were
                    // just loaded.
                    someCardsAdapter.setSelectMember(ve == 0 ? 1 : ve);

                    mRvVipCardPrice.setAdapter(someCardsAdapter);
                    someCardsAdapter.setChooseCard(BugVipActivity.this);
                    // Builds exactly four tabs from the first four cards, so tab index plus one
                    // equals the level that the tab listener passes on.
                    for (int i = 0; i < 4; i++) {
                        TabEntity tabEntity = new TabEntity(ba.getCardList().get(i).getCardName(), 0, 0);
                        mTabEntities.add(tabEntity);
                    }

                    mProductMallTabSliding.setTabData(mTabEntities);
                    // A member lands on tab level - 1, so level 4 selects index 3. A member level
                    // outside 1 to 4 leaves the tab as it is, and non-members start on the first
                    // tab.
                    if (vipFlag == 0) {
                        tv_no.setVisibility(View.GONE);
                        if (ve == 1) {
                            mProductMallTabSliding.setCurrentTab(0);
                        } else if (ve == 2) {
                            mProductMallTabSliding.setCurrentTab(1);
                        } else if (ve == 3) {
                            mProductMallTabSliding.setCurrentTab(2);
                        } else if (ve == 4) {
                            mProductMallTabSliding.setCurrentTab(3);
                        }
                    } else {
                        mProductMallTabSliding.setCurrentTab(0);
                    }
                }
            }
        });
    }

    /**
     * Stays -1 until cardInfo delivers. The value 0 takes the member branches, and any other value
     * the non-member ones.
     */
    private int vipFlag = -1;

    //切换会员卡的时候，底部的会员列表更换数据
    private void someCardList(int selectPosition) {
        // Matches cards by cardLevel, not by index. selectPosition is the tab index plus one, so
        // tab 1 loads the card with level 2. This needs the someCardsAdapter created in
        // requestData.
        typeList.clear();
        for (int i = 0; i < cardList.size(); i++) {
            if (cardList.get(i).getCardLevel() == selectPosition) {
                typeList.addAll(cardList.get(i).getTypeList());
                for (int ii = 0; ii < typeList.size(); ii++) {
                    typeList.get(ii).setSelect(false);
                }
                someCardsAdapter.setSelectMember(cardList.get(i).getCardLevel());
            }
            // Runs on every pass of the loop, so the list redraws even when no card matches and
            // typeList stays empty.
            someCardsAdapter.notifyDataSetChanged();
        }
    }

    //切换会员卡的时候，中间的会员权益列表更换数据
    private void powerList(int selectPosition) {
        // Uses the same level match as someCardList. The privilege count and the grid both come
        // from the matching card.
        powerLists.clear();
        for (int i = 0; i < cardList.size(); i++) {
            if (cardList.get(i).getCardLevel() == selectPosition) {
                int count = 0;
                for (int j = 0; j < cardList.get(i).getEquityList().size(); j++) {
                    if (cardList.get(i).getEquityList().get(j).getEnjoyFlag() == 0) {
                        count++;
                    }
                }
                mTvHyPower.setText(cardList.get(i).getCardName() + "享有" + count + "项特权");
                powerLists.addAll(cardList.get(i).getEquityList());
                powerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A tab switch clears the picked type, then refreshes the privilege grid and the type list for
     * level position + 1.
     */
    private void listener() {
        //切换会员卡的标签
        mProductMallTabSliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.e("TAG", "onTabSelect: " + position);
                pointChangeId = -1;
                powerList(position + 1);
                someCardList(position + 1);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The arrow images toggle in pairs: each tap hides the tapped arrow, shows its partner,
        // and hides or shows the section that pair controls.
        int id = view.getId();
        if (id == R.id.iv_up_huiyuan) {
            mIvUpHuiyuan.setVisibility(View.GONE);
            mIvDownHuiyuan.setVisibility(View.VISIBLE);
            mRvPower.setVisibility(View.GONE);
        } else if (id == R.id.iv_down_huiyuan) {
            mIvUpHuiyuan.setVisibility(View.VISIBLE);
            mIvDownHuiyuan.setVisibility(View.GONE);
            mRvPower.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_open_pay) {
            mIvOpenPay.setVisibility(View.GONE);
            mIvNOpenPay.setVisibility(View.VISIBLE);
            mLlPayType.setVisibility(View.GONE);
        } else if (id == R.id.iv_n_open_pay) {
            mIvOpenPay.setVisibility(View.VISIBLE);
            mIvNOpenPay.setVisibility(View.GONE);
            mLlPayType.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_open_jf) {
            mIvOpenJf.setVisibility(View.GONE);
            mIvOpenNJf.setVisibility(View.VISIBLE);
            ll_code.setVisibility(View.GONE);
        } else if (id == R.id.iv_open_n_jf) {
            mIvOpenJf.setVisibility(View.VISIBLE);
            mIvOpenNJf.setVisibility(View.GONE);
            ll_code.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_ok_exchange) {//积分兑换
            Drawable background = mBtnOkExchange.getBackground();
            Drawable yy = getResources().getDrawable(R.drawable.bg_change_y);
            // Before any type is picked, payPoint is -1, so this points check passes and the
            // missing choice is reported below. Once a type is picked, a shortfall shows the
            // "积分不够" toast instead.
            if (myBean.getIntegration() >= payPoint) {//积分够了
                if (pointChangeId == -1) {
                    ToastUtils.showToast("请选择开通卡片类型！");
                } else {
                    // Members confirm in the popup. Others exchange at once, but only when
                    // isChange is set. A 200 response closes this screen and opens the success
                    // page with the points spent, for example "300个积分".
                    if (vipFlag == 0) {
                        buyPopu(1);
                    } else{
                        if (isChange) {
                            mViewModel.pointExchange(pointChangeId).observe(this, baseResponse -> {
                                if (baseResponse.code == 200) {
                                    finish();
                                    ChangeSuccessActivity.start(BugVipActivity.this, 1,payPoint+"个积分");
                                }
                            });
                        }
                    }
                }
            } else {
                ToastUtils.showToast("积分不够");
            }
        } else if (id == R.id.tv_pay_once) {//立即支付
            if (pointChangeId == -1) {
                ToastUtils.showToast("请选择开通卡片类型！");
            } else {
                // Reads the picked method back from the radio images by comparing ConstantState
                // with the selected drawable. Members confirm through the popup with mode 2 for
                // WeChat or 3 for Alipay; others pay directly.
                Drawable drawable1 = wx.getDrawable();
                Drawable drawable = getResources().getDrawable(R.drawable.zy_hy_y);
                if (drawable1.getConstantState().equals(drawable.getConstantState())) {
                    if (token == null) {
                        LoginNewActivity.start(this);
                        return;
                    }
                    if (vipFlag == 0) {
                        buyPopu(2);
                    } else {
                        //微信支付
                        initData2();
                    }

                } else if (zfb.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.zy_hy_y).getConstantState())) {
                    if (token == null) {
                        LoginNewActivity.start(this);
                        return;
                    }
                    if (vipFlag == 0) {
                        buyPopu(3);
                    } else {
                        //支付宝支付
                        initData();
                    }
                } else {
                    ToastUtils.showToastOnline("请选择支付方式！");
                }
            }
        } else if (id == R.id.wx) {
            // Each method tap swaps both images, so one shows the selected drawable and the other
            // the unselected one, which is what the pay branch compares against.
            wx.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zy_hy_y));
            zfb.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zy_hy_n));
        } else if (id == R.id.zfb) {
            wx.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zy_hy_n));
            zfb.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zy_hy_y));
        }

    }

    //支付宝支付开通会员
    private void initData() {
        // Requests an order for the picked type with 2 as the second argument, where initData2
        // passes 1. The Alipay order string in the response goes to zfbZf.
        mViewModel.buyVip(pointChangeId, 2, 1).observe(this, bean -> {
            String aliPayRes = bean.getPayResponse().getAliPayRes();
            zfbZf(aliPayRes);
        });
    }

    //微信支付开通会员
    private void initData2() {
        // Same order request as initData but with 1 as the second argument. The returned prepay
        // fields go to wxZf.
        mViewModel.buyVip(pointChangeId, 1, 1).observe(this, bean -> {
            //微信支付
            PayVipBean.PayResponseBean bean1 = bean.getPayResponse();
            wxZf(bean1);
        });
    }

    private void zfbZf(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and its
        // result map is handled on the main thread.
        Observable.just(orderInfo).map(new Function<String, Map<String, String>>() {
            //Function第一个泛型是要处理的参数类型,第二个泛型是处理后的返回值类型
            @Override
            public Map<String, String> apply(String s) throws Exception {
                PayTask aliPay = new PayTask(BugVipActivity.this);
                Map<String, String> result = aliPay.payV2(orderInfo, true);
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    //1.先调用onSubscribe()表示订阅成功
                    //2.传递流事件 onNext()
                    //3.传递完流事件后调用 onError()出现异常或者onComplete()传递完成
                    @Override
                    public void onSubscribe(Disposable d) {
                        //订阅回调的地方
                    }

                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        // The raw result map is wrapped in PayResult. Status "9000" closes this
                        // screen and opens the success page with payMoney; any other status shows
                        // a failure toast.
                        PayResult payResult = new PayResult(stringStringMap);
                        String code = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            finish();
                            ChangeSuccessActivity.start(BugVipActivity.this, 2,payMoney+"元");
                        } else {
                            ToastUtils.showToast("支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //出现异常的回调
                    }

                    @Override
                    public void onComplete() {
                        //传递流事件全部完成后的回调
                    }
                });
    }

    //调起微信支付
    private void wxZf(PayVipBean.PayResponseBean payBean) {
        // Copies the server's prepay fields into the builder and launches WeChat. The outcome does
        // not come back here but through the RxBusWxBean subscription set up in initView.
        WXPayUtils.WxBuilder builder = new WXPayUtils.WxBuilder();
        builder.setAppId("YOUR_WX_APP_ID");
        builder.setPartnerId(payBean.getPartnerid());
        builder.setPrepayId(payBean.getPrepayid());
        builder.setPackageValue(payBean.getPackageX());
        builder.setNonceStr(payBean.getNonceStr());
        builder.setTimeStamp(payBean.getTimeStamp());
        builder.setSign(payBean.getPaySign());
        WXPayUtils wxPayUtils = builder.build();
        wxPayUtils.toWxPay(this);
    }


    //开通会员的选中卡
    @Override
    public void chooseCard(int id, double payPrice, int payCode) {
        // Called by SomeCardsAdapter when a type is tapped; it stores the id and both prices for
        // later clicks. With 500 points and payCode 300, the shortage hint hides, isChange becomes
        // true and the exchange button turns active. With payCode 800, the hint shows and the
        // button greys out.
        pointChangeId = id;
        mTvCodeNeed.setText("" + payCode);
        mTvPriceEnd.setText("¥" + payPrice);
        payPoint = payCode;
        payMoney = payPrice;
        if (myBean.getIntegration() >= payCode) {
            mTvCodeNo.setVisibility(View.GONE);
            isChange = true;
            mBtnOkExchange.setBackground(getResources().getDrawable(R.drawable.bg_change_y, null));
            mBtnOkExchange.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvCodeNo.setVisibility(View.VISIBLE);
            isChange = false;
            mBtnOkExchange.setBackground(getResources().getDrawable(R.drawable.bg_change_n, null));
            mBtnOkExchange.setTextColor(getResources().getColor(R.color.color_BBBBBB));
        }

    }

    /**
     * Holds the most recently shown confirmation popup.
     */
    private CenterPopupView centerPopupView;

    //购买会员支付弹窗
    private void buyPopu(int t) {
        // t selects the confirm action: 1 exchanges points (only while isChange is set), 2 starts
        // WeChat Pay, and 3 starts Alipay; any other value leaves the popup open. Tapping outside
        // dismisses the popup, but the back key does not.
        centerPopupView = (CenterPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(BugVipActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_bug_warn;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView dialog_tv_cancel = findViewById(R.id.dialog_tv_cancel);
                        TextView dialog_tv_confirm = findViewById(R.id.dialog_tv_confirm);
                        dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                        dialog_tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (t == 1) {//积分兑换兑换
                                    if (isChange) {
                                        mViewModel.pointExchange(pointChangeId).observe(BugVipActivity.this, baseResponse -> {
                                            if (baseResponse.code == 200) {
                                                finish();
                                                ChangeSuccessActivity.start(BugVipActivity.this, 1,payPoint+"个积分");
                                            }
                                        });
                                    }
                                } else if (t == 2) {//微信支付
                                    dismiss();
                                    initData2();
                                } else if (t == 3) {//支付宝支付
                                    dismiss();
                                    initData();
                                }
                            }
                        });
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops the RxBus subscriber from calling finish or starting activities
        // after this screen is destroyed.
        super.onDestroy();
        if (mSubscribe_wx != null) {
            mSubscribe_wx.dispose();
        }
    }

}
