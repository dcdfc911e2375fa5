/*
 * Exposes the methods a WebView page can call through the JavaScript bridge, turning page events
 * into native navigation. Router requests by path, explicit activity intents, the login screen and
 * a product article page all start from the context given to the constructor. The button toggled
 * by onClickNext is set by the two-argument constructor. The upload callback is set later through
 * setIUpLoadImage. Both are optional collaborators, and the methods that use them depend on the
 * host having set them first.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.Toast;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.CanUseActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.widget.json.HomeH5Json;
import com.google.gson.Gson;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class AndroidJs {
    private static final String TAG = "AndroidJs";
    /**
     * Every screen launch and the toast in uploadImage go through this context.
     */
    private Context mContext;
    private Button btn_next;
    /**
     * Null until setIUpLoadImage is called; while null, uploadImage only shows its toast.
     */
    private UpLoadImage IUpLoadImage;

    public void setIUpLoadImage(UpLoadImage upLoadImage) {
        IUpLoadImage = upLoadImage;
    }

    public AndroidJs(Context mContext) {
        this.mContext = mContext;
    }

    public AndroidJs(Context mContext, Button button) {
        this.mContext = mContext;
        this.btn_next = button;
    }

    /**
     * Opens the commodity details route, passing the page's id as the commodity_id extra.
     */
    @JavascriptInterface
    public void toProductDetail(int id) {
        Log.e("TAG", "toProductDetail====" + id);
        new DefaultUriRequest(mContext, "/commodity_details").putExtra("commodity_id", id).start();
    }

    /**
     * Despite its name this returns no token: it only logs and opens the login screen through
     * LoginNewActivity.start.
     */
    @JavascriptInterface
    public void getNewToken() {
        Log.e("TAG", "没有登陆");
        LoginNewActivity.start(mContext);
    }

    /**
     * Type 0 hides the button and 1 shows it; any other value leaves it as it is. This needs the
     * two-argument constructor, the only place btn_next is set. The page calls this on the web
     * bridge thread, so the change is posted to the button's UI thread.
     */
    @JavascriptInterface
    public void onClickNext(int type) {
        if (type == 0) {
            btn_next.post(() -> btn_next.setVisibility(View.GONE));
        } else if (type == 1) {
            btn_next.post(() -> btn_next.setVisibility(View.VISIBLE));
        }
    }


    /**
     * Calls the host's upload callback when one is set, then shows the short toast in every case,
     * callback or not.
     */
    @JavascriptInterface
    public void uploadImage() {
        if (IUpLoadImage != null) {
            IUpLoadImage.upLoadImage();
        }
        Toast.makeText(mContext, "js调用android：", Toast.LENGTH_SHORT).show();
    }

    /**
     * @param json h5传来的跳转json
     */
    @JavascriptInterface
    public void onClickGoods(String json) {
        // The page sends one JSON object, which is parsed into HomeH5Json and dispatched on its
        // type field. The id is read and trimmed for every type before the switch. Types 2, 3, 4
        // and 10 parse it with Integer.valueOf, so it must be plain digits once the surrounding
        // spaces are trimmed, or a NumberFormatException is thrown. Type values outside 1 to 10 do
        // nothing.
        Logger.d("json = %s", json);
        HomeH5Json homeH5Json = new Gson().fromJson(json, HomeH5Json.class);
        String id = homeH5Json.getId().trim();
        switch (homeH5Json.getType()) {
            case 1://平台满减券(店铺满减券)
                // Type 1 opens the coupon screen flagged as coming from the home page, with the
                // coupon type from the JSON.
                Intent intent1 = new Intent(mContext, ReceiveCouponActivity.class);
                intent1.putExtra("HomeToMyVolume", true);
                intent1.putExtra("HomeToMyVolume_type", homeH5Json.getCouponsType());
                mContext.startActivity(intent1);
                break;
            case 2://商品
                new DefaultUriRequest(mContext, "/commodity_details").putExtra("sku_code", homeH5Json.getSkuCode()).putExtra("commodity_id", Integer.valueOf(id)).start();
                break;
            case 3://菜单
                new DefaultUriRequest(mContext, "/menu_newdetail").putExtra("menu_id", Integer.valueOf(id)).start();
                break;
            case 4://文章
                // The token stays empty when nothing is cached. Otherwise it becomes the token
                // head, a space, then the token; for example head "Bearer" and token "abc" give
                // "Bearer abc". Both values are then formatted into the article URL together with
                // the numeric id.
                String token = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    token = CacheManager.getToken().getTokenHead() + " " + token;
                }
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, Integer.valueOf(id));
                // The share URL is formatted from the id alone, without the token.
                String url_share = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(id));
                H5Activity.startActivity(mContext, url, "产品文章", Integer.valueOf(id), url_share);
                break;
            case 5://健康饮食箱子领取
                new DefaultUriRequest(mContext, "/menu_send").start();
                break;
            case 6://现金券(店铺现金券)
                // For type 6 the dataJson field is itself a JSON string, decoded a second time
                // into the CouponBean that CanUseActivity receives.
                CouponBean bean = new Gson().fromJson(homeH5Json.getDataJson(), CouponBean.class);
                CanUseActivity.start(mContext, bean);
                break;
            case 7://限时秒杀 SeckillingFragment
                // Types 7 and 8 use the same over_discount route and differ only in the "type"
                // extra naming the fragment to show.
                new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "SeckillingFragment").start();
                break;
            case 8://拼团 GroupFragment
                new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "GroupFragment").start();
                break;
            case 9://团队vip
                new DefaultUriRequest(mContext, "/bug_vip").start();
                break;
            case 10://跳转商品详情的另一个初始化方法  商品标签
                // Type 10 passes the same parsed id both as commodity_id and as newStoreId.
                new DefaultUriRequest(mContext, "/commodity_details").putExtra("commodity_id", Integer.valueOf(id)).putExtra("newStoreId", Integer.valueOf(id)).start();
            default:
                break;
        }
    }


    /**
     * Implemented by the host to start an image upload when the page calls uploadImage.
     */
    public interface UpLoadImage {
        void upLoadImage();
    }
}
