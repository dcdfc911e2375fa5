/*
 * Binds second-level classify entries into rows that are either a goods cell (picture and name) or
 * a more/collapse toggle. When type is 0, every row is a goods cell; for any other type, the last
 * position becomes the toggle. Clicking a goods cell sends a ZhugeSDK event, opens
 * SearchResultActivity for the entry's name and encodes two values through CommonMMKV.kv. Clicking
 * the toggle reports 0 or 1 to the registered RefreshList, based on the current list size.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ClassifyBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.widget.mmkv.CommonMMKV;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyMessageSubAdapter extends BaseQuickAdapter<ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    /**
     * Only picks the toggle label: 收起 when true, 更多 when false. It does not change which rows are
     * shown.
     */
    private boolean isOpen;
    /**
     * A value of 0 makes every row a goods cell, and any other value makes the last row the
     * toggle. It is set only by the two-argument constructor.
     */
    private int type = 0;
    public ClassifyMessageSubAdapter(@Nullable List<ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean> data) {
        super(R.layout.item_classify_sub_message_layout, data);
    }



    public ClassifyMessageSubAdapter(@Nullable List<ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean> data, int type) {
        super(R.layout.item_classify_sub_message_layout, data);
        this.type = type;
    }

    /**
     * isOpen is assigned before setNewData, so the rebind that the new list triggers already reads
     * the new label state.
     */
    public void changeData(boolean isOpen, List<ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean> list){
        this.isOpen =isOpen;
        this.setNewData(list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean item) {
        LinearLayout llGoods = (LinearLayout) helper.findView(R.id.ll_goods);
        ImageView iv = (ImageView) helper.findView(R.id.iv);
        TextView textView = (TextView) helper.findView(R.id.tv_name);
        TextView tvMore = (TextView) helper.findView(R.id.tv_more);

        if (isOpen) {
            tvMore.setText("收起");
        }else {
            tvMore.setText("更多");
        }



        if (type == 0) {
            llGoods.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
            GlideUtil.setGrid(getContext() , item.getPic() ,iv);
            textView.setText(item.getName());

        }else {
            // The position is compared with getData().size() - 1. With 5 entries, position 4
            // becomes the toggle and its own pic and name are not bound.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                llGoods.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
            }else {
                llGoods.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.GONE);

                GlideUtil.setGrid(getContext() , item.getPic() ,iv);
                textView.setText(item.getName());
            }
        }

        //更多商品
        tvMore.setOnClickListener(v -> {
            // The size is read at click time, not at bind time: 9 entries send 0 and 10 entries
            // send 1. Nothing is sent while no listener is set.
            if (getData().size() <= 9) {
                if(refreshList != null){
                    refreshList.refreshList(0);
                }
            }else if (getData().size() > 9) {
                if(refreshList != null){
                    refreshList.refreshList(1);
                }
            }
        });

        //具体商品
        llGoods.setOnClickListener(v -> {
            // A JSONException from put only prints the trace, so the navigation and the
            // CommonMMKV.kv writes below still run.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("标签名称" , item.getName());
                ZhugeSDK.getInstance().track(getContext() ,"分类页面-点击二级分类标签" ,jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SearchResultActivity.start(getContext() , item.getName(), 1, false);
            CommonMMKV.kv.encode("isFenLei" , true);
            CommonMMKV.kv.encode("children_id" , item.getId());
        });
    }


    /**
     * The int passed here is the 0 or 1 chosen from the list size in the toggle click handler, not
     * the adapter's isOpen field.
     */
    public interface RefreshList{
        void refreshList(int isOpen);
    }

    /**
     * Stays null until setRefreshList is called, and the click handler checks for null before each
     * use.
     */
    private RefreshList refreshList;

    public void setRefreshList(RefreshList refreshList) {
        this.refreshList = refreshList;
    }
}
