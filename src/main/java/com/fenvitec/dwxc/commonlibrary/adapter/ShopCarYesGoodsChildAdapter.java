/*
 * Binds the items of one cart group: each row has a checkbox, add and reduce buttons changing a
 * quantity stored in the bean's value, and a button that opens a bottom XPopup sheet. Check
 * changes are reported to the parent adapter through the childStatus and childNoStatus callbacks
 * with the group position fpos given at construction. The quantity text shows value, and a second
 * text shows value × 10. The popup sheet has its own stepper that edits only its EditText and
 * writes nothing back to the beans.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.GoodSizeBean;
import com.fenvitec.dwxc.commonlibrary.bean.NoGoodsBean;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter itself is the click listener for every row's down button, so one popup handler
 * serves all rows.
 */
public class ShopCarYesGoodsChildAdapter extends RecyclerView.Adapter<ShopCarYesGoodsChildAdapter.MyViewHolder> implements View.OnClickListener {

    private List<NoGoodsBean> list;
    private Context context;
    private int minValue = 1;
    private int maxValue = 10;
    /**
     * Kept in a field so the close button inside the popup can dismiss the sheet it belongs to;
     * each new popup replaces the previous reference.
     */
    private BottomPopupView bottomPopupView;
    /**
     * Replaced with a new empty list each time a popup is created.
     */
    private ArrayList<GoodSizeBean> parentList;
    private childStatus childStatus;
    private childNoStatus childNoStatus;
    /**
     * Index of the parent group row; it is passed unchanged to both callbacks so the parent
     * adapter knows which group to update.
     */
    private int fpos;


    public ShopCarYesGoodsChildAdapter(List<NoGoodsBean> list, Context context, childStatus childStatus, childNoStatus childNoStatus, int position) {

        this.list = list;
        this.context = context;
        this.childStatus = childStatus;
        this.childNoStatus = childNoStatus;
        this.fpos = position;
    }

    /**
     * Implemented by the parent adapter; called only when every item in this group is checked.
     */
    public interface childStatus {
        void childIfStatus(int position);
    }

    /**
     * Implemented by the parent adapter; called whenever an item in this group goes from checked
     * to unchecked.
     */
    public interface childNoStatus {
        void childNoStatus(int position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yes_goods_child_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopCarYesGoodsChildAdapter.MyViewHolder holder, int position) {
        holder.cb_child_item.setChecked(list.get(position).isCheck());
        holder.cb_child_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle follows the bean's stored state, not the box, and then sets the box
                // to match so bean and view stay in step.
                if (list.get(position).isCheck()) {
                    list.get(position).setCheck(false);
                    holder.cb_child_item.setChecked(false);
                    childNoStatus.childNoStatus(fpos);
                } else {
                    list.get(position).setCheck(true);
                    holder.cb_child_item.setChecked(true);
                    // The parent is told only when the whole group is checked, e.g. with two of
                    // three checked, checking the third makes lookChild true and fires
                    // childIfStatus.
                    if (lookChild()) {
                        childStatus.childIfStatus(fpos);

                    }
                }
            }
        });
        holder.iv_add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoGoodsBean bean = list.get(position);
                // With value 3 the quantity text becomes 4 and the second text 40; a negative
                // value is reset to 0 with a toast instead of being increased.
                if (bean.getValue() >= 0) {
                    holder.tv_price_item.setText((bean.getValue() + 1) + "");
                    bean.setValue(bean.getValue() + 1);
                    holder.tv_goodsprice_item.setText(bean.getValue() * 10 + "");

                    // The full rebind redraws every row from the beans, so the texts set just
                    // above are redrawn from the updated value.
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("不能小于0");
                    holder.tv_price_item.setText("0");
                    holder.tv_goodsprice_item.setText("0");
                    bean.setValue(0);
                    notifyDataSetChanged();
                }
            }
        });
        holder.iv_reduce_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoGoodsBean bean = list.get(position);
                // Reduce works only above 0, e.g. 1 becomes 0 with second text 0; at 0 the value
                // stays 0 and a toast is shown.
                if (bean.getValue() > 0) {
                    holder.tv_price_item.setText((bean.getValue() - 1) + "");
                    bean.setValue(bean.getValue() - 1);
                    holder.tv_goodsprice_item.setText(bean.getValue() * 10 + "");
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("不能小于0");
                    holder.tv_price_item.setText("0");
                    holder.tv_goodsprice_item.setText("0");
                    bean.setValue(0);
                    notifyDataSetChanged();
                }
            }
        });
        // No position reaches the shared listener, so the popup it opens has no link to the row
        // that was tapped.
        holder.iv_down_child_item.setOnClickListener(ShopCarYesGoodsChildAdapter.this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns true only when no item is unchecked; an empty list also returns true.
     */
    public boolean lookChild() {
        for (int i = 0; i < list.size(); i++) {


            if (!list.get(i).isCheck())
                return false;

        }
        return true;
    }

    @Override
    public void onClick(View v) {

        // Only the down button is handled; clicks from any other view id do nothing.
        if (v.getId() == R.id.iv_down_child_item) {
                // A new popup is built on every click, so its stepper always starts from the
                // layout's initial text.
                bottomPopupView = (BottomPopupView) new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .asCustom(
                                new BottomPopupView(context) {
                                    @Override
                                    protected int getImplLayoutId() {
                                        return R.layout._xpopup_shop_car_goods_size;
                                    }

                                    @Override
                                    protected void onCreate() {
                                        super.onCreate();
                                        ImageView iv_reduce_item = (ImageView) findViewById(R.id.iv_reduce_item);
                                        ImageView iv_add_item = (ImageView) findViewById(R.id.iv_add_item);
                                        EditText tv_price_item = (EditText) findViewById(R.id.tv_price_item);
                                        ImageView iv_close_size_xpopup = (ImageView) findViewById(R.id.iv_close_size_xpopu);
                                        RecyclerView rv_goods_parent_xpopup = (RecyclerView) findViewById(R.id.rv_goods_parent_xpopu);
                                        // The nested list inside the popup gets a layout manager
                                        // but no adapter here, so it shows no rows.
                                        rv_goods_parent_xpopup.setLayoutManager(new LinearLayoutManager(ShopCarYesGoodsChildAdapter.this.context));

                                        parentList = new ArrayList<>();
                                        for (int i = 0; i < 2; i++) {
                                        }
                                        iv_close_size_xpopup.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                bottomPopupView.dismiss();
                                            }
                                        });
                                        iv_add_item.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                String s = tv_price_item.getText().toString();
                                                // Integer.parseInt throws NumberFormatException if
                                                // the field holds non-numeric or empty text, e.g.
                                                // after the user clears it.
                                                tv_price_item.setText((Integer.parseInt(s) + 1) + "");
                                            }
                                        });
                                        iv_reduce_item.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                String s = tv_price_item.getText().toString();
                                                // This stepper has no lower bound, so 0 becomes -1.
                                                tv_price_item.setText((Integer.parseInt(s) - 1) + "");
                                            }
                                        });
                                    }

                                });
                bottomPopupView.show();
        }
    }

    /**
     * Caches the row's buttons, texts and checkbox once per inflated view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_add_item, iv_reduce_item, iv_down_child_item;
        TextView tv_price_item,tv_goodsprice_item;
        CheckBox cb_child_item;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_add_item = itemView.findViewById(R.id.iv_add_item);
            iv_reduce_item = itemView.findViewById(R.id.iv_reduce_item);
            tv_price_item = itemView.findViewById(R.id.tv_price_item);
            iv_down_child_item = itemView.findViewById(R.id.iv_down_child_item);
            cb_child_item = itemView.findViewById(R.id.cb_child_item);
            tv_goodsprice_item=itemView.findViewById(R.id.tv_goodsprice_item);
        }
    }

}
