/*
 * Binds each stored-value card in the order-writing data to a list row. Each row shows the card
 * name, a validity period made from the card's start and end times, and the balance. The card's
 * isSelect value, together with the isSelect_All flag, decides whether the row is dark and greyed
 * or bright, and which tick icon appears. The card type then sets the text colour and whether the
 * pay button shows through setCardColor. Taps on the pay button and the tick icon go to the
 * registered callbacks with the card id. setCardColor writes to text views that convert stores in
 * fields, so it depends on convert having just assigned them for the current row.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WriteChunZhiKaAdapter extends BaseQuickAdapter<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList, BaseViewHolder> {

    private static final String TAG = "WriteChunZhiKaAdapter";

    private int type = 0;
    /**
     * When set to "0", unselected cards (isSelect 0) are drawn dark and grey with no tick icon,
     * like unavailable ones. Any other value, including the default "1", shows them bright with an
     * unticked icon.
     */
    private String isSelect_All = "1";
    /**
     * These views belong to the row most recently bound by convert. They are reassigned on every
     * bind, before setCardColor reads them.
     */
    private TextView tv_valid_period;
    private TextView tv_amount;
    private TextView tv_name;
    private TextView tv_pay;

    public WriteChunZhiKaAdapter(int layoutResId, @Nullable List<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList> data) {
        super(layoutResId, data);
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setIsSelect_All(String isSelect_All) {
        this.isSelect_All = isSelect_All;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList item) {
        ImageView iv_bg = (ImageView) helper.findView(R.id.iv_bg);
        tv_name = (TextView) helper.findView(R.id.tv_name);
        tv_pay = helper.findView(R.id.tv_pay);
        tv_name.setText(item.getCardName());
        tv_valid_period = (TextView) helper.findView(R.id.tv_valid_period);
        String effectiveStartTime = "";
        if (item.getEffectiveStartTime() != null){
            // Keeps the first 11 characters, and a value shorter than that throws
            // StringIndexOutOfBoundsException. A null time is left blank in the
            // period text.
            effectiveStartTime = item.getEffectiveStartTime().substring(0,11);
        }
        String effectiveEndTime = "";
        if (item.getEffectiveEndTime() != null){
            effectiveEndTime = item.getEffectiveEndTime().substring(0,11);
        }
        // Gives "有效期：<start>至 <end>". A null time leaves its slot empty, but the labels still
        // appear.
        tv_valid_period.setText("有效期：" + effectiveStartTime + "至 " + effectiveEndTime);
        tv_amount = (TextView) helper.findView(R.id.tv_amount);
        tv_amount.setText(TextUtil.setText￥("\u00a5" + item.getCardBalance(), 15, 25));

        // A new listener is attached on every bind, replacing the one left by the recycled row's
        // previous item. Because of this, the id passed is always the card currently shown.
        tv_pay.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Log.d(TAG, "pay: 1111");
                if (onPayClick != null) {
                    onPayClick.onPayClick(item.getId());
                }
            }
        });

        // Text colours are set from the card type first. The switch below can then override them
        // with grey for cards drawn dark.
        setCardColor(item.getCardType());
        ImageView iv_select = (ImageView) helper.findView(R.id.iv_select);
        // Only the values 0, 1 and 2 are handled. Any other value loads no background and leaves
        // the tick icon's visibility and image as the recycled view had them.
        switch (item.getIsSelect()) {
            case 0:
                if ("0".equals(isSelect_All)){
                    Glide.with(getContext()).load(item.getPicDark()).into(iv_bg);
                    tv_name.setTextColor(Color.parseColor("#99ABBD"));
                    tv_valid_period.setTextColor(Color.parseColor("#99ABBD"));
                    tv_amount.setTextColor(Color.parseColor("#99ABBD"));
                    iv_select.setVisibility(View.GONE);
                } else {
                    Glide.with(getContext()).load(item.getPicBright()).into(iv_bg);
                    setCardColor(item.getCardType());
                    iv_select.setVisibility(View.VISIBLE);
                    iv_select.setImageResource(R.drawable.choose_no);
                }
                break;
            case 1:
                Glide.with(getContext()).load(item.getPicBright()).into(iv_bg);
                setCardColor(item.getCardType());
                iv_select.setVisibility(View.VISIBLE);
                iv_select.setImageResource(R.drawable.choose_yes);
                break;
            case 2:
                Glide.with(getContext()).load(item.getPicDark()).into(iv_bg);
                tv_name.setTextColor(Color.parseColor("#99ABBD"));
                tv_valid_period.setTextColor(Color.parseColor("#99ABBD"));
                tv_amount.setTextColor(Color.parseColor("#99ABBD"));
                iv_select.setVisibility(View.GONE);
                break;
        }
        // The position is looked up from the item when the tap happens, not when the row is bound.
        // This way it follows later inserts or removals in the list.
        iv_select.setOnClickListener(v -> {
            if(onSelectClick != null){
                onSelectClick.onSelectClick(item.getId(),getItemPosition(item));
            }
        });

    }

    /**
     * 字体颜色
     * @param type
     */
    private void setCardColor(int type) {
        // Types 6 and 7 share the same tan text colour, and only type 6 shows the pay button.
        // Every other type gets white text with the pay button hidden.
        switch (type) {
            case 7:
                tv_name.setTextColor(Color.parseColor("#A79379"));
                tv_valid_period.setTextColor(Color.parseColor("#A79379"));
                tv_amount.setTextColor(Color.parseColor("#A79379"));
                tv_pay.setVisibility(View.GONE);
                break;
            case 6:
                tv_name.setTextColor(Color.parseColor("#A79379"));
                tv_valid_period.setTextColor(Color.parseColor("#A79379"));
                tv_amount.setTextColor(Color.parseColor("#A79379"));
                tv_pay.setVisibility(View.VISIBLE);
                break;
            default:
                tv_name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_valid_period.setTextColor(Color.parseColor("#FFFFFF"));
                tv_amount.setTextColor(Color.parseColor("#FFFFFF"));
                tv_pay.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Null until setOnPayClick is called. Pay taps made before then are ignored.
     */
    OnPayClick onPayClick;

    public interface OnPayClick {
        void onPayClick(int id);
    }

    public void setOnPayClick(OnPayClick onPayClick) {
        this.onPayClick = onPayClick;
    }


    /**
     * Null until setOnSelectClick is called. Tick icon taps made before then are ignored.
     */
    OnSelectClick onSelectClick;

    public interface OnSelectClick {
        void onSelectClick(int id,int position);
    }

    public void setOnSelectClick(OnSelectClick onPayClick) {
        this.onSelectClick = onPayClick;
    }
}
