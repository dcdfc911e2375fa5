/*
 * Builds a two-level recipe category browser: a left list of top-level categories and a right list
 * of grouped sub-categories. loadData observes the category tree from the view model, builds the
 * title entries with a synthetic "推荐" (recommended) entry at the front, and wraps everything in
 * classifyBean. That recommended entry's groups are gathered from every third-level item flagged
 * as common or popular. The title click handler reads classifyBean to refill contentList in place,
 * so both adapters keep pointing at the same two lists they were built with.
 */
package com.fenvitec.dwxc.menushare.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.adapter.ClassifyMessageAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.ClassifyTitleAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.ClassifyBean;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.SortAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.SortBean;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuClassifyFragment2 extends BaseMVVMFragment<MenuVM> {
    private RecyclerView type_rv, detail_rv, sort_rv;
    private EditText et_search;
    private ClassifyTitleAdapter titleAdapter;
    private ClassifyMessageAdapter contentAdapter;
    /**
     * Filled in place by loadData. The title adapter was built on this exact list, so it must
     * never be reassigned, only mutated.
     */
    private List<ClassifyBean.TypeListBean> titleList = new ArrayList<>();
    /**
     * Second-level groups shown on the right. The handlers clear and refill this list rather than
     * replacing it, so the content adapter keeps seeing it.
     */
    private List<ClassifyBean.DetailListBean.ChildrenBeanX> contentList = new ArrayList<>();
    /**
     * Assigned only inside loadData's observer. The title click handler reads it to find the
     * groups for the clicked category.
     */
    private ClassifyBean classifyBean;
    private LinearLayout titleLayout;
    private ImageView tab_more_iv;
    private SortAdapter sortAdapter;
    private List<SortBean> sortBeans = new ArrayList<>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_classify2;
    }


    @Override
    protected void initView(View view) {
        // Records an analytics event for entering the recipe category page.
        ZhugeSDK.getInstance().track(getContext(), "进入菜谱分类页面");
        titleLayout = findView(R.id.titleLayout);
        et_search = findView(R.id.et_search);
        sort_rv = findView(R.id.sort_rv);
        tab_more_iv = findView(R.id.tab_more_iv);
        //一级分类
        type_rv = findView(R.id.type_rv);
        //二级分类
        detail_rv = findView(R.id.detail_rv);
        // Both adapters are bound to the still-empty lists. Data arrives later through the
        // observer followed by notifyDataSetChanged.
        titleAdapter = new ClassifyTitleAdapter(titleList);
        type_rv.setAdapter(titleAdapter);
        contentAdapter = new ClassifyMessageAdapter(contentList);
        detail_rv.setAdapter(contentAdapter);
        loadData();
        listener();


        // The top padding grows by 25 dp converted to pixels and rounded up. For example, a
        // density of 2.75 gives ceil(68.75) = 69 px added to whatever padding the layout already
        // has.
        float h = getResources().getDisplayMetrics().density; //获取当前屏幕的密度
        double h2 = Math.ceil(25 * h);
        titleLayout.setPadding(titleLayout.getPaddingLeft(), (int) (titleLayout.getPaddingTop() + h2), titleLayout.getPaddingRight(), titleLayout.getPaddingBottom());

    }

    private void loadData() {

        // On each non-null tree emission, title entries and the detail groups are derived from it.
        // A null emission is ignored.
        mViewModel.recipesClassListWithTree().observe(this, list -> {
            if (list != null) {
                //一级分类赋值
                List<ClassifyBean.TypeListBean> typeList = new ArrayList<>();
                // The synthetic recommended entry uses id 0. Its detail entry below uses the same
                // id 0, which is what links the two in the id-matching loops.
                typeList.add(new ClassifyBean.TypeListBean(0, "推荐", 0, 0, "http://images.example/picture/1590999851487zyw.png", 2, new ArrayList<>()));
                for (int i = 0; i < list.size(); i++) {
                    // Collects the grandchild count of each second-level child. Two children
                    // holding 3 and 5 items give [3, 5]. The argument after the picture is the
                    // second-level child count, or 0 when there are no children.
                    List<Integer> chileList = new ArrayList<>();
                    if (list.get(i).getChildren() != null) {
                        for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                            chileList.add(list.get(i).getChildren().get(j).getChildren().size());
                        }
                    }
                    typeList.add(new ClassifyBean.TypeListBean(list.get(i).getId(), list.get(i).getName(), list.get(i).getParentId(), list.get(i).getSort(), list.get(i).getPic(), list.get(i).getChildren() != null ? list.get(i).getChildren().size() : 0, chileList));
                }
                classifyBean = new ClassifyBean(typeList, list);

                titleList.addAll(classifyBean.getTypeList());
                titleAdapter.notifyDataSetChanged();


                // items1 gathers third-level items whose commonStatus is 0, and items2 those whose
                // popularStatus is 0. One item can land in both groups.
                List<ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean> items1 = new ArrayList<>();
                List<ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean> items2 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getChildren() == null) {
                        continue;
                    }
                    for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                        for (int k = 0; k < list.get(i).getChildren().get(j).getChildren().size(); k++) {
                            if (list.get(i).getChildren().get(j).getChildren().get(k).getCommonStatus() == 0) {
                                items1.add(list.get(i).getChildren().get(j).getChildren().get(k));
                            }
                            if (list.get(i).getChildren().get(j).getChildren().get(k).getPopularStatus() == 0) {
                                items2.add(list.get(i).getChildren().get(j).getChildren().get(k));
                            }
                        }
                    }
                }
                List<ClassifyBean.DetailListBean.ChildrenBeanX> itemList = new ArrayList<>();
                itemList.add(new ClassifyBean.DetailListBean.ChildrenBeanX("常用分类", items1));
                itemList.add(new ClassifyBean.DetailListBean.ChildrenBeanX("热门分类", items2));
                List<ClassifyBean.DetailListBean> detailList = classifyBean.getDetailList();
                // The recommended detail entry is placed at index 0 so it lines up with the
                // recommended title at index 0 of typeList.
                detailList.add(0, new ClassifyBean.DetailListBean(0, "推荐", 0, 0, "http://images.example/picture/1590999851487zyw.png", itemList));
                classifyBean.setDetailList(detailList);

                if (typeList.get(0) != null) {
                    typeList.get(0).setChecked(true);
                }

                // Matches detail entries by id against the first title's id, which is 0. This
                // normally selects the recommended groups for the initial right-hand list.
                for (int i = 0; i < detailList.size(); i++) {
                    if (typeList.get(0).getId() == classifyBean.getDetailList().get(i).getId()) {
                        contentList.addAll(classifyBean.getDetailList().get(i).getChildren());
                    }
                }

                contentAdapter.notifyDataSetChanged();
            }
        });
    }


    private void listener() {
        // Tapping a title logs its name, moves the checked mark to that title alone, and refills
        // the right list. The refill uses the groups of each detail entry whose id equals the
        // tapped title's id, skipping entries without children.
        titleAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("标签名称", titleList.get(position).getName());
                ZhugeSDK.getInstance().track(getContext(), "分类页面-点击一级分类标签", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < titleList.size(); i++) {
                titleList.get(i).setChecked(false);
            }
            titleList.get(position).setChecked(true);
            titleAdapter.notifyDataSetChanged();
            contentList.clear();
            for (int i = 0; i < classifyBean.getDetailList().size(); i++) {
                if (titleList.get(position).getId() == classifyBean.getDetailList().get(i).getId()) {
                    if (classifyBean.getDetailList().get(i).getChildren() != null) {
                        contentList.addAll(classifyBean.getDetailList().get(i).getChildren());
                    }
                }
            }
            // Hands the tapped top-level index to the content adapter before it redraws.
            contentAdapter.setFatherPosition(position);
            contentAdapter.notifyDataSetChanged();
        });


        // The search box does not take input here. A click routes to "/search" with isshow_stl set
        // to false and intent_type set to 1.
        et_search.setOnClickListener(v -> new DefaultUriRequest(getActivity(), "/search")
                .putExtra("isshow_stl", false)
                .putExtra("intent_type", 1)
                .start());
    }

}
