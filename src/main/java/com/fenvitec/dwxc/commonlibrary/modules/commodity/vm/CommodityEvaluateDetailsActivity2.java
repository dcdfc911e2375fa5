/*
 * Shows one evaluation whose data the caller carries in rather than fetching it. start puts an
 * EvaluateListBean.ListBean into the Intent, and initView reads it back after binding the views.
 * loadData2 then fills the badge, avatar, name, date, star row, text and media grid. The media
 * field is JSON array text: each element becomes a LocalMedia in picList, typed as video when its
 * text contains ".mp4" and as image otherwise, and images are also kept in onlypicList for the
 * preview. A grid tap either plays the video path or opens an image preview at the item's index
 * among the images. loadData fills the same views from a QueryByIdBean obtained through the view
 * model's query by id.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.vm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.CommentPicAdapter2;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.EvaluateListBean;
import com.fenvitec.dwxc.commonlibrary.bean.QueryByIdBean;
import com.fenvitec.dwxc.commonlibrary.json.QueryByIdJson;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class CommodityEvaluateDetailsActivity2 extends BaseMVVMActivity<CommodityVM> {

    /**
     * Extra key text matching the literal "id" that loadData reads.
     */
    private static final String ID = "id";
    private TextView name_tv;
    private TextView time_tv;
    private ImageView vipTv;
    private ImageView iv;
    private ImageView star1_iv;
    private ImageView star2_iv;
    private ImageView star3_iv;
    private ImageView star4_iv;
    private ImageView star5_iv;
    private TextView content_tv;
    private RecyclerView pic_rv;

    private TextView tv_name;
    private TextView tv_pric;
    private ImageView icon_iv;
    /**
     * Request body built by loadData for queryById.
     */
    private QueryByIdJson queryByIdJson;

    /**
     * Media items in grid order; this is the adapter's data, so a tapped position indexes it
     * directly.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    /**
     * Image items only, sharing objects with picList so indexOf can locate the tapped one.
     */
    private List<LocalMedia> onlypicList = new ArrayList<>();

    /**
     * The evaluation shown by loadData2, taken from the launching Intent in initView; loadData2
     * needs it to be non-null.
     */
    private EvaluateListBean.ListBean listBean;

    /**
     * The bean travels as a Serializable extra under the key "listBean", which initView reads back
     * with the same key.
     */
    public static void start(Context context, EvaluateListBean.ListBean listBean) {
        Intent intent = new Intent(context, CommodityEvaluateDetailsActivity2.class);
        intent.putExtra("listBean",listBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_evaluate_details2;
    }

    @Override
    protected void initView() {

        ImmersionBarUtil.BarForWhite(this);

        // Must be read before loadData2 runs at the end of this method; the cast expects the extra
        // put by start.
        listBean = (EvaluateListBean.ListBean)getIntent().getSerializableExtra("listBean");

        vipTv = findViewById(R.id.vip_tv);
        iv = findViewById(R.id.iv);
        tv_name = findViewById(R.id.tv_name);
        tv_pric = findViewById(R.id.tv_pric);
        icon_iv = findViewById(R.id.icon_iv);
        name_tv = findViewById(R.id.name_tv);
        time_tv = findViewById(R.id.time_tv);
        star1_iv = findViewById(R.id.star1_iv);
        star2_iv = findViewById(R.id.star2_iv);
        star3_iv = findViewById(R.id.star3_iv);
        star4_iv = findViewById(R.id.star4_iv);
        star5_iv = findViewById(R.id.star5_iv);
        content_tv = findViewById(R.id.content_tv);
        pic_rv = findViewById(R.id.pic_rv);

        // Called after every findViewById above, since loadData2 writes to those views.
        loadData2();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Only the back button is wired here, because the content is already filled in initView.
        initListener();
    }

    private void loadData2(){
        // This level is already an int here. Level 0 hides the badge, 1 to 4 pick a drawable, and
        // other values keep the layout's badge.
        int memberLevel = listBean.getMemberLevel();
        if(memberLevel==0){
            vipTv.setVisibility(View.GONE);
        }else if(memberLevel==1){
            vipTv.setImageResource(R.drawable.vip_1);
        }else if(memberLevel==2){
            vipTv.setImageResource(R.drawable.vip_2);
        }else if(memberLevel==3){
            vipTv.setImageResource(R.drawable.vip_3);
        }else if(memberLevel==4){
            vipTv.setImageResource(R.drawable.vip_4);
        }
        GlideUtil.setCircleGrid(CommodityEvaluateDetailsActivity2.this,listBean.getMemberPic(),icon_iv);
        name_tv.setText(listBean.getMemberName());
        String createTime = listBean.getCreateTime();
        // Shows just the first 10 characters of createTime; the string must be at least that long
        // or substring throws.
        time_tv.setText(createTime.substring(0,10));
        // The score runs in steps of 20, one red star per 20: for example, 60 gives red, red, red,
        // grey, grey. Only the exact values 20, 40, 60, 80 and 100 match a case; a value such as
        // 50, 0 or 120 falls to default and shows five grey stars.
        int productStar =listBean.getScore();
        switch (productStar){
            case 20:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.greystar);
                star3_iv.setBackgroundResource(R.drawable.greystar);
                star4_iv.setBackgroundResource(R.drawable.greystar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 40:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.redstar);
                star3_iv.setBackgroundResource(R.drawable.greystar);
                star4_iv.setBackgroundResource(R.drawable.greystar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 60:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.redstar);
                star3_iv.setBackgroundResource(R.drawable.redstar);
                star4_iv.setBackgroundResource(R.drawable.greystar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 80:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.redstar);
                star3_iv.setBackgroundResource(R.drawable.redstar);
                star4_iv.setBackgroundResource(R.drawable.redstar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 100:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.redstar);
                star3_iv.setBackgroundResource(R.drawable.redstar);
                star4_iv.setBackgroundResource(R.drawable.redstar);
                star5_iv.setBackgroundResource(R.drawable.redstar);
                break;
            default:
                star1_iv.setBackgroundResource(R.drawable.greystar);
                star2_iv.setBackgroundResource(R.drawable.greystar);
                star3_iv.setBackgroundResource(R.drawable.greystar);
                star4_iv.setBackgroundResource(R.drawable.greystar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
        }
        content_tv.setText(listBean.getContent());

        // Only a null pic hides the grid; any non-null text, even empty, makes the grid visible
        // and goes through JSON parsing.
        if(listBean.getPic()==null){
            pic_rv.setVisibility(View.GONE);
        }else {

            pic_rv.setVisibility(View.VISIBLE);
            String kitchenPic = listBean.getPic();
            Logger.d("kitchenPic = %s", kitchenPic);

            JSONArray jsonArray ;
            try {
                // Text that is not a JSON array throws here before any item is added. The
                // exception is only logged, and the adapter below is still attached with whatever
                // the lists hold.
                jsonArray = new JSONArray(kitchenPic);

                for (int i = 0; i < jsonArray.length(); i++) {
                    LocalMedia localMedia3 = new LocalMedia();
                    // Each element is turned into text with String.valueOf and used as the path as
                    // is.
                    localMedia3.setPath(String.valueOf(jsonArray.get(i)));
                    // 1 = image, 2 = video
                    if(String.valueOf(jsonArray.get(i)).contains(".mp4")){
                        // A path containing ".mp4" anywhere, not just at the end, counts as video
                        // and is left out of onlypicList.
                        localMedia3.setChooseModel(2);
                    }
                    else {
                        localMedia3.setChooseModel(1);
                        onlypicList.add(localMedia3);
                    }
                    // Every element goes into picList in array order, whatever its type, so grid
                    // positions match array indices. For example, ["a.jpg", "b.mp4"] gives picList
                    // [a.jpg, b.mp4] and onlypicList [a.jpg].
                    picList.add(localMedia3);



                }
            } catch (JSONException e) {
                Logger.d("e = %s",e.getMessage());
            }
            // The adapter gets picList itself, so its positions line up with picList indices.
            CommentPicAdapter2 pictureAdapter = new CommentPicAdapter2(picList);
            pic_rv.setAdapter(pictureAdapter);
            pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The media type is read back from picList's choose model rather than from the
                    // bean, since the bean holds only path text.
                    // A video opens the external player with the same path the grid item was built
                    // from.
                    if (picList.get(position).getChooseModel() == 2) {
                        PictureSelector.create(CommodityEvaluateDetailsActivity2.this)
                                .externalPictureVideo(picList.get(position).getPath());
                    } else {
                        // onlypicList holds images only, so the grid position is mapped to an
                        // image index by finding the tapped item in onlypicList. For example,
                        // with [a.mp4, b, c], tapping position 1 opens onlypicList index 0.
                        PictureSelector.create(CommodityEvaluateDetailsActivity2.this).themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(
                                        onlypicList.indexOf(picList.get(position)), onlypicList);

                    }
                }
            });
        }
    }

    /**
     * Queries the evaluation by the int extra "id" (0 if absent) through the view model and fills
     * the product header and the review from the LiveData result, observed for this activity's
     * lifecycle.
     */
    private void loadData(){
        queryByIdJson = new QueryByIdJson();
        queryByIdJson.setId(getIntent().getIntExtra("id",0));
        LiveData<QueryByIdBean> queryById = mViewModel.queryById(queryByIdJson);
        queryById.observe(this, new Observer<QueryByIdBean>() {
            @Override
            public void onChanged(QueryByIdBean queryByIdBean) {
                GlideUtil.setGrid(CommodityEvaluateDetailsActivity2.this, queryByIdBean.getProductPic(), iv);
                tv_name.setText(queryByIdBean.getProductName());
                // Price text is the ¥ sign followed by the raw amount.
                tv_pric.setText("¥"+queryByIdBean.getPayAmount());
                // Here the level arrives as text, and non-numeric text makes parseInt throw; 0
                // hides the badge and 1 to 4 pick a drawable.
                int memberLevel = Integer.parseInt(queryByIdBean.getMemberLevel());
                if(memberLevel==0){
                    vipTv.setVisibility(View.GONE);
                }else if(memberLevel==1){
                    vipTv.setImageResource(R.drawable.vip_1);
                }else if(memberLevel==2){
                    vipTv.setImageResource(R.drawable.vip_2);
                }else if(memberLevel==3){
                    vipTv.setImageResource(R.drawable.vip_3);
                }else if(memberLevel==4){
                    vipTv.setImageResource(R.drawable.vip_4);
                }
                GlideUtil.setCircleGrid(CommodityEvaluateDetailsActivity2.this,queryByIdBean.getMemberIcon(),icon_iv);
                name_tv.setText(queryByIdBean.getMemberNickName());
                String createTime = queryByIdBean.getCreateTime();
                // Like in loadData2, createTime needs at least 10 characters for this substring.
                Log.d("dayin", "loadData: "+createTime.substring(0,10));

                Log.d("TAG", "loadData: "+queryByIdBean.getCreateTime());
                //将String类型转为时间类型
                SimpleDateFormat sdf=new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
                SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {

                    // Parses the text from index 10 onward as an English date with a zone, then
                    // shows it as yyyy-MM-dd HH:mm:ss. On ParseException the stack trace is
                    // printed and the time text stays as it was.
                    Date date =sdf.parse(queryByIdBean.getCreateTime().substring(10));
                    time_tv.setText(sdf1.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // This rating is 1 to 5 stars directly, unlike the score in steps of 20 that
                // loadData2 uses; anything outside 1 to 5 shows all grey.
                int productStar =queryByIdBean.getProductStar();
                switch (productStar){
                    case 1:
                        star1_iv.setBackgroundResource(R.drawable.redstar);
                        star2_iv.setBackgroundResource(R.drawable.greystar);
                        star3_iv.setBackgroundResource(R.drawable.greystar);
                        star4_iv.setBackgroundResource(R.drawable.greystar);
                        star5_iv.setBackgroundResource(R.drawable.greystar);
                        break;
                    case 2:
                        star1_iv.setBackgroundResource(R.drawable.redstar);
                        star2_iv.setBackgroundResource(R.drawable.redstar);
                        star3_iv.setBackgroundResource(R.drawable.greystar);
                        star4_iv.setBackgroundResource(R.drawable.greystar);
                        star5_iv.setBackgroundResource(R.drawable.greystar);
                        break;
                    case 3:
                        star1_iv.setBackgroundResource(R.drawable.redstar);
                        star2_iv.setBackgroundResource(R.drawable.redstar);
                        star3_iv.setBackgroundResource(R.drawable.redstar);
                        star4_iv.setBackgroundResource(R.drawable.greystar);
                        star5_iv.setBackgroundResource(R.drawable.greystar);
                        break;
                    case 4:
                        star1_iv.setBackgroundResource(R.drawable.redstar);
                        star2_iv.setBackgroundResource(R.drawable.redstar);
                        star3_iv.setBackgroundResource(R.drawable.redstar);
                        star4_iv.setBackgroundResource(R.drawable.redstar);
                        star5_iv.setBackgroundResource(R.drawable.greystar);
                        break;
                    case 5:
                        star1_iv.setBackgroundResource(R.drawable.redstar);
                        star2_iv.setBackgroundResource(R.drawable.redstar);
                        star3_iv.setBackgroundResource(R.drawable.redstar);
                        star4_iv.setBackgroundResource(R.drawable.redstar);
                        star5_iv.setBackgroundResource(R.drawable.redstar);
                        break;
                    default:
                        star1_iv.setBackgroundResource(R.drawable.greystar);
                        star2_iv.setBackgroundResource(R.drawable.greystar);
                        star3_iv.setBackgroundResource(R.drawable.greystar);
                        star4_iv.setBackgroundResource(R.drawable.greystar);
                        star5_iv.setBackgroundResource(R.drawable.greystar);
                }
                content_tv.setText(queryByIdBean.getContent());

                // A null or empty media list hides the grid and sets no adapter.
                if(queryByIdBean.getPic()==null || queryByIdBean.getPic().size()==0){
                    pic_rv.setVisibility(View.GONE);
                }else {

                    pic_rv.setVisibility(View.VISIBLE);
                    for (int i = 0; i < queryByIdBean.getPic().size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        // Null entries are skipped; type 1 entries also go into onlypicList.
                        if(queryByIdBean.getPic().get(i)!=null) {
                            localMedia.setPath(queryByIdBean.getPic().get(i).getPic());
                            localMedia.setChooseModel(queryByIdBean.getPic().get(i).getType());
                            picList.add(localMedia);
                            if (queryByIdBean.getPic().get(i).getType() == 1) {
                                onlypicList.add(localMedia);

                            }
                        }
                    }
                    CommentPicAdapter2 pictureAdapter = new CommentPicAdapter2(picList);
                    pic_rv.setAdapter(pictureAdapter);
                    pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Boolean videoType = false;
                            // videoType becomes true when any entry in the bean's list has type 2;
                            // the scan stops at the first one.
                            for (int i = 0; i < queryByIdBean.getPic().size(); i++) {
                                if (queryByIdBean.getPic().get(i).getType() == 2) {
                                    videoType = true;
                                    break;
                                }
                            }
                            // Type 2 entries play their url in the external video player; others
                            // open the image preview over onlypicList.
                            if (queryByIdBean.getPic().get(position).getType() == 2) {
                                PictureSelector.create(CommodityEvaluateDetailsActivity2.this)
                                        .externalPictureVideo(queryByIdBean.getPic().get(position).getUrl());
                            } else {
                                PictureSelector.create(CommodityEvaluateDetailsActivity2.this).themeStyle(R.style.picture_default_style)
                                        .isNotPreviewDownload(true)
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .openExternalPreview(
                                                (videoType) ? (position - 1) : position, onlypicList);

                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * The back button only closes the activity.
     */
    private void initListener(){
        findViewById(R.id.image_back).setOnClickListener(v -> {finish();});
    }


}
