/*
 * Binds each discounted product to a card with shop name, product name, prices, a non-scrolling
 * row of red tags and a rounded Glide image. Price and VIP display are handed to CommonMallPrice,
 * which receives the two price views and the VIP icon view. Tags come from the comma-separated
 * activity tag string; a null string produces one empty tag.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.adapter.RedTagAdapter;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.LimitDiscountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时优惠适配器
 *
 */
public class LimitDiscountAdapter extends BaseQuickAdapter<LimitDiscountBean.DiscountProductListDTO,
        BaseViewHolder> {
    public LimitDiscountAdapter(int layoutResId, @Nullable List<LimitDiscountBean.DiscountProductListDTO> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, LimitDiscountBean.DiscountProductListDTO data) {
        TextView mTvTitle;
        TextView mTvPrice;
        TextView mCurPrice;
        TextView mTvShop;
        ImageView mIvVip;
        RecyclerView mRvView;
        mTvShop = helper.findView(R.id.tv_shop);
        mTvTitle = helper.findView(R.id.tv_title);
        mTvPrice = helper.findView(R.id.tv_price);
        mCurPrice = helper.findView(R.id.tv_vip_price);
        mRvView = helper.findView(R.id.rv_view);
        mIvVip = helper.findView(R.id.iv_vip);
        mTvShop.setText(data.getShopName());
        mTvTitle.setText(data.getName());

        // malllistPrice3 gets the regular price view, the VIP price view, the VIP icon view, the
        // current and original price, the integers 11, 15, 12 and 10, and the member level
        // picture. What each view finally shows is decided inside that helper.
        CommonMallPrice.malllistPrice3(getContext(),mTvPrice,mCurPrice,mIvVip,data.getPrice(),data.getOriginalPrice(),11,15,12,10,data.getMemberLevelPic());//显示vip


        mRvView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // Splitting follows String.split on commas. For example, "a,b" gives two tags and "a"
        // gives one. Null gives one empty tag, so the strip still gets an entry. A trailing comma
        // adds no empty tag, because split drops trailing empty pieces.
        List<String> tagString = new ArrayList<>();
        String string = data.getActivityTag();
        if (string !=null){
            if (string.contains(",")){
                String[] tags = string.split(",");
                for (int i = 0; i < tags.length; i++) {
                    tagString.add(tags[i]);
                }
            }else {
                tagString.add(string);

            }
        }
        if (string==null){
            tagString.add("");

        }

        mRvView.setAdapter(new RedTagAdapter(R.layout.item_red_tag, tagString));
        // The image is requested last, after all the text and tags are bound. The default square
        // is shown while loading and on error.
        Glide.with(getContext())
                .load(data.getPic())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(),3)))
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
