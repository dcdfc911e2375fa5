/*
 * Shows a right-hand drawer for picking one brand from a list and reports that brand's id when the
 * user confirms. setBrands must be called before the drawer is created, because onCreate builds
 * the adapter only when the list is not null. The choice is stored both in each bean's check flag
 * and in brandId. Reset clears both, and confirm calls ClickListener.sure only when a brand is
 * picked, then closes.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.RelateBrandAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.List;

public class ScreenRightDiscountPop extends DrawerPopupView {
    RelateBrandAdapter brandAdapter;
    /**
     * 0 means no brand is picked, so a brand whose id is 0 can never be reported.
     */
    long brandId;
    List<RelateBean.BrandNamesBean> brandList;
    private RecyclerView brand_rv;
    private Button reset_btn;
    private Button sure_btn;
    private ClickListener listener;

    public ScreenRightDiscountPop(Context context) {
        super(context);
    }

    public void showDialog() {
        new XPopup.Builder(getContext()).
                popupPosition(PopupPosition.Right).
                hasStatusBarShadow(true).
                asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_screen_discount_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        brand_rv = (RecyclerView) findViewById(R.id.brand_rv);
        reset_btn = (Button) findViewById(R.id.reset_btn);
        sure_btn = (Button) findViewById(R.id.sure_btn);
        if (brandList != null) {
            brandAdapter = new RelateBrandAdapter(brandList);
            brand_rv.setAdapter(brandAdapter);

            brandAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Single choice: every flag is cleared before the tapped brand is checked, then
                // all rows redraw.
                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setCheck(false);
                }
                brandList.get(position).setCheck(true);
                brandId = brandList.get(position).getId();
                brandAdapter.notifyDataSetChanged();

            });
        }
        reset_btn.setOnClickListener(view -> {
            // With no list there is no adapter, so only brandId is reset.
            if (brandList == null) {
                brandId = 0;
                return;
            }
            for (int i = 0; i < brandList.size(); i++) {
                brandList.get(i).setCheck(false);
            }
            brandId = 0;
            brandAdapter.notifyDataSetChanged();
        });
        sure_btn.setOnClickListener(view -> {
            if (listener != null) {
                // With brandId 0 the listener is skipped but the drawer still closes.
                if (brandId != 0)
                    listener.sure(brandId);
            }
            dismiss();
        });

    }

    /**
     * Keeps the caller's list itself, so the check flags set by taps and reset change the caller's
     * beans.
     */
    public ScreenRightDiscountPop setBrands(List<RelateBean.BrandNamesBean> list) {

        brandList = list;

        return this;
    }

    public ScreenRightDiscountPop setClicklistener(ClickListener l) {
        listener = l;
        return this;
    }

    public interface ClickListener {
        void sure(long brandId);
    }
}
