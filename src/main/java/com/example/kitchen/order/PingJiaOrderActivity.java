/*
 * Screen where a user rates a finished order on three five-star rows (overall, taste, service),
 * writes a text and attaches up to six uploaded images before submitting. initView reads the order
 * from the intent and fills the header from its type. It then loads the two star drawables, builds
 * the progress dialog and the image grid, and wires the clicks. Star taps store each rating as a
 * string from "20" to "100" in steps of 20. Each picked image is uploaded; each success appends
 * its address to arrayList, and isUpOk redraws the grid once the batch is accounted for. subMit
 * packs the ratings, the text, the image list as JSON and the order id, sends them through the
 * view model and, on success, opens PingJiaSubmitActivity.
 */
package com.example.kitchen.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.OrderComboInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.example.kitchen.R;
import com.example.kitchen.adapter.KitchenImageAdapter;
import com.example.kitchen.json.EvaluateAddJson;
import com.example.kitchen.vm.KitchenVm;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

/**
 * 提交评价
 */
public class PingJiaOrderActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener{

    /**
     * Review text box; subMit refuses to send when its trimmed text is empty.
     */
    private TextInputEditText edit_feedback_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pingjia;
    }

    @Override
    protected void initView() {

        ImmersionBarUtil.BarForWhite(this);
        // Must be read before initViewTop and subMit, which both dereference it; callers put the
        // order under the key "orderComboInfoBean", as PingJiaSubmitActivity does.
        orderComboInfoBean = (OrderComboInfoBean) getIntent().getSerializableExtra("orderComboInfoBean");
        initViewTop();

        // drawable1 is drawn on selected stars and drawable2 on unselected ones; both must be
        // loaded before any star tap, since onClick and the default* methods only swap these two.
        drawable1 = getResources().getDrawable(R.mipmap.icon_chef_xingxing_hong);
        drawable2 = getResources().getDrawable(R.mipmap.icon_chef_xingxing);

        // Created before the image grid so the dialog exists when a batch calls show() and isUpOk
        // calls dismiss().
        onProgressDialog();
        initDryingjob(); //初始化晒单
        initOnCLick();

        edit_feedback_content = findViewById(R.id.edit_feedback_content);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subMit();
            }
        });
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }

    /**
     * Builds the request from the current field values; each score is whatever the last tap on its
     * row left, or "100" if that row was never tapped.
     */
    private void subMit() {

        EvaluateAddJson evaluateAddJson = new EvaluateAddJson();
        evaluateAddJson.setMemberId(Preferences.getUserID());//用户id
        evaluateAddJson.setScore(score);   //综合评价
        evaluateAddJson.setTasteScore(tasteScore); //味道评价
        evaluateAddJson.setServiceScore(serviceScore); //服务评价

        // Empty or whitespace-only text stops here with a toast, before any request is built
        // further or sent.
        if (edit_feedback_content.getText().toString().trim() == null || "".equals(edit_feedback_content.getText().toString().trim())){
            ToastUtils.showToast("\u8bf7\u8f93\u5165\u8bc4\u4ef7\u5185\u5bb9");
            return;
        }

        evaluateAddJson.setContent(edit_feedback_content.getText().toString().trim());//评价内容
        // The uploaded addresses go as one JSON array string; with no images Gson writes "[]".
        evaluateAddJson.setPic(new Gson().toJson(arrayList)); //评价图片
        evaluateAddJson.setOrderId(orderComboInfoBean.getId());//订单id
        Logger.d("evaluateAddJson = %s",evaluateAddJson.toString());
        // Observed with this activity as lifecycle owner. Code 200 opens the success screen with
        // the order id and finishes this form so Back does not return to it; any other code shows
        // the server message and leaves the form as it is.
        mViewModel.evaluateAdd(evaluateAddJson).observe(this, bean -> {
            if (bean.code == 200){

                Intent intent = new Intent(PingJiaOrderActivity.this,PingJiaSubmitActivity.class);
                intent.putExtra("id",orderComboInfoBean.getId());
                // bean.data is passed as text, and the next screen shows it as it is.
                intent.putExtra("jifen",""+bean.data);
                startActivity(intent);
                finish();
            }else {
                ToastUtils.showToast(bean.message);
            }
        });
    }

    /**
     * Order being rated, read from the intent in initView; supplies the header data and the order
     * id sent on submit.
     */
    private OrderComboInfoBean orderComboInfoBean;
    /**
     * Picks the header icon, name and picture by order type, eat type and receive status. The
     * three blocks run in order and are not exclusive, so a later match overwrites an earlier one:
     * order type 4 matches both the store block and the store-field block, and the store-field
     * values end up shown.
     */
    private void initViewTop() {

        // The local iv_chef is the view R.id.iv and gets the loaded picture; iv1 is R.id.iv_chef
        // and only gets the type icon as background.
        ImageView iv_chef = findViewById(R.id.iv);

        ImageView iv1 = findViewById(R.id.iv_chef);
        TextView tv = findViewById(R.id.tv_chef_name);

        Logger.d("orderType = %s , receiveStatus = %s , orderStatus = %s",
                orderComboInfoBean.getOrderType(),
                orderComboInfoBean.getReceiveStatus(),
                orderComboInfoBean.getOrderStatus());

        //大厨外派上门
        OrderComboInfoBean.KmsChefIntentionBean kmsChefIntention = orderComboInfoBean.getKmsChefIntention();
        // Chef block: type 1, or type 3 with eat type 1, since && binds tighter than ||. The icon
        // is set either way; name and picture only when chef data is present.
        if (orderComboInfoBean.getOrderType() == 1 || orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getEatType() == 1){
            iv1.setBackground(getResources().getDrawable(R.mipmap.icon_chushi));
            if (kmsChefIntention != null){
                tv.setText(kmsChefIntention.getName());
                GlideUtil.setGrid(PingJiaOrderActivity.this,kmsChefIntention.getPic(),iv_chef);
            }
        }
        //餐厅
        OrderComboInfoBean.KmsStoreBean kmsStore = orderComboInfoBean.getKmsStore();
        // Store block: type 2, type 3 with receive status 2, or type 4.
        if (orderComboInfoBean.getOrderType() == 2 || orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getReceiveStatus() == 2 || orderComboInfoBean.getOrderType() == 4){
            iv1.setBackground(getResources().getDrawable(R.mipmap.icon_canting));
            tv.setText(kmsStore.getStoreName());
            GlideUtil.setGrid(PingJiaOrderActivity.this,kmsStore.getPic(),iv_chef);
        }
        //餐厅
        orderComboInfoBean.getKmsStoreField();
        OrderComboInfoBean.KmsChefIntentionBean kmsStoreFieldDto = orderComboInfoBean.getKmsStoreFieldDto();
        // Store-field block: type 4, or type 3 with eat type 2; its data comes from
        // getKmsStoreFieldDto, which is typed as the chef bean.
        if (orderComboInfoBean.getOrderType() == 4 || orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getEatType() == 2){
            iv1.setBackground(getResources().getDrawable(R.mipmap.icon_canting));
            tv.setText(kmsStoreFieldDto.getStoreFieldName());
            GlideUtil.setGrid(PingJiaOrderActivity.this,kmsStoreFieldDto.getPic(),iv_chef);
        }
    }

    /**
     * Five stars per row for overall, taste and service; tapping star n sets that row's score to
     * 20 times n and fills stars 1 to n.
     */
    private ImageView iv_star_1,iv_star_2,iv_star_3,iv_star_4,iv_star_5;
    private ImageView iv_wendao_1,iv_wendao_2,iv_wendao_3,iv_wendao_4,iv_wendao_5;
    private ImageView iv_fuwu_1,iv_fuwu_2,iv_fuwu_3,iv_fuwu_4,iv_fuwu_5;
    private Drawable drawable1,drawable2;

    /**
     * Scores are sent as strings and each starts at "100", the five-star value.
     */
    private String score = "100"; //综合分数
    private String tasteScore = "100"; //味道分数
    private String serviceScore = "100"; //服务分数

    /**
     * Finds the star views and routes their clicks and the back text's click to onClick; relies on
     * the drawables already being loaded in initView.
     */
    private void initOnCLick() {
        TextView tv = findViewById(R.id.tv_lefty);
        tv.setOnClickListener(this);
        iv_star_1 = findViewById(R.id.iv_star_1);
        iv_star_2 = findViewById(R.id.iv_star_2);
        iv_star_3 = findViewById(R.id.iv_star_3);
        iv_star_4 = findViewById(R.id.iv_star_4);
        iv_star_5 = findViewById(R.id.iv_star_5);
        iv_star_1.setOnClickListener(this);
        iv_star_2.setOnClickListener(this);
        iv_star_3.setOnClickListener(this);
        iv_star_4.setOnClickListener(this);
        iv_star_5.setOnClickListener(this);

        iv_wendao_1 = findViewById(R.id.iv_wendao_1);
        iv_wendao_2 = findViewById(R.id.iv_wendao_2);
        iv_wendao_3 = findViewById(R.id.iv_wendao_3);
        iv_wendao_4 = findViewById(R.id.iv_wendao_4);
        iv_wendao_5 = findViewById(R.id.iv_wendao_5);
        iv_wendao_1.setOnClickListener(this);
        iv_wendao_2.setOnClickListener(this);
        iv_wendao_3.setOnClickListener(this);
        iv_wendao_4.setOnClickListener(this);
        iv_wendao_5.setOnClickListener(this);

        iv_fuwu_1 = findViewById(R.id.iv_fuwu_1);
        iv_fuwu_2 = findViewById(R.id.iv_fuwu_2);
        iv_fuwu_3 = findViewById(R.id.iv_fuwu_3);
        iv_fuwu_4 = findViewById(R.id.iv_fuwu_4);
        iv_fuwu_5 = findViewById(R.id.iv_fuwu_5);
        iv_fuwu_1.setOnClickListener(this);
        iv_fuwu_2.setOnClickListener(this);
        iv_fuwu_3.setOnClickListener(this);
        iv_fuwu_4.setOnClickListener(this);
        iv_fuwu_5.setOnClickListener(this);
    }

    /**
     * Each star tap first resets its whole row to drawable2 and then fills stars up to the tapped
     * one, so tapping a lower star after a higher one clears the extra stars. Example: tapping the
     * third taste star sets tasteScore to "60" and fills taste stars 1 to 3. Rows are independent;
     * the back text finishes the screen without submitting.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_lefty){
            finish();
        }else if (v.getId() == R.id.iv_star_1){
            defaultStar();
            iv_star_1.setBackground(drawable1);
            score = "20";
        }else if (v.getId() == R.id.iv_star_2){
            defaultStar();
            score = "40";
            iv_star_1.setBackground(drawable1);
            iv_star_2.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_star_3){
            defaultStar();
            score = "60";
            iv_star_1.setBackground(drawable1);
            iv_star_2.setBackground(drawable1);
            iv_star_3.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_star_4){
            defaultStar();
            score = "80";
            iv_star_1.setBackground(drawable1);
            iv_star_2.setBackground(drawable1);
            iv_star_3.setBackground(drawable1);
            iv_star_4.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_star_5){
            defaultStar();
            score = "100";
            iv_star_1.setBackground(drawable1);
            iv_star_2.setBackground(drawable1);
            iv_star_3.setBackground(drawable1);
            iv_star_4.setBackground(drawable1);
            iv_star_5.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_wendao_1){
            defaultWeiDao();
            tasteScore = "20";
            iv_wendao_1.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_wendao_2){
            defaultWeiDao();
            tasteScore = "40";
            iv_wendao_1.setBackground(drawable1);
            iv_wendao_2.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_wendao_3){
            defaultWeiDao();
            tasteScore = "60";
            iv_wendao_1.setBackground(drawable1);
            iv_wendao_2.setBackground(drawable1);
            iv_wendao_3.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_wendao_4){
            defaultWeiDao();
            tasteScore = "80";
            iv_wendao_1.setBackground(drawable1);
            iv_wendao_2.setBackground(drawable1);
            iv_wendao_3.setBackground(drawable1);
            iv_wendao_4.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_wendao_5){
            defaultWeiDao();
            tasteScore = "100";
            iv_wendao_1.setBackground(drawable1);
            iv_wendao_2.setBackground(drawable1);
            iv_wendao_3.setBackground(drawable1);
            iv_wendao_4.setBackground(drawable1);
            iv_wendao_5.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_fuwu_1){
            defaultFuWu();
            serviceScore = "20";
            iv_fuwu_1.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_fuwu_2){
            defaultFuWu();
            serviceScore = "40";
            iv_fuwu_1.setBackground(drawable1);
            iv_fuwu_2.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_fuwu_3){
            defaultFuWu();
            serviceScore = "60";
            iv_fuwu_1.setBackground(drawable1);
            iv_fuwu_2.setBackground(drawable1);
            iv_fuwu_3.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_fuwu_4){
            defaultFuWu();
            serviceScore = "80";
            iv_fuwu_1.setBackground(drawable1);
            iv_fuwu_2.setBackground(drawable1);
            iv_fuwu_3.setBackground(drawable1);
            iv_fuwu_4.setBackground(drawable1);
        }else if (v.getId() == R.id.iv_fuwu_5){
            defaultFuWu();
            serviceScore = "100";
            iv_fuwu_1.setBackground(drawable1);
            iv_fuwu_2.setBackground(drawable1);
            iv_fuwu_3.setBackground(drawable1);
            iv_fuwu_4.setBackground(drawable1);
            iv_fuwu_5.setBackground(drawable1);
        }
    }

    /**
     * Resets all five overall stars to the unselected drawable before the row is refilled.
     */
    private void defaultStar(){
        iv_star_1.setBackground(drawable2);
        iv_star_2.setBackground(drawable2);
        iv_star_3.setBackground(drawable2);
        iv_star_4.setBackground(drawable2);
        iv_star_5.setBackground(drawable2);
    }
    /**
     * Same reset for the taste row.
     */
    private void defaultWeiDao(){
        iv_wendao_1.setBackground(drawable2);
        iv_wendao_2.setBackground(drawable2);
        iv_wendao_3.setBackground(drawable2);
        iv_wendao_4.setBackground(drawable2);
        iv_wendao_5.setBackground(drawable2);
    }
    /**
     * Same reset for the service row.
     */
    private void defaultFuWu(){
        iv_fuwu_1.setBackground(drawable2);
        iv_fuwu_2.setBackground(drawable2);
        iv_fuwu_3.setBackground(drawable2);
        iv_fuwu_4.setBackground(drawable2);
        iv_fuwu_5.setBackground(drawable2);
    }



    private KitchenImageAdapter imageAdapter;
    /**
     * Uploaded image addresses, also the adapter's backing list: uploads append to it, deletes
     * remove from it, and subMit sends it.
     */
    private ArrayList<String> arrayList;

    private void initDryingjob() {

        RecyclerView rv_dryingjob = findViewById(R.id.rv_dryingjob);
        // Three images per grid row.
        rv_dryingjob.setLayoutManager(new GridLayoutManager(this,3));
        arrayList = new ArrayList<>();
        imageAdapter = new KitchenImageAdapter(arrayList);
        rv_dryingjob.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new KitchenImageAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {
                // Lets the picker choose only as many as keep the total at six: with four images
                // attached, at most two more.
                int itemCount = 6 - arrayList.size();
                selectImage(itemCount,imageAdapter);
            }

            @Override
            public void onDeleteItemClick(View view, int position) {
                // Removes the address at the tapped position from the list the adapter draws, then
                // redraws the whole grid.
                arrayList.remove(position);
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onImageItemLongClick(View view, int position) {

            }
        });
    }

    private ProgressDialog progressDialog;
    /**
     * oldSize is the list size when the current batch was picked and resultSize how many additions
     * from that batch are still expected; isUpOk compares the list's growth against resultSize.
     */
    private int oldSize;
    private int resultSize;
    private void selectImage(int itemCount, KitchenImageAdapter imageAdapter) {
        // Runs with the picked items; records the batch counts before any upload starts, shows the
        // dialog, then starts one upload per picked item.
        ImgOrVideoSelectUtil.selectImageAndVideo(this, itemCount, (result, isVideo) -> {
            oldSize = arrayList.size();
            resultSize = result.size();
            progressDialog.show();
            for (int i = 0; i < result.size(); i++) {
                String path;
                // A path whose first seven characters are "content" is treated as a content URI
                // and resolved to a file path; anything else is used as a file path directly.
                if ("content".equals(result.get(i).getPath().substring(0, 7))) {
                    path = VideoThumbnail.getRealPathFromUri(PingJiaOrderActivity.this, Uri.parse(result.get(i).getPath()));
                } else {
                    path = result.get(i).getPath();
                }
                File file = new File(path);
                uploadFile(file);
            }
        },false);
    }

    /**
     * 上传oss
     *
     * @param file
     */
    private void uploadFile(File file) {
        // Each file is uploaded on its own and reports back through this listener; progress
        // reports are ignored.
        OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
            @Override
            public void onSuccess(String objectKey, String path) {
                // Keeps the address up to the first "?": for "a/b.jpg?x=1" the stored entry is
                // "a/b.jpg".
                String[] split = path.split("[?]");
                String s = split[0];
                arrayList.add(s);
                isUpOk(arrayList.size());
            }

            @Override
            public void onProgress(long progress, long zong) {
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showToastOnline("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
                // The check must rerun here too: if the failed file is the last of its batch to
                // report, no success would come after it to close the dialog and redraw the grid.
                resultSize--;
                isUpOk(arrayList.size());
            }
        });
    }

    /**
     * 判断是否上传成功
     * @param newSize
     */
    private void isUpOk(int newSize){
        // Refreshes only when every item of the latest batch has been added. With oldSize 2 and
        // resultSize 3, this fires when the list reaches 5. A failed upload lowers the expected
        // count by one, so the successful uploads from that batch are still drawn.
        if (resultSize == (newSize-oldSize)){
            progressDialog.dismiss();
            imageAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Builds the upload dialog once; selectImage shows it and isUpOk dismisses it.
     */
    private void onProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("\u6b63\u5728\u4e0a\u4f20");
    }
}
