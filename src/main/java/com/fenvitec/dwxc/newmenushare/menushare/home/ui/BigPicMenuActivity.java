/*
 * Shows a horizontally paged gallery of step pictures taken from the launching intent's bigPicBean
 * extra, with a current/total counter and a caption for the picture on screen. A PagerSnapHelper
 * makes each swipe settle on a single picture. When scrolling goes idle, the listener reads the
 * first visible position and uses it to update the counter and caption from the path and
 * description lists, which share the same indexes. A separate tips label opens a XiaoTieShiPop
 * built from the optional graphicStepDtoBean extra. That label is hidden when the step has neither
 * text nor tips.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.BigPicBean;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.xiaotieshi.XiaoTieShiPop;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BigPicMenuActivity extends BaseMVVMActivity {
    private ImageView imageBack;
    private TextView tvTitle,tvDesc,tvXiaoTieShi;
    private RecyclerView rlvMenu;
    private BigPicBean bigPicBean;
    /**
     * Both lists come from bigPicBean and are read by the same index, so description i belongs to
     * picture i.
     */
    private ArrayList<String> list_path,list_decs;
    private ArrayList<String> sortList_path,sortList_decs;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_pic_menu;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForBlack(this);
        imageBack = findViewById(R.id.image_back);
        tvTitle = findViewById(R.id.tv_title);

        rlvMenu = findViewById(R.id.rlv_menu);
        tvDesc = findViewById(R.id.tv_desc);
        tvXiaoTieShi = findViewById(R.id.tv_xiaoTieShi);

        //设置水平布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvMenu.setLayoutManager(manager);

        //返回
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // bigPicBean is dereferenced straight away, so the launcher has to supply it;
        // graphicStepDtoBean may be absent and is null-checked below.
        bigPicBean = (BigPicBean) getIntent().getSerializableExtra("bigPicBean");
        RecipesInfoDetailBean.GraphicStepDtoBean graphicStepDtoBean = (RecipesInfoDetailBean.GraphicStepDtoBean) getIntent().getSerializableExtra("graphicStepDtoBean");
        list_path = bigPicBean.getList_path();
        list_decs = bigPicBean.getList_decs();
        // Only a non-empty first caption is written; otherwise tvDesc keeps whatever text the
        // layout gives it.
        if(list_decs.get(0) !=null && !list_decs.get(0).isEmpty()){
            tvDesc.setText(list_decs.get(0));
        }

        tvTitle.setText("1/"+list_path.size());
        MenuAdapter menuAdapter = new MenuAdapter(BigPicMenuActivity.this, list_path);
        rlvMenu.setAdapter(menuAdapter);

        // Snapping to whole pages is what lets findFirstVisibleItemPosition at idle stand for the
        // picture being viewed.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rlvMenu);
        //菜谱步骤如果没有备注，则小贴士不显示
        if(graphicStepDtoBean!=null){
            // Hidden only when the description is exactly the empty string and the tips list is
            // null. A null description, or any tips list, keeps the label visible. With no step
            // bean, the visibility stays as the layout defines it.
            if("".equals(graphicStepDtoBean.getDesc()) && graphicStepDtoBean.getRecipesTipsList() == null){
                tvXiaoTieShi.setVisibility(View.GONE);
            }else {
                tvXiaoTieShi.setVisibility(View.VISIBLE);
            }
        }

        tvXiaoTieShi.setOnClickListener(v -> {
            XiaoTieShiPop xiaoTieShiPop = new XiaoTieShiPop(BigPicMenuActivity.this,graphicStepDtoBean);
            xiaoTieShiPop.showDialog();
        });
        rlvMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The position is 0-based, so the counter adds one: settling on the third
                        // of five pictures gives i = 2 and the title 3/5.
                        int i = manager.findFirstVisibleItemPosition();
                        tvTitle.setText((i +1)+"/"+list_path.size());
                        if(list_decs.get(i) !=null && !list_decs.get(i).isEmpty()){
                            tvDesc.setText(list_decs.get(i));
                        }else{
                            tvDesc.setText("");
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        int position = manager.findFirstVisibleItemPosition();

                        break;
                }
            }
        });

    }

    /*
     *列表适配器
     */
    public static class MenuAdapter extends BaseAdapter<String> {

        public MenuAdapter(Context context, List<String> mData) {
            super(context, mData);
        }

        @Override
        protected int getLayout() {
            return R.layout.ment_adapter_item;
        }

        @Override
        protected void bindData(BaseViewHolder holder, String itemData) {
            ImageView pic = (ImageView) holder.getViewById(R.id.pic);
            GlideUtil.setGrid2(context,itemData, pic);

        }
    }

}
