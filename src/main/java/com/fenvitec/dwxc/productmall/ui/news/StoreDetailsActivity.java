/*
 * Shows one store's logo, name, introduction, address and creation time, fetched for the storeId
 * extra. inits sets a white status bar, initView finds the views and wires the back button, and
 * onBindView calls loadData, whose reply fills the views directly.
 */
package com.fenvitec.dwxc.productmall.ui.news;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ServiceBottomPop;
import com.fenvitec.dwxc.productmall.R;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.mallBean.StoreInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StoreDetailsActivity extends BaseMVVMActivity {


    private ImageView ib_head;
    private TextView tv_name;
    private TextView tv_introduction2;
    private TextView tv_address2;
    private TextView tv_time2;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private ServiceBottomPop serviceBottomPop;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_details;
    }

    @Override
    public void inits() {
        ImmersionBarUtil.BarForWhite(StoreDetailsActivity.this);
    }

    @Override
    protected void initView() {

        ib_head = rootView.findViewById(R.id.ib_head);
       tv_name = rootView.findViewById(R.id.tv_name);
       tv_introduction2 = rootView.findViewById(R.id.tv_introduction2);
       tv_address2 = rootView.findViewById(R.id.tv_address2);
       tv_time2= rootView.findViewById(R.id.tv_time2);

        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        loadData();
    }

    /**
     * 获取店铺信息
     */
    public void loadData(){
        // getStringExtra gives null when the storeId extra is missing, and that value is passed to
        // the request unchanged.
        RequestClient.getInstance(this).getStoreInfo(getIntent().getStringExtra("storeId")).subscribe(new Observer<HttpResult<StoreInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<StoreInfoBean> httpResult) {
                // Views change only for a 200 reply that carries data. Any other code leaves them
                // as laid out, with no message to the user.
                if (httpResult.getCode() == 200){
                    if (httpResult.getData() != null){
                        // The logo is loaded into ib_head through GlideUtil's circular helper.
                        GlideUtil.setCircleGrid(StoreDetailsActivity.this,httpResult.getData().getPic(),ib_head);
                        tv_name.setText(httpResult.getData().getName());
                        tv_introduction2.setText(httpResult.getData().getIntroduction());
                        tv_address2.setText(httpResult.getData().getAddress());
                        // The time row shows the store's createTime value exactly as the reply
                        // carries it.
                        tv_time2.setText(httpResult.getData().getCreateTime());
                    }
                }

            }
            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the screen keeps its empty fields.
                Log.e("ZJW_LOG", getClass().getName()+"请求异常："+e.getMessage());
            }
            @Override
            public void onComplete() {
            }
        });
    }
}
