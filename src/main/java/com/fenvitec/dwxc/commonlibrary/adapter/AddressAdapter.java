/*
 * Lists saved delivery addresses; each row shows a shortened name, the phone, the full address
 * text, a default label, an optional tag and a selected or unselected icon. Tapping a row reports
 * the bean and its position to an optional Onclick listener, while the edit icon opens
 * AddAddressActivity directly with that bean. The selected state is read from each bean's isSelect
 * flag, so a change shows only after the bean is updated and the adapter is refreshed.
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
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {

    private List<AddressBean> list;
    private Context context;
    /**
     * Optional and set through setOnclick; row taps are ignored while it is null.
     */
    Onclick onclick;

    public AddressAdapter(List<AddressBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_address, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final AddressBean bean = list.get(position);
        String name = bean.getName();
        // Names longer than five characters are cut to the first five plus "..."; a
        // seven-character name shows its first five characters followed by the dots, and a
        // five-character name shows in full.
        if(name.length()>5){
            String substring = name.substring(0, 5);
            holder.tv_name.setText(substring+"...");
        }else {
            holder.tv_name.setText(bean.getName());
        }

        holder.tv_phone.setText(bean.getPhoneNumber());
        // Province, city, region and detail address are joined with no separator between them.
        holder.tv_address.setText(bean.getProvince() + bean.getCity() + bean.getRegion() + bean.getDetailAddress());
        int defaultStatus = bean.getDefaultStatus();
        String tag = bean.getTag();

        // A defaultStatus of 0 shows the default label, and any other value hides it.
        if(defaultStatus == 0){
            holder.tv_default.setVisibility(View.VISIBLE);
        }else {
            holder.tv_default.setVisibility(View.GONE);
        }

        // A null or empty tag hides the tag view; otherwise the tag text is shown in it.
        if(tag!=null && tag.length()>0){
            holder.tv_no_default.setVisibility(View.VISIBLE);
            holder.tv_no_default.setText(tag);
        }else {
            holder.tv_no_default.setVisibility(View.GONE);
        }

        // The icon is set on every bind, so a recycled row never keeps the previous bean's icon.
        if(bean.isSelect()){
            holder.iv_select.setImageDrawable(context.getDrawable(R.drawable.selected));
        }else {
            holder.iv_select.setImageDrawable(context.getDrawable(R.drawable.disable));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onclick!=null){
                    // Uses the position captured when the row was bound to fetch the bean again
                    // from the list.
                    onclick.onClickItem( list.get(position),position);
                }
            }
        });

        holder.iv_paint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 1 is passed to start unchanged together with the bean of this row; the row
                // listener is not called for this icon.
                AddAddressActivity.start(context,1,bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;
        TextView tv_no_default;
        TextView tv_default;
        ImageView iv_paint;
        ImageView iv_select;
        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_address = view.findViewById(R.id.tv_address);
            tv_no_default = view.findViewById(R.id.tv_no_default);
            tv_default = view.findViewById(R.id.tv_default);
            iv_paint = view.findViewById(R.id.iv_paint);
            iv_select = view.findViewById(R.id.iv_select);
        }
    }

    public interface Onclick {
        void onClickItem(AddressBean bean, int position);
    }
}
