/*
 * Lists months, and each row shows a year-month heading over a seven-column grid of day cells
 * drawn by RiqidayAdapter. A tap on a day goes to the callback registered through setIonClick,
 * together with that grid's adapter, its day list and the position. The caller can then change the
 * selection and refresh that grid.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RiqiBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RiqiAdapter extends BaseQuickAdapter<RiqiBean,BaseViewHolder> {

    /**
     * The callback is null until setIonClick is called, and taps made before that are ignored.
     */
    private onClick IonClick;

    /**
     * <b>Title:</b> 日期列表 <br>
     * <b>Description:</b> 子项月集合 <br>
     */
    public RiqiAdapter(List<RiqiBean> data) {
        super(R.layout.item_riqi, data);
    }

    /**
     * <b>Title:</b>  <br>
     * <b>Description:</b> 绘制(绑定)页面 <br>
     *
     * @param helper ViewHolder
     * @param item   RiqiBean(月份数据)
     */
    @Override
    protected void convert(BaseViewHolder helper, final RiqiBean item) {

        //月份
        helper.setText(R.id.plan_time_txt_month, item.getYear() + "年" + item.getMonth() + "月");

        //内容（子）
        RecyclerView mRvContent = helper.getView(R.id.plan_time_recycler_content);

        //每行7列，纵向排列
        mRvContent.setLayoutManager(new GridLayoutManager(getContext(), 7, GridLayoutManager.VERTICAL, false));

        //布局
        final RiqidayAdapter adapter = new RiqidayAdapter(item.getRiqiDayBean());

        // A new day adapter and listener are created on every bind, so the grid shows the bound
        // month's days and the callback receives that month's adapter.
        mRvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adp, View view, int position) {

                // The null check is made at tap time, so a callback registered after binding still
                // receives taps.
                if (IonClick != null) {

                    // This cast holds only when the day list handed to RiqidayAdapter is an
                    // ArrayList.
                    ArrayList<RiqiBean.RiqiDayBean> data = (ArrayList<RiqiBean.RiqiDayBean>) adp.getData();
                    IonClick.setClick(adapter, data, position);
                }

            }
        });
    }

    public interface onClick {
        void setClick(RiqidayAdapter adapter, ArrayList<RiqiBean.RiqiDayBean> arrayList, int position);

    }


    /**
     * Calling this again replaces the earlier callback, and passing null turns click forwarding
     * off.
     */
    public void setIonClick(onClick IonC) {
        this.IonClick=IonC;
    }
}
