/*
 * Shows transaction type chips as a single-choice list. Tapping a chip marks its TransactionBean
 * as selected, clears the flag on every other bean, redraws all rows and passes the chip's code to
 * the registered ChooseCard listener.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.TransactionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TransactionAdapter extends BaseQuickAdapter<TransactionBean, BaseViewHolder> {
    public TransactionAdapter(List<TransactionBean> data) {
        super(R.layout.item_transaction_type_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionBean item) {
        TextView type_tv = (TextView) helper.findView(R.id.type_tv);
        type_tv.setText(item.getName());
        // The position as of this bind, which the click handler uses to skip the tapped row when
        // clearing the others.
        int position = helper.getAdapterPosition();
        // The bean's select flag decides the style, so the style survives recycling and rebinding.
        if (item.isSelect()) {
            type_tv.setBackgroundResource(R.drawable.bg_red_checked);
            type_tv.setTextColor(getContext().getResources().getColor(R.color.color_9C1635));
        } else {
            type_tv.setBackgroundResource(R.drawable.bg_white_unchecked);
            type_tv.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        }
        type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setSelect(true);
                // Restyles the tapped chip at once; notifyDataSetChanged then rebinds every row
                // from the updated flags.
                type_tv.setBackgroundResource(R.drawable.bg_red_checked);
                type_tv.setTextColor(getContext().getResources().getColor(R.color.color_9C1635));
                List<TransactionBean> data = getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i != position) {
                        data.get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
                if (chooseCard != null) {
                    chooseCard.chooseCard(item.getCode());
                }
            }
        });
    }

    /**
     * Optional; while it is null the selection still changes, but no code is reported.
     */
    ChooseCard chooseCard;

    public void setChooseCard(ChooseCard chooseCard) {
        this.chooseCard = chooseCard;
    }

    public interface ChooseCard{
        void chooseCard(String type);
    }
}
