/*
 * Binds each mall home module (MallSortBean) into one shared item layout by switching on its
 * module type. convert restores the header height. initSort then sets up the header through
 * initHread, shows only the views that type uses and hands them to one builder: banner, nearby
 * shops, two pictures, three-column grid, paged 2x2 grid or one-per-row list. Builders that find
 * an empty data list hide the header, and all but OneFourList also set its height to 0, which
 * convert undoes on the next bind. Clicks open pages through router paths, some after a ZhugeSDK
 * tracking event, and banner taps go to the listener set with setIBannerClick.
 */
package com.fenvitec.dwxc.zengzhifuwu.home;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.view.CustomRecyclerView;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.news.FourRvAdapter;
import com.fenvitec.dwxc.productmall.adapter.news.OneFourListAdapter;
import com.fenvitec.dwxc.productmall.adapter.news.OneThreeListAdapter;
import com.fenvitec.dwxc.productmall.ui.FactoryGiveActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.zenlezo.experience.net.model.mallBean.MallSortBean;
import com.zenlezo.experience.ui.activity.ModuleMoreActivity;
import com.zenlezo.experience.utils.myapplication.PageIndicatorView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValueAddedMallSortAdapter extends BaseQuickAdapter<MallSortBean, BaseViewHolder> {

    private static final String TAG = "ValueAddedMallSortAdapt";
    /**
     * Receives banner taps from onBanner; while it is null, tapping the banner does nothing.
     */
    private BannerClick IBannerClick;
    /**
     * Passed to FactoryGiveActivity when the header of a type-4 module with moduleHaveMore 1 is
     * tapped.
     */
    private String mTitleCode;

    /**
     * Callback for the type-2 banner; onBanner passes the advertise object, its resource type and
     * resource id, and position 0.
     */
    public interface BannerClick {
        void bannerClick(MallSortBean.BannerBean model, String resourcesType, String resourcesId, int position);
    }

    public void setIBannerClick(BannerClick bannerClick) {
        IBannerClick = bannerClick;
    }

    public ValueAddedMallSortAdapter(int layoutResId, List<MallSortBean> data, String titleCodeStr) {
        super(layoutResId, data);
        mTitleCode = titleCodeStr;

    }

    /**
     * The header layout is fetched once here and handed down so the per-type builders can collapse
     * it when their data list is empty. Its height from the first bind is set back first, so a
     * holder collapsed for an empty module shows its header again for a module with content.
     */
    @Override
    protected void convert(BaseViewHolder helper, MallSortBean item) {
        LinearLayout headLayout = helper.getView(R.id.ll_header);
        ViewGroup.LayoutParams params = headLayout.getLayoutParams();
        // The tag is keyed by the header's own id and holds the height as a boxed Integer, which
        // the cast below unboxes; it is null only on the first bind of this holder.
        if (headLayout.getTag(R.id.ll_header) == null) {
            headLayout.setTag(R.id.ll_header, params.height);
        }
        params.height = (int) headLayout.getTag(R.id.ll_header);
        headLayout.setLayoutParams(params);
        initSort(helper, item, headLayout);
    }

    private void initSort(BaseViewHolder helper, MallSortBean item, LinearLayout headLayout) {
        // initHread runs before the switch, so its title-row settings come first and a builder can
        // then collapse the whole header when its list is empty.
        initHread(helper, item);
        RecyclerView four_rv = helper.getView(R.id.adapter_sort_rv);//一列三
        ImageView banner = helper.getView(R.id.banner);//焦点海报
        CustomRecyclerView list_four_rv = helper.getView(R.id.adapter_four_rv);//分页四宫格
        PageIndicatorView indicatorView = helper.getView(R.id.indicator);
        RecyclerView nearbyRv = helper.getView(R.id.rv_nearby_shop);//附近门店
        LinearLayout picTwoLayout = helper.getView(R.id.ll_pic_two);//两个入口
        ImageView picOne = helper.getView(R.id.iv_pic_one);//图1
        ImageView picTwo = helper.getView(R.id.iv_pic_two);//图2
        RelativeLayout rl_pic_img = helper.getView(R.id.rl_pic_img);//动态模块头封面
        ImageView iv_pic = helper.getView(R.id.iv_pic);//动态模块头封面
        RecyclerView rv_one_list = helper.getView(R.id.rv_one_list);//动态模块一行四
        RelativeLayout load_more = helper.getView(R.id.rl_more);
        Log.d(TAG, "initSort: " + item.getModuleType());
        Log.d(TAG, "initSort: " + item.getModuleTitle());
        // Every case sets all nine content views explicitly because holders are recycled across
        // module types; a type outside these cases keeps whatever the previous bind of this holder
        // showed.
        switch (item.getModuleType()) {
            //banner模块
            case 2:
                load_more.setVisibility(View.GONE);
                rv_one_list.setVisibility(View.GONE);
                four_rv.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);//焦点海报
                list_four_rv.setVisibility(View.GONE);
                indicatorView.setVisibility(View.GONE);
                nearbyRv.setVisibility(View.GONE);
                picTwoLayout.setVisibility(View.GONE);
                rl_pic_img.setVisibility(View.GONE);
                onBanner(item, banner);
                break;
            //附近门店
            case 3:
                load_more.setVisibility(View.GONE);
                rv_one_list.setVisibility(View.GONE);
                four_rv.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);//焦点海报
                list_four_rv.setVisibility(View.GONE);
                indicatorView.setVisibility(View.GONE);
                nearbyRv.setVisibility(View.VISIBLE);
                picTwoLayout.setVisibility(View.GONE);
                rl_pic_img.setVisibility(View.GONE);
                onNearbyShop(item, nearbyRv, headLayout);
                break;
            //两张图片入口
            case 5:
                load_more.setVisibility(View.GONE);
                rv_one_list.setVisibility(View.GONE);
                four_rv.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);//焦点海报
                list_four_rv.setVisibility(View.GONE);
                indicatorView.setVisibility(View.GONE);
                nearbyRv.setVisibility(View.GONE);
                picTwoLayout.setVisibility(View.VISIBLE);
                rl_pic_img.setVisibility(View.GONE);
                onPicTwo(item, picTwoLayout, headLayout, picOne, picTwo);
                break;
            //三列商品，无封面
            case 331:
                load_more.setVisibility(View.GONE);
                rv_one_list.setVisibility(View.GONE);
                four_rv.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);//焦点海报
                list_four_rv.setVisibility(View.GONE);
                indicatorView.setVisibility(View.GONE);
                nearbyRv.setVisibility(View.GONE);
                picTwoLayout.setVisibility(View.GONE);
                rl_pic_img.setVisibility(View.GONE);
                // Type 331 hides the cover and load-more row, but the shared builder still loads
                // the cover image and sets their click listeners.
                OneThreeList(item, four_rv, headLayout, iv_pic, rl_pic_img, load_more);
                break;
            //三列商品，带封面
            case 362:
                load_more.setVisibility(View.VISIBLE);
                rv_one_list.setVisibility(View.GONE);
                four_rv.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);//焦点海报
                list_four_rv.setVisibility(View.GONE);
                indicatorView.setVisibility(View.GONE);
                nearbyRv.setVisibility(View.GONE);
                picTwoLayout.setVisibility(View.GONE);
                rl_pic_img.setVisibility(View.VISIBLE);
                // Same builder as 331; here the cover and load-more row are visible and open the
                // module's more page.
                OneThreeList(item, four_rv, headLayout, iv_pic, rl_pic_img, load_more);
                break;
            //分页四宫格商品
            case 381:
            // Types 381 and 341 both render as the paged 2x2 grid.
            case 341:
                load_more.setVisibility(View.GONE);
                rv_one_list.setVisibility(View.GONE);
                four_rv.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);//焦点海报
                list_four_rv.setVisibility(View.VISIBLE);
                indicatorView.setVisibility(View.VISIBLE);
                nearbyRv.setVisibility(View.GONE);
                picTwoLayout.setVisibility(View.GONE);
                rl_pic_img.setVisibility(View.GONE);
                onFourTabs(item, list_four_rv, headLayout, indicatorView);
                break;
            //动态模块一行四
            case 342:
                load_more.setVisibility(View.VISIBLE);
                rv_one_list.setVisibility(View.VISIBLE);
                four_rv.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);//焦点海报
                list_four_rv.setVisibility(View.GONE);
                indicatorView.setVisibility(View.GONE);
                nearbyRv.setVisibility(View.GONE);
                picTwoLayout.setVisibility(View.GONE);
                rl_pic_img.setVisibility(View.VISIBLE);
                OneFourList(item, rv_one_list, headLayout, iv_pic, rl_pic_img, load_more);
                break;

        }
    }


    /**
     * Builds the one-product-per-row list for type 342. It loads the cover into iv_pic and shows
     * the list and header only when the product list is non-empty. The cover and the load-more row
     * both open ModuleMoreActivity with 3 and this module's id. Unlike the other builders, it
     * hides the header without zeroing its height.
     */
    private void OneFourList(MallSortBean bean, RecyclerView oneFour, LinearLayout headLayout, ImageView iv_pic, RelativeLayout rl_pic_img, RelativeLayout load_more) {
        GlideUtil.setGrid(getContext(), bean.getContentCoverPic(), iv_pic);
        if (bean.getIndexProductList() == null || bean.getIndexProductList().size() == 0) {
            oneFour.setVisibility(View.GONE);
            headLayout.setVisibility(View.GONE);
        } else {
            oneFour.setVisibility(View.VISIBLE);
            headLayout.setVisibility(View.VISIBLE);
        }
        rl_pic_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleMoreActivity.start(getContext(), 3, bean.getId());
            }
        });
        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleMoreActivity.start(getContext(), 3, bean.getId());
            }
        });

        // Vertical scrolling is switched off so this nested list does not scroll on its own inside
        // the outer list.
        oneFour.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter and layout manager are created on every bind, so a recycled view never
        // keeps the previous module's products.
        OneFourListAdapter nearbyShopAdapter = new OneFourListAdapter(R.layout.adapter_fourmodules, bean.getIndexProductList());
        oneFour.setAdapter(nearbyShopAdapter);
        nearbyShopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, which is the product list passed in above; id
                // and store id go through Integer.valueOf before being added as extras.
                List<MallSortBean.GoodsBean> list = adapter.getData();
                DefaultUriRequest request =
                        new DefaultUriRequest(getContext(), "/commodity_details");
                request.putExtra("commodity_id", Integer.valueOf(list.get(position).getId()));
                request.putExtra("newStoreId", Integer.valueOf(list.get(position).getStoreId()));
                request.start();
            }
        });


    }

    /**
     * Sets up the module header. With a title, the title row shows with the title text and hot
     * label. Without a title, the row shows only for aggregate modules, and then without the hot
     * label. A title icon url replaces the card with the loaded icon. moduleHaveMore decides
     * whether the More arrow shows and where a tap on the row goes.
     */
    private void initHread(BaseViewHolder helper, MallSortBean item) {
        LinearLayout headLayout = helper.getView(R.id.ll_header);
        RelativeLayout topLayout = helper.getView(R.id.ll_topranking_top);
        LinearLayout hotLayout = helper.getView(R.id.ll_hot);
        TextView hotText = helper.getView(R.id.tv_hot);
        // Example: a null title with isAggregate 1 shows the row but hides the hot label; an empty
        // title with isAggregate 0 hides the row.
        if (item.getModuleTitle() == null || "".equals(item.getModuleTitle())) {
            if (item.getIsAggregate() != 0) {
                topLayout.setVisibility(View.VISIBLE);
                hotLayout.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.GONE);
            }
        } else {
            topLayout.setVisibility(View.VISIBLE);
            hotText.setText(item.getModuleTitle());
            hotLayout.setVisibility(View.VISIBLE);
        }
        ImageView hotImg = helper.getView(R.id.iv_hot);
        CardView cvHot = helper.getView(R.id.cv_hot);
        if (item.getModuleTitleIcon() == null || "".equals(item.getModuleTitleIcon())) {
            hotImg.setVisibility(View.GONE);
            cvHot.setVisibility(View.VISIBLE);
        } else {
            hotImg.setVisibility(View.VISIBLE);
            cvHot.setVisibility(View.GONE);
            GlideUtil.setGrid(getContext(), item.getModuleTitleIcon(), hotImg);
        }


        // Applied after the title logic, so banner and two-picture modules never show the title
        // row whatever their title is.
        if (item.getModuleType() == 2 || item.getModuleType() == 5) {
            topLayout.setVisibility(View.GONE);
        }

        //查看更多显示隐藏
        ImageView icon = helper.getView(R.id.iv_close);
        TextView more = helper.getView(R.id.tv_More);
        int moduleHaveMore = item.getModuleHaveMore();
        // Values other than 0 and 1 leave the arrow, label and row listener as the previous bind
        // of this holder set them.
        switch (moduleHaveMore) {
            case 0:
                icon.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                // Removes a listener left by a previous bind, since the holder is reused.
                topLayout.setOnClickListener(null);
                // Nearby-shop modules still get the arrow and open the shop list when
                // moduleHaveMore is 0, so type 3 behaves the same under 0 and 1.
                if (item.getModuleType() == 3) {
                    icon.setVisibility(View.VISIBLE);
                    more.setVisibility(View.VISIBLE);
                    topLayout.setOnClickListener(v -> {
                        DefaultUriRequest request = new DefaultUriRequest(getContext(), "/valueaddednextshop");
                        request.start();
                    });
                }
                break;
            case 1:
                icon.setVisibility(View.VISIBLE);
                more.setVisibility(View.VISIBLE);
                topLayout.setOnClickListener(v -> {
                    // The type is read when the row is tapped, from the item captured for this
                    // bind.
                    switch (item.getModuleType()) {
                        case 3:
                            DefaultUriRequest request = new DefaultUriRequest(getContext(), "/valueaddednextshop");
                            request.start();
                            break;
                        case 4:
                            FactoryGiveActivity.start(getContext(), mTitleCode);
                            break;
                        default:
                            ModuleMoreActivity.start(getContext(), 3, item.getId());
                            break;
                    }
                });
                break;
        }
    }

    /**
     * Builds the three-column product grid for types 331 and 362. Cover loading, the empty-list
     * check and the more clicks work as in OneFourList, but an empty list also sets the header
     * height to 0, which convert restores on the next bind. A product tap sends a tracking event
     * with name, id, price and VIP price, then opens product details with the product id and store
     * id.
     */
    private void OneThreeList(MallSortBean bean, RecyclerView oneThree, LinearLayout headLayout, ImageView iv_pic, RelativeLayout rl_pic_img, RelativeLayout load_more) {
        GlideUtil.setGrid(getContext(), bean.getContentCoverPic(), iv_pic);
        if (bean.getIndexProductList() == null || bean.getIndexProductList().size() == 0) {
            oneThree.setVisibility(View.GONE);
            headLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams linearParams = headLayout.getLayoutParams();
            linearParams.height = 0;
            headLayout.setLayoutParams(linearParams);
        } else {
            oneThree.setVisibility(View.VISIBLE);
            headLayout.setVisibility(View.VISIBLE);
        }
        rl_pic_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleMoreActivity.start(getContext(), 3, bean.getId());
            }
        });
        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleMoreActivity.start(getContext(), 3, bean.getId());
            }
        });
        oneThree.setLayoutManager(new GridLayoutManager(getContext(), 3));
        OneThreeListAdapter nearbyShopAdapter = new OneThreeListAdapter(R.layout.adapter_onethree, bean.getIndexProductList());
        oneThree.setAdapter(nearbyShopAdapter);
        nearbyShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 埋点：优品商城-点击查看商品
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("商品名称", bean.getIndexProductList().get(position).getName());
                jsonObject.put("商品编号", bean.getIndexProductList().get(position).getId());
                jsonObject.put("商品价格", bean.getIndexProductList().get(position).getPrice());
                jsonObject.put("商品vip价格", bean.getIndexProductList().get(position).getVipPrice());
                jsonObject.put("分页标签", "首页");
                ZhugeSDK.getInstance().track(getContext(), "优品商城-点击查看商品", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DefaultUriRequest request =
                    new DefaultUriRequest(getContext(), "/commodity_details");
            request.putExtra("commodity_id", Integer.valueOf(bean.getIndexProductList().get(position).getId()))
                    .putExtra("newStoreId", Integer.valueOf(bean.getIndexProductList().get(position).getStoreId()));
            request.start();

        });


    }


    /**
     * Loads the module's single advertise image, using the default square drawable while loading
     * and on error. Without an advertise object, the banner view is hidden and no new listener is
     * set.
     */
    private void onBanner(MallSortBean item, ImageView banner) {
        ArrayList<String> images = new ArrayList<String>();
        if (item.getAppAdvertise() != null) {
            Glide.with(getContext())
                    .load(item.getAppAdvertise().getUrl())
                    .placeholder(R.drawable.default_square)
                    .error(R.drawable.default_square)
                    .into(banner);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so a listener set after binding still
                    // receives the tap.
                    if (IBannerClick != null) {
                        // The same advertise object supplies the model, its resource type and its
                        // resource id.
                        IBannerClick.bannerClick(item.getAppAdvertise(), item.getAppAdvertise().getResourcesType(), item.getAppAdvertise().getResourcesId(), 0);
                    }
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    /**
     * Lays products out in horizontal pages of 2 rows by 2 columns that snap one page at a time,
     * and keeps the page indicator on the selected page. An empty or null list hides the grid and
     * indicator and collapses the header to height 0.
     */
    private void onFourTabs(MallSortBean item, CustomRecyclerView rv, LinearLayout headLayout, PageIndicatorView indicatorView) {
        if (item.getIndexProductList() == null || item.getIndexProductList().size() == 0) {
            rv.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
            headLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams linearParams = headLayout.getLayoutParams();
            linearParams.height = 0;
            headLayout.setLayoutParams(linearParams);
        } else {
            rv.setVisibility(View.VISIBLE);
            indicatorView.setVisibility(View.VISIBLE);
            headLayout.setVisibility(View.VISIBLE);
        }
        List<MallSortBean.GoodsBean> myaddress_list = item.getIndexProductList();
        int spanRow = 2;
        int spanColumn = 2;
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                spanRow, spanColumn, PagerGridLayoutManager.HORIZONTAL);
        layoutManager.setAutoMeasureEnabled(true);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // Clears a fling listener left on this recycled view by a previous bind before a new snap
        // helper is attached, since the helper installs itself as that listener.
        rv.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(rv);
        rv.setLayoutManager(layoutManager);
        // onPageSelect gets a zero-based index, which is passed straight to the indicator; only
        // the log adds 1.
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                Log.e("TAG", "总页数 = " + pageSize);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                Log.e("TAG", "选中页码 = " + (pageIndex + 1));
                indicatorView.setSelectedPage(pageIndex);
            }
        });

        // 每页 2x2 共 4 个，计算总页数
        int num = 0;
        // Ceiling division: 9 products give 9/4 + 1 = 3 pages, 8 give exactly 2, and a null list
        // leaves 0.
        if (myaddress_list != null) {
            if (myaddress_list.size() % 4 == 0) {
                num = myaddress_list.size() / 4;
            } else {
                num = myaddress_list.size() / 4 + 1;
            }
        }
        // With 0 or 1 page the indicator is hidden, overriding the VISIBLE set earlier in initSort
        // and in the non-empty branch above.
        if (num <= 1) {
            indicatorView.setVisibility(View.GONE);
        } else {
            indicatorView.initIndicator(num);
        }
        FourRvAdapter adapter = new FourRvAdapter(R.layout.adapter_rv_four, myaddress_list);
        rv.setAdapter(adapter);
        rv.setFocusableInTouchMode(true);
        // Same tracking event and product-details navigation as the three-column grid, reading the
        // list captured in myaddress_list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // 埋点：优品商城-点击查看商品
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("商品名称", myaddress_list.get(position).getName());
                jsonObject.put("商品编号", myaddress_list.get(position).getId());
                jsonObject.put("商品价格", myaddress_list.get(position).getPrice());
                jsonObject.put("商品vip价格", myaddress_list.get(position).getVipPrice());
                jsonObject.put("分页标签", "首页");
                ZhugeSDK.getInstance().track(getContext(), "优品商城-点击查看商品", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DefaultUriRequest request =
                    new DefaultUriRequest(getContext(), "/commodity_details");
            request.putExtra("commodity_id", Integer.valueOf(myaddress_list.get(position).getId()))
                    .putExtra("newStoreId", Integer.valueOf(myaddress_list.get(position).getStoreId()));
            request.start();

        });
    }

    /**
     * Shows the module's offline shops as one horizontal row, and collapses the header to height 0
     * when the list is null or empty. A shop tap opens the shop page with that shop's id as
     * offLineShopId.
     */
    private void onNearbyShop(MallSortBean item, RecyclerView nearbyShop, LinearLayout headLayout) {

        if (item.getIndexOffLineShopList() == null || item.getIndexOffLineShopList().size() == 0) {
            nearbyShop.setVisibility(View.GONE);
            headLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams linearParams = headLayout.getLayoutParams();
            linearParams.height = 0;
            headLayout.setLayoutParams(linearParams);
        } else {
            nearbyShop.setVisibility(View.VISIBLE);
            headLayout.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        nearbyShop.setLayoutManager(manager);
        NearbyShopAdapter nearbyShopAdapter = new NearbyShopAdapter(item.getIndexOffLineShopList());
        nearbyShop.setAdapter(nearbyShopAdapter);
        nearbyShopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DefaultUriRequest request =
                        new DefaultUriRequest(view.getContext(), "/valueaddedshop");
                request.putExtra("offLineShopId", Integer.valueOf(item.getIndexOffLineShopList().get(position).getId()));
                request.start();
            }
        });

    }

    /**
     * Fills the two entry pictures from the first two icon entries; with only one entry, only the
     * first picture is loaded. The first picture opens /pictwo and the second opens
     * /shengxiansushi, each with its entry's name.
     */
    private void onPicTwo(MallSortBean item, LinearLayout picTwoLayout, LinearLayout headLayout, ImageView picOne, ImageView picTwo) {
        if (item.getAppIconList() == null || item.getAppIconList().size() == 0) {
            picTwoLayout.setVisibility(View.GONE);
            headLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams linearParams = headLayout.getLayoutParams();
            linearParams.height = 0;
            headLayout.setLayoutParams(linearParams);
        } else {
            picTwoLayout.setVisibility(View.VISIBLE);
            headLayout.setVisibility(View.VISIBLE);
        }

        if (item.getAppIconList() != null && item.getAppIconList().size() >= 1) {
            GlideUtil.setGrid(getContext(), item.getAppIconList().get(0).getUrl(), picOne);
        }
        if (item.getAppIconList() != null && item.getAppIconList().size() >= 2) {
            GlideUtil.setGrid(getContext(), item.getAppIconList().get(1).getUrl(), picTwo);
        }
        picOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultUriRequest request =
                        new DefaultUriRequest(getContext(), "/pictwo");
                request.putExtra("name", item.getAppIconList().get(0).getName());
                request.start();
            }
        });
        picTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time so the second picture does nothing while the list has fewer
                // than two entries.
                if (item.getAppIconList() == null || item.getAppIconList().size() < 2) {
                    return;
                }
                DefaultUriRequest request =
                        new DefaultUriRequest(getContext(), "/shengxiansushi");
                request.putExtra("name", item.getAppIconList().get(1).getName());
                request.start();
            }
        });
    }
}
