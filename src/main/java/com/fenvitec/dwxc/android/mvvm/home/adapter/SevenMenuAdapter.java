/*
 * Renders a mixed list in two layouts chosen by each item's type. Type 0 is a menu card with a
 * cover, a title, a circular author avatar and the author name, and type 1 is a single picture.
 * The constructor registers both layouts, and convert sends each item to the matching binder.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;

import java.util.List;

public class SevenMenuAdapter extends BaseMultiItemQuickAdapter<IndexAppContentListBean, BaseViewHolder> {

    public SevenMenuAdapter(List<IndexAppContentListBean> data) {
        super(data);

        // These numbers must match what IndexAppContentListBean.getItemType returns, because the
        // base adapter picks the row layout by that value.
        addItemType(0, R.layout.adapter_threemodule_menu);
        addItemType(1, R.layout.adapter_module_seven_twoe);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexAppContentListBean item) {
        // An item type other than 0 or 1 leaves the row unbound.
        switch (item.getItemType()) {
            case 0:
                oneModule(helper,item);
                break;
            case 1:
                twoModule(helper,item);
                break;

        }
    }


    /**
     * 一个模块
     * @param helper
     * @param item
     */
    private void oneModule(BaseViewHolder helper, IndexAppContentListBean item) {

        //封面
        ImageView imageView = helper.findView(R.id.ll_image);
        // The cover and the avatar below both use the adapter's own getContext rather than a
        // stored context.
        GlideUtil.setGrid(getContext(),item.getPic(),imageView);

        //名字
        helper.setText(R.id.textView6,item.getName());

        //头像
        ImageView imageView8 = helper.findView(R.id.imageView8);
        GlideUtil.setCircleGrid(getContext(),item.getUserPic(),imageView8);

        //作者
        helper.setText(R.id.textView7,item.getUserName());



    }

    /**
     * 两个模块
     * @param helper
     * @param item
     */
    private void twoModule(BaseViewHolder helper, IndexAppContentListBean item) {

        ImageView imageView = helper.findView(R.id.iv_pic);
        GlideUtil.setGrid(getContext(),item.getPic(),imageView);

    }


}
