/*
 * Five-tab bottom navigation bar that inflates bottom_main into itself, binds its child views with
 * ButterKnife, and sends each tab click through onViewClicked to switchBottom with an index.
 * switchBottom restyles every label and icon so that one tab shows as selected. For tabs 0, 3 and
 * 4 it also sends an analytics event, and it then notifies the registered HomeBottomClick
 * listener. The shop-car tab first checks the cached token and opens the login screen instead of
 * switching when none is stored. showSelfDot toggles the red_top view on the home tab only.
 */
package com.fenvitec.dwxc.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MainBottomView extends LinearLayout {

    /**
     * MainBottomView_ViewBinding fills these fields from the ids in bottom_main and throws if any
     * id is missing. They are null until initView runs and again after unbind.
     */
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.img_red_top_home)
    ImageView imgRedTopHome;
    @BindView(R.id.img_order_search)
    ImageView imgOrderSearch;
    @BindView(R.id.tv_order_search)
    TextView tvOrderSearch;
    @BindView(R.id.img_red_top_order_search)
    ImageView imgRedTopOrderSearch;
    @BindView(R.id.img_mine)
    ImageView imgMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.img_red_top_mine)
    ImageView imgRedTopMine;
    @BindView(R.id.img_build)
    ImageView imgBuild;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.img_shopcar)
    ImageView imgShopCar;
    @BindView(R.id.tv_shopcar)
    TextView tvShopCar;
    @BindView(R.id.img_red_top_shopcar)
    ImageView imgRedTopShopCar;
    /**
     * Kept from the constructor and used to inflate, resolve colours and drawables, send analytics
     * and start the login screen.
     */
    private Context context;
    /**
     * Written only in the shop-car case of switchBottom, so it holds whatever CacheManager
     * returned at the last attempt to open that tab.
     */
    private TokenBean token;

    /**
     * Chains to the three-argument constructor with null attributes, so every construction path
     * ends in initView.
     */
    public MainBottomView(Context context) {
        this(context, null);
    }

    public MainBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initView because inflation and every later resource lookup use it.
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this LinearLayout and
        // returns this view, so the binding searches this view's own hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_main, this);
        // Must follow inflation; until it runs, every bound field is null.
        ButterKnife.bind(this, view);
    }

    /**
     * Tab indexes: 0 home, 1 order search, 2 build, 3 shop car (requires login), 4 mine.
     */
    public void switchBottom(int mode) {
        // A mode outside 0 to 4 matches no case, so nothing changes and no listener is called.
        // Each case sets all five labels and icons, so the result does not depend on the previous
        // selection. For example, switchBottom(2) colours tvBuild with bottom_select, gives
        // imgBuild its select drawable and resets the other four tabs to their unselected
        // resources.
        switch (mode) {
            case 0:
                // The event is sent before the UI update. A JSONException from building the
                // property object is only printed, so the tab still switches. Tabs 1 and 2 send no
                // event.
                try {
                    JSONObject object = new JSONObject();
                    object.put("导航按钮名称", "首页");
                    ZhugeSDK.getInstance().track(context, "点击底部导航栏", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tvHome.setTextColor(ContextCompat.getColor(context, R.color.bottom_select));
                tvOrderSearch.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvMine.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvBuild.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvShopCar.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                imgHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_home_select));
                imgOrderSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_msg_un));
                imgMine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_mine_un));
                imgBuild.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_experience_un));
                imgShopCar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_shopcar_un));
                // The listener is optional: the bar restyles itself even when none is set. The
                // callback fires on every call, including programmatic ones, not only user taps.
                if (homeBottomClick != null)
                    homeBottomClick.homeClick();
                break;
            case 1:
                tvOrderSearch.setTextColor(ContextCompat.getColor(context, R.color.bottom_select));
                tvHome.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvMine.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvBuild.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvShopCar.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                imgOrderSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_msg_select));
                imgHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_home_un));
                imgMine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_mine_un));
                imgBuild.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_experience_un));
                imgShopCar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_shopcar_un));
                if (homeBottomClick != null)
                    homeBottomClick.orderSearchClick();
                break;
            case 4:
                try {
                    JSONObject object = new JSONObject();
                    object.put("导航按钮名称", "我的");
                    ZhugeSDK.getInstance().track(context, "点击底部导航栏", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tvMine.setTextColor(ContextCompat.getColor(context, R.color.bottom_select));
                tvHome.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvOrderSearch.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvBuild.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvShopCar.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                imgMine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_mine_select));
                imgShopCar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_shopcar_un));
                imgOrderSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_msg_un));
                imgHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_home_un));
                imgBuild.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_experience_un));
                if (homeBottomClick != null)
                    homeBottomClick.mineClick();
                break;
            case 3:
                // The token is read again on each tap, so a login or logout done elsewhere is seen
                // the next time this tab is chosen.
                token = CacheManager.getToken();
                // With no token the method returns before any restyling or listener call, so the
                // previously selected tab stays highlighted while the login screen opens.
                if (token == null) {
                    LoginNewActivity.start(context);
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("导航按钮名称", "购物车");
                    ZhugeSDK.getInstance().track(context, "点击底部导航栏", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tvShopCar.setTextColor(ContextCompat.getColor(context, R.color.bottom_select));
                tvMine.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvHome.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvOrderSearch.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvBuild.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                imgShopCar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_shopcar_select));
                imgMine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_mine_un));
                imgOrderSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_msg_un));
                imgHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_home_un));
                imgBuild.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_experience_un));
                if (homeBottomClick != null)
                    homeBottomClick.shopCarClick();
                break;
            case 2:
                tvBuild.setTextColor(ContextCompat.getColor(context, R.color.bottom_select));
                tvOrderSearch.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvHome.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvMine.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                tvShopCar.setTextColor(ContextCompat.getColor(context, R.color.bottom_unselect));
                imgBuild.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_experience_select));
                imgOrderSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_msg_un));
                imgHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_home_un));
                imgMine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_mine_un));
                imgShopCar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bottom_shopcar_un));
                if (homeBottomClick != null)
                    homeBottomClick.buildClick();
                break;
        }
    }

    /**
     * Only the home tab's red_top view is affected. GONE, unlike INVISIBLE, also removes it from
     * layout.
     */
    public void showSelfDot(boolean b) {
        if (b) {
            imgRedTopHome.setVisibility(VISIBLE);
        } else {
            imgRedTopHome.setVisibility(GONE);
        }
    }

    /**
     * Single receiver for tab changes. Setting a new one replaces the old one, and passing null
     * turns the callbacks off.
     */
    private HomeBottomClick homeBottomClick;

    public void setHomeBottomClick(HomeBottomClick homeBottomClick) {
        this.homeBottomClick = homeBottomClick;
    }

    /**
     * Each method matches one switchBottom case: homeClick to 0, orderSearchClick to 1, buildClick
     * to 2, shopCarClick to 3 and mineClick to 4.
     */
    public interface HomeBottomClick {
        void homeClick();

        void orderSearchClick();

        void shopCarClick();

        void mineClick();

        void buildClick();
    }

    /**
     * The click targets are the rl_ container ids, not the icons or labels, so the whole tab area
     * responds. The binding class wires each container to this method through a debouncing
     * listener.
     */
    @OnClick({R.id.rl_home, R.id.rl_order_search, R.id.rl_build, R.id.rl_shopcar, R.id.rl_mine})
    public void onViewClicked(View view) {
        // This id-to-index mapping must agree with the cases in switchBottom; an id not listed
        // here does nothing.
        switch (view.getId()) {
            case R.id.rl_home:
                switchBottom(0);
                break;
            case R.id.rl_order_search:
                switchBottom(1);
                break;
            case R.id.rl_build:
                switchBottom(2);
                break;
            case R.id.rl_shopcar:
                switchBottom(3);
                break;
            case R.id.rl_mine:
                switchBottom(4);
                break;
        }
    }
}
