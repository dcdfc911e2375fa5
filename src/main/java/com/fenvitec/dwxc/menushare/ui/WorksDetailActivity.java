/*
 * Shows one work by id: an author header, a media grid, the linked recipe card, the comments, and
 * the view, comment and like counters, all filled from a single WorkDetailBean fetched through
 * MenuVM. loadData runs in onResume, so the screen refetches each time it returns to the
 * foreground. Every like or follow action calls loadData again after the view model reports
 * success, so the UI shows the server state instead of toggling locally. picList holds all media
 * for the grid and onlypicList holds only the image entries for the full-screen preview. The
 * adapters hold commentBeans and picList, which are cleared and refilled in place. detailBean
 * stays null until the first response, and onClick ignores most taps until then.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.WorkCommentAdapter;
import com.fenvitec.dwxc.menushare.adapter.WorksDetailAdapter;
import com.fenvitec.dwxc.menushare.bean.WorkDetailBean;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class WorksDetailActivity extends BaseMVVMActivity<MenuVM> implements View.OnClickListener {
    private static final String WORK_ID = "work_id";
    /**
     * Minimum gap in milliseconds between two accepted like taps.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long workId;
    private ImageView author_iv;
    private TextView author_name_tv;
    private TextView author_time_tv;
    private TextView author_follow_tv;
    private TextView author_content_tv;
    private RecyclerView photo_rv;
    private ImageView menu_iv;
    private TextView menu_name_tv;
    private ImageView menu_author_iv;
    private TextView menu_author_name_tv;
    private TextView look_count_tv;
    private TextView follow_tv;
    private TextView comment_tv;
    private TextView works_looks_tv;
    private RecyclerView comment_rv;
    private TextView works_msg_tv;
    private TextView works_good_tv;

    private WorksDetailAdapter picAdapter;
    private WorkCommentAdapter commentAdapter;
    private WorkDetailBean detailBean;
    private List<WorkDetailBean.WorkEvaluateListBean> commentBeans = new ArrayList<>();
    private List<LocalMedia> picList = new ArrayList<>();
    /**
     * Only the type 1 entries of picList (the same objects), passed to the external image preview.
     */
    private List<LocalMedia> onlypicList = new ArrayList<>();
    /**
     * Time of the last accepted like tap; it starts at 0 so the first tap always passes the gap
     * check.
     */
    private long lastClickTime = 0;
    /**
     * Set from getIsSelfThumb: true when the value is 0. It decides whether a tap sends a like or
     * a cancel request.
     */
    private boolean isGood;

    public static void start(Context context, long workId) {
        Intent starter = new Intent(context, WorksDetailActivity.class);
        starter.putExtra(WORK_ID, workId);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_works_detail;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        author_iv = findViewById(R.id.author_iv);
        author_name_tv = findViewById(R.id.author_name_tv);
        author_time_tv = findViewById(R.id.author_time_tv);
        author_follow_tv = findViewById(R.id.author_follow_tv);
        author_content_tv = findViewById(R.id.author_content_tv);
        photo_rv = findViewById(R.id.photo_rv);
        menu_iv = findViewById(R.id.menu_iv);
        menu_name_tv = findViewById(R.id.menu_name_tv);
        menu_author_iv = findViewById(R.id.menu_author_iv);
        menu_author_name_tv = findViewById(R.id.menu_author_name_tv);
        look_count_tv = findViewById(R.id.look_count_tv);
        follow_tv = findViewById(R.id.follow_tv);
        comment_tv = findViewById(R.id.comment_tv);
        works_looks_tv = findViewById(R.id.works_looks_tv);
        comment_rv = findViewById(R.id.comment_rv);
        works_msg_tv = findViewById(R.id.works_msg_tv);
        works_good_tv = findViewById(R.id.works_good_tv);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        workId = getIntent().getLongExtra(WORK_ID, 0);
        // The adapters keep these list references, so loadData updates them with clear, addAll and
        // notifyDataSetChanged instead of replacing the lists.
        commentAdapter = new WorkCommentAdapter(commentBeans);
        comment_rv.setAdapter(commentAdapter);
        picAdapter = new WorksDetailAdapter(picList);
        // The decoration is added once here rather than in loadData, so repeated reloads do not
        // stack extra spacing.
        photo_rv.addItemDecoration(new SpaceItemCentreDecoration(10, 3));
        photo_rv.setAdapter(picAdapter);
        listener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show as well as on every return, for example after coming back from
        // the comment screen.
        loadData();
    }

    private void loadData() {
        mViewModel.getWorkDetail(workId).observe(this, bean -> {
            if (bean != null) {
                detailBean = bean;
                GlideUtil.setCircleGrid(this, detailBean.getMemberIcon(), author_iv);
                author_name_tv.setText(detailBean.getMemberName());
                author_time_tv.setText(detailBean.getCreateTime());
                //关注状态 0已关注 1未关注
                if (detailBean.getIsFollowWorker() == 0) {
                    // Value 0 gets the grey unfollow style and 1 gets the highlighted follow
                    // style; any other value leaves the previous styling.
                    author_follow_tv.setBackgroundResource(R.color.color_F5F5F5);
                    author_follow_tv.setText("不再关注");
                    author_follow_tv.setTextColor(getResources().getColor(R.color.color_999999));
                } else if (detailBean.getIsFollowWorker() == 1) {
                    author_follow_tv.setBackgroundResource(R.color.color_FF5E23);
                    author_follow_tv.setText("关注");
                    author_follow_tv.setTextColor(getResources().getColor(R.color.white));
                }
                author_content_tv.setText(detailBean.getContentDes());
                // Both lists are emptied before the refill so that their indexes stay in step with
                // getPic on every reload.
                picList.clear();
                onlypicList.clear();
                for (int i = 0; i < detailBean.getPic().size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(detailBean.getPic().get(i).getPic());
                    localMedia.setChooseModel(detailBean.getPic().get(i).getType());
                    picList.add(localMedia);
                    // With pic types [1, 2, 1], picList holds three entries and onlypicList holds
                    // the first and third.
                    if (detailBean.getPic().get(i).getType() == 1) {
                        onlypicList.add(localMedia);
                    }
                }
                picAdapter.notifyDataSetChanged();
                GlideUtil.setGrid(this, detailBean.getRecipesPic(), menu_iv);
                menu_name_tv.setText(detailBean.getRecipesName());
                GlideUtil.setCircleGrid(this, detailBean.getRecipesMemberIcon(), menu_author_iv);
                menu_author_name_tv.setText(detailBean.getRecipesMemberName());
                // Appending "" turns the count into text; setText with a bare int would treat it
                // as a string resource id.
                look_count_tv.setText(detailBean.getRecipesBrowseCount() + "");
                //关注状态 0已关注 1未关注
                if (detailBean.getIsFollowRecipes() == 0) {
                    follow_tv.setBackgroundResource(R.color.color_F5F5F5);
                    follow_tv.setText("不再关注");
                    follow_tv.setTextColor(getResources().getColor(R.color.color_999999));
                } else if (detailBean.getIsFollowRecipes() == 1) {
                    follow_tv.setBackgroundResource(R.color.color_FF5E23);
                    follow_tv.setText("关注");
                    follow_tv.setTextColor(getResources().getColor(R.color.white));
                }
                commentBeans.clear();
                // The bean's comment list is copied into the list the adapter already holds.
                commentBeans.addAll(detailBean.getWorkEvaluateList());
                commentAdapter.notifyDataSetChanged();

                comment_tv.setText("全部评论（" + detailBean.getWorkEvaluateTotalCount() + "）");
                works_looks_tv.setText(detailBean.getWorkBrowseCount() + "");
                works_msg_tv.setText(detailBean.getWorkEvaluateTotalCount() + "");
                works_good_tv.setText(detailBean.getGiveTheThumbsup() + "");
                Drawable drawable = null;
                // 0 means the current user has already liked the work, so the filled icon is shown
                // and the next tap cancels the like.
                if (detailBean.getIsSelfThumb() == 0) {
                    isGood = true;
                    drawable = getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.fabulous);
                } else if (detailBean.getIsSelfThumb() == 1) {
                    isGood = false;
                    drawable = getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.fabulous_unchecked);
                }
                //setCompoundDrawables 需要先设置边界
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                works_good_tv.setCompoundDrawables(drawable, null, null, null);
            }
        });
    }

    private void giveThumbsup() {
        // If the request fails, the screen is not reloaded and isGood keeps its old value, so the
        // next tap retries the same action.
        if (!isGood) {
            mViewModel.workGiveGood(workId).observe(this, aBoolean -> {
                if (aBoolean) {
                    loadData();
                }
            });
        } else {
            mViewModel.workCancleGood(workId).observe(this, aBoolean -> {
                if (aBoolean) {
                    loadData();
                }
            });
        }
    }

    /**
     * isFollowed true sends unfollow, otherwise follow; followId is the member id of the author or
     * of the recipe author. The screen reloads only on success.
     */
    private void follow(boolean isFollowed, long followId) {
        if (isFollowed) {
            mViewModel.unfollow(followId).observe(this, aBoolean -> {
                if (aBoolean) {
                    loadData();
                }
            });
        } else {
            mViewModel.follow(followId).observe(this, aBoolean -> {
                if (aBoolean) {
                    loadData();
                }
            });
        }
    }

    private void listener() {
        //点击照片视频查看大图
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type 2 is played by the external video player from getUrl; every other type opens
            // the image preview.
            if (detailBean.getPic().get(position).getType() == 2) {
                PictureSelector.create(this).externalPictureVideo(detailBean.getPic().get(position).getUrl());
            } else {
                // The tapped grid position is mapped into onlypicList. With types [1, 2, 1],
                // tapping position 2 finds index 1 in onlypicList; if the entry is not there,
                // Math.max turns -1 into 0.
                PictureSelector.create(this)
                        .themeStyle(com.fenvitec.dwxc.commonlibrary.R.style.picture_default_style)
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载 true or false
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(Math.max(0, onlypicList.indexOf(picList.get(position))), onlypicList);
            }
        });

        // All five views share onClick, which dispatches on the view id.
        comment_tv.setOnClickListener(this::onClick);
        works_msg_tv.setOnClickListener(this::onClick);
        works_good_tv.setOnClickListener(this::onClick);
        author_follow_tv.setOnClickListener(this::onClick);
        follow_tv.setOnClickListener(this::onClick);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Before the first response only the like view is handled; its request needs only workId
        // and isGood, which defaults to false, so a like is sent.
        if (detailBean == null && id != R.id.works_good_tv) {
            return;
        }
        if (id == R.id.comment_tv) {
            // The comment title and the comment counter open the same comment screen for this
            // work.
            AllCommentActivity.start(this, detailBean.getRecipesId(), 1, workId);
        } else if (id == R.id.works_msg_tv) {
            AllCommentActivity.start(this, detailBean.getRecipesId(), 1, workId);
        } else if (id == R.id.works_good_tv) {
            //解决避免重复点击
            if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                // Taps at 0 ms and 600 ms send one request, because lastClickTime moves only when
                // a tap is accepted; a tap at 1000 ms is accepted again.
                giveThumbsup();
                lastClickTime = System.currentTimeMillis();
            }
        } else if (id == R.id.author_follow_tv) {
            // Value 0 means the author is already followed, so the tap unfollows; any other value
            // sends follow.
            if (detailBean.getIsFollowWorker() == 0) {
                follow(true, detailBean.getMemberId());
            } else {
                follow(false, detailBean.getMemberId());
            }
        } else if (id == R.id.follow_tv) {
            // Same rule for the recipe author, keyed by getRecipesMemberId.
            if (detailBean.getIsFollowRecipes() == 0) {
                follow(true, detailBean.getRecipesMemberId());
            } else {
                follow(false, detailBean.getRecipesMemberId());
            }
        }
    }
}
