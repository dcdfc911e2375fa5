/*
 * Shows one offline shop's storefront: a category column on the left drives a paged product list
 * on the right, with a slide carousel at the top and a cart bar with a pop-up cart panel at the
 * bottom. onBindView reads the shop id from the intent and starts the banner, category, first
 * product page and cart loads; every later request reuses the offlineShopId, categoryId and
 * pageNum fields. Product loads append to xianXiaRightBeans, so anything that starts over
 * (refresh, category tap) clears that list and resets pageNum first. Every cart change (sku popup,
 * quantity stepper, clear button, scanned code) ends in initShopCarData, which refills the cart
 * list and restyles the cart bar. The header switches between a green and a white style while
 * scrolling, but only after a banner has loaded.
 */
package com.fenvitec.dwxc.xianxiadian.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.XianXiaCarBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.myutils.myapplication.DimensionConvert;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.XianXiaLeftBean;
import com.fenvitec.dwxc.productmall.bean.XianXiaRightBean;
import com.fenvitec.dwxc.productmall.bean.XianXiaSkuBean;
import com.fenvitec.dwxc.productmall.fragment.news.NewLocalImageHolderView;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.ui.activity.CourseDetailsActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.MoveAboutDetailsActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the banner call, which goes straight through RequestClient, all reads and writes go
 * through mViewModel from the base class and are observed against this activity's lifecycle.
 */
public class XianXiaDianActivity extends BaseMVVMActivity<ProductMallVM> {

    private ImageView iv_bg;
    /**
     * Set to true only in initNewBanner, once a non-empty slide list arrives. While it is false,
     * the scroll listener leaves the header in the white style.
     */
    private boolean isBanner = false;
    private ConvenientBanner banner_type1;
    private SmartRefreshLayout srl;
    private XianXiaLeftAdapter xianXiaLeftAdapter;
    private ArrayList<XianXiaLeftBean> xianXiaLeftBeans;
    /**
     * A 1-based page number for productFlow. onLoadMore raises it before the request, and
     * initRightData lowers it again if that request returns null.
     */
    private int pageNum = 1;
    private XianXiaRightAdapter xianXiaRightAdapter;
    private ArrayList<XianXiaRightBean.ProductFlowListBean> xianXiaRightBeans;
    private ImageView iv_sao;
    private BottomPopupView bottomPopupView; //属性添加
    /**
     * Maps attribute name to the selected value for the sku popup. put replaces the value for a
     * name that is already there, and insertion order keeps attributes in the order they were
     * first added.
     */
    private LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
    /**
     * Comes from the "offLineShopId" intent extra and is 0 when that extra is absent. Most
     * requests send it as a string through offlineShopId + "".
     */
    private int offlineShopId;
    /**
     * Stays 0 for the first product load. A tap in the left list replaces it with that category's
     * id.
     */
    private int categoryId = 0;
    private ImageView iv_gouwuche;
    private TextView msg_num_tv, tv_center, tv_price, tv_jiesuan;
    /**
     * The cart adapter holds this same list instance, so initShopCarData clears and refills it in
     * place rather than replacing it.
     */
    private ArrayList<XianXiaCarBean.ShopCartListBean> xianXiaCarBeans;
    private XianXiaCarAdapter xianXiaCarAdapter;
    private RelativeLayout rl_car;
    private String qrResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xianxiadian;
    }

    /**
     * Looks up the views and wires the listeners. The list fields and adapters created here are
     * the ones that the load callbacks in onBindView later fill.
     */
    @Override
    protected void initView() {
        findViewById(R.id.tv_lefty).setOnClickListener(v -> finish());
        iv_bg = findViewById(R.id.iv_bg);
        iv_sao = findViewById(R.id.iv_sao);
        iv_sao.setOnClickListener(v -> {
            //扫一扫
            QrCodeJump.SweepCode(this);
        });
        tv_center = findViewById(R.id.tv_center);
        // WuBanner styles iv_bg and iv_sao, so it must run after both are looked up. The header
        // starts white until a banner response arrives.
        WuBanner();
        initSrl();
        initNsv();
        initSearchn();
        initBanner();
        initRvOne();
        initRvTwo();
        initShopCartPop();
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // getIntExtra returns the default 0 when the extra is missing, so the requests then go out
        // with shop id "0".
        offlineShopId = getIntent().getIntExtra("offLineShopId", 0);
        Logger.d("offlineShopId = %s", offlineShopId);
        initDataBanner();
        initLeftData();
        // Mode 0 means no refresh or load-more indicator is waiting to be finished.
        initRightData(0);
        initShopCarData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart each time the screen comes back to the front, so cart changes made
        // while another screen was showing are picked up.
        initShopCarData();
    }

    private void initSrl() {
        srl = findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number moves forward before the request. initRightData(2) rolls it back
                // if the response is null, so the next pull asks for the same page again.
                pageNum++;
                initRightData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Results are appended, so the list must be emptied and the page reset here.
                // Otherwise the reloaded first page would land after the old rows.
                pageNum = 1;
                xianXiaRightBeans.clear();
                xianXiaRightAdapter.notifyDataSetChanged();
                initRightData(1);
            }
        });
    }

    private void initNsv() {
        NestedScrollView nsv = findViewById(R.id.nsv);
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() { //NestedScrollView 滚动监听事件
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //有banner时，滚过banner底部切换为白色样式
                if (isBanner == true) {
                    // getBottom is the banner's lower edge inside the scroll content. For example,
                    // with a bottom of 600 px, scrollY 599 keeps the green style and 600 switches
                    // to white. One of the two styles is reapplied on every scroll event.
                    if (scrollY >= banner_type1.getBottom()) {
                        WuBanner();//白色样式
                    } else {
                        YouBanner();//绿色样式
                    }
                }
            }
        });
    }

    //有banner的样式--绿色样式
    private void YouBanner() {
//      顶部滚动条；顶部动态配色 状态栏字为黑色暗色图标ImmersionStatusBar

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)//状态栏颜色 写 ffffff
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .barColor("#FF83AF81")
                .init();

        // Two-stop gradient running top to bottom, from an opaque green to the same kind of green
        // at alpha 00 (fully transparent), so the colored header fades into the content below it.
        int[] colors = new int[2];
        colors[0] = Color.parseColor("#FF83AF81");
        colors[1] = Color.parseColor("#008AB587");
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;//设置方向
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        iv_bg.setBackground(gradientDrawable);
        // Swaps the scan button to the icon variant used over the green header. WuBanner switches
        // it back.
        iv_sao.setBackgroundResource(R.mipmap.icon_xianxiadian_saoyisao);
    }

    //没有banner的样式--白色样式
    private void WuBanner() {
//      顶部滚动条；顶部动态配色 状态栏字为黑色暗色图标ImmersionStatusBar
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)//状态栏颜色 写 ffffff
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .barColor("#FFFFFF")
                .init();
        // A plain white background replaces any gradient that YouBanner set.
        iv_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        iv_sao.setBackgroundResource(R.mipmap.icon_xianxiadian_saoyisao_hei);
    }


    private void initSearchn() {
        //搜索区
        EditText et_searchn = findViewById(R.id.et_searchn);
        et_searchn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search field works only as a button here: tapping it opens the
                // "/xianxiasearch" route with the shop id passed as a string.
                new DefaultUriRequest(XianXiaDianActivity.this, "/xianxiasearch")
                        .putExtra("offlineShopId", offlineShopId + "")
                        .start();
            }
        });
    }

    private void initBanner() { //banner空间
        banner_type1 = findViewById(R.id.banner_type1);
    }

    /**
     * Any outcome other than a 200 code with a non-empty list hides the banner and keeps the white
     * style. That covers a non-200 code, an empty or null list, and a request error. isBanner then
     * stays false, so scrolling never turns the header green.
     */
    private void initDataBanner() {
        RequestClient.getInstance(this)
                .bannerOfflineShopId(offlineShopId + "")
                .subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<ScrollBean>> httpResult) {
                        if (httpResult.getCode() == 200) {
                            if (!ListUtils.isEmpty(httpResult.getData())) {
                                initNewBanner(httpResult.getData());
                            } else {
                                banner_type1.setVisibility(View.GONE);
                                WuBanner();//白色样式
                            }
                        } else {
                            banner_type1.setVisibility(View.GONE);
                            WuBanner();//白色样式
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        banner_type1.setVisibility(View.GONE);
                        WuBanner();//白色样式
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sets isBanner before applying the green style, then shows a looping carousel that pages on
     * its own. The size check guards direct calls, because initDataBanner already filters out
     * empty lists.
     */
    private void initNewBanner(List<ScrollBean> data) {
        if (data.size() == 0) {
            banner_type1.setVisibility(View.GONE);
            return;
        }
        isBanner = true;
        YouBanner();
        banner_type1.setVisibility(View.VISIBLE);
        ConvenientBanner androidBanner = banner_type1.setPages(new CBViewHolderCreator() {
            @Override
            public NewLocalImageHolderView createHolder(View itemView) {
                return new NewLocalImageHolderView(itemView, XianXiaDianActivity.this);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, data).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped slide's type and id decide where scrollBannerListener navigates.
                scrollBannerListener(data, data.get(position).getResourcesType(), data.get(position).getResourcesId(), position);
            }
        }).setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
            }
        }).setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_orange_shop})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true);
        // Starts automatic paging. setCanLoop(true) lets it wrap from the last slide back to the
        // first.
        androidBanner.startTurning();
    }

    /**
     * Records the tap with the analytics SDK and then routes on resourcesType. Branches that build
     * an Intent start it at the end; the others launch a route or page themselves. An unlisted
     * type does nothing. Branches that call Integer.valueOf on resourcesId need that id to be
     * numeric, or the call throws NumberFormatException.
     */
    private void scrollBannerListener(List<ScrollBean> data, String resourcesType, String resourcesId, int postion) {
        // Only the put calls can throw JSONException. Catching it here keeps a tracking failure
        // from blocking the navigation below.
        try {
            JSONObject json = new JSONObject();
            json.put("图片名称", data.get(postion).getName());
            json.put("图片id", data.get(postion).getId());
            json.put("商品名称", data.get(postion).getResourcesName());
            json.put("商品编号", data.get(postion).getResourcesId());
            ZhugeSDK.getInstance().track(this, "优品商城-点击banner", json);//数据采集
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Stays null for branches that navigate on their own, so the final startActivity is
        // skipped for them.
        Intent intent = null;
        switch (resourcesType) {
            case "1": //精品课程
                // A null token means no one is logged in. The user is sent to login and the method
                // returns without opening the content.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(this);
                    return;
                }
                // The content URL gets type=1 and the user id appended, with user_id left empty
                // when there is no stored id.
                HomeH5Activity.startActivity(this, data.get(postion).getContentUrl() + "?type=1&user_id=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()));
                break;
            case "2": //线下商店
                intent = new Intent(this, DoorShopDetailsActivity.class);//门店详情
                intent.putExtra("storeId", Integer.valueOf(data.get(postion).getResourcesId()));
                break;
            case "3": //专题合集
                intent = new Intent(this, OtherTabActivity.class);//专题合集详情
                intent.putExtra("ID", Integer.valueOf(data.get(postion).getResourcesId()));
                intent.putExtra("title", data.get(postion).getResourcesName());
                break;
            case "4": //推荐课程
                intent = new Intent(this, CourseDetailsActivity.class);//推荐课程详情
                intent.putExtra("ID", Integer.valueOf(data.get(postion).getResourcesId()));
                break;
            case "5": //活动中心
                intent = new Intent(this, MoveAboutDetailsActivity.class);
                intent.putExtra("wholeId", Integer.valueOf(data.get(postion).getResourcesId()));
                break;
            case "6":
                // A nested switch on resourcesId picks a fixed destination. Ids "3" and "4" open
                // the same "/union_members" route and differ only in union_members_str (2 versus
                // 1). Unlisted ids do nothing.
                switch (resourcesId) {
                    case "1":
                        intent = new Intent(this, NewSendMenuActivity.class);
                        break;
                    case "2": //union_members
                        Router.startUri(this, "/union_members");//联盟成员
                        break;
                    case "3":
                        new DefaultUriRequest(this, "/union_members")
                                .putExtra("union_members_str", 2)
                                .start();
                        break;
                    case "4":
                        new DefaultUriRequest(this, "/union_members")
                                .putExtra("union_members_str", 1)
                                .start();
                        break;
                    case "5": //玩转积分
                        // This and case "7" below check login the same way as case "1" before
                        // opening a personal page.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(this);
                            return;
                        }
                        new DefaultUriRequest(this, "/my_point")
                                .start();//我的积分
                        break;
                    case "6": //领取优惠券
                        intent = new Intent(this, ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7": //会员卷列表
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(this);
                            return;
                        }
                        new DefaultUriRequest(this, "/my_ticket")
                                .start();
                        break;
                    case "8": //优品推荐
                        Router.startUri(this, "/menu_Like");
                        break;
                    case "9": //超值秒杀
                        new DefaultUriRequest(this, "/over_discount")
                                .putExtra("type", "SeckillingFragment")
                                .start();
                        break;
                    case "10"://vip专享
                        new DefaultUriRequest(this, "/over_discount")
                                .putExtra("type", "vipOnlyEnjoyFragment")
                                .start();
                        break;
                    case "11"://超值拼团
                        new DefaultUriRequest(this, "/over_discount")
                                .putExtra("type", "GroupFragment")
                                .start();
                        break;
                    case "12"://生鲜超值秒杀
                        new DefaultUriRequest(this, "/over_discount")
                                .putExtra("type", "ShiCaiSeckillingFragment")
                                .start();
                        break;
                    case "13": //储值卡
                        new DefaultUriRequest(this, "/storedvaluecard")
                                .start();
                        break;
                }
                break;
            case "7": //商品详情
                new DefaultUriRequest(this, "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(data.get(postion).getResourcesId()))
                        .putExtra("newStoreId", data.get(postion).getStoreId())
                        .start();
                break;
            case "8": //菜谱详情
                new DefaultUriRequest(this, "/menu_newdetail")
                        .putExtra("menu_id", Integer.valueOf(data.get(postion).getResourcesId()))
                        .start();
                break;
            case "9": //商品文章
                // Left empty when no one is logged in. Otherwise it is the token head, a space,
                // then the token; for example head "X" and token "abc" give "X abc". This string
                // is formatted into the article URL. The share URL is built from the id only,
                // without the token.
                String token = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    token = CacheManager.getToken().getTokenHead() + " " + token;
                }
                String goodsUrl = String.format(Constants.PRODUCT_ARTICLE_URL, token, Integer.valueOf(data.get(postion).getResourcesId()));
                String share = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(data.get(postion).getResourcesId()));
                H5Activity.startActivity(this, goodsUrl, "产品文章", Integer.valueOf(data.get(postion).getResourcesId()), share);
                break;
            case "10": //导师详情
                intent = new Intent(this, LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(data.get(postion).getResourcesId()));
                break;
            case "11"://商品详情
                new DefaultUriRequest(this, "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(data.get(postion).getResourcesId()))
                        .putExtra("newStoreId", data.get(postion).getStoreId())
                        .start();
                break;
        }
        // Only the branches that filled an Intent reach startActivity here.
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * A tap clears the flag on every category and sets it on the tapped one, so exactly one row is
     * highlighted. It then resets paging, stores the category id, empties the product list and
     * loads page 1 in mode 0.
     */
    private void initRvOne() {
        RecyclerView rv_one = findViewById(R.id.rv_one);
        xianXiaLeftBeans = new ArrayList<>();
        xianXiaLeftAdapter = new XianXiaLeftAdapter(xianXiaLeftBeans);
        xianXiaLeftAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < xianXiaLeftBeans.size(); i++) {
                    xianXiaLeftBeans.get(i).setSelect(false);
                }
                xianXiaLeftBeans.get(position).setSelect(true);
                xianXiaLeftAdapter.notifyDataSetChanged();
                pageNum = 1;
                categoryId = xianXiaLeftBeans.get(position).getId();
                xianXiaRightBeans.clear();
                xianXiaRightAdapter.notifyDataSetChanged();
                initRightData(0);
            }
        });
        rv_one.setAdapter(xianXiaLeftAdapter);
    }

    /**
     * Only iv_guige is registered as a clickable child, so the child listener fires just for that
     * icon and opens the sku popup. A tap anywhere else on the row opens the product detail route
     * with the product id, sku code and shop id.
     */
    private void initRvTwo() {
        RecyclerView rv_two = findViewById(R.id.rv_two);
        xianXiaRightBeans = new ArrayList<>();
        xianXiaRightAdapter = new XianXiaRightAdapter(xianXiaRightBeans);
        rv_two.setAdapter(xianXiaRightAdapter);
        xianXiaRightAdapter.addChildClickViewIds(R.id.iv_guige);
        xianXiaRightAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_guige) {
                    getSku(xianXiaRightBeans.get(position).getId());
                }
            }

            private void getSku(int productId) {
                // Each tap observes a new request. The popup opens from the callback, or a toast
                // appears if the bean is null.
                mViewModel.shopProductSkuDetail(productId, offlineShopId + "")
                        .observe(XianXiaDianActivity.this, bean -> showSku(bean));
            }
        });
        xianXiaRightAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                new DefaultUriRequest(view.getContext(), "/xianxiadiandetails")
                        .putExtra("productId", xianXiaRightBeans.get(position).getId())
                        .putExtra("productSkuCode", xianXiaRightBeans.get(position).getSkuCode())
                        .putExtra("offlineShopId", offlineShopId + "")
                        .start();
            }
        });
    }

    /**
     * When the list is non-empty, a locally built entry marked selected is inserted in front of
     * it, so the first row is highlighted while categoryId is still 0. A null or empty list leaves
     * the column blank.
     */
    private void initLeftData() {
        mViewModel.categoryOfflineShopId(offlineShopId + "")
                .observe(this, list -> {
                    if (!ListUtils.isEmpty(list)) {
                        xianXiaLeftBeans.add(new XianXiaLeftBean("推荐", true));
                        xianXiaLeftBeans.addAll(list);
                        xianXiaLeftAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * i selects the caller: 0 is a plain load, 1 a pull-to-refresh, and 2 a load-more; pages hold
     * 10 items. A non-null bean sets the title to the shop name and appends its products. For a
     * load-more, only a null bean rolls back the page: for example pageNum goes 3 to 4 on a pull
     * and back to 3 on null. A non-null bean with an empty list keeps 4. Both indicators are
     * always finished with true.
     */
    private void initRightData(int i) {
        mViewModel.productFlow(10, pageNum, offlineShopId + "", categoryId)
                .observe(this, bean -> {
                    if (bean != null) {
                        tv_center.setText(bean.getOfflineShopName());
                        if (!ListUtils.isEmpty(bean.getProductFlowList())) {
                            xianXiaRightBeans.addAll(bean.getProductFlowList());
                            xianXiaRightAdapter.notifyDataSetChanged();
                        }
                    }
                    if (i == 1) {
                        srl.finishRefresh(true);
                    } else if (i == 2) {
                        if (bean == null) {
                            pageNum--;
                        }
                        srl.finishLoadMore(true);
                    }
                });
    }

    /**
     * Wires two included layouts, the cart bar and the cart panel. The bar toggles the panel, a
     * tap on the panel's own area hides it, the clear button empties the shop's cart, and checkout
     * hands the current cart list to WriteOrderActivity. Every cart write reloads through
     * initShopCarData.
     */
    private void initShopCartPop() {
        View include_xianxiadian_gouwuche = findViewById(R.id.include_xianxiadian_gouwuche);
        iv_gouwuche = include_xianxiadian_gouwuche.findViewById(R.id.iv_gouwuche);
        msg_num_tv = include_xianxiadian_gouwuche.findViewById(R.id.msg_num_tv);
        tv_price = include_xianxiadian_gouwuche.findViewById(R.id.tv_price);
        tv_jiesuan = include_xianxiadian_gouwuche.findViewById(R.id.tv_jiesuan);
        View include_xianxiadian_pop = findViewById(R.id.include_xianxiadian_pop);
        TextView tv_clear = include_xianxiadian_pop.findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.cartShopClear(offlineShopId + "")
                        .observe(XianXiaDianActivity.this, b -> {
                            initShopCarData();
                        });
            }
        });
        RelativeLayout rl_gouwuche = include_xianxiadian_gouwuche.findViewById(R.id.rl_gouwuche);
        rl_gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (include_xianxiadian_pop.getVisibility() == View.VISIBLE) {
                    include_xianxiadian_pop.setVisibility(View.GONE);
                } else {
                    include_xianxiadian_pop.setVisibility(View.VISIBLE);
                }
            }
        });
        TextView tv_jiesuan = include_xianxiadian_gouwuche.findViewById(R.id.tv_jiesuan);
        tv_jiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout is refused while the last loaded cart is empty.
                if (xianXiaCarBeans.size() == 0) {
                    ToastUtils.showToast("请选择商品");
                    return;
                }

                WriteOrderActivity.start(XianXiaDianActivity.this, 16, xianXiaCarBeans, offlineShopId + "");
            }
        });
        include_xianxiadian_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                include_xianxiadian_pop.setVisibility(View.GONE);
            }
        });
        rl_car = include_xianxiadian_pop.findViewById(R.id.rl_car);
        RecyclerView rv_shop_car = include_xianxiadian_pop.findViewById(R.id.rv_shop_car);
        // Created empty here. initShopCarData fills it after each cart request.
        xianXiaCarBeans = new ArrayList<>();
        xianXiaCarAdapter = new XianXiaCarAdapter(xianXiaCarBeans);
        // The adapter reports a new quantity for a cart item. After the update request answers,
        // the whole cart is reloaded instead of being patched locally.
        xianXiaCarAdapter.setICountListener(new XianXiaCarAdapter.CountListener() {
            @Override
            public void setCount(int xianXiaCarItemId, int quantity) {
                mViewModel.updateQuantity(xianXiaCarItemId, quantity)
                        .observe(XianXiaDianActivity.this, b -> {
                            initShopCarData();
                        });
            }
        });
        rv_shop_car.setAdapter(xianXiaCarAdapter);
    }

    /**
     * A null bean returns early and leaves the previously shown cart as it was. Otherwise the list
     * is replaced with the response's cart. The panel's height is set to wrap its content for 1 to
     * 4 items and fixed at 500 dp (converted to px) for 0 or 5 and more; for example 3 items wrap
     * and 6 items get 500 dp. The badge shows the response's productCount, not the list size.
     */
    private void initShopCarData() {
        mViewModel.cartShopList(offlineShopId + "")
                .observe(this, bean -> {
                    if (bean == null) {
                        return;
                    }
                    xianXiaCarBeans.clear();
                    xianXiaCarBeans.addAll(bean.getShopCartList());
                    xianXiaCarAdapter.notifyDataSetChanged();
                    if (xianXiaCarBeans.size() <= 4 && xianXiaCarBeans.size() != 0) {
                        ViewGroup.LayoutParams layoutParams = rl_car.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        rl_car.setLayoutParams(layoutParams);
                    } else {
                        ViewGroup.LayoutParams layoutParams = rl_car.getLayoutParams();
                        layoutParams.height = DimensionConvert.dip2px(this, 500);
                        rl_car.setLayoutParams(layoutParams);
                    }
                    // A non-empty cart switches to the highlighted cart icon, shows the badge and
                    // uses the red checkout background; an empty one restores the grey look and
                    // hides the badge.
                    if (xianXiaCarBeans.size() > 0) {
                        iv_gouwuche.setBackgroundResource(R.mipmap.icon_xianxiadian_gouwuche_hong);
                        msg_num_tv.setVisibility(View.VISIBLE);
                        msg_num_tv.setText(bean.getProductCount() + "");
                        tv_jiesuan.setBackground(getResources().getDrawable(R.drawable.bg_red_radius));
                    } else {
                        iv_gouwuche.setBackgroundResource(R.mipmap.icon_xianxiadian_gouwuche);
                        msg_num_tv.setVisibility(View.GONE);
                        tv_jiesuan.setBackground(getResources().getDrawable(R.drawable.bg_ffc4c4c4_radius));
                    }
                    tv_price.setText(TextUtil.setText￥("¥" + bean.getTotalAmount(), 13, 15));
                });
    }

    //属性添加
    private void showSku(XianXiaSkuBean bean) {
        // No popup opens when the sku details failed to load. The user only gets a toast.
        if (bean == null) {
            ToastUtils.showToastOnline("获取规格失败");
            return;
        }
        // The popup is an anonymous subclass that captures bean. Its selection state lives in the
        // shared linkedHashMap and in its own pmsSkuStockListBean field.
        bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    // The sku whose attribute values all match the current selection. It is null
                    // until the first match, and the add and confirm handlers refuse to act while
                    // it is null.
                    private XianXiaSkuBean.PmsSkuStockListBean pmsSkuStockListBean;
                    private ImageView iv_goods_xpopu;
                    private TextView tv_goods_name_xpopu;
                    private TextView tv_count_n;
                    private TextView tv_goods_price_xpopu;
                    private TextView tv_goods_number_xpopu;
                    private TextView tv_pcs_n;

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout._xpopup_xianxia_guige;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        iv_goods_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_goods_xpopu);
                        tv_goods_name_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_goods_name_xpopu);
                        tv_count_n = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_count_n);
                        tv_goods_price_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_goods_price_xpopu);
                        tv_goods_number_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_goods_number_xpopu);
                        TextView vip_goods_price_huaheng = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.vip_goods_price_huaheng);
                        tv_pcs_n = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_pcs_n);
                        ImageView iv_reduce_item = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_reduce_item);
                        ImageView iv_add_item = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_add_item);
                        EditText tv_price_item = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_price_item);
                        ImageView iv_close_size_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_close_size_xpopu);
                        iv_close_size_xpopu.setOnClickListener(v -> {
                            dismiss();
                        });
                        LinearLayout ll_du_shop_item = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.detail_ll);

                        Button btn_add_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_add_xpopu);
                        Button btn_buy_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_buy_xpopu);
                        Button btn_ok_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok_xpopu);
                        TextView tv_goods_price_vip_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_goods_price_vip_xpopu);
                        ImageView vip_card_tvp_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.vip_card_tvp_xpopu);
                        RecyclerView rv_goods_parent_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rv_goods_parent_xpopu);
                        // 每个属性默认选中第一个值
                        for (int i = 0; i < bean.getPmsProductAttributeValueList().size(); i++) {
                            if (!ListUtils.isEmpty(bean.getPmsProductAttributeValueList().get(i).getSubList())) {
                                linkedHashMap.put(
                                        bean.getPmsProductAttributeValueList().get(i).getProductAttributeName()
                                        , bean.getPmsProductAttributeValueList().get(i).getSubList().get(0));
                            }
                        }
                        // Matching runs right away, so the popup opens already showing the default
                        // combination's picture, price and stock.
                        linkedMapBianli();
                        TwoArratMap();
                        XianXiaSkuAdapter adapter = new XianXiaSkuAdapter(bean.getPmsProductAttributeValueList());
                        rv_goods_parent_xpopu.setAdapter(adapter);
                        // A value tap replaces that attribute's selection and runs the sku
                        // matching again.
                        adapter.setIClickListener(new XianXiaSkuAdapter.ClickListener() {
                            @Override
                            public void flClick(int position, String key, String value, int checkPos) {
                                Logger.d("position = %s , name = %s, check = %s , checkPos = %s", position, key, value, checkPos);
                                linkedHashMap.put(key, value);
                                linkedMapBianli();
                                TwoArratMap();
                            }
                        });

                        // An empty field counts as 0. Without a matched sku, the toast says stock
                        // is short. Increasing stops once the amount equals the stock: with stock
                        // 5, "4" becomes "5" and a further tap only shows the range toast.
                        iv_add_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String trim = tv_price_item.getText().toString();
                                if (trim == null || "".equals(trim)) {
                                    trim = "0";
                                }
                                if (pmsSkuStockListBean == null) {
                                    ToastUtils.showToast("库存不足");
                                    return;
                                }
                                if (Integer.valueOf(trim) == pmsSkuStockListBean.getStock()) {
                                    ToastUtils.showToast("数量超出范围");
                                    return;
                                }
                                tv_price_item.setText((Integer.parseInt(trim) + 1) + "");
                            }
                        });
                        // An empty field is ignored silently. The amount cannot go below 1, so "1"
                        // or "0" only shows a toast; for example "3" becomes "2".
                        iv_reduce_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String trim = tv_price_item.getText().toString();
                                if (trim.equals("")) {
                                    return;
                                }
                                if (trim.equals("1") || trim.equals("0")) {
                                    ToastUtils.showToast("商品不能再减少了");
                                } else {
                                    tv_price_item.setText((Integer.parseInt(trim) - 1) + "");
                                }
                            }
                        });
                        // A typed amount above the matched sku's stock is clamped to the stock
                        // with the cursor at the end; for example, stock 8 and input 12 gives "8".
                        // That setText triggers this listener again, and the second pass sees 8
                        // within stock and only moves the cursor.
                        tv_price_item.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (!s.toString().equals("") && pmsSkuStockListBean != null) { //输入框不空的时候判断库存
                                    if (Integer.valueOf(s.toString()) > pmsSkuStockListBean.getStock()) {
                                        tv_price_item.setText(pmsSkuStockListBean.getStock() + "");
                                        tv_price_item.setSelection((String.valueOf(pmsSkuStockListBean.getStock())).length()); //调整光标到最后
                                    } else {
                                        tv_price_item.setSelection(s.length());
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                        // Rejects an empty or "0" amount, then requires a matched sku and an
                        // amount no greater than its stock. The sku code, the trimmed amount and
                        // the shop id are saved to the cart. The response value is not inspected:
                        // any callback counts as success, closes the popup and reloads the cart.
                        btn_ok_xpopu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tv_price_item.getText().toString().equals("") || tv_price_item.getText().toString().equals("0")) {
                                    ToastUtils.showToast("请选择购买数量");
                                    return;
                                }
                                if (pmsSkuStockListBean == null || Integer.valueOf((tv_price_item.getText().toString()).trim()) > pmsSkuStockListBean.getStock()) {
                                    ToastUtils.showToast("库存不足");
                                    return;
                                }
                                mViewModel.cartShopSave(pmsSkuStockListBean.getSkuCode(), tv_price_item.getText().toString().trim(), offlineShopId + "")
                                        .observe(XianXiaDianActivity.this, b -> {
                                            ToastUtils.showToast("添加成功");
                                            dismiss();
                                            initShopCarData();
                                        });
                            }
                        });
                    }

                    // For each sku, j counts the (key, value) pairs in its spDataList that equal a
                    // selected map entry. The sku is chosen when every pair matched; for example,
                    // pairs color=red and size=M against the map {color: red, size: M} give j = 2,
                    // the same as the list size. If several skus match, the last one wins. An sku
                    // with an empty spDataList matches at 0 = 0. When none match, the previous
                    // selection stays.
                    private void TwoArratMap() {
                        List<XianXiaSkuBean.PmsSkuStockListBean> pmsSkuStockList = bean.getPmsSkuStockList();
                        for (int i = 0; i < pmsSkuStockList.size(); i++) {  //遍历
                            List<XianXiaSkuBean.PmsSkuStockListBean.SpDataListBean> spDataList = pmsSkuStockList.get(i).getSpDataList();
                            int j = 0;
                            for (int k = 0; k < spDataList.size(); k++) {  //判断
                                Set<Map.Entry<String, String>> entries = linkedHashMap.entrySet();
                                for (Map.Entry<String, String> entry : entries) {
                                    if (entry.getKey().equals(spDataList.get(k).getKey()) &&
                                            entry.getValue().equals(spDataList.get(k).getValue())) {
                                        j++;
                                    }
                                }
                            }
                            if (j == spDataList.size()) {
                                skuSelect(pmsSkuStockList.get(i));
                            }
                        }
                    }

                    // Stores the match for the quantity handlers and refreshes picture, name,
                    // price and code. A stockFlag of 0 shows the remaining stock count; any other
                    // value hides both stock views.
                    private void skuSelect(XianXiaSkuBean.PmsSkuStockListBean pmsSkuStockListBean) { //匹配最终sku
                        this.pmsSkuStockListBean = pmsSkuStockListBean;
                        Logger.d("pmsSkuStockListBean = %s", pmsSkuStockListBean.toString());
                        GlideUtil.setGrid(getContext(), pmsSkuStockListBean.getPic(), iv_goods_xpopu);
                        tv_goods_name_xpopu.setText(bean.getName());

                        tv_goods_price_xpopu.setText("¥" + pmsSkuStockListBean.getPrice());
                        tv_goods_number_xpopu.setText("编号：" + pmsSkuStockListBean.getSkuCode());
                        Logger.d("stockFlag = %s , stock =%s", pmsSkuStockListBean.getStockFlag(), pmsSkuStockListBean.getStock());
                        if (pmsSkuStockListBean.getStockFlag() == 0) { //显示剩余库存
                            tv_pcs_n.setVisibility(View.VISIBLE);
                            tv_count_n.setVisibility(View.VISIBLE);
                            tv_pcs_n.setText("剩余" + pmsSkuStockListBean.getStock() + "件");
                        } else { //不显示库存
                            tv_pcs_n.setVisibility(View.GONE);
                            tv_count_n.setVisibility(View.GONE);
                        }

                    }

                    // Only logs each selected attribute and value, and changes no state.
                    private void linkedMapBianli() {
                        Set<Map.Entry<String, String>> entries = linkedHashMap.entrySet();
                        for (Map.Entry<String, String> entry : entries) {
                            Logger.d("key = %s , value = %s", entry.getKey(), entry.getValue());
                        }
                    }
                }).show();
    }


    /**
     * Reacts only to the scan request coming back with RESULT_OK and data. The scanned text is
     * sent to the cart as an sku code with quantity 1, and the cart is reloaded when the save
     * answers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QrCodeJump.REQUEST_CODE_SCAN && resultCode == RESULT_OK) {//扫码的话
            if (data != null) {
                qrResult = data.getStringExtra("codedContent");
                Logger.d("qrResult = %s", qrResult);
                //添加到购物车
                mViewModel.cartShopSave(qrResult, "1", offlineShopId + "")
                        .observe(this, b -> {
                            ToastUtils.showToast("添加成功");
                            initShopCarData();
                        });
            }
        }
    }
}
