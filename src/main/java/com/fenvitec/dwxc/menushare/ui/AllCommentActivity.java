/*
 * Shows and edits the comment thread of either a recipe (type 0) or a work (any other type),
 * chosen from the launch intent. A start overload packs ids into the intent. onBindView reads
 * them, attaches the matching adapter and runs the first loadData. listener then wires
 * pull-to-refresh, load-more, the like buttons and the send button. Every write (posting,
 * replying, deleting, liking) goes through MenuVM and, on a true result, calls loadData(true), so
 * the list is rebuilt from the first page rather than patched in place.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.adapter.CommentAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.MenuEvaluateBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.DeleteBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.EditTextBottomPopup;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.menushare.Constants;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.WorkAllCommentAdapter;
import com.fenvitec.dwxc.menushare.bean.WorkEvaluateBean;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.google.gson.Gson;
import com.zenlezo.experience.net.model.menujson.RecipesEvaluateListByPageJson;
import com.zenlezo.experience.net.model.menujson.RecipesEvaluateSaveJson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AllCommentActivity extends BaseMVVMActivity<MenuVM> {

    /**
     * Intent extra keys shared by the start overloads and by the readers in onBindView and
     * addEvaluate.
     */
    private static String RECIPES_ID="recipes_id";
    private static String RECIPESNAME="recipesName";
    private static String USERPIC="userPic";
    private static String USERNAME="userName";
    private static String USERLEVELNAME="userLevelName";
    private static String TYPE="type";

    private static String WORK_ID="work_id";
    /**
     * Read from the intent with default 0. For works it is still sent to addWorkEvaluate alongside
     * workId.
     */
    private long recipesId;
    private int type=0;//0:我的菜谱 1：作品评论

    private TextView title_tv;
    private ImageView author_icon_iv;
    private TextView author_name_tv;
    private TextView author_type_tv;
    private RecyclerView comment_rv;
    private Button send_commend_btn;
    private SmartRefreshLayout srl;
    private CommentAdapter mAdapter;
    private RelativeLayout menu_rl;

    private EditText send_et;
    private TextView send_tv;
    private String repayName;

    private MenuDetailBean menuDetail;
    /**
     * Backing list handed to mAdapter. loadData clears and appends to it in place, so the adapter
     * keeps seeing the same list object.
     */
    List<MenuEvaluateBean> mList=new ArrayList<>();

    /**
     * Advanced by onLoadMore and reset to 1 on refresh. Only the work request uses it; the recipe
     * request takes its offset from mList.size().
     */
    private int pageNum=1;//首页
    private int pageSize=10;//设置展示的个数

    private CommonSimpleWindow simpleWindow;
    private DeleteBottomPop deletePop;//通用删除对话框
    private WorkEvaluateBean workEvaluateBean;
    /**
     * Backing list handed to workCommentAdapter, filled in place by loadData the same way as
     * mList.
     */
    private List<WorkEvaluateBean.ListBean> workComments=new ArrayList<>();
    private WorkAllCommentAdapter workCommentAdapter;
    /**
     * Read from the intent only for type 1; for other types it stays 0.
     */
    private long workId;
    /**
     * Minimal launch. Without WORK_ID a work thread requests workId 0, and without RECIPESNAME a
     * recipe comment is saved with a null recipe name, since addEvaluate reads that extra.
     */
    public static void start(Context context, long recipesId,int type) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        intent.putExtra(RECIPES_ID, recipesId);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    public static void start(Context context, long recipesId,int type,String recipesName) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        intent.putExtra(RECIPES_ID, recipesId);
        intent.putExtra(TYPE, type);
        intent.putExtra(RECIPESNAME, recipesName);
        context.startActivity(intent);
    }

    public static void start(Context context, long recipesId,int type,String recipesName,String userPic,String userName,String userLevelName) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        intent.putExtra(RECIPES_ID, recipesId);
        intent.putExtra(TYPE, type);
        intent.putExtra(RECIPESNAME, recipesName);
        intent.putExtra(USERPIC, userPic);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(USERLEVELNAME, userLevelName);
        context.startActivity(intent);
    }

    /**
     * The only overload that supplies WORK_ID, so it is the one that gives a type 1 thread a real
     * work id.
     */
    public static void start(Context context, long recipesId,int type,long workId) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        intent.putExtra(RECIPES_ID, recipesId);
        intent.putExtra(TYPE, type);
        intent.putExtra(WORK_ID, workId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_comment;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        title_tv=findViewById(R.id.title_tv);
        author_icon_iv=findViewById(R.id.author_icon_iv);
        author_name_tv=findViewById(R.id.author_name_tv);
        author_type_tv=findViewById(R.id.author_type_tv);
        comment_rv=findViewById(R.id.comment_rv);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        // With a reversed layout, adapter index 0 sits at the bottom and higher indices stack
        // upward; loadData reverses each recipe page to match.
        manager.setReverseLayout(true);
        comment_rv.setLayoutManager(manager);

        send_commend_btn=findViewById(R.id.send_commend_btn);
        srl = findViewById(R.id.srl);
        menu_rl=findViewById(R.id.menu_rl);
        initPinglun();
    }

    private void initPinglun(){
        send_et=findViewById(com.fenvitec.dwxc.commonlibrary.R.id.send_et);
        send_tv=findViewById(com.fenvitec.dwxc.commonlibrary.R.id.send_tv);
        // send_tv starts disabled and send_et cannot take focus, so a tap never raises the
        // keyboard here. Instead the click opens EditTextBottomPopup, whose send callback posts
        // through addEvaluate.
        send_tv.setEnabled(false);
        send_et.setFocusable(false);
        send_et.setOnClickListener(v->{
            new EditTextBottomPopup(this)
                    .setClickListener(new EditTextBottomPopup.ClickListener(){
                        @Override
                        public void send(String msg) {
                            addEvaluate(msg);
                        }

                    }).showDialog();
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        recipesId=getIntent().getLongExtra(RECIPES_ID,0);
        type=getIntent().getIntExtra(TYPE,0);
        // Both adapters are built whatever the type, because listener() registers child-click
        // handlers on each of them.
        mAdapter=new CommentAdapter(mList);
        workCommentAdapter=new WorkAllCommentAdapter(workComments);
        switch (type){
            case 0://我的菜谱评论
                // The recipe detail comes from the static Constants.detailBean rather than from
                // the intent.
                menuDetail= Constants.detailBean;
                comment_rv.setAdapter(mAdapter);
                mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.search_pinglun,null));
                break;
            case 1://作品评论
                comment_rv.setAdapter(workCommentAdapter);
                workId=getIntent().getLongExtra(WORK_ID,0);
                // The recipe header block is hidden for work comments.
                menu_rl.setVisibility(View.GONE);
                workCommentAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.search_pinglun,null));
                break;
        }
        loadData(true);
        listener();
    }

    /**
     * Fetches one page and merges it into the list for the current type. With refresh it resets
     * pageNum and empties mList before the request. The callback clears again, so anything
     * appended between request and reply is dropped before the fresh page is added. Both finish
     * calls run because either gesture may have started the load. They run only on a non-null
     * result.
     */
    final void loadData(boolean refresh){
        if (refresh){
            pageNum=1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        switch (type){
            case 0:
                // The recipe request pages by offset, with mList.size() as the start. After a
                // refresh it is 0; after one full page of 10 the next load-more asks from 10,
                // whatever pageNum holds.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new RecipesEvaluateListByPageJson(recipesId,mList.size(),pageSize, Preferences.getUserID())));
                mViewModel.recipesEvaluateListByPage(body).observe(this,list->{
                    if (list!=null){
                        if (refresh){
                            mList.clear();
                        }
                        if (!ListUtils.isEmpty(list)){
                            // Each page is reversed before it is appended. Example: page [a,b,c]
                            // is stored as [c,b,a], and with the reversed layout it reads a,b,c
                            // top to bottom. A later page [d,e,f] lands above it, giving d,e,f
                            // then a,b,c.
                            Collections.reverse(list);
                            mList.addAll(list);
                        }
                        mAdapter.notifyDataSetChanged();
                        srl.finishLoadMore();
                        srl.finishRefresh();
                    }
                });
                break;
            default:
                // Work comments page by number. A refresh asks for page 1; each load-more
                // increments pageNum first, so the first load-more asks for page 2 with size 10.
                mViewModel.getWorkEvaluate(workId,pageNum,pageSize).observe(this,workEvaluateBean -> {
                    if (workEvaluateBean!=null){
                        // Keeps the latest response in the field; the lambda parameter shadows it,
                        // hence this.
                        this.workEvaluateBean=workEvaluateBean;
                        if (refresh){
                            workComments.clear();
                        }
                        if (!ListUtils.isEmpty(workEvaluateBean.getList())){
                            workComments.addAll(workEvaluateBean.getList());
                        }
                        workCommentAdapter.notifyDataSetChanged();
                        srl.finishLoadMore();
                        srl.finishRefresh();
                    }
                });
                break;
        }
    }

    /**
     * Resolves the recipe comment id through mList at adapter position pos, then reloads from page
     * 1 if the view model reports success.
     */
    private void replyRecipesEvaluate(int pos, String msg){
        mViewModel.replyRecipesEvaluate(mList.get(pos).getId(),msg).observe(this,aBoolean -> {
            if (aBoolean){
                loadData(true);
            }
        });
    }

    /**
     * Same as replyRecipesEvaluate but resolves the id through workComments and calls the work
     * reply endpoint.
     */
    private void replyEvaluate(int pos, String msg){
        mViewModel.replyWorkEvaluate(workComments.get(pos).getId(),msg).observe(this,aBoolean -> {
            if (aBoolean){
                loadData(true);
            }
        });
    }

    /**
     * Posts a new comment for the current type. Each branch reloads from page 1 only when the view
     * model reports true, so the new comment shows up after the refresh.
     */
    final void addEvaluate(String msg) {
        switch (type){
            case 0:
                // Author name and avatar come from SharedPreUtils with empty-string defaults. The
                // user id fills two slots, and the recipe name comes from the launch intent.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(new RecipesEvaluateSaveJson(SharedPreUtils.getInstance().getString("UserName",""),
                                SharedPreUtils.getInstance().getString("UserHeadImg",""),Preferences.getUserID(),
                                recipesId,getIntent().getStringExtra(RECIPESNAME),Preferences.getUserID(),msg, 1)));
                mViewModel.recipesEvaluateSave(body).observe(this,aBoolean -> {
                    if (aBoolean){
                        loadData(true);
                    }
                });
                break;
            default: //作品评论

                // Works post with both recipesId and workId taken from the intent.
                mViewModel.addWorkEvaluate(recipesId,workId,msg).observe(this,aBoolean -> {
                    if (aBoolean){
                        loadData(true);
                    }
                });

                break;
        }

    }

    /**
     * id is the comment's server id, not an adapter position. On success a toast is shown and the
     * list reloads from page 1.
     */
    private void deleteEvaluate(long id){
        switch (type){
            case 0:
                mViewModel.deleteMenuEvaluate(id).observe(this,aBoolean -> {
                    if (aBoolean){
                        ToastUtils.showToast("删除成功");
                        loadData(true);
                    }
                });
                break;
            default:
                mViewModel.deleteWorkEvaluate(id).observe(this,aBoolean -> {
                    if (aBoolean){
                        ToastUtils.showToast("删除成功");
                        loadData(true);
                    }
                });
                break;
        }

    }

    private void listener() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before loading, which only changes the work request.
                pageNum++;
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mAdapter.addChildClickViewIds(R.id.comment_likes_tv);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.comment_likes_tv) {
                // A comment whose flag is 0 is liked at once. Any other value asks for
                // confirmation in MsgCenterPop before the like is cancelled.
                if (mList.get(position).getIsLike()==0){
                    mViewModel.menuGiveThumbsup(Preferences.getUserID(),mList.get(position).getId()).observe(this,aBoolean -> {
                        if (aBoolean){
                            loadData(true);
                        }
                    });
                }else {
                    new MsgCenterPop(this).setTitle("确定取消点赞？")
                            .setConfirm("确定").setCancle("取消").setClickListener(new MsgCenterPop.IPopClickListener() {
                        @Override
                        public void onConfirm() {
                            // AllCommentActivity.this is the lifecycle owner here because, inside
                            // the anonymous listener, this refers to the listener.
                            mViewModel.menuCancleThumbsup(Preferences.getUserID(),mList.get(position).getId()).observe(AllCommentActivity.this,aBoolean -> {
                                if (aBoolean){
                                    loadData(true);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).showDialog();
                }
            }
        });

        workCommentAdapter.addChildClickViewIds(R.id.comment_likes_tv);
        workCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.comment_likes_tv) {
                // A flag of 1 goes to workGiveThumbsup and any other value to workCancleThumbsup,
                // with no confirmation step as there is for recipe comments.
                if (workComments.get(position).getIsSelfThumb()==1){
                    mViewModel.workGiveThumbsup(workComments.get(position).getId()).observe(this,aBoolean -> {
                        if (aBoolean){
                            loadData(true);
                        }
                    });
                }else {
                    mViewModel.workCancleThumbsup(workComments.get(position).getId()).observe(this,aBoolean -> {
                        if (aBoolean){
                            loadData(true);
                        }
                    });
                }
            }
        });

        // Same popup and send path as the send_et click set up in initPinglun.
        send_commend_btn.setOnClickListener(v->{
            new EditTextBottomPopup(this)
                    .setClickListener(new EditTextBottomPopup.ClickListener(){
                        @Override
                        public void send(String msg) {
                            addEvaluate(msg);
                        }

                    }).showDialog();
        });
    }

    /**
     * Builds a confirmation window that keeps focus, dims the background to 0.4 alpha and ignores
     * taps outside it. Confirming calls deleteEvaluate with the given comment id. The window is
     * only built and stored in simpleWindow here.
     */
    private void showDelete( long id){

        simpleWindow = new CommonSimpleWindow.Builder(this)
                .setMessage("您确认要删除评论吗？")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        deleteEvaluate(id);
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                }).build();
    }

    @Override
    public void onLeftViewClick(TextView iv) {
       // The title bar's back action closes the screen.
       finish();
    }

}
