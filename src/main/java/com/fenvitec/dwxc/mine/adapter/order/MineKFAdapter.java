/*
 * Shows an order's goods grouped by store. Each outer row gives a store's name and logo and hosts
 * a nested list of that store's items, bound by MineKFItemAdapter. The full OrderDetailsBean is
 * handed to every inner adapter. The inner adapter uses the order type, the overall status and the
 * installment sub-orders to decide whether an item's after-sales button appears and which order id
 * the after-sales screen receives. Tapping an item opens after-sales or product details; tapping a
 * store's kf_ol view builds a dialog offering to dial the store's phone.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.BaseAdapter;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.fragment.product.SaleAfterServerActivity;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class MineKFAdapter extends BaseAdapter<OrderDetailsBean.OrderListBean> {
    /**
     * Static, so the value is shared by every instance and written by setIsEdit.
     */
    private static int isEdit;
    private CommonSimpleWindow mCommonSimpleWindow2;

    private OrderDetailsBean myBean;

    /**
     * orderDetailsBean is kept only so it can be handed to each inner adapter created in bindData.
     */
    public MineKFAdapter(Context context, List<OrderDetailsBean.OrderListBean> orderListBeans, OrderDetailsBean orderDetailsBean) {
        super(context, orderListBeans);
        this.myBean = orderDetailsBean;
    }


    @Override
    protected int getLayout() {
        return R.layout.mine_ke_top_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, OrderDetailsBean.OrderListBean data) {
        ImageView kf_logo = holder.getViewById(R.id.kf_logo);
        TextView kf_name = holder.getViewById(R.id.kf_name);
        TextView kf_ol = holder.getViewById(R.id.kf_ol);
        RecyclerView kf_rlv = holder.getViewById(R.id.kf_rlv);


        kf_name.setText(data.getStoreName());

        if (data.getStoreId() == 0) {
            kf_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_storid_1));
        } else {
            kf_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_storid_0));
        }

        // Copies the store's items into a fresh list so the inner adapter does not hold the bean's
        // own list; a null getOrderItmeList throws in this loop.
        List<OrderDetailsBean.OrderListBean.OrderItmeListBean> orderItmeList = new ArrayList<>();

        for (int i = 0; i < data.getOrderItmeList().size(); i++) {

            orderItmeList.add(data.getOrderItmeList().get(i));
        }


        // A new inner adapter is created on every bind, so a recycled row never keeps another
        // store's items.
        kf_rlv.setAdapter(new MineKFAdapter.MineKFItemAdapter(context, orderItmeList, data, myBean));


        kf_ol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone comes from the store row captured when this row was bound.
                okReceive(data.getPhone());

            }
        });
    }


    /**
     * Each call builds a new CommonSimpleWindow into mCommonSimpleWindow2, replacing the previous
     * one. The message appends the phone number to the service-hours text.
     */
    private void okReceive(String phone) {
        mCommonSimpleWindow2 = new CommonSimpleWindow.Builder(context)
                .setMessage("客服工作时间\n周一至周五09:00-18:00\n拨打电话"+phone)
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {

                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);

                        Uri data = Uri.parse("tel:" + phone);

                        intent.setData(data);

                        context.startActivity(intent);

                        return false;
                    }


                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                }).build();

    }

    /**
     * Writes the static field shared by all instances.
     */
    public void setIsEdit(int IsEdit) {
        isEdit = IsEdit;
    }

    /**
     * Static, so it sees the order only through the store row adta2 and the myBean passed to its
     * constructor, not through the outer adapter's fields.
     */
    public static class MineKFItemAdapter extends BaseAdapter<OrderDetailsBean.OrderListBean.OrderItmeListBean> {

        private OrderDetailsBean.OrderListBean adta2;
        private OrderDetailsBean myBean;

        public MineKFItemAdapter(Context context, List<OrderDetailsBean.OrderListBean.OrderItmeListBean> orderItmeListBean, OrderDetailsBean.OrderListBean adta2, OrderDetailsBean orderDetailsBean) {
            super(context, orderItmeListBean);
            this.adta2 = adta2;
            this.myBean = orderDetailsBean;
        }

        @Override
        protected int getLayout() {
            return R.layout.mine_kf_item;
        }

        @Override
        protected void bindData(BaseViewHolder holder, OrderDetailsBean.OrderListBean.OrderItmeListBean data) {

            ConstraintLayout cons_goods = holder.getViewById(R.id.cons_goods);

            ImageView iv_pic = holder.getViewById(R.id.iv_pic);
            TextView tv_des = holder.getViewById(R.id.tv_des);
            TextView tv_count = holder.getViewById(R.id.tv_count);
            TextView tv_price = holder.getViewById(R.id.tv_price);


            RelativeLayout linear_kf_alert = holder.getViewById(R.id.linear_kf_alert);

            //售后按钮
            TextView tv_kf_alert = holder.getViewById(R.id.tv_kf_alert);

            //赠品类型
            TextView tv_reduce_event_flag = holder.getViewById(R.id.tv_reduce_event_flag);


            // Types 0, 1 and 2 hide the tag or label it "赠品" or "换购品". Any other type leaves the
            // tag as the recycled view last had it.
            switch (data.getItemType()) {
                case 0:
                    tv_reduce_event_flag.setVisibility(View.GONE);
                    break;
                case 1:
                    tv_reduce_event_flag.setVisibility(View.VISIBLE);
                    tv_reduce_event_flag.setText("赠品");
                    break;
                case 2:
                    tv_reduce_event_flag.setVisibility(View.VISIBLE);
                    tv_reduce_event_flag.setText("换购品");
                    break;
            }
            //分期订单最后一期不是待发货状态
            if (myBean.getOrderType() == 14 && !ListUtils.isEmpty(myBean.getOmsInstallmentOrderSubDtoList()) && myBean.getOmsInstallmentOrderSubDtoList().get(myBean.getOmsInstallmentOrderSubDtoList().size() - 1).getOrderStatus() != 1 && !"0".equals(data.getAfterSalesStatus())) {
                linear_kf_alert.setVisibility(View.VISIBLE);
            } else {
                // Outside that case the button appears only when four conditions hold: the whole
                // order has status 3, the item's after-sales status is not "0", the order type is
                // not 3, and the item is not a gift (type 1). Every other combination hides it.
                if (myBean.getOrderStatus() == 3 && !"0".equals(data.getAfterSalesStatus())) {
                    if (myBean.getOrderType() == 3) {
                        linear_kf_alert.setVisibility(View.GONE);
                    } else {
                        if (data.getItemType() == 1) {
                            linear_kf_alert.setVisibility(View.GONE);
                        } else {
                            linear_kf_alert.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    linear_kf_alert.setVisibility(View.GONE);
                }
            }


            tv_des.setText(data.getProductName());
            tv_price.setText("¥" + data.getProductPrice());
            tv_count.setText("X" + data.getProductQuantity());
            GlideUtil.setGrid(context, data.getProductPic(), iv_pic);
            Integer.parseInt(data.getAfterSalesStatus());

            Log.d("TAG", "bindData: " + data.getAfterSalesStatus());

            // Built once per bind and captured by the after-sales listener, so the screen receives
            // the values from bind time, not from the tap.
            final CommentMoreBean commentMoreBean = new CommentMoreBean();
            commentMoreBean.setId(data.getId());
            // For installment orders the after-sales order id is the last sub-order's id; when
            // ListUtils reports the sub-order list empty, the order id stays unset. Other order
            // types use the item's own order id.
            if (myBean.getOrderType() == 14) {
                if (!ListUtils.isEmpty(myBean.getOmsInstallmentOrderSubDtoList())) {
                    commentMoreBean.setOrderId(myBean.getOmsInstallmentOrderSubDtoList().get(myBean.getOmsInstallmentOrderSubDtoList().size() - 1).getId());
                }
            } else {
                commentMoreBean.setOrderId(data.getOrderId());
            }

            commentMoreBean.setOrderSn(data.getOrderSn());
            commentMoreBean.setProductId(data.getProductId());
            commentMoreBean.setProductName(data.getProductName());
            commentMoreBean.setProductBrand(data.getProductBrand());
            commentMoreBean.setProductSn(data.getProductSn());
            commentMoreBean.setProductPrice(data.getProductPrice());

            commentMoreBean.setProductQuantity(data.getProductQuantity());
            commentMoreBean.setProductSkuId(data.getProductSkuId());
            commentMoreBean.setProductSkuCode(data.getProductSkuCode());
            commentMoreBean.setProductCategoryId(data.getProductCategoryId());
            commentMoreBean.setCommentStatus(data.getCommentStatus());
            commentMoreBean.setProductPic(data.getProductPic());


            // Opens the after-sales screen with the prepared bean, an empty string and the whole
            // order.
            tv_kf_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //售后 服务
                    SaleAfterServerActivity.start(context, commentMoreBean, "", myBean);
                }
            });

            cons_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items of order type 3 are not linked to product details. Other types route
                    // to "/commodity_details" with the product id and the id of the enclosing
                    // store row.
                    if (myBean.getOrderType() == 3) {
                        return;
                    }

                    new DefaultUriRequest(context, "/commodity_details")
                            .putExtra("commodity_id", commentMoreBean.getProductId())
                            .putExtra("newStoreId", adta2.getStoreId())
                            .start();
                }
            });


        }
    }


}
