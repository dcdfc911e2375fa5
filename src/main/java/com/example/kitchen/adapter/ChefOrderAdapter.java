/*
 * Binds each KirchenOrderBean to an order card showing its creation time, combo picture, combo and
 * grade names, a type icon and label, the meal time, the amount, and a status area with action
 * buttons. The type icon follows orderType; for type 3 it also depends on eatType, orderStatus and
 * receiveStatus. The status area follows orderStatus alone. Buttons pass the order id to one of
 * four optional listeners set through the setters at the bottom. A switch value with no matching
 * case leaves those views as an earlier bind of the recycled row left them.
 */
package com.example.kitchen.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.KirchenOrderBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;

import java.util.List;

public class ChefOrderAdapter extends BaseQuickAdapter<KirchenOrderBean, BaseViewHolder> {


    public ChefOrderAdapter(int layoutResId, List<KirchenOrderBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, KirchenOrderBean moduleContentBean) {
        // Logs the full bean through its toString on every bind, so scrolling past a row writes
        // one log line each time.
        Logger.d("moduleContentBean = %s",moduleContentBean.toString());
        helper.setText(R.id.tv_time, moduleContentBean.getCreateTime());
        GlideUtil.setGrid(getContext(), moduleContentBean.getComboPic(), (ImageView) helper.findView(R.id.iv_pic));
        // Joins the two names with a middle dot, e.g. combo Feast and grade Gold give Feast·Gold;
        // a null name shows as the text null.
        helper.setText(R.id.tv_name, moduleContentBean.getComboName()+ "·" + moduleContentBean.getComboGradeName());
        // Type 1 shows the chef icon with the chef name. Type 2 shows the restaurant icon with the
        // store name, and type 4 the restaurant icon with the store field name. Type 3 is decided
        // by eatType below.
        switch (moduleContentBean.getOrderType()){
            case 1:
                helper.setVisible(R.id.iv_type,true);
                // Every type sets the icon as the image.
                helper.setImageDrawable(R.id.iv_type,getContext().getResources().getDrawable(R.mipmap.icon_chushi));
                helper.setText(R.id.tv_type, moduleContentBean.getChefName());
                break;
            case 2:
                helper.setVisible(R.id.iv_type,true);
                helper.setImageDrawable(R.id.iv_type,getContext().getResources().getDrawable(R.mipmap.icon_canting));
                helper.setText(R.id.tv_type, moduleContentBean.getStoreName());
                break;
            case 3:
                // For eatType 1 the label depends on whether the order has been taken. For eatType
                // 2 it shows the restaurant icon and store field name, and any other eatType value
                // changes nothing.
                switch (moduleContentBean.getEatType()){
                    case 1:
                        if (moduleContentBean.getOrderStatus() == 0 || moduleContentBean.getOrderStatus() == 1){//没接单
                            // In BaseViewHolder, setVisible(false) makes the icon invisible while
                            // keeping its space. The label is blanked because the row may still
                            // hold a name from an earlier order.
                            helper.setVisible(R.id.iv_type,false);
                            helper.setText(R.id.tv_type, "");
                        }else {
                            //已接单，显示接单后的服务人员
                            switch (moduleContentBean.getReceiveStatus()){
                                case 1://私厨配餐-厨师上门服务-接单后显示：厨师的姓名
                                    helper.setVisible(R.id.iv_type,true);
                                    // This branch sets the icon by resource id, not through a
                                    // loaded Drawable as orderType 1, 2 and 4 do; the mipmap
                                    // images are the same.
                                    helper.setImageResource(R.id.iv_type,R.mipmap.icon_chushi);
                                    helper.setText(R.id.tv_type, moduleContentBean.getChefName());
                                    break;
                                case 2://私厨配餐-到家餐厅点餐-接单后显示：商铺的名称
                                    helper.setVisible(R.id.iv_type,true);
                                    helper.setImageResource(R.id.iv_type,R.mipmap.icon_canting);
                                    helper.setText(R.id.tv_type, moduleContentBean.getStoreName());
                            }
                        }

                        break;
                    case 2:
                        helper.setVisible(R.id.iv_type,true);
                        helper.setImageResource(R.id.iv_type,R.mipmap.icon_canting);
                        helper.setText(R.id.tv_type, moduleContentBean.getStoreFieldName());
                        break;
                }
                break;
            case 4:
                helper.setVisible(R.id.iv_type,true);
                helper.setImageDrawable(R.id.iv_type,getContext().getResources().getDrawable(R.mipmap.icon_canting));
                helper.setText(R.id.tv_type, moduleContentBean.getStoreFieldName());
                break;
        }

        // Appends a meal name after eatTime with one space: 1 lunch, 2 afternoon tea, 3 dinner, 4
        // late-night snack. For example, eatTime 18:30 with slot 3 gives 18:30 晚餐; other slot
        // values leave tv_shijian unchanged.
        switch (moduleContentBean.getEatTimeSlot()){
            case 1:
                helper.setText(R.id.tv_shijian, moduleContentBean.getEatTime()+" 午餐");
                break;
            case 2:
                helper.setText(R.id.tv_shijian, moduleContentBean.getEatTime()+" 下午茶");
                break;
            case 3:
                helper.setText(R.id.tv_shijian, moduleContentBean.getEatTime()+" 晚餐");
                break;
            case 4:
                helper.setText(R.id.tv_shijian, moduleContentBean.getEatTime()+" 夜宵");
                break;
        }
        // The amount is concatenated after ¥ in its plain string form, with no rounding or
        // separators.
        helper.setText(R.id.tv_price,"¥"+moduleContentBean.getAmount());
        // Each status case sets both badges and all three ll_wait_pay bars explicitly, so a
        // recycled row does not keep another order's bar. Statuses outside 0 to 7 touch none of
        // them.
        switch (moduleContentBean.getOrderStatus()){
            // Status 0 blanks the text and hides the badges and bars, but leaves the visibility of
            // tv_status and rl_bottom as it was.
            case 0:
                helper.setText(R.id.tv_status,"");
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setGone(R.id.ll_wait_pay_yiquxiao,true);
                break;
            case 1:
                // Status 1 (待接单, awaiting acceptance) shows the fuwuzhong bar, whose button sends
                // the order id to the LiJiJieDan listener.
                helper.setText(R.id.tv_status,"待接单");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#9C1635"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setVisible(R.id.rl_bottom,true);
                helper.setVisible(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setGone(R.id.ll_wait_pay_yiquxiao,true);
                // A new click listener is attached on each bind and replaces the one from the
                // view's previous order, so a click always reports the id of the order now shown.
                TextView go_by_btn=helper.findView(R.id.tv_go_buy_fuwuzhong);
                go_by_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ILiJiJieDan != null)
                            ILiJiJieDan.onLiJiJieDan(moduleContentBean.getId());
                    }
                });
                break;
            case 2:
                // Status 2 (待服务, awaiting service) shows the yiwancheng bar with two buttons: one
                // sends the id to ShenQingQuXiao, the other to QueRenDaoJia.
                helper.setText(R.id.tv_status,"待服务");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#164677"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setVisible(R.id.rl_bottom,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setVisible(R.id.ll_wait_pay_yiwancheng,true);
                helper.setGone(R.id.ll_wait_pay_yiquxiao,true);
                TextView go_by_btn2=helper.findView(R.id.tv_cancle_wait_bottom_yiwancheng);
                go_by_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This adapter always passes true as the flag.
                        if (IShenQingQuXiao != null)
                            IShenQingQuXiao.onShenQingQuXiao(moduleContentBean.getId(),true);
                    }
                });
                TextView go_buy = helper.findView(R.id.tv_go_buy_yiwancheng);
                go_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (IQueRenDaoJia != null)
                            IQueRenDaoJia.onQueRenDaoJia(moduleContentBean.getId());
                    }
                });
                break;
            case 3:
                // Status 3 (服务中, in service) hides the whole bottom area, so the card has no
                // buttons.
                helper.setText(R.id.tv_status,"服务中");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#B1974A"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setGone(R.id.rl_bottom,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setGone(R.id.ll_wait_pay_yiquxiao,true);
                break;
            case 4:
                // Status 4 hides the status text and shows the iv_yiwancheng badge instead. Like
                // statuses 5 to 7, it shows the yiquxiao bar, whose button sends the id to
                // ShanChuDingDan.
                helper.setGone(R.id.tv_status,true);
                helper.setVisible(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setVisible(R.id.rl_bottom,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setVisible(R.id.ll_wait_pay_yiquxiao,true);
                TextView go_by_btn3=helper.findView(R.id.tv_cancle_wait_yiquxiao);
                go_by_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (IShanChuDingDan != null)
                            IShanChuDingDan.ShanChuDingDan(moduleContentBean.getId());
                    }
                });
                break;
            case 5:
                // Status 5 (已取消, cancelled) shows grey text and no badge.
                helper.setText(R.id.tv_status,"已取消");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setVisible(R.id.rl_bottom,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setVisible(R.id.ll_wait_pay_yiquxiao,true);
                TextView go_by_btn4=helper.findView(R.id.tv_cancle_wait_yiquxiao);
                go_by_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (IShanChuDingDan != null)
                            IShanChuDingDan.ShanChuDingDan(moduleContentBean.getId());
                    }
                });
                break;
            case 6:
                // Statuses 6 (退款中, refunding) and 7 (退款成功, refund done) add the iv_tuikuan badge
                // beside the yiquxiao bar.
                helper.setText(R.id.tv_status,"退款中");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setVisible(R.id.iv_tuikuan,true);
                helper.setVisible(R.id.rl_bottom,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setVisible(R.id.ll_wait_pay_yiquxiao,true);
                TextView go_by_btn5=helper.findView(R.id.tv_cancle_wait_yiquxiao);
                go_by_btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (IShanChuDingDan != null)
                            IShanChuDingDan.ShanChuDingDan(moduleContentBean.getId());
                    }
                });
                break;
            case 7:
                helper.setText(R.id.tv_status,"退款成功");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setVisible(R.id.iv_tuikuan,true);
                helper.setVisible(R.id.rl_bottom,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setVisible(R.id.ll_wait_pay_yiquxiao,true);
                TextView go_by_btn6=helper.findView(R.id.tv_cancle_wait_yiquxiao);
                go_by_btn6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (IShanChuDingDan != null)
                            IShanChuDingDan.ShanChuDingDan(moduleContentBean.getId());
                    }
                });
                break;

        }

    }

    /**
     * Each listener kind holds one listener, and every listener is optional. Each setter replaces
     * the previous listener and may pass null, which makes those clicks do nothing. Clicks read
     * these fields only when tapped, so a listener set after rows are bound still takes effect.
     */
    private ShanChuDingDan IShanChuDingDan;
    /**
     * Called with the order id from the tv_cancle_wait_yiquxiao button in statuses 4 to 7.
     */
    public interface ShanChuDingDan{
        void ShanChuDingDan(int id);
    }

    public void setIShanChuDingDan(ShanChuDingDan IShanChuDingDan){
        this.IShanChuDingDan = IShanChuDingDan;
    }

    private ShenQingQuXiao IShenQingQuXiao;
    /**
     * Called from the tv_cancle_wait_bottom_yiwancheng button in status 2 with the order id and
     * true.
     */
    public interface ShenQingQuXiao{
        void onShenQingQuXiao(int id,boolean isOpen);
    }

    public void setIShenQingQuXiao(ShenQingQuXiao IShenQingQuXiao){
        this.IShenQingQuXiao = IShenQingQuXiao;
    }

    private QueRenDaoJia IQueRenDaoJia;
    /**
     * Called from the tv_go_buy_yiwancheng button in status 2 with the order id.
     */
    public interface QueRenDaoJia{
        void onQueRenDaoJia(int id);
    }

    public void setIQueRenDaoJia(QueRenDaoJia IQueRenDaoJia){
        this.IQueRenDaoJia = IQueRenDaoJia;
    }

    private LiJiJieDan ILiJiJieDan;

    /**
     * Called from the tv_go_buy_fuwuzhong button in status 1 with the order id.
     */
    public interface LiJiJieDan {
        void onLiJiJieDan(int id);
    }

    public void setILiJiJieDan(LiJiJieDan ILiJiJieDan){
        this.ILiJiJieDan = ILiJiJieDan;
    }


}
