/*
 * Works out shopping-cart selections and totals for a UI. It picks selected specification ids out
 * of flavor and specification lists, and it sums quantity times price over cart rows, writing the
 * amount and a count badge into optional TextViews. The id helpers share getSpecificationId, and
 * nothing is kept between calls.
 */
package com.fenvitec.dwxc.android.helper;

import android.widget.TextView;

import com.fenvitec.dwxc.android.bean.FlavorBean;
import com.fenvitec.dwxc.android.bean.ShoppingBean;
import com.fenvitec.dwxc.android.bean.ShoppingCarBean;
import com.fenvitec.dwxc.android.bean.SpecificationBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingFragmentHelper {

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that happen once, even across threads.
     */
    private static class Holder {
        private static final ShoppingFragmentHelper INSTANCE = new ShoppingFragmentHelper();
    }

    public static ShoppingFragmentHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Only a single flavor group yields an id, namely that group's first selected specification,
     * or 0 if none is selected; null input or several groups give 0.
     */
    public long getTasteId(List<FlavorBean> list) {
        long taste_id = 0;
        if (list == null) return 0;
        if (list.size() == 1) {
            taste_id = getSpecificationId(list.get(0).getList());
        } else {
            taste_id = 0;
        }
        return taste_id;
    }

    /**
     * Collects each group's first selected id and skips groups with nothing selected; e.g. three
     * groups selecting 5, none and 9 give [5, 9].
     */
    public List<Long> getTasteIds(List<FlavorBean> list) {
        List<Long> tasteIds = new ArrayList<>();
        if (list == null || list.size() == 0) return tasteIds;
        if (list.size() == 1) {
            int id = getSpecificationId(list.get(0).getList());
            if (id > 0) {
                tasteIds.add((long) id);
            }
        } else if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                int id = getSpecificationId(list.get(i).getList());
                if (id > 0) {
                    tasteIds.add((long) id);
                }
            }
        }
        return tasteIds;
    }

    /**
     * A selected item wins at any list size. With none selected, a lone item counts as chosen:
     * [{id 7, unselected}] gives 7, while two unselected items give 0.
     */
    public int getAttributeId(List<SpecificationBean> list) {
        int attribute_id = 0;
        if (list == null) return 0;
        for (SpecificationBean bean : list) {
            if (bean.isSelect()) {
                return bean.getId();
            }
        }
        if (list.size() == 1) {
            attribute_id = list.get(0).getId();
        } else {
            attribute_id = 0;
        }
        return attribute_id;
    }

    /**
     * Returns the first selected item's id, or 0 for a null list or no selection.
     */
    private int getSpecificationId(List<SpecificationBean> list) {
        int id = 0;
        if (list == null) return 0;
        for (SpecificationBean bean : list) {
            if (bean.isSelect()) {
                return bean.getId();
            }
        }

        return id;
    }

    /**
     * The list must not be null. Rows with a positive count add to the badge, which caps at "99+".
     * Float.valueOf throws on non-numeric price text, and a null price adds quantity without
     * adding to the amount.
     */
    public float calculationPrice(List<ShoppingBean> list, TextView shoppingPrice, TextView car_count) {
        float total_amount = 0;
        int count = 0;
        for (ShoppingBean bean : list) {
            if (bean.getCartGoodsNumber() > 0) {
                count += bean.getCartGoodsNumber();
                if (bean.getPrd_att_price() != null) {
                    total_amount += bean.getCartGoodsNumber() * Float.valueOf(bean.getPrd_att_price());
                }
            }
        }
        if (shoppingPrice != null)
            shoppingPrice.setText("¥" + total_amount);
        if (car_count != null) {
            if (count > 99) {
                car_count.setText("99+");
            } else {
                car_count.setText(count + "");
            }
        }
        return total_amount;
    }

    /**
     * Adds each line in cents (count × price × 100), then divides back and rounds half-up to two
     * decimals; e.g. 3 × "1.10" sums to about 330, giving 3.3.
     */
    public float calculationTotalPrice(List<ShoppingCarBean> list, TextView shoppingPrice, TextView car_count) {
        float total_amount = 0;
        int count = 0;

        for (ShoppingCarBean bean : list) {
            if (bean.getCount() > 0) {
                count += bean.getCount();
                if (bean.getPrdAttPrice() != null) {
                    total_amount += (bean.getCount() * Float.valueOf(bean.getPrdAttPrice()) * 100);
                }
            }
        }
        float newAmount = new BigDecimal(total_amount / 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        if (shoppingPrice != null)
            shoppingPrice.setText("¥" + newAmount);
        if (car_count != null) {
            if (count > 99) {
                car_count.setText("99+");
            } else {
                car_count.setText(count + "");
            }
        }
        return newAmount;
    }
}
