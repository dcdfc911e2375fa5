/*
 * Loads one posted work by the intent's id extra, then fills in the author's avatar, name, post
 * time and description, plus a three-column grid of the work's pictures. initView wires the
 * controls and calls initData. A 200 response hands the data to initJobView, which also stores the
 * author id and the follow flag in followedMember and ifFollowed. The follow button reads that
 * flag to send either the delete or the save follow request. Each success flips the flag and
 * restyles the button to match. Tapping a picture opens BigPictureActivity with every picture URL
 * and the tapped position.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.BigPicBean;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.BigPictureActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.JobDetailsAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.RecipesUserWorksInfoBean;
import com.zenlezo.experience.net.model.menujson.DeleteRecipesAttentionOrFansJson;
import com.zenlezo.experience.net.model.menujson.RecipesUserWorksInfoJson;
import com.zenlezo.experience.net.model.menujson.SaveRecipesAttentionOrFansJson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JobDetailsActivity extends BaseMVVMActivity {

    private ImageView iv_header;
    private TextView tv_user_name;
    private TextView tv_time,textView17,author_follow_tv;
    //图片集合
    private ArrayList<RecipesUserWorksInfoBean.PicBean> arrayList;
    private JobDetailsAdapter jobDetailsAdapter;
    /**
     * ifFollowed holds the string 1 when the author is followed. followedMember is the author's
     * user id as text and stays null when the viewer is the author.
     */
    private String ifFollowed,followedMember;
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
        return R.layout.activity_menu_jobdetails;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        findViewById(R.id.image_back).setOnClickListener((v)->{
            finish();
        });
        iv_header = findViewById(R.id.iv_header);
        tv_user_name =findViewById(R.id.tv_user_name);
        tv_time = findViewById(R.id.tv_time);
        author_follow_tv = findViewById(R.id.author_follow_tv);
        textView17 = findViewById(R.id.textView17);
        //作品图片展示
        RecyclerView rv_zuopinyou = findViewById(R.id.rv_zuopinyou);

        GridLayoutManager  layoutManager = new GridLayoutManager(this, 3);
        rv_zuopinyou.setLayoutManager(layoutManager);
        arrayList = new ArrayList<>();




        jobDetailsAdapter = new JobDetailsAdapter(R.layout.adapter_menu_jobdetails,arrayList);
        rv_zuopinyou.setAdapter(jobDetailsAdapter);
        //图片点击大图预览
        jobDetailsAdapter.setOnItemClickListener(((adapter, view, position) -> {
            BigPicBean bigPicBean = new BigPicBean();
            ArrayList<String> list = new ArrayList<String>();
            // The preview list is rebuilt on each tap from the current pictures, in grid order.
            for (int i = 0; i < arrayList.size(); i++) {

                list.add(arrayList.get(i).getPic());
            }
            bigPicBean.setList_path(list);
            // The adapter position is 0-based and is passed plus one, so tapping the first cell
            // sends 1.
            bigPicBean.setShow(position+1);
            Intent intent = new Intent(JobDetailsActivity.this, BigPictureActivity.class);
            intent.putExtra("bigPicBean", bigPicBean);
            startActivity(intent);
        }));
        //点击关注
        author_follow_tv.setOnClickListener((v)->{

            // Until the details have loaded, followedMember is null and taps do nothing; once it
            // is set, the string id is parsed to an int for the request.
            if("1".equals(ifFollowed)){
                if(followedMember !=null){
                    deleteRecipesAttentionOrFans(Integer.valueOf(followedMember));
                }

            }else{
                if(followedMember !=null){
                    saveRecipesAttentionOrFans(Integer.valueOf(followedMember));
                }
            }
        });
        // Called last, after the adapter and listeners exist, because its response writes into
        // them.
        initData();
    }

    //删除用户关注
    private void deleteRecipesAttentionOrFans(int gzMelber) {
        // The body is built from the viewer's stored user id and the author id passed in.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new DeleteRecipesAttentionOrFansJson(Preferences.getUserID(),gzMelber)));
        RequestClient.getInstance(this)
                .deleteRecipesAttentionOrFans(requestBody)
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> emptyBean) {
                        // On success the flag becomes 0 and the button takes the unfollowed style,
                        // the same one initJobView uses for that state.
                        if(emptyBean.getCode() ==200){
                            ifFollowed = "0";
                            author_follow_tv.setText("+关注");
                            author_follow_tv.setTextColor(getColor(R.color.color_C1635));
                            author_follow_tv.setBackgroundResource(R.drawable.fensi_shape);
                        }else{
                            ToastUtils.showToastOnline(emptyBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failures are only logged, so the flag and the button keep their current
                        // state.
                        Log.e("ZJW_LOG", getClass().getName() +"请求异常：" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //添加用户关注
    private void saveRecipesAttentionOrFans(int gzMelber) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new SaveRecipesAttentionOrFansJson(Preferences.getUserID(),Preferences.getUserID(),
                        gzMelber,Preferences.getUserID(),Preferences.getUserID())));
        RequestClient.getInstance(this)
                .saveRecipesAttentionOrFans(requestBody)
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> emptyBean) {
                        if(emptyBean.getCode() ==200){
                            // Mirrors the delete success: the flag becomes 1 and the button takes
                            // the followed style, so the next tap unfollows.
                            ifFollowed = "1";
                            author_follow_tv.setText("已关注");
                            author_follow_tv.setTextColor(getColor(R.color.color_999999));
                            author_follow_tv.setBackgroundResource(R.drawable.guanzhu_shape);
                        }else{
                            ToastUtils.showToastOnline(emptyBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("ZJW_LOG", getClass().getName() +"请求异常：" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //刷新作品详情
    private void initJobView(RecipesUserWorksInfoBean data) {
        GlideUtil.setCircleGrid(this,data.getHeadImg(),iv_header);
        tv_user_name.setText(data.getUserName());
        // createTime is read as a millisecond count and formatted as year-month-day with 24-hour
        // time, in the device's default time zone.
        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(data.getCreateTime())));
        textView17.setText(data.getContentDes());
        //是否是自己
        if(Preferences.getUserID().equals(data.getUserId())){
            author_follow_tv.setVisibility(View.GONE);
        }else{
            followedMember = data.getUserId();
            author_follow_tv.setVisibility(View.VISIBLE);
            ifFollowed = data.getIfFollowed();
            //是否关注
            if("1".equals(ifFollowed)){
                author_follow_tv.setText("已关注");
                author_follow_tv.setTextColor(getColor(R.color.color_999999));
                author_follow_tv.setBackgroundResource(R.drawable.guanzhu_shape);
            }else{
                author_follow_tv.setText("+关注");
                author_follow_tv.setTextColor(getColor(R.color.color_C1635));
                author_follow_tv.setBackgroundResource(R.drawable.fensi_shape);
            }
        }
        //图片集合
        if(data.getReturnPic() !=null){
            // returnPic is JSON array text that GsonUtil.analysisArray turns into PicBean items.
            // These are appended to the list rather than replacing it.
            List<RecipesUserWorksInfoBean.PicBean> picBeanList = GsonUtil.analysisArray(data.getReturnPic(), RecipesUserWorksInfoBean.PicBean.class);
            arrayList.addAll(picBeanList);
            jobDetailsAdapter.notifyDataSetChanged();
        }

    }


    //作品详情  RecipesUserWorksInfoBean
    private void initData() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new RecipesUserWorksInfoJson(getIntent().getIntExtra("id",0),Preferences.getUserID())));
        RequestClient.getInstance(JobDetailsActivity.this)
                .recipesUserWorksInfo(requestBody)
                .subscribe(new Observer<HttpResult<RecipesUserWorksInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<RecipesUserWorksInfoBean> recipesInfoListItemBeanBaseJson) {
                        // Only a 200 code fills the screen; any other code shows the server
                        // message and leaves the views as the layout draws them.
                        if(recipesInfoListItemBeanBaseJson.getCode() == 200 ){
                            initJobView(recipesInfoListItemBeanBaseJson.getData());
                        }else{
                            ToastUtils.showToastOnline(recipesInfoListItemBeanBaseJson.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged; nothing is shown to the user and the
                        // follow button stays inert.
                        Log.e("ZJW_LOG", getClass().getName() +"请求异常：" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
