/*
 * Shows a full-width filter panel anchored below a clicked view, built from a
 * HomeProductQueryConditionBean. It offers two price text fields, a two-way choice stored as
 * brandType, a brand list that collapses to four entries, and an attribute list. onCreate looks up
 * the views and sets the selected and unselected styles, then runs initDomesticImports, initBrand
 * and initAttributes, and the reset and confirm buttons read the shared fields those methods fill.
 * Confirm passes the text fields, brandType, the attribute map's values, the chosen brand name and
 * brandId to the SearchListener, while reset clears them and calls reset.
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
import com.fenvitec.dwxc.commonlibrary.adapter.AttributesAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.ShuaiXuanAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryConditionBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchShaiXuanPop extends AttachPopupView {
    private AttributesAdapter attributesAdapter;
    private SearchListener ISearchListener;
    private TextView tv_time_start2;
    private TextView tv_time_end2;
    private Drawable bg_selected;
    private Drawable bg_unselect;
    private int textColor_selected;
    private int textColor_unselect;
    private List<HomeProductQueryConditionBean.PmsProductAttributeValueDtoListBean> pmsProductAttributeValueDtoList;
    private List<HomeProductQueryConditionBean.PmsBrandDtoListBean> pmsBrandDtoList;
    private ShuaiXuanAdapter shuaiXuanAdapter;
    private ArrayList<HomeProductQueryConditionBean.PmsBrandDtoListBean> brandList;
    private HomeProductQueryConditionBean homeProductQueryConditionBean;
    /**
     * Stays null until one of the two choice views is tapped: "0" for tv_time_start2, "1" for
     * tv_time_end2.
     */
    private String brandType=null;
    /**
     * True while the brand list is collapsed to at most four entries, false while it shows every
     * brand.
     */
    private Boolean ifBrand =true;
    /**
     * Holds at most one name, the brand tapped last, and is empty after a reset.
     */
    private  List<String> brandNIdList = new ArrayList<>();
    /**
     * 0 means no brand is chosen; reset sets it back to 0.
     */
    private int brandId;

    private Context context;

    public SearchShaiXuanPop(Context context, HomeProductQueryConditionBean homeProductQueryConditionBean) {
        super(context);
        this.context = context;
        this.homeProductQueryConditionBean = homeProductQueryConditionBean;
    }

    /**
     * Must run after onCreate, since it looks up iv_brand and the lists through findViewById. It
     * returns the brand list to its collapsed state and builds new brand and attribute adapters
     * from the new bean.
     */
    public void setHomeProductQueryConditionBean(HomeProductQueryConditionBean homeProductQueryConditionBean) {
        this.homeProductQueryConditionBean = homeProductQueryConditionBean;
        ifBrand = true;
        ((ImageView) findViewById(R.id.iv_brand)).setImageDrawable(getContext().getDrawable(R.drawable.unfold));
        initBrand();
        initAttributes();
    }

    public void showDialog(View v) {
        // Anchored to v, shifted 5 units up by offsetY -5, with no dimmed background and not
        // centred on the anchor.
        new XPopup.Builder(getContext())
                .offsetY(-5)
                .isCenterHorizontal(false)
                .popupPosition(PopupPosition.Bottom)
                .hasShadowBg(false)
                .atView(v)//依附于所点击的View，内部会自动判断在上方或者下方显示)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_search_shaixuan;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Logger.d("RYQ_LOG homeProductQueryConditionBean = %s", homeProductQueryConditionBean);
        LinearLayout layout = findViewById(R.id.pop_ll);

        // Stretches the root layout to the display width, so the panel spans the screen even
        // though it is attached to a view.
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = ScreenUtil.getDisplayWidth();  // 设置 View 的宽度
        layout.setLayoutParams(params);

        bg_selected = getContext().getDrawable(R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
        bg_unselect = getContext().getDrawable(R.drawable.bg_line_999_4);
        textColor_selected = Color.parseColor("#9C1635");
        textColor_unselect = Color.parseColor("#ff333333");

        EditText tv_time_start = findViewById(R.id.tv_time_start);
        EditText tv_time_end = findViewById(R.id.tv_time_end);
        initDomesticImports();
        initBrand();
        initAttributes();

        // Clears every choice and restyles both choice views as unselected before calling the
        // listener's reset and closing.
        findViewById(R.id.reset).setOnClickListener(view -> {
            tv_time_start.setText(null);
            tv_time_end.setText(null);
            brandType=null;
            brandNIdList.clear();
            brandId=0;
            tv_time_start2.setTextColor(textColor_unselect);
            tv_time_start2.setBackground(bg_unselect);
            tv_time_end2.setTextColor(textColor_unselect);
            tv_time_end2.setBackground(bg_unselect);
            for(int i=0;i<brandList.size();i++){
                brandList.get(i).setSelect(false);
            }
            shuaiXuanAdapter.notifyDataSetChanged();
            // Empties the attribute adapter's map in place so its rows redraw as unselected.
            attributesAdapter.getExistingMap().clear();
            attributesAdapter.notifyDataSetChanged();
            if (null != ISearchListener) ISearchListener.reset();
            dismiss();
        });
        findViewById(R.id.confirm).setOnClickListener(view -> {
            if (null != ISearchListener) {
                // The map's values become the attribute list, each turned into a string with + "",
                // in the map's iteration order.
                Object[] objects = attributesAdapter.getExistingMap().values().toArray();
                ArrayList<String> list = new ArrayList<>();
                for(int i=0;i<objects.length;i++){
                    list.add(objects[i]+"");
                }

                // Blank text fields are passed as null rather than as an empty string. For
                // example, an empty start field and "500" in the end field give null and "500".
                ISearchListener.confirm(
                        tv_time_start.getText().toString() == null || "".equals(tv_time_start.getText().toString()) ? null : tv_time_start.getText().toString(),
                        tv_time_end.getText().toString() == null || "".equals(tv_time_end.getText().toString()) ? null : tv_time_end.getText().toString(),
                        brandType,
                        list,
                        brandNIdList,
                        brandId
                );
            }
            dismiss();
        });
    }

    /**
     * 国产进口
     */
    private void initDomesticImports() {
        tv_time_start2 = findViewById(R.id.tv_time_start2);
        tv_time_end2 = findViewById(R.id.tv_time_end2);
        // The two views act as a single choice: tapping one sets brandType and gives it the
        // selected style while the other gets the unselected style.
        tv_time_start2.setOnClickListener(view -> {
            brandType="0";
            tv_time_start2.setTextColor(textColor_selected);
            tv_time_start2.setBackground(bg_selected);
            tv_time_end2.setTextColor(textColor_unselect);
            tv_time_end2.setBackground(bg_unselect);
        });
        tv_time_end2.setOnClickListener(view -> {
            brandType="1";
            tv_time_start2.setTextColor(textColor_unselect);
            tv_time_start2.setBackground(bg_unselect);
            tv_time_end2.setTextColor(textColor_selected);
            tv_time_end2.setBackground(bg_selected);
        });
    }

    /**
     * 品牌
     */
    private void initBrand() {
        ImageView iv_brand = findViewById(R.id.iv_brand);
        RecyclerView rv_brand = findViewById(R.id.rv_brand);
        // When the bean is null, pmsBrandDtoList keeps the list it held before.
        if(homeProductQueryConditionBean!=null){
            pmsBrandDtoList = homeProductQueryConditionBean.getPmsBrandDtoList();
        }
        brandList = new ArrayList<>();
        if(pmsBrandDtoList!=null){
            findViewById(R.id.pinpai).setVisibility(VISIBLE);
            // Collapsed view: with more than four brands only indexes 0 to 3 are copied and null
            // ones are skipped, so fewer than four rows can show, while four or fewer are copied
            // as they are. For example, six brands give four rows, and tapping the arrow then
            // shows all six.
            if(pmsBrandDtoList.size()>4){
                for(int i=0;i<4;i++){
                    if(pmsBrandDtoList.get(i)!=null){
                        brandList.add(pmsBrandDtoList.get(i));
                    }
                }
            }else {
                brandList.addAll(pmsBrandDtoList);
            }
        }else {
            // Without a brand list the whole brand section is hidden, but an empty adapter is
            // still attached.
            findViewById(R.id.pinpai).setVisibility(GONE);
        }
        shuaiXuanAdapter = new ShuaiXuanAdapter(R.layout.adapter_shuaixuan, brandList);
        rv_brand.setAdapter(shuaiXuanAdapter);
        iv_brand.setOnClickListener(view->{
            // brandList is cleared and refilled in place because the adapter holds this same list
            // object.
            brandList.clear();
            if(ifBrand){
                ifBrand=false;
                iv_brand.setImageDrawable(getContext().getDrawable(R.drawable.put));
                if(pmsBrandDtoList!=null){
                    for(int i=0;i<pmsBrandDtoList.size();i++){
                        brandList.add(pmsBrandDtoList.get(i));
                    }
                }
            }else {
                ifBrand=true;
                iv_brand.setImageDrawable(getContext().getDrawable(R.drawable.unfold));
                if(pmsBrandDtoList!=null){
                    if(pmsBrandDtoList.size()>4){
                        for(int i=0;i<4;i++){
                            if(pmsBrandDtoList.get(i)!=null){
                                brandList.add(pmsBrandDtoList.get(i));
                            }
                        }
                    }else {
                        brandList.addAll(pmsBrandDtoList);
                    }
                }
            }
            shuaiXuanAdapter.notifyDataSetChanged();
        });
        shuaiXuanAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single choice: every shown brand is unselected first, then the tapped one is marked
            // and its id and name become brandId and the only entry of brandNIdList.
            for(int i =0;i<brandList.size();i++){
                brandList.get(i).setSelect(false);
            }
            brandList.get(position).setSelect(true);
            brandId=brandList.get(position).getId();
            brandNIdList.clear();
            brandNIdList.add(brandList.get(position).getName()+"");
            shuaiXuanAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 属性
     */
    private void initAttributes() {
        RecyclerView rv_attributes = findViewById(R.id.rv_attributes);
        // As with brands, a null bean leaves the previous attribute list in place.
        if(homeProductQueryConditionBean!=null){
            pmsProductAttributeValueDtoList = homeProductQueryConditionBean.getPmsProductAttributeValueDtoList();
        }
        // The confirm and reset buttons read and clear this adapter's existing map, which holds
        // the attribute selections.
        attributesAdapter = new AttributesAdapter(R.layout.adapter_attributes, pmsProductAttributeValueDtoList);
        rv_attributes.setAdapter(attributesAdapter);
    }

    public void setISearchListener(SearchListener ISearchListener) {
        this.ISearchListener = ISearchListener;
    }

    public interface SearchListener {
            void confirm(String priceRangeStart,String priceRangeEnd,String brandType,List<String> attributeIds,List<String> brandNames, int brandId);

        void reset();
    }

    public void setContext(Context context) {
        this.context = context;
    }



    /**
     * Only changes the flag. The icon and list change on the next arrow tap, which expands the
     * list when the flag is true.
     */
    public void setIfBrand(Boolean ifBrand) {
        this.ifBrand = ifBrand;
    }
}
