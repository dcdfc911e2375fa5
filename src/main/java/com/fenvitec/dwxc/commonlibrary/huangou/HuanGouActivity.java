/*
 * Shows one product together with a list of alternative products fetched through the view model,
 * and lets the user pick at most one in-stock alternative. The ids come from the intent extras
 * "fullReductionId" and "skuCode". Views and the list are set up before the request is observed,
 * because the observer writes straight into them. The selection lives on the items themselves in
 * fullReductionProducts, which the adapter draws from. The order button sends the chosen sku, or
 * "0", with the original skuCode to addExchange and closes the screen on code 200.
 */
package com.fenvitec.dwxc.commonlibrary.huangou;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.FullReductionChangeListBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.ShopCarVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class HuanGouActivity extends BaseMVVMActivity<ShopCarVM> {
    private ImageView iv_photo;
    private TextView tv_name, tv_yugao;
    private TextView tv_price_value, tv_quitiy;
    private HuanGouAdapter huanGouAdapter;
    /**
     * Backing rows for the adapter; they are filled in place once the response arrives and changed
     * in place on selection, each change followed by notifyDataSetChanged.
     */
    private ArrayList<FullReductionChangeListBean.FullReductionProduct> fullReductionProducts;
    /**
     * Top product from the response; it stays null until the first response, which is why the
     * header click checks it.
     */
    private FullReductionChangeListBean.FullReductionProduct fullReductionProduct;
    private int fullReductionId;
    private String skuCode;
    private TextView tv_total_price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huangou;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        // Falls back to 0 when the extra is missing.
        fullReductionId = getIntent().getIntExtra("fullReductionId", 0);
        skuCode = getIntent().getStringExtra("skuCode");
        Logger.d("fullReductionId = %s , skuCode =%s",fullReductionId,skuCode);
        // Order matters: both init methods assign the views and the adapter that the observer in
        // initData writes to, so they must run first.
        initProdectView();
        initProdectListView();
        initData(fullReductionId, skuCode);
        initViewListener();
    }

    private void initProdectView() {
        iv_photo = findViewById(R.id.iv_photo);
        tv_name = findViewById(R.id.tv_name);
        tv_price_value = findViewById(R.id.tv_price_value);
        tv_quitiy = findViewById(R.id.tv_quitiy);

        // Tapping the top product opens its detail page, but only once data has loaded.
        findViewById(R.id.rl_procted).setOnClickListener(v -> {
            if (fullReductionProduct != null) {
                new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(fullReductionProduct.getId())).putExtra("sku_code", fullReductionProduct.getSkuCode()).start();
            }

        });
    }


    private void initProdectListView() {
        tv_yugao = findViewById(R.id.tv_yugao);
        tv_total_price = findViewById(R.id.tv_total_price);
        RecyclerView rv_huangou = findViewById(R.id.rv_huangou);
        fullReductionProducts = new ArrayList<>();
        huanGouAdapter = new HuanGouAdapter(fullReductionProducts);
        // Tapping a row opens that row's detail page by its id and sku code.
        huanGouAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                new DefaultUriRequest(HuanGouActivity.this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(fullReductionProducts.get(position).getId())).putExtra("sku_code", fullReductionProducts.get(position).getSkuCode()).start();
            }
        });
        // The child id must be registered here, or the child-click listener below never fires for
        // the select icon.
        huanGouAdapter.addChildClickViewIds(R.id.iv_select);
        huanGouAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_select) {
                    // Keeps single selection: the tapped row toggles and every other row is
                    // cleared. For example, with A selected, tapping B deselects A and shows "¥"
                    // plus B's price; tapping B again shows ¥0.00.
                    if (fullReductionProducts.get(position).getStock() > 0) {
                        for (int i = 0; i < fullReductionProducts.size(); i++) {
                            if (i == position) {
                                if (fullReductionProducts.get(position).isSelect()) {
                                    fullReductionProducts.get(position).setSelect(false);
                                    tv_total_price.setText("¥0.00");
                                } else {
                                    fullReductionProducts.get(position).setSelect(true);
                                    tv_total_price.setText("¥" + fullReductionProducts.get(position).getPrice());
                                }
                            } else {
                                fullReductionProducts.get(i).setSelect(false);
                            }
                        }
                        huanGouAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast("当前库存为0，请重新选择");
                    }
                }
            }
        });
        rv_huangou.setAdapter(huanGouAdapter);
    }

    private void initData(int fullReductionId, String skuCode) {
        // Runs on each emission of the returned LiveData, while this activity is started.
        mViewModel.fullReductionChangeList(fullReductionId, skuCode).observe(this, fullReductionChangeListBean -> {
            fullReductionProduct = fullReductionChangeListBean.getFullReductionProduct();
            GlideUtil.setGrid(this, fullReductionProduct.getPic(), iv_photo);
            tv_name.setText(fullReductionProduct.getName());
            tv_price_value.setText(fullReductionProduct.getPrice());
            tv_yugao.setText(fullReductionChangeListBean.getFullDiscountStr());

            List<FullReductionChangeListBean.FullReductionProduct> fullReductionExchangeProductList = fullReductionChangeListBean.getFullReductionExchangeProductList();
            // Rows whose sku matches the server's selectExchangeSkuCode are marked before being
            // added, so they first appear already selected with their price as the total.
            if (!ListUtils.isEmpty(fullReductionExchangeProductList)) {
                for (int i = 0; i < fullReductionExchangeProductList.size(); i++) {
                    if (fullReductionExchangeProductList.get(i).getSkuCode().equals(fullReductionChangeListBean.getSelectExchangeSkuCode())) {
                        fullReductionExchangeProductList.get(i).setSelect(true);
                        tv_total_price.setText("¥" + fullReductionExchangeProductList.get(i).getPrice());
                    }
                }
                // Added after marking so the refresh draws the preselected state.
                fullReductionProducts.addAll(fullReductionExchangeProductList);
                huanGouAdapter.notifyDataSetChanged();
            }

        });
    }

    private void initViewListener() {
        findViewById(R.id.back_tv).setOnClickListener(v -> finish());
        findViewById(R.id.btn_order).setOnClickListener(v -> {
            // With no rows loaded, the button does nothing.
            if (!ListUtils.isEmpty(fullReductionProducts)){
                // "0" is sent when no row is selected; otherwise the loop keeps the sku of the
                // last selected row.
                String skuCodeChange="0";
                for (int i = 0; i < fullReductionProducts.size(); i++) {
                    if (fullReductionProducts.get(i).isSelect()){
                        skuCodeChange=fullReductionProducts.get(i).getSkuCode();
                    }
                }
                // Any code other than 200 leaves the screen open, with no message.
                mViewModel.addExchange(skuCodeChange,skuCode).observe(this,response->{
                    if (response.code== 200){
                        finish();
                    }
                });
            }
        });
    }
}
