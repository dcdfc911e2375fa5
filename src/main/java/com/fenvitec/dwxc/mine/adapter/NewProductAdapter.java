/*
 * Binds after-sales service items into rows built on a shared base adapter. For each row it sets a
 * status text, a type icon and the visibility of six action buttons. setType picks the mode: 0
 * reads each item's own status, while 1 to 4 fix the status text for every row. tv_cancel and
 * tv_complete_S lead through onAfterApply to SaleAfterServerActivity. The two handle buttons call
 * PickUp, which shows a popup with a return or exchange code. That popup lives in one field shared
 * by all rows, so only one can be open at a time.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.NewMyProductsList;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.fragment.product.SaleAfterServerActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 售后中的订单
 */
public class NewProductAdapter extends BaseAdapter<NewMyProductsList> implements View.OnClickListener {
    /**
     * add changes only this list. It is not the list handed to the super constructor, which the
     * caller fills itself; clearList empties both.
     */
    private List<NewMyProductsList> lists = new ArrayList<>();
    /**
     * The adapter's single popup. PickUp builds it only while this is null, and the popup's exit
     * button dismisses it and sets it back to null. A handle tap while a popup is open therefore
     * does nothing.
     */
    private PopupWindow mPopupWindow;
    /**
     * Chooses which branch of bindData styles the rows. It does not redraw, so either call it
     * before add, whose notify then applies it, or notify afterwards.
     */
    public void setType(int mType) {
        this.mType = -1;
        this.mType = mType;
    }

    /**
     * 0 follows each item's status. 1 to 4 force the texts for processing, completed, rejected and
     * cancelled. Any other value sets neither the status text nor the buttons, so the view keeps
     * what it had before.
     */
    private int mType;
    /**
     * Appends instead of replacing, so repeated calls accumulate items, then asks for a full
     * redraw.
     */
    public void add(List<NewMyProductsList> list) {
        lists.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Empties the shown rows too, and redraws.
     */
    public void clearList() {
        lists.clear();
        super.clearList();
    }

    public NewProductAdapter(Context context, List<NewMyProductsList> list) {
        super(context, list);
    }

    /**
     * The row layout whose views bindData looks up by id.
     */
    @Override
    protected int getLayout() {
        return R.layout.item_mine_newproduct;
    }

    private NewMyProductsList datas;

    /**
     * Every listener is set again on each bind and captures this item, so a tap always acts on the
     * item last bound to that view. The buttons are set visible or gone only in the cases handled
     * below. Other combinations leave them as the view last had them.
     */
    @Override
    protected void bindData(BaseViewHolder holder, final NewMyProductsList data) {

        datas = data;

        // Kept as the anchor the handle listeners pass to PickUp.
        LinearLayout linearLayout = (LinearLayout) holder.getViewById(R.id.linear);
        ImageView ivChange = (ImageView) holder.getViewById(R.id.iv_change);
        TextView storeName = (TextView) holder.getViewById(R.id.storeName);
        TextView tvStatus = (TextView) holder.getViewById(R.id.tv_status);
        ImageView imgStatus = (ImageView) holder.getViewById(R.id.img_status);
        ImageView ivPic = (ImageView) holder.getViewById(R.id.iv_pic);
        TextView tvPrice = (TextView) holder.getViewById(R.id.tv_price);
        TextView tvDes = (TextView) holder.getViewById(R.id.tv_des);
        TextView tvCount = (TextView) holder.getViewById(R.id.tv_count);
        TextView tvSerialNumber = (TextView) holder.getViewById(R.id.tv_serial_number);
        TextView tvCompleteS = (TextView) holder.getViewById(R.id.tv_complete_S);
        // the shared click handler needs the item of this row, not the last bound one
        tvCompleteS.setTag(data);
        tvCompleteS.setOnClickListener(this);
        TextView tvCompleteTH = (TextView) holder.getViewById(R.id.tv_complete_TH);
        tvCompleteTH.setOnClickListener(this);
        TextView tvCompleteWX = (TextView) holder.getViewById(R.id.tv_complete_WX);
        tvCompleteWX.setOnClickListener(this);
        TextView tvHandleH = (TextView) holder.getViewById(R.id.tv_handle_H);
        TextView tvHandleT = (TextView) holder.getViewById(R.id.tv_handle_T);

        TextView tvCancel = (TextView) holder.getViewById(R.id.tv_cancel);
        // Cancel opens the same after-sales screen as tv_complete_S, with this row's item.
        tvCancel.setOnClickListener(view -> onAfterApply(data));

        tvHandleH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Handle H passes type 2, so the popup labels the code as an exchange code. Handle
                // T below passes 1, which labels it as a return code.
                PickUp(linearLayout,data.getReturnCode(),data.getOfflineShopName()
                        ,data.getStoreAddress(),data.getStorePhone(),data.getStoreId(),2);


            }
        });
        tvHandleT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               PickUp(linearLayout,data.getReturnCode(),data.getOfflineShopName()
                       ,data.getStoreAddress(),data.getStorePhone(),data.getStoreId(),1);

            }
        });

        // Store id 0 picks logo_storid_1 and any other id picks logo_storid_0. PickUp applies the
        // same rule to its logo.
        if (data.getStoreId()==0){
            ivChange.setImageResource(R.drawable.logo_storid_1);
        }else {
            ivChange.setImageResource(R.drawable.logo_storid_0);
        }


        // This is the default icon, so an isApply outside 0 to 2 still shows the isApply 0 icon.
        imgStatus.setImageResource(R.drawable.retreat_icon);
        GlideUtil.setGrid(context, data.getProductPic(), ivPic);
        storeName.setText(data.getStoreName());
        tvPrice.setText("¥" + data.getProductPrice());
        tvDes.setText(data.getProductName());
        tvCount.setText("X" + data.getProductCount());
        tvSerialNumber.setText("服务单号：" + data.getAfterSalesSn());

        // isApply picks the type icon: 0 for return, 1 for exchange, 2 for repair.
        if (data.getIsApply() == 0) {
            imgStatus.setImageResource(R.drawable.retreat_icon);
        } else if (data.getIsApply() == 1) {
            imgStatus.setImageResource(R.drawable.change_icon);
        } else if (data.getIsApply() == 2) {
            imgStatus.setImageResource(R.drawable.repair);
        }

        // In mode 0 the item's status picks the text: 0 pending, 1 processing, 2 completed, 3
        // rejected, 4 cancelled. A status outside 0 to 4 sets neither the text nor the buttons.
        if (mType == 0) {
            //退货(0)、换货(1)、维修(2)

            int status = data.getStatus();
            // Pending items show no action button.
            if (status == 0) {
                //待处理
                tvStatus.setText("售后待处理");
                tvCompleteS.setVisibility(View.GONE);
                tvCompleteTH.setVisibility(View.GONE);
                tvCompleteWX.setVisibility(View.GONE);
                tvHandleH.setVisibility(View.GONE);
                tvHandleT.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            }

            if (status == 1) {
                //进行中
                tvStatus.setText("售后处理中");

                // While processing, a return (isApply 0) with changeType 1 shows only handle T,
                // and an exchange (isApply 1) with changeType 1 shows only handle H. changeType 0
                // hides every button, and any other changeType leaves the buttons untouched.
                if (data.getIsApply() == 0) {
                    if (data.getChangeType() == 0) {
                        tvCompleteS.setVisibility(View.GONE);
                        tvCompleteTH.setVisibility(View.GONE);
                        tvCompleteWX.setVisibility(View.GONE);
                        tvHandleH.setVisibility(View.GONE);
                        tvHandleT.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                    } else if (data.getChangeType() == 1) {
                        tvCompleteS.setVisibility(View.GONE);
                        tvCompleteTH.setVisibility(View.GONE);
                        tvCompleteWX.setVisibility(View.GONE);
                        tvHandleH.setVisibility(View.GONE);
                        tvHandleT.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.GONE);
                    }
                }

                if (data.getIsApply() == 1) {
                    if (data.getChangeType() == 0) {

                        tvCompleteS.setVisibility(View.GONE);
                        tvCompleteTH.setVisibility(View.GONE);
                        tvCompleteWX.setVisibility(View.GONE);
                        tvHandleH.setVisibility(View.GONE);
                        tvHandleT.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                    } else if (data.getChangeType() == 1) {
                        tvCompleteS.setVisibility(View.GONE);
                        tvCompleteTH.setVisibility(View.GONE);
                        tvCompleteWX.setVisibility(View.GONE);
                        tvHandleH.setVisibility(View.VISIBLE);
                        tvHandleT.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                    }
                }

                // Repairs that are still being processed offer no action.
                if (data.getIsApply() == 2) {
                    tvCompleteS.setVisibility(View.GONE);
                    tvCompleteTH.setVisibility(View.GONE);
                    tvCompleteWX.setVisibility(View.GONE);
                    tvHandleH.setVisibility(View.GONE);
                    tvHandleT.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                }

            }


            if (status == 2) {
                //已完成
                tvStatus.setText("售后已完成");
                // A completed item shows exactly one complete button: TH for isApply 0, S for 1,
                // WX for 2. For example, status 2 with isApply 1 shows only S, and tapping it
                // opens the after-sales screen with this item taken from its tag.
                if (data.getIsApply() == 0) {
                    tvCompleteS.setVisibility(View.GONE);
                    tvCompleteTH.setVisibility(View.VISIBLE);
                    tvCompleteWX.setVisibility(View.GONE);
                    tvHandleH.setVisibility(View.GONE);
                    tvHandleT.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                }

                if (data.getIsApply() == 1) {
                    tvCompleteS.setVisibility(View.VISIBLE);
                    tvCompleteTH.setVisibility(View.GONE);
                    tvCompleteWX.setVisibility(View.GONE);
                    tvHandleH.setVisibility(View.GONE);
                    tvHandleT.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                }

                if (data.getIsApply() == 2) {
                    tvCompleteS.setVisibility(View.GONE);
                    tvCompleteTH.setVisibility(View.GONE);
                    tvCompleteWX.setVisibility(View.VISIBLE);
                    tvHandleH.setVisibility(View.GONE);
                    tvHandleT.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                }

            }

            // Rejected and cancelled items show only the cancel button.
            if (status == 3) {
                tvStatus.setText("售后已拒绝");
                tvCompleteS.setVisibility(View.GONE);
                tvCompleteTH.setVisibility(View.GONE);
                tvCompleteWX.setVisibility(View.GONE);
                tvHandleH.setVisibility(View.GONE);
                tvHandleT.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
            }

            if (status == 4) {
                tvStatus.setText("售后已取消");
                tvCompleteS.setVisibility(View.GONE);
                tvCompleteTH.setVisibility(View.GONE);
                tvCompleteWX.setVisibility(View.GONE);
                tvHandleH.setVisibility(View.GONE);
                tvHandleT.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
            }


        } else if (mType == 1) {
            //处理中
            TextViewSt(tvStatus, "售后处理中");

            // Mode 1 repeats the processing rules of mode 0 without reading the item's status.
            if (data.getIsApply() == 0) {
                if (data.getChangeType() == 0) {
                    tvCompleteS.setVisibility(View.GONE);
                    tvCompleteTH.setVisibility(View.GONE);
                    tvCompleteWX.setVisibility(View.GONE);
                    tvHandleH.setVisibility(View.GONE);
                    tvHandleT.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                } else if (data.getChangeType() == 1) {
                    tvCompleteS.setVisibility(View.GONE);
                    tvCompleteTH.setVisibility(View.GONE);
                    tvCompleteWX.setVisibility(View.GONE);
                    tvHandleH.setVisibility(View.GONE);
                    tvHandleT.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                }
            }

            if (data.getIsApply() == 1) {
                if (data.getChangeType() == 0) {

                    tvCompleteS.setVisibility(View.GONE);
                    tvCompleteTH.setVisibility(View.GONE);
                    tvCompleteWX.setVisibility(View.GONE);
                    tvHandleH.setVisibility(View.GONE);
                    tvHandleT.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                } else if (data.getChangeType() == 1) {
                    tvCompleteS.setVisibility(View.GONE);
                    tvCompleteTH.setVisibility(View.GONE);
                    tvCompleteWX.setVisibility(View.GONE);
                    tvHandleH.setVisibility(View.VISIBLE);
                    tvHandleT.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                }
            }

            if (data.getIsApply() == 2) {
                tvCompleteS.setVisibility(View.GONE);
                tvCompleteTH.setVisibility(View.GONE);
                tvCompleteWX.setVisibility(View.GONE);
                tvHandleH.setVisibility(View.GONE);
                tvHandleT.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            }


        } else if (mType == 2) {

            // Mode 2 repeats the completed rules, again without reading the item's own status.
            TextViewSt(tvStatus, "售后已完成");


            if (data.getIsApply() == 0) {
                tvCompleteS.setVisibility(View.GONE);
                tvCompleteTH.setVisibility(View.VISIBLE);
                tvCompleteWX.setVisibility(View.GONE);
                tvHandleH.setVisibility(View.GONE);
                tvHandleT.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            }

            if (data.getIsApply() == 1) {
                tvCompleteS.setVisibility(View.VISIBLE);
                tvCompleteTH.setVisibility(View.GONE);
                tvCompleteWX.setVisibility(View.GONE);
                tvHandleH.setVisibility(View.GONE);
                tvHandleT.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            }

            if (data.getIsApply() == 2) {
                tvCompleteS.setVisibility(View.GONE);
                tvCompleteTH.setVisibility(View.GONE);
                tvCompleteWX.setVisibility(View.VISIBLE);
                tvHandleH.setVisibility(View.GONE);
                tvHandleT.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);

            }


        } else if (mType == 3) {

            // Modes 3 and 4 show only the cancel button, as mode 0 does for statuses 3 and 4.
            TextViewSt(tvStatus, "售后已拒绝");

            tvCompleteS.setVisibility(View.GONE);
            tvCompleteTH.setVisibility(View.GONE);
            tvCompleteWX.setVisibility(View.GONE);
            tvHandleH.setVisibility(View.GONE);
            tvHandleT.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
        } else if (mType == 4) {

            TextViewSt(tvStatus, "售后已取消");
            tvCompleteS.setVisibility(View.GONE);
            tvCompleteTH.setVisibility(View.GONE);
            tvCompleteWX.setVisibility(View.GONE);
            tvHandleH.setVisibility(View.GONE);
            tvHandleT.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Writes strURl into tvStatus as plain text.
     */
    public void TextViewSt(TextView tvStatus, String strURl) {

        tvStatus.setText(strURl);
    }

    @Override
    public void onClick(View view) {
        // tv_complete_S opens the after-sales screen with the item stored in its tag.
        if (view.getId() == R.id.tv_complete_S) {
            onAfterApply((NewMyProductsList) view.getTag());
        }
        if (view.getId() == R.id.tv_complete_TH) {
        }
        if (view.getId() == R.id.tv_complete_WX) {
        }

    }

    /**
     * Builds the CommentMoreBean and OrderDetailsBean that SaleAfterServerActivity.start takes
     * from one after-sales item, then opens that screen.
     */
    private void onAfterApply(NewMyProductsList data) {

        // Fields the item does not have are filled with empty strings and zeros. Both prices are
        // wrapped in BigDecimal.
        CommentMoreBean commentMoreBean = new CommentMoreBean(
                data.getId(),
                data.getOrderId(),
                data.getOrderSn(),
                data.getProductId(),
                data.getProductPic(),
                data.getProductName(),
                data.getProductBrand(),
                "",
                new BigDecimal(data.getProductPrice()),
                data.getProductCount(),
                data.getSkuId(),
                "",
                0,
                "",
                data.getStatus(),
                0,
                data.getCreateTime(),
                new BigDecimal(data.getProductRealPrice())
                , 0,
                data.getStoreId());

        OrderDetailsBean orderDetailsBean = new OrderDetailsBean();
        // The item's changeType is passed as text, so a changeType of 1 becomes "1".
        orderDetailsBean.setOrderDeliveryType("" + data.getChangeType());


        // The shop details come from the item's own offline-shop fields.
        orderDetailsBean.setMerchantOfflineShop(new OrderDetailsBean.MerchantOfflineShopBean(
                data.getId(),
                data.getOfflineShopName(),
                data.getStoreAddress(),
                data.getStorePhone(),
                data.getLatitudeAndLongitude()));

        // The store address is also passed on its own, beside the two beans.
        SaleAfterServerActivity.start(context, commentMoreBean,data.getStoreAddress(), orderDetailsBean);
    }

    //线下门店显示的内容
    private void PickUp(LinearLayout linearLayout, String returnCode, String offlineShopName
            , String storeAddress, String storePhone,int storeid,int type) {
        // The popup is built and shown only when none exists. Its contents come from the row that
        // was tapped first, until the exit button clears it.
        if (mPopupWindow == null ) {

            //设置View
            View inflate = View.inflate(context, R.layout.pick_up_pop, null);
            //获取提货码
            TextView pickCode = inflate.findViewById(R.id.pick_code);

            ImageView pickLogo = inflate.findViewById(R.id.pick_logo);


            //获取线下门店店名
            TextView pickUpName = inflate.findViewById(R.id.pick_up_name);
            //获取地址
            TextView pickAddress = inflate.findViewById(R.id.pick_address);
            //获取电话
            TextView pickPhone = inflate.findViewById(R.id.pick_phone);
            //获取退出按钮
            TextView pickExit = inflate.findViewById(R.id.pick_exit);
            TextView qu = inflate.findViewById(R.id.qu);
            // type 1 labels the code as a return code. Any other value, such as the 2 from handle
            // H, labels it as an exchange code.
            if (type==1){
                qu.setText("退货码");
            }else {
                qu.setText("换货码");
            }

            //设置提货码
            pickCode.setText(returnCode);
            //设置商铺名称
            pickUpName.setText(offlineShopName);
            //设置地址
            pickAddress.setText("地址 : " + storeAddress);
            //设置电话
            pickPhone.setText("电话 : " + storePhone);

            // Uses the same store-id rule as the row's ivChange icon.
            if (storeid==0){

                pickLogo.setImageResource(R.drawable.logo_storid_1);
            }else {
                pickLogo.setImageResource(R.drawable.logo_storid_0);

            }


            // A match-parent popup, anchored below the row's linear layout.
            mPopupWindow = new PopupWindow(inflate,ViewGroup.LayoutParams.MATCH_PARENT
                    ,ViewGroup.LayoutParams.MATCH_PARENT);
            //设置PopWindow显示的位置
            mPopupWindow.showAsDropDown(linearLayout);
            // Exit dismisses the popup and clears the field, which lets the next handle tap build
            // a new popup with that row's data.
            pickExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //移除提货码弹窗
                    mPopupWindow.dismiss();
                    if (mPopupWindow!=null){
                        mPopupWindow=null;
                    }
                }
            });
        }
    }

}
