package com.fenvitec.dwxc.commonlibrary.modules.commodity;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.GroupCommodityAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SuitAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SuitTitleAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.GroupActivityBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.widget.video.LandLayoutVideo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * @ClassName CommodityDetailsActivity
 * @Description 商品详情
 */
public class CommodityDetailsActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private GroupCommodityAdapter groupCommodityAdapter;
    private SuitTitleAdapter suitTitleAdapter;
    private SuitAdapter suitAdapter;
    private TextView suit_total_tv, suit_old_total_tv, pack_sub_tv, introduce_sub_tv;
    private ViewPager vp_banner;
    private AppBarLayout al_shop_detail;
    private boolean isBottom;
    private int mAlpha;
    private LinearLayout llHead, ll_tab, recommend_detail_ll, commodity_tab, commodity_bottom_ll, comment_ll;
    private TextView tv_go_store;
    private String storeId;
    private ImageView iv_back, iv_share, iv_more;
    private WebView introduce_webview, pack_webview;
    private NestedScrollView nsv_good;
    private int checkSuit = 0;
    private CommodityDetailBean commodityDetailBean;
    private String nameX;
    private String pic;
    LandLayoutVideo player_vedio;
    private boolean isPlay;
    private boolean isSamll;
    private ImageView close_vedio;
    private OrientationUtils orientationUtils;
    private int id_2;
    private int productId1;
    private int openGroupFlag;
    private int parentOrderId;

    private void listener() {
        tv_go_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DefaultUriRequest(view.getContext(), "/mine_shop_store")
                        .putExtra("storeId", storeId)
                        .putExtra("pic", pic)
                        .putExtra("name", nameX)
                        .start();
            }
        });
        nsv_good.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The sections are checked top to bottom, so comment_ll, recommend_detail_ll and
                // commodity_bottom_ll must stay in that vertical order. Each tab switches 180 px
                // before its section's top reaches the scroll position.
                if (scrollY < comment_ll.getTop() - 180) {
                    commodity_tab.setVisibility(View.GONE);
                    firstLevelChoice(0);
                } else if (scrollY < recommend_detail_ll.getTop() - 180) {
                    commodity_tab.setVisibility(View.GONE);
                    firstLevelChoice(1);
                } else if (scrollY < commodity_bottom_ll.getTop() - 180) {
                    commodity_tab.setVisibility(View.GONE);
                    firstLevelChoice(2);
                } else {
                    commodity_tab.setVisibility(View.VISIBLE);
                    firstLevelChoice(3);
                }

                // This is true only after the last branch above has made the tab visible, so
                // sub-tabs update only in the bottom section.
                if (commodity_tab.isShown()) {
                    // Sub-tabs inside the bottom section use cumulative heights: the introduce
                    // title and web view first, then the pack title and web view, with the same
                    // 180 px lead.
                    if (scrollY < (commodity_bottom_ll.getTop() + +introduce_sub_tv.getMeasuredHeight() + introduce_webview.getMeasuredHeight() - 180)) {
                        secondLevelChoice(0);
                    } else if (scrollY < (commodity_bottom_ll.getTop() + +introduce_sub_tv.getMeasuredHeight() + introduce_webview.getMeasuredHeight()
                            + pack_sub_tv.getMeasuredHeight() + pack_webview.getMeasuredHeight() - 180)) {
                        secondLevelChoice(1);
                    } else {
                        secondLevelChoice(2);
                    }
                }
            }
        });

        /**
         * AppBarLayout 滑动监听事件
         */
        al_shop_detail.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 down to -totalScrollRange, so equality means the bar is
            // fully collapsed.
            if (appBarLayout.getTotalScrollRange() == -verticalOffset) {//收缩了
                if (isBottom == false) {
                    isBottom = true;

                }
            } else {
                isBottom = false;
            }
            // Before layout the banner height is 0, which would make every threshold meaningless.
            if (vp_banner == null || vp_banner.getMeasuredHeight() == 0) {
                return;
            }
            int totalHeight = vp_banner.getMeasuredHeight() / 2;
            // A 1 px banner halves to 0, so 255 is used as the fade distance instead.
            if (totalHeight == 0) {
                totalHeight = 255;
            }
            if (Math.abs(verticalOffset) <= 50) {//根据verticalOffset绝对值 确定透明度
                mAlpha = 0;
            } else if (Math.abs(verticalOffset) > totalHeight) {
                mAlpha = 255;
            } else {
                // Worked example: an 800 px banner gives totalHeight 400, so an offset of -225
                // yields (225 - 50) * 200 / 350 = 100. This branch runs only when 50 < |offset| <=
                // totalHeight, so the divisor is always positive.
                mAlpha = (Math.abs(verticalOffset) - 50) * 200 / (totalHeight - 50);
            }
            // At full transparency the close button is shown only while a video plays. The header
            // icons use the over-banner drawables.
            if (mAlpha <= 0) {
                if (isPlay) {
                    //播放元素展示出来
                    close_vedio.setVisibility(View.VISIBLE);
                } else {
                    //播放元素不要展示出来
                    close_vedio.setVisibility(View.GONE);
                }

                llHead.setBackgroundColor(Color.argb(0, 255, 255, 255));
                ll_tab.setVisibility(View.GONE);
                iv_back.setImageResource(R.drawable.commodity_back_bg);
                iv_more.setImageResource(R.drawable.commodity_shortcut_navigation_bg);
                iv_share.setImageResource(R.drawable.commodity_share_bg);
            } else if (mAlpha >= 255) {
                close_vedio.setVisibility(View.GONE);
                // isSamll makes this fire once per collapse rather than on every offset event, and
                // only while a video is playing. Rotation is disabled while the small window
                // shows.
                if (!isSamll && isPlay) {
                    isSamll = true;
                    int top = CommonUtil.dip2px(this, 150);
                    int left = CommonUtil.dip2px(this, 100);
                    player_vedio.showSmallVideo(new Point(top, left), true, true);
                    orientationUtils.setEnable(false);
                }

                llHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                iv_back.setImageResource(R.drawable.icon_arrow_back);
                iv_more.setImageResource(R.drawable.more_dian);
                iv_share.setImageResource(R.drawable.share);
            } else {
                llHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                ll_tab.setVisibility(View.VISIBLE);
                iv_back.setImageResource(R.drawable.commodity_back_bg);
                iv_more.setImageResource(R.drawable.commodity_shortcut_navigation_bg);
                iv_share.setImageResource(R.drawable.commodity_share_bg);
                // This undoes the small-window state once when scrolling back into the partial
                // fade, re-enabling rotation before the delayed fullscreen call.
                if (isSamll) {
                    isSamll = false;
                    orientationUtils.setEnable(true);
                    player_vedio.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            player_vedio.startWindowFullscreen(CommodityDetailsActivity.this, false, true);
                        }
                    }, 50);
                }
            }
        });
        groupCommodityAdapter.addChildClickViewIds(R.id.group_btn);
        groupCommodityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The group flag and parent order id are stored before getSku(1, 0) is called.
            openGroupFlag = 1;
            parentOrderId = ((GroupActivityBean.RecordDtoListBean) groupCommodityAdapter.getData().get(position)).getOrderId();
            Log.d("CommodityDetailsActivit", "makeUpGroupValidate: " + 1010);
            getSku(1, 0);
        });
        suitTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.d("CommodityDetailsActivit", "listener: 111");
            adapter.getData();
            for (int i = 0; i < commodityDetailBean.getPackagePromotionDtoList().size(); i++) {
                id_2 = commodityDetailBean.getPackagePromotionDtoList().get(i).getId();
                // Every package needs at least one product, or get(0) throws.
                productId1 = commodityDetailBean.getPackagePromotionDtoList().get(i).getPackagePromotionProductList().get(0).getProductId();
                // Only the tapped package ends up checked; all others are cleared.
                if (i == position) {
                    Log.d("CommodityDetailsActivit", "listener11: " + position + "---" + i);
                    commodityDetailBean.getPackagePromotionDtoList().get(i).setCheck(true);
                } else {
                    Log.d("CommodityDetailsActivit", "listener22: " + position + "---" + i);
                    commodityDetailBean.getPackagePromotionDtoList().get(i).setCheck(false);
                }
            }
            suitTitleAdapter.notifyDataSetChanged();

            // The selected package's products and its promotional and original totals replace the
            // current display.
            checkSuit = position;
            suitAdapter.setNewData(commodityDetailBean.getPackagePromotionDtoList().get(position).getPackagePromotionProductList());
            suit_total_tv.setText(commodityDetailBean.getPackagePromotionDtoList().get(position).getPromotionPrice().toString());
            suit_old_total_tv.setText(commodityDetailBean.getPackagePromotionDtoList().get(position).getPrice().toString());
        });
        suitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any product tap opens the combination page for the whole commodity, not for the
                // tapped item.
                SuitCombinationActivity.start(CommodityDetailsActivity.this, commodityDetailBean.getId());
            }
        });
    }

}
