/*
 * Shows a filter panel below a given view, as wide as the display, where the user picks cuisine
 * entries from a list, types a start and end time, and picks one of two service types. The caller
 * should fill the entries with setCuisineListBeans and set the callbacks before the popup is
 * created, because onCreate builds the list from the entries held at that moment. Each entry's
 * selected flag lives on the shared bean objects, so the collapsed list, the expanded list, reset
 * and confirm all read the same flags. Confirm reports the selected ids, the times and the service
 * type through confirmOnClick, while reset clears everything, fires resetOnCLick and closes.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.ShuaiXuanAdapter4;
import com.fenvitec.dwxc.commonlibrary.bean.CuisineListBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivateFragstShaiXuanPop extends AttachPopupView {
    /**
     * Stored times carry over between confirms: only non-empty input overwrites them, and reset
     * sets them back to null.
     */
    private String timeStart;
    private String timeEnd;
    /**
     * Set to "1" after tapping the first option and "2" after the second; it stays null until one
     * is tapped, and reset sets it back to null.
     */
    private String serviceType;
    private ArrayList<CuisineListBean> cuisineListBeans = new ArrayList<>();
    private ShuaiXuanAdapter4 shuaiXuanAdapter;
    /**
     * True while the entry list is collapsed to its first four items; each tap on the icon flips
     * it.
     */
    private boolean ifBrand=true;
    private PrivateFragstShaiXuanPop.confirmOnClick IconfirmOnClick;
    private PrivateFragstShaiXuanPop.resetOnCLick  IresetOnCLick;
    public void setIconfirmOnClick(PrivateFragstShaiXuanPop.confirmOnClick IconfirmOnClick) {
        this.IconfirmOnClick = IconfirmOnClick;
    }
    public void setIresetOnCLick(PrivateFragstShaiXuanPop.resetOnCLick resetOnCLick) {//重置
        this.IresetOnCLick = resetOnCLick;
    }



    public PrivateFragstShaiXuanPop(Context context) {
        super(context);

    }
    /**
     * Anchors this popup below v, without horizontal centring or a dimmed background; XPopup then
     * inflates the layout and calls onCreate.
     */
    public void showDialog(View v){
        new XPopup.Builder(getContext())
                .isCenterHorizontal(false)
                .popupPosition(PopupPosition.Bottom)
                .hasShadowBg(false)
                .atView(v)
                .asCustom(this)
                .show();
    }
    /**
     * Appends to what is already held, so a second call adds the beans again. onCreate binds
     * them to the popup's list, once its views exist.
     */
    public void setCuisineListBeans(List<CuisineListBean> cuisineListBean){
        cuisineListBeans.addAll(cuisineListBean);

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_privatefragst_shaixuan;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout pop_ll=findViewById(R.id.pop_ll);
        // Sets the root panel to the display width, whatever the width of the anchor view.
        ViewGroup.LayoutParams params = pop_ll.getLayoutParams();
        params.width  = ScreenUtil.getDisplayWidth();
        pop_ll.setLayoutParams(params);
        initCaiXi();

        EditText tv_time_start=findViewById(R.id.tv_time_start);
        EditText tv_time_end=findViewById(R.id.tv_time_end);
        Drawable ds =getContext().getDrawable(R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
        Drawable hf =getContext().getDrawable(R.drawable.bg_line_999_4);
        // A selected option shows accent text over the framed drawable, and an unselected one dark
        // text over the plain outline. The two click handlers swap these styles, so after any tap
        // exactly one option looks selected.
        int check= Color.parseColor("#9C1635");
        int nocheck=Color.parseColor("#ff333333");
        TextView tv_time_start2=findViewById(R.id.tv_time_start2);
        TextView tv_time_end2=findViewById(R.id.tv_time_end2);
        tv_time_start2.setOnClickListener(v->{
            serviceType = "1";
            tv_time_start2.setTextColor(check);
            tv_time_start2.setBackground(ds);
            tv_time_end2.setTextColor(nocheck);
            tv_time_end2.setBackground(hf);
        });
        tv_time_end2.setOnClickListener(v->{
            serviceType = "2";
            tv_time_start2.setTextColor(nocheck);
            tv_time_start2.setBackground(hf);
            tv_time_end2.setTextColor(check);
            tv_time_end2.setBackground(ds);
        });

        // Reset clears the flag on every bean, not only the visible ones, so selections hidden by
        // collapsing are dropped too. It fires the callback before it clears the fields, then
        // closes the popup.
        findViewById(R.id.reset).setOnClickListener(v -> {
            for (int i=0;i<cuisineListBeans.size();i++){
                cuisineListBeans.get(i).setSelect(false);
            }
            shuaiXuanAdapter.notifyDataSetChanged();

            if (null!=IresetOnCLick)
                IresetOnCLick.reset();
            tv_time_start.setText(null);
            tv_time_end.setText(null);
            timeStart = null;
            timeEnd = null;
            serviceType = null;
            tv_time_start2.setTextColor(nocheck);
            tv_time_start2.setBackground(hf);
            tv_time_end2.setTextColor(nocheck);
            tv_time_end2.setBackground(hf);

            dismiss();

        });

        findViewById(R.id.confirm).setOnClickListener(v -> {
            // Example: for beans with ids 3, 7 and 9 where only 3 and 9 are selected, brands is
            // [3, 9], in list order.
            List<Integer> brands=new ArrayList<>();
            for (int i=0;i<cuisineListBeans.size();i++){
                if(cuisineListBeans.get(i).getSelect()){
                    brands.add(Integer.valueOf(cuisineListBeans.get(i).getId()));
                }
            }
            // An empty field leaves the stored value as it is, so a time from an earlier confirm
            // is reported again until reset clears it.
            if (tv_time_start.getText().toString()!=null && !"".equals(tv_time_start.getText().toString()))
                timeStart=tv_time_start.getText().toString();
            if (tv_time_end.getText().toString()!=null && !"".equals(tv_time_end.getText().toString()))
                timeEnd=tv_time_end.getText().toString();
            if (null!=IconfirmOnClick)
                IconfirmOnClick.confirm(brands,timeStart,timeEnd,serviceType);
            dismiss();
        });
    }

    /**
     * Builds the entry list that the adapter shows. Collapsed, it holds the first four beans and
     * skips any null ones; expanded, it holds all of them. The adapter keeps this one local list,
     * so each toggle refills it in place and notifies the adapter instead of swapping in a new
     * list.
     */
    private void initCaiXi() {
        ImageView iv_brand=findViewById(R.id.iv_brand);
        RecyclerView rv_brand=findViewById(R.id.rv_brand);
        List<CuisineListBean> list=new ArrayList<>();
        if (cuisineListBeans!=null) {
            if (cuisineListBeans.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    if (null != cuisineListBeans.get(i)) {
                        list.add(cuisineListBeans.get(i));
                    }
                }
            } else {
                list.addAll(cuisineListBeans);
            }
        }else {
            findViewById(R.id.pinpai).setVisibility(View.GONE);
        }
        shuaiXuanAdapter = new ShuaiXuanAdapter4(R.layout.adapter_shuaixuan,list);
        rv_brand.setAdapter(shuaiXuanAdapter);
        // Example with six beans: collapsed shows beans 0 to 3. A tap clears the list, adds all
        // six and shows the put icon; a second tap restores the first four and the unfold icon.
        iv_brand.setOnClickListener(v -> {
            list.clear();
            if (ifBrand) {
                ifBrand=false;
                iv_brand.setImageDrawable(getContext().getDrawable(R.drawable.put));
                if (cuisineListBeans!=null) {
                    for (int i = 0; i < cuisineListBeans.size(); i++) {
                        list.add(cuisineListBeans.get(i));
                    }
                }
            }else{
                ifBrand=true;
                iv_brand.setImageDrawable(getContext().getDrawable(R.drawable.unfold));
                if (cuisineListBeans!=null) {
                    if (cuisineListBeans.size() > 4) {
                        for (int i = 0; i < 4; i++) {
                            if (null != cuisineListBeans.get(i)) {
                                list.add(cuisineListBeans.get(i));
                            }
                        }
                    } else {
                        list.addAll(cuisineListBeans);
                    }
                }
            }
            shuaiXuanAdapter.notifyDataSetChanged();
        });
        // Flips the tapped bean's flag. That bean is the same object held in cuisineListBeans, so
        // confirm and reset see the change.
        shuaiXuanAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(list.get(position).getSelect()){
                list.get(position).setSelect(false);
            }else {
                list.get(position).setSelect(true);
            }
            shuaiXuanAdapter.notifyDataSetChanged();
        });
    }


    /**
     * Called on confirm with the selected ids, the two times (null if never entered) and the
     * service type (null if none was picked).
     */
    public interface confirmOnClick {//确定
        void confirm(List<Integer> brands, String timeStart, String timeEnd,String serviceType);
    }
    public interface resetOnCLick {//重置
        void reset();
    }
}
