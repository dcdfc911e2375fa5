/*
 * Builds a two-pane category browser from the tree returned by the view model. loadData makes a
 * left type list that starts with a "推荐" entry of id 0. It also makes a right detail list whose id
 * 0 entry has two groups built from all third-level items: those with commonStatus 0 and those
 * with popularStatus 0. The first type is checked and its groups are shown. Tapping a type checks
 * only that type and shows the detail entries whose id matches it. Tapping the search field opens
 * the "/search" route.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页面
 */

public class MenuClassifyFragment extends BaseMVVMFragment<MenuVM> {

    private LinearLayout titleLayout;
    private EditText et_search;
    private RecyclerView sort_rv;
    private ImageView tab_more_iv;
    private RecyclerView type_rv;
    private RecyclerView detail_rv;

    private ClassifyTitleAdapter titleAdapter;
    /**
     * Backs titleAdapter; it is filled in place, and each item's checked flag drives the
     * selection.
     */
    private List<ClassifyBean.TypeListBean> titleList = new ArrayList<>();

    private ClassifyMessageAdapter contentAdapter;
    /**
     * Backs contentAdapter; it holds the groups for the selected type and is cleared and refilled
     * on each tap.
     */
    private List<ClassifyBean.DetailListBean.ChildrenBeanX> contentList = new ArrayList<>();
    private ClassifyBean classifyBean;

    private SortAdapter sortAdapter;
    private List<SortBean> sortBeans = new ArrayList<>();


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_classify;
    }

    @Override
    protected void initView(View view) {
        titleLayout = (LinearLayout) findView(R.id.titleLayout);
        et_search = (EditText) findView(R.id.et_search);
        sort_rv = (RecyclerView) findView(R.id.sort_rv);
        tab_more_iv = (ImageView) findView(R.id.tab_more_iv);
        type_rv = (RecyclerView) findView(R.id.type_rv);
        detail_rv = (RecyclerView) findView(R.id.detail_rv);
        titleAdapter = new ClassifyTitleAdapter(titleList);
        type_rv.setAdapter(titleAdapter);
        contentAdapter = new ClassifyMessageAdapter(contentList);
        detail_rv.setAdapter(contentAdapter);
        loadData();
        listener();
        // Converts 25 dp to pixels, rounded up, and adds it to the top padding; at density 2.75
        // that is 68.75, so 69 px.
        double width = Math.ceil(25 * getResources().getDisplayMetrics().density);
        titleLayout.setPadding(titleLayout.getPaddingLeft(), (int) (titleLayout.getPaddingTop() + width), titleLayout.getPaddingRight(), titleLayout.getPaddingBottom());
    }

    private void loadData() {
        mViewModel.recipesClassListWithTree().observe(this, classifyBeans -> {
            if (classifyBeans != null) {
                List<ClassifyBean.TypeListBean> typeList;
                // 左侧分类
                List<ClassifyBean.TypeListBean> typeBeans = new ArrayList<>();
                // Id 0 here matches the id 0 detail entry inserted later, which pairs the
                // recommend tab with its groups.
                typeBeans.add(new ClassifyBean.TypeListBean(0, "推荐", 0, 0, "http://cdn.example/picture/recommend.png", 2, new ArrayList<>()));
                for (int i = 0; i < classifyBeans.size(); i++) {
                    // For each second-level child, count records its number of children; children
                    // with 2, 0 and 5 give [2, 0, 5]. The child count itself is passed as 0 when
                    // children is null.
                    ArrayList<Integer> count = new ArrayList<>();
                    if (classifyBeans.get(i).getChildren() != null) {
                        for (int j = 0; j < classifyBeans.get(i).getChildren().size(); j++) {
                            count.add(classifyBeans.get(i).getChildren().get(j).getChildren().size());
                        }
                    }
                    typeBeans.add(new ClassifyBean.TypeListBean(classifyBeans.get(i).getId(), classifyBeans.get(i).getName(), classifyBeans.get(i).getParentId(),
                            classifyBeans.get(i).getSort(), classifyBeans.get(i).getPic(), classifyBeans.get(i).getChildren() == null ? 0 : classifyBeans.get(i).getChildren().size(), count));
                }
                classifyBean = new ClassifyBean(typeBeans, classifyBeans);
                typeList = classifyBean.getTypeList();
                titleList.addAll(typeList);
                titleAdapter.notifyDataSetChanged();

                // 右侧分类
                List<ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean> commonList = new ArrayList<>();
                List<ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean> popularList = new ArrayList<>();
                for (int i = 0; i < classifyBeans.size(); i++) {
                    // The null check in the loop condition skips top-level categories that have no
                    // children.
                    for (int j = 0; classifyBeans.get(i).getChildren() != null && j < classifyBeans.get(i).getChildren().size(); j++) {
                        for (int k = 0; k < classifyBeans.get(i).getChildren().get(j).getChildren().size(); k++) {
                            // The two checks are independent, so one item can appear in both the
                            // common and the popular group.
                            if (classifyBeans.get(i).getChildren().get(j).getChildren().get(k).getCommonStatus() == 0) {
                                commonList.add(classifyBeans.get(i).getChildren().get(j).getChildren().get(k));
                            }
                            if ((classifyBeans.get(i).getChildren().get(j).getChildren().get(k).getPopularStatus() == 0)) {
                                popularList.add(classifyBeans.get(i).getChildren().get(j).getChildren().get(k));
                            }
                        }
                    }
                }


                List<ClassifyBean.DetailListBean.ChildrenBeanX> detailChildren = new ArrayList<>();
                detailChildren.add(new ClassifyBean.DetailListBean.ChildrenBeanX("常用分类", commonList));
                detailChildren.add(new ClassifyBean.DetailListBean.ChildrenBeanX("热门分类", popularList));
                List<ClassifyBean.DetailListBean> detailList = classifyBean.getDetailList();
                // Put at index 0 with id 0, so it lines up with the recommend entry at the head of
                // typeList.
                detailList.add(0, new ClassifyBean.DetailListBean(0, "推荐", 0, 0, "http://cdn.example/picture/recommend.png", detailChildren));
                classifyBean.setDetailList(detailList);

                // Only the first type starts checked, matching the content loaded below.
                if (typeList.get(0) != null) {
                    typeList.get(0).setChecked(true);
                }
                // Matching by id rather than index; for the recommend tab this finds the id 0
                // entry and shows its two groups.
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
        titleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // All flags are cleared first so only the tapped type stays checked.
            for (int i = 0; i < titleList.size(); i++) {
                titleList.get(i).setChecked(false);
            }
            titleList.get(position).setChecked(true);
            titleAdapter.notifyDataSetChanged();
            contentList.clear();
            // Entries with null children are skipped, leaving the right pane empty for that type.
            for (int i = 0; i < classifyBean.getDetailList().size(); i++) {
                if (titleList.get(position).getId() == classifyBean.getDetailList().get(i).getId() &&
                        classifyBean.getDetailList().get(i).getChildren() != null) {
                    contentList.addAll(classifyBean.getDetailList().get(i).getChildren());
                }
            }
            // The adapter receives the tapped index of the left list along with the new content.
            contentAdapter.setFatherPosition(position);
            contentAdapter.notifyDataSetChanged();
        });

        et_search.setOnClickListener(view -> {
            // The search screen is opened with isshow_stl false and intent_type 1.
            new DefaultUriRequest(getActivity(), "/search").putExtra("isshow_stl", false).putExtra("intent_type",1).start();
        });
    }

}
