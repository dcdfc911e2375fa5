/*
 * Shows one submitted review of an order: a header naming the chef intention, store or store field
 * tied to the order, then the review text, a message, attached photos and videos, and three
 * five-star ratings. initView reads the order bean and the review id from the launching Intent,
 * binds the views, fills the header from the order bean, and then calls initData. initData asks
 * KitchenVm for the review and, when the LiveData emits, fills the rest of the screen. Media paths
 * from the review are parsed into the same localMedia list given to the picture adapter, and
 * tapping an item opens it in PictureSelector, as a video player or as an image preview.
 */
package com.example.kitchen.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.adapter.CommentPicAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.OrderComboInfoBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.kitchen.R;
import com.example.kitchen.bean.EvaluateInfoBean;
import com.example.kitchen.vm.KitchenVm;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each rating row is five ImageViews plus one label TextView, and every row is filled by the same
 * score-to-stars mapping in initData.
 */
public class PingjiaDescilsActivity extends BaseMVVMActivity<KitchenVm> {
    private TextView tv_content;
    private TextView tv_jifen;
    private OrderComboInfoBean orderComboInfoBean;
    /**
     * Review id sent to KitchenVm.evaluateInfo; it falls back to 0 when the Intent has no "id"
     * extra.
     */
    private int evaluateId;
    /**
     * Shared by the adapter and the click listener: initData appends the parsed media here, and
     * the listener reads paths from it by adapter position.
     */
    private ArrayList<LocalMedia> localMedia;
    private CommentPicAdapter commentPicAdapter;
    private ImageView iv_star_2;
    private ImageView iv_star_1;
    private ImageView iv_star_3;
    private ImageView iv_star_4;
    private ImageView iv_star_5;
    private TextView tv_pingfen;
    private ImageView iv_wendao_2;
    private ImageView iv_wendao_1;
    private ImageView iv_wendao_3;
    private ImageView iv_wendao_4;
    private ImageView iv_wendao_5;
    private TextView tv_weidao_pingfen;
    private ImageView iv_fuwu_2;
    private ImageView iv_fuwu_1;
    private ImageView iv_fuwu_3;
    private ImageView iv_fuwu_4;
    private ImageView iv_fuwu_5;
    private TextView tv_fuwu_pingfen;
    /**
     * drawable1 goes on the stars up to the score and drawable2 on the stars after it; both are
     * loaded in initView before initData runs.
     */
    private Drawable drawable1;
    private Drawable drawable2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_descils_pingjia;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        // Must be read before initViewTop, which dereferences this bean at once to choose and fill
        // the header.
        orderComboInfoBean = (OrderComboInfoBean) getIntent().getSerializableExtra("orderComboInfoBean");
        evaluateId = getIntent().getIntExtra("id", 0);
        drawable1 = getResources().getDrawable(R.mipmap.icon_chef_xingxing_hong);
        drawable2 = getResources().getDrawable(R.mipmap.icon_chef_xingxing);
        //返回
        findViewById(R.id.tv_lefty).setOnClickListener(v -> {
            finish();
        });
        initViewTop();
        // Views used by the initData callback are all looked up before initData is called at the
        // end of initView, so they are set when the review arrives.
        tv_content= findViewById(R.id.tv_content);
        RecyclerView rv_pic = findViewById(R.id.rv_pic);
        localMedia = new ArrayList<>();
        // The list starts empty; items appear only after initData parses the review's pic field
        // and calls notifyDataSetChanged.
        commentPicAdapter = new CommentPicAdapter(localMedia);
        commentPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Paths ending in ".mp4" are played with the external video player; any other path
                // opens the image preview at the tapped position, with download turned off in the
                // preview.
                if (localMedia.get(position).getPath().endsWith(".mp4")){
                    PictureSelector.create(PingjiaDescilsActivity.this)
                            .externalPictureVideo(localMedia.get(position).getPath());
                }else{
                    // The whole localMedia list is passed with the position, so the preview can
                    // swipe through the review's other media.
                    PictureSelector.create(PingjiaDescilsActivity.this)
                            .themeStyle(com.fenvitec.dwxc.commonlibrary.R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(
                                    position,
                                    localMedia
                            );

                }
            }
        });
        rv_pic.setAdapter(commentPicAdapter);
        tv_jifen = findViewById(R.id.tv_jifen);
        iv_star_1 = findViewById(R.id.iv_star_1);
        iv_star_2 = findViewById(R.id.iv_star_2);
        iv_star_3 = findViewById(R.id.iv_star_3);
        iv_star_4 = findViewById(R.id.iv_star_4);
        iv_star_5 = findViewById(R.id.iv_star_5);
        tv_pingfen = findViewById(R.id.tv_pingfen);
        iv_wendao_1 = findViewById(R.id.iv_wendao_1);
        iv_wendao_2 = findViewById(R.id.iv_wendao_2);
        iv_wendao_3 = findViewById(R.id.iv_wendao_3);
        iv_wendao_4 = findViewById(R.id.iv_wendao_4);
        iv_wendao_5 = findViewById(R.id.iv_wendao_5);
        tv_weidao_pingfen = findViewById(R.id.tv_weidao_pingfen);
        iv_fuwu_1 = findViewById(R.id.iv_fuwu_1);
        iv_fuwu_2 = findViewById(R.id.iv_fuwu_2);
        iv_fuwu_3 = findViewById(R.id.iv_fuwu_3);
        iv_fuwu_4 = findViewById(R.id.iv_fuwu_4);
        iv_fuwu_5 = findViewById(R.id.iv_fuwu_5);
        tv_fuwu_pingfen = findViewById(R.id.tv_fuwu_pingfen);

        // Called last so that every field the callback writes to has been bound.
        initData();
    }
    //------------------------------------------------方法------------------------------------------
    private void initViewTop() {
        //图片
        ImageView iv = findViewById(R.id.iv);
        //厨房，餐厅
        ImageView iv_chef = findViewById(R.id.iv_chef);
        //名字
        TextView tv_storeName = findViewById(R.id.tv_chef_name);

        // The header is picked by orderType with eatType or receiveStatus, and the three if-blocks
        // below run in order, so a later match overwrites the icon, name and picture set by an
        // earlier one.
        Logger.d("orderType = %s , receiveStatus = %s , orderStatus = %s",orderComboInfoBean.getOrderType(),orderComboInfoBean.getReceiveStatus(),orderComboInfoBean.getOrderStatus());
        //意向厨师
        OrderComboInfoBean.KmsChefIntentionBean kmsChefIntention = orderComboInfoBean.getKmsChefIntention();
        //意向厨师
        if (orderComboInfoBean.getOrderType() == 1 || (orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getEatType() == 1)) {
            // Example: orderType 3 with eatType 1 shows the chef icon, and the name and picture
            // only when kmsChefIntention is not null.
            iv_chef.setBackground(getResources().getDrawable(R.mipmap.icon_chushi));
            if (kmsChefIntention != null) {
                tv_storeName.setText(kmsChefIntention.getName());
                GlideUtil.setGrid(this, kmsChefIntention.getPic(), iv);
            }
        }
        //接单餐厅
        OrderComboInfoBean.KmsStoreBean kmsStore = orderComboInfoBean.getKmsStore();
        //接单餐厅
        if (orderComboInfoBean.getOrderType() == 2 || (orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getReceiveStatus() == 2) || orderComboInfoBean.getOrderType() == 4) {
            // Example: orderType 4 matches this block and the next one, so the store name set here
            // is replaced by the store field name below; orderType 3 with receiveStatus 2 and
            // eatType 2 also ends on the store field.
            iv_chef.setBackground(getResources().getDrawable(R.mipmap.icon_canting));
            tv_storeName.setText(kmsStore.getStoreName());
            GlideUtil.setGrid(this, kmsStore.getPic(), iv);
        }

        //餐位
        orderComboInfoBean.getKmsStoreField();
        //接单餐位
        OrderComboInfoBean.KmsChefIntentionBean kmsStoreFieldDto = orderComboInfoBean.getKmsStoreFieldDto();
        // Uses getKmsStoreFieldDto, which returns a KmsChefIntentionBean carrying the field name
        // and picture.
        if (orderComboInfoBean.getOrderType() == 4 || (orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getEatType() == 2)) {
            iv_chef.setBackground(getResources().getDrawable(R.mipmap.icon_canting));
            tv_storeName.setText(kmsStoreFieldDto.getStoreFieldName());
            GlideUtil.setGrid(this, kmsStoreFieldDto.getPic(), iv);
        }
    }

    /**
     * Asks the view model for the review by evaluateId and fills text, media and ratings in the
     * observer, which runs on the main thread while this activity is at least started.
     */
    private void initData() {
        mViewModel.evaluateInfo(evaluateId).observe(this, evaluateInfoBean -> {
            // The review body comes from getKmsEvaluate, while the text under tv_jifen comes from
            // the outer bean's getMessage.
            EvaluateInfoBean.KmsEvaluateBean kmsEvaluate = evaluateInfoBean.getKmsEvaluate();
            tv_content.setText(kmsEvaluate.getContent());
            tv_jifen.setText(evaluateInfoBean.getMessage());
            // pic is expected to be a JSON array of path strings; each element is turned into a
            // string and wrapped in a new LocalMedia.
            String pic = kmsEvaluate.getPic();
            try {
                JSONArray jsonArray = new JSONArray(pic);
                for (int i = 0; i < jsonArray.length(); i++) {
                    LocalMedia localMedias = new LocalMedia();
                    localMedias.setPath(String.valueOf(jsonArray.get(i)));
                    // Choose model is set to 2 when the path contains ".mp4" anywhere and to 1
                    // otherwise; example: "a.mp4" gives 2, "a.jpg" gives 1.
                    if (String.valueOf(jsonArray.get(i)).contains(".mp4")){
                        localMedias.setChooseModel(2);
                    }else{
                        localMedias.setChooseModel(1);
                    }
                    // Items are appended to the list, in the order they appear in the array.
                    localMedia.add(localMedias);
                }
            } catch (JSONException e) {
                // On a parse error the failure is only logged, elements already added stay in the
                // list, and the ratings below are still filled.
                Logger.d("e = %s",e.getMessage());
            }
            // Runs whether parsing succeeded or not, so the adapter shows whatever was added.
            commentPicAdapter.notifyDataSetChanged();
            //总评分 100非常满意  80满意  60一般 40差  20极差
            switch (kmsEvaluate.getScore()){
                // Each score lights score/20 stars with drawable1 and sets the rest to drawable2;
                // example: 60 gives stars 1 to 3 drawable1 and stars 4 and 5 drawable2. A score
                // that is not one of the five cases matches no branch, so the stars and label keep
                // their layout state.
                case 20:
                    iv_star_1.setBackground(drawable1);
                    iv_star_2.setBackground(drawable2);
                    iv_star_3.setBackground(drawable2);
                    iv_star_4.setBackground(drawable2);
                    iv_star_5.setBackground(drawable2);
                    tv_pingfen.setText("极差");
                    break;
                case 40:
                    iv_star_1.setBackground(drawable1);
                    iv_star_2.setBackground(drawable1);
                    iv_star_3.setBackground(drawable2);
                    iv_star_4.setBackground(drawable2);
                    iv_star_5.setBackground(drawable2);
                    tv_pingfen.setText("差");
                    break;
                case 60:
                    iv_star_1.setBackground(drawable1);
                    iv_star_2.setBackground(drawable1);
                    iv_star_3.setBackground(drawable1);
                    iv_star_4.setBackground(drawable2);
                    iv_star_5.setBackground(drawable2);
                    tv_pingfen.setText("一般");
                    break;
                case 80:
                    iv_star_1.setBackground(drawable1);
                    iv_star_2.setBackground(drawable1);
                    iv_star_3.setBackground(drawable1);
                    iv_star_4.setBackground(drawable1);
                    iv_star_5.setBackground(drawable2);
                    tv_pingfen.setText("满意");
                    break;
                case 100:
                    iv_star_1.setBackground(drawable1);
                    iv_star_2.setBackground(drawable1);
                    iv_star_3.setBackground(drawable1);
                    iv_star_4.setBackground(drawable1);
                    iv_star_5.setBackground(drawable1);
                    tv_pingfen.setText("非常满意");
                    break;
            }
            //味道评分 100非常满意  80满意  60一般 40差  20极差
            switch (kmsEvaluate.getTasteScore()){
                // Taste score row, mapped the same way as the overall score: 40 gives two
                // drawable1 stars and the label for that case.
                case 20:
                    iv_wendao_1.setBackground(drawable1);
                    iv_wendao_2.setBackground(drawable2);
                    iv_wendao_3.setBackground(drawable2);
                    iv_wendao_4.setBackground(drawable2);
                    iv_wendao_5.setBackground(drawable2);
                    tv_weidao_pingfen.setText("极差");
                    break;
                case 40:
                    iv_wendao_1.setBackground(drawable1);
                    iv_wendao_2.setBackground(drawable1);
                    iv_wendao_3.setBackground(drawable2);
                    iv_wendao_4.setBackground(drawable2);
                    iv_wendao_5.setBackground(drawable2);
                    tv_weidao_pingfen.setText("差");
                    break;
                case 60:
                    iv_wendao_1.setBackground(drawable1);
                    iv_wendao_2.setBackground(drawable1);
                    iv_wendao_3.setBackground(drawable1);
                    iv_wendao_4.setBackground(drawable2);
                    iv_wendao_5.setBackground(drawable2);
                    tv_weidao_pingfen.setText("一般");
                    break;
                case 80:
                    iv_wendao_1.setBackground(drawable1);
                    iv_wendao_2.setBackground(drawable1);
                    iv_wendao_3.setBackground(drawable1);
                    iv_wendao_4.setBackground(drawable1);
                    iv_wendao_5.setBackground(drawable2);
                    tv_weidao_pingfen.setText("满意");
                    break;
                case 100:
                    iv_wendao_1.setBackground(drawable1);
                    iv_wendao_2.setBackground(drawable1);
                    iv_wendao_3.setBackground(drawable1);
                    iv_wendao_4.setBackground(drawable1);
                    iv_wendao_5.setBackground(drawable1);
                    tv_weidao_pingfen.setText("非常满意");
                    break;
            }
            //服务评分 100非常满意  80满意  60一般 40差  20极差
            switch (kmsEvaluate.getServiceScore()){
                // Service score row, same mapping: 100 sets all five stars to drawable1, 20 sets
                // only the first.
                case 20:
                    iv_fuwu_1.setBackground(drawable1);
                    iv_fuwu_2.setBackground(drawable2);
                    iv_fuwu_3.setBackground(drawable2);
                    iv_fuwu_4.setBackground(drawable2);
                    iv_fuwu_5.setBackground(drawable2);
                    tv_fuwu_pingfen.setText("极差");
                    break;
                case 40:
                    iv_fuwu_1.setBackground(drawable1);
                    iv_fuwu_2.setBackground(drawable1);
                    iv_fuwu_3.setBackground(drawable2);
                    iv_fuwu_4.setBackground(drawable2);
                    iv_fuwu_5.setBackground(drawable2);
                    tv_fuwu_pingfen.setText("差");
                    break;
                case 60:
                    iv_fuwu_1.setBackground(drawable1);
                    iv_fuwu_2.setBackground(drawable1);
                    iv_fuwu_3.setBackground(drawable1);
                    iv_fuwu_4.setBackground(drawable2);
                    iv_fuwu_5.setBackground(drawable2);
                    tv_fuwu_pingfen.setText("一般");
                    break;
                case 80:
                    iv_fuwu_1.setBackground(drawable1);
                    iv_fuwu_2.setBackground(drawable1);
                    iv_fuwu_3.setBackground(drawable1);
                    iv_fuwu_4.setBackground(drawable1);
                    iv_fuwu_5.setBackground(drawable2);
                    tv_fuwu_pingfen.setText("满意");
                    break;
                case 100:
                    iv_fuwu_1.setBackground(drawable1);
                    iv_fuwu_2.setBackground(drawable1);
                    iv_fuwu_3.setBackground(drawable1);
                    iv_fuwu_4.setBackground(drawable1);
                    iv_fuwu_5.setBackground(drawable1);
                    tv_fuwu_pingfen.setText("非常满意");
                    break;
            }
        });
    }
}
