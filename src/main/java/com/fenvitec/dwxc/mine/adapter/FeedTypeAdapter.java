/*
 * Shows a row per FeedTypeBean and reports a tapped type's name and code to the single listener
 * set through setListener. Rows are inflated from item_feed_type and bound by position. The click
 * handler reads the same list as binding does, so the list passed to the constructor drives both
 * what is shown and what is reported.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.FeedTypeBean;

import java.util.List;

//头部选择服务类型
public class FeedTypeAdapter  extends RecyclerView.Adapter<FeedTypeAdapter.MyViewHolder>{

    /**
     * Held by reference, not copied. Changes the owner makes appear after a notify call, since
     * getItemCount reads the size each time.
     */
    private List<FeedTypeBean> list;
    private Context context;

    public FeedTypeAdapter(List<FeedTypeBean> list, Context context){
        this.list=list;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the inflated view unattached so RecyclerView can attach it, while
        // the parent still supplies its layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_type, parent,false);//布局传过来
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mTvType.setText(list.get(position).getFeedTypeName());
        // position is captured at bind time. If items are inserted or removed without a rebind, a
        // click reports whatever item now sits at that old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setListener is called are ignored.
                if(listener != null){
                    listener.onFeedTypeSelected(list.get(position).getFeedTypeName(),list.get(position).getFeedTypeCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvType;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTvType = itemView.findViewById(R.id.tv_type);
        }
    }

    private OnFeedTypeSelectListener listener;

    public interface OnFeedTypeSelectListener{
        void onFeedTypeSelected(String feedTypeName, String feedTypeCode);
    }

    public void setListener(OnFeedTypeSelectListener listener){
        this.listener = listener;
    }

}
