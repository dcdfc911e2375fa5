/*
 * Shows one ordered product and lets the user choose an after-sale request type and a quantity
 * before handing off to CustomerServiceActivity. Callers launch it through one of the two start
 * overloads, which put the product bean, the address and optionally the order bean into the
 * intent. initView reads them back, fills the product card, then asks the server which request
 * types the product currently qualifies for. The response is kept in a field that restyles all
 * four tiles and decides, for the first three, whether a click opens the next screen or shows a
 * toast. The text of tv_num is the shared quantity counter that the plus and minus buttons edit
 * and that each hand-off parses.
 */
package com.fenvitec.dwxc.mine.fragment.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.ui.CustomerServiceActivity;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.afterbean.ProductCanToAfterSaleBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 售后服务
 */
public class SaleAfterServerActivity extends BaseMVVMActivity implements View.OnClickListener {


    /**
     * Clickable tiles, in onClick order: exchange, return, repair, and out-of-warranty repair.
     */
    private RelativeLayout rl_1, rl_2, rl_3, rl_4;
    private TitleBar2View mTb;
    private ImageView mIv;
    /**
     * tv_huan to tv_huan4 are the tile labels recoloured from the server flags; tv_num holds the
     * requested quantity as text, with its starting value coming from the layout.
     */
    private TextView tv_add, tv_num, tv_reduce, mTvBuyCount,mTvName,  mTvPrice,tv_huan,tv_huan2,tv_huan3,tv_huan4;
    private ImageView mIvHuan,mIvHuan2,mIvHuan3,mIvHuan4;
    private ImageView mIvP1,mIvP2,mIvP3,mIvP4;
    private CommentMoreBean commentMoreBean;
    private String address;
    private OrderDetailsBean myBean;

    /**
     * Launch without an order bean: the "myBean" extra is absent, so initView reads null and
     * passes null on as myBean to CustomerServiceActivity.
     */
    public static void start(Context context, CommentMoreBean commentMoreBean, String address) {
        Intent intent = new Intent(context, SaleAfterServerActivity.class);
        intent.putExtra("commentMoreBean", commentMoreBean);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    /**
     * The extra keys here must match the ones initView reads back with getStringExtra and
     * getSerializableExtra.
     */
    public static void start(Context context, CommentMoreBean commentMoreBean, String address, OrderDetailsBean myBean) {
        Intent intent = new Intent(context, SaleAfterServerActivity.class);
        intent.putExtra("commentMoreBean", commentMoreBean);
        intent.putExtra("address", address);
        intent.putExtra("myBean", myBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_after_server;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        rl_1 = findViewById(R.id.rl_1);
        rl_1.setOnClickListener(this);
        rl_2 = findViewById(R.id.rl_2);
        rl_2.setOnClickListener(this);
        rl_3 = findViewById(R.id.rl_3);
        rl_3.setOnClickListener(this);
        rl_4 = findViewById(R.id.rl_4);
        rl_4.setOnClickListener(this);
        mTb = findViewById(R.id.tb);

        mIv = findViewById(R.id.iv);
        tv_add = findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        tv_reduce = findViewById(R.id.tv_reduce);
        tv_reduce.setOnClickListener(this);
        mTvName = findViewById(R.id.tv_name);
        tv_num = findViewById(R.id.tv_num);
        mTvPrice = findViewById(R.id.tv_price);
        mTvBuyCount = findViewById(R.id.tv_buy_count);
        mIvHuan =(ImageView)findViewById(R.id.iv_huan);
        tv_huan =(TextView)findViewById(R.id.tv_huan);

        mIvP1 = findViewById(R.id.iv_p1);
        mIvP1.setOnClickListener(this);

        mIvHuan2 =(ImageView)findViewById(R.id.iv_huan2);
        mIvP2 = findViewById(R.id.iv_p2);
        tv_huan2 =(TextView)findViewById(R.id.tv_huan2);
        mIvP2.setOnClickListener(this);

        mIvHuan3 =(ImageView)findViewById(R.id.iv_huan3);
        mIvP3 = findViewById(R.id.iv_p3);
        tv_huan3 =(TextView)findViewById(R.id.tv_huan3);
        mIvP3.setOnClickListener(this);

        mIvHuan4 =(ImageView)findViewById(R.id.iv_huan4);
        tv_huan4 =(TextView)findViewById(R.id.tv_huan4);
        mIvP4 = findViewById(R.id.iv_p4);
        mIvP4.setOnClickListener(this);

        // commentMoreBean is dereferenced right away, so every launch must supply it; an intent
        // without it throws a NullPointerException on the next line.
        address = getIntent().getStringExtra("address");
        commentMoreBean = (CommentMoreBean) getIntent().getSerializableExtra("commentMoreBean");
        GlideUtil.setRoundGrid(this, commentMoreBean.getProductPic(), mIv, 3);
        mTvName.setText(commentMoreBean.getProductName());
        // Price gets a yuan sign prefix and quantity an "x" prefix, so a purchased quantity of 3
        // shows as "x3".
        mTvPrice.setText("¥" + commentMoreBean.getProductPrice());
        mTvBuyCount.setText("x" + commentMoreBean.getProductQuantity());
        myBean = (OrderDetailsBean) getIntent().getSerializableExtra("myBean");
        // Started only after every view is bound, because onNext writes straight into the tile
        // views.
        productCanToAfterSale();
    }

    /**
     * Stays null until a response with code 200 arrives; while null, the first three tiles ignore
     * clicks.
     */
    private ProductCanToAfterSaleBean productCanToAfterSaleBean;
    private Disposable mDisposable;
    private void productCanToAfterSale() {
        // Product id and order id are turned into strings by concatenating with an empty string
        // before being sent.
        RequestClient.getInstance(this).productCanToAfterSale(commentMoreBean.getProductId() + "",commentMoreBean.getOrderId() + "")
                .subscribe(new Observer<HttpResult<ProductCanToAfterSaleBean>>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the subscription and stop results from
                        // reaching this activity after it is gone.
                        mDisposable = d;

                    }

                    @Override
                    public void onNext(HttpResult<ProductCanToAfterSaleBean> result) {
                        // Any other code is silently ignored: the field stays as it was and the
                        // tiles keep their layout look.
                        if(result.getCode() == 200){
                            productCanToAfterSaleBean = result.getData();
                            // Each flag both styles its tile (dark 333333 text when allowed, grey
                            // 999999 when not) and gates the matching click in onClick, so isExchangeAllowed()
                            // goes with rl_1, isReturnAllowed() with rl_2 and isRepairAllowed() with rl_3.
                            if(productCanToAfterSaleBean.isExchangeAllowed()){
                                mIvHuan.setBackgroundResource(R.mipmap.after_huan);
                                tv_huan.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_333333));
                            }else{
                                mIvHuan.setBackgroundResource(R.mipmap.after_huan_no);
                                tv_huan.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_999999));
                            }
                            if(productCanToAfterSaleBean.isReturnAllowed()){
                                mIvHuan2.setBackgroundResource(R.mipmap.after_tui);
                                tv_huan2.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_333333));
                            }else{
                                mIvHuan2.setBackgroundResource(R.mipmap.after_tui_no);
                                tv_huan2.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_999999));
                            }
                            if(productCanToAfterSaleBean.isRepairAllowed()){
                                mIvHuan3.setBackgroundResource(R.mipmap.after_xiu);
                                tv_huan3.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_333333));
                            }else{
                                mIvHuan3.setBackgroundResource(R.mipmap.after_xiu_no);
                                tv_huan3.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_999999));
                            }
                            // This flag only styles the fourth tile; the rl_4 click never reads it
                            // and always shows the not-yet-open toast.
                            if(productCanToAfterSaleBean.isOutOfWarrantyRepairAllowed()){
                                mIvHuan4.setBackgroundResource(R.mipmap.after_bao);
                                tv_huan4.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_333333));
                            }else{
                                mIvHuan4.setBackgroundResource(R.mipmap.after_bao_no);
                                tv_huan4.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_999999));
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the user sees no message and the first
                        // three tiles stay inert.
                        Log.e("APP_LOG",getClass().getName() + "请求异常：" + e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void onClick(View v) {
        // Dispatch is by view id; each branch below matches one of the listeners set in initView.
        int id = v.getId();
        if (id == R.id.rl_1) {  //换货
            // The flag is read from the latest server response; clicks that arrive before the
            // request has set that field are ignored.
            if(productCanToAfterSaleBean == null){
                return;
            }
            if(productCanToAfterSaleBean.isExchangeAllowed()){
                // Type code 1 means exchange (2 return, 3 repair below); the current tv_num count
                // is parsed and passed as the request quantity.
                CustomerServiceActivity.start(this, 1, address,
                        commentMoreBean.getOrderId(),
                        Integer.valueOf(tv_num.getText().toString()),
                        commentMoreBean.getProductId(),
                        commentMoreBean.getProductSkuId(),
                        commentMoreBean,myBean);
                // Closing this screen means going back from the next one skips it and returns to
                // whatever launched it.
                finish();
            }else{
                ToastUtils.showToast("您已超过换货时效 无法申请退换");
            }
        } else if (id == R.id.rl_2) {  //退货
            if(productCanToAfterSaleBean == null){
                return;
            }
            if(productCanToAfterSaleBean.isReturnAllowed()){
                // Same hand-off as the exchange branch, with type code 2.
                CustomerServiceActivity.start(this, 2, address, commentMoreBean.getOrderId(),
                        Integer.valueOf(tv_num.getText().toString()),
                        commentMoreBean.getProductId(),
                        commentMoreBean.getProductSkuId(),
                        commentMoreBean,myBean);
                finish();
            }else{
                ToastUtils.showToast("您已超过退货时效 无法申请退货");
            }
        } else if (id == R.id.rl_3) {  //维修
            if(productCanToAfterSaleBean == null){
                return;
            }
            if(productCanToAfterSaleBean.isRepairAllowed()){
                // Same hand-off as the exchange branch, with type code 3.
                CustomerServiceActivity.start(this, 3, address,
                        commentMoreBean.getOrderId(),
                        Integer.valueOf(tv_num.getText().toString()),
                        commentMoreBean.getProductId(),
                        commentMoreBean.getProductSkuId(),
                        commentMoreBean,myBean);
                finish();
            }else{
                ToastUtils.showToast("您已超过维修时效 无法申请维修");
            }
        } else if (id == R.id.rl_4) {//保外
            // The out-of-warranty tile never launches anything; it only shows a not-yet-open
            // notice.
            ToastUtils.showToast("暂未开放，尽情期待");
        } else if (id == R.id.tv_add) { //加
            // Raises the count by one up to the purchased quantity; with 3 bought, "2" becomes "3"
            // and a further tap only shows the limit toast.
            Integer num = Integer.parseInt(tv_num.getText().toString());
            Log.e("TAG", "onClick: "+num);
            if (num < commentMoreBean.getProductQuantity()) {
                num = num + 1;
                tv_num.setText(num + "");
            }else{
                ToastUtils.showToast("申请数量，不能超过购买数量");
            }

        } else if (id == R.id.tv_reduce) { //减
            // Lowers the count by one but never below 1; at "1" a tap only shows a toast.
            Integer num = Integer.parseInt(tv_num.getText().toString());
            if (num > 1) {
                num = num - 1;
                tv_num.setText(num + "");
            } else {
                ToastUtils.showToast("不能再减少了");
            }

        }
    }


    @Override
    protected void onDestroy() {
        // Null when the activity is destroyed before onSubscribe has run.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Left empty; all view setup and data loading happen in initView.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
