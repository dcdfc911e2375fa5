/*
 * Shows a recipe's shopping list on one scrollable screen with a QR code image, and lets the user
 * capture that screen as a bitmap and share it. The "type" extra picks the path: with "0" the list
 * comes straight from the passed bean and the picture and title are hidden; with any other value
 * they are shown and filled from a server query. initView starts the server requests, and
 * onBindView wires the two buttons. Sending hides both buttons before the capture, and the share
 * pop's dismiss callback shows them again.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.GeneratePicUtil;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareImgBottomPop2;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.MenuDetailSubAdapter;
import com.fenvitec.dwxc.menushare.bean.BuyListBean;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.QueryUmsFoodBean;
import com.zenlezo.experience.net.model.menujson.PurchasingListQrCodeJson;
import com.zenlezo.experience.net.model.menujson.QueryUmsFoodJson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class MenuShotActivity extends BaseMVVMActivity {

    private NestedScrollView nsv;
    private TextView send_tv;
    private ImageView back_tv;
    private ImageView iv_qRcode;
    private TextView title;
    private RecyclerView food_rv;
    private MenuDetailSubAdapter subAdapter;
    private ImageView menu_title_iv;
    /**
     * Read from the "bean" extra and left null when that extra is absent; the send click acts only
     * when it is non-null.
     */
    private BuyListBean buyListBean;

    /**
     * type "0" shows the bean's own content list; any other value makes the screen reload the
     * recipe from the server by the bean's id.
     */
    public static void start(Context mContext, BuyListBean buyListBean, String type) {
        Intent intent = new Intent(mContext, MenuShotActivity.class);
        intent.putExtra("bean", buyListBean);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_shot;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        nsv = findViewById(R.id.nsv_shot);
        title = findViewById(R.id.menu_title_tv);
        menu_title_iv = findViewById(R.id.menu_title_iv);
        food_rv = findViewById(R.id.food_rv);
        send_tv = findViewById(R.id.send_tv);
        back_tv = findViewById(R.id.back_tv);
        iv_qRcode = findViewById(R.id.iv_QRcode);


        if (getIntent().getSerializableExtra("bean") != null) {
            buyListBean = (BuyListBean) getIntent().getSerializableExtra("bean");
        }
        // "0".equals also handles a missing extra: a null type is false here, so it takes the
        // server path.
        if ("0".equals(getIntent().getStringExtra("type"))) {
            menu_title_iv.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            title.setText("菜谱清单");
            subAdapter = new MenuDetailSubAdapter(buyListBean.getContentList());
            food_rv.setAdapter(subAdapter);
        }else {
            menu_title_iv.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            initQueryUmsFood();
        }
        // The QR code is requested in both modes.
        initQurchasingListQrCode();
    }

    /**
     * 生成二维码
     */
    private void initQurchasingListQrCode() {
        RequestBody requestBody;
        // For type "0" the body holds only user ID and type; otherwise it also carries the bean's
        // recipe ID.
        if ("0".equals(getIntent().getStringExtra("type"))) {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json"),
                    new Gson().toJson(new PurchasingListQrCodeJson(Preferences.getUserID(), getIntent().getStringExtra("type"))
                    ));
        } else {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json"),
                    new Gson().toJson(new PurchasingListQrCodeJson(Preferences.getUserID(),buyListBean.getRecipesId(), getIntent().getStringExtra("type"))
                    ));
        }

        // The response is raw image bytes rather than an HttpResult wrapper, so it is decoded
        // directly into a bitmap.
        RequestClient.getInstance(this).purchasingListQrCode(requestBody).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // BitmapFactory.decodeStream returns null for bytes it cannot decode, which
                    // leaves the QR view empty.
                    iv_qRcode.setImageBitmap(BitmapFactory.decodeStream(responseBody.byteStream()));
                } finally {
                    // Closing in finally releases the response stream even when decoding or
                    // setting the image throws.
                    responseBody.close();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the QR view simply stays blank.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 查询关联商品信息
     */
    private void initQueryUmsFood() {
        // Here the body uses the bean's id, whereas the QR request uses its recipe ID.
        RequestBody formBody = RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(new QueryUmsFoodJson(
                        Preferences.getUserID(),
                        buyListBean.getId()
                )));
        RequestClient.getInstance(this).queryUmsFood(formBody).subscribe(
                new Observer<HttpResult<QueryUmsFoodBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<QueryUmsFoodBean> httpResult) {
                        // Only code 200 with non-null data updates the screen; other codes toast
                        // the server message, and 200 with null data changes nothing.
                        if (httpResult.getCode() == 200) {
                            if (httpResult.getData() != null) {
                                GlideUtil.setRoundGrid(MenuShotActivity.this, httpResult.getData().getRecipesPic(), menu_title_iv, 0);
                                title.setText(httpResult.getData().getRecipesName());
                                // returnContentList is a JSON array in string form, parsed below
                                // into ContentListBean items.
                                String returnContentList = httpResult.getData().getReturnContentList();
                                //做list转换
                                List<BuyListBean.ContentListBean> contentZhList = GsonUtil.analysisArray(returnContentList, BuyListBean.ContentListBean.class);
                                // Every parsed item gets flag 1 before reaching the adapter; the
                                // type "0" path passes the bean's list without setting it.
                                for (int i = 0; i < contentZhList.size(); i++) {
                                    contentZhList.get(i).setFlag(1);
                                }
                                // A new adapter replaces whatever the RecyclerView had, so the
                                // list is never merged with an earlier one.
                                subAdapter = new MenuDetailSubAdapter(contentZhList);
                                food_rv.setAdapter(subAdapter);
                            }
                        } else {
                            ToastUtils.showToastOnline(httpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The buttons are hidden before capturing nsv so they do not appear in the shared image;
        // they come back only through the dismiss callback in sharePopu.
        send_tv.setOnClickListener(v -> {
            if (buyListBean != null) {
                send_tv.setVisibility(View.GONE);
                back_tv.setVisibility(View.GONE);
                Bitmap bitmap = GeneratePicUtil.getScrollViewBitmap(nsv);
                // The recipe name is passed as the configId argument together with the captured
                // bitmap.
                sharePopu(buyListBean.getRecipesName(),bitmap);
            }
        });
        back_tv.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Every ShareListener callback is empty, so this screen does nothing on a share result; only
     * dismissal matters here.
     */
    private void sharePopu(String configId, Bitmap bitmap) {
        ShareImgBottomPop2 shareDialog = new ShareImgBottomPop2(this);
        shareDialog.setContext(this).setData(configId,bitmap).setDialogListener(new ShareListener() {
            @Override
            public void qqSuccess() {

            }

            @Override
            public void qqRoomSuccess() {

            }

            @Override
            public void wxSuccess() {

            }

            @Override
            public void wxCircleSuccess() {

            }

            @Override
            public void wbSuccess() {

            }

            @Override
            public void aliSuccess() {

            }

            @Override
            public void copyUrl() {

            }

            @Override
            public void zxingCreate() {

            }

            @Override
            public void posterImg() {

            }

        }).showDialog(new ShareImgBottomPop2.DismissListener() {
            @Override
            public void onDismiss() {
                // Restores the two buttons hidden by the send click, so the screen is usable again
                // after sharing or cancelling.
                send_tv.setVisibility(View.VISIBLE);
                back_tv.setVisibility(View.VISIBLE);
            }
        });
    }
}
