/*
 * Renders the order-confirmation list grouped by store. Each row shows a store icon and name, a
 * nested WriteOutAdapter for that store's products, and an editable remark field. Quantity changes
 * from the nested adapter are forwarded through this adapter's OnChangeCountListener, with the
 * store's position as the parent position. Remarks are kept in a SparseArray keyed by store
 * position and passed to the MessageListener, so recycled rows show the right text.
 * setOnChangeCountListener must be called before any quantity button is tapped, because the
 * forwarding lambda calls the listener without a null check.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;

import java.util.List;

public class WriteAdapter extends RecyclerView.Adapter<WriteAdapter.MyViewHolder> {


    private List<WriteOrderBean.CartStoreListBean> mList;
    private Context context;


    public interface OnChangeCountListener {
        /**
         * The arguments come in this order: parent store position, child item position, item id,
         * the new count, and the SKU id.
         */
        void onChangeCount(int parentPosition, int childPosition, long shopId, int newCount, int productSkuId);
    }

    private OnChangeCountListener mChangeCountListener;
    private int type;
    private int activityFlag = 0;
    private MessageListener listener;
    /**
     * Holds remark text per store position in the adapter rather than the view, so it survives
     * recycling. setData does not clear it, so remarks stay attached to the same indices in a new
     * list.
     */
    private final SparseArray<String> remarks = new SparseArray<>();
    public interface MessageListener {
        void remark(int position, String remark);
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    public WriteAdapter(List<WriteOrderBean.CartStoreListBean> mlist, Context mContext, int type) {
        this.mList = mlist;
        this.context = mContext;
        this.type = type;
    }

    /**
     * Replaces the list and redraws every row. Cached remarks and activityFlag are kept.
     */
    public void setData(List<WriteOrderBean.CartStoreListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Read only when a row builds its nested adapter, so it affects rows bound after this call. No
     * refresh is triggered here.
     */
    public void setActivityFlag(int activityFlag) {
        this.activityFlag = activityFlag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_write_newtype, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A store id of 0 gets the mipmap icon, and any other id gets the generic shop drawable.
        if (mList.get(position).getStoreId() ==0){
            holder.iv_shop.setImageDrawable(context.getDrawable(R.mipmap.dwxc));
        }else {
            holder.iv_shop.setImageDrawable(context.getDrawable(R.drawable.shop));
        }
        holder.tv_store_name.setText(mList.get(position).getStoreName());
        // Each bind creates a new nested adapter that carries this row's position as its parent
        // position, together with type and the current activityFlag.
        WriteOutAdapter writeOutAdapter = new WriteOutAdapter(R.layout.adapter_write_out, mList.get(position).getList(), position, type, activityFlag);
        holder.rv_common.setAdapter(writeOutAdapter);
        writeOutAdapter.setOnChangeCountListener((parent, child, id, newCount, shopId) -> {
            mChangeCountListener.onChangeCount(parent, child, id, newCount, shopId);

        });
        // The old watcher must come off first. Otherwise the setText below would fire it and write
        // this row's text under the previous row's position, and watchers would pile up on reused
        // views.
        if (holder.et_message.getTag() instanceof TextWatcher) {
            holder.et_message.removeTextChangedListener((TextWatcher) holder.et_message.getTag());
        }
        // Shows an empty field when nothing has been typed yet for this position.
        holder.et_message.setText(remarks.get(position, ""));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the position captured at bind time, so the text is stored under the index
                // the row had when it was bound.
                remarks.put(position, editable.toString());
                if (listener != null) {
                    listener.remark(position, editable.toString());
                }
            }
        };
        holder.et_message.addTextChangedListener(watcher);
        // Stored in the view's tag so the next bind of this holder can find and detach it.
        holder.et_message.setTag(watcher);

    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_common;
        RelativeLayout rll, rl_more;
        LinearLayout ll_2, ll_count;
        ImageView iv_shop;
        TextView tv_store_name, tv_count_goods, tv_count;
        ImageView iv_reduce, iv_add;
        EditText et_message;
        ImageView iv_open1;

        public MyViewHolder(View view) {
            super(view);
            rll = view.findViewById(R.id.rll);
            rl_more = view.findViewById(R.id.rl_more);
            ll_2 = view.findViewById(R.id.ll_2);
            ll_count = view.findViewById(R.id.ll_count);
            tv_store_name = view.findViewById(R.id.tv_store_name);
            tv_count_goods = view.findViewById(R.id.tv_count_goods);
            iv_reduce = view.findViewById(R.id.iv_reduce);
            iv_add = view.findViewById(R.id.iv_add);
            tv_count = view.findViewById(R.id.tv_count);
            et_message = view.findViewById(R.id.et_message);
            iv_open1 = view.findViewById(R.id.iv_open1);
            iv_shop = view.findViewById(R.id.iv_shop);
            rv_common = view.findViewById(R.id.rv_common);
        }
    }


    /**
     * Returns null when the context passed to the constructor is not a LifecycleOwner.
     */
    public LifecycleOwner getActivity() {
        return context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
    }

    public void setOnChangeCountListener(OnChangeCountListener listener) {
        this.mChangeCountListener = listener;
    }

}
