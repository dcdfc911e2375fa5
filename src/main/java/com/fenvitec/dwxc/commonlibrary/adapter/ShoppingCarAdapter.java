/*
 * Binds a two-level shopping cart to an ExpandableListView, with one group per store
 * (ShoppingCarDataBean) and one child row per activity entry of that store. Each activity entry
 * holds cart item records. Every group bind walks the whole cart to refresh the store's select
 * icon, the cart-wide select-all icon, the footer total and the checkout count. Taps on a store or
 * on select-all send item ids and a 1 or 0 choice to OnSelectAll; no shown code writes
 * selectStatus, so new state arrives through setData. A one-second Timer started in the
 * constructor counts down each item's useTime on the UI thread and rebinds groups until the
 * LifeCountdownTimer reports destroyed.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.util.LifeCountdownTimer;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.webank.normal.thread.ThreadOperate;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Group positions index data, and child positions index that store's CartStoreActivityList. Item
 * records below the child level are read directly from the beans and have no adapter position of
 * their own.
 */
public class ShoppingCarAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private ExpandableListView elvShoppingCar;
    /**
     * Footer controls belong to the hosting screen rather than to any row; getGroupView rewrites
     * the select-all icon, the total text and the order button label each time any group row is
     * bound.
     */
    private final LinearLayout llSelectAll;
    private final ImageView ivSelectAll;
    private final Button btnOrder;
    private final Button btnDelete;
    private final Button btn_remove_collection;

    private final RelativeLayout rlTotalPrice;
    private final TextView tvTotalPrice;
    /**
     * Rebuilt from zero on every group bind, so it always reflects the data at the last bind and
     * not a running sum.
     */
    private BigDecimal total_price;
    /**
     * Its isDestroyed result is the only stop condition for the countdown Timer started in the
     * constructor.
     */
    private LifeCountdownTimer mDjs;
     private SparseArray<Long> timerArray;
    /**
     * Starts as an empty list so the Timer, which begins before any setData call, has something to
     * iterate.
     */
    private List<ShoppingCarDataBean> data = new ArrayList<>();
    TicketPopup ticketPopup;

    private Disposable mSubscribe;

    /**
     * Shared by two paths: each group bind recomputes it from the items, and the select-all tap
     * flips it before choosing 1 or 0.
     */
    private boolean isSelectAll = false;
    private long distanceTime;
    private BottomPopupView bottomPopupView;
    private DelPopListener IDelPopListener;
    private CountDownTimer countDownTimer;


    /**
     * Stores the caller's list reference without copying it, so later edits to that list reach the
     * adapter; notifyDataSetChanged makes the list call getGroupView and getChildView again.
     */
    public void setData( List<ShoppingCarDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<ShoppingCarDataBean> getData() {
        return data;
    }

    /**
     * Clears the held list in place, which also empties the list the caller passed to setData. It
     * notifies even when the list was already empty or null.
     */
    public void clearList() {
        if (data != null && data.size() > 0) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * The countdown Timer starts at the end of construction, so the footer views and the
     * ExpandableListView must be the ones the adapter is attached to.
     */
    public ShoppingCarAdapter(Context context, ExpandableListView elvShoppingCar, LifeCountdownTimer djs, LinearLayout llSelectAll, ImageView ivSelectAll, Button btnOrder, Button btnDelete, Button btn_remove_collection, RelativeLayout rlTotalPrice, TextView tvTotalPrice) {
        this.context = context;
        this.elvShoppingCar = elvShoppingCar;
        this.llSelectAll = llSelectAll;
        this.ivSelectAll = ivSelectAll;
        this.btnOrder = btnOrder;
        this.btnDelete = btnDelete;
        this.btn_remove_collection = btn_remove_collection;
        this.rlTotalPrice = rlTotalPrice;
        this.tvTotalPrice = tvTotalPrice;
        mDjs = djs;
        timerArray = new SparseArray<>();

        startTime();
    }
    private void startTime() {
        // 定时器
        Timer timer = new Timer();
        // Fires immediately and then every 1000 ms until the page that mDjs follows is destroyed,
        // when the first tick after it cancels the Timer. Each tick is posted to the UI thread, so
        // the countdown fields are changed on the same thread that binds the rows.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                ThreadOperate.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDjs.isDestroyed()) {
                            timer.cancel();
                            return;
                        }

                        // Walks store, then activity entry, then item. Activity entries whose item
                        // list is empty are skipped.
                        for (int i = 0; i < data.size(); i++) {
                            for (int j = 0; j < data.get(i).getCartStoreActivityList().size(); j++) {
                                if (!ListUtils.isEmpty(data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList())) {
                                    for (int k = 0; k < data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().size(); k++) {
                                        long time = data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(k).getUseTime();
                                        // Only values above 1000 are decremented, so each value
                                        // stops at or below 1000. For example 3500 becomes 2500,
                                        // then 1500, then 500, and stays at 500.
                                        if (time > 1000) {
                                            time = time - 1000;
                                            data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(k).setUseTime(time);

                                            // timeFlag turns false only on the tick where the
                                            // value first drops to 1000 or less while the flag was
                                            // true; every other decrement sets it true. Both
                                            // branches collapse and re-expand group i, so the list
                                            // rebinds that store's rows every tick while any of
                                            // its items is still counting.
                                            if (time <= 1000 && data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(k).isTimeFlag()){
                                                data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(k).setTimeFlag(false);
                                                elvShoppingCar.collapseGroup(i);
                                                elvShoppingCar.expandGroup(i);
                                            } else {
                                                data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(k).setTimeFlag(true);
                                                elvShoppingCar.collapseGroup(i);
                                                elvShoppingCar.expandGroup(i);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }, 0, 1000);

    }

    @Override
    public int getGroupCount() {
        // A null list, which setData accepts, yields zero groups here.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    //获取数据
    public  ArrayList<Integer> allGoodsIds() {
        ArrayList<Integer> cartItemDtoList= new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getCartStoreActivityList().size(); j++) {
                    for (int l = 0; l < data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().size(); l++) {
                        // Only items with stock above zero and a publicStatus other than 1 are
                        // collected; these are the same items the select-state loops in
                        // getGroupView count. Items failing that test are never sent to
                        // OnSelectAll.
                        if (data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getStock() > 0 && data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getPublicStatus() != 1) {
                            cartItemDtoList.add(data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getId());
                        }
                    }
                }
            }
        return cartItemDtoList;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns zero when the store has a null or empty activity list, so such a store shows
        // only its group row.
        if (data.get(groupPosition).getCartStoreActivityList() != null &&
                data.get(groupPosition).getCartStoreActivityList().size() > 0) {
            return data.get(groupPosition).getCartStoreActivityList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getCartStoreActivityList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id names a slot, not a store or
        // entry, and shifts when data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        // Standard holder reuse: lookups run once per inflated row, and recycled rows get their
        // holder back from the default tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopping_car_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Keyed tags record the row's position; a child tag of -1 marks this row as a group row
        // rather than a child.
        convertView.setTag(R.id.tag_group, groupPosition);
        convertView.setTag(R.id.tag_child, -1);

        final ShoppingCarDataBean DataBean = data.get(groupPosition);
        String storeName = DataBean.getStoreName();
        // A storeId of 0 shows iv_1; any other id shows iv_2.
        if (DataBean.getStoreId() == 0) {
            holder.iv_1.setVisibility(View.VISIBLE);
            holder.iv_2.setVisibility(View.GONE);
        } else {
            holder.iv_1.setVisibility(View.GONE);
            holder.iv_2.setVisibility(View.VISIBLE);
        }
        if (DataBean.getIsCoupon() == 1){
            holder.tv_srore_ticket.setVisibility(View.VISIBLE);
        } else {
            holder.tv_srore_ticket.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that it captures this row's current
        // groupPosition, which is the value passed to ticketPopup.
        holder.tv_srore_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataBean.getCouponList();
                if (ShoppingCarAdapter.this.ticketPopup != null) {
                    ShoppingCarAdapter.this.ticketPopup.ticketPopup(groupPosition);
                }
            }
        });

        if (storeName != null) {
            holder.tvStoreName.setText(storeName);
        } else {
            holder.tvStoreName.setText("");
        }

        // Sets select_shop from the store's selectable items (stock above zero, publicStatus not
        // 1). It becomes true on each selected one and false, stopping the walk, at the first
        // unselected one. For selectStatus values 1, 1, 0 it ends false. If the store has no
        // selectable items, the flag keeps whatever the bean held before.
        StoreLable:
        for (int j = 0; j < DataBean.getCartStoreActivityList().size(); j++) {
            if (!ListUtils.isEmpty(DataBean.getCartStoreActivityList().get(j).getResOmsCartItemDtoList())) {
                for (int l = 0; l < DataBean.getCartStoreActivityList().get(j).getResOmsCartItemDtoList().size(); l++) {
                    if (!ListUtils.isEmpty(DataBean.getCartStoreActivityList().get(j).getResOmsCartItemDtoList())) {
                        int selectStatus = DataBean.getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getSelectStatus();
                        if (DataBean.getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getStock() > 0 && DataBean.getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getPublicStatus() != 1) {
                            if (selectStatus == 1) {
                                DataBean.setSelect_shop(true);
                            } else {
                                DataBean.setSelect_shop(false);
                                break StoreLable;
                            }
                        }
                    }
                }
            }
        }
        // Captured at bind time; the store click below decides select or deselect from this value,
        // not from data at click time.
        final boolean isSelect_shop = DataBean.isSelect_shop();

        if (isSelect_shop) {
            holder.ivSelect.setImageResource(R.drawable.shop_sel_y_r);
        } else {
            holder.ivSelect.setImageResource(R.drawable.shop_sel_n);
        }
        // Gathers the selectable item ids of this store only. The outer loop scans every store but
        // acts only when i equals groupPosition.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> goodsIds= new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (i == groupPosition) {
                        for (int j = 0; j < data.get(i).getCartStoreActivityList().size(); j++) {
                            for (int k = 0; k < data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().size(); k++) {
                                if (data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(k).getStock() > 0 && data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(k).getPublicStatus() != 1) {
                                    goodsIds.add(data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(k).getId());
                                }
                            }
                        }
                    }
                }
                // A fully selected store sends 0 (deselect all its items); any other state sends 1
                // (select all).
                int status = 0;
                if (!isSelect_shop) {
                    status = 1;

                }
                if (ShoppingCarAdapter.this.onSelectAll != null) {
                    ShoppingCarAdapter.this.onSelectAll.onSelectAll(goodsIds, status);
                }
            }
        });

        // Same rule as the store loop, applied across every store: true only if every selectable
        // item in the cart has selectStatus 1. If the cart has no selectable items, the field
        // keeps its previous value.
        ALable:
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getCartStoreActivityList().size(); j++) {
                if (!ListUtils.isEmpty(data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList())) {
                    for (int l = 0; l < data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().size(); l++) {
                        int selectStatus = data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getSelectStatus();
                        if (data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getStock() > 0 && data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getPublicStatus() != 1) {
                            if (selectStatus == 1) {
                                isSelectAll = true;
                            } else {
                                isSelectAll = false;
                                break ALable;
                            }
                        }
                    }
                }
            }
        }
        if (isSelectAll) {
            ivSelectAll.setBackgroundResource(R.drawable.shop_sel_y_r);
        } else {
            ivSelectAll.setBackgroundResource(R.drawable.shop_sel_n);
        }
        //全选
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flipped value picks the choice sent with every selectable id in the cart: 1
                // when it is now true, 0 when false. The next group bind recomputes the field from
                // the data either way.
                isSelectAll = !isSelectAll;
                ArrayList<Integer> cartItemDtoList = allGoodsIds();
                if (isSelectAll) {
                    if (onSelectAll != null) {
                        onSelectAll.onSelectAll( cartItemDtoList, 1);
                    }
                } else {
                    if (ShoppingCarAdapter.this.onSelectAll != null) {
                        ShoppingCarAdapter.this.onSelectAll.onSelectAll(cartItemDtoList, 0);
                    }
                }
            }
        });

        // Unlike the select-state loops, the total counts every item with selectStatus 1
        // regardless of stock or publicStatus.
        int select_pro = 0;
        total_price = new BigDecimal("0.00");
        tvTotalPrice.setText("¥" + "0.00");
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getCartStoreActivityList().size(); j++) {
                if (!ListUtils.isEmpty(data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList())) {
                    for (int l = 0; l < data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().size(); l++) {
                        int selectStatus = data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getSelectStatus();
                        if (selectStatus == 1) {
                            int num = data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getQuantity();
                            BigDecimal price = data.get(i).getCartStoreActivityList().get(j).getResOmsCartItemDtoList().get(l).getPrice();
                            // The int quantity goes through String and double, so 3 becomes the
                            // BigDecimal 3.0 with scale 1.
                            BigDecimal Num = BigDecimal.valueOf(Double.parseDouble(String.valueOf(num)));
                            // Each addition is rounded HALF_UP to two places. Example: 12.50 × 3.0
                            // = 37.500, giving 37.50; adding 0.99 × 2.0 = 1.980 gives 39.48.
                            total_price = total_price.add(price.multiply(Num)).setScale(2, RoundingMode.HALF_UP);
                            // Counts selected item records, not units, so one record with quantity
                            // 3 adds 1 to the checkout label.
                            select_pro += 1;
                        }
                    }
                }
            }
        }

        tvTotalPrice.setText("¥" + total_price);
        // select_pro cannot be negative, so one of these two branches always sets the label.
        if (select_pro > 0) {
            btnOrder.setText("结算("+select_pro+"件)");
        } else if (select_pro == 0) {
            btnOrder.setText("结算");
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        // Same holder reuse as the group rows, with the child layout.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopping_car_child_new, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        convertView.setTag(R.id.tag_group, groupPosition);
        convertView.setTag(R.id.tag_child, childPosition);

        // The child object is an activity entry; its item records are not bound in this method.
        final ShoppingCarDataBean.CartStoreActivityList cartStoreActivityList = data.get(groupPosition).getCartStoreActivityList().get(childPosition);
        cartStoreActivityList.getResOmsCartItemDtoList();

        int activieyType = cartStoreActivityList.getActivieyType();
        // Type 11 shows rl_manjian and type 1 shows ll_miaoSha. Any other value hides both, so a
        // recycled row does not keep the previous entry's banner.
        switch (activieyType) {
            case 11:
                holder.rl_manjian.setVisibility(View.VISIBLE);
                holder.ll_miaoSha.setVisibility(View.GONE);
                break;
            case 1:
                holder.ll_miaoSha.setVisibility(View.VISIBLE);
                holder.rl_manjian.setVisibility(View.GONE);
                break;
            default:
                holder.ll_miaoSha.setVisibility(View.GONE);
                holder.rl_manjian.setVisibility(View.GONE);
                break;
        }
        // A tap on the banner starts a router request for the path "/fullminus" with the adapter's
        // context.
        holder.rl_manjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DefaultUriRequest(context, "/fullminus").start();
            }
        });

        return convertView;
    }
    /**
     * Splits rTime, read as seconds, into day, hour, minute and second text, then writes them into
     * the holder's four tv_time fields.
     */
    private void setTimeShow(long rTime, ChildViewHolder holder_child) {

        // For rTime 90061, hours is 25, so fDay is 1, fHours is 1, fMinutes is 1 and fSecondes
        // is 0.
        long hours = rTime / (60 * 60);
        int fDay = (int) (hours / 24);
        int fHours = (int) (hours % 24);
        int fMinutes = (int) (rTime / 60 % 60);
        // The displayed seconds are one less than rTime % 60, which can give -1 and starts the
        // borrow below.
        int fSecondes = (int) (rTime % 60) - 1;

        // Borrowing cascades one unit at a time. For rTime 3600: hours 1, minutes 0, seconds -1,
        // so seconds become 59, minutes become -1 and then 59, and hours become 0. The result is
        // 0天 00:59:59. The day count has no lower bound here.
        if (fSecondes < 0) {
            fMinutes = fMinutes - 1;
            fSecondes = 59;
            if (fMinutes < 0) {
                fHours = fHours - 1;
                fMinutes = 59;
                if (fHours < 0) {
                    fHours = 23;
                    fDay = fDay - 1;
                }
            }
        }
        String fDays = fDay + "";

        // Hours, minutes and seconds are zero-padded to two digits; the day count is written
        // unpadded with the 天 suffix.
        String fHourss = fHours < 10 ? "0" + fHours : "" + fHours;
        String fMinuteses = fMinutes < 10 ? "0" + fMinutes : "" + fMinutes;
        String fSeconde = fSecondes < 10 ? "0" + fSecondes : "" + fSecondes;

        holder_child.tv_time_day.setText(fDays+"天");
        holder_child.tv_time_hour.setText( fHourss);
        holder_child.tv_time_minute.setText(fMinuteses);
        holder_child.tv_time_second.setText(fSeconde);

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Stores the listener given here.
     */
    public void setIDelPopListener(DelPopListener IDelPopListener) {
        this.IDelPopListener = IDelPopListener;
    }

    /**
     * delPop takes a single int position.
     */
    public interface DelPopListener {
        void delPop(int pos);
    }

    private OnSkuListener mSkuListener;
    private OnDeleteListener mDeleteListener;
    private RemoveCollection removeCollection;
    private OnChangeCountListener mChangeCountListener;
    OnSelectClick onSelectClick;
    OnSelectAll onSelectAll;

    /**
     * Each setter keeps only the latest listener; a later call replaces the earlier one.
     */
    public void setOnShowSkuListener(OnSkuListener listener) {
        mSkuListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mDeleteListener = onDeleteListener;
    }

    public void setRemoveCollection(RemoveCollection removeCollection) {
        this.removeCollection = removeCollection;
    }

    public void setOnChangeCountListener(OnChangeCountListener onChangeCountListener) {
        mChangeCountListener = onChangeCountListener;
    }

    public void setOnSelectClick(OnSelectClick onSelectClick) {
        this.onSelectClick = onSelectClick;
    }

    /**
     * Both the store row tap and the select-all tap report through this listener; nothing is sent
     * while it is null.
     */
    public void setOnSelectAll(OnSelectAll onSelectAll) {
        this.onSelectAll = onSelectAll;
    }
    /**
     * Without this listener, taps on the store coupon label do nothing.
     */
    public void setTicketPopup(TicketPopup ticketPopup) {
        this.ticketPopup = ticketPopup;
    }



    public interface OnSkuListener {
        void onShowSku(int position,String img,int goodsId,int sku,int count,String title,int goodsType);
    }



    public interface OnDeleteListener {
        void onDelete(HashMap<Integer, ArrayList<Long>>  deleteShoppingCartVos);
    }

    public interface RemoveCollection {
        void onRemoveCollection(HashMap<Integer, ArrayList<Integer>> goodsMap);
    }
    public interface OnChangeCountListener {
        void onChangeCount(int groupPosition, int childPosition,long cartId, int number);
    }

    public interface OnSelectClick {
        void onSelectClick(HashMap<Integer, ArrayList<Integer>> shoppingCart,int choose);
    }

    /**
     * goodsIds holds item ids from getId; choose is 1 to select or 0 to deselect, as sent by the
     * two tap handlers.
     */
    public interface OnSelectAll {
        void onSelectAll(ArrayList<Integer> goodsIds, int choose);
    }

    /**
     * Receives the group position of the store whose coupon label was tapped.
     */
    public interface TicketPopup {
        void ticketPopup(int position);
    }
    /**
     * Holds one group row's views. ll is the store's whole select target, and iv_1 and iv_2
     * alternate with storeId.
     */
    static class GroupViewHolder {
        ImageView ivSelect;
        TextView tvStoreName;
        TextView tv_srore_ticket;
        RelativeLayout ll ;
        ImageView iv_1;
        ImageView iv_2;

        /**
         * Looks each view up once, when the row is inflated.
         */
        GroupViewHolder(View rootView) {
            ivSelect = (ImageView) rootView.findViewById(R.id.iv_select);
            tvStoreName = (TextView) rootView.findViewById(R.id.tv_store_name);
            tv_srore_ticket = (TextView) rootView.findViewById(R.id.tv_srore_ticket);
            ll = (RelativeLayout)rootView.findViewById(R.id.ll);
            iv_1 = (ImageView) rootView.findViewById(R.id.iv_1);
            iv_2 = (ImageView) rootView.findViewById(R.id.iv_2);
        }
    }

    /**
     * Holds one child row's views. getChildView sets only rl_manjian and ll_miaoSha, and
     * setTimeShow writes the four tv_time fields.
     */
    static class ChildViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tv_goodsdesc_item;//商品规格

        LinearLayout ll_goods_weight;
        TextView tv_goodsweight_item;//基础运费
        ImageView iv_down;

        TextView tvPriceValue;
        TextView tvEditBuyNumber;
        ImageView ivEditAdd;
        ImageView ivEditSubtract;
        ImageView ivSelect;

        TextView tvPriceKey;
        RecyclerView rv_child;
        TextView tv_single_event_flag;
        TextView tv_reduce_event_flag;
        ImageView sold_out_xj;
        ImageView sold_out_wh;
        LinearLayout ll_miaoSha;
        RelativeLayout rl_manjian;
        TextView tv_ms_title;
        TextView tv_time_day;
        TextView tv_time_hour;
        TextView tv_time_minute;
        TextView tv_time_second;
        CountDownTimer countDownTimer;
        View viewc;
        ChildViewHolder(View rootView) {
            rl_manjian = (RelativeLayout)rootView.findViewById(R.id.rl_manjian);
            rv_child = (RecyclerView)rootView.findViewById(R.id.rv_child);
            viewc = rootView.findViewById(R.id.viewc);

            tv_single_event_flag = (TextView) rootView.findViewById(R.id.tv_single_event_flag);
            tv_reduce_event_flag = (TextView) rootView.findViewById(R.id.tv_reduce_event_flag);
            sold_out_wh = (ImageView) rootView.findViewById(R.id.sold_out_wh);
            sold_out_xj = (ImageView) rootView.findViewById(R.id.sold_out_xj);
            ll_miaoSha = (LinearLayout)rootView.findViewById(R.id.ll_miaoSha);
            tv_ms_title = (TextView) rootView.findViewById(R.id.tv_ms_title);
            tv_time_day = (TextView) rootView.findViewById(R.id.tv_time_day);
            tv_time_hour = (TextView) rootView.findViewById(R.id.tv_time_hour);
            tv_time_minute = (TextView) rootView.findViewById(R.id.tv_time_minute);
            tv_time_second = (TextView) rootView.findViewById(R.id.tv_time_second);
            ivSelect = (ImageView) rootView.findViewById(R.id.iv_select);
            ivPhoto = (ImageView) rootView.findViewById(R.id.iv_photo);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);

            tvPriceKey = (TextView) rootView.findViewById(R.id.tv_price_key);
            tvPriceValue = (TextView) rootView.findViewById(R.id.tv_price_value);

            ivEditSubtract = (ImageView) rootView.findViewById(R.id.iv_edit_subtract);
            tvEditBuyNumber = (TextView) rootView.findViewById(R.id.tv_edit_buy_number);
            tv_goodsdesc_item = (TextView) rootView.findViewById(R.id.tv_goodsdesc_item);

            ivEditAdd = (ImageView) rootView.findViewById(R.id.iv_edit_add);
            tv_goodsweight_item = (TextView) rootView.findViewById(R.id.tv_goodsweight_item);//运费
            iv_down = (ImageView) rootView.findViewById(R.id.iv_down);
            ll_goods_weight = (LinearLayout) rootView.findViewById(R.id.ll_goods_weight);

        }
    }
}
