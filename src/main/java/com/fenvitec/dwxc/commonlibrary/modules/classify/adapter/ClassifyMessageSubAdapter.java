/*
 * Binds third-level category entries into grid cells through BaseQuickAdapter, which calls convert
 * for each data item. With type 0 every item is shown as a tappable cell; with any other type the
 * last data item is drawn as a more/collapse cell instead of as goods. A tap on a goods cell
 * records an analytics event with the item name and opens search results with the item's name, id
 * and the store id. A tap on the more cell reports through the registered RefreshList whether the
 * data has more than nine items, and the owner then calls changeData.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.NewClassBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyMessageSubAdapter extends BaseQuickAdapter<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    private static final String TAG = "ClassifyMessageSubAdapt";

    /**
     * 0 shows every item as goods; any other value turns the last data item into the more cell.
     */
    private int type = 0;
    private boolean isOpen;
    /**
     * Its type is the RefreshList of
     * com.fenvitec.dwxc.commonlibrary.adapter.ClassifyMessageSubAdapter, not the interface
     * declared at the bottom of this class. It stays null until setRefreshList is called.
     */
    private com.fenvitec.dwxc.commonlibrary.adapter.ClassifyMessageSubAdapter.RefreshList refreshList;
    private String storeId;
    /**
     * Parent entry of the shown items; only the four-argument constructor sets it.
     */
    public NewClassBean.DetailListBean.ChildrenBeanX childrenBeanX;

    public ClassifyMessageSubAdapter(List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> data) {
        super(R.layout.item_rvtwo_in, data);
    }

    public ClassifyMessageSubAdapter(List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> data, int style) {
        super(R.layout.item_rvtwo_in, data);
        this.type = style;
    }

    public ClassifyMessageSubAdapter(List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> data, int style, String storeId) {
        super(R.layout.item_rvtwo_in, data);
        this.type = style;
        this.storeId = storeId;
    }

    public ClassifyMessageSubAdapter(List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> data, int style, String storeId, NewClassBean.DetailListBean.ChildrenBeanX childrenBeanX) {
        super(R.layout.item_rvtwo_in, data);
        this.type = style;
        this.storeId = storeId;
        this.childrenBeanX = childrenBeanX;
    }

    public ClassifyMessageSubAdapter(List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> data, String storeId) {
        super(R.layout.item_rvtwo_in, data);
        this.storeId = storeId;
    }

    /**
     * The flag is set before setNewData so that the rebinding which follows already uses the new
     * label.
     */
    public void changeData(boolean isOpen, List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> data) {
        this.isOpen = isOpen;
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean item) {
        LinearLayout mLlGoods = holder.findView(R.id.ll_goods);
        ImageView mIvGoods = holder.findView(R.id.iv);
        TextView mTvGoodsName = holder.findView(R.id.tv_name);
        TextView mTvMore = holder.findView(R.id.tv_more1);
        if (isOpen) {
            mTvMore.setText("收起");
        } else {
            mTvMore.setText("更多");
        }
        if (type == 0) {
            //常用分类
            mLlGoods.setVisibility(View.VISIBLE);
            mTvMore.setVisibility(View.GONE);
            GlideUtil.setGrid(getContext(),  item.getIcon(), mIvGoods);
            mTvGoodsName.setText( item.getName());
        } else {
            //全部分类
            if (holder.getAdapterPosition()==getData().size()-1) {//最后一个是更多
                mLlGoods.setVisibility(View.GONE);
                mTvMore.setVisibility(View.VISIBLE);
            } else {
                mLlGoods.setVisibility(View.VISIBLE);
                mTvMore.setVisibility(View.GONE);
                GlideUtil.setGrid(getContext(),  item.getIcon(), mIvGoods);
                mTvGoodsName.setText( item.getName());
            }
        }
        mTvMore.setOnClickListener(v -> {
            // Sends 0 for at most nine items and 1 for more; for example, 9 items send 0 and 10
            // send 1. Nothing happens while no listener is set.
            if (getData().size() <= 9) {
                if (refreshList != null) {
                    refreshList.refreshList(0);
                }
            } else if (getData().size() > 9) {
                if (refreshList != null) {
                    refreshList.refreshList(1);

                }
            }
        });
        // The analytics call has its own try, so a JSON error is only printed and the search still
        // opens.
        mLlGoods.setOnClickListener(v -> {
            try {
                JSONObject properties = new JSONObject();
                properties.put("标签名称",  item.getName());
                ZhugeSDK.getInstance().track(getContext(), "优品商城分类-点击二级分类标签", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "convert: " + item.getName() + "--" + item.getId() + "--0--" + storeId);
            // The id becomes a string by concatenation; storeId is null when a constructor without
            // it was used.
            SearchResultActivity.start(getContext(), item.getName(), item.getId() + ""
                    , 0, false, storeId,1);
        });
    }

    public void setRefreshList(com.fenvitec.dwxc.commonlibrary.adapter.ClassifyMessageSubAdapter.RefreshList refreshList) {
        this.refreshList = refreshList;
    }

    public interface RefreshList {
        void refreshList(int position);
    }
}
