/*
 * Builds the "mine" (personal centre) tab. It switches the header between a logged-in card and a
 * login prompt depending on whether CacheManager holds a token. When logged in, it loads profile,
 * favourite/history counts, wallet numbers and order-status badges from MineVM LiveData. When
 * logged out, it shows placeholder values and a recommended-goods grid. Lifecycle callbacks
 * (initView, onResume, onHiddenChanged) re-read the token and refresh the views and the tool grid.
 * Every tap goes to one onClick, which sends a logged-out user to login for the gated entries and
 * otherwise routes by URI.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.MyToolsAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.MyToolBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxFirstBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.manager.UserDataManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.RecommendYouAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyPointActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyStoredValueCardActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MineNewFragment extends BaseMVVMFragment<MineVM> implements View.OnClickListener {
    private static final String TAG = "MineNewFragment";
    /**
     * Key under which newInstance stores the page argument; it must equal the literal "pass_page"
     * used there, because initView reads it back with this constant.
     */
    private static final String PASS_PAGE = "pass_page";
    private ImageView iv_phone;
    private TextView msg_num_tv;
    private View ll_follow;
    private View ll_history;
    private View ll_collection;
    private View tv_unlogin;
    private ImageView imgUserHead;
    private TextView tvUserName;
    private View cl_info_login;
    private TextView tv_count_wait_pay;
    private TextView tv_count_wait_receive;
    private TextView tv_count_wait_comment;
    private TextView tv_count_sale_after;
    private TextView tv_count_bean;
    private TextView tv_count_integral;
    private TextView tv_count_coupons;
    private TextView tv_count_reward;
    private RecyclerView mRv_my_info;
    private TextView tv_storedValueCard;
    private TextView tv_count_care_product;
    private TextView tv_count_care_person;
    private TextView tv_count_care_history;
    private TextView tv_count_care_order;
    private ImageView iv_sign;
    private LinearLayout lin_my_account;
    /**
     * Backing list for the tool grid, handed to MyToolsAdapter in initView; initTools clears and
     * refills this same list, so the adapter must be notified after each refill.
     */
    private List<MyToolBean> mMyToolBeans = new ArrayList<>();
    /**
     * Login marker for the whole fragment: null means logged out. It is refreshed from
     * CacheManager in initView, onResume and onHiddenChanged, and onClick reads this cached value
     * rather than asking CacheManager again.
     */
    private TokenBean token;
    private ImageView iv_home;
    private ImageView iv_message;
    private ImageView iv_code;
    private ImageView iv_setting;
    private LinearLayout llMyOrder;
    private LinearLayout llPayment;
    private LinearLayout llWaitingDelivery;
    private LinearLayout llComment;
    private LinearLayout llAfterSale;
    /**
     * Last order-status counts received in loadData; each nonzero value drives a visible badge,
     * and zero hides it.
     */
    private int toBePaidCount;
    private int toBeReceivedCount;
    private int toBeEvaluatedCount;
    private int customerServiceCount;
    private LinearLayout ll_integral;
    /**
     * Filled from the fragment arguments in initView; it stays 0 when no arguments were supplied.
     */
    private int passType;
    private LinearLayout ll_coupons;
    private LinearLayout ll_vip;
    private ImageView tv_my_level;
    private LinearLayout ll_reward;
    private LinearLayout ll_bean;
    private TextView tv_open_vip;
    private TextView tv_growth_value;

    private LinearLayout recommend_ll;//美味推荐
    private RecyclerView recommend_rv;
    private RecommendYouAdapter recommendAdapter;
    /**
     * Shared with recommendAdapter and replaced in place by getRecommend; item clicks index into
     * it by adapter position, so its order must match what the adapter shows.
     */
    private ArrayList<RecommendGoodsBean> recommendGoodsBeans = new ArrayList<>();
    private MyToolsAdapter mMyToolsAdapter;
    private View ll_cg;

    /**
     * Factory that puts passPage into the arguments Bundle, where it survives fragment
     * re-creation, instead of passing it to a constructor.
     */
    public static MineNewFragment newInstance(int passPage) {
        MineNewFragment fragment = new MineNewFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("pass_page", passPage);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_mine;
    }


    /**
     * Runs when a hide/show transaction toggles this fragment. On showing it re-applies the status
     * bar style, flips the header to match the current token, rebuilds the tool grid and refreshes
     * the unread badge. It does not call loadData, so profile and counts keep their previous
     * values until onResume runs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Same status-bar chain as in initView; running it again here puts the window back to
            // this page's colour and font each time the fragment becomes visible.
            ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.color_6C0024).navigationBarEnable(true).flymeOSStatusBarFontColor(R.color.white).init();
            token = CacheManager.getToken();
            if (token != null) {
                tv_unlogin.setVisibility(View.GONE);
                cl_info_login.setVisibility(View.VISIBLE);
            } else {
                tv_unlogin.setVisibility(View.VISIBLE);
                cl_info_login.setVisibility(View.GONE);
                defaultView();
            }
            initTools();
            mMyToolsAdapter.notifyDataSetChanged();
            updateMsg();
        }
    }

    /**
     * Rebuilds the tool grid from scratch: a logged-in user gets seven entries plus the final help
     * entry (eight, two full rows of the four-column grid), while a logged-out user gets just the
     * help entry and the service-tools section is hidden. Callers must follow it with
     * notifyDataSetChanged.
     */
    private void initTools() {
        // Clearing first keeps repeated calls from onResume and onHiddenChanged from stacking
        // duplicate entries.
        mMyToolBeans.clear();
        if (token != null) {
            findView(R.id.ll_fuwugongju).setVisibility(View.VISIBLE);
            mMyToolBeans.add(new MyToolBean(R.drawable.distribution_rebate, "优惠返利"));
            mMyToolBeans.add(new MyToolBean(R.drawable.i_am_a_cook, "认证管理"));
            mMyToolBeans.add(new MyToolBean(R.drawable.my_product, "我的产品"));
            mMyToolBeans.add(new MyToolBean(R.drawable.member_alliance, "会员联盟"));
            mMyToolBeans.add(new MyToolBean(R.drawable.my_collection, "我的收藏"));
            mMyToolBeans.add(new MyToolBean(R.drawable.integral_shopping_mall, "我的兑换"));
            mMyToolBeans.add(new MyToolBean(R.drawable.my_evaluation, "我的评价"));
        } else {
            findView(R.id.ll_fuwugongju).setVisibility(View.GONE);
        }
        // Added outside the if, so this entry appears whether or not the user is logged in, and it
        // is always last.
        mMyToolBeans.add(new MyToolBean(R.drawable.customer_service, "客服/帮助"));
    }

    /**
     * Binds every view, attaches the adapters and listeners, and starts the VIP-level request.
     * Profile data is requested only when a token already exists. The tool list is still empty
     * here; it is filled by initTools from onResume or onHiddenChanged.
     */
    @Override
    protected void initView(View view) {
        ZhugeSDK.getInstance().track(getContext(), "进入我的页面");
        Log.d(TAG, "initView: " + CacheManager.getToken());
        token = CacheManager.getToken();
        ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.color_6C0024).navigationBarEnable(true).flymeOSStatusBarFontColor(R.color.white).init();
        // Arguments are absent when the fragment was created without newInstance, so the read is
        // guarded and passType keeps its default of 0.
        if (getArguments() != null) {
            passType = getArguments().getInt(PASS_PAGE);
        }
        token = CacheManager.getToken();
        tv_my_level = findView(R.id.tv_my_level);
        recommend_ll = findView(R.id.recommend_ll);
        recommend_rv = findView(R.id.recommend_rv);
        // The adapter gets the shared recommendGoodsBeans list, which getRecommend later refills
        // in place.
        recommendAdapter = new RecommendYouAdapter(recommendGoodsBeans);
        recommend_rv.addItemDecoration(new SpaceItemCentreDecoration(14, 2));
        recommend_rv.setAdapter(recommendAdapter);
        iv_home = findView(R.id.iv_home);
        iv_message = findView(R.id.iv_message);
        msg_num_tv = (TextView) findView(R.id.msg_num_tv);
        iv_sign = findView(R.id.iv_sign);
        iv_sign.setOnClickListener(this);
        iv_code = findView(R.id.iv_code);
        iv_setting = findView(R.id.iv_setting);
        imgUserHead = findView(R.id.img_user_head);
        imgUserHead.setOnClickListener(this::onClick);
        tvUserName = findView(R.id.tv_user_name);
        tv_growth_value = findView(R.id.tv_growth_value);
        tv_count_wait_pay = findView(R.id.tv_count_wait_pay);
        tv_count_wait_receive = findView(R.id.tv_count_wait_receive);
        tv_count_wait_comment = findView(R.id.tv_count_wait_comment);
        tv_count_sale_after = findView(R.id.tv_count_sale_after);
        // Order badges start hidden; the status-count observer in loadData shows only the ones
        // with a nonzero count.
        tv_count_wait_pay.setVisibility(View.GONE);
        tv_count_wait_receive.setVisibility(View.GONE);
        tv_count_wait_comment.setVisibility(View.GONE);
        tv_count_sale_after.setVisibility(View.GONE);

        tv_count_bean = findView(R.id.tv_count_bean);
        tv_count_coupons = findView(R.id.tv_count_coupons);
        tv_storedValueCard = findView(R.id.tv_storedValueCard);
        tv_count_integral = findView(R.id.tv_count_integral);
        tv_count_reward = findView(R.id.tv_count_reward);
        tv_count_reward = findView(R.id.tv_count_reward);
        ll_vip = findView(R.id.ll_vip);

        mRv_my_info = findView(R.id.rv_my_info);

        cl_info_login = findView(R.id.cl_info_login);
        tv_unlogin = findView(R.id.tv_unlogin);
        ll_history = findView(R.id.ll_history);
        ll_follow = findView(R.id.ll_follow);
        ll_collection = findView(R.id.ll_collection);
        ll_cg = findView(R.id.ll_cg);
        llPayment = findView(R.id.ll_payment);
        llWaitingDelivery = findView(R.id.ll_waiting_delivery);
        llComment = findView(R.id.ll_comment);
        llAfterSale = findView(R.id.ll_after_sale);
        lin_my_account = findView(R.id.lin_my_account);
        llMyOrder = findView(R.id.lin_my_order);
        ll_coupons = findView(R.id.ll_coupons);
        ll_bean = findView(R.id.ll_bean);
        ll_reward = findView(R.id.ll_reward);
        tv_count_care_product = findView(R.id.tv_count_care_product);
        tv_count_care_order = findView(R.id.tv_count_care_order);
        tv_count_care_person = findView(R.id.tv_count_care_person);
        tv_count_care_history = findView(R.id.tv_count_care_history);
        ll_integral = findView(R.id.ll_integral);
        tv_open_vip = findView(R.id.tv_open_vip);
        tv_open_vip.setOnClickListener(this);
        LinearLayout ll_storedValueCard = findView(R.id.ll_storedValueCard);
        ll_storedValueCard.setOnClickListener(this);


        // A four-column grid, which matches the eight tools built for a logged-in user.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRv_my_info.setLayoutManager(manager);
        mMyToolsAdapter = new MyToolsAdapter(mMyToolBeans);
        mRv_my_info.setAdapter(mMyToolsAdapter);


        // When the adapter signals the rebate-authorisation entry, the rebate status is checked
        // first through newAppStatus instead of opening the page directly.
        mMyToolsAdapter.setIrebateAuth(new MyToolsAdapter.IrebateAuth() {
            @Override
            public void getrebateAuth() {
                newAppStatus();
            }
        });

        // The level request runs for logged-out users too; only a 200 response changes the views.
        isVip();
        listener();
        // Logged-out users skip the network calls here; onResume shows the defaults and
        // recommendations instead.
        if (token != null)
            loadData();
    }

    /**
     * Posts the user ID as a JSON body to MineVM and decides on the reply. A null reply or any
     * rebateAuth other than 4 opens the rebate page; exactly 4 shows a toast and stays here. For
     * example, rebateAuth 2 navigates, while 4 blocks.
     */
    private void newAppStatus() {
        // Gson serialises the AppAppStatusJson wrapper holding Preferences.getUserID(), and the
        // body is sent with the application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new AppAppStatusJson(Preferences.getUserID())));
        mViewModel.newAppStatus(body).observe(this, newAppStatusBean -> {
            if (newAppStatusBean == null) {
                Router.startUri(getContext(), "/mine_distribution_rebate");
            }else {
                // A null bean is handled in the branch above, so getRebateAuth is reached only on
                // a real response.
                if (newAppStatusBean.getRebateAuth() != 4) {
                    Router.startUri(getContext(), "/mine_distribution_rebate");
                } else {
                    ToastUtils.showToast("您的账号暂时无法进行认证");
                }
            }
        });
    }

    /**
     * Fetches the member level and picks between the "open VIP" prompt and a level badge. A level
     * above 0 hides the prompt and shows the badge; 0 or less shows the prompt. A non-200 response
     * leaves both views as they were.
     */
    private void isVip() {
        mViewModel.getMemberLevel().observe(this, response -> {
            if (response.code == 200) {
                // The payload is parsed through its string form into a double, so a value such as
                // 3 or "3" becomes 3.0.
                double level = Double.valueOf(response.data.toString());
                if (level > 0) {
                    ll_vip.setVisibility(View.GONE);
                    tv_my_level.setVisibility(View.VISIBLE);
                    // Matches on the double's string form: level 2 becomes "2.0" and selects vip2.
                    // A level such as 5.0 matches no case, so the badge is shown but keeps
                    // whatever background it had.
                    switch (level + "") {
                        case "1.0":
                            tv_my_level.setBackgroundResource(R.mipmap.vip_1);
                            break;
                        case "2.0":
                            tv_my_level.setBackgroundResource(R.mipmap.vip2);
                            break;
                        case "3.0":
                            tv_my_level.setBackgroundResource(R.mipmap.vip3);
                            break;
                        case "4.0":
                            tv_my_level.setBackgroundResource(R.mipmap.vip4);
                            break;
                    }
                } else {
                    ll_vip.setVisibility(View.VISIBLE);
                    tv_my_level.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs on every resume, so returning from login or logout re-renders the page. With a token it
     * shows the logged-in header, reloads all data and hides recommendations. Without one it
     * resets to defaults and fetches recommendations. Both paths finish by rebuilding the tool
     * grid. It uses views bound in initView, so initView must have run first.
     */
    @Override
    public void onResume() {
        super.onResume();
        isVip();
        token = CacheManager.getToken();
        // The token is re-read here because the user may have logged in or out on another screen
        // since the last read.
        if (token != null) {
            ((View) iv_home.getParent()).setVisibility(View.GONE);
            ((View) iv_code.getParent()).setVisibility(View.GONE);
            // The message badge is made visible first, and updateMsg then hides it again when
            // there are no unread messages, so updateMsg has to come after this line.
            msg_num_tv.setVisibility(View.VISIBLE);
            ((View) iv_sign.getParent()).setVisibility(View.VISIBLE);

            tv_unlogin.setVisibility(View.GONE);
            cl_info_login.setVisibility(View.VISIBLE);
            // The default head is shown first; loadData swaps in the user's picture when its
            // observer delivers a non-empty headImg.
            imgUserHead.setImageResource(R.mipmap.icon_my_head);
			updateMsg();
            loadData();
            // Recommendations are only for logged-out users, so the section is hidden once a token
            // exists.
            recommend_ll.setVisibility(View.GONE);
        } else {
            ((View) iv_sign.getParent()).setVisibility(View.GONE);
            tv_unlogin.setVisibility(View.VISIBLE);
            cl_info_login.setVisibility(View.GONE);
            imgUserHead.setImageResource(R.drawable.icon_default_head);

            // Resets every count to its placeholder so values from a previous login do not stay on
            // screen.
            defaultView();
            recommend_ll.setVisibility(View.VISIBLE);
            getRecommend();
        }
        // Rebuilt on both paths because the grid's contents depend on the token read just above.
        initTools();
        mMyToolsAdapter.notifyDataSetChanged();
    }
	
	/**
	 * Reads the total unread count from the IM message service. A count above 0 shows the badge
	 * with the text produced by ReminderSettings.unreadMessageShowRule; 0 hides it.
	 */
	private void updateMsg(){
        int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        msg_num_tv.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
        if (unreadNum > 0) {
            msg_num_tv.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(unreadNum)));
        }
	}


    /**
     * Requests page 1 of recommended goods and replaces the shared list with the result, then
     * registers the item click handler. The handler opens the commodity detail page with the
     * product and store IDs taken from the item at the clicked position.
     */
    private void getRecommend() {
        mViewModel.getGoodsRecommend(1).observe(this, goodsRecommendBeans -> {
            // Clear-then-addAll replaces the list instead of appending, so repeated resumes do not
            // duplicate items.
            recommendGoodsBeans.clear();
            recommendGoodsBeans.addAll(goodsRecommendBeans);
            recommendAdapter.notifyDataSetChanged();
        });
        // The listener is set again on every call; each call replaces the previous one.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            new DefaultUriRequest(getActivity(), "/commodity_details")
                    .putExtra("commodity_id", recommendGoodsBeans.get(position).getProductId())
                    .putExtra("newStoreId", recommendGoodsBeans.get(position).getStoreId())
                    .start();
        });
    }

    /**
     * Starts four independent observations on MineVM: profile, favourites/history statistics,
     * wallet numbers and order-status counts. Each one updates its own views whenever it delivers.
     * It then records a page-entry tracking point through BuriedPoint.
     */
    private void loadData() {
        mViewModel.getMineInfo().observe(this, mineInfo -> {
            // Name and head URL are also written to SharedPreUtils under "UserName" and
            // "UserHeadImg", so other code can read them without this fragment.
            SharedPreUtils.getInstance().putString("UserName", mineInfo.getNickname());
            SharedPreUtils.getInstance().putString("UserHeadImg", mineInfo.getHeadImg());
            // A null or empty head URL falls back to the bundled icon; any other value is loaded
            // as a circular image through GlideUtil.
            if (mineInfo.getHeadImg() == null || mineInfo.getHeadImg().equals("")) {
                imgUserHead.setImageResource(R.mipmap.icon_my_head);
            } else {
                GlideUtil.setCircleGrid(getActivity(), mineInfo.getHeadImg(), imgUserHead);
            }
            tvUserName.setText(mineInfo.getNickname());
            tv_growth_value.setText("成长值 " + mineInfo.getGrowth());
            // The full profile object goes to CacheManager, and phone, nickname and real-name
            // status go to UserDataManager; the status is turned into a string by concatenation
            // before it is stored.
            CacheManager.setUserInfo(mineInfo);
            UserDataManager.saveUserPhone(mineInfo.getPhone());
            UserDataManager.saveUserName(mineInfo.getNickname());
            //实名认证状态
            UserDataManager.saveRealNameStatus(mineInfo.getRealNameStatus() + "");
        });
        // Skipped when the statistics arrive as null, so the previous text (or the "-"
        // placeholders from defaultView) remains. tv_count_care_person is not updated here.
        mViewModel.getStatisticsCount().observe(this, ms -> {
            if (ms != null) {
                tv_count_care_product.setText("" + ms.getCollectionCount());
                tv_count_care_history.setText("" + ms.getReadHistoryCount());
                tv_count_care_order.setText("" + ms.getPurchaseListCount());
            }
        });
        // A null wallet bean leaves the existing numbers, "0" after defaultView, in place;
        // otherwise each count is written as text.
        mViewModel.getVirtualCoin().observe(this, virtualCoinBean -> {
            if (virtualCoinBean != null) {
                tv_count_bean.setText(virtualCoinBean.getKitchenBean() + "");
                tv_count_integral.setText(virtualCoinBean.getIntegralCount() + "");
                tv_count_coupons.setText(virtualCoinBean.getCouponCount() + "");
                tv_storedValueCard.setText(virtualCoinBean.getCardCount() + "");
            }
        });
        // Like the others, this observer uses the fragment as lifecycle owner.
        mViewModel.getStatusCount().observe(this, tat -> {
            // Counts are kept in fields and then mapped to badges: for example, toBePaidCount 3
            // shows "3" on the pay badge, and 0 hides that badge.
            toBePaidCount = tat.getToBePaidCount();
            toBeReceivedCount = tat.getToBeReceivedCount();
            toBeEvaluatedCount = tat.getToBeEvaluatedCount();
            customerServiceCount = tat.getCustomerServiceCount();

            if (toBePaidCount != 0) {
                tv_count_wait_pay.setVisibility(View.VISIBLE);
                tv_count_wait_pay.setText("" + toBePaidCount);
            } else {
                tv_count_wait_pay.setVisibility(View.GONE);
            }
            if (toBeReceivedCount != 0) {
                tv_count_wait_receive.setVisibility(View.VISIBLE);
                tv_count_wait_receive.setText("" + toBeReceivedCount);
            } else {
                tv_count_wait_receive.setVisibility(View.GONE);
            }
            if (toBeEvaluatedCount != 0) {
                tv_count_wait_comment.setVisibility(View.VISIBLE);
                tv_count_wait_comment.setText("" + toBeEvaluatedCount);
            } else {
                tv_count_wait_comment.setVisibility(View.GONE);
            }
            if (customerServiceCount != 0) {
                tv_count_sale_after.setVisibility(View.VISIBLE);
                tv_count_sale_after.setText("" + customerServiceCount);
            } else {
                tv_count_sale_after.setVisibility(View.GONE);
            }
        });
        // Records a page-entry point with the fixed arguments 8 and 1 and a label, each time
        // loadData runs.
        BuriedPoint buriedPoint = new BuriedPoint();
        buriedPoint.initBBuriedPoint(8, 1, "进入我的首页");
    }


    /**
     * Routes the clicks of most header, order and wallet entries to onClick. iv_sign, tv_open_vip
     * and ll_storedValueCard get their listeners in initView instead, so any new clickable view
     * must be registered in one of the two places.
     */
    private void listener() {
        ll_collection.setOnClickListener(this::onClick);
        ll_cg.setOnClickListener(this::onClick);
        ll_follow.setOnClickListener(this::onClick);
        ll_history.setOnClickListener(this::onClick);
        tv_unlogin.setOnClickListener(this::onClick);
        imgUserHead.setOnClickListener(this::onClick);
        tvUserName.setOnClickListener(this::onClick);
        lin_my_account.setOnClickListener(this::onClick);
        llPayment.setOnClickListener(this::onClick);
        llWaitingDelivery.setOnClickListener(this::onClick);
        llComment.setOnClickListener(this::onClick);
        llAfterSale.setOnClickListener(this::onClick);
        llMyOrder.setOnClickListener(this::onClick);
        llWaitingDelivery.setOnClickListener(this::onClick);
        iv_setting.setOnClickListener(this::onClick);
        iv_message.setOnClickListener(this::onClick);
        iv_code.setOnClickListener(this::onClick);
        iv_home.setOnClickListener(this::onClick);
        ll_integral.setOnClickListener(this::onClick);
        ll_coupons.setOnClickListener(this::onClick);
        // Passing this or this::onClick ends in the same onClick method.
        ll_bean.setOnClickListener(this);
        ll_reward.setOnClickListener(this);

    }

    /**
     * One handler for every registered view, branching on the view ID. Login-gated entries check
     * the cached token and, when it is null, open LoginNewActivity and return before routing.
     * Order entries send an analytics event with the option name and then open the order list with
     * a pass_type code.
     */
    @Override
    public void onClick(View v) {
        DefaultUriRequest request;
        JSONObject json;
        // library module: R.id values are not constants, so no switch here
        int id = v.getId();
        // Each gated branch repeats the same null-token check before calling Router.startUri with
        // its path.
        if (id == R.id.ll_collection) {
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
            Router.startUri(getContext(), "/mine_collection");
        } else if (id == R.id.ll_follow) {
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
            Router.startUri(getContext(), "/mine_follow");
        } else if (id == R.id.ll_history) {
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
            Router.startUri(getContext(), "/mine_browsinghistory");
        } else if (id == R.id.ll_cg) {
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
            new DefaultUriRequest(getActivity(), "/menu_list")
                    .start();
        } else if (id == R.id.tv_unlogin) {
            // Opens login directly with an Intent rather than through LoginNewActivity.start; it
            // needs no token check because this view is shown only when logged out.
            startActivity(new Intent(getContext(), LoginNewActivity.class));
        } else if (id == R.id.img_user_head) {
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
            new DefaultUriRequest(getContext(), "/person_info")
                    .start();
        } else if (id == R.id.tv_user_name) {

        } else if (id == R.id.lin_my_account) {
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
            Router.startUri(getActivity(), "/my_wollet");
        } else if (id == R.id.ll_payment) {
            // The event JSON is built in a try block because JSONObject.put declares
            // JSONException; on failure the trace is printed and the navigation below still runs.
            try {
                json = new JSONObject();
                json.put("选项名称", "待付款");
                ZhugeSDK.getInstance().track(getContext(), "我的-点击我的订单相关选项", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // pass_type selects the starting list: 1 here, 2 for awaiting delivery, 3 for awaiting
            // review and 0 for the full order list.
            new DefaultUriRequest(getActivity(), "/my_order_list")
                    .putExtra("pass_type", 1)
                    .start();
        } else if (id == R.id.ll_waiting_delivery) {
            try {
                json = new JSONObject();
                json.put("选项名称", "待收货");
                ZhugeSDK.getInstance().track(getContext(), "我的-点击我的订单相关选项", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new DefaultUriRequest(getActivity(), "/my_order_list")
                    .putExtra("pass_type", 2)
                    .start();
        } else if (id == R.id.ll_comment) {
            try {
                json = new JSONObject();
                json.put("选项名称", "待评价");
                ZhugeSDK.getInstance().track(getContext(), "我的-点击我的订单相关选项", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new DefaultUriRequest(getActivity(), "/my_order_list")
                    .putExtra("pass_type", 3)
                    .start();
        } else if (id == R.id.ll_after_sale) {
            try {
                json = new JSONObject();
                json.put("选项名称", "退换售后");
                ZhugeSDK.getInstance().track(getContext(), "我的-点击我的订单相关选项", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // After-sale uses its own route rather than the order list with a pass_type.
            Router.startUri(getContext(), "/mine_product");
        } else if (id == R.id.lin_my_order) {
            try {
                json = new JSONObject();
                json.put("选项名称", "我的订单");
                ZhugeSDK.getInstance().track(getContext(), "我的-点击我的订单相关选项", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new DefaultUriRequest(getActivity(), "/my_order_list")
                    .putExtra("pass_type", 0)
                    .start();
        } else if (id == R.id.iv_setting) {
            Router.startUri(getContext(), "/mine_set");
        } else if (id == R.id.iv_message) {
            request = new DefaultUriRequest(getActivity(), "/msg");
            request.start();
        } else if (id == R.id.iv_code) {
            request = new DefaultUriRequest(getActivity(), "/mine_erweima");
            request.start();
        } else if (id == R.id.iv_home) {
            // Instead of navigating, this posts RxFirstBean(0) on the RxBus; whatever subscribes
            // to that event decides what happens.
            RxBus.get().post(new RxFirstBean(0));
        } else if (id == R.id.ll_integral) {
            ZhugeSDK.getInstance().track(getContext(), "我的-点击签到");
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
            MyPointActivity.start(getActivity());
        } else if (id == R.id.ll_coupons) {
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
            Router.startUri(getContext(), "/my_ticket");
        } else if (id == R.id.tv_open_vip) {
            ZhugeSDK.getInstance().track(getContext(), "我的-点击开通会员");
            new DefaultUriRequest(getContext(), "/bug_vip")
                    .start();
        } else if (id == R.id.iv_sign) {
            ZhugeSDK.getInstance().track(getContext(), "我的-点击签到");
            new DefaultUriRequest(getContext(), "/my_point")
                    .start();
        } else if (id == R.id.ll_bean) {
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
        } else if (id == R.id.ll_reward) {
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
        } else if (id == R.id.ll_storedValueCard) {
            if (token == null) {
                LoginNewActivity.start(getActivity());
                return;
            }
            MyStoredValueCardActivity.start(getContext());
        }
    }

    /**
     * Releases the ImmersionBar state tied to this fragment after the normal destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this);
    }

    /**
     * Puts the logged-out placeholders in place: home and code entry containers and the message
     * badge are hidden, favourites counts show "-", order badges are hidden and wallet numbers
     * show "0". It is called from onResume and onHiddenChanged whenever the token is null.
     */
    private void defaultView() {
        ((View) iv_home.getParent()).setVisibility(View.GONE);
        ((View) iv_code.getParent()).setVisibility(View.GONE);
        msg_num_tv.setVisibility(View.GONE);
        // Favourites counts use "-" rather than 0, which sets them apart from the wallet numbers
        // below.
        tv_count_care_product.setText("-");
        tv_count_care_history.setText("-");
        tv_count_care_person.setText("-");
        tv_count_care_order.setText("-");

        tv_count_wait_pay.setVisibility(View.GONE);
        tv_count_wait_receive.setVisibility(View.GONE);
        tv_count_wait_comment.setVisibility(View.GONE);
        tv_count_sale_after.setVisibility(View.GONE);

        // Wallet numbers are reset to "0" because loadData, which would overwrite them, is not
        // called while logged out.
        tv_count_bean.setText("0");
        tv_count_integral.setText("0");
        tv_count_coupons.setText("0");
        tv_count_reward.setText("0");
        //储值卡
        tv_storedValueCard.setText("0");
    }
}
