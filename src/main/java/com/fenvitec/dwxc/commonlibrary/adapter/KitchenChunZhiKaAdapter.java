/*
 * Shows a list of cards with name, validity period, amount, a background picture and a selection
 * box. Each card's isSelect value picks its style: 0 unselected, 1 selected, and 2 dark, grey and
 * without a box. When isSelect_All is "0", unselected cards are drawn dark and grey, also without
 * a box. setTextColor sets text colours and the amount text from the card type. Tapping the box
 * reports the card id and its position to OnSelectClick.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.EnableCardList;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class KitchenChunZhiKaAdapter extends BaseQuickAdapter<EnableCardList, BaseViewHolder> {


    /**
     * tv_name, tv_valid_period and tv_amount are reassigned at the start of each convert, so
     * setTextColor reaches the row being bound. They only point at that row during its convert
     * call.
     */
    private TextView tv_name;

    private TextView tv_valid_period;

    private TextView tv_amount;
    private int type = 0;
    private String isSelect_All = "1"; //为"0"时未选中的卡显示为灰色

    public KitchenChunZhiKaAdapter(int layoutResId, List<EnableCardList> data) {
        super(layoutResId, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsSelect_All(String is_Select_All) {
        isSelect_All = is_Select_All;
    }

    @Override
    protected void convert(BaseViewHolder holder, EnableCardList enableCardList) {
        ImageView iv_bg = (ImageView) holder.findView(R.id.iv_bg);

        tv_name = (TextView) holder.findView(R.id.tv_name);
        tv_name.setText(enableCardList.getCardName());

        tv_valid_period = (TextView) holder.findView(R.id.tv_valid_period);
        String  effectiveStartTime = null;
        String  effectiveEndTime = null;
        if(enableCardList.getEffectiveStartTime()!=null){
            // substring(0, 11) keeps the first 11 characters and throws if the string is shorter.
            // For example, a value in the form "yyyy-MM-dd HH:mm:ss" keeps "yyyy-MM-dd " with its
            // trailing space.
            effectiveStartTime = enableCardList.getEffectiveStartTime().substring(0, 11);
        }
        if(enableCardList.getEffectiveEndTime()!=null){
            effectiveEndTime = enableCardList.getEffectiveEndTime().substring(0, 11);
        }
        tv_valid_period.setText("有效期："+effectiveStartTime+"至 "+ effectiveEndTime);

        tv_amount = (TextView) holder.findView(R.id.tv_amount);

        ImageView iv_select = (ImageView) holder.findView(R.id.iv_select);

        // isSelect 0 is an unselected card, 1 a selected card and 2 a grey card without a box; any
        // other value leaves the views as the recycled row had them.
        switch (enableCardList.getIsSelect()) {
            case 0:
                // This branch sets the amount text through setTextColor, then greys the text when shown dark.
                if ("0".equals(isSelect_All)){
                    Glide.with(getContext()).load(enableCardList.getPicDark()).into(iv_bg);
                    setTextColor(enableCardList);
                    tv_name.setTextColor(Color.parseColor("#99ABBD"));
                    tv_valid_period.setTextColor(Color.parseColor("#99ABBD"));
                    tv_amount.setTextColor(Color.parseColor("#99ABBD"));
                    //选择框隐藏
                    iv_select.setVisibility(View.GONE);
                } else {
                    // In the normal case an unselected card uses the bright picture, the type
                    // colours and an empty choose_no box.
                    Glide.with(getContext()).load(enableCardList.getPicBright()).into(iv_bg);
                    //判断卡券类型
                    setTextColor(enableCardList);
                    iv_select.setVisibility(View.VISIBLE);
                    iv_select.setImageResource(R.drawable.choose_no);
                }
                break;
            case 1:
                // A selected card is drawn like an unselected one, but its box shows choose_yes.
                Glide.with(getContext()).load(enableCardList.getPicBright()).into(iv_bg);
                //判断卡券类型
                setTextColor(enableCardList);
                iv_select.setVisibility(View.VISIBLE);
                iv_select.setImageResource(R.drawable.choose_yes);
                break;
            // setTextColor is not called here, so the grey colours set below stay. The inner
            // switch repeats setTextColor's amount text for types 5, 6 and 7 only.
            case 2:

                Glide.with(getContext()).load(enableCardList.getPicDark()).into(iv_bg);
                tv_name.setTextColor(Color.parseColor("#99ABBD"));
                tv_valid_period.setTextColor(Color.parseColor("#99ABBD"));
                tv_amount.setTextColor(Color.parseColor("#99ABBD"));
                //选择框隐藏
                iv_select.setVisibility(View.GONE);
                //判断卡券类型 显示tv_amount文字
                switch (enableCardList.getCardType()) {
                    case 5:
                        // When cardUseType is 1 the amount shows the balance after "¥"; otherwise
                        // it shows the remaining use count followed by "次".
                        if (enableCardList.getCardUseType() == 1) {
                            tv_amount.setText(TextUtil.setText￥("¥"+enableCardList.getCardBalance(), 15, 25));
                        } else {
                            tv_amount.setText(TextUtil.setText￥(enableCardList.getCardUseNum() + "次", 15, 25));
                        }
                        break;
                    case 6:
                        tv_amount.setText(TextUtil.setText￥("¥"+enableCardList.getCardBalance(), 15, 25));
                        break;
                    case 7:
                        tv_amount.setText(TextUtil.setText￥("无限次", 15, 25));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // The position comes from getItemPosition at tap time, not from the bind, so it follows
        // later changes to the data list. The listener is read at tap time.
        iv_select.setOnClickListener(v -> {
            if(onSelectClick != null){
                onSelectClick.onSelectClick(enableCardList.getId(),getItemPosition(enableCardList));
            }
        });
    }

    /**
     * 判断卡券类型和文字颜色
     * @param enableCardList
     */
    private void setTextColor(EnableCardList enableCardList) {
        // Types 5 and default use white text, and types 6 and 7 use #A79379. The amount shows the
        // balance for 6 and default, balance or use count by cardUseType for 5, and "无限次" for 7.
        // This must only run after convert has assigned the three view fields.
        switch (enableCardList.getCardType()) {
            case 5:
                tv_name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_valid_period.setTextColor(Color.parseColor("#FFFFFF"));
                tv_amount.setTextColor(Color.parseColor("#FFFFFF"));
                if (enableCardList.getCardUseType() == 1) {
                    tv_amount.setText(TextUtil.setText￥("¥"+enableCardList.getCardBalance(), 15, 25));
                } else {
                    tv_amount.setText(TextUtil.setText￥(enableCardList.getCardUseNum() + "次", 15, 25));
                }
                break;
            case 6:
                tv_name.setTextColor(Color.parseColor("#A79379"));
                tv_valid_period.setTextColor(Color.parseColor("#A79379"));
                tv_amount.setTextColor(Color.parseColor("#A79379"));
                tv_amount.setText(TextUtil.setText￥("¥"+enableCardList.getCardBalance(), 15, 25));
                break;
            case 7:
                tv_name.setTextColor(Color.parseColor("#A79379"));
                tv_valid_period.setTextColor(Color.parseColor("#A79379"));
                tv_amount.setTextColor(Color.parseColor("#A79379"));
                tv_amount.setText(TextUtil.setText￥("无限次", 15, 25));
                break;
            default:
                tv_name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_valid_period.setTextColor(Color.parseColor("#FFFFFF"));
                tv_amount.setTextColor(Color.parseColor("#FFFFFF"));
                tv_amount.setText(TextUtil.setText￥("¥"+enableCardList.getCardBalance(), 15, 25));
                break;
        }
    }


    /**
     * Left null until setOnSelectClick is called; box taps are ignored until then.
     */
    OnSelectClick onSelectClick;
    public void setOnSelectClick(OnSelectClick onSelectClick){
        this.onSelectClick = onSelectClick;
    }

    public interface OnSelectClick{
        void onSelectClick(int id,int position);
    }

}
