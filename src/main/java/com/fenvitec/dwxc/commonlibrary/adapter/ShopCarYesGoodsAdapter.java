/*
 * Top level of a two-level cart list: each YesGoodsBean row has a checkbox and a nested
 * RecyclerView whose items are bound by ShopCarYesGoodsChildAdapter. Checking the row's box writes
 * the same state into every child bean and refreshes the nested list. The child adapter reports
 * back through childIfStatus when all of its items become checked and childNoStatus when one is
 * unchecked, and both set the parent bean's check and rebind that row. Check state lives in the
 * beans, which both adapters read and write.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.NoGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.YesGoodsBean;
import com.fenvitec.dwxc.commonlibrary.widget.CustomDecoration;

import java.util.ArrayList;

/**
 * The two child callback interfaces are implemented here so each nested adapter can report to this
 * adapter using its parent row's position.
 */
public class ShopCarYesGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ShopCarYesGoodsChildAdapter.childStatus, ShopCarYesGoodsChildAdapter.childNoStatus {
    public ArrayList<YesGoodsBean> flist;
    private Context context;


    public ShopCarYesGoodsAdapter(ArrayList<YesGoodsBean> flist, Context context) {
        this.flist = flist;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yes_goods_rv, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Only asks for a full rebind; it changes no bean's check state, so rows redraw from whatever
     * the beans already hold.
     */
    public void setAllChexked() {

        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder holder1 = (MyViewHolder) holder;
        holder1.rv_yes_goods_child.setLayoutManager(new LinearLayoutManager(context));
        // A new child adapter is built on every bind with this row's position, so callbacks
        // address the right parent even after rows are recycled.
        ShopCarYesGoodsChildAdapter shopCarYesGoodsChildAdapter = new ShopCarYesGoodsChildAdapter(flist.get(position).getChlidList(), context, this, this, position);

        holder1.rv_yes_goods_child.setAdapter(shopCarYesGoodsChildAdapter);
        // The divider is added only once per RecyclerView, otherwise rebinding a recycled row
        // would stack another divider each time.
        if (holder1.rv_yes_goods_child.getItemDecorationCount() == 0) {
            holder1.rv_yes_goods_child.addItemDecoration(new CustomDecoration(context,LinearLayoutManager.VERTICAL));
        }
        //设置第一层是否选中
        holder1.cb_choose_parent.setChecked(flist.get(position).isCheck());
        //第一层选中状态改变时，同步所有子项
        holder1.cb_choose_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled, so its current state
                // is the user's new choice.
                flist.get(position).setCheck(((MyViewHolder) holder).cb_choose_parent.isChecked());
                if (((MyViewHolder) holder).cb_choose_parent.isChecked()) {
                    for (int i = 0; i < flist.get(position).getChlidList().size(); i++) {
                        flist.get(position).getChlidList().get(i).setCheck(true);
                    }
                } else {
                    for (int i = 0; i < flist.get(position).getChlidList().size(); i++) {
                        flist.get(position).getChlidList().get(i).setCheck(false);
                    }
                }

                // Only the nested list is redrawn; the parent box already shows the new state.
                shopCarYesGoodsChildAdapter.notifyDataSetChanged();

            }
        });


    }

    @Override
    public int getItemCount() {
        return flist.size();
    }

    @Override
    public void childIfStatus(int position) {
        // Reached when every child in the group is checked; notifyItemChanged rebinds this row,
        // which redraws the box and recreates its child adapter from the beans.
        flist.get(position).setCheck(true);
        notifyItemChanged(position);
    }

    @Override
    public void childNoStatus(int position) {
        // Reached when any single child is unchecked, e.g. unchecking one of three checked items
        // clears the parent box even though two stay checked.
        flist.get(position).setCheck(false);
        notifyItemChanged(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_choose_parent;
        RecyclerView rv_yes_goods_child;

        public MyViewHolder(View itemView) {
            super(itemView);
            rv_yes_goods_child = itemView.findViewById(R.id.rv_yes_goods_child);
            cb_choose_parent = itemView.findViewById(R.id.cb_choose_parent);
        }
    }
}
