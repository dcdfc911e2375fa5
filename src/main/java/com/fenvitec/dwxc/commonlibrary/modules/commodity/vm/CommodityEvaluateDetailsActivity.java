/*
 * Shows one product evaluation fetched by id. start packs the id into the launching Intent.
 * loadData sends it through the view model's queryById, and when the LiveData delivers a bean it
 * fills the product header, the member's level badge, avatar and name, the reformatted creation
 * time, a five-star row and the review text. Non-null media entries become LocalMedia items in
 * picList, which feeds the grid adapter, and images also go into onlypicList so a tap can either
 * play a video or open an image preview at the right index. The observer writes to the view fields
 * found in initView, so they have to be bound before data arrives.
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
import com.fenvitec.dwxc.commonlibrary.bean.QueryByIdBean;
import com.fenvitec.dwxc.commonlibrary.json.QueryByIdJson;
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

public class CommodityEvaluateDetailsActivity extends BaseMVVMActivity<CommodityVM> {

    /**
     * Intent extra key for the evaluation id; loadData reads the same text "id" back.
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
     * Request body for queryById, rebuilt on each loadData call.
     */
    private QueryByIdJson queryByIdJson;

    /**
     * Every non-null media entry of the bean, in order; this is the adapter's data, so a grid
     * position indexes this list.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    /**
     * Only the image entries (type 1), holding the same objects as picList so indexOf can find a
     * tapped item here.
     */
    private List<LocalMedia> onlypicList = new ArrayList<>();

    /**
     * Launches the screen for one evaluation id, stored as an int extra under ID.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, CommodityEvaluateDetailsActivity.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_evaluate_details;
    }

    @Override
    protected void initView() {

        ImmersionBarUtil.BarForWhite(this);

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

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Data is requested before the back button is wired; both calls only touch views bound in
        // initView.
        loadData();
        initListener();
    }

    private void loadData(){
        queryByIdJson = new QueryByIdJson();
        // Reads the id given to start; 0 when the extra is missing.
        queryByIdJson.setId(getIntent().getIntExtra("id",0));
        LiveData<QueryByIdBean> queryById = mViewModel.queryById(queryByIdJson);
        // The observer is tied to this activity's lifecycle, so onChanged runs only while the
        // screen is active and is removed when it is destroyed.
        queryById.observe(this, new Observer<QueryByIdBean>() {
            @Override
            public void onChanged(QueryByIdBean queryByIdBean) {
                GlideUtil.setGrid(CommodityEvaluateDetailsActivity.this, queryByIdBean.getProductPic(), iv);
                tv_name.setText(queryByIdBean.getProductName());
                // Price is the ¥ sign followed by the raw amount, with no number formatting.
                tv_pric.setText("¥"+queryByIdBean.getPayAmount());
                // memberLevel arrives as text, and non-numeric text makes parseInt throw
                // NumberFormatException. Level 0 hides the badge, 1 to 4 pick a badge drawable,
                // and any other value leaves the badge as the layout defines it.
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
                GlideUtil.setCircleGrid(CommodityEvaluateDetailsActivity.this,queryByIdBean.getMemberIcon(),icon_iv);
                name_tv.setText(queryByIdBean.getMemberNickName());
                String createTime = queryByIdBean.getCreateTime();
                // substring(0,10) needs createTime to have at least 10 characters, or it throws.
                Log.d("dayin", "loadData: "+createTime.substring(0,10));

                Log.d("TAG", "loadData: "+queryByIdBean.getCreateTime());
                //将String类型转为时间类型
                SimpleDateFormat sdf=new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
                SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {

                    // Only the text from index 10 onward is parsed, with English day and month
                    // names and a time zone, then shown as yyyy-MM-dd HH:mm:ss. If parsing fails
                    // the stack trace is printed and time_tv keeps its previous text.
                    Date date =sdf.parse(queryByIdBean.getCreateTime().substring(10));
                    time_tv.setText(sdf1.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // productStar 1 to 5 turns that many leading stars red and the rest grey. For
                // example, 3 gives red, red, red, grey, grey. A value of 0, a negative or anything
                // above 5 falls to default and shows five grey stars.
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

                // A null or empty media list hides the grid and no adapter is set.
                if(queryByIdBean.getPic()==null || queryByIdBean.getPic().size()==0){
                    pic_rv.setVisibility(View.GONE);
                }else {

                    pic_rv.setVisibility(View.VISIBLE);
                    for (int i = 0; i < queryByIdBean.getPic().size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        // Null entries are skipped, so grid positions count only non-null entries;
                        // toPicIndex undoes this when an item is tapped.
                        if(queryByIdBean.getPic().get(i)!=null) {
                            localMedia.setPath(queryByIdBean.getPic().get(i).getPic());
                            // The entry's type is kept as the choose model; type 1 entries are
                            // images and also go into onlypicList.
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
                            // Converts the grid position back to an index in the bean's list,
                            // skipping null entries, before that entry's type is read.
                            int picIndex = toPicIndex(queryByIdBean.getPic(), position);
                            // Type 2 plays the entry's url in the external video player; every
                            // other type opens the image preview.
                            if (queryByIdBean.getPic().get(picIndex).getType() == 2) {
                                PictureSelector.create(CommodityEvaluateDetailsActivity.this)
                                        .externalPictureVideo(queryByIdBean.getPic().get(picIndex).getUrl());
                            } else {
                                // onlypicList holds images only, so the grid position is turned
                                // into an image index by finding the tapped item in onlypicList.
                                // For example, with [video, img, img], tapping position 2 opens
                                // onlypicList index 1.
                                PictureSelector.create(CommodityEvaluateDetailsActivity.this).themeStyle(R.style.picture_default_style)
                                        .isNotPreviewDownload(true)
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .openExternalPreview(
                                                onlypicList.indexOf(picList.get(position)), onlypicList);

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

    /**
     * Returns the index of the position-th non-null element of pics, or -1 when there are not that
     * many non-null elements. Because of the short-circuit &&, position is decremented only on
     * non-null elements. For example, with [A, null, B] and position 1: at i=0 position goes from
     * 1 to 0 without matching, i=1 is skipped, and at i=2 the check 0==0 returns 2.
     */
    private static int toPicIndex(List<?> pics, int position) {
        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i) != null && position-- == 0) {
                return i;
            }
        }
        return -1;
    }


}
