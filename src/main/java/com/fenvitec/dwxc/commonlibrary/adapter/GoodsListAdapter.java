/*
 * Lists the goods of an order, one row per cart line item. Each row shows the product name, the
 * price after "¥", the quantity after "x", a spec line and the product picture loaded through
 * Glide. The spec line is built from the item's productAttr, a JSON array that Gson parses into
 * SpStringBean entries. The row count follows the size of the list passed to the constructor.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.SpStringBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.MyViewHolder> {
    private List<WriteOrderBean.CartStoreListBean.ListBean> lists;
    private Context context;

    public GoodsListAdapter(List<WriteOrderBean.CartStoreListBean.ListBean> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xpopu_goodslist, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        WriteOrderBean.CartStoreListBean.ListBean listBean = lists.get(i);
        myViewHolder.tv_name_good.setText(listBean.getProductName());
        myViewHolder.tv_price_good.setText("¥"+listBean.getPrice() + "");
        // The "x" prefix makes this a String; for example, quantity 3 shows "x3".
        myViewHolder.tv_count_goods.setText("x" + listBean.getQuantity());
        StringBuffer sb = new StringBuffer();
        String productAttrBean = listBean.getProductAttr();
        // Each entry is appended as "key:value " with a trailing space. For example, two entries
        // Color/Red and Size/L give "Color:Red Size:L ". Malformed JSON makes Gson throw, and
        // binding fails with it.
        if (!TextUtils.isEmpty(productAttrBean)) {
            Gson gson = new Gson();
            List<SpStringBean> list = gson.fromJson(productAttrBean, new TypeToken<List<SpStringBean>>() {
            }.getType());
            for (int j = 0; j < list.size(); j++) {
                sb.append(list.get(j).getKey() + ":" + list.get(j).getValue()+" ");
            }
        }
        // When no spec text was built, this view is cleared.
        if (!TextUtils.isEmpty(sb)) {
            myViewHolder.tv_size_good.setText(sb);
        } else {
            // Holders are recycled, so without this reset a row with no spec would keep the spec
            // text of the row the view showed before.
            myViewHolder.tv_size_good.setText("");
        }

        // Glide is tied to the context given to the constructor, not to the row's view.
        Glide.with(context).load(listBean.getProductPic()).into(myViewHolder.iv_good);


    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_good;
        TextView tv_size_good;
        TextView tv_price_good;
        TextView tv_count_goods;
        ImageView iv_good;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_good = itemView.findViewById(R.id.iv_good);
            tv_name_good = itemView.findViewById(R.id.tv_name_good);
            tv_size_good = itemView.findViewById(R.id.tv_size_good);
            tv_price_good = itemView.findViewById(R.id.tv_price_good);
            tv_count_goods = itemView.findViewById(R.id.tv_count_goods);


        }
    }
}
