/*
 * Binds one store row of the cart: its selection mark, an icon chosen by whether the store id is
 * 0, the store name, and a nested list of the store's activity groups. Each bind builds a new
 * RvGroupTwoAdapter for that nested list and wires its select-all, quantity-change and long-click
 * callbacks back to listeners held here, so the screen registers once on this adapter instead of
 * on every nested one. A listener that is null when an event fires drops that event.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 父级列表的适配器
 *
 */

public class RvGroupOneAdapter extends BaseQuickAdapter<ShoppingCarDataBean2.CartStoreDtoList, BaseViewHolder> {

    /**
     * Listeners set by the owning screen; the forwarding callbacks read these fields when an event
     * fires, so setting one after rows are bound still takes effect.
     */
    private RvGroupTwoAdapter.onSelectAll IonSelectAll;
    private ChangeCountListener mChangeCountListener;
    private OnLongCLick IOnLongCLick;

    public RvGroupOneAdapter(List<ShoppingCarDataBean2.CartStoreDtoList> data) {
        super(R.layout.item_shopping_car_group, data);
    }

    /**
     * Runs for each store row; the selection mark reflects isSelect_shop.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarDataBean2.CartStoreDtoList carStoreDtoList) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        if (carStoreDtoList.isSelect_shop()) {
            iv_select.setImageResource(R.drawable.shop_sel_y_r);
        } else {
            iv_select.setImageResource(R.drawable.shop_sel_n);
        }

        // Store id 0 shows iv_1 and hides iv_2; any other id does the reverse.
        if (carStoreDtoList.getStoreId() == 0) {
            helper.setVisible(R.id.iv_1, true);
            helper.setGone(R.id.iv_2, true);
        } else {
            helper.setVisible(R.id.iv_2, true);
            helper.setGone(R.id.iv_1, true);
        }
        helper.setText(R.id.tv_store_name, carStoreDtoList.getStoreName());
        // A new inner adapter is made on every bind and replaces the one the RecyclerView held, so
        // the nested rows always show this store's current activity list.
        RecyclerView rvGroupTwo = helper.getView(R.id.rv_group_two);
        RvGroupTwoAdapter rvGroupTwoAdapter = new RvGroupTwoAdapter(carStoreDtoList.getCartStoreActivityList());
        rvGroupTwo.setAdapter(rvGroupTwoAdapter);
        rvGroupTwoAdapterInterface(rvGroupTwoAdapter);
        // Long-click positions from the inner adapter are passed on unchanged.
        rvGroupTwoAdapter.setIOnLongCLick(new RvGroupTwoAdapter.OnLongCLick() {
            @Override
            public void onLongCLick(int position) {
                if (IOnLongCLick != null) {
                    IOnLongCLick.onLongCLick(position);
                }
            }
        });
    }


    /**
     * Forwards select-all events with their id list and status, and quantity changes with position
     * and quantity, to this adapter's listeners exactly as received.
     */
    private void rvGroupTwoAdapterInterface(RvGroupTwoAdapter rvGroupTwoAdapter) {
        rvGroupTwoAdapter.setIonSelectAll(new RvGroupTwoAdapter.onSelectAll() {
            @Override
            public void onSelectAll(ArrayList<Integer> data, int selectStatus) {
                if (IonSelectAll != null) {
                    IonSelectAll.onSelectAll(data, selectStatus);
                }
            }
        });
        rvGroupTwoAdapter.setmChangeCountListener(new RvGroupTwoAdapter.ChangeCountListener() {
            @Override
            public void ChangeCountListener(int position, int quantity) {
                if (mChangeCountListener != null) {
                    mChangeCountListener.ChangeCountListener(position, quantity);
                }
            }
        });
    }


    public interface onSelectAll {
        void onSelectAll(ArrayList<Integer> data, int selectStatus);
    }

    /**
     * Takes the inner adapter's onSelectAll type, the same type the forwarding callback calls
     * into.
     */
    public void setIonSelectAll(RvGroupTwoAdapter.onSelectAll IonSelectAll) {
        this.IonSelectAll = IonSelectAll;
    }

    //修改数量
    public interface ChangeCountListener {
        void ChangeCountListener(int position, int quantity);
    }

    public void setmChangeCountListener(ChangeCountListener mChangeCountListener) {
        this.mChangeCountListener = mChangeCountListener;
    }

    public interface OnLongCLick {
        void onLongCLick(int position);
    }

    public void setIOnLongCLick(OnLongCLick IOnLongCLick) {
        this.IOnLongCLick = IOnLongCLick;
    }


}
