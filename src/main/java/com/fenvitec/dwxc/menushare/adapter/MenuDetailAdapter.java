/*
 * Shows groups of items, each with a title, a collapsible nested list from MenuDetailSubAdapter
 * and a send button. The open or closed state is stored on each BuyListBean, so it survives row
 * recycling. Taps on a nested item are passed up through FlagListener as an outer position and an
 * inner position.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.bean.BuyListBean;
import com.fenvitec.dwxc.menushare.fragment.MenuDetailFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MenuDetailAdapter extends BaseQuickAdapter<BuyListBean, BaseViewHolder> {
    /**
     * Optional; while it is null, taps on nested items are ignored.
     */
    private FlagListener flagListener;

    /**
     * Receives the outer group row's position first and the tapped nested item's position second.
     */
    public interface FlagListener {
        void setFlag(int pos, int pos2);
    }

    public void setFlagListener(FlagListener flagListener) {
        this.flagListener = flagListener;
    }

    public MenuDetailAdapter(List<BuyListBean> list) {
        super(R.layout.item_menu_detail_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyListBean item) {
        TextView title = helper.findView(R.id.detail_title_tv);
        ImageView delete = helper.findView(R.id.delete_iv);
        ImageView open = helper.findView(R.id.open_iv);
        RecyclerView subrv = helper.findView(R.id.detail_sub_rv);
        Button send = helper.findView(R.id.send_btn);
        LinearLayout top_ll = helper.findView(R.id.top_ll);
        // The static type on MenuDetailFragment must be non-null when rows bind. "0" hides the top
        // bar on every row; any other value shows it.
        if (MenuDetailFragment.type.equals("0")) {
            top_ll.setVisibility(View.GONE);
        } else {
            top_ll.setVisibility(View.VISIBLE);
        }
        title.setText(item.getRecipesName());
        MenuDetailSubAdapter adapter = new MenuDetailSubAdapter(item.getContentList());
        subrv.setAdapter(adapter);
        // Visibility and arrow icon are set in both branches from isClose, so a recycled row never
        // keeps another group's open state.
        if (!item.isClose()) {
            subrv.setVisibility(View.VISIBLE);
            open.setImageResource(R.drawable.menu_detail_down);
            send.setVisibility(View.VISIBLE);
        } else {
            subrv.setVisibility(View.GONE);
            open.setImageResource(R.drawable.menu_detail_top);
            send.setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getAdapterPosition is read at tap time, so the outer position reflects where the
                // row is now, even if rows moved after this bind.
                if (flagListener != null) {
                    flagListener.setFlag(helper.getAdapterPosition(), position);
                }
            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle flips the item's flag and this row's views directly, without
                // notifying the adapter. Later binds read the flag to restore the same state.
                if (item.isClose()) {
                    open.setImageResource(R.drawable.menu_detail_down);
                    subrv.setVisibility(View.VISIBLE);
                    item.setClose(false);
                    send.setVisibility(View.VISIBLE);
                } else {
                    open.setImageResource(R.drawable.menu_detail_top);
                    subrv.setVisibility(View.GONE);
                    item.setClose(true);
                    send.setVisibility(View.GONE);
                }
            }
        });
    }
}
