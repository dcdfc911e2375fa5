/*
 * Shows the user's membership card screen and its actions. Card data arrives through the view
 * model's cardInfo LiveData, which is observed in onResume, in onHiddenChanged when shown and in
 * setUserVisibleHint when visible. Each non-null value is stored in myBean and passed to initData,
 * which either styles and fills the member card for level 1 to 4 or shows the user block with grey
 * equities. initView must run before any of this, since it binds every view field the other
 * methods write to and sets up the paged equity list. One onClick dispatches taps by view id to
 * purchase, activation, help, record and rule pages, the equity list toggle and the savings popup.
 */
package com.fenvitec.dwxc.unionmembers.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.help.HorizontalPageLayoutManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.help.PagingScrollHelper;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarBlack;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.GrayPowerAdapter;
import com.fenvitec.dwxc.unionmembers.adapter.PowerAdapter;
import com.fenvitec.dwxc.unionmembers.bean.CardListBean;
import com.fenvitec.dwxc.unionmembers.bean.EquityListBean;
import com.fenvitec.dwxc.unionmembers.bean.MoneyCalculator;
import com.fenvitec.dwxc.unionmembers.bean.VipCardInfoBean;
import com.fenvitec.dwxc.unionmembers.ui.BugVipActivity;
import com.fenvitec.dwxc.unionmembers.ui.GradeRecordActivity;
import com.fenvitec.dwxc.unionmembers.ui.VipActivateActivity;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.sankuai.waimai.router.Router;

import java.util.ArrayList;
import java.util.List;

public class MyVipFragment extends BaseMVVMFragment<UnionVM> implements View.OnClickListener {

    private TitleBarBlack mTb;
    private ImageView mIvU;
    private TextView mTvNameU;
    private TextView mVipFrame;
    private TextView mTvCodeU;
    private TextView mTvPointU;
    private RelativeLayout mRlNoVip;
    private TextView mTvVipNameU;
    private TextView mTvVipBgU;
    private TextView mTvPast;
    private TextView mTvEndTimeU;
    private TextView mTvOpenTimeU;
    private TextView mTvRemainTimeU;
    private LinearLayout mLlCodeU;
    private TextView mTvGrowCodeCurrentU;
    private TextView mTvGrowCodeEndU;
    private LinearLayout mLlU;
    private TextView mTvVipOpenU;
    private ProgressBar mProgressbarU;
    private RelativeLayout mRlUserVip;
    private RelativeLayout mRlYesVip;
    private TextView mTvHyPower;
    private ImageView mIvUpHuiyuan;
    private ImageView mIvDownHuiyuan;
    private RecyclerView mRvPower;
    private RelativeLayout mRlClassRecord;
    private RelativeLayout mRlVipRule;
    private TextView mSaveMoneyTool;
    private TextView mVipSave;
    private TextView mHelp;

    private PowerAdapter powerAdapter;
    private ArrayList<EquityListBean> powerLists = new ArrayList<>();
    /**
     * Cached login token, re-read in initView, onResume and setUserVisibleHint; null means not
     * logged in, which hides vip_frame and sends the vip_save tap to the login page.
     */
    private TokenBean token;
    TextView mTvCardCodeU;
    /**
     * Last non-null card info delivered by the view model; starts as an empty bean and is replaced
     * on each delivery before initData runs.
     */
    private VipCardInfoBean myBean = new VipCardInfoBean();
    /**
     * Kept as a field so the OK button listener created inside the popup can dismiss the popup it
     * belongs to.
     */
    private CenterPopupView centerPopupView;
    TextView tv_kt_vip;

    /**
     * Status bar settings apply to the whole activity, so when this fragment is shown again by a
     * hide/show transaction the dark-font style and dark background are set again here, and card
     * info is observed again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(getActivity())
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)//解决状态栏与布局重叠问题
                    .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.color_333333)//状态栏背景颜色
                    .navigationBarEnable(true)
                    .flymeOSStatusBarFontColor(com.fenvitec.dwxc.commonlibrary.R.color.white)//切换状态栏字体颜色
                    .init();
            // The observer is tied to this fragment's lifecycle; a null value is ignored, so the
            // screen keeps whatever the previous card info drew.
            mViewModel.cardInfo().observe(this, myBean -> {
                if (myBean != null) {
                    this.myBean = myBean;
                    initData(myBean);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is refreshed before observing so that click handlers using the field see the
        // login state as of returning to this screen, for example after the login page.
        token = CacheManager.getToken();
        mViewModel.cardInfo().observe(this, myBean -> {
            if (myBean != null) {
                this.myBean = myBean;
                initData(myBean);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "setUserVisibleHint");
        // The token is refreshed whether or not the fragment becomes visible, but card info is
        // observed only when it does.
        token = CacheManager.getToken();
        if (isVisibleToUser) {
            mViewModel.cardInfo().observe(this, myBean -> {
                if (myBean != null) {
                    this.myBean = myBean;
                    initData(myBean);
                }
            });

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_vip;
    }

    /**
     * Binds every view used by initData and onClick, so it has to complete before card info is
     * delivered; it also decides vip_frame visibility once from the token read here.
     */
    @Override
    protected void initView(View view) {
        token = CacheManager.getToken();
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)//解决状态栏与布局重叠问题
                .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.color_333333)//状态栏背景颜色
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(com.fenvitec.dwxc.commonlibrary.R.color.white)//切换状态栏字体颜色
                .init();
        mTvCardCodeU = view.findViewById(R.id.tv_card_code_u);
        tv_kt_vip = view.findViewById(R.id.tv_kt_vip);
        tv_kt_vip.setOnClickListener(this);
        mTb = (TitleBarBlack) view.findViewById(R.id.tb);

        mIvU = (ImageView) view.findViewById(R.id.iv_u);
        mTvNameU = (TextView) view.findViewById(R.id.tv_name_u);
        mVipFrame = (TextView) view.findViewById(R.id.vip_frame);
        mTvCodeU = (TextView) view.findViewById(R.id.tv_code_u);
        mTvPointU = (TextView) view.findViewById(R.id.tv_point_u);
        mRlNoVip = (RelativeLayout) view.findViewById(R.id.rl_no_vip);
        mTvVipNameU = (TextView) view.findViewById(R.id.tv_vip_name_u);
        mTvVipBgU = (TextView) view.findViewById(R.id.tv_vip_bg_u);
        mTvPast = (TextView) view.findViewById(R.id.tv_past);
        mTvEndTimeU = (TextView) view.findViewById(R.id.tv_end_time_u);
        mTvOpenTimeU = (TextView) view.findViewById(R.id.tv_open_time_u);
        mTvRemainTimeU = (TextView) view.findViewById(R.id.tv_remain_time_u);
        mLlCodeU = (LinearLayout) view.findViewById(R.id.ll_code_u);
        mTvGrowCodeCurrentU = (TextView) view.findViewById(R.id.tv_grow_code_current_u);
        mTvGrowCodeEndU = (TextView) view.findViewById(R.id.tv_grow_code_end_u);
        mLlU = (LinearLayout) view.findViewById(R.id.ll_u);
        mTvVipOpenU = (TextView) view.findViewById(R.id.tv_vip_open_u);
        mTvVipOpenU.setOnClickListener(this);
        mProgressbarU = (ProgressBar) view.findViewById(R.id.progressbar_u);
        mRlUserVip = (RelativeLayout) view.findViewById(R.id.rl_user_vip);
        mRlYesVip = (RelativeLayout) view.findViewById(R.id.rl_yes_vip);
        mTvHyPower = (TextView) view.findViewById(R.id.tv_hy_power);
        mIvUpHuiyuan = (ImageView) view.findViewById(R.id.iv_up_huiyuan);
        mIvUpHuiyuan.setOnClickListener(this);
        mIvDownHuiyuan = (ImageView) view.findViewById(R.id.iv_down_huiyuan);
        mIvDownHuiyuan.setOnClickListener(this);
        mRvPower = (RecyclerView) view.findViewById(R.id.rv_power);

        mSaveMoneyTool = (TextView) view.findViewById(R.id.save_money_tool);
        mSaveMoneyTool.setOnClickListener(this);

        mVipSave = (TextView) view.findViewById(R.id.vip_save);
        mVipSave.setOnClickListener(this);

        mHelp = (TextView) view.findViewById(R.id.help);
        mHelp.setOnClickListener(this);

        mRlClassRecord = (RelativeLayout) view.findViewById(R.id.rl_class_record);
        mRlClassRecord.setOnClickListener(this);
        mRlVipRule = (RelativeLayout) view.findViewById(R.id.rl_vip_rule);
        mRlVipRule.setOnClickListener(this);

        // The helper is attached to the RecyclerView first, then told to refresh after the
        // horizontal page layout manager is set, so it pages with that manager; scrolling to 0
        // starts on the first page.
        PagingScrollHelper helper = new PagingScrollHelper();
        HorizontalPageLayoutManager manager = new HorizontalPageLayoutManager(2, 5);
        helper.setUpRecycleView(mRvPower);
        mRvPower.setLayoutManager(manager);
        helper.updateLayoutManger();
        helper.scrollToPosition(0);
        mRvPower.setHorizontalScrollBarEnabled(true);

        // This is the only place vip_frame visibility is set, so it reflects the login state at
        // the time the view was created.
        if (token != null) {
            mVipFrame.setVisibility(View.VISIBLE);
        } else {
            mVipFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the card from one info bean: a vip flag of 0 shows the member card block, any other
     * value shows the user block with name, avatar and grey equities.
     */
    private void initData(VipCardInfoBean cardInfo) {
        if (cardInfo.getVipFlag() == 0) {
            mRlNoVip.setVisibility(View.GONE);
            mRlYesVip.setVisibility(View.VISIBLE);
            int memberLevelId = cardInfo.getMemberLevelId();
            // Levels 1 to 4 each pick one text colour for the same six text views plus matching
            // card, badge, button and progress drawables; for example level 2 uses color_70737C,
            // card_bg_y and badge text VIP2. Any other level leaves the previous styling in place.
            if (memberLevelId == 1) {
                int color = getResources().getColor(R.color.color_74533B);
                mRlUserVip.setBackground(getResources().getDrawable(R.drawable.card_bg_pt, null));
                mTvVipNameU.setTextColor(color);
                mTvVipBgU.setText("VIP1");
                mTvVipBgU.setBackground(getResources().getDrawable(R.drawable.bg_vip_pt, null));
                mTvVipOpenU.setBackground(getResources().getDrawable(R.drawable.bg_vip_once_open, null));

                mTvEndTimeU.setTextColor(color);
                mTvGrowCodeCurrentU.setTextColor(color);
                mTvGrowCodeEndU.setTextColor(color);
                mTvOpenTimeU.setTextColor(color);
                mTvRemainTimeU.setTextColor(color);
                mTvCardCodeU.setTextColor(color);
                mProgressbarU.setProgressDrawable(getResources().getDrawable(R.drawable.layer_progress_pt, null));

            } else if (memberLevelId == 2) {
                int color = getResources().getColor(R.color.color_70737C);
                mRlUserVip.setBackground(getResources().getDrawable(R.drawable.card_bg_y, null));
                mTvVipNameU.setTextColor(color);
                mTvVipBgU.setText("VIP2");
                mTvVipBgU.setBackground(getResources().getDrawable(R.drawable.bg_vip_y, null));
                mTvVipOpenU.setBackground(getResources().getDrawable(R.drawable.bg_vip_once_open_y, null));

                mTvEndTimeU.setTextColor(color);
                mTvGrowCodeCurrentU.setTextColor(color);
                mTvGrowCodeEndU.setTextColor(color);
                mTvOpenTimeU.setTextColor(color);
                mTvRemainTimeU.setTextColor(color);
                mTvCardCodeU.setTextColor(color);

                mProgressbarU.setProgressDrawable(
                        getResources().getDrawable(R.drawable.layer_progress_y, null));
            } else if (memberLevelId == 3) {
                int color = getResources().getColor(R.color.color_7E624A);
                mRlUserVip.setBackground(getResources().getDrawable(R.drawable.card_bg_j, null));
                mTvVipNameU.setTextColor(color);
                mTvVipBgU.setText("VIP3");
                mTvVipBgU.setBackground(getResources().getDrawable(R.drawable.bg_vip_j, null));
                mTvVipOpenU.setBackground(getResources().getDrawable(R.drawable.bg_vip_once_open_j, null));

                mTvEndTimeU.setTextColor(color);
                mTvGrowCodeCurrentU.setTextColor(color);
                mTvGrowCodeEndU.setTextColor(color);
                mTvOpenTimeU.setTextColor(color);
                mTvRemainTimeU.setTextColor(color);
                mTvCardCodeU.setTextColor(color);
                mProgressbarU.setProgressDrawable(
                        getResources().getDrawable(R.drawable.layer_progress_j, null));

            } else if (memberLevelId == 4) {
                int color = getResources().getColor(R.color.color_475882);
                mRlUserVip.setBackground(getResources().getDrawable(R.drawable.card_bg_z, null));
                mTvVipNameU.setTextColor(color);
                mTvVipBgU.setText("VIP4");
                mTvVipBgU.setBackground(getResources().getDrawable(R.drawable.bg_vip_z, null));
                mTvVipOpenU.setBackground(getResources().getDrawable(R.drawable.bg_vip_once_open_z, null));

                mTvEndTimeU.setTextColor(color);
                mTvGrowCodeCurrentU.setTextColor(color);
                mTvGrowCodeEndU.setTextColor(color);
                mTvOpenTimeU.setTextColor(color);
                mTvRemainTimeU.setTextColor(color);
                mTvCardCodeU.setTextColor(color);
                mProgressbarU.setProgressDrawable(
                        getResources().getDrawable(R.drawable.layer_progress_z, null));
            }

            // Binds the card whose level equals the member level; if several match, each one
            // overwrites the views and the last wins, and if none match the texts and equity
            // adapter keep their previous contents.
            for (int i = 0; i < cardInfo.getCardList().size(); i++) {
                if (cardInfo.getCardList().get(i).getCardLevel() == memberLevelId) {
                    // A new adapter is created on each match rather than updating powerLists, so
                    // the equity list shows exactly the matched card's equities.
                    powerAdapter = new PowerAdapter(cardInfo.getCardList().get(i).getEquityList(), getActivity());
                    mRvPower.setAdapter(powerAdapter);
                    CardListBean bean = cardInfo.getCardList().get(i);

                    //会员有效期
                    if (bean.getExpireFlag() == 0) {
                        mTvPast.setVisibility(View.VISIBLE);
                        mTvVipOpenU.setVisibility(View.VISIBLE);
                    } else {
                        mTvPast.setVisibility(View.GONE);
                        mTvVipOpenU.setVisibility(View.VISIBLE);
                        mTvVipOpenU.setText("立即续费");
                    }
                    mTvVipNameU.setText(bean.getCardName());
                    // Appending an empty string turns the number into text; TextView.setText with
                    // an int would instead look it up as a resource id.
                    mTvGrowCodeCurrentU.setText(bean.getGrowth() + "");
                    mTvGrowCodeEndU.setText("/" + bean.getNeedGrowth());
                    // The maximum is set before the progress because ProgressBar clamps progress
                    // to its current maximum; for growth 350 of 1000 the texts read 350 and /1000
                    // and the bar is filled to 350 of 1000.
                    mProgressbarU.setMax(bean.getNeedGrowth());

                    new Thread() {
                        @Override
                        public void run() {
                            mProgressbarU.setProgress(bean.getGrowth());
                        }
                    }.start();

                    //开通时间
                    mTvOpenTimeU.setText("开通日期：" + bean.getOpenTime());
                    //到期时间
                    mTvEndTimeU.setText("到期日期：" + bean.getExpireTime());
                    //会员卡号
                    mTvCardCodeU.setText(bean.getCardNo() + "");
                    //距到期
                    mTvRemainTimeU.setText("还有" + bean.getEffectiveDays() + "天到期");
                }
            }

        } else {
            // The grey adapter replaces any member equity adapter previously set on the same
            // RecyclerView.
            mRlNoVip.setVisibility(View.VISIBLE);
            mRlYesVip.setVisibility(View.GONE);
            mTvNameU.setText(cardInfo.getUserName());
            GlideUtil.setCircleGrid(getActivity(), cardInfo.getHeadImg(), mIvU);
            List<VipCardInfoBean.GrayEquityListBean> grayEquityList = cardInfo.getGrayEquityList();
            GrayPowerAdapter grayPowerAdapter = new GrayPowerAdapter(grayEquityList, getActivity());
            mRvPower.setAdapter(grayPowerAdapter);
        }
    }

    /**
     * Needs powerAdapter to be non-null, which only holds after initData has matched a card at
     * least once.
     */
    private void powerList(List<EquityListBean> list) {
        powerLists.clear();
        powerLists.addAll(list);
        powerAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches by view id through an if/else chain; each branch handles one clickable view
     * registered in initView.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The open button on the card and tv_kt_vip both lead to the same purchase page.
        if (id == R.id.tv_vip_open_u) {
            BugVipActivity.start(getActivity());
        } else if (id == R.id.tv_kt_vip) {//开通VIP
            BugVipActivity.start(getActivity());
        } else if (id == R.id.iv_up_huiyuan) {//会员权益
            // The up arrow collapses the equity list and swaps to the down arrow; the down arrow
            // below reverses both changes.
            mIvUpHuiyuan.setVisibility(View.GONE);
            mIvDownHuiyuan.setVisibility(View.VISIBLE);
            mRvPower.setVisibility(View.GONE);
        } else if (id == R.id.iv_down_huiyuan) {//会员权益
            mIvUpHuiyuan.setVisibility(View.VISIBLE);
            mIvDownHuiyuan.setVisibility(View.GONE);
            mRvPower.setVisibility(View.VISIBLE);
        } else if (id == R.id.save_money_tool) {//省钱工具
            // The popup is only shown once the view model delivers a non-null calculator result.
            mViewModel.moneyCalculator().observe(this, moneyCalculator -> {
                if (moneyCalculator != null) {
                    EwmPopu(moneyCalculator);
                }
            });

        } else if (id == R.id.vip_save) {//会员激活

            // Uses the token field cached by the lifecycle methods, unlike the help branch below,
            // which reads the token from CacheManager at tap time.
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
            VipActivateActivity.start(getActivity());

        } else if (id == R.id.help) {//客服和问题中心
            //判断是否登录
            if (CacheManager.getToken() == null){
                // Opens the login page with a plain Intent and stops, so the help route is only
                // reached with a stored token.
                getContext().startActivity(new Intent(getContext(), LoginNewActivity.class));
                return;
            }
            // Opens the customer service and help page through the router path /servicehelp.
            Router.startUri(getContext(), "/servicehelp");
        } else if (id == R.id.rl_class_record) {//VIP等级记录
            GradeRecordActivity.start(getActivity());
        } else if (id == R.id.rl_vip_rule) {//VIP会员规则
            // Opens the membership rules page in H5Activity with the rule URL constant and the
            // title 会员规则 (membership rules).
            H5Activity.startActivity(getActivity(), Constants.VIP_RULE_URL, "会员规则");
        }
    }

    /**
     * Builds a centred popup that ignores outside taps and the back key, so its OK button is the
     * only way to close it; onCreate fills four amounts each followed by 元, so a discount of 12
     * shows as 12元.
     */
    private void EwmPopu(MoneyCalculator bean) {
        centerPopupView = (CenterPopupView) new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(getActivity()) {

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_erweima;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        Button btnOk;
                        TextView tvVipZk;
                        TextView tvFreightPrice;
                        TextView tvOnlyVipPrice;
                        TextView tvTotalPrice;

                        btnOk = findViewById(R.id.btn_ok);
                        tvVipZk = findViewById(R.id.tv_vip_zk);
                        tvFreightPrice = findViewById(R.id.tv_freight_price);
                        tvOnlyVipPrice = findViewById(R.id.tv_only_vip_price);
                        tvTotalPrice = findViewById(R.id.tv_total_price);
                        tvVipZk.setText(bean.getDiscount() + "元");
                        tvFreightPrice.setText(bean.getFreightAmount() + "元");
                        tvOnlyVipPrice.setText(bean.getCoupon() + "元");
                        tvTotalPrice.setText(bean.getTotal() + "元");

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // centerPopupView is assigned before show() is called, so the
                                // field already refers to this popup by the time the button can be
                                // tapped.
                                centerPopupView.dismiss();

                            }
                        });
                    }
                });
        centerPopupView.show();
    }
}
