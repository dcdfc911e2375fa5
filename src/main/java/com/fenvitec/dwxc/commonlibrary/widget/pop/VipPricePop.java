/*
 * Centered popup that lists member-card discount prices with VipPriceAdapter and shows the first
 * entry's original price struck through. Its cancel and open buttons are forwarded to
 * IPopClickListener. The chained setters only store the list, member level and listener, and
 * onCreate reads them when the popup is first built. They must therefore be called before
 * showDialog.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.VipPriceAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

public class VipPricePop extends CenterPopupView {
    private RecyclerView price_rv;
    private Button cancle_btn, open_btn;
    private TextView old_price_tv;

    private List<CommodityDetailBean.PmsMemberCardDiscountDto> mList;
    private VipPriceAdapter mAdapter;

    /**
     * Passed to the adapter in onCreate; it stays 0 if setMemberLevelId is never called.
     */
    private int memberLevelId;
    private IPopClickListener iPopClickListener;


    /**
     * dismissOnTouchOutside(false) means a touch outside does not close the popup, so the buttons
     * are the way out.
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(this)
                .show();
    }

    public VipPricePop setData(List<CommodityDetailBean.PmsMemberCardDiscountDto> list) {
        mList = list;
        return this;
    }

    public VipPricePop setMemberLevelId(int memberLevelId) {
        this.memberLevelId = memberLevelId;
        return this;
    }

    public VipPricePop setClickListener(IPopClickListener iPopClickListener) {
        this.iPopClickListener = iPopClickListener;
        return this;
    }

    public interface IPopClickListener {
        void onConfirm();

        void onCancel();
    }

    public VipPricePop(Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_vip_price;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        price_rv = findViewById(R.id.price_rv);
        old_price_tv = findViewById(R.id.old_price_tv);
        cancle_btn = findViewById(R.id.cancle_btn);
        open_btn = findViewById(R.id.open_btn);

        // Both buttons close the popup only when a listener is set; with no listener a tap does
        // nothing.
        cancle_btn.setOnClickListener(v -> {
            if (null != iPopClickListener) {
                iPopClickListener.onCancel();
                dismiss();
            }
        });

        // With a null or empty list, the price, the adapter and the confirm handler are left unset;
        // the cancel button still closes the popup.
        if (ListUtils.isEmpty(mList)) {
            return;
        }

        // Only the first discount entry supplies the old price; appending "" turns the value into
        // text before setText.
        old_price_tv.setText(mList.get(0).getOriginalPrice() + "");
        // setFlags adds strike-through to the paint's flags and keeps the others.
        old_price_tv.getPaint().setFlags(old_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mAdapter = new VipPriceAdapter(mList, memberLevelId);
        price_rv.setAdapter(mAdapter);

        open_btn.setOnClickListener(v -> {
            if (null != iPopClickListener) {
                iPopClickListener.onConfirm();
                dismiss();
            }
        });
    }
}
