/*
 * Builds the home page from a list of module beans in a multi-type adapter. The constructor walks
 * the list once and registers a layout for each module type it finds. Later, convert dispatches on
 * each item's type to a private method, which creates a fresh model object for that module and
 * hands it the holder and the bean to fill the view. Layout choice and binding are split this way,
 * so a type needs both a registration in the constructor and a case in convert to show content.
 * Some types share code: 132 and 142 share a layout and a binder, and so do 161 and 162.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.mode.AStyleModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.AdsPicturesModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.AnnunciateModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.CookModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.CouponCenterModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.ExperienceStoreModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.FeaturedArticlesModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.FiveModuleStyle;
import com.fenvitec.dwxc.android.mvvm.home.mode.FourAndMultiplesOfFourModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.MultiImageAdSlotModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.SevenModuleStyle;
import com.fenvitec.dwxc.android.mvvm.home.mode.SixStylesModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.SpikeModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.ThreeStylesModel;
import com.fenvitec.dwxc.android.mvvm.home.mode.TwoAndMultiplesOfTwoModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;

import java.util.List;

/**
 * @Description 首页模块
 */
public class NewHomeModuleAdapter extends BaseMultiItemQuickAdapter<HomeModelBean, BaseViewHolder> {
    /**
     * Log tag for the bind traces written in convert.
     */
    private static final String TAG = "NewHomeModuleAdapter";
    public boolean isFirst = true;

    /**
     * The list must be non-null, since its size is read right away. Only module types present in
     * this list get a layout here, and a type that appears twice is simply registered again with
     * the same layout.
     */
    public NewHomeModuleAdapter(List<HomeModelBean> data) {
        super(data);
        // Example: a list with types 101, 9 and 55 registers adapter_module_zero for 101,
        // adapter_module_fourteen for 9, and the empty layout for 55.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getModuleType() == 101) {
                addItemType(101, R.layout.adapter_module_zero);//广告组件

            } else if (data.get(i).getModuleType() == 111) {
                addItemType(111, R.layout.adapter_module_one);//一行一个

            } else if (data.get(i).getModuleType() == 2) {
                addItemType(2, R.layout.adapter_module_two_old);//优惠券

            } else if (data.get(i).getModuleType() == 3456) {
                addItemType(3456, R.layout.adapter_module_activity_seckill);//秒杀组件

            } else if (data.get(i).getModuleType() == 131) {
                addItemType(131, R.layout.adapter_module_four);//三行

            } else if (data.get(i).getModuleType() == 132) {
                addItemType(132, R.layout.adapter_module_five);//多行两专享

            } else if (data.get(i).getModuleType() == 141) {
                // Type 141 uses the six layout, but convert binds it with the four-and-multiples
                // model.
                addItemType(141, R.layout.adapter_module_six);

            } else if (data.get(i).getModuleType() == 161) {
                addItemType(161, R.layout.adapter_module_eight);//多行4格为一个单位模块

            } else if (data.get(i).getModuleType() == 102) {
                addItemType(102, R.layout.adapter_module_ten);//多图广告位

            } else if (data.get(i).getModuleType() == 121) {
                addItemType(121, R.layout.adapter_module_leven);//选项卡

            } else if (data.get(i).getModuleType() == 8) {
                addItemType(8, R.layout.adapter_module_twelev);//美食

            } else if (data.get(i).getModuleType() == 7) {
                addItemType(7, R.layout.adapter_module_thireen);//线下体验店

            } else if (data.get(i).getModuleType() == 9) {
                addItemType(9, R.layout.adapter_module_fourteen);//头条文章

            } else if (data.get(i).getModuleType() == 1) {
                // Type 1 gets its own layout, but convert binds nothing for it.
                addItemType(1, R.layout.adapter_module_fifteen);

            } else if (data.get(i).getModuleType() == 143) {
                addItemType(143, R.layout.adapter_module_seven);//七模板
            } else if (data.get(i).getModuleType() == 142) {
                // Shares the layout of type 132; convert binds both through fiveModuleStyle.
                addItemType(142, R.layout.adapter_module_five);//多行两专享

            } else if (data.get(i).getModuleType() == 162) {
                // Shares the layout of type 161; convert binds both through the SixStylesModel.
                addItemType(162, R.layout.adapter_module_eight);//多行4格为一个单位模块

            } else if (data.get(i).getModuleType() == 10) {
                addItemType(10, R.layout.adapter_module_annunciate);//公告模块

            } else {
                // Any other type still gets a layout, the empty one, so every item in the list has
                // a view to inflate.
                addItemType(data.get(i).getModuleType(), R.layout.adapter_emtpy);

            }
        }
    }

    /**
     * Dispatches on getItemType(), while the constructor registered layouts by getModuleType();
     * the case numbers here are the same ones the constructor uses.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeModelBean item) {
        // Writes the type and the title to the debug log on every bind.
        Log.d(TAG, "convert: " + item.getItemType());
        Log.d(TAG, "convert: " + item.getModuleTitle());
        // There is no default branch, so types outside these cases, including those given the
        // empty layout, keep their view as inflated.
        switch (item.getItemType()) {
            case 101:
                seroModuleStyle(helper, item);
                break;
            case 111:
                oneModuleStyle(helper, item);
                break;
            case 2:
                couponModuleStyle(helper, item);
                break;
            case 3456:
                spikeModuleStyle(helper, item);
                break;

            case 121:
                levenModuleStyle(helper, item);
                break;

            case 131:
                threeModuleStyle(helper, item);
                break;

            case 132:
                fiveModuleStyle(helper, item);
                break;

            case 142:
                fiveModuleStyle(helper, item);
                break;


            case 141:
                multiplesOfFourModuleStyle(helper, item);
                break;

            case 143:
                sevenModuleStyle(helper, item);
                break;

            case 161:
                eighrModuleStyle(helper, item);
                break;

            case 162:
                eighrModuleStyle(helper, item);
                break;


            case 102:
                oneZeroTwoModuleStyle(helper, item);
                break;

            case 8:
                TwelveModuleStyle(helper, item);
                break;

            case 7:
                thirteenModuleStyle(helper, item);
                break;

            case 9:
                fourteenModuleStyle(helper, item);
                break;

            // Type 1 is bound to nothing, so its view shows only what its layout holds.
            case 1:

                break;

            case 10:
                tenModuleStyle(helper, item);
                break;

        }//over switch
    }

    /**
     * Each module binder builds a new model with the adapter's context on every bind and lets its
     * initView fill the holder from the bean; nothing is kept between binds.
     */
    private void tenModuleStyle(BaseViewHolder helper, HomeModelBean item) {
        AnnunciateModel annunciateModel = new AnnunciateModel(getContext());
        annunciateModel.initView(helper, item);
    }

    private void seroModuleStyle(BaseViewHolder helper, HomeModelBean mData) {
        AdsPicturesModel adsPicturesModel = new AdsPicturesModel(getContext());
        adsPicturesModel.initView(helper, mData);
    }

    /**
     * Bound for type 3456.
     */
    private void spikeModuleStyle(BaseViewHolder helper, HomeModelBean mData) {//秒杀

        SpikeModel spikeModel = new SpikeModel(getContext());
        spikeModel.initView(helper, mData);
    }

    /**
     * Bound for type 2.
     */
    private void couponModuleStyle(BaseViewHolder helper, HomeModelBean mData) {//高级优惠券组件

        CouponCenterModel couponCenterModel = new CouponCenterModel(getContext());
        couponCenterModel.initView(helper, mData);
    }

    private void oneModuleStyle(BaseViewHolder helper, HomeModelBean mData) { //a开头的模板
        AStyleModel styleModel = new AStyleModel(getContext());
        styleModel.initView(helper, mData);
    }

    private void levenModuleStyle(BaseViewHolder helper, HomeModelBean mData) { //选项卡
        TwoAndMultiplesOfTwoModel leven = new TwoAndMultiplesOfTwoModel(getContext());
        leven.initView(helper, mData);
    }

    private void threeModuleStyle(BaseViewHolder helper, HomeModelBean mData) { //b开头的模板
        ThreeStylesModel threeStylesModel = new ThreeStylesModel(getContext());
        threeStylesModel.initView(helper, mData);
    }

    /**
     * Bound for both type 132 and type 142.
     */
    private void fiveModuleStyle(BaseViewHolder helper, HomeModelBean mData) { //d开头的模板
        FiveModuleStyle fiveModuleStyle = new FiveModuleStyle(getContext());
        fiveModuleStyle.initView(helper, mData);
    }


    /**
     * Bound for type 141, whose layout is adapter_module_six.
     */
    private void multiplesOfFourModuleStyle(BaseViewHolder helper, HomeModelBean mData) {//e开头的模板
        FourAndMultiplesOfFourModel multiplesOfFourModuleStyle = new FourAndMultiplesOfFourModel(getContext());
        multiplesOfFourModuleStyle.initView(helper, mData);
    }


    private void sevenModuleStyle(BaseViewHolder helper, HomeModelBean mData) { //f开头的图片广告模板
        SevenModuleStyle sevenModuleStyle = new SevenModuleStyle(getContext());
        sevenModuleStyle.initView(helper, mData);
    }

    /**
     * Bound for types 161 and 162, which share adapter_module_eight.
     */
    private void eighrModuleStyle(BaseViewHolder helper, HomeModelBean mData) { //h开头的图片广告模板
        SixStylesModel eight = new SixStylesModel(getContext());
        eight.initView(helper, mData);
    }

    /**
     * Bound for type 102.
     */
    private void oneZeroTwoModuleStyle(BaseViewHolder helper, HomeModelBean mData) { //多图广告位
        MultiImageAdSlotModel multiImageAdSlotModel = new MultiImageAdSlotModel(getContext());
        multiImageAdSlotModel.initView(helper, mData);
    }

    private void TwelveModuleStyle(BaseViewHolder helper, HomeModelBean mData) { //s私厨说
        CookModel cookModel = new CookModel(getContext());
        cookModel.initView(helper, mData);
    }

    private void thirteenModuleStyle(BaseViewHolder helper, HomeModelBean mData) { //w线下体验店
        ExperienceStoreModel experienceStoreModel = new ExperienceStoreModel(getContext());
        experienceStoreModel.initView(helper, mData);
    }

    private void fourteenModuleStyle(BaseViewHolder helper, HomeModelBean mData) { //v头条文章
        FeaturedArticlesModel featuredArticlesModel = new FeaturedArticlesModel(getContext());
        featuredArticlesModel.initView(helper, mData);
    }

}
