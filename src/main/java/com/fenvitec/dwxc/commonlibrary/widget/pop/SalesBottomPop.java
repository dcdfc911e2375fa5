/*
 * Shows a bottom sheet listing a product's full-discount activities and sends taps to detail
 * popups or other routed pages. The list must be set through setData or setResfullDiscountDtos
 * before the popup is created, because onCreate hands it to a new SalesAdapter. onCreate also
 * overwrites the view fields with the inflated views, so the view setters only matter for reads
 * made before that. A row's "more" icon opens ChangeDetailBottomPop with that row's gifts; a row
 * tap and the buy button start router requests.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SalesAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class SalesBottomPop extends BottomPopupView {
    private ImageView iv_close;
    private RecyclerView sales_rv;
    private SalesAdapter salesAdapter;
    private List<CommodityDetailBean.ResfullDiscountDto> resfullDiscountDtos;
    private TextView buy_tv;
    private int activityId;

    public SalesBottomPop(Context context) {
        super(context);
    }

    /**
     * Uses a shadowed background and XPopup's default outside-touch handling.
     */
    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).
                        asCustom(this).show();
    }

    /**
     * A view passed in here is replaced by the one found in onCreate.
     */
    public void setBuy_tv(TextView buy_tv) {
        this.buy_tv = buy_tv;
    }

    public ImageView getIv_close() {
        return iv_close;
    }

    public void setIv_close(ImageView iv_close) {
        this.iv_close = iv_close;
    }

    public RecyclerView getSales_rv() {
        return sales_rv;
    }

    public void setSales_rv(RecyclerView sales_rv) {
        this.sales_rv = sales_rv;
    }

    public SalesAdapter getSalesAdapter() {
        return salesAdapter;
    }

    public void setSalesAdapter(SalesAdapter salesAdapter) {
        this.salesAdapter = salesAdapter;
    }

    public List<CommodityDetailBean.ResfullDiscountDto> getResfullDiscountDtos() {
        return resfullDiscountDtos;
    }

    public void setResfullDiscountDtos(List<CommodityDetailBean.ResfullDiscountDto> resfullDiscountDtoList) {
        this.resfullDiscountDtos = resfullDiscountDtoList;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_sales_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        buy_tv = (TextView) findViewById(R.id.buy_tv);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        sales_rv = (RecyclerView) findViewById(R.id.sales_rv);
        salesAdapter = new SalesAdapter();
        sales_rv.setAdapter(salesAdapter);
        // The rows come from the list set before creation; setting it later does not reach this
        // adapter.
        salesAdapter.setNewData(resfullDiscountDtos);
        salesAdapter.addChildClickViewIds(R.id.sales_more_iv);
        salesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //打开changedeatilbottompop  弹窗子布局
            if (salesAdapter.getData().get(position).getType() == 1) {
                new ChangeDetailBottomPop(getContext(), 1).setData(resfullDiscountDtos.get(position).getGiftDtoList()).showDialog();
            } else if (salesAdapter.getData().get(position).getType() == 3) {
                new ChangeDetailBottomPop(getContext(), 0).setData(resfullDiscountDtos.get(position).getGiftDtoList()).showDialog();

            }
        });
        salesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Every row sends the same activityId field, not an id taken from the row, under
                // the extra key "activieyId".
                new DefaultUriRequest(getContext(), "/fullminus").putExtra("activieyId", activityId).start();
            }
        });

        buy_tv.setOnClickListener(view -> {
            // Uses the first row's full-reduction id with intent_type 2, so it needs at least one
            // row.
            new DefaultUriRequest(getContext(), "/variousl_discount")
                    .putExtra("intent_type", 2)
                    .putExtra("activity_id", salesAdapter.getData().get(0).getFullReductionId())
                    .start();
        });

        iv_close.setOnClickListener(view -> {
            dismiss();
        });

    }

    /**
     * Returns this so calls chain, for example new SalesBottomPop(ctx).setData(list).showDialog().
     */
    public SalesBottomPop setData(List<CommodityDetailBean.ResfullDiscountDto> mResfullDiscountDtos) {
        this.resfullDiscountDtos = mResfullDiscountDtos;
        return this;
    }

}
