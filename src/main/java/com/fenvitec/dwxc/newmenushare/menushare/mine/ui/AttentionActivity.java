/*
 * Lists the members the signed-in user follows, ten at a time, in a pull-to-refresh list, and lets
 * the user unfollow or re-follow each one in place. Data enters through initDate, which pages by
 * an offset equal to the current list size and appends the results; refresh clears the list first
 * so paging restarts at zero. Tapping a row's button records which row was tapped. It then either
 * asks for confirmation through a popup before deleting the follow, or saves a new follow
 * directly. Each reply flips that row's ifFollowed flag between "1" and "0" and redraws only that
 * row.
 */
package com.fenvitec.dwxc.newmenushare.menushare.mine.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AttentionCenterPop;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.AttentionAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.QueryRecipesAttentionOrFansBean;
import com.zenlezo.experience.net.model.menujson.DeleteRecipesAttentionOrFansJson;
import com.zenlezo.experience.net.model.menujson.QueryRecipesAttentionOrFansJson;
import com.zenlezo.experience.net.model.menujson.SaveRecipesAttentionOrFansJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AttentionActivity extends BaseMVVMActivity implements View.OnClickListener{
    private AttentionAdapter adapter;
    /**
     * Sent unchanged as the first field of every list query; nothing on this screen changes it.
     */
    private int type = 0;
    private RecyclerView rv_info;
    private List<QueryRecipesAttentionOrFansBean> list;
    private ImageView image_back;
    /**
     * Read once when the activity object is built, so it holds the id of the user signed in at
     * that moment.
     */
    private String userId = com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences.getUserID();
    /**
     * Confirmation popup shown before an unfollow; built once in initPop and reused for every row.
     */
    private AttentionCenterPop agreementPop;
    private int deleteId;
    /**
     * Followed member id of the row last tapped. The unfollow request reads it when the popup is
     * confirmed, so it must have been set by the tap that opened the popup.
     */
    private int followedMember;
    private int member;
    /**
     * Row most recently tapped. Each request copies it when sent, so its response updates the row
     * it was sent for even if another row is tapped meanwhile.
     */
    private int onClickPosition;
    private SmartRefreshLayout square_srl;

    @Override
    public void inits() {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Order matters: initDate reads list and adapter, and initListener attaches to square_srl
        // and the adapter, all created by initRecyclerView; initPop runs before any row can be
        // tapped.
        initRecyclerView();
        initPop();
        initDate(false);
        initListener();
    }

    private void initRecyclerView() {
        square_srl = (SmartRefreshLayout) findViewById(R.id.square_srl);
        rv_info = (RecyclerView) findViewById(R.id.rv_info);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AttentionActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向列表
        list = new ArrayList<>();
        rv_info.setLayoutManager(linearLayoutManager);
        adapter = new AttentionAdapter(R.layout.item_attention_info,list);
        rv_info.setAdapter(adapter);
        // Layout the adapter shows in place of rows while list is empty.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(com.zenlezo.experience.R.layout.search_empty,null));


    }

    /**
     * isR tells the callbacks whether a pull-to-refresh (true) or a first load or load-more
     * (false) is waiting to be finished. The offset is list.size(): with 20 rows loaded, the next
     * request asks for at most 10 rows starting at 20.
     */
    private void initDate(boolean isR) {
        QueryRecipesAttentionOrFansJson queryRecipesAttentionOrFansJson = new QueryRecipesAttentionOrFansJson(type, userId, list.size(), 10);
        String json = new Gson().toJson(queryRecipesAttentionOrFansJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        RequestClient.getInstance(AttentionActivity.this)
                .queryRecipesAttentionOrFans(requestBody)
                .subscribe(new Observer<HttpResult<List<QueryRecipesAttentionOrFansBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<QueryRecipesAttentionOrFansBean>> response) {
                        if (response.getCode() == 200) {
                            // Each returned row is marked "1" before display, so every row starts
                            // in the followed state and a first tap on its button opens the
                            // unfollow popup.
                            for (int i = 0; i < response.getData().size(); i++) {
                                response.getData().get(i).setIfFollowed("1");
                            }
                            list.addAll(response.getData());
                            // Both a refresh and a load-more rebind the whole list.
                            adapter.notifyDataSetChanged();
                            // The indicator is stopped on the same flag that started it, refresh
                            // or load-more.
                            if (square_srl != null) {
                                if (isR) {
                                    square_srl.finishRefresh(true);
                                } else {
                                    square_srl.finishLoadMore(true);
                                }
                            }

                        } else {
                            ToastUtils.showToastOnline(response.getMessage());
                            if (square_srl != null) {
                                if (isR) {
                                    square_srl.finishRefresh(false);
                                } else {
                                    square_srl.finishLoadMore(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        // A failed request shows no toast, only a log line, and still stops the
                        // spinner so the list can be pulled again.
                        if (square_srl != null) {
                            if (isR) {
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

    private void initListener() {
        image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(this);
        square_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps list as it is, so the next page starts at its current size.
                initDate(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request resets the offset to 0, so the refreshed first page
                // is not appended after the old rows.
                list.clear();
                adapter.notifyDataSetChanged();
                initDate(true);
            }
        });

        // Opens the member's home page, passing the followed member's id as the "bean" extra.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            new DefaultUriRequest(AttentionActivity.this, "/menu_homepage")
                    .putExtra("bean",list.get(position).getFollowedMember())
                    .start();
        });

        // Child clicks reach the listener below only for views registered here, so the button
        // needs this call before its taps are delivered.
        adapter.addChildClickViewIds(R.id.tv_add);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_add){
                // Row data is captured now because the popup's confirm comes later and carries no
                // position of its own.
                onClickPosition = position;
                deleteId = list.get(position).getId();
                QueryRecipesAttentionOrFansBean queryRecipesAttentionOrFansBean = list.get(position);
                followedMember = queryRecipesAttentionOrFansBean.getFollowedMember();
                member = queryRecipesAttentionOrFansBean.getMember();
                // The string "1" is on the left, so a null ifFollowed counts as not followed and
                // takes the save branch.
                if ("1".equals(list.get(position).getIfFollowed())){
                    agreementPop.showDialog();
                }else {
                    saveRecipesAttentionOrFans(queryRecipesAttentionOrFansBean.getUserId(), queryRecipesAttentionOrFansBean.getMember(), queryRecipesAttentionOrFansBean.getFollowedMember(), queryRecipesAttentionOrFansBean.getCreateBy(), queryRecipesAttentionOrFansBean.getUpdateBy());
                }

            }
        });

    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            finish();
        }
    }

    //初始化取消关注确认Pop
    private void initPop() {
        // Builds the popup only once; a second call keeps the existing popup and its listener.
        if (agreementPop == null) {
            agreementPop = new AttentionCenterPop(this);
            agreementPop.setIConfirmCancel(new AttentionCenterPop.ConfirmCancel() {
                @Override
                public void confirm() {
                    // Starts the delete and then closes the popup; the request finishes later in
                    // its own callback.
                    deleteRecipesAttentionOrFans();
                    agreementPop.dismiss();
                }

                @Override
                public void cancel() {
                    agreementPop.dismiss();
                }
            });
        }
    }

    private void deleteRecipesAttentionOrFans() {
        // Copied so the reply updates the row this request was for. For example, tapping row 3 and
        // then row 5 before the reply arrives still flips row 3.
        final int position = onClickPosition;
        // Removes the follow from the signed-in user to followedMember, the member on the tapped
        // row.
        DeleteRecipesAttentionOrFansJson deleteRecipesAttentionOrFansJson = new DeleteRecipesAttentionOrFansJson(Preferences.getUserID(), followedMember);
        String json = new Gson().toJson(deleteRecipesAttentionOrFansJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        RequestClient.getInstance(AttentionActivity.this)
                .deleteRecipesAttentionOrFans(requestBody)
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> response) {
                        if (response.getCode() == 200) {
                            // On success the row stays in the list but is shown as not followed;
                            // notifying just this position redraws one row instead of the whole
                            // list.
                            list.get(position).setIfFollowed("0");
                            adapter.notifyItemChanged(position);
                        } else {
                            ToastUtils.showToastOnline(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the row keeps its flag.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void saveRecipesAttentionOrFans(int getUserId, int getMember, int getFollowedMember, int getCreateBy, int getUpdateBy) {
        // Same copy of the tapped position as in the delete, for the same reason.
        final int position = onClickPosition;
        // The request uses the signed-in user's id in four fields and the tapped row's followed
        // member as the target.
        SaveRecipesAttentionOrFansJson saveRecipesAttentionOrFansJson = new SaveRecipesAttentionOrFansJson(Preferences.getUserID(), Preferences.getUserID(), getFollowedMember, Preferences.getUserID(), Preferences.getUserID());
        String json = new Gson().toJson(saveRecipesAttentionOrFansJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        RequestClient.getInstance(AttentionActivity.this)
                .saveRecipesAttentionOrFans(requestBody)
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> response) {
                        if (response.getCode() == 200) {
                            // Success marks the row followed again, so its next tap opens the
                            // unfollow popup.
                            list.get(position).setIfFollowed("1");
                            adapter.notifyItemChanged(position);
                        } else {
                            ToastUtils.showToastOnline(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
