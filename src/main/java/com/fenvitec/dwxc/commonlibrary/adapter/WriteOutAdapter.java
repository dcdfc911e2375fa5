/*
 * Binds one product line of a store's order block: quantity, a badge chosen by item type, picture,
 * name, a spec string parsed from JSON attributes, price, and minus and plus buttons. The buttons
 * never change the bean. They compute the new count and report it through
 * WriteAdapter.OnChangeCountListener with the store position given at construction and this item's
 * position, and the listener is left to update the data and refresh. The type and activityFlag
 * values are fixed per instance and decide the count prefix, whether the buttons show and whether
 * the try badge shows.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.SpStringBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WriteOutAdapter extends BaseQuickAdapter<WriteOrderBean.CartStoreListBean.ListBean, BaseViewHolder> {

    public interface OnChangeCountListener {
        void onChangeCount(int parentPosition, int childPosition, long shopId, int newCount, int productSkuId);
    }

    private WriteAdapter.OnChangeCountListener mChangeCountListener;
    /**
     * Position of the parent store row in WriteAdapter. It is passed on as the parent position in
     * every count callback.
     */
    private int childPosition;
    private int type;
    private int activityFlag;

    public WriteOutAdapter(int layoutResId, List<WriteOrderBean.CartStoreListBean.ListBean> data, int childPosition,
                           int type, int activityFlag) {
        super(layoutResId, data);
        this.childPosition = childPosition;
        this.type = type;
        this.activityFlag = activityFlag;
    }


    @Override
    protected void convert(BaseViewHolder holder, WriteOrderBean.CartStoreListBean.ListBean listBean) {
        ImageView iv_reduce = holder.getView(R.id.iv_reduce);
        ImageView iv_add = holder.getView(R.id.iv_add);
        // This is the default count text, and only item type 0 rewrites it. With type 16 and a
        // quantity of 3 it reads X3, and otherwise it reads 3.
        holder.setText(R.id.tv_count_rim, (type == 16 ? "X" : "") + listBean.getQuantity());
        // Type 0 hides the event flag, while types 1 and 2 show it with their own label. Any other
        // value leaves the flag as the recycled view had it.
        switch (listBean.getItemType()) {
            case 0:
                //若是普通类型
                holder.setGone(R.id.tv_reduce_event_flag, true);
                if (type == 16) {
                    // For plain items with type 16, both quantity buttons are hidden.
                    iv_reduce.setVisibility(View.GONE);
                    iv_add.setVisibility(View.GONE);
                    holder.setText(R.id.tv_count_rim, "X" + listBean.getQuantity());
                } else {
                    holder.setText(R.id.tv_count_rim, "" + listBean.getQuantity());
                }
                break;
            case 1:
                holder.setText(R.id.tv_reduce_event_flag, "赠品");
                holder.setVisible(R.id.tv_reduce_event_flag, true);
                break;
            case 2:
                holder.setText(R.id.tv_reduce_event_flag, "换购品");
                holder.setVisible(R.id.tv_reduce_event_flag, true);
                break;
            default:
                break;
        }

        // Only an activityFlag of 5 shows the try badge, and every other value removes it from the
        // layout.
        if(activityFlag == 5) {
            holder.setVisible(R.id.tv_try_good, true);
        } else {
            holder.setGone(R.id.tv_try_good, true);
        }

        GlideUtil.setGrid(getContext(), listBean.getProductPic(), (ImageView) holder.getView(R.id.iv_good));

        holder.setText(R.id.tv_name_good, listBean.getProductName());
        String tv_size_price = listBean.getProductAttr();
        StringBuffer sizeString = new StringBuffer();
        if (!TextUtils.isEmpty(tv_size_price)) {
            // The attribute string is parsed as a JSON array of key/value objects, and each entry
            // becomes "key:value " with a trailing space. Two entries therefore give "k1:v1 k2:v2
            // ". Malformed JSON makes Gson throw here.
            List<SpStringBean> spString = new Gson().fromJson(tv_size_price, new TypeToken<List<SpStringBean>>() {
            }.getType());

            for (int i = 0; i < spString.size(); i++) {
                sizeString.append(spString.get(i).getKey() + ":" + spString.get(i).getValue() + " ");
            }
        }
        // Spec text is set only when at least one attribute was built. Otherwise tv_size_good
        // is cleared.
        if (!TextUtils.isEmpty(sizeString)) {
            holder.setText(R.id.tv_size_good, sizeString);
        } else {
            holder.setText(R.id.tv_size_good, "");
        }
        holder.setText(R.id.tv_price_good, "¥" + listBean.getPrice());

        // A type of 2 hides both buttons for every item type, on top of the type 16 rule above.
        if(type == 2) {
            iv_reduce.setVisibility(View.GONE);
            iv_add.setVisibility(View.GONE);
        }

        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shopId = listBean.getId();
                //库存ID
                int productSkuId = listBean.getProductSkuId();
                int num = listBean.getQuantity();
                // The lowest count is 1. At 1 a toast is shown and no callback fires, while at 3
                // the listener receives 2.
                if (num > 1) {
                    int newCount = num - 1;
                    if (null != mChangeCountListener) {
                        // getItemPosition looks the bean up in the current data, so the child
                        // index is correct even if rows shifted without a rebind.
                        mChangeCountListener.onChangeCount(childPosition, getItemPosition(listBean), shopId, newCount, productSkuId);
                    }
                } else {
                    ToastUtils.showToast("商品不能再减少了");
                }
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shopId = listBean.getId();
                //库存ID
                int productSkuId = listBean.getProductSkuId();
                int num = listBean.getQuantity();
                // No upper bound is checked here, so any stock limit has to be applied by the
                // listener.
                int newCount = num + 1;
                if (null != mChangeCountListener) {
                    mChangeCountListener.onChangeCount(childPosition, getItemPosition(listBean), shopId, newCount, productSkuId);
                }
            }
        });

    }

    /**
     * Takes WriteAdapter's listener type. WriteAdapter sets it on every nested adapter it builds
     * so that count changes reach its own listener.
     */
    public void setOnChangeCountListener(WriteAdapter.OnChangeCountListener listener) {
        this.mChangeCountListener = listener;
    }

}
