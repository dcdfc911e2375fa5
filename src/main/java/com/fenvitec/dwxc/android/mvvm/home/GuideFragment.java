/*
 * Shows one image page of a pager and turns a tap on it into navigation. newInstance stores a
 * VpMianBean and an index in the fragment arguments. onCreateView reads them back, loads the
 * bean's URL into the image and makes the whole page clickable. The click handler ignores resource
 * type 0 and the pair type 6 / id 0. Every other case passes the type and id as strings to
 * scrollBannerListener, which picks the target screen from the type and, for type 6, from the id.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.zenlezo.experience.net.model.homebean.VpMianBean;
import com.zenlezo.experience.ui.activity.CourseDetailsActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.MoveAboutDetailsActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.ui.EventsActivity;

public class GuideFragment extends Fragment {
    /**
     * Stores the index under "key" and the bean under "VpMianBean". onCreateView reads exactly
     * these keys, so both methods must change together.
     */
    public static GuideFragment newInstance(VpMianBean bean, int index) {
        Bundle args = new Bundle();
        args.putInt("key", index);
        args.putSerializable("VpMianBean", bean);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View context = inflater.inflate(R.layout.fragment_guide, container, false);
        ImageView iv_guide_img=context.findViewById(R.id.iv_guide_img);
        int index = getArguments().getInt("key", 0);
        // Both reads assume the fragment was built by newInstance; without arguments,
        // getArguments() is null and these lines throw.
        VpMianBean bean = (VpMianBean) getArguments().getSerializable("VpMianBean");
        // Passes the bean's image URL and the page's ImageView to GlideUtil.setGrid for loading.
        GlideUtil.setGrid(getContext(),bean.getUrl(),iv_guide_img);
        // The listener is on the root view, so a tap anywhere on the page navigates.
        context.setOnClickListener(v->{
                    int resourcesType = bean.getResourcesType();
                    int resourcesId = bean.getResourcesId();
                    // Example: type 2 with id 15 calls scrollBannerListener(bean, "2", "15"). Type
                    // 0 does nothing, and type 6 with id 0 is swallowed by the empty branch.
                    if(0 != resourcesType){
                        if ((6 == resourcesType)&&(0 == resourcesId)){
                        }else {
                            scrollBannerListener(bean, String.valueOf(resourcesType), String.valueOf(resourcesId));
                        }
                    }
                }
        );
        return context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void scrollBannerListener(VpMianBean vpMianBean, String index, String resourcesId) {//index为资源类型，类型6时按resourcesId区分功能入口
        // Stays empty unless case "9" fills it; case "1" also uses it as the empty fallback
        // user_id.
        String token = "";
        switch (index) {
            case "1"://H5页面，需登录
                // A null cached token counts as logged out, and the user is sent to login instead
                // of the page.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                } else {
                    // Appends "?type=1&user_id=" plus the stored user id, or an empty value when
                    // Preferences has none.
                    HomeH5Activity.startActivity(getContext(), vpMianBean.getContentUrl()+ "?type=1&user_id=" + (Preferences.getUserID() != null ? Preferences.getUserID() : token));
                }
                break;
            case "2"://门店详情
                Intent intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                // The detail screens read the resource id under different keys ("storeId", "ID",
                // "wholeId", "lectyrer_id"), so each key must match what its receiving screen
                // reads.
                intent.putExtra("storeId", vpMianBean.getResourcesId());
                startActivity(intent);
                break;
            case "3"://专区
                Intent intent1 = new Intent(getContext(), OtherTabActivity.class);
                intent1.putExtra("ID", vpMianBean.getResourcesId());
                intent1.putExtra("title", vpMianBean.getResourcesName());
                startActivity(intent1);
                break;
            case "4"://课程
                Intent intent2 = new Intent(getContext(), CourseDetailsActivity.class);
                intent2.putExtra("ID", vpMianBean.getResourcesId());
                startActivity(intent2);
                break;
            case "5"://活动详情
                Intent intent3 = new Intent(getActivity(), MoveAboutDetailsActivity.class);
                intent3.putExtra("wholeId", vpMianBean.getResourcesId());
                startActivity(intent3);
                break;
            case "6"://功能入口
                // Type 6 dispatches again on resourcesId. Ids 3 and 4 open the same screen with
                // union_members_str set to 2 and 1. Ids 9, 11 and 12 route to "/over_discount" and
                // differ only in the "type" extra. Unknown ids do nothing.
                switch (resourcesId) {
                    case "1":
                        startActivity(new Intent(getActivity(), NewSendMenuActivity.class));
                        break;
                    case "2":
                        Router.startUri(getContext(), "/union_members");
                        break;
                    case "3":
                        Intent intentUnion = new Intent(getActivity(), UnionMembersActivity.class);
                        intentUnion.putExtra("union_members_str", 2);
                        startActivity(intentUnion);
                        break;
                    case "4":
                        Intent intentUnion1 = new Intent(getActivity(), UnionMembersActivity.class);
                        intentUnion1.putExtra("union_members_str", 1);
                        startActivity(intentUnion1);
                        break;
                    case "5":
                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;
                    case "6":
                        Intent intentCoupon = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intentCoupon.putExtra("HomeToMyVolume", true);
                        startActivity(intentCoupon);
                        break;
                    case "7":
                        // The ticket page is gated on login, the same way case "1" is.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                        } else {
                            new DefaultUriRequest(getContext(), "/my_ticket").start();
                        }
                        break;
                    case "8":
                        Router.startUri(getContext(), "/menu_Like");
                        break;
                    case "9":
                        new DefaultUriRequest(getContext(), "/over_discount")
                                .putExtra("type", "SeckillingFragment")
                                .start();
                        break;
                    case "10":
                        Intent intentEvents = new Intent(getContext(), EventsActivity.class);
                        intentEvents.putExtra("type", "SeckillingFragment");
                        startActivity(intentEvents);
                        break;
                    case "11":
                        new DefaultUriRequest(getContext(), "/over_discount")
                                .putExtra("type", "GroupFragment")
                                .start();
                        break;
                    case "12":
                        new DefaultUriRequest(getContext(), "/over_discount")
                                .putExtra("type", "ShiCaiSeckillingFragment")
                                .start();
                        break;
                    default:
                        break;
                }
                break;
            case "7"://产品详情
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", vpMianBean.getResourcesId())
                        .putExtra("newStoreId",Integer.valueOf(vpMianBean.getStoreId()))
                        .start();
                break;
            case "8"://菜单详情
                new DefaultUriRequest(getContext(), "/menu_newdetail")
                        .putExtra("menu_id", vpMianBean.getResourcesId())
                        .start();
                break;
            case "9"://产品文章（h5）
                if (null != CacheManager.getToken()) {
                    token = CacheManager.getToken().getToken();
                    // Builds "head token" with a single space; with head H and token T the result
                    // is "H T". A logged-out user keeps the empty string.
                    token = CacheManager.getToken().getTokenHead() + " " + token;
                }
                // The authenticated URL gets the token and then the resource id. The share URL is
                // formatted with the id only, so the token is left out of the link that gets
                // shared.
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, vpMianBean.getResourcesId());
                String urlShare = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, vpMianBean.getResourcesId());
                H5Activity.startActivity(getContext(), url, "产品文章", vpMianBean.getResourcesId(),urlShare);
                break;
            case "10"://讲师
                Intent intentLecturerInfo = new Intent(getContext(), LecturerInfoActivity.class);
                intentLecturerInfo.putExtra("lectyrer_id", vpMianBean.getResourcesId());
                startActivity(intentLecturerInfo);
                break;
            // Type "0" never gets here, because onCreateView already filters it out; it is listed
            // together with default as a no-op.
            case "0"://无跳转
            default:
                break;
        }
    }
}
