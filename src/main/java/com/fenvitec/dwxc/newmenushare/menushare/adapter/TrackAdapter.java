/*
 * Shows footprint entries grouped into sections: each outer row is one inner list, headed by a
 * date from its first entry and followed by a vertical list driven by TrackTwoAdapter. Tapping an
 * entry opens its recipe detail route, while tapping its selection icon goes to the OnSelect
 * callback with both the section and the entry position.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zenlezo.experience.net.model.menubean.QueryRecipesFootprintListBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.InnerHolder> {

    private Context context;
    /**
     * Each inner list is one section and must hold at least one entry, because its first entry
     * supplies the header date.
     */
    private List<List<QueryRecipesFootprintListBean.DataBean>> listHashMap;
    /**
     * Holds only the inner adapter created by the latest bind; every bind replaces it.
     */
    private TrackTwoAdapter trackTwoAdapter;

    public TrackAdapter(Context context, List<List<QueryRecipesFootprintListBean.DataBean>> listHashMap) {
        this.context = context;
        this.listHashMap = listHashMap;
    }

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_track_one, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {

        String format = "yyyy年MM月dd日";
        // The date field is a millisecond timestamp stored as text; Long.valueOf throws on a value
        // that is not a whole number.
        String s = new SimpleDateFormat(format).format(Long.valueOf(listHashMap.get(position).get(0).getDateTime()));
        // The year-bearing text is searched for the current year; on a match the header is
        // reformatted without the year, otherwise the full form is kept.
        if (s.contains(Calendar.getInstance().get(Calendar.YEAR) + "")) {
            format = "MM月dd日";
            holder.tv_rili.setText(new SimpleDateFormat(format).format(Long.valueOf(listHashMap.get(position).get(0).getDateTime())));
        } else {
            holder.tv_rili.setText(new SimpleDateFormat(format).format(Long.valueOf(listHashMap.get(position).get(0).getDateTime())));
        }

        holder.rv_track.setLayoutManager(new LinearLayoutManager(context));
        List<QueryRecipesFootprintListBean.DataBean> objects = listHashMap.get(position);
        trackTwoAdapter = new TrackTwoAdapter(R.layout.adapter_track, objects);
        holder.rv_track.setAdapter(trackTwoAdapter);
        // Only the selection icon is registered for child clicks, so the child listener fires just
        // for that view.
        trackTwoAdapter.addChildClickViewIds(R.id.iv_isSelect);
        trackTwoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position1) {
                if (IOnSelect != null) {
                    // position is the section index captured when this row was bound, position1
                    // the entry index inside it; with no callback set the tap is ignored.
                    IOnSelect.setSelect(adapter, view, position, position1);
                }
            }
        });
        trackTwoAdapter.setOnItemClickListener((adapter, view, position1) -> new DefaultUriRequest(view.getContext(), "/menu_newdetail").putExtra("menu_id",objects.get(position1).getRecipesId()).start());
    }

    @Override
    public int getItemCount() {
        return listHashMap.size();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        private TextView tv_rili;
        private RecyclerView rv_track;

        public InnerHolder(View view) {
            super(view);
            tv_rili = view.findViewById(R.id.tv_rili);
            rv_track = view.findViewById(R.id.rv_track);
        }
    }

    public interface OnSelect {
        void setSelect(BaseQuickAdapter adapter, View view, int parentPosition, int position);
    }

    public OnSelect IOnSelect;

    public void setIOnSelect(OnSelect IOnSelect) {
        this.IOnSelect = IOnSelect;
    }
}
