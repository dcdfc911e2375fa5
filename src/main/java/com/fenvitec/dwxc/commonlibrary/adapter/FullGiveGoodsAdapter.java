/*
 * Lists OmsFullReductionGiftProductDto entries as gift rows, each showing a product name, a price
 * prefixed with ¥, a quantity prefixed with x and a rounded picture. The list given to the
 * constructor is read on every bind and every count, so later changes to it show once the caller
 * notifies the adapter.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.OmsFullReductionGiftProductDto;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.util.List;

public class FullGiveGoodsAdapter extends RecyclerView.Adapter<FullGiveGoodsAdapter.MyViewHolder> {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy. It must be non-null because getItemCount calls
     * size() on it.
     */
    private List<OmsFullReductionGiftProductDto> list;

    public FullGiveGoodsAdapter(Context context, List<OmsFullReductionGiftProductDto> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_give, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final OmsFullReductionGiftProductDto dto = list.get(position);
        holder.mTvManzengGoodTitle.setText(dto.getProductName());
        // Values are concatenated as they are, with no number formatting: a price of 12.5 shows as
        // ¥12.5 and a quantity of 2 as x2.
        holder.mTvManzengGoodPrice.setText("¥" + dto.getPrice());
        holder.mTvManzengGoodCount.setText("x"+dto.getQuantity());

        //这个用来填充图片的
        GlideUtil.setRoundGrid(context, dto.getProductPic(), holder.mIvManzengGood,3);
    }

    @Override
    public int getItemCount() {
        // The size is read on each call, so it follows entries added to or removed from the same
        // list object.
        return list.size();
    }

    /**
     * Looks up the four row views once per inflated row, so onBindViewHolder only sets their
     * content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvManzengGood;
        TextView mTvManzengGoodTitle;
        TextView mTvManzengGoodPrice;
        TextView mTvManzengGoodCount;

        public MyViewHolder(View view) {
            super(view);
            mIvManzengGood = (ImageView) view.findViewById(R.id.iv_manzeng_good);
            mTvManzengGoodTitle = (TextView) view.findViewById(R.id.tv_manzeng_good_title);
            mTvManzengGoodPrice = (TextView) view.findViewById(R.id.tv_manzeng_good_price);
            mTvManzengGoodCount = (TextView) view.findViewById(R.id.tv_manzeng_good_count);
        }
    }
}
