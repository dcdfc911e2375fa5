/*
 * Runs a membership home screen: a swipeable carousel of membership cards drives an equity grid, a
 * price label and four indicator dots, alongside free coupons, member-only offers and member
 * products. The member level is kept in vipRecord; each time the screen resumes, is unhidden or
 * becomes user-visible, initInfo fetches the level again and only then calls loadCardInfo, so the
 * card it picks follows the newest level. Scrolling the carousel calls setDot and powerList, which
 * rewrite the same cardList and powerLists that the adapters draw from. Tapping a coupon checks
 * the level before claiming it, and other clicks open other screens or call the host activity
 * through CallbackAFragment.
 */
package com.fenvitec.dwxc.unionmembers.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.help.HorizontalPageLayoutManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.help.PagingScrollHelper;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.CouponAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.CanUseActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarBlack;
import com.fenvitec.dwxc.commonlibrary.widget.bannerrecyclerview.BannerLayoutManager;
import com.fenvitec.dwxc.commonlibrary.widget.bannerrecyclerview.BannerPageSnapHelper;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.fenvitec.dwxc.unionmembers.adapter.FreeTicketAdapter;
import com.fenvitec.dwxc.unionmembers.adapter.PowerAdapter;
import com.fenvitec.dwxc.unionmembers.adapter.RvCardAdapter;
import com.fenvitec.dwxc.unionmembers.adapter.VipOnlyAdapter;
import com.fenvitec.dwxc.unionmembers.bean.CardListBean;
import com.fenvitec.dwxc.unionmembers.bean.EquityListBean;
import com.fenvitec.dwxc.unionmembers.bean.VipProductsBean;
import com.fenvitec.dwxc.unionmembers.ui.BugVipActivity;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.gyf.immersionbar.ImmersionBar;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the click listener, the fragment is the FreeTicketAdapter.ReceiveCoupon callback, so
 * receiveCoupon below is driven from the coupon adapter side.
 */
public class HomeVipFragment extends
        BaseMVVMFragment<UnionVM> implements View.OnClickListener, FreeTicketAdapter.ReceiveCoupon {
    /**
     * The same list instance backs freeTicketAdapter, so freeTicket refills it in place instead of
     * replacing it, and the adapter is then notified.
     */
    private List<CouponBean> ticketList = new ArrayList<>();
    private List<VipProductsBean> vipProductsList = new ArrayList<>();
    private TitleBarBlack tb;
    private ImageView iv_big, iv_down_huiyuan, iv_up_huiyuan,
            iv_sel_1, iv_sel_2, iv_sel_3, iv_sel_4;
    private RecyclerView rl_free_ticket, rv_vip_only, rv_vip, rv_power, rv_card;
    private CouponAdapter freeTicketAdapter;
    private VipOnlyAdapter vipOnlyAdapter;
    private PowerAdapter powerAdapter;
    /**
     * Filled by loadCardInfo and read by the carousel scroll listener; its order is the order the
     * carousel shows and the index that setDot highlights.
     */
    private List<CardListBean> cardList = new ArrayList<>();
    private LinearLayout ima_linlayout, ll_power, ll_free_coupon;
    private TextView tv_vip_price, tv_hy_power, tv_vip_rule, tv_more_ticket, tv_more_only_vip, tv_more_vip_products;
    private RvCardAdapter adapter;
    private BannerLayoutManager layoutManager2;
    private LinearLayoutManager linearLayoutManager;
    private boolean isZero = false;
    /**
     * Set from the host context in onAttach and cleared in onDetach, so it is only usable while
     * the fragment is attached.
     */
    private CallbackAFragment mCallbackAFragment;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible acts; hiding the fragment does nothing here.
        if (!hidden) {
            ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor
                    (R.color.color_333333).navigationBarEnable(true).flymeOSStatusBarFontColor(R.color.white).init();
            initInfo();

        }
    }

    @Override
    protected int getLayoutId() {
        return com.fenvitec.dwxc.unionmembers.R.layout.fragment_home_vip;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Card info is reloaded on every resume. tb is only assigned in initView, hence the null
        // check before refreshing its messages.
        initInfo();
        if (tb != null)
            tb.updateMsg();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initInfo();
        }
    }

    /**
     * Member level as an int, with 0 treated as non-member. Non-zero values act as a 1-based card
     * number: level 2 selects cardList index 1.
     */
    private int vipRecord;

    @Override
    protected void initView(View view) {
        // This only stores the level. initInfo fetches it again and loads the card data only after
        // that level has arrived.
        mViewModel.getMemberLevel().observe(this, response -> {
            if (response.code == 200) {

                // The level arrives as an object whose text is parsed as a double and truncated,
                // so "3.0" gives 3 and "2.7" gives 2.
                vipRecord = (int) Double.parseDouble(response.data.toString());
            }
        });
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_333333)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();
        tb = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.tb);
        tb.setOnTitleBarListener(this);
        iv_big = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.iv_big);
        iv_big.setOnClickListener(this);
        rl_free_ticket = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.rl_free_ticket);
        rv_vip_only = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.rv_vip_only);
        rv_vip = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.rv_vip);
        rv_card = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.rv_card);
        ima_linlayout = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.ima_linlayout);
        ll_free_coupon = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.ll_free_coupon);
        tv_hy_power = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.tv_hy_power);
        iv_sel_1 = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.iv_sel_1);
        iv_sel_2 = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.iv_sel_2);
        iv_sel_3 = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.iv_sel_3);
        iv_sel_4 = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.iv_sel_4);
        ll_power = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.ll_power);
        iv_up_huiyuan = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.iv_up_huiyuan);
        iv_up_huiyuan.setOnClickListener(this);
        iv_down_huiyuan = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.iv_down_huiyuan);
        iv_down_huiyuan.setOnClickListener(this);
        rv_power = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.rv_power);
        tv_vip_price = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.tv_vip_price);
        tv_vip_price.setOnClickListener(this);
        tv_vip_rule = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.tv_vip_rule);
        tv_vip_rule.setOnClickListener(this);

        tv_more_ticket = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.tv_more_ticket);
        tv_more_ticket.setOnClickListener(this);
        tv_more_only_vip = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.tv_more_only_vip);
        tv_more_only_vip.setOnClickListener(this);
        tv_more_vip_products = view.findViewById(com.fenvitec.dwxc.unionmembers.R.id.tv_more_vip_products);
        tv_more_vip_products.setOnClickListener(this);

        // The first dot starts highlighted and the other three plain, matching the default
        // carousel position 0.
        Drawable drawable1 = getResources().getDrawable(com.fenvitec.dwxc.unionmembers.R.drawable.bg_sel_vip);
        Drawable drawable2 = getResources().getDrawable(com.fenvitec.dwxc.unionmembers.R.drawable.bg_sel_no_vip);
        iv_sel_1.setBackground(drawable1);
        iv_sel_2.setBackground(drawable2);
        iv_sel_3.setBackground(drawable2);
        iv_sel_4.setBackground(drawable2);

        // The adapter holds ticketList itself, so later clear/addAll calls are seen after
        // notifyDataSetChanged.
        freeTicketAdapter = new CouponAdapter(ticketList, 1);
        rl_free_ticket.setAdapter(freeTicketAdapter);

        vipOnlyAdapter = new VipOnlyAdapter(getActivity(), vipProductsList);
        rv_vip_only.setAdapter(vipOnlyAdapter);
        rv_vip_only.addItemDecoration(new SpaceItemCentreDecoration(14
                , 2));
        // The paging helper is attached to rv_power before the layout manager is set, and
        // updateLayoutManger is called after setLayoutManager, then the grid starts at position 0.
        PagingScrollHelper scrollHelper = new PagingScrollHelper();
        HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(2, 5);
        scrollHelper.setUpRecycleView(rv_power);
        rv_power.setLayoutManager(layoutManager);
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        rv_power.setHorizontalScrollBarEnabled(true);
        // powerLists is the grid's data; loadCardInfo and powerList clear and refill it for the
        // selected card.
        powerAdapter = new PowerAdapter(powerLists, getActivity());
        rv_power.setAdapter(powerAdapter);

        adapter = new RvCardAdapter(getActivity());
        layoutManager2 = new BannerLayoutManager();
        linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        //设置卡片缩放比例
        adapter.setItemWidth(0.85f);
        adapter.setRatio(0.60f);
        rv_card.setAdapter(adapter);
        // The carousel uses the horizontal LinearLayoutManager; the scroll listener casts
        // getLayoutManager() to LinearLayoutManager, so swapping in another manager type would
        // break that cast.
        rv_card.setLayoutManager(linearLayoutManager);
        BannerPageSnapHelper snapHelper = new BannerPageSnapHelper();
        snapHelper.setInfinite(true);
        snapHelper.attachToRecyclerView(rv_card);

        // listener() must run after the adapters and rv_card are set up because it registers on
        // both; the three loaders then fetch their sections once per view creation.
        listener();
        freeTicket();
        onlyVipHave();
        vipProducts();
        new BuriedPoint().initBBuriedPoint(4, 1, "进入会员联盟首页");
    }


    private ArrayList<EquityListBean> powerLists = new ArrayList<>();

    private void listener() {
        // On each scroll state change the first and last visible positions are mapped to a dot
        // index (0-based) and a card level (1-based) for powerList.
        rv_card.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                Log.e("TAG", "firstVisibleItemPosition---" + firstVisibleItemPosition + "--lastVisibleItemPosition--" + lastVisibleItemPosition);
                // Positions 0 and 1 visible: the first card is taken as current, giving dot 0 and
                // card level 1.
                if (lastVisibleItemPosition == 1 && firstVisibleItemPosition == 0) {
                    setDot(0, cardList);
                    powerList(1, cardList);
                } else if (lastVisibleItemPosition == 3 && firstVisibleItemPosition == 2) {
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    setDot(3, cardList);
                    powerList(4, cardList);
                } else {
                    firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    setDot(lastVisibleItemPosition - 1, cardList);
                    powerList(lastVisibleItemPosition, cardList);
                }
            }
        });
        // Clicks on the coupon's right-hand area are routed to the child click listener below
        // instead of the item click.
        freeTicketAdapter.addChildClickViewIds(R.id.card_right_rl);
        freeTicketAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == com.fenvitec.dwxc.unionmembers.R.id.card_right_rl) {
                // isReceived 0 leads to a claim attempt; any other value opens CanUseActivity for
                // that coupon instead.
                if (ticketList.get(position).getIsReceived() == 0) {
                    // The level is fetched fresh at tap time instead of using vipRecord, so only a
                    // level above 0 reported by that call allows the claim.
                    mViewModel.getMemberLevel().observe(this, response -> {
                        if (response.code == 200) {

                            Double level = Double.valueOf(response.data.toString());
                            if (level > 0) {
                                mViewModel.receiveCoupon(ticketList.get(position).getId()).observe(this, result -> {
                                    if (result.code == 200) {
                                        ToastUtils.showToast("您已成功领取一张优惠券");
                                        // Reloads the coupon list after a successful claim so the
                                        // item's received state is shown from the server data.
                                        freeTicket();
                                    } else {
                                        // A failed claim shows the server's own message.
                                        ToastUtils.showToast(result.message);
                                    }
                                });
                            } else {
                                ToastUtils.showToast("您还不是会员,请先开通会员再领取优惠券!");
                            }


                        } else if (response.code == 401) {
                            LoginNewActivity.start(getActivity());
                        }

                    });

                } else {
                    CanUseActivity.start(getActivity(), ticketList.get(position));
                }
            }
        });
    }

    private void initInfo() {
        // loadCardInfo runs inside the callback even when the code is not 200, so the cards still
        // load, using the vipRecord from the last successful fetch.
        mViewModel.getMemberLevel().observe(this, response -> {
            if (response.code == 200) {

                vipRecord = (int) Double.parseDouble(response.data.toString());
            }
            loadCardInfo();
        });
    }

    /**
     * Picks the card to describe: level 0 uses card 0, a level past the list uses the last card,
     * otherwise index vipRecord - 1. With 4 cards, level 5 gives 5 - 1 = 4 >= 4, so the last card
     * (index 3) is used; level 2 uses index 1.
     */
    private void loadCardInfo() {
        mViewModel.cardInfo().observe(this, bean -> {
            if (bean != null) {
                // Both lists are cleared first because this runs on every resume or show, and
                // appending again would duplicate cards and equities.
                cardList.clear();
                powerLists.clear();
                cardList.addAll(bean.getCardList());
                if (vipRecord != 0) {
                    if (vipRecord - 1 >= cardList.size()) {
                        int temp = 0;
                        // Counts the equities whose enjoyFlag is 0; that count goes into the
                        // "privileges" label, while the grid gets every equity of the card.
                        for (int y = 0; y < cardList.get(cardList.size() - 1).getEquityList().size(); y++) {
                            if (cardList.get(cardList.size() - 1).getEquityList().get(y).getEnjoyFlag() == 0) {
                                temp++;
                            }
                        }
                        tv_hy_power.setText(cardList.get(cardList.size() - 1).getCardName() + "享有" + temp + "项特权");
                        tv_vip_price.setText("¥" + cardList.get(cardList.size() - 1).getMonthAmount() + "元/年  立即开通会员");
                        powerLists.addAll(cardList.get(cardList.size() - 1).getEquityList());
                        powerAdapter.notifyDataSetChanged();
                        // setView scrolls the carousel to the same card, and setDot highlights it,
                        // so the carousel, dots and grid agree after loading.
                        setView(cardList);
                        setDot(cardList.size() - 1, cardList);
                    } else {
                        int temp = 0;
                        for (int y = 0; y < cardList.get(vipRecord - 1).getEquityList().size(); y++) {
                            if (cardList.get(vipRecord - 1).getEquityList().get(y).getEnjoyFlag() == 0) {
                                temp++;
                            }
                        }
                        tv_hy_power.setText(cardList.get(vipRecord - 1).getCardName() + "享有" + temp + "项特权");
                        tv_vip_price.setText("¥" + cardList.get(vipRecord - 1).getMonthAmount() + "元/年  立即开通会员");
                        powerLists.addAll(cardList.get(vipRecord - 1).getEquityList());
                        powerAdapter.notifyDataSetChanged();
                        setView(cardList);
                        setDot(vipRecord - 1, cardList);
                    }

                } else {
                    // Non-member branch: the first card's count, price and equities are shown, and
                    // the dots return to the first position.
                    int temp = 0;
                    for (int y = 0; y < cardList.get(0).getEquityList().size(); y++) {
                        if (cardList.get(0).getEquityList().get(y).getEnjoyFlag() == 0) {
                            temp++;
                        }
                    }
                    tv_hy_power.setText(cardList.get(0).getCardName() + "享有" + temp + "项特权");
                    tv_vip_price.setText("¥" + cardList.get(0).getMonthAmount() + "元/年  立即开通会员");

                    powerLists.addAll(cardList.get(0).getEquityList());
                    powerAdapter.notifyDataSetChanged();

                    setView(cardList);
                    setDot(0, cardList);
                }


            }
        });
    }

    /**
     * Appends the results without clearing, and leaves the list alone when the answer is null or
     * empty; it is only called from initView.
     */
    private void vipProducts() {
         mViewModel.vipProducts(1).observe(this, vipProductsBeans -> {
            if (vipProductsBeans != null && vipProductsBeans.size() > 0) {
                vipProductsList.addAll(vipProductsBeans);
                vipOnlyAdapter.notifyDataSetChanged();
            }
        });
    }

    private void onlyVipHave() {
         mViewModel.onlyVipHave().observe(this, item -> {
            if (item != null) {
                // Loads the offer image into iv_big, which opens the member-only offers screen
                // when tapped.
                GlideUtil.setGrid(getActivity(), item.getImg(), iv_big);
            }
        });
    }


    /**
     * A null or empty answer hides the whole free-coupon section; otherwise the list contents are
     * replaced and the section shown.
     */
    private void freeTicket() {
         mViewModel.getFreeList().observe(this, couponBeans -> {
            if (couponBeans != null && couponBeans.size() > 0) {
                ll_free_coupon.setVisibility(View.VISIBLE);
                ticketList.clear();
                ticketList.addAll(couponBeans);
                freeTicketAdapter.notifyDataSetChanged();
            } else {
                ll_free_coupon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * position is a card level compared with getCardLevel, not a list index. The grid list is
     * cleared once, then the equities of every card with that level are added; if none match, the
     * grid is empty and the labels keep their old text.
     */
    private void powerList(int position, List<CardListBean> cardLists) {

        powerLists.clear();
        for (int d = 0; d < cardLists.size(); d++) {
            if (cardLists.get(d).getCardLevel() == position) {
                int temp = 0;
                for (int y = 0; y < cardLists.get(d).getEquityList().size(); y++) {
                    if (cardLists.get(d).getEquityList().get(y).getEnjoyFlag() == 0) {
                        temp++;
                    }
                }
                tv_hy_power.setText(cardLists.get(d).getCardName() + "享有" + temp + "项权益");
                tv_vip_price.setText("¥" + cardLists.get(d).getMonthAmount() + "元/年  立即开通会员");

                powerLists.addAll(cardLists.get(d).getEquityList());
                powerAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onLeftViewClick(TextView v) {
        super.onLeftViewClick(v);
        // The title bar's left button closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Hands the cards to the carousel and scrolls to the member's card (vipRecord - 1), or to the
     * last card when the level exceeds the card count. A non-member is scrolled to the first card.
     */
    private void setView(List<CardListBean> cardList) {
        adapter.setData(cardList);
        if (vipRecord != 0) {
            rv_card.scrollToPosition(Math.min(vipRecord - 1, cardList.size() - 1));
        } else {
            rv_card.scrollToPosition(0);
        }
    }

    /**
     * Only positions 0 to 3 change the dots, one highlighted and three plain; any other position
     * leaves them as they were. The drawables are loaded again on each call.
     */
    public void setDot(int position, List<CardListBean> cardList) {
        Drawable drawable1 = getResources().getDrawable(com.fenvitec.dwxc.unionmembers.R.drawable.bg_sel_vip);
        Drawable drawable2 = getResources().getDrawable(com.fenvitec.dwxc.unionmembers.R.drawable.bg_sel_no_vip);

        if (position == 0) {
            iv_sel_1.setBackground(drawable1);
            iv_sel_2.setBackground(drawable2);
            iv_sel_3.setBackground(drawable2);
            iv_sel_4.setBackground(drawable2);

        } else if (position == 1) {
            iv_sel_1.setBackground(drawable2);
            iv_sel_2.setBackground(drawable1);
            iv_sel_3.setBackground(drawable2);
            iv_sel_4.setBackground(drawable2);

        } else if (position == 2) {
            iv_sel_1.setBackground(drawable2);
            iv_sel_2.setBackground(drawable2);
            iv_sel_3.setBackground(drawable1);
            iv_sel_4.setBackground(drawable2);

        } else if (position == 3) {

            iv_sel_1.setBackground(drawable2);
            iv_sel_2.setBackground(drawable2);
            iv_sel_3.setBackground(drawable2);
            iv_sel_4.setBackground(drawable1);
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.fenvitec.dwxc.unionmembers.R.id.iv_up_huiyuan) {//向上，收起

            iv_up_huiyuan.setVisibility(View.GONE);
            iv_down_huiyuan.setVisibility(View.VISIBLE);
            ll_power.setVisibility(View.GONE);
        } else if (id == com.fenvitec.dwxc.unionmembers.R.id.iv_down_huiyuan) {//向下，展开
            iv_up_huiyuan.setVisibility(View.VISIBLE);
            iv_down_huiyuan.setVisibility(View.GONE);
            ll_power.setVisibility(View.VISIBLE);
        } else if (id == com.fenvitec.dwxc.unionmembers.R.id.tv_vip_price) {//立即开通超级会员
            // The price label doubles as the button to open the membership purchase screen.
            BugVipActivity.start(getActivity());

        } else if (id == com.fenvitec.dwxc.unionmembers.R.id.tv_vip_rule) {//查看会员特权规则
            new BuriedPoint().initBBuriedPoint(4, 1, "查看会员特权规则");
            H5Activity.startActivity(getActivity(), Constants.VIP_RULE_URL, "会员规则");

        } else if (id == com.fenvitec.dwxc.unionmembers.R.id.tv_more_ticket) {//更多免费优惠券
            ReceiveCouponActivity.start(getActivity(), 1);
        } else if (id == com.fenvitec.dwxc.unionmembers.R.id.tv_more_only_vip) {//更多仅会员可享买+送
            // The router request targets the same path and "type" extra as the iv_big click below,
            // so both open the same member-only offer screen.
            new DefaultUriRequest(getContext(), "/over_discount")
                    .putExtra("type", "vipOnlyEnjoyFragment")
                    .start();

        } else if (id == com.fenvitec.dwxc.unionmembers.R.id.tv_more_vip_products) {//更多会员颜值商品
            // Switching to the member products page is left to the host activity through the
            // callback set in onAttach.
            mCallbackAFragment.skipToBFragment();
        } else if (id == com.fenvitec.dwxc.unionmembers.R.id.iv_big) {  //点击进入买+送
            new DefaultUriRequest(getContext(), "/over_discount")
                    .putExtra("type", "vipOnlyEnjoyFragment")
                    .start();
        }

    }
    /**
     * The host activity must implement this interface: onAttach casts the context to it, and a
     * context that doesn't implement it makes that cast throw ClassCastException.
     */
    public interface CallbackAFragment {
        void skipToBFragment();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallbackAFragment = (CallbackAFragment) context;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mCallbackAFragment = null;
    }

    @Override
    public void receiveCoupon(int itemId, int position) {
        mViewModel.receiveCoupon(itemId).observe(this, response -> {
            if (response.code == 200) {
                freeTicket();
                ToastUtils.showToast("领取成功");  //优惠券 领取
            }
        });
    }


}
