/*
 * Lets the user pick up to six images, upload each one to OSS, show the uploaded URLs in a
 * three-column grid, and post them with a typed description as a new recipe work. selectImage
 * records the current list size and the batch size, then starts one uploadFile call per picked
 * file. Each upload callback either adds its URL or lowers the expected count, then calls isUpOk.
 * isUpOk dismisses the progress dialog and refreshes the grid once the whole batch is accounted
 * for. The submit button checks the text and the image count before insertRecipesWork sends the
 * JSON request; a 200 code closes the screen.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.UIUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.ImageAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menujson.InsertRecipesWorkJson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//晒新作品
public class DryingJobActivity extends BaseMVVMActivity implements View.OnClickListener {

    private ImageView image_back;
    //图片数组
    private ArrayList<String> arrayList;
    //图片适配器
    private ImageAdapter imageAdapter;
    private ProgressDialog progressDialog;
    private EditText et_content;
    private CardView btn_add;
    //初始的长度
    private int oldSize;
    //结果的长度
    private int resultSize;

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
        return R.layout.activity_menu_dryingjob;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        et_content = findViewById(R.id.et_content);
        image_back = findViewById(R.id.image_back);
        image_back.setOnClickListener(this);
        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        initRecyclerView();
        onProgressDialog();

    }

    private void initRecyclerView(){
        RecyclerView rv_dryingjob = (RecyclerView) findViewById(R.id.rv_dryingjob);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_dryingjob.setLayoutManager(layoutManager);
        arrayList = new ArrayList<>();
        imageAdapter = new ImageAdapter(arrayList);
        rv_dryingjob.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {
                // The picker limit is six minus what is already held: with 4 images, only 2 more
                // can be chosen.
                selectImage(6 - arrayList.size() ,imageAdapter);
            }

            @Override
            public void onDeleteItemClick(View view, int position) {
                // Removing from the shared list and notifying redraws the grid without that image.
                arrayList.remove(position);
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onImageItemLongClick(View view, int position) {

            }
        });

    }

    //上传Loading
    private void onProgressDialog(){
        // Created once here and reused for every batch; selectImage shows it and isUpOk dismisses
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传");
    }


    //选择相册
    private void selectImage(int number,ImageAdapter adapter) {
        ImgOrVideoSelectUtil.selectImage(this, number, (result, isSave) -> {
            // Captured before any upload finishes, so isUpOk can tell this batch's additions apart
            // from earlier images.
            oldSize = arrayList.size();
            resultSize = result.size();

            progressDialog.show();
            //点击确定
            for (int i = 0; i < result.size(); i++) {
                String cutPath = result.get(i).getPath();
                // A path whose first seven characters read content is treated as a content URI and
                // turned into a file path before the File is built; any other path is used as
                // given.
                if ("content".equals(cutPath.substring(0, 7))) {
                    cutPath = VideoThumbnail.getRealPathFromUri(
                            DryingJobActivity.this,
                            Uri.parse(result.get(i).getPath()));
                } else {
                    cutPath = result.get(i).getPath();
                }
                File file = new File(cutPath);
                uploadFile(file);
            }

        }, false);
    }

    private void uploadFile(File file) {
        OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
            @Override
            public void onSuccess(String fname, String ossurl) {
                // Only the part before the first question mark is kept, which drops any query
                // string from the returned URL.
                String[] split = ossurl.split("[?]");
                arrayList.add(split[0]);
                isUpOk(arrayList.size());
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showToastOnline("上传失败，请重新上传");
                // Lowering the expected count lets the batch still complete, since the failed file
                // will never be added to the list.
                resultSize--;
                isUpOk(arrayList.size());
            }

            @Override
            public void onProgress(long p0, long p1) {

            }
        });
    }

    private void isUpOk(int size){
        // The grid refreshes only once the whole batch has arrived. With 2 existing and 3 picked,
        // that is when the list reaches 5. A failed upload lowers the expected count by one, so
        // the successful uploads from that batch are still drawn.
        if(resultSize == size - oldSize){
            progressDialog.dismiss();
            imageAdapter.notifyDataSetChanged();
        }
    }

    //提交菜谱作品
    private void insertRecipesWork(String contentDes, ArrayList<String> returnPic) {
        List<InsertRecipesWorkJson.PicJson> jsons = new ArrayList<>();
        for (int i = 0; i < returnPic.size(); i++) {
            // One PicJson per URL, with the URL placed in both the first and the third slots.
            jsons.add(new InsertRecipesWorkJson.PicJson(returnPic.get(i),1,returnPic.get(i),0));
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new InsertRecipesWorkJson(Preferences.getUserID(),contentDes,getIntent().getIntExtra("recipesId",0),jsons)));
        RequestClient.getInstance(this)
                .insertRecipesWork(requestBody)
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult emptyBean) {
                        // Both outcomes show the server message; only a 200 code closes the
                        // screen.
                        if(emptyBean.getCode() ==200){
                            ToastUtils.showToastOnline(emptyBean.getMessage());
                            DryingJobActivity.this.finish();
                        }else{
                            ToastUtils.showToastOnline(emptyBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() +"请求异常：" + e.getMessage());
                        ToastUtils.showToastOnline(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.image_back){
            finish();
        }
        //上传
        if(id == R.id.btn_add){
            // The checks run in order, text first and then images, and each failure returns before
            // UIUtils.buttonClick is reached.
            if(et_content.getText().toString().isEmpty()){
                ToastUtils.showToastOnline("请输入描述");
                return;
            }
            if(arrayList.size() == 0){
                ToastUtils.showToastOnline("请上传图片");
                return;
            }
            insertRecipesWork(et_content.getText().toString(),arrayList);
        }

        UIUtils.buttonClick(v);
    }
}
