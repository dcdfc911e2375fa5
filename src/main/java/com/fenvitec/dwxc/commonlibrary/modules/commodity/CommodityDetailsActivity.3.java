package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.KFBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.AppointStepAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.GroupCommodityAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.AddCartBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.video.LandLayoutVideo;
import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen. It reads its inputs from intent extras and then from the data Uri, so for
 * a link-opened screen the Uri's "id" and "skuCode" override productId and skuCode taken from the
 * extras.
 */
public class CommodityDetailsActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private String[] recommendTitles;
    private ArrayList<Fragment> mRecommendFragment;
    private SlidingTabLayout recommend_tab;
    private ViewPager recommend_vp;
    private RecyclerView appoint_rv;
    private List<String > appointList;
    private AppointStepAdapter appointStepAdapter;
    private GroupCommodityAdapter groupCommodityAdapter;
    private CommodityDetailBean commodityDetailBean;
    private TextView msg_num_tv, tv_cart_count;
    private int memberLevelId;
    private int memberLevelId_memberShipCardInfo;
    private boolean isLookPic, isPause, isCollection;
    private int productSkuId, quantity, skuType, previewFlag, openGroupFlag;
    private int pinTuanType;
    private String productSkuAttr, skuCode, h5_id, h5_skuCode, storeId, storeName, groupMembers, productSkuKey,
            orderId;
    public static boolean ignoreToken;
    private TokenBean token;
    private Integer productId;
    private SkuBean skuBean;
    private int addressId, newStoreId, pintuan_Tag;
    private TextView address_tv, collection_tv, pre_collect_tv, pre_collect_tv_dingqigou;
    private List<CouponBean> couponBeans;
    private String newSkuCode;

    private TextView group_title_tv;
    private Integer newParentOrderId;
    private KFBean kfBean;

    private List<AddressBean> addressBeans;
    private List<PopMenu> addressList;

    LandLayoutVideo player_vedio;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Extras are read with get() and cast, so "commodity_id" and "newStoreId" must be stored
        // as Integer and the rest as String, or the cast throws ClassCastException. Absent keys
        // leave productId null and newStoreId 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.get("commodity_id") != null) {
                productId = (Integer)bundle.get("commodity_id");
            }
            if (bundle.get("newStoreId") != null) {
                newStoreId = (Integer)bundle.get("newStoreId");
            }
            Logger.d("newStoreId = %s",newStoreId);
            if (bundle.get("sku_code") != null) {
                skuCode = (String)bundle.get("sku_code");
            }
            if (bundle.get("groupMembers") != null) {
                groupMembers = (String)bundle.get("groupMembers");
            }
            if (bundle.get("orderId") != null) {
                orderId = (String)bundle.get("orderId");
            }
            Logger.d("拼团 groupMembers = %s",groupMembers);
            Logger.d("拼团 orderId = %s",orderId);
            Logger.d("商品 skuCode = %s", skuCode);
        }
        Uri uri = getIntent().getData();
        Logger.d("商品 h5 getIntent().getData() = %s", getIntent().getData());
        if (uri != null) {
            h5_id = uri.getQueryParameter("id");
            h5_skuCode = uri.getQueryParameter("skuCode");
            // Integer.valueOf throws NumberFormatException when "id" is not a decimal integer, for
            // example "12a".
            if (h5_id != null) {
                productId = Integer.valueOf(h5_id);
            }

            if (h5_skuCode != null) {
                skuCode = h5_skuCode;
            }
            Logger.d("商品 h5 skuCode = %s", skuCode + "");
        }

        mRecommendFragment = new ArrayList<>();
        mRecommendFragment.add(RecommendFragment.newInstance(0));
        // The second tab gets productId as text, so when no id was supplied it receives "null".
        mRecommendFragment.add(RecommendFragment.newInstance(1, productId + ""));
        recommend_tab.setViewPager(recommend_vp, recommendTitles, this, mRecommendFragment);
        appointList.add("预付定金");
        appointList.add("支付尾款");
        appointList.add("到期发货");
        appointStepAdapter = new AppointStepAdapter(appointList);
        appoint_rv.setAdapter(appointStepAdapter);

        cardInfo();
        loadData();
    }

    private void cardInfo() {
        // A null card result leaves both level fields unchanged, which is 0 before any result.
        // Both fields receive the same level.
        mViewModel.cardInfo().observe(this, memberShipCardInfoBean -> {
            if (memberShipCardInfoBean != null) {
                memberLevelId_memberShipCardInfo = memberShipCardInfoBean.getMemberLevelId();
                memberLevelId = memberShipCardInfoBean.getMemberLevelId();
                Logger.d("memberLevelId_memberShipCardInfo = %s", memberLevelId_memberShipCardInfo);
            }
        });
    }

    private void initKFPhone() {
        Log.d("KFB", "initKFPhone: " + newStoreId);
        // Each emission replaces kfBean, including with null.
        mViewModel.getKFBean(newStoreId).observe(this, new Observer<KFBean>() {
            @Override
            public void onChanged(KFBean kfBean) {
                CommodityDetailsActivity.this.kfBean = kfBean;

            }
        });
    }

    @Override
    protected void onResume() {

        if (player_vedio != null) {
            getCurPlay().onVideoResume();
        }
        super.onResume();
        isPause = false;
        // The token is re-read on every resume, so a login or logout done on another screen is
        // picked up on return. ignoreToken is static, so setting it here is visible to every
        // instance.
        token = CacheManager.getToken();
        ignoreToken = true;
        if (isLookPic) {
            isLookPic = false;
        }
    }

    private void updateMsg() {
        // The badge shows only for a positive count, with the text from
        // ReminderSettings.unreadMessageShowRule for that count.
        int noReadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (noReadCount > 0) {
            msg_num_tv.setVisibility(View.VISIBLE);
        } else {
            msg_num_tv.setVisibility(View.GONE);
        }
        if (noReadCount > 0) {
            msg_num_tv.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(noReadCount)));
        }
    }

    private void loadData() {
        showLoading();
        // The literal text "null" is treated the same as a missing SKU code.
        if ("null".equals(skuCode)) {
            skuCode = null;
        }
        mViewModel.getCommodityDetail(productId, skuCode, newStoreId).observe(this, commodityDetailBean -> {
            onChanged(commodityDetailBean);
        });
        // The first address is taken as the default. Its text fills address_tv, its id becomes
        // addressId, and it is the only PopMenu marked true. addressList is cleared first so that
        // repeated emissions don't stack entries. A null or empty list shows
        // Constants.address_first and leaves addressId, addressBeans and addressList as they were.
        mViewModel.getAddress().observe(this, addressBeans -> {
            if (addressBeans != null && addressBeans.size() > 0) {
                address_tv.setText(addressBeans.get(0).getProvince() + addressBeans.get(0).getCity() + addressBeans.get(0).getRegion() + addressBeans.get(0).getDetailAddress());
                addressId = addressBeans.get(0).getId();
                this.addressBeans = addressBeans;
                addressList.clear();
                for (int i = 0; i < addressBeans.size(); i++) {
                    if (i == 0) {
                        addressList.add(new PopMenu(true, addressBeans.get(i).getProvince() + addressBeans.get(i).getCity() + addressBeans.get(i).getRegion() + addressBeans.get(i).getDetailAddress()));
                    } else {
                        addressList.add(new PopMenu(false, addressBeans.get(i).getProvince() + addressBeans.get(i).getCity() + addressBeans.get(i).getRegion() + addressBeans.get(i).getDetailAddress()));
                    }
                }
            } else {
                address_tv.setText(Constants.address_first);
            }
        });
        getCartNum();
        hasCollection();
        loadCoupon();
    }

    private String getFromHtml(String s1, String s2) {
        // Example: ("¥99", ".00") gives "<font color='#9C1635'><big>¥99</big></font><font
        // color='#333333'>.00</font>". Neither argument is escaped, so any < or & in them is read
        // as markup.
        String s = "<font color='#9C1635'><big>" + s1 + "</big></font><font color='#333333'>" + s2 + "</font>";
        return s;
    }

    private void getSku(int type, int isVirtualOrder) {
        Logger.d("type = %s", type);
        // Defaults come from the first stock entry. productSkuAttr is set only when that entry's
        // spData is non-empty, otherwise the previous value stays, while productSkuId and
        // productSkuKey are always overwritten. The SKU sheet opens only when skuType is 1.
        mViewModel.getSku(productId, type).observe(this, sKuBean -> {
            if (sKuBean != null) {
                skuBean = sKuBean;
                if (skuBean.getPmsSkuStockList() != null && skuBean.getPmsSkuStockList().size() > 0) {
                    if (!TextUtils.isEmpty(skuBean.getPmsSkuStockList().get(0).getSpData())) {
                        productSkuAttr = skuBean.getPmsSkuStockList().get(0).getSpData();
                    }
                    productSkuId = skuBean.getPmsSkuStockList().get(0).getId();
                    productSkuKey = skuBean.getPmsSkuStockList().get(0).getKey();
                }
                if (skuType == 1) {
                    showSku(skuBean, 2, isVirtualOrder, null);
                }

            }
        });
    }

    private void addCart() {
        try {
            // Tracking runs before the cart request and regardless of its result. A JSONException
            // skips only the tracking, not the add.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("商品名称", commodityDetailBean.getName());
            jsonObject.put("商品编号", commodityDetailBean.getId());
            jsonObject.put("商品价格", commodityDetailBean.getPrice());
            jsonObject.put("商品vip价格", commodityDetailBean.getPrice());
            jsonObject.put("数量", quantity);
            ZhugeSDK.getInstance().track(this, "商品详情页-加入购物车-点击确定", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AddCartBean addCartBean = new AddCartBean();
        addCartBean.setProductId(productId);
        addCartBean.setProductSkuAttr(productSkuAttr);
        addCartBean.setProductSkuId(productSkuId);
        addCartBean.setProductSkuKey(productSkuKey);
        addCartBean.setQuantity(quantity);
        addCartBean.setStoreId(storeId);
        addCartBean.setStoreName(storeName);
        addCartBean.setActivityId(commodityDetailBean.getActivityId() + "");
        addCartBean.setProductSkuCode(newSkuCode);

        // Maps the detail's activity flag to the cart's activity type
        if (commodityDetailBean.getActivityFlag() != null) {
            // Flags 0 and 2 both map to "1". Any unlisted flag, like a null flag, maps to "0".
            switch (commodityDetailBean.getActivityFlag()) {
                case 0:
                    addCartBean.setActivityTyep("1");
                    break;
                case 1:
                    addCartBean.setActivityTyep("9");
                    break;
                case 2:
                    addCartBean.setActivityTyep("1");
                    break;
                case 3:
                    addCartBean.setActivityTyep("5");
                    break;
                case 4:
                    addCartBean.setActivityTyep("11");
                    break;
                case 5:
                    addCartBean.setActivityTyep("8");
                    break;
                default:
                    addCartBean.setActivityTyep("0");
                    break;
            }
        } else {
            addCartBean.setActivityTyep("0");
        }

        Logger.d("请求加入购物车参数 addCartBean = %s", addCartBean);

        // Only a non-null response counts as success. The badge is then re-fetched from the server
        // instead of being incremented locally.
        mViewModel.addCart(addCartBean).observe(this, addCartResponse -> {
            if (addCartResponse != null) {
                getCartNum();
                ToastUtils.showToast("加入购物车成功");
                Logger.d("加入购物车成功");
            }
        });

    }

    private void getCartNum() {
        mViewModel.getCartNum().observe(this, cartNum -> {
            if (cartNum != null) {
                // The badge is hidden both for a count of 0 and for a null result.
                if (cartNum.getCartCount() != 0) {
                    tv_cart_count.setVisibility(View.VISIBLE);
                    tv_cart_count.setText(cartNum.getCartCount() + "");
                } else {
                    tv_cart_count.setVisibility(View.GONE);
                }

            } else {
                tv_cart_count.setVisibility(View.GONE);
            }
        });
    }

    // 1 已收藏 0 未收藏
    private void hasCollection() {
        // The same icon goes to all three collect buttons so they stay in step, and isCollection
        // mirrors the result.
        mViewModel.hasCollection(productId, 0L).observe(this, collect -> {
            Drawable drawable1 = null;
            if (collect == 0) {
                drawable1 = getResources().getDrawable(R.drawable.collection);
                isCollection = false;
            } else if (collect == 1) {
                drawable1 = getResources().getDrawable(R.drawable.cancel_collection);
                isCollection = true;
            }
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            pre_collect_tv.setCompoundDrawables(null, drawable1, null, null);
            collection_tv.setCompoundDrawables(null, drawable1, null, null);
            pre_collect_tv_dingqigou.setCompoundDrawables(null, drawable1, null, null);
        });

    }

    private void deleteCollection() {
        List<Integer> collection = new ArrayList<>();
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        collection.add(productId);
        addCommentsbean.setIds(collection);
        addCommentsbean.setType(0);
        // On success the state is queried again rather than flipping isCollection locally.
        mViewModel.deleteComment(addCommentsbean).observe(this, deleteSuccess -> {
            if (deleteSuccess) {
                ToastUtils.showToast("取消收藏成功");
                hasCollection();
            }
        });
    }

    private void addCollection() {
        List<Integer> collection = new ArrayList<>();
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        collection.add(productId);
        addCommentsbean.setIds(collection);
        addCommentsbean.setType(0);
        // Like removal, this sends a one-id list with type 0 and then re-queries the state.
        mViewModel.addComment(addCommentsbean).observe(this, isAddSuccess -> {
            if (isAddSuccess) {
                ToastUtils.showToast("收藏成功");
                hasCollection();
            }
        });
    }

    private void loadCoupon() {
        mViewModel.getCoupons(productId).observe(this, coupons -> {
            if (coupons != null) {
                couponBeans = coupons;
            }
        });
    }

    private void getGroupList() {
        mViewModel.getGroupList(productId, 0).observe(this, groupListBean -> {
            if (groupListBean != null) {
                group_title_tv.setText("已有" + groupListBean.getGroupCount() + "人参与活动");
                // Replaces the adapter's list with the server's records, not appending to it.
                groupCommodityAdapter.setNewData(groupListBean.getRecordDtoList());
            }
        });
    }

    private void makeUpGroupValidate(int recordId, int virtualOrder) {
        mViewModel.makeUpGroupValidate(recordId).observe(this, makeGroupValidateBean -> {
            if (makeGroupValidateBean != null) {
                // A data value of "1" means recordId's group can be joined; any other value shows
                // the already-joined toast. newParentOrderId is set even when the preview check
                // then blocks joining.
                if ("1".equals(makeGroupValidateBean.data)) {
                    newParentOrderId = recordId;
                    if (previewFlag == 0) {
                        ToastUtils.showToast("后台发布商品预览");
                    } else {
                        // The join-group state must be set before getSku so it is in place when
                        // the SKU data arrives. getSku opens the sheet only if skuType is already
                        // 1.
                        openGroupFlag = 1;
                        pintuan_Tag = 5;
                        pinTuanType = 2;
                        Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 11");
                        getSku(1, virtualOrder);
                    }
                } else {
                    ToastUtils.showToast("你已参团");
                }
            }
        });
    }

}
