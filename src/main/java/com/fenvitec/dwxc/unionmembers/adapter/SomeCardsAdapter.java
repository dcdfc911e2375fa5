/*
 * Shows membership card types as a single-choice list, with each row showing the type name, the
 * issuing amount after ¥ and an optional tip. One member level, selectMember (1 to 4), picks the
 * color and background set for every row, and each bean's select flag picks the selected or
 * unselected variant within that set. Tapping a row makes its bean the only selected one, rebinds
 * every row, and reports the card's id, amount and integration to the ChooseCard listener if one
 * is set. refreshList refills the list object given to the constructor instead of replacing it.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.TypeListBean;

import java.util.List;

public class SomeCardsAdapter extends RecyclerView.Adapter<SomeCardsAdapter.MyViewHolder> {

    private Context context;
    /**
     * Backing list kept by reference; refreshList clears and refills this same object, and row
     * clicks write select flags into its beans.
     */
    private List<TypeListBean> list;
    /**
     * Member level from 1 to 4 that picks the style branch in onBindViewHolder; defaults to 1.
     */
    private int selectMember =1;
    /**
     * Optional listener; when it is null, clicks still change the selection but report nothing.
     */
    ChooseCard chooseCard;

    public SomeCardsAdapter(Context context, List<TypeListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Copies the given items into the existing list rather than swapping references, then rebinds
     * all rows.
     */
    public void refreshList(List<TypeListBean> refreshList){
        list.clear();
        list.addAll(refreshList);
        notifyDataSetChanged();
    }

    /**
     * Only stores the level and does not notify, so rows already on screen keep their old style
     * until they are bound again, for example after refreshList.
     */
    public void setSelectMember(int selectMember) {
        this.selectMember = selectMember;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_some_cards, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position2) {
        Logger.d("selectMember = %s", selectMember);
        final int position = position2;
        TypeListBean bean = list.get(position);
        holder.mTvCardName.setText(bean.getTypeName());
        holder.mTvCardPrice.setText("¥" + bean.getCardIssuingAmount());
        // A null or empty tip hides the tip view with INVISIBLE, which keeps its space in the
        // layout. The else branch is needed because a recycled view may still show another row's
        // tip.
        if (bean.getTips() != null && !"".equals(bean.getTips())){
            holder.tv_biaoyu.setVisibility(View.VISIBLE);
            holder.tv_biaoyu.setText(bean.getTips());
        }else {
            holder.tv_biaoyu.setVisibility(View.INVISIBLE);
        }
        boolean select = bean.isSelect();
        // Each level sets the name color, then uses the select flag to pick the price color and
        // background. For any value other than 1 to 4, no case matches and these colors and the
        // background are left unchanged.
        switch (selectMember) {
            case 1:
                holder.mTvCardName.setTextColor(context.getResources().getColor(R.color.coloe_ff59371e));
                if (!select) {
                    holder.mTvCardPrice.setTextColor(context.getResources().getColor(R.color.color_ffc49a7b));
                    holder.rl_card.setBackground(context.getResources().getDrawable(R.mipmap.member_unselect_one));
                } else {
                    holder.mTvCardPrice.setTextColor(context.getResources().getColor(R.color.color_ff9c6f4e));
                    holder.rl_card.setBackground(context.getResources().getDrawable(R.mipmap.member_select_one));
                }
                break;
            case 2:
                holder.mTvCardName.setTextColor(context.getResources().getColor(R.color.coloe_ff4e5358));
                if (!select) {
                    holder.mTvCardPrice.setTextColor(context.getResources().getColor(R.color.colorff9a9eaa));
                    holder.rl_card.setBackground(context.getResources().getDrawable(R.mipmap.member_unselect_two));
                } else {
                    holder.mTvCardPrice.setTextColor(context.getResources().getColor(R.color.coloe_ff7b7e87));
                    holder.rl_card.setBackground(context.getResources().getDrawable(R.mipmap.member_select_two));
                }
                break;
            case 3:
                holder.mTvCardName.setTextColor(context.getResources().getColor(R.color.color_ff745e24));
                if (!select) {
                    holder.mTvCardPrice.setTextColor(context.getResources().getColor(R.color.color_ffc0a657));
                    holder.rl_card.setBackground(context.getResources().getDrawable(R.mipmap.member_unselect_three));
                } else {
                    holder.mTvCardPrice.setTextColor(context.getResources().getColor(R.color.color_ffa88e3f));
                    holder.rl_card.setBackground(context.getResources().getDrawable(R.mipmap.member_select_three));
                }
                break;
            case 4:
                holder.mTvCardName.setTextColor(context.getResources().getColor(R.color.color_ff2e425f));
                if (!select) {
                    holder.mTvCardPrice.setTextColor(context.getResources().getColor(R.color.color_ff798eab));
                    holder.rl_card.setBackground(context.getResources().getDrawable(R.mipmap.member_unselect_four));
                } else {
                    holder.mTvCardPrice.setTextColor(context.getResources().getColor(R.color.color_ff5d7393));
                    holder.rl_card.setBackground(context.getResources().getDrawable(R.mipmap.member_select_four));
                }
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the tapped bean and clears every other one, so at most one bean stays
                // selected. For example, tapping index 1 of three beans leaves the flags false,
                // true, false.
                list.get(position).setSelect(true);
                for (int i = 0; i < list.size(); i++) {
                    if (i != position) {
                        list.get(i).setSelect(false);
                    }
                }
                // Rebinds all rows because the previously selected row, wherever it sits, must
                // switch back to the unselected background.
                notifyDataSetChanged();
                if (chooseCard != null) {
                    // The listener is called after the redraw is queued, and the amount is passed
                    // through doubleValue, so cardPrice receives it as a double.
                    chooseCard.chooseCard(bean.getId(), bean.getCardIssuingAmount().doubleValue(), bean.getIntegration());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCardName,tv_biaoyu;
        ImageView mIvSel;
        TextView mTvCardPrice;
        RelativeLayout rl_card;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTvCardName = itemView.findViewById(R.id.tv_card_name);
            tv_biaoyu = itemView.findViewById(R.id.tv_biaoyu);
            mIvSel = itemView.findViewById(R.id.iv_sel);
            mTvCardPrice = itemView.findViewById(R.id.tv_card_price);
            rl_card = itemView.findViewById(R.id.rl_card);
        }
    }

    public void setChooseCard(ChooseCard chooseCard) {
        this.chooseCard = chooseCard;
    }

    /**
     * Callback for a chosen card, receiving its id, issuing amount and integration value.
     */
    public interface ChooseCard{
        void chooseCard(int id,double cardPrice, int integration);
    }
}
