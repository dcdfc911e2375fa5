/*
 * Bottom popup listing the tips of one recipe step. showDialog wraps the popup in an XPopup
 * builder with a shadow background and shows it; XPopup then calls onCreate, which binds the
 * views. A step of type "1" fills the tip list, a step of type "0" shows its description text, and
 * any other type or a null step changes neither view. Tapping a tip opens
 * XiaoTieShiPdfAndImageActivity for tip type "0" and the video activity for any other type.
 */
package com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.xiaotieshi;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class XiaoTieShiPop extends BottomPopupView {
    private RecipesInfoDetailBean.GraphicStepDtoBean graphicStepDtoBean;

    public XiaoTieShiPop(Context context, RecipesInfoDetailBean.GraphicStepDtoBean graphicStepDtoBean) {
        super(context);
        this.graphicStepDtoBean = graphicStepDtoBean;
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        // 自定义的布局
        return R.layout.item_pop_xiaotieshi;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_desc = findViewById(R.id.tv_desc);
        RecyclerView rv_xiaotieshi = findViewById(R.id.rv_xiaotieshi);
        // The adapter holds this same list, so adding to it and calling notifyDataSetChanged is
        // how tips reach the screen.
        ArrayList<RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean> arrayList = new ArrayList<>();
        //创建小贴士适配器
        TipsAdapter mTipsAdapter = new TipsAdapter(R.layout.adapter_menu_tips, arrayList);
        rv_xiaotieshi.setAdapter(mTipsAdapter);

        if (graphicStepDtoBean != null) {
            // Tips are shown only for type "1" with a non-null list; an empty list still makes the
            // RecyclerView visible, with no rows.
            if ("1".equals(graphicStepDtoBean.getType())&&graphicStepDtoBean.getRecipesTipsList() != null) {

                rv_xiaotieshi.setVisibility(VISIBLE);
                arrayList.addAll(graphicStepDtoBean.getRecipesTipsList());
                mTipsAdapter.notifyDataSetChanged();
            }
            if ("0".equals(graphicStepDtoBean.getType())&&graphicStepDtoBean.getDesc()!= null&&!graphicStepDtoBean.getDesc().isEmpty()) {

                tv_desc.setVisibility(VISIBLE);
                tv_desc.setText(graphicStepDtoBean.getDesc());
            }
        }
        mTipsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the tip from the shared list by the clicked position, so it matches the
            // adapter row.
            if ("0".equals(arrayList.get(position).getType())) {
                Intent intent = new Intent(getContext(), XiaoTieShiPdfAndImageActivity.class);
                intent.putExtra("URL", arrayList.get(position).getUrl());
                intent.putExtra("TYPE", arrayList.get(position).getType());
                getContext().startActivity(intent);
            } else {
                // Any tip type other than "0" is treated as a video, and only its URL is passed
                // on.
                Intent intent = new Intent(getContext(), XiaoTieShiLookStudyVedioActivity.class);
                intent.putExtra("URL", arrayList.get(position).getUrl());
                getContext().startActivity(intent);
            }
        });
    }
}
