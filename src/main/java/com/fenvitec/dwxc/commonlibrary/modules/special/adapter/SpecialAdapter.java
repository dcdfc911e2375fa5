/*
 * Renders a vertical list of modules, each drawn with one of seven row layouts chosen from the
 * module's layout type. getItemViewType turns the layout type into a view type, onCreateViewHolder
 * inflates the matching layout and wraps it in a holder, and onBindViewHolder fills that holder
 * from the module's name, URL, module type and item list. Banner rows feed item pictures into a
 * ConvenientBanner, and several row kinds hand the item list and module type to a nested adapter.
 * One kind fills up to three fixed slots itself, and the circle-guide kind sizes grid cells from
 * screen width, margins and column count. Taps on title arrows, banner pages and slots pass a URL
 * to UrlPassPathUtils.passtype.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.SpeciaTypelBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;
import com.fenvitec.dwxc.commonlibrary.widget.GridSpacingItemDecoration;
import com.fenvitec.dwxc.commonlibrary.widget.LocalImageHolderView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.luck.picture.lib.tools.ScreenUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Each position in the module list is one row; the Context is used for inflating layouts, loading
 * images, building nested adapters and opening links.
 */
public class SpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept as is, not copied, so changes the caller makes are seen on the
     * next bind or count; it must not be null, because getItemCount and every bind call into it.
     */
    private List<SpeciaTypelBean.ModuleListBean> list;
    private Context context;
    public SpecialAdapter(Context context, List<SpeciaTypelBean.ModuleListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * View types come only from getItemViewType, so the numbers in this switch must stay in step
     * with that mapping. For example, layout type 4 yields view type 1 and gets the three-slot
     * FiveItemHolder. A view type outside 1 to 7 would leave holder null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType){
            case 1:
                // Inflating against parent without attaching applies the layout's own layout
                // params and leaves adding the view to the RecyclerView.
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_speciial_t, parent, false);
                holder = new FiveItemHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_special_banner, parent, false);
                holder = new OneItemHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_special_one_line_one_vertical, parent, false);
                holder = new TwoItemHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_special_one_two, parent, false);
                holder = new ThreeItemHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_special_one_three, parent, false);
                holder = new FourItemHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_special_rv, parent, false);
                holder = new SixItemHolder(view);
                break;
            case 7:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_speciial_circle_guide, parent, false);
                holder = new SevenItemHolder(view);
                break;
        }
        return holder;
    }

    /**
     * The branch is picked by the holder's class rather than the view type, so each branch must
     * match the holder that onCreateViewHolder built. Every branch except the circle guide first
     * shows the title bar only when the module name is non-empty. Inside that bar the right arrow
     * shows only when the module URL is non-empty, so the arrow, and its click listener, can only
     * be reached when a URL exists.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // itemList may be null or empty. Every branch except the circle guide checks it before
        // indexing into it.
        final List<SpeciaTypelBean.ModuleListBean.ItemListBean> itemList = list.get(position).getItemList();
        if (holder instanceof OneItemHolder) {
            if(!TextUtils.isEmpty(list.get(position).getModuleName())){
                ((OneItemHolder) holder).mRlTitle.setVisibility(View.VISIBLE);
                ((OneItemHolder) holder).mTvTitle.setText(list.get(position).getModuleName());
                if(!TextUtils.isEmpty(list.get(position).getUrl())){
                    ((OneItemHolder) holder).mIvRight.setVisibility(View.VISIBLE);
                }else{
                    ((OneItemHolder) holder).mIvRight.setVisibility(View.GONE);
                }
            }else{
                ((OneItemHolder) holder).mRlTitle.setVisibility(View.GONE);
            }
            // This local list shadows the field for the rest of the banner branch, so list.size()
            // further down counts banner pages, not modules. Building one BannerBean per item, in
            // order, keeps each page index equal to its item index.
            final List<BannerBean> list = new ArrayList<>();
            if(itemList!=null&&itemList.size()>0){
                for(int i=0;i<itemList.size();i++){
                    list.add(new BannerBean(itemList.get(i).getPic()));
                }
            }
            ((OneItemHolder) holder).mBanner.setPages(new CBViewHolderCreator() {
                @Override
                public LocalImageHolderView createHolder(View itemView) {
                    return new LocalImageHolderView(itemView);
                }
                @Override
                public int getLayoutId() {
                    return R.layout.item_localimage;
                }
            }, list).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String url = itemList.get(position).getUrl();
                    if(!TextUtils.isEmpty(url)){
                        UrlPassPathUtils.passtype(context,url);
                    }
                }
            }).setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4,R.drawable.bg_circle_ffffff_4})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);//设置是否可以循环滚动
            // With zero or one page, turning, the indicator and looping are all switched off,
            // which overrides the setCanLoop(true) just above. With two or more pages, automatic
            // turning starts and the indicator is shown.
            if(list.size()<2){
                //设置不能滚动 说明只有一条图片
                ((OneItemHolder) holder).mBanner.stopTurning();
                ((OneItemHolder) holder).mBanner.setPointViewVisible(false);
                ((OneItemHolder) holder).mBanner.setCanLoop(false);
            }else{
                //可以滚动，说明有多条图片
                ((OneItemHolder) holder).mBanner.startTurning();
                ((OneItemHolder) holder).mBanner.setPointViewVisible(true);
            }

        }else if (holder instanceof TwoItemHolder) {
            if(!TextUtils.isEmpty(list.get(position).getModuleName())){
                ((TwoItemHolder) holder).mRlTitle.setVisibility(View.VISIBLE);
                ((TwoItemHolder) holder).mTvTitle.setText(list.get(position).getModuleName());
                if(!TextUtils.isEmpty(list.get(position).getUrl())){
                    ((TwoItemHolder) holder).mIvRight.setVisibility(View.VISIBLE);
                }else{
                    ((TwoItemHolder) holder).mIvRight.setVisibility(View.GONE);
                }
            }else{
                ((TwoItemHolder) holder).mRlTitle.setVisibility(View.GONE);
            }
            // Rows with layout type 1 land here. The nested TypeOneOneAdapter gets the item list
            // and the module type, and it is attached only when the module has items.
            final int moduleType = list.get(position).getModuleType();
            if(itemList!=null&&itemList.size()>0){
                TypeOneOneAdapter adapter = new TypeOneOneAdapter(context, itemList,moduleType);
                ((TwoItemHolder) holder).mRv.setAdapter(adapter);
            }
            ((TwoItemHolder) holder).mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The module is read from the field list at the bound position when the arrow
                    // is tapped, not when the row is bound.
                    String url = list.get(position).getUrl();
                    UrlPassPathUtils.passtype(context,url);
                }
            });
        }else if (holder instanceof ThreeItemHolder) {
            if(!TextUtils.isEmpty(list.get(position).getModuleName())){
                ((ThreeItemHolder) holder).mRlTitle.setVisibility(View.VISIBLE);
                ((ThreeItemHolder) holder).mTvTitle.setText(list.get(position).getModuleName());
                if(!TextUtils.isEmpty(list.get(position).getUrl())){
                    ((ThreeItemHolder) holder).mIvRight.setVisibility(View.VISIBLE);
                }else{
                    ((ThreeItemHolder) holder).mIvRight.setVisibility(View.GONE);
                }
            }else{
                ((ThreeItemHolder) holder).mRlTitle.setVisibility(View.GONE);
            }
            // Rows with layout type 2 take the same steps as the branch above, with
            // TypeOneTwoAdapter as the nested adapter.
            final int moduleType = list.get(position).getModuleType();
            if(itemList!=null&&itemList.size()>0){
                TypeOneTwoAdapter adapter = new TypeOneTwoAdapter(context, itemList,moduleType);
                ((ThreeItemHolder) holder).mRv.setAdapter(adapter);
            }
            ((ThreeItemHolder) holder).mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = list.get(position).getUrl();
                    UrlPassPathUtils.passtype(context,url);
                }
            });
        }else if (holder instanceof FourItemHolder) {
            if(!TextUtils.isEmpty(list.get(position).getModuleName())){
                ((FourItemHolder) holder).mRlTitle.setVisibility(View.VISIBLE);
                ((FourItemHolder) holder).mTvTitle.setText(list.get(position).getModuleName());
                if(!TextUtils.isEmpty(list.get(position).getUrl())){
                    ((FourItemHolder) holder).mIvRight.setVisibility(View.VISIBLE);
                }else{
                    ((FourItemHolder) holder).mIvRight.setVisibility(View.GONE);
                }
            }else{
                ((FourItemHolder) holder).mRlTitle.setVisibility(View.GONE);
            }
            // Rows with layout type 3 use TypeOneThreeAdapter inside the item_special_one_three
            // layout.
            final int moduleType = list.get(position).getModuleType();
            if(itemList!=null&&itemList.size()>0){
                TypeOneThreeAdapter adapter = new TypeOneThreeAdapter(context, itemList,moduleType);
                ((FourItemHolder) holder).mRv.setAdapter(adapter);
            }
            ((FourItemHolder) holder).mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = list.get(position).getUrl();
                    UrlPassPathUtils.passtype(context,url);
                }
            });
        }else if (holder instanceof FiveItemHolder) {
            // Rows with layout type 4 fill fixed slots directly instead of using a nested adapter.
            if(!TextUtils.isEmpty(list.get(position).getModuleName())){
                ((FiveItemHolder) holder).mRlTitle.setVisibility(View.VISIBLE);
                ((FiveItemHolder) holder).mTvTitle.setText(list.get(position).getModuleName());
                if(!TextUtils.isEmpty(list.get(position).getUrl())){
                    ((FiveItemHolder) holder).mIvRight.setVisibility(View.VISIBLE);
                }else{
                    ((FiveItemHolder) holder).mIvRight.setVisibility(View.GONE);
                }
            }else{
                ((FiveItemHolder) holder).mRlTitle.setVisibility(View.GONE);
            }
            // ll_t is hidden when there are no items. The first item fills the large left slot,
            // and the second and third, where the module has them, fill the two smaller image
            // slots.
            if(itemList!=null&&itemList.size()>0){
                ((FiveItemHolder) holder).ll_t.setVisibility(View.VISIBLE);
                // Each picture and each title is set only when its value is non-empty. Pictures
                // load through GlideUtil.setRoundGrid into the slot's ImageView.
                if(!TextUtils.isEmpty(itemList.get(0).getPic())){
                    GlideUtil.setRoundGrid(context, itemList.get(0).getPic(), ((FiveItemHolder) holder).mIv1,3);
                }
                if(!TextUtils.isEmpty(itemList.get(0).getTitle())){
                    ((FiveItemHolder) holder).mTv1.setText(itemList.get(0).getTitle());
                }
                // The size checks guard the second and third slots. A one-item module fills only
                // the left slot, and a two-item module skips the third picture and title.
                if(itemList.size()>1&&!TextUtils.isEmpty(itemList.get(1).getPic())){
                    GlideUtil.setRoundGrid(context, itemList.get(1).getPic(), ((FiveItemHolder) holder).mRlIv2,3);
                }
                if(itemList.size()>2&&!TextUtils.isEmpty(itemList.get(2).getPic())){
                    GlideUtil.setRoundGrid(context, itemList.get(2).getPic(), ((FiveItemHolder) holder).mRlIv3,3);
                }
                if(itemList.size()>1&&!TextUtils.isEmpty(itemList.get(1).getTitle())){
                    ((FiveItemHolder) holder).mTv2.setText(itemList.get(1).getTitle());
                }
                if(itemList.size()>2&&!TextUtils.isEmpty(itemList.get(2).getTitle())){
                    ((FiveItemHolder) holder).mTv3.setText(itemList.get(2).getTitle());
                }
                // The module type decides what shows under the first item. Type 2 hides all three
                // titles and mRlGoods1. Type 3 shows mRlGoods1 with a price, and hides mRlMenu1.
                // Type 4 shows mRlMenu1 with the item's user name, browse count and a round
                // picture. Type 5 hides both mRlGoods1 and mRlMenu1. Any other value leaves these
                // views as they already are.
                final int moduleType = list.get(position).getModuleType();
                if(moduleType==2){
                    //活动
                    ((FiveItemHolder) holder).mTv1.setVisibility(View.GONE);
                    ((FiveItemHolder) holder).mRlGoods1.setVisibility(View.GONE);
                    ((FiveItemHolder) holder).mTv2.setVisibility(View.GONE);
                    ((FiveItemHolder) holder).mTv3.setVisibility(View.GONE);
                }else if(moduleType==3){
                    //商品
                    ((FiveItemHolder) holder).mRlGoods1.setVisibility(View.VISIBLE);
                    ((FiveItemHolder) holder).mRlMenu1.setVisibility(View.GONE);
                    // Three price cases apply, and the first match wins. A positive time-limit
                    // flag shows the price with the original price struck through. Otherwise, a
                    // VIP price above zero shows mTvVip1 and the VIP price. Otherwise only the
                    // price shows and v_zw is made visible. Each case sets all four views, so a
                    // recycled row does not keep the visibility from the previous case.
                    if(itemList.get(0).getTimeLimitFlag()>0){
                        ((FiveItemHolder) holder).v_zw.setVisibility(View.GONE);
                        ((FiveItemHolder) holder).mTvVip1.setVisibility(View.GONE);
                        ((FiveItemHolder) holder).vip_hx_price.setVisibility(View.GONE);
                        ((FiveItemHolder) holder).mTvPriceDelete1.setVisibility(View.VISIBLE);
                        ((FiveItemHolder) holder).mTvPrice1.setText("¥"+itemList.get(0).getPrice());
                        ((FiveItemHolder) holder).mTvPriceDelete1.getPaint().setFlags(((FiveItemHolder) holder).mTvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        ((FiveItemHolder) holder).mTvPriceDelete1.setText("¥"+itemList.get(0).getOriginalPrice());
                    }else{
                        // compareTo against BigDecimal.ZERO returns -1, 0 or 1, so ==1 means
                        // strictly above zero. A VIP price of 0.00 therefore falls through to the
                        // plain-price case. getVipPrice must not return null here, or the call
                        // throws.
                        if(itemList.get(0).getVipPrice().compareTo(BigDecimal.ZERO)==1){//比较>0
                            ((FiveItemHolder) holder).v_zw.setVisibility(View.GONE);
                            ((FiveItemHolder) holder).mTvVip1.setVisibility(View.VISIBLE);
                            ((FiveItemHolder) holder).vip_hx_price.setVisibility(View.VISIBLE);
                            ((FiveItemHolder) holder).mTvPriceDelete1.setVisibility(View.GONE);
                            ((FiveItemHolder) holder).mTvPrice1.setText("¥"+itemList.get(0).getPrice());
                            ((FiveItemHolder) holder).vip_hx_price.setText("¥"+itemList.get(0).getVipPrice());
                        }else{
                            ((FiveItemHolder) holder).v_zw.setVisibility(View.VISIBLE);
                            ((FiveItemHolder) holder).mTvVip1.setVisibility(View.GONE);
                            ((FiveItemHolder) holder).vip_hx_price.setVisibility(View.GONE);
                            ((FiveItemHolder) holder).mTvPriceDelete1.setVisibility(View.GONE);
                            ((FiveItemHolder) holder).mTvPrice1.setText("¥"+itemList.get(0).getPrice());
                        }
                    }
                }else if(moduleType==4){
                    //菜谱
                    ((FiveItemHolder) holder).mRlGoods1.setVisibility(View.GONE);
                    ((FiveItemHolder) holder).mRlMenu1.setVisibility(View.VISIBLE);
                    ((FiveItemHolder) holder).mTvMenuName1.setText(itemList.get(0).getUserName());
                    ((FiveItemHolder) holder).mTvLookCount1.setText(""+itemList.get(0).getBrowseCount());
                    // The round picture uses the same picture URL as the main image, loaded
                    // through GlideUtil.setCircleGrid.
                    GlideUtil.setCircleGrid(context, itemList.get(0).getPic(), ((FiveItemHolder) holder).mIvMenuHead1);
                }else if(moduleType==5){
                    //视频
                    ((FiveItemHolder) holder).mRlGoods1.setVisibility(View.GONE);
                    ((FiveItemHolder) holder).mRlMenu1.setVisibility(View.GONE);
                }
            }else{
                ((FiveItemHolder) holder).ll_t.setVisibility(View.GONE);
            }
            ((FiveItemHolder) holder).rl_left_t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each slot's listener checks the list size again at tap time, so tapping a
                    // slot that has no matching item does nothing.
                    if(itemList!=null&&itemList.size()>0){
                        String url = itemList.get(0).getUrl();
                        UrlPassPathUtils.passtype(context,url);

                    }
                }
            });
            ((FiveItemHolder) holder).mRlIv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the second slot and needs at least two items.
                    if(itemList!=null&&itemList.size()>1){
                        String url = itemList.get(1).getUrl();
                        UrlPassPathUtils.passtype(context,url);

                    }
                }
            });
            ((FiveItemHolder) holder).mRlIv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the third slot and needs at least three items.
                    if(itemList!=null&&itemList.size()>2){
                        String url = itemList.get(2).getUrl();
                        UrlPassPathUtils.passtype(context,url);

                    }
                }
            });
        }else if (holder instanceof SixItemHolder) {
            if(!TextUtils.isEmpty(list.get(position).getModuleName())){
                ((SixItemHolder) holder).mRlTitle.setVisibility(View.VISIBLE);
                ((SixItemHolder) holder).mTvTitle.setText(list.get(position).getModuleName());
                if(!TextUtils.isEmpty(list.get(position).getUrl())){
                    ((SixItemHolder) holder).mIvRight.setVisibility(View.VISIBLE);
                }else{
                    ((SixItemHolder) holder).mIvRight.setVisibility(View.GONE);
                }
            }else{
                ((SixItemHolder) holder).mRlTitle.setVisibility(View.GONE);
            }
            // Rows with layout type 5 use the same TypeOneThreeAdapter as layout type 3, but
            // inside the item_special_rv layout.
            final int moduleType = list.get(position).getModuleType();
            if(itemList!=null&&itemList.size()>0){
                TypeOneThreeAdapter adapter = new TypeOneThreeAdapter(context, itemList,moduleType);
                ((SixItemHolder) holder).mRv.setAdapter(adapter);
            }
            ((SixItemHolder) holder).mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = list.get(position).getUrl();
                    UrlPassPathUtils.passtype(context,url);
                }
            });
        }else if (holder instanceof SevenItemHolder) {
            // Circle-guide rows serve layout type 7 and any value not mapped to another type. Cell
            // size comes from the module's margin, gap and column count.
            int leftAndRightMargin = list.get(position).getLeftAndRightMargin();
            int padding = list.get(position).getPadding();
            int rowSize = list.get(position).getRowSize();
            // The margin goes through px2dip, so a margin of 30 at density 3.0 gives a side space
            // of 10.
            int leftAndRightSpace= px2dip(context,leftAndRightMargin);
            px2dip(context,padding);
            final int moduleType = list.get(position).getModuleType();
            // Cell width is the screen width minus both side spaces and rowSize - 1 gaps, split
            // evenly with integer division. With width 1080, side space 10, padding 20 and rowSize
            // 5, the result is (1080 - 20 - 80) / 5 = 196. rowSize must be at least 1, because
            // zero makes this division throw ArithmeticException.
            int size =(ScreenUtils.getScreenWidth(context)-2*leftAndRightSpace-(rowSize-1)*padding) /rowSize;
            ((SevenItemHolder) holder).ll_out.setPadding(leftAndRightSpace,0,leftAndRightSpace,0);
            // A new GridLayoutManager with rowSize spans is built on every bind, so a recycled row
            // picks up the new module's column count.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, rowSize);
            ((SevenItemHolder) holder).rl_circil_guide.setLayoutManager(gridLayoutManager);
            // itemList is passed as is, possibly null or empty, together with the module type and
            // the computed cell size.
            CircleGuideAdapter circleGuideAdapter = new CircleGuideAdapter(context, itemList,moduleType,size);
            ((SevenItemHolder) holder).rl_circil_guide.setAdapter(circleGuideAdapter);
            // Item decorations accumulate on a RecyclerView, and this view is reused across binds.
            // Adding one only when none is present stops the gaps from stacking on every rebind.
            // The decoration keeps the rowSize and padding from the first bind of this view.
            if(((SevenItemHolder) holder).rl_circil_guide.getItemDecorationCount()==0){
                ((SevenItemHolder) holder).rl_circil_guide.addItemDecoration(new GridSpacingItemDecoration(rowSize, padding, false));
            }

        }
    }

    /**
     * Divides the pixel value by the display density and adds 0.5 before the int cast, which
     * rounds half up for non-negative input. For example, 45 at density 2.0 gives 22.5 + 0.5 = 23.
     * Negative input truncates toward zero instead.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        // There is one row per module, with no header or footer rows.
        return list.size();
    }

    /**
     * 将模块的 layoutType 映射为对应的 viewType
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Layout type 1 maps to view type 3, 2 to 4, 3 to 5, 4 to 1, 5 to 6 and 6 to 2. Anything
        // else, including 0 or negative values, maps to 7. onCreateViewHolder then turns these
        // into the Two, Three, Four, Five, Six, One and Seven holders in the same order, so layout
        // type 6 is the banner row.
        int layoutType = list.get(position).getLayoutType();
        if(layoutType==1){
            return 3;
        }else if(layoutType==2){
            return 4;
        }else if(layoutType==3){
            return 5;
        }else if(layoutType==4){
            return 1;
        }else if(layoutType==5){
            return 6;
        }else if(layoutType==6){
            return 2;
        }else{
            //7 圆角入迭模式
            return 7;
        }
    }
    /**
     * Holds the banner row, which is the title bar plus the ConvenientBanner. Views are looked up
     * once in the constructor and reused on every bind.
     */
    class OneItemHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        ImageView mIvRight;
        RelativeLayout mRlTitle;
        ConvenientBanner mBanner;

        public OneItemHolder(View itemView) {
            super(itemView);
            mTvTitle = ((TextView) itemView.findViewById(R.id.tv_title));
            mIvRight = ((ImageView) itemView.findViewById(R.id.iv_right));
            mRlTitle = ((RelativeLayout) itemView.findViewById(R.id.rl_title));
            mBanner = ((ConvenientBanner) itemView.findViewById(R.id.banner));
        }
    }
    /**
     * This holder has the same four views as ThreeItemHolder, FourItemHolder and SixItemHolder.
     * They differ only in the layout inflated for them and the nested adapter bound into mRv.
     */
    class TwoItemHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        ImageView mIvRight;
        RelativeLayout mRlTitle;
        RecyclerView mRv;

        public TwoItemHolder(View itemView) {
            super(itemView);
            mTvTitle = ((TextView) itemView.findViewById(R.id.tv_title));
            mIvRight = ((ImageView) itemView.findViewById(R.id.iv_right));
            mRlTitle = ((RelativeLayout) itemView.findViewById(R.id.rl_title));
            mRv = (RecyclerView) itemView.findViewById(R.id.rv);
        }
    }
    /**
     * Used for layout type 2 with TypeOneTwoAdapter.
     */
    class ThreeItemHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        ImageView mIvRight;
        RelativeLayout mRlTitle;
        RecyclerView mRv;

        public ThreeItemHolder(View itemView) {
            super(itemView);
            mTvTitle = ((TextView) itemView.findViewById(R.id.tv_title));
            mIvRight = ((ImageView) itemView.findViewById(R.id.iv_right));
            mRlTitle = ((RelativeLayout) itemView.findViewById(R.id.rl_title));
            mRv = (RecyclerView) itemView.findViewById(R.id.rv);
        }
    }
    /**
     * Used for layout type 3 with TypeOneThreeAdapter.
     */
    class FourItemHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        ImageView mIvRight;
        RelativeLayout mRlTitle;
        RecyclerView mRv;

        public FourItemHolder(View itemView) {
            super(itemView);
            mTvTitle = ((TextView) itemView.findViewById(R.id.tv_title));
            mIvRight = ((ImageView) itemView.findViewById(R.id.iv_right));
            mRlTitle = ((RelativeLayout) itemView.findViewById(R.id.rl_title));
            mRv = (RecyclerView) itemView.findViewById(R.id.rv);
        }
    }
    /**
     * The left slot is rl_left_t, holding mIv1, mTv1, the price views and the mRlGoods1 and
     * mRlMenu1 sub-rows. The two smaller slots are mRlIv2 and mRlIv3, with titles mTv2 and mTv3.
     * ll_t wraps all three slots.
     */
    class FiveItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_left_t;
        TextView mTvTitle;
        ImageView mIvRight;
        RelativeLayout mRlTitle;
        ImageView mIv1;
        TextView mTv1;
        RelativeLayout mRlGoods1 ;
        ImageView mIvMenuHead1 ;
        TextView mTvMenuName1 ;
        TextView mTvLookCount1 ;
        RelativeLayout mRlMenu1 ;
        TextView mTv2 ;
        ImageView mRlIv2 ;
        TextView mTv3 ;
        ImageView mRlIv3 ;
        LinearLayout ll_t ;
        TextView mTvVip1 ;
        TextView mTvPrice1 ;
        TextView mTvPriceDelete1 ;
        TextView vip_hx_price;
        /**
         * v_zw is shown only for type 3 modules whose first item has neither a positive time-limit
         * flag nor a VIP price above zero.
         */
        View v_zw;
        public FiveItemHolder(View itemView) {
            super(itemView);
            v_zw = itemView.findViewById(R.id.v_zw);
            rl_left_t=itemView.findViewById(R.id.rl_left_t);
            mTvTitle = ((TextView) itemView.findViewById(R.id.tv_title));
            mIvRight = ((ImageView) itemView.findViewById(R.id.iv_right));
            mRlTitle = ((RelativeLayout) itemView.findViewById(R.id.rl_title));
            mIv1 = (ImageView) itemView.findViewById(R.id.iv_1);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mRlGoods1 =(RelativeLayout) itemView.findViewById(R.id.rl_goods_1);
            mIvMenuHead1 = itemView.findViewById(R.id.iv_menu_head_1);
            mTvMenuName1 = itemView.findViewById(R.id.tv_menu_name_1);
            mTvLookCount1 = itemView.findViewById(R.id.tv_look_count_1);
            mRlMenu1 = itemView.findViewById(R.id.rl_menu_1);
            mTv2 = itemView.findViewById(R.id.tv2);
            mRlIv2 = itemView.findViewById(R.id.rl_iv2);
            mTv3 = itemView.findViewById(R.id.tv3);
            mRlIv3 = itemView.findViewById(R.id.rl_iv3);
            ll_t = itemView.findViewById(R.id.ll_t);
            mTvVip1 = itemView.findViewById(R.id.tv_vip1);
            mTvPrice1 = itemView.findViewById(R.id.tv_price1);
            mTvPriceDelete1 = itemView.findViewById(R.id.tv_price_delete1);
            vip_hx_price = itemView.findViewById(R.id.vip_hx_price);
        }
    }
    /**
     * Used for layout type 5, with the same nested adapter as FourItemHolder.
     */
    class SixItemHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        ImageView mIvRight;
        RelativeLayout mRlTitle;
        RecyclerView mRv;

        public SixItemHolder(View itemView) {
            super(itemView);
            mTvTitle = ((TextView) itemView.findViewById(R.id.tv_title));
            mIvRight = ((ImageView) itemView.findViewById(R.id.iv_right));
            mRlTitle = ((RelativeLayout) itemView.findViewById(R.id.rl_title));
            mRv = (RecyclerView) itemView.findViewById(R.id.rv);
        }
    }
    /**
     * rl_circil_guide is the nested grid and ll_out is its container, padded per module on every
     * bind.
     */
    private class SevenItemHolder extends RecyclerView.ViewHolder {
        RecyclerView rl_circil_guide;
        LinearLayout ll_out;
        public SevenItemHolder(View inflate) {
            super(inflate);
            rl_circil_guide=inflate.findViewById(R.id.rl_circil_guide);
            ll_out=inflate.findViewById(R.id.ll_out);
        }
    }
}
