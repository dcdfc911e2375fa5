/*
 * Shows the products of one promotion, picked by the activity id in the intent, as a paged list
 * that can be sorted by sales or price, filtered by brand and searched by the text in the search
 * field. The type extra picks one of two adapters and one of two sets of view-model requests.
 * Every reload goes through loadData or loadFullData, and both read the shared pageNum, keyword,
 * salesFlag, priceFlag and brandId fields. For type 2 a bottom bar shows a cart total fetched by
 * getPrice, which runs on resume and after each add-to-cart, and its button opens the shopping
 * cart.
 */
package com.calravia.overdiscount.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.AddCartBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopCarActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ScreenRightDiscountPop;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.FullReductionAdapter;
import com.calravia.overdiscount.adapter.VariousDiscountAdapter;
import com.calravia.overdiscount.bean.FullReductionBean;
import com.calravia.overdiscount.bean.VariousDiscountBean;
import com.calravia.overdiscount.vm.OverVm;

import java.util.List;

/**
 * Acts as the click listener for the sales, price and filter tabs and for the bottom buy button,
 * and sends each one through onClick.
 */
public class VariousLDiscountActivity extends BaseMVVMActivity<OverVm> implements View.OnClickListener {

    private ImageView back_iv;
    private EditText search_et;
    private SmartRefreshLayout activity_srl;
    private RecyclerView activity_rv;


    private RelativeLayout sales_rl;
    private TextView sales_tv;
    private View sales_line;

    private RelativeLayout price_rl;
    private TextView price_tv;
    private ImageView price_top_iv;
    private ImageView price_down_iv;
    private View price_line;

    private RelativeLayout select_rl;
    private TextView select_tv;
    private View select_line;

    private LinearLayout bottom_ll;
    private TextView bottom_price_tv;
    private TextView buy_tv;

    /**
     * Holds the page of the last request. A refresh sets it to 1, a load-more moves it up one, and
     * a failed load-more moves it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Read once in onBindView. Any value other than 0, 1 or 2 installs no adapter and matches no
     * reload or click case.
     */
    private int type;//0 - 折扣    1 - 满减    2 - 满减加购物车
    public static final String INTENT_TYPE = "intent_type";
    public static final String ACTIVITY_ID = "activity_id";
    /**
     * Sent with every view-model request as the promotion key.
     */
    private long activityId;

    //筛选条件
    private Integer salesFlag;
    /**
     * Null means no price order. defaultBool clears it at the start of each tab click.
     */
    private Integer priceFlag;
    /**
     * Starts at 0 and goes with every list request until the brand popup confirms a value.
     */
    private long brandId;
    /**
     * Flips between 0 and 1 on each price tap. defaultBool does not reset it, so the price
     * direction carries on after other tabs are tapped.
     */
    private int priceClick;

    private String keyword;

    private FullReductionAdapter fullReductionAdapter;
    private VariousDiscountAdapter variousDiscountAdapter;

    /**
     * Filled by getBrands or getFullBrands. It stays null until that response arrives, and the
     * filter popup gets whatever it holds when the tab is tapped.
     */
    private List<RelateBean.BrandNamesBean> brandList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_various_discount;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        back_iv = findViewById(R.id.back_iv);
        search_et = findViewById(R.id.search_et);
        activity_srl = findViewById(R.id.activity_srl);
        activity_rv = findViewById(R.id.activity_rv);

        sales_rl = findViewById(R.id.sales_rl);
        sales_tv = findViewById(R.id.sales_tv);
        sales_line = findViewById(R.id.sales_line);
        price_rl = findViewById(R.id.price_rl);
        price_tv = findViewById(R.id.price_tv);
        price_top_iv = findViewById(R.id.price_top_iv);
        price_down_iv = findViewById(R.id.price_down_iv);
        price_line = findViewById(R.id.price_line);
        select_rl = findViewById(R.id.select_rl);
        select_tv = findViewById(R.id.select_tv);
        select_line = findViewById(R.id.select_line);

        bottom_ll = findViewById(R.id.bottom_ll);
        bottom_price_tv = findViewById(R.id.bottom_price_tv);
        buy_tv = findViewById(R.id.buy_tv);
        buy_tv.setOnClickListener(this::onClick);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The intent must carry INTENT_TYPE as an Integer and ACTIVITY_ID as a Long, because the
        // values are unboxed by cast.
        Bundle bundle = getIntent().getExtras();
        type = (int) bundle.get(INTENT_TYPE);
        activityId = (long) bundle.get(ACTIVITY_ID);
        // Each type sets up its adapter before the first load, so the load callbacks find it set.
        // Type 2 also shows the bottom cart bar and builds the adapter with 1.
        switch (type) {
            case 0:
                variousDiscountAdapter = new VariousDiscountAdapter();
                activity_rv.setAdapter(variousDiscountAdapter);
                loadData(true);
                getBrands();
                break;
            case 1:
                fullReductionAdapter = new FullReductionAdapter();
                activity_rv.setAdapter(fullReductionAdapter);
                loadFullData(true);
                getFullBrands();
                break;
            case 2:
                bottom_ll.setVisibility(View.VISIBLE);
                fullReductionAdapter = new FullReductionAdapter(1);
                activity_rv.setAdapter(fullReductionAdapter);
                loadFullData(true);
                getFullBrands();
                break;
        }
        // Must run after the switch, because it attaches item click handlers to the adapter the
        // switch created.
        listener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only for type 2: fetches the cart total again each time the screen comes back to the
        // front, such as on return from the cart screen.
        if (type == 2) {
            getPrice();
        }
    }

    /**
     * Requests the discount list. With refresh true it restarts at page 1 and replaces the adapter
     * data; with false it requests the next page and appends it. For example, after pages 1 and 2
     * a load-more sets pageNum to 3; if the response is null it drops back to 2, so the next
     * load-more asks for page 3 again.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        // The keyword is whatever the search field holds when the load starts.
        keyword = search_et.getText().toString().trim();
        mViewModel.getVariousDiscounts(pageNum, pageSize, activityId, keyword, salesFlag, brandId, priceFlag).observe(this, bean -> {
            // Both are called whatever started the load, so the spinner in use stops even when the
            // response is null.
            activity_srl.finishRefresh();
            activity_srl.finishLoadMore();
            if (bean != null) {
                if (refresh) {
                    // On refresh, an empty ListBean is added after the page's items before the
                    // list is set, so the first page shows one more entry than the response holds.
                    // Load-more pages get no extra entry.
                    VariousDiscountBean.ListBean listBean = new VariousDiscountBean.ListBean();
                    bean.getList().add(listBean);
                    variousDiscountAdapter.setNewData(bean.getList());
                } else {
                    variousDiscountAdapter.addData(bean.getList());
                }
            } else if (!refresh) {
                pageNum--;
            }
        });
    }

    /**
     * Loads the brands for the filter popup of the discount list.
     */
    private void getBrands() {
        mViewModel.getDiscountBrands(activityId).observe(this, brandList -> {
            if (brandList != null) {
                this.brandList = brandList;
            }
        });
    }

    /**
     * Pages the same way as loadData, but uses the full-reduction request and adapter and adds no
     * extra entry on refresh. It serves types 1 and 2.
     */
    private void loadFullData(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        keyword = search_et.getText().toString().trim();
        mViewModel.getFullReductionList(pageNum, pageSize, activityId, keyword, salesFlag, brandId, priceFlag).observe(this, bean -> {
            activity_srl.finishRefresh();
            activity_srl.finishLoadMore();
            if (bean != null) {
                if (refresh) {
                    fullReductionAdapter.setNewData(bean.getList());
                } else {
                    fullReductionAdapter.addData(bean.getList());
                }
            } else if (!refresh) {
                pageNum--;
            }
        });
    }

    /**
     * Loads the brands for the filter popup of types 1 and 2.
     */
    private void getFullBrands() {
        mViewModel.getFullBrandList(activityId).observe(this, brandList -> {
            if (brandList != null) {
                this.brandList = brandList;
            }
        });
    }

    /**
     * Shows the cart total for this promotion with a yuan sign in front. A null response leaves
     * the last total shown.
     */
    private void getPrice() {
        mViewModel.getActivityCarPrice(activityId).observe(this, bean -> {
            if (bean != null) {
                bottom_price_tv.setText("¥" + bean);
            }
        });
    }

    private void listener() {
        sales_rl.setOnClickListener(this::onClick);
        price_rl.setOnClickListener(this::onClick);
        select_rl.setOnClickListener(this::onClick);
        // Pull-to-refresh and load-more reload for types 0, 1 and 2.
        activity_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (type) {
                    case 1:
                    case 2:
                        loadFullData(false);
                        break;
                    case 0:
                        loadData(false);
                        break;
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                switch (type) {
                    case 1:
                    case 2:
                        loadFullData(true);
                        break;
                    case 0:
                        loadData(true);
                        break;
                }
            }
        });
        back_iv.setOnClickListener(view -> finish());
        // For types 0 and 1, tapping a row's discount_buy_tv opens the product details route and
        // passes the row's id as commodity_id.
        if (type == 1) {
            fullReductionAdapter.addChildClickViewIds(R.id.discount_buy_tv);
            fullReductionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", fullReductionAdapter.getData().get(position).getId()).start();
            });
        }
        if (type == 0) {
            variousDiscountAdapter.addChildClickViewIds(R.id.discount_buy_tv);
            variousDiscountAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", variousDiscountAdapter.getData().get(position).getId()).start();
            });
        }
        // Type 2 uses add_cart_tv to add the row's product to the cart, and a tap anywhere else on
        // the row opens its details.
        if (type == 2) {
            fullReductionAdapter.addChildClickViewIds(R.id.add_cart_tv);
            fullReductionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                FullReductionBean.ListBean listBean = fullReductionAdapter.getData().get(position);
                // Builds the cart entry from the row's product and SKU fields with a quantity of
                // 1. The store id is turned into a string by concatenation.
                AddCartBean bean = new AddCartBean();
                bean.setProductId(listBean.getId());
                bean.setProductSkuAttr(listBean.getProductSkuAttr());
                bean.setProductSkuId(listBean.getProductSkuId());
                bean.setProductSkuKey(listBean.getProductSkuKey());
                bean.setQuantity(1);
                bean.setStoreId("" + listBean.getStoreId());
                bean.setStoreName(listBean.getStoreName());
                mViewModel.addCart(bean).observe(this, response -> {
                    if (response != null) {
                        ToastUtils.showToast("加入购物车成功");
                        // After a successful add, the bottom total is fetched again so it includes
                        // the new item.
                        getPrice();
                    }
                });
            });
            fullReductionAdapter.setOnItemClickListener((adapter, view, position) -> {
                new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", fullReductionAdapter.getData().get(position).getId()).start();
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Highlight color for the tab just tapped. defaultBool first greys all three tabs.
        int red = getResources().getColor(R.color.color_6C0024);
        if (view.getId() == R.id.sales_rl) {
            // Clears both sort flags first, so only the sort of the tab just tapped goes with the
            // reload.
            defaultBool();
            sales_tv.setTextColor(red);
            sales_line.setVisibility(View.VISIBLE);
            //0降 1升
            salesFlag = 0;
            // The sort reload runs for types 0, 1 and 2.
            switch (type) {
                case 0:
                    loadData(true);
                    break;
                case 1:
                case 2:
                    loadFullData(true);
                    break;
            }
        } else if (view.getId() == R.id.price_rl) {
            defaultBool();
            price_tv.setTextColor(red);
            price_line.setVisibility(View.VISIBLE);
            //0降 1升
            if (priceClick == 0) {
                price_top_iv.setVisibility(View.VISIBLE);
                price_down_iv.setVisibility(View.INVISIBLE);
                priceClick = 1;
                priceFlag = 0;
            } else if (priceClick == 1) {
                price_top_iv.setVisibility(View.INVISIBLE);
                price_down_iv.setVisibility(View.VISIBLE);
                priceClick = 0;
                priceFlag = 1;
            }
            switch (type) {
                case 0:
                    loadData(true);
                    break;
                case 1:
                case 2:
                    loadFullData(true);
                    break;
            }
        } else if (view.getId() == R.id.select_rl) {
            defaultBool();
            select_tv.setTextColor(red);
            select_line.setVisibility(View.VISIBLE);

            // The popup gets brandList as it is at this moment, and the list reloads only when a
            // brand is confirmed. The sort flags were already cleared above, so if the popup is
            // closed without confirming, the next pull-to-refresh loads the list unsorted.
            new ScreenRightDiscountPop(this).setBrands(brandList).setClicklistener(new ScreenRightDiscountPop.ClickListener() {
                @Override
                public void sure(long brandIds) {
                    // The confirmed id stays in brandId for every later load, sort and page until
                    // another brand is confirmed.
                    brandId = brandIds;
                    switch (type) {
                        case 0:
                            loadData(true);
                            break;
                        case 1:
                        case 2:
                            loadFullData(true);
                            break;
                    }
                }
            }).showDialog();
        } else if (view.getId() == R.id.buy_tv) {
            // Opens the cart screen with argument 0. buy_tv is in the bottom bar, which is shown
            // only for type 2.
            ShopCarActivity.start(this, 0);
        }
    }

    /**
     * Resets salesFlag and priceFlag. brandId stays set, so an earlier brand filter still goes
     * with the next request. Both price arrows are shown again, and the price branch then hides
     * one of them.
     */
    private void defaultBool() {
        salesFlag = null;
        priceFlag = null;
        int grey = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        sales_tv.setTextColor(grey);
        price_tv.setTextColor(grey);
        select_tv.setTextColor(grey);
        sales_line.setVisibility(View.GONE);
        price_line.setVisibility(View.GONE);
        select_line.setVisibility(View.GONE);
        price_top_iv.setVisibility(View.VISIBLE);
        price_down_iv.setVisibility(View.VISIBLE);
    }
}
