/*
 * Shows a paged list of follow or fan records for the signed-in user and lets the user follow or
 * unfollow each row. initView must build the list and adapter first, because initDate reads
 * list.size() as the page offset and the observers fill that same list. Pull-to-refresh clears the
 * list and reloads from offset 0, while load-more appends the next page of 10. A tap on a row's
 * add button either sends a follow request straight away or, for a row already followed, opens a
 * confirm popup whose confirm callback sends the unfollow request. The fields between the tap and
 * the callback carry the row's data across.
 */
package com.fenvitec.dwxc.newmenushare.menushare.mine.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AttentionCenterPop;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.FansAdapter;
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

/**
 * 粉丝/关注
 * */
public class FansActivity extends BaseMVVMActivity implements View.OnClickListener {

    private ImageView image_back;
    private SmartRefreshLayout square_srl;
    private RecyclerView rv_info;
    //适配器
    private FansAdapter adapter;
    //数据源
    private ArrayList<QueryRecipesAttentionOrFansBean> list;
    /**
     * Sent as the query type in every page request; nothing in this class changes it.
     */
    private int type=1;
    /**
     * Read once when the activity object is built, so every page request uses the id stored at
     * that moment.
     */
    private String userId= Preferences.getUserID();

    private int member;
    private int followedMember;

    /**
     * Built once in initPop and reused for each unfollow confirmation.
     */
    private AttentionCenterPop agreementPop;

    /**
     * Index of the last tapped row, which the follow response uses to mark that row as followed.
     */
    private int onClickPosition;

    /**
     * Id of the last tapped row, which deleteRecipesAttentionOrFans copies before it sends the
     * request.
     */
    private int deleteId;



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
        return R.layout.activity_fans;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        // Must come after initRecyclerView, because initDate reads list and adapter; it must also
        // come before initListener so the first page loads without a pull.
        initDate(false);
        initPop();
        // Runs after initPop so agreementPop exists before any row button can be tapped.
        initListener();

    }



    private void initRecyclerView() {
        square_srl = findViewById(R.id.square_srl);
        rv_info = findViewById(R.id.rv_info);

        LinearLayoutManager layoutManager = new LinearLayoutManager(FansActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list = new ArrayList<>();

        rv_info.setLayoutManager(layoutManager);
        // The adapter holds the same list instance, so the addAll and clear calls elsewhere change
        // what it shows.
        adapter = new FansAdapter(R.layout.item_fans_info, list);
        rv_info.setAdapter(adapter);
        // Shown by the adapter while list has no rows, for example before the first page arrives
        // or after a refresh clears it.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(com.zenlezo.experience.R.layout.search_empty,null));

    }

    /**
     * Requests the page that starts at list.size() with 10 rows and appends it. For example, with
     * 25 rows held the request asks for offset 25, and 7 returned rows produce
     * notifyItemRangeInserted(25, 7). isRefresh picks whether the refresh spinner or the load-more
     * spinner is stopped.
     */
    private void initDate(boolean isRefresh) {
        //拼接json
        String json = new Gson().toJson(new QueryRecipesAttentionOrFansJson(type, userId, list.size(), 10));
        //得到body
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        //通过RequestClient对象，进后台网络请求
        RequestClient.getInstance(this)
                .queryRecipesAttentionOrFans(body)
                .subscribe(new Observer<HttpResult<List<QueryRecipesAttentionOrFansBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<QueryRecipesAttentionOrFansBean>> main_QueryRecipesAttentionOrFansBeanResult) {
                        if (main_QueryRecipesAttentionOrFansBeanResult.getCode() == 200) {
                            int num = list.size();
                            list.addAll(main_QueryRecipesAttentionOrFansBeanResult.getData());
                            // A refresh or a first page redraws everything, because the rows were
                            // just cleared or there was nothing to insert after.
                            if (isRefresh || num == 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(num, list.size() - num);
                            }
                            if (square_srl != null) {
                                if (isRefresh) {
                                    square_srl.finishRefresh(true);
                                } else {
                                    square_srl.finishLoadMore(true);
                                }
                            }
                        }else {
                            // On a non-200 code no rows are added and the spinner is stopped as
                            // failed.
                            ToastUtils.showToastOnline(main_QueryRecipesAttentionOrFansBeanResult.getMessage());
                            if (square_srl != null) {
                                if (isRefresh) {
                                    square_srl.finishRefresh(false);
                                } else {
                                    square_srl.finishLoadMore(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //在控制台打印错误
                        Log.e("ZJW_LOG",getClass().getName()+"请求异常：" + e.getMessage());
                        // A network error leaves the list unchanged, but the spinner is still
                        // stopped so the user can pull again.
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

    private void initListener() {
        image_back=findViewById(R.id.image_back);
        image_back.setOnClickListener(this);

        square_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initDate(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes the next request use offset 0, and the notify removes the
                // old rows at once instead of after the response.
                list.clear();
                adapter.notifyDataSetChanged();
                initDate(true);
            }
        });
        ////点击item
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the user's home page through the router and passes the tapped row's user id
            // under the key "bean".
            DefaultUriRequest request = new DefaultUriRequest(FansActivity.this, "/menu_homepage");
            request.putExtra("bean",list.get(position).getUserId());//传字段
            request.start();
        });

        ////点击关注
        adapter.addChildClickViewIds(R.id.tv_add);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId()==R.id.tv_add){
                //关注
                QueryRecipesAttentionOrFansBean bean = list.get(position);
                // Saved in fields because the popup's confirm callback takes no arguments. The
                // unfollow request reads member and deleteId, and the follow response handler
                // reads onClickPosition from here.
                followedMember=bean.getFollowedMember();
                member=bean.getMember();
                onClickPosition=position;
                deleteId = list.get(position).getId();
                // An ifFollowed value of "1" means the row is already followed, so the user must
                // confirm before the unfollow request. Any other value follows at once.
                if("1".equals(list.get(position).getIfFollowed())) agreementPop.showDialog();
                else saveRecipesAttentionOrFans(bean.getUserId(), bean.getMember(), bean.getFollowedMember(), bean.getCreateBy(), bean.getUpdateBy());
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        
    }
    private void initPop() {
        //初始化取消关注弹窗
        if (agreementPop==null){
            //取消关注弹窗
            agreementPop = new AttentionCenterPop(FansActivity.this);
            //回调函数
            agreementPop.setIConfirmCancel(new AttentionCenterPop.ConfirmCancel() {
                @Override
                public void confirm() {
                    //确定
                    deleteRecipesAttentionOrFans();
                    // The popup closes as soon as the request is sent and does not wait for the
                    // response.
                    agreementPop.dismiss();
                }

                @Override
                public void cancel() {
                    //取消
                    agreementPop.dismiss();
                }
            });
        }


    }



    /**
     * Sends the current user id and the member of the last tapped row. When the response arrives
     * the row is found again by its id, so whatever row now sits at the old index is not marked.
     */
    private void deleteRecipesAttentionOrFans() {
        //通过Gson封装成json字符串
        final int rowId = deleteId;
        // Reads the user id from Preferences at call time instead of the userId field.
        String json = new Gson().toJson(new DeleteRecipesAttentionOrFansJson(Preferences.getUserID(), member));
        //封装到RequestBody，将json作为RequestBody的主体
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json"), json);


        //通过RequestClient对象，进后台网络请求
        RequestClient.getInstance(FansActivity.this)
                .deleteRecipesAttentionOrFans(requestBodyJson)
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> deleteRecipesAttentionOrFansBeanResult) {
                        if(deleteRecipesAttentionOrFansBeanResult.getCode()==200){
                            // Scans for the saved row id; if a refresh has removed that row, the
                            // loop finds nothing and no row changes.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId() == rowId) {
                                    // Setting "0" makes the next tap on this row follow directly
                                    // without the popup.
                                    list.get(i).setIfFollowed("0");
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }else{
                            ToastUtils.showToastOnline(deleteRecipesAttentionOrFansBeanResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //在控制台打印错误
                        Log.e("ZJW_LOG",getClass().getName()+"请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * The request body holds the current user id in four positions and the tapped row's user id in
     * the third.
     */
    private void saveRecipesAttentionOrFans(int followedUserId, int member, int followedMember, int createBy, int updateBy) {

        //通过Gson封装成json字符串
        String json = new Gson().toJson(
                new SaveRecipesAttentionOrFansJson(
                        Preferences.getUserID(),
                        Preferences.getUserID(),
                        followedUserId,
                        Preferences.getUserID(),
                        Preferences.getUserID()));

        //封装到RequestBody，将json作为RequestBody的主体
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json"), json);


        //通过RequestClient对象，进后台网络请求
        RequestClient.getInstance(FansActivity.this)
                .saveRecipesAttentionOrFans(requestBodyJson)
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> saveRecipesAttentionOrFansBeanResult) {
                        if(saveRecipesAttentionOrFansBeanResult.getCode()==200){
                            // On success the server's data string is shown as the toast text.
                            ToastUtils.showToastOnline(saveRecipesAttentionOrFansBeanResult.getData());
                            // Setting "1" makes the next tap on this row open the unfollow
                            // confirmation.
                            list.get(onClickPosition).setIfFollowed("1");
                            adapter.notifyItemChanged(onClickPosition);
                        }else{
                            ToastUtils.showToastOnline(saveRecipesAttentionOrFansBeanResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //在控制台打印错误
                        Log.e("ZJW_LOG",getClass().getName()+"请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.image_back){
            finish();
        }
    }
}
