/*
 * Bottom sheet listing coupons in a CouponAdapter and reacting to taps on each card's right-hand
 * area. A coupon whose status is 3 opens CanUseActivity for that coupon. Any other status is
 * passed by position to DialogListener.getCoupon, so the caller does the work and can refresh the
 * sheet through setData. The list is shared with the adapter and updated in place.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.CouponAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.CanUseActivity;
import com.fenvitec.dwxc.commonlibrary.view.loadview.ULoadView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券领取窗口
 */
public class CouponBottomPop extends BottomPopupView {

    private RecyclerView coupon_rv;
    private ImageView iv_close;
    private DialogListener dialogListener;
    /**
     * The same instance is handed to the adapter and is never replaced, only cleared and refilled,
     * so the adapter always sees the current rows.
     */
    private List<CouponBean> mList = new ArrayList<>();
    private CouponAdapter mAdapter;
    private ULoadView uLoadView;

    public CouponBottomPop(Context context) {
        super(context);
    }

    public void showDialog(){
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_coupon_botttom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_close = findViewById(R.id.iv_close);
        coupon_rv = findViewById(R.id.coupon_rv);
        RelativeLayout rl_root = findViewById(R.id.rl_root);
        uLoadView = new ULoadView(rl_root);
        mAdapter = new CouponAdapter(mList, 1);
        coupon_rv.setAdapter(mAdapter);
        // Registers the card's right-hand area so the child-click listener receives its taps.
        mAdapter.addChildClickViewIds(R.id.card_right_rl);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.card_right_rl){
                // Status 3 opens CanUseActivity with that coupon; any other status goes to the
                // listener, and nothing happens if no listener is set.
                if(mList.get(position).getGetStatus() == 3){
                    CanUseActivity.start(getContext(),mList.get(position));
                }else{
                    if(dialogListener != null){
                        dialogListener.getCoupon(position);
                    }
                }

            }
        });

        iv_close.setOnClickListener(v -> dismiss());
    }

    /**
     * Can run before onCreate; the list is then shown when the adapter is created. A null list
     * uses uLoadView, which exists only after onCreate; before it the sheet opens with no rows.
     */
    public CouponBottomPop setData(List<CouponBean> list){
        // Cleared first, so repeated calls replace the rows instead of appending to them.
        mList.clear();
        if(list != null){
            mList.addAll(list);
        }else if(uLoadView != null){
            uLoadView.showEmpty("暂无优惠券");
        }
        // The adapter is null before onCreate; the rows then appear once onCreate builds it.
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public CouponBottomPop setDialogListener(DialogListener dialogListener){
        this.dialogListener = dialogListener;
        return this;
    }

    public interface DialogListener{
        void getCoupon(int position);
    }
}
