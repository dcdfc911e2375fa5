/*
 * Shows the user's recipe browsing footprints as a paged list of groups, where each group holds
 * several items, and supports deleting a selected set of items in bulk. initView builds the list
 * of groups and its adapter, loads the first page, and then wires the edit bar and the listeners.
 * The edit button's label is the only record of whether edit mode is on. Entering or leaving edit
 * mode flips a visibility flag on every item, and select-all and per-item taps flip each item's
 * select flag. Delete gathers the ids of all selected items, and on success it clears the list and
 * reloads it from the start.
 */
package com.fenvitec.dwxc.newmenushare.menushare.mine.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.collection.json.DeleteRecipesFootprintListJson;
import com.fenvitec.dwxc.commonlibrary.modules.collection.json.QueryRecipesFootprintListJson;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.TrackAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.bean.TrackBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.QueryRecipesFootprintListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 足迹
 * */
public class TrackActivity extends BaseMVVMActivity implements View.OnClickListener {

    private TextView tv_bianji,tv_allSelect;
    private RelativeLayout rl_delete;
    private ImageView iv_allSelect;
    private SmartRefreshLayout square_srl;
    private TrackAdapter topRanKingAdapter;
    private ArrayList<TrackBean> arrayList;
    /**
     * Outer list entries are groups and inner entries are items; paging counts groups, not items.
     */
    private List<List<QueryRecipesFootprintListBean.DataBean>> listMap;
    /**
     * Read once when the activity object is built and used for every page request.
     */
    private String userId = Preferences.getUserID();
    /**
     * Page size for each footprint request.
     */
    private int number=10;
    /**
     * Tracks whether select-all is on, so one button can act as a toggle; entering edit mode
     * resets it.
     */
    private Boolean AllSelect=false;//是否全选
    @Override
    public void inits() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initData(false);
        initBianJi();
        initListener();
    }

    private void initBianJi() {
        tv_bianji=findViewById(R.id.tv_bianji);
        tv_bianji.setOnClickListener(this);
        rl_delete=findViewById(R.id.rl_delete);
        iv_allSelect=findViewById(R.id.iv_allSelect);
        iv_allSelect.setOnClickListener(this);
        tv_allSelect=findViewById(R.id.tv_allSelect);
        tv_allSelect.setOnClickListener(this);
        TextView tv_delete=findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
    }

    private void initData(Boolean isRefresh) {
        // The offset is the number of groups already held. For example, 10 groups held gives
        // offset 10, and a reply of 4 groups produces notifyItemRangeInserted(10, 4).
        String androidJson = new Gson().toJson(new QueryRecipesFootprintListJson(userId, listMap.size(), number));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), androidJson);

        RequestClient.getInstance(TrackActivity.this)
                .queryRecipesFootprintList(body)
                .subscribe(new Observer<QueryRecipesFootprintListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryRecipesFootprintListBean queryRecipesFootprintListBean) {
                        if(queryRecipesFootprintListBean.getCode()==200){
                            int num = listMap.size();
                            listMap.addAll(queryRecipesFootprintListBean.getData());
                            // A refresh redraws everything because the groups were cleared just
                            // before the request.
                            if (isRefresh){
                                topRanKingAdapter.notifyDataSetChanged();
                            }else {
                                topRanKingAdapter.notifyItemRangeInserted(num, listMap.size() - num);
                            }
                        }else{
                            ToastUtils.showToastOnline(queryRecipesFootprintListBean.getMessage());
                        }

                        // Runs for both 200 and non-200 replies, and each time the spinner is
                        // stopped as successful.
                        if (square_srl != null) {
                            if (isRefresh) {
                                square_srl.finishRefresh(true);
                            } else {
                                square_srl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //在控制台打印错误
                        Log.e("ZJW_LOG",getClass().getName()+"请求异常：" + e.getMessage());
                        // On a network error the groups are left as they are and only the spinner
                        // is stopped.
                        if (square_srl != null) {
                            if (isRefresh) {
                                square_srl.finishRefresh(true);
                            } else {
                                square_srl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initRecyclerView() {
        square_srl=findViewById(R.id.square_srl);
        RecyclerView rv_info = findViewById(R.id.rv_info);
        listMap = new ArrayList<>();
        rv_info.setLayoutManager(new LinearLayoutManager(TrackActivity.this));
        // The cast holds because listMap was created as an ArrayList just above, and the adapter
        // gets that same instance, so changes to listMap are what it shows.
        topRanKingAdapter = new TrackAdapter(TrackActivity.this, (ArrayList<List<QueryRecipesFootprintListBean.DataBean>>) listMap);
        rv_info.setAdapter(topRanKingAdapter);

    }

    @Override
    public void onClick(View v) {
        //当前编辑为非删除状态
        if(v.getId()==R.id.tv_bianji){
            // The current label is the mode: "编辑" means not editing, so the tap enters edit mode;
            // any other label leaves it.
            if("编辑".equals(tv_bianji.getText().toString())){
                AllSelect=false;
                iv_allSelect.setBackground(getResources().getDrawable(R.mipmap.iv_unselect));
                //非删除状态转删除状态
                tv_bianji.setText("完成");
                rl_delete.setVisibility(View.VISIBLE);
                // Walks every item in every group so each one's visibility flag matches the new
                // mode before the full redraw.
                for (int i=0;i<listMap.size();i++){
                    for (int j=0;j<listMap.get(i).size();j++){
                        listMap.get(i).get(j).setVisibility(true);
                    }
                }
                topRanKingAdapter.notifyDataSetChanged();
            }else{
                tv_bianji.setText("编辑");
                rl_delete.setVisibility(View.GONE);
                for (int i=0;i<listMap.size();i++){
                    for (int j=0;j<listMap.get(i).size();j++){
                        listMap.get(i).get(j).setVisibility(false);
                    }
                }
                topRanKingAdapter.notifyDataSetChanged();
            }
        }else if(v.getId()==R.id.iv_allSelect || v.getId()==R.id.tv_allSelect){
            // Select-all flips the select flag of every loaded item; items loaded later keep
            // whatever flag they arrive with.
            if(AllSelect){
                //当前是选中
                AllSelect=false;
                iv_allSelect.setBackground(getResources().getDrawable(R.mipmap.iv_unselect));
                for (int i=0;i<listMap.size();i++){
                    for (int j=0;j<listMap.get(i).size();j++){
                        listMap.get(i).get(j).setSelect(false);
                    }
                }
                topRanKingAdapter.notifyDataSetChanged();
            }else{
                //当前是没选中
                AllSelect=true;
                iv_allSelect.setBackground(getResources().getDrawable(R.mipmap.iv_select));
                for (int i=0;i<listMap.size();i++){
                    for (int j=0;j<listMap.get(i).size();j++){
                        listMap.get(i).get(j).setSelect(true);
                    }
                }
                topRanKingAdapter.notifyDataSetChanged();
            }
        }else if(v.getId()==R.id.tv_delete){
            // Collects the ids of selected items across all groups; an empty result shows a toast
            // and sends no request.
            ArrayList<Integer> list = new ArrayList<>();
            for (int i=0;i<listMap.size();i++){
                for (int j=0;j<listMap.get(i).size();j++){
                    if(listMap.get(i).get(j).getSelect()) list.add(listMap.get(i).get(j).getId());
                }
            }
            if(list.size()==0)  ToastUtils.showToast("请先选择菜谱");
            else deleteRecipesFootprintList(list);

        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        
    }

    private void deleteRecipesFootprintList(List<Integer> list) {
        //通过Gson封装成json字符串
        String json = new Gson().toJson(new DeleteRecipesFootprintListJson(list));
        //封装到RequestBody，将json作为RequestBody的主体
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json"), json);


        //通过RequestClient对象，进后台网络请求
        RequestClient.getInstance(TrackActivity.this)
                .deleteRecipesFootprintList(requestBodyJson)
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult deleteRecipesFootprintListResult) {
                        if(deleteRecipesFootprintListResult.getCode()==200){
                            // Clearing before initData(true) makes the reload start at offset 0;
                            // the label and delete bar are then reset to non-edit mode.
                            listMap.clear();
                            initData(true);
                            tv_bianji.setText("编辑");
                            rl_delete.setVisibility(View.GONE);
                        }else{
                            ToastUtils.showToastOnline(deleteRecipesFootprintListResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //在控制台打印错误
                        Log.e("ZJW_LOG",getClass().getName()+"请求异常：" + e.getMessage());
                        // Network errors are also shown to the user, not only logged.
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void initListener() {
        findViewById(R.id.image_back).setOnClickListener(view -> {finish();});

        square_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying first removes the old groups at once and makes the reload
                // request offset 0.
                listMap.clear();
                topRanKingAdapter.notifyDataSetChanged();
                initData(true);
            }
        });

        topRanKingAdapter.setIOnSelect(new TrackAdapter.OnSelect() {
            @Override
            public void setSelect(BaseQuickAdapter adapter, View view, int position, int positions) {
                // position picks the group and positions picks the item inside it. Deselecting any
                // one item also turns select-all off and resets its icon.
                if(listMap.get(position).get(positions).getSelect()){
                    AllSelect=false;
                    iv_allSelect.setBackground(getResources().getDrawable(R.mipmap.iv_unselect));
                    listMap.get(position).get(positions).setSelect(false);
                }
                else listMap.get(position).get(positions).setSelect(true);
                adapter.notifyItemChanged(positions);
            }
        });
    }
}
