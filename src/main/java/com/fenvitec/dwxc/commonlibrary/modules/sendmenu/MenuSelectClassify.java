/*
 * Lets the user tick third-level recipe classes on a two-pane screen and returns the ticked ones
 * to the caller. initView builds both lists, then reads any earlier selection tree from the intent
 * and observes the view model's recipesInfoAddUI data. When that data arrives, the first top-level
 * class is checked, its children fill the right pane, and every leaf whose id matches a leaf in
 * the earlier selection is marked selected. Tapping a left item swaps the right pane to that
 * class's children, and Save builds a pruned copy of the tree holding only selected leaves and
 * returns it with result code 1.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.MenuSelectClassifyMessageAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.MenuSelectClassifyTitleAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoAddUIBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.vm.SendMenuVM;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuSelectClassify extends BaseMVVMActivity<SendMenuVM> {

    /**
     * The adapters keep references to titleList and contentList, which are changed in place and
     * then notified, so neither list may be reassigned after the recycler setup.
     */
    private MenuSelectClassifyTitleAdapter titleAdapter;
    private List<RecipesInfoAddUIBean.RecipesClassDtoListBean> titleList;
    private MenuSelectClassifyMessageAdapter contentAdapter;
    private List<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX> contentList;

    /**
     * The full class tree from the server, null until the observer first fires; Save returns early
     * while it is still null.
     */
    private List<RecipesInfoAddUIBean.RecipesClassDtoListBean> recipesClassDtoList;

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_selectclass;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        // Both adapters must exist before initData registers the observer and initListener
        // attaches the title click handler, since both of those touch the adapters and their
        // lists.
        initRecycler();
        initChildRecycler();
        initData();
        initListener();
    }

    /**
     * 初始化左侧RecyclerView
     */
    private void initRecycler() {
        RecyclerView typeRv = findViewById(R.id.type_rv);
        titleList = new ArrayList<>();
        titleAdapter = new MenuSelectClassifyTitleAdapter(titleList);
        typeRv.setAdapter(titleAdapter);
    }

    /**
     * 初始化右侧RecyclerView
     */
    private void initChildRecycler() {
        RecyclerView detailRv = findViewById(R.id.detail_rv);
        contentList = new ArrayList<>();
        contentAdapter = new MenuSelectClassifyMessageAdapter(contentList);
        detailRv.setAdapter(contentAdapter);
    }

    /**
     * 接收请求网络后返回的数据 储存在recipesClassDtoList中
     */
    private void initData() {
        // Null when the caller put no extra under this key, which the observer treats as nothing
        // selected.
        ArrayList<RecipesInfoAddUIBean.RecipesClassDtoListBean> recipesClassDtoListBeans =
                (ArrayList<RecipesInfoAddUIBean.RecipesClassDtoListBean>)getIntent().getSerializableExtra("recipesClassDtoListBeans");
        getToolList(recipesClassDtoListBeans);
        showLoading();
    }

    private void getToolList(ArrayList<RecipesInfoAddUIBean.RecipesClassDtoListBean> recipesClassDtoListBeans) {
        mViewModel.recipesInfoAddUI().observe(this, bean -> {
            showLoadSuccess();
            if (bean == null) {
                return;
            }
            recipesClassDtoList = bean.getRecipesClassDtoList();
            // Checking the first class makes the left pane highlight the same class whose children
            // the loop below puts in the right pane; an empty list leaves nothing checked and both
            // panes empty.
            if (!recipesClassDtoList.isEmpty() && recipesClassDtoList.get(0) != null) {
                recipesClassDtoList.get(0).setChecked(true);
            }
            titleList.addAll(recipesClassDtoList);
            titleAdapter.notifyDataSetChanged();
            //获取默认第一个类目下的分类，将分类装进contentList list中
            for (int i = 0; i < recipesClassDtoList.size(); i++) {
                // Every class whose id equals the first class's id adds its children, so with
                // unique ids only index 0 fills the right pane.
                if (recipesClassDtoList.get(0).getId() == recipesClassDtoList.get(i).getId()) {
                    contentList.addAll(recipesClassDtoList.get(i).getChildren());
                }
                //更新children中的Select状态，用于判断被选中的ChildrenBeanXXXChildrenBeanXX item
                for (int j = 0; j < recipesClassDtoList.get(i).getChildren().size(); j++) {
                    for (int k = 0; k < recipesClassDtoList.get(i).getChildren().get(j).getChildren().size(); k++) {

                        if (recipesClassDtoListBeans == null) {
                            //传入的已选列表为null时，子分类状态都设置为未选中
                            recipesClassDtoList.get(i).getChildren().get(j).getChildren().get(k).setSelect(false);
                        } else {
                            //传入的已选列表不为null时，id与已选item相同的设为选中，否则沿用原有状态（无状态时为未选中）
                            for (int e = 0; e < recipesClassDtoListBeans.size(); e++) {
                                // Each leaf is compared with every leaf of the earlier selection.
                                // A match sets true, and a non-match only rewrites the current
                                // value, turning null into false, so a true set by an earlier
                                // match survives later non-matches. Example: earlier leaves 5 and
                                // 9, server leaf 9 starting null: against 5 it becomes false,
                                // against 9 it becomes true. If the earlier list is empty these
                                // loops never run, and leaves keep the server's value, including
                                // null.
                                for (int q = 0; q < recipesClassDtoListBeans.get(e).getChildren().size(); q++) {
                                    for (int s = 0; s < recipesClassDtoListBeans.get(e).getChildren().get(q).getChildren().size(); s++) {
                                        if (recipesClassDtoListBeans.get(e).getChildren().get(q).getChildren().get(s).getId() ==
                                                recipesClassDtoList.get(i).getChildren().get(j).getChildren().get(k).getId()) {
                                            recipesClassDtoList.get(i).getChildren().get(j).getChildren().get(k).setSelect(true);

                                        } else if (recipesClassDtoList.get(i).getChildren().get(j).getChildren().get(k).getSelect() != null) {

                                            if (recipesClassDtoList.get(i).getChildren().get(j).getChildren().get(k).getSelect()) {
                                                recipesClassDtoList.get(i).getChildren().get(j).getChildren().get(k).setSelect(true);
                                            } else {
                                                recipesClassDtoList.get(i).getChildren().get(j).getChildren().get(k).setSelect(false);
                                            }
                                        } else {
                                            recipesClassDtoList.get(i).getChildren().get(j).getChildren().get(k).setSelect(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A single refresh once the whole tree is updated; titleAdapter was already refreshed
            // before the loop.
            contentAdapter.notifyDataSetChanged();
        });
    }

    private void initListener() {
        // Leaving through back calls finish without setResult, so the caller gets no selection
        // data.
        findViewById(R.id.image_back).setOnClickListener(view -> {
            finish();
        });

        // titleList holds the same objects as recipesClassDtoList, so changing checked here also
        // changes the server tree itself; position indexes titleList.
        titleAdapter.setOnItemClickListener((adapter, view, position) -> {
            //选中后赋值checked为true
            for (int i = 0; i < titleList.size(); i++) {
                titleList.get(i).setChecked(false);
            }
            titleList.get(position).setChecked(true);
            titleAdapter.notifyDataSetChanged();
            //选中后更新list为当前选择的list
            contentList.clear();
            for (int i = 0; i < recipesClassDtoList.size(); i++) {
                // A class whose children are null leaves the right pane empty after the clear
                // above.
                if (titleList.get(position).getId() == recipesClassDtoList.get(i).getId()) {
                    if (recipesClassDtoList.get(i).getChildren() != null) {
                        contentList.addAll(recipesClassDtoList.get(i).getChildren());
                    }
                }
            }
            contentAdapter.notifyDataSetChanged();
        });


        //保存
        findViewById(R.id.tv_save).setOnClickListener(view -> {
            // Save copies into new bean instances instead of reusing the shown ones. A leaf is
            // copied with its id and name and with select set to true, a second-level node is kept
            // only if at least one of its leaves was copied, and a class only if at least one of
            // its nodes was kept. Example: class A with node X holding leaf 1 selected and leaf 2
            // not, and node Y with nothing selected, yields A with X holding only 1.
            List<RecipesInfoAddUIBean.RecipesClassDtoListBean> newList = new ArrayList<>();
            if (recipesClassDtoList == null) {
                return;
            }
            for (int i = 0; i < recipesClassDtoList.size(); i++) {
                List<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX> childrenList = new ArrayList<>();
                boolean childFlag = false;
                for (int j = 0; j < recipesClassDtoList.get(i).getChildren().size(); j++) {
                    List<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX> childrens = new ArrayList<>();
                    boolean flag = false;
                    for (int k = 0; k < recipesClassDtoList.get(i).getChildren().get(j).getChildren().size(); k++) {
                        // Boolean.TRUE.equals treats a null select as unselected without unboxing
                        // it.
                        if (Boolean.TRUE.equals(recipesClassDtoList.get(i).getChildren().get(j).getChildren().get(k).getSelect())) {

                            RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX childrenBeanXX =
                                    new RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX(
                                            recipesClassDtoList.get(i).getChildren().get(j).getChildren().get(k).getId(),
                                            recipesClassDtoList.get(i).getChildren().get(j).getChildren().get(k).getName());
                            childrenBeanXX.setSelect(true);
                            childrens.add(childrenBeanXX);
                            childFlag = true;
                            flag = true;
                        }
                    }
                    if (flag) {
                        RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX childrenBeanXXX =
                                new RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX(recipesClassDtoList.get(i).getChildren().get(j).getId(), childrens);
                        childrenList.add(childrenBeanXXX);
                    }
                }
                if (childFlag) {
                    RecipesInfoAddUIBean.RecipesClassDtoListBean recipesClassDtoListBean =
                            new RecipesInfoAddUIBean.RecipesClassDtoListBean(recipesClassDtoList.get(i).getId(), childrenList);

                    newList.add(recipesClassDtoListBean);
                }
            }

            //用Intent回传已选分类
            Intent intent = new Intent();
            // The cast works because newList is an ArrayList, which is Serializable; the tree is
            // returned under the key bean, and it is empty when nothing was selected.
            intent.putExtra("bean", (Serializable) newList);
            //resultCode为1
            setResult(1, intent);
            finish();
        });
    }
}
