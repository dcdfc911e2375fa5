/*
 * Multi-type adapter for the shop home page. The constructor maps each integer module type to a
 * layout. convert switches on the bean's module type and hands the holder and the bean to a module
 * class, which fills that layout in its initView. Every bind constructs a new module with the
 * adapter's context, so this adapter keeps no per-module state between binds.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.newexperienceshopmodule.AdvertisingPositionModule;
import com.zenlezo.experience.newexperienceshopmodule.BirthdayActivityModule;
import com.zenlezo.experience.newexperienceshopmodule.CookingCultureModule;
import com.zenlezo.experience.newexperienceshopmodule.MineBookingModule;
import com.zenlezo.experience.newexperienceshopmodule.OneToOneBookingModule;
import com.zenlezo.experience.newexperienceshopmodule.ShopModule;
import com.zenlezo.experience.newexperienceshopmodule.SkillStudyModule;
import com.zenlezo.experience.newexperienceshopmodule.ThemeActivityModule;
import com.zenlezo.experience.newexperienceshopmodule.TimelimitDiscountModule;

import java.util.List;

/**
 * BaseMultiItemQuickAdapter picks each row's layout from the item's getItemType, while convert
 * branches on getModuleType. The two must return the same number for a row to get both the right
 * layout and the matching binder.
 */
public class NewExperienceShopModuleAdapter extends BaseMultiItemQuickAdapter<NewExperienceShopBean, BaseViewHolder> {

    /**
     * Each addItemType call ties one type number to one layout; the order of the calls does not
     * matter.
     */
    public NewExperienceShopModuleAdapter(List<NewExperienceShopBean> data) {
        super(data);
        /**
         * 我的预约
         */
        addItemType(10, R.layout.mine_booking_item);
        /**
         * 烹饪文化
         */
        addItemType(13, R.layout.cooking_culture_item);
        /**
         * 主题活动
         */
        addItemType(15, R.layout.theme_activity_item);
        /**
         * 一对一，小班课
         */
        addItemType(12, R.layout.one_to_one_booking_item);
        /**
         * 技能习得
         */
        addItemType(14, R.layout.skill_study_item);
        /**
         * 生日专场
         */
        addItemType(16, R.layout.birthday_activity_item);
        /**
         * 店铺
         */
        addItemType(11, R.layout.shop_item);
        /**
         * 限时优惠
         */
        addItemType(17, R.layout.timelimit_discount_item);
        /**
         * 店铺商品
         */
        addItemType(1, R.layout.store_commodity_item);
        /**
         * 广告位推荐
         */
        addItemType(2, R.layout.advertising_position_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewExperienceShopBean item) {
        // For example, a bean with module type 13 is inflated from cooking_culture_item and filled
        // by CookingCultureModule.
        switch (item.getModuleType()) {
            case 10:
                //我的预约
                mineBookingModuleStyle(helper, item);
                break;
            case 13:
                //烹饪文化
                cookingCultureModuleStyle(helper, item);
                break;
            case 15:
                //主题活动
                themeActivityModuleStyle(helper, item);
                break;
            case 12:
                //一对一，小班课
                oneToOneBookingModuleStyle(helper, item);
                break;
            case 14:
                //技能习得
                skillStudyModuleStyle(helper, item);
                break;
            case 16:
                //生日专场
                birthdayActivityModuleStyle(helper, item);
                break;
            case 11:
                //店铺
                shopModuleStyle(helper, item);
                break;
            case 17:
                //限时优惠
                timelimitDiscountModuleStyle(helper, item);
                break;
            case 2:
                //广告位
                advertisingPositionModuleStyle(helper, item);
                break;
            // Any type without a case leaves the row's views exactly as they were inflated.
            default:
                break;
        }
    }

    /**
     * 我的预约
     */
    private void mineBookingModuleStyle(BaseViewHolder helper, NewExperienceShopBean item) {
        // Fills mine_booking_item, registered for type 10. The holder is passed so the module
        // finds its views inside that layout, and a new module is built on every rebind.
        MineBookingModule mineBookingModule = new MineBookingModule(getContext());
        mineBookingModule.initView(helper, item);
    }

    /**
     * 烹饪文化
     */
    private void cookingCultureModuleStyle(BaseViewHolder helper, NewExperienceShopBean item) {
        // Fills cooking_culture_item for type 13.
        CookingCultureModule cookingCultureModule = new CookingCultureModule(getContext());
        cookingCultureModule.initView(helper, item);
    }
    /**
     * 主题活动
     */
    private void themeActivityModuleStyle(BaseViewHolder helper, NewExperienceShopBean item) {
        // Fills theme_activity_item for type 15.
        ThemeActivityModule themeActivityModule = new ThemeActivityModule(getContext());
        themeActivityModule.initView(helper, item);
    }
    /**
     * 一对一预定
     */
    private void oneToOneBookingModuleStyle(BaseViewHolder helper, NewExperienceShopBean item) {
        // Fills one_to_one_booking_item for type 12.
        OneToOneBookingModule oneToOneBookingModule = new OneToOneBookingModule(getContext());
        oneToOneBookingModule.initView(helper, item);
    }
    /**
     * 技能习得
     */
    private void skillStudyModuleStyle(BaseViewHolder helper, NewExperienceShopBean item) {
        // Fills skill_study_item for type 14.
        SkillStudyModule skillStudyModule = new SkillStudyModule(getContext());
        skillStudyModule.initView(helper, item);
    }

    /**
     * 生日专场
     */
    private void birthdayActivityModuleStyle(BaseViewHolder helper, NewExperienceShopBean item) {
        // Fills birthday_activity_item for type 16.
        BirthdayActivityModule birthdayActivityModule = new BirthdayActivityModule(getContext());
        birthdayActivityModule.initView(helper, item);
    }
    /**
     * 店铺
     */
    private void shopModuleStyle(BaseViewHolder helper, NewExperienceShopBean item) {
        // Fills shop_item for type 11.
        ShopModule shopModule = new ShopModule(getContext());
        shopModule.initView(helper, item);
    }
    /**
     * 限时优惠
     */
    private void timelimitDiscountModuleStyle(BaseViewHolder helper, NewExperienceShopBean item) {
        // Fills timelimit_discount_item for type 17.
        TimelimitDiscountModule timelimitDiscountModule = new TimelimitDiscountModule(getContext());
        timelimitDiscountModule.initView(helper, item);
    }
    /**
     * 广告位推荐
     */
    private void advertisingPositionModuleStyle(BaseViewHolder helper, NewExperienceShopBean item) {
        // Fills advertising_position_item for type 2.
        AdvertisingPositionModule advertisingPositionModule = new AdvertisingPositionModule(getContext());
        advertisingPositionModule.initView(helper, item);
    }
}
