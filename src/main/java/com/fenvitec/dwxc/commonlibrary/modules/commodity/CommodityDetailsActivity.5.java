package com.fenvitec.dwxc.commonlibrary.modules.commodity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopCarActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ServiceBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.video.LandLayoutVideo;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen. It routes every click through one listener and tracks the banner pages.
 * Most purchase actions need a login token and a previewFlag other than 0.
 */
public class CommodityDetailsActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * This static flag is shared across all instances and cleared on back.
     */
    public static boolean ignoreToken;
    //轮播
    private ViewPager vp_banner;
    private ImageView iv_vedio;
    private TextView suit_buy_tv;//立即购买
    private ImageView iv_back;
    private ImageView iv_share;
    private WebView pack_webview;//包装信息
    private ImageView iv_more;
    private AppBarLayout al_shop_detail;
    private NestedScrollView nsv_good;
    //视频播放器
    LandLayoutVideo player_vedio;
    private TextView tv_step;//轮播数字
    private TextView tv_time;//视频
    //评价
    private LinearLayout comment_ll;
    //详情，规格，包装，评论，商品
    private LinearLayout commodity_bottom_ll, commodity_ll, evaluate_ll, recommend_ll;
    private LinearLayout detail_ll;
    //商品
    private LinearLayout recommend_detail_ll;
    private LinearLayout commodity_detail_ll;
    //商品条目
    private RelativeLayout introduce_ll, param_ll, pack_ll;
    private TextView reduc_price_tv;//立减
    private Button add_cart_btn;//添加购物车
    private Button buy_now_btn;//立即购买

    private WebView introduce_webview;//商品介绍
    private TextView pack_sub_tv;//包装信息描述
    private TextView introduce_sub_tv;
    private ServiceBottomPop serviceBottomPop;//客服弹出框
    private ImageView close_vedio;
    private TextView jump_evaluate_tv, open_vip_tv;
    private ImageView coupon_iv;

    private ImageView service_iv, sales_iv, specifications_iv, address_iv;

    private TextView pre_tv;

    private ImageView suit_more_iv;
    private TextView cart_tv_dingqigou, all_pre_tv_dingqigou, litter_pre_tv_dingqigou, pre_msg_tv_dingqigou, pre_collect_tv_dingqigou;
    //秒杀 团购 一起买
    private RelativeLayout group_rl, single_rl;
    private TextView group_collect_tv, seckill_buy_tv;//秒杀横幅
    //通知
    private TextView group_msg_tv, all_pre_tv, litter_pre_tv, pre_msg_tv, pre_collect_tv;
    private TextView cart_tv;
    private TextView group_change_tv;//换一些
    private TextView group_tv;
    private CommodityDetailBean commodityDetailBean;
    //商品问题
    private TextView collection_tv, service_tv, vip_tv;
    /**
     * This chooses whether a collect click removes or adds the collection.
     */
    private boolean isCollection;//判断收藏
    //商品id.购物车id.购物车sku_id
    private int id_2, productSkuId, productId1;
    private String productSkuKey;//商品key
    private String productSkuAttr;//sku属性
    private Integer productId;//商品id
    private TokenBean token;
    private List<CommodityDetailBean.ServiceListBean> serviceList;
    //客服页面跳转的二维码
    private String qrCodeUrl;
    private SkuBean skuBean;
    private int pintuan_Tag, openGroupFlag;
    private boolean isLookPic;
    private List<LocalMedia> bannerPicList;
    private String newSkuCode, orderId, groupMembers;//sku编码 ,订单编号, 开团人数
    private boolean alreadyPlay;//是否播放过视频
    private boolean isPlay;
    private int pinTuanType;//判断拼团类型
    private String webUrl, webDes, webTitle, webPic;
    private int dingqigou;
    private int quantity;
    private int skuType, addressId, previewFlag;

    @Override
    public void onClick(View view) {
        // This is a separate if, not part of the chain below. No later branch matches this id, so
        // only the toast runs.
        if (view.getId() == R.id.seckill_buy_tv) {
            ToastUtils.showToast("立即秒杀");
        }
        if (view.getId() == R.id.reduc_price_tv) {
            if (token == null) {
                LoginNewActivity.start(CommodityDetailsActivity.this);
                return;
            }
            // A previewFlag of 0 shows the preview toast and stops the action.
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            PriceReducActivity.start(this,
                    productId,
                    productSkuId,
                    String.valueOf(commodityDetailBean.getPrice()));
        } else if (view.getId() == R.id.commodity_ll) {
            // Only the product section expands the app bar. The other sections collapse it before
            // scrolling.
            al_shop_detail.setExpanded(true);
            // Posting defers the scroll until this click has returned. getTop() is then read after
            // the app bar expand request has been made.
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            nsv_good.smoothScrollTo(0, commodity_detail_ll.getTop());
                        }
                    }
            );
        } else if (view.getId() == R.id.evaluate_ll) {
            al_shop_detail.setExpanded(false);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The scroll stops 180 px above the section top. For example, a top of
                            // 2000 scrolls to 1820.
                            nsv_good.smoothScrollTo(0, comment_ll.getTop() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.recommend_ll) {
            al_shop_detail.setExpanded(false);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            nsv_good.smoothScrollTo(0, recommend_detail_ll.getTop() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.detail_ll) {
            al_shop_detail.setExpanded(false);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            nsv_good.smoothScrollTo(0, commodity_bottom_ll.getTop() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.introduce_ll) {//商品介绍
            // Branches pass 0 for introduction, 1 for specification and 2 for packaging.
            secondLevelChoice(0);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            nsv_good.smoothScrollTo(0, commodity_bottom_ll.getTop() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.param_ll) {//规格参数
            secondLevelChoice(1);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The specification offset stacks the introduction subtitle and web
                            // view heights under the bottom section's top, then subtracts 180. For
                            // example, 1500 + 60 + 900 - 180 = 2280. Measured heights are 0 until
                            // the views have been laid out.
                            nsv_good.smoothScrollTo(0, commodity_bottom_ll.getTop() + introduce_sub_tv.getMeasuredHeight() + introduce_webview.getMeasuredHeight() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.pack_ll) {//包装信息
            secondLevelChoice(2);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // This adds the packaging subtitle and web view heights on top of the
                            // specification offset. The stacking order of these views must match
                            // the layout, or the scroll lands on the wrong section.
                            nsv_good.smoothScrollTo(0, commodity_bottom_ll.getTop() + introduce_sub_tv.getMeasuredHeight() + introduce_webview.getMeasuredHeight() + pack_sub_tv.getMeasuredHeight() + pack_webview.getMeasuredHeight() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.iv_back) {
            // ignoreToken is static, so clearing it here affects every instance of this screen.
            ignoreToken = false;
            this.finish();
        } else if (view.getId() == R.id.iv_share) {
            if (commodityDetailBean == null) {
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            Logger.d("获取分享 skuCode = %s", newSkuCode);
            // sharePopu runs even when the bean is null. The web fields then keep whatever they
            // held before, which is null on the first share.
            mViewModel.getShare(1, productId, newSkuCode).observe(this, (bean) -> {
                if (bean != null) {
                    webUrl = bean.getUrl();
                    webTitle = bean.getName();
                    webDes = bean.getDescribe();
                    webPic = bean.getPic();
                }
                sharePopu();
            });
            // The share event is logged as soon as the click happens, not after the share data
            // arrives.
            new BuriedPoint().initBBuriedPoint(3, 3, "分享商品：" + commodityDetailBean.getName());
        } else if (view.getId() == R.id.iv_more) {
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            new MenuAttachPop(this).showDialog(iv_more);
        } else if (view.getId() == R.id.add_cart_btn) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            // Adding to the cart has no preview check. It only needs a loaded bean with a name.
            if (commodityDetailBean == null || commodityDetailBean.getName() == null) {
                return;
            }
            new BuriedPoint().initBBuriedPoint(3, 2, "加入购物车：" + commodityDetailBean.getName());
            // Cart adds pass 1 as the second showSku argument, buy buttons pass 2, and the spec
            // icon passes 0.
            showSku(skuBean, 1, 0, litter_pre_tv);
        } else if (view.getId() == R.id.buy_now_btn || view.getId() == R.id.litter_pre_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            Log.d("CommodityDetailsActivit", "onClick: 1111");
            //一单
            showSku(skuBean, 2, 0, litter_pre_tv);
        } else if (view.getId() == R.id.all_pre_tv_dingqigou) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            // dingqigou must be set before showSku is called. All-preorder sets 1 and the
            // small-preorder button sets 2.
            dingqigou = 1;
            //一单
            showSku(skuBean, 2, 0, all_pre_tv_dingqigou);
        } else if (view.getId() == R.id.litter_pre_tv_dingqigou) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            dingqigou = 2;
            //一单
            showSku(skuBean, 2, 0, litter_pre_tv_dingqigou);
        } else if (view.getId() == R.id.buy_now_btn || view.getId() == R.id.all_pre_tv) {
            //一单
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            showSku(skuBean, 2, 0, all_pre_tv);
        } else if (view.getId() == R.id.cart_tv || view.getId() == R.id.cart_tv_dingqigou) {
            //去往购物车
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            ShopCarActivity.start(CommodityDetailsActivity.this, 0);
        } else if (view.getId() == R.id.tv_time) {
            //显示视频
            player_vedio.setVisibility(View.VISIBLE);
            // The banner is reset to page 0 and initVideo runs before the start button is clicked.
            // alreadyPlay is set before playback starts.
            iv_vedio.setVisibility(View.GONE);
            vp_banner.setCurrentItem(0);
            tv_step.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            initVideo();
            alreadyPlay = true;
            player_vedio.getStartButton().performClick();

        } else if (view.getId() == R.id.close_vedio) {
            // Closing the video restores the cover image, page counter and time label, and returns
            // to the first banner page.
            alreadyPlay = false;
            iv_vedio.setVisibility(View.VISIBLE);
            vp_banner.setCurrentItem(0);
            tv_step.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            player_vedio.setVisibility(View.GONE);
            // release runs only when isPlay is set. isPlay is cleared either way.
            if (isPlay) {
                getCurPlay().release();
            }
            isPlay = false;
        } else if (view.getId() == R.id.collection_tv
                || view.getId() == R.id.group_collect_tv
                || view.getId() == R.id.pre_collect_tv
                || view.getId() == R.id.pre_collect_tv_dingqigou) {
            // Tracking happens before the login and preview checks, so the click is recorded even
            // for logged-out users. It is skipped only when the bean is not loaded yet.
            JSONObject jsonObject = new JSONObject();
            try {
                if (commodityDetailBean != null) {
                    jsonObject.put("商品名称", commodityDetailBean.getName());
                    jsonObject.put("商品编号", commodityDetailBean.getId());
                    jsonObject.put("商品价格", commodityDetailBean.getPrice());
                    jsonObject.put("商品vip价格", commodityDetailBean.getPrice());
                    ZhugeSDK.getInstance().track(this, "商品详情页-点击收藏", jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            if (isCollection) {
                deleteCollection();
            } else {
                addCollection();
            }
        } else if (view.getId() == R.id.service_tv
                || view.getId() == R.id.group_msg_tv
                || view.getId() == R.id.pre_msg_tv
                || view.getId() == R.id.pre_msg_tv_dingqigou) {
            // This branch reads the merchant shop without a null check on the bean.
            Logger.d("commodityDetailBean.getMerchantOnlineShop().getIdX() = %s", commodityDetailBean.getMerchantOnlineShop().getIdX());
            // An id of 0 opens the in-app help page, which needs a login. Any other id opens
            // WeChat customer service, but only with a non-empty QR code URL; otherwise nothing
            // happens.
            if (commodityDetailBean.getMerchantOnlineShop().getIdX() == 0) {
                // This checks the cached token at click time rather than the token field.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(this);
                    return;
                }
                Router.startUri(this, "/servicehelp");
            } else {
                if (qrCodeUrl != null && !qrCodeUrl.isEmpty())
                    WxConfig.WxKeFu(this, qrCodeUrl);
            }
        } else if (view.getId() == R.id.pre_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            new DefaultUriRequest(this, "/over_discount").putExtra("type", "mPresellFragment").start();
        } else if (view.getId() == R.id.specifications_iv) {
            showSku(skuBean, 0, 0, litter_pre_tv);
        } else if (view.getId() == R.id.address_iv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            showAddress();
        } else if (view.getId() == R.id.service_iv) {
            // A new pop is created on every click with the current serviceList.
            serviceBottomPop = new ServiceBottomPop(this);
            serviceBottomPop.setData(serviceList).showDialog();
        } else if (view.getId() == R.id.coupon_iv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            showCoupons();

        } else if (view.getId() == R.id.jump_evaluate_tv) {
            if (CacheManager.getToken() == null) {
                LoginNewActivity.start(this);
                return;
            }
            CommodityEvaluateActivity.start(this, commodityDetailBean, quantity, productSkuAttr, productSkuId, productSkuKey, addressId, skuType);
        } else if (view.getId() == R.id.open_vip_tv) {
            // VIP purchase opens only once the bean has loaded.
            if (commodityDetailBean == null) return;
            new DefaultUriRequest(this, "/bug_vip").start();
        } else if (view.getId() == R.id.vip_tv) {

        } else if (view.getId() == R.id.iv_detail_pic) {
            // isLookPic is set before the preview opens. The preview starts at the current banner
            // page, so page indexes must line up with bannerPicList.
            isLookPic = true;
            //详情图片预览
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(vp_banner.getCurrentItem(), bannerPicList);
        } else if (view.getId() == R.id.iv_vedio) {
            isLookPic = true;
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(vp_banner.getCurrentItem(), bannerPicList);
        } else if (view.getId() == R.id.suit_more_iv) {
            SuitCombinationActivity.start(this, commodityDetailBean.getId());
        } else if (view.getId() == R.id.suit_buy_tv) {
            // One cart group holding one item with productId1 is built and passed with 12 and id_2
            // to the suit checkout.
            List<ShoppingCarDataBean> listBeans = new ArrayList<>();
            ShoppingCarDataBean bean = new ShoppingCarDataBean();
            List<ShoppingCarDataBean.ListBean> beans = new ArrayList<>();
            ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();
            listBean.setProductId(productId1);
            beans.add(listBean);
            bean.setList(beans);
            listBeans.add(bean);
            WriteOrderActivity.suitBuy(CommodityDetailsActivity.this, 12, id_2, listBeans);
        } else if (view.getId() == R.id.group_change_tv) {//刷新拼团
            getGroupList();
        } else if (view.getId() == R.id.group_tv) {//去往拼团
            // Group entry returns by closing this screen.
            finish();
        } else if (view.getId() == R.id.single_rl) {//立即
            if (token == null) {
                LoginNewActivity.start(CommodityDetailsActivity.this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            // Both fields are set before getSku so that it sees this purchase mode.
            pintuan_Tag = 1;
            pinTuanType = 1;
            Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 99");
            getSku(0, 0);
        } else if (view.getId() == R.id.group_rl) {//拼团
            if (token == null) {
                LoginNewActivity.start(CommodityDetailsActivity.this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            // "1".equals also accepts a null groupMembers, which takes the else path.
            if ("1".equals(groupMembers)) {
                // orderId must hold a decimal integer here. Integer.valueOf throws
                // NumberFormatException on null or non-numeric text.
                makeUpGroupValidate(Integer.valueOf(orderId), 0);
            } else {
                // The group path sets tag 5 and type 2 before getSku(1, 0). The single-buy path
                // uses tag 1, type 1 and getSku(0, 0).
                openGroupFlag = 0;
                pintuan_Tag = 5;
                pinTuanType = 2;
                Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 88");
                getSku(1, 0);
            }
        } else if (view.getId() == R.id.sales_iv) {
            showSalesPop();
        }
    }

}
