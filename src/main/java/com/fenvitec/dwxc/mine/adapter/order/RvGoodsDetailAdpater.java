/*
 * Lists the products of one order, each with its picture, name, quantity, price or points, a fixed
 * row of three tags, and buttons for after-sale and customer service. The order-wide values passed
 * to the constructor (status, order type, address and after-sale flag) decide which buttons show
 * and how contact works, while each CommentMoreBean fills its own row. A tap opens the after-sale
 * screen, a chat with the customer service account, or the commodity details page through the
 * router. For most order types, a local product card is inserted before the chat opens.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.ProductAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.fragment.product.SaleAfterServerActivity;
import com.netease.nim.uikit.my.CommodityBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class RvGoodsDetailAdpater extends RecyclerView.Adapter<RvGoodsDetailAdpater.MyViewHolder> {
    /**
     * Order status applied to every row; only 3 lets the after-sale button show.
     */
    private int status;
    private Context context;
    private List<CommentMoreBean> listBeans;
    /**
     * Order type shared by all rows: 2, 3 and 4 hide after-sale, and 2 and 3 open a plain service
     * chat without a product card.
     */
    private int orderType;
    private String address;
    /**
     * Whether after-sale is offered; it has effect only when status is 3.
     */
    private boolean afterSaleStatus;

    public RvGoodsDetailAdpater(Context context, List<CommentMoreBean> listBeans, int status, String address, int orderType, boolean afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
        this.context = context;
        this.listBeans = listBeans;
        this.status = status;
        this.address = address;
        this.orderType = orderType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_detail_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Visibility is set in every branch on each bind because holders are recycled and would
        // otherwise keep the previous row's state.
        if (status == 3) {
            if (afterSaleStatus) {
                holder.mTvApplyAfterSale.setVisibility(View.VISIBLE);
            } else {
                holder.mTvApplyAfterSale.setVisibility(View.GONE);
            }
        } else {
            holder.mTvApplyAfterSale.setVisibility(View.GONE);
        }

        CommentMoreBean commentMoreBean = listBeans.get(position);
        GlideUtil.setGrid(context, commentMoreBean.getProductPic(), holder.mIvPic);
        holder.mTvDes.setText(commentMoreBean.getProductName());
        holder.mTvCount.setText("x" + commentMoreBean.getProductQuantity());
        // The same three fixed tags are built, and a new nested adapter is made, on every bind, so
        // all products show identical tags whatever their data.
        List<String> list = new ArrayList<>();
        list.add("跨境产品");
        list.add("东味西厨");
        list.add("幸福公寓");
        OrderMallAdapter orderMallAdapter = new OrderMallAdapter(context, list);
        holder.goodsRlv.setAdapter(orderMallAdapter);
        orderMallAdapter.notifyDataSetChanged();

        // Runs after the status check and can only hide the button. For example, status 3 with
        // afterSaleStatus true shows it for order type 1 but not for type 2.
        if (orderType == 2 || orderType == 3 || orderType == 4) {
            holder.mTvApplyAfterSale.setVisibility(View.GONE);
        }
        // Points and price are handled on their own. With 50 points and a price of 0, the row
        // shows the points label and hides the price. With 0 points, the points text is cleared so
        // a recycled row never keeps old points.
        if(commentMoreBean.getExchangePoint() > 0){
            holder.tv_point.setText("-"+commentMoreBean.getExchangePoint()+"积分");
            // doubleValue is used only to test the sign; the shown text uses the price's own
            // string form.
            if(commentMoreBean.getProductPrice().doubleValue() > 0){
                holder.mTvPrice.setVisibility(View.VISIBLE);
                holder.mTvPrice.setText("¥" + commentMoreBean.getProductPrice());
            }else {
                holder.mTvPrice.setVisibility(View.GONE);
            }
        }else {
            holder.tv_point.setText("");
            if(commentMoreBean.getProductPrice().doubleValue() > 0){
                holder.mTvPrice.setVisibility(View.VISIBLE);
                holder.mTvPrice.setText("¥" + commentMoreBean.getProductPrice());
            }else {
                holder.mTvPrice.setVisibility(View.GONE);
            }
        }

        holder.mTvApplyAfterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole row bean and the order address to the after-sale screen.
                SaleAfterServerActivity.start(context, commentMoreBean, address);
            }
        });

        holder.mTvContactKf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing token means no login, so the login screen opens instead and no chat
                // starts.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(context);
                    return;
                }
                // Types 2 and 3 open the chat straight away with no product card; every other type
                // goes through the card branch first.
                if (orderType == 2 || orderType == 3) {
                    SessionHelper.startP2PSession(context, Constants.Customer_Service, null);
                } else {
                    // Builds a product card from the row's id, name, price and picture, with the
                    // numbers turned into strings.
                    CommodityBean commodityBean = new CommodityBean();
                    commodityBean.setId(commentMoreBean.getProductId() + "");
                    commodityBean.setTitle(commentMoreBean.getProductName());
                    commodityBean.setPrice(commentMoreBean.getProductPrice() + "");
                    commodityBean.setPic(commentMoreBean.getProductPic());
                    ProductAttachment productAttachment = new ProductAttachment();
                    productAttachment.setCommodityBean(commodityBean);
                    // With all four flags off, the card is only placed into the local session with
                    // the service account through insertLocalMessage and is not sent. The chat
                    // opened next shows it there.
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableHistory = false;
                    config.enableRoaming = false;
                    config.enableSelfSync = false;
                    config.enablePersist = false;
                    IMMessage msg = MessageBuilder.createCustomMessage(com.fenvitec.dwxc.commonlibrary.Constants.Customer_Service, SessionTypeEnum.P2P, "产品信息", productAttachment, config);
                    NIMClient.getService(MsgService.class).insertLocalMessage(msg, com.fenvitec.dwxc.commonlibrary.Constants.Customer_Service);
                    SessionHelper.startP2PSession(context, com.fenvitec.dwxc.commonlibrary.Constants.Customer_Service, null);
                }
            }
        });

        holder.cons_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the product body opens the commodity details route with the product id
                // as commodity_id.
                new DefaultUriRequest(context, "/commodity_details")
                        .putExtra("commodity_id", commentMoreBean.getProductId())
                        .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts rows only when ListUtils.isEmpty says the list has items; otherwise there are
        // none.
        if (!ListUtils.isEmpty(listBeans)) {
            return listBeans.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPic;
        TextView mTvDes;
        TextView mTvCount;
        TextView mTvPrice;
        TextView tv_point;
        TextView tv_guige;
        View mVDivide2;
        TextView mTvSerialNumber;
        TextView mTvApplyAfterSale;
        TextView mTvContactKf;
        LinearLayout mLlll;
        RecyclerView goodsRlv;
        ConstraintLayout cons_goods;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodsRlv = itemView.findViewById(R.id.goods_rlv);
            mIvPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tv_point = itemView.findViewById(R.id.tv_point);
            tv_guige = (TextView) itemView.findViewById(R.id.tv_guige);
            mTvDes = (TextView) itemView.findViewById(R.id.tv_des);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
            mVDivide2 = itemView.findViewById(R.id.v_divide2);
            mTvSerialNumber = (TextView) itemView.findViewById(R.id.tv_serial_number);
            mTvApplyAfterSale = (TextView) itemView.findViewById(R.id.tv_apply_after_sale);
            mTvContactKf = (TextView) itemView.findViewById(R.id.tv_contact_kf);
            mLlll = itemView.findViewById(R.id.llll);
            cons_goods = itemView.findViewById(R.id.cons_goods);
        }
    }

    public interface DoSomething {
        void doSomething(int pos, int index);
    }

    DoSomething doSomething;

    public void setDoSomething(DoSomething doSomething) {
        this.doSomething = doSomething;
    }
}
