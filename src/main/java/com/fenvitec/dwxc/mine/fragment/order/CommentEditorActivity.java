/*
 * Runs one screen in two modes chosen by a launch extra: writing a product review with star
 * ratings, text and photos or videos, or showing a stored review read-only. In editor mode, star
 * taps and the CommentStartAdapter callback set the three rating fields, and the picker fills
 * nnList. The right title button then either sends the review at once or first passes nnList to
 * imgSave(), which uploads one file per pass through OSSManager and gathers the returned URLs into
 * picLists before the request goes out. In detail mode, initData() asks MineVM for the review and
 * draws its stars, text and media. After a successful submit the screen routes to the product
 * detail page and closes.
 */
package com.fenvitec.dwxc.mine.fragment.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.adapter.CommentPicAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.widget.ClickUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GridImageAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.order.CommentDetailStartAdapter;
import com.fenvitec.dwxc.mine.adapter.order.CommentStartAdapter;
import com.fenvitec.dwxc.mine.bean.AddCommentRequestBean;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.CommentTypeBean;
import com.fenvitec.dwxc.mine.bean.PicBean;
import com.fenvitec.dwxc.mine.utils.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own title-bar, click, rating and add-picture listener, so the star views and
 * adapters wired up in initView() report straight back into the rating fields and media lists
 * below.
 */
public class CommentEditorActivity extends BaseMVVMActivity<MineVM> implements TitleBar2View.OnTitleBar2Listener, View.OnClickListener, CommentStartAdapter.StarCount, GridImageAdapter.onAddPicClickListener {
    private static final String INTENT_TYPE = "intent_type";
    /**
     * Values for the INTENT_TYPE extra that initView() switches on; any other value matches
     * neither branch, so no title text or mode visibility is applied.
     */
    private static final int COMMENT_EDITOR = 0;
    private static final int COMMENT_DETAILS = 1;
    private static final String TAG = CommentEditorActivity.class.getSimpleName();
    private TextInputEditText mEditFeedbackContent;
    private TextInputLayout feedbackContentLayout;
    private RecyclerView mPhotoRv;
    private RecyclerView open_photo_rv;
    private RecyclerView rv_comment_detail;
    private GridImageAdapter mAdapter;
    private ImageView mIvStar1,mIvStar2, mIvStar3, mIvStar4, mIvStar5;
    private TextView mTvStarDefault;
    private ImageView mIvStar11,mIvStar21, mIvStar31, mIvStar41, mIvStar51;
    private TextView mTvStarDefault1;
    /**
     * Ratings sent with the review. Each starts at 5, so a row the user never touches submits five
     * stars. productStar is set by onClick() on the top star row; the other two are set by
     * startCount().
     */
    private int productStar = 5, serviceStar = 5, logisticsStar = 5;
    private LinearLayout ll_comment_type;
    private ImageView mIv;
    private TextView tv__feedback_content, mTvName;
    /**
     * Queue of picked media still to upload. onAddPicClick() replaces its contents, the delete
     * broadcast removes from it, and imgSave() consumes it from the head, so it is empty once
     * every upload has succeeded.
     */
    private List<LocalMedia> nnList = new ArrayList<>();
    private LinearLayout ll_bianji_star, ll_detail_star;
    private ArrayList<CommentTypeBean> typeList = new ArrayList<>();
    private String commentContent;
    /**
     * Accumulates each uploaded URL followed by a comma; it is only written to the log, while the
     * request carries picLists.
     */
    private StringBuffer uploadedPaths = new StringBuffer();
    /**
     * Pic entries built from upload results in onNext(). It is cleared on every new pick so a
     * fresh selection does not mix with entries from an earlier upload run.
     */
    private List<PicBean> picLists = new ArrayList<>();
    /**
     * Product under review, set only in editor mode; both submit paths read its order, product,
     * sku and store ids.
     */
    private CommentMoreBean bean;
    private RecyclerView rv_comment_type;
    private CommentStartAdapter commentStartAdapter;
    /**
     * Mode, product id and review id, read from the launch extras in initView(); commentId is only
     * read in detail mode.
     */
    private int type;
    private int sourceId;
    private int commentId;

    /**
     * @param intentType  0 评价晒单, 1 评价详情
     * @param commentId   评价详情id
     * @param bean        待评价的商品
     */
    public static void start(Context context, int intentType, int commentId, CommentMoreBean bean, int productId) {
        // Each value is stored as a Serializable because initView() reads each one back with
        // getSerializableExtra() and casts it to int. The keys must match those reads; note
        // productId is stored under "id".
        Intent intent = new Intent(context, CommentEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_TYPE, intentType);
        bundle.putSerializable("commentId", commentId);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("id", productId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // The holder is built once; its retry action calls onLoadRetry().
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(() -> onLoadRetry());
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mIv = findViewById(R.id.iv);

        mTvName = findViewById(R.id.tv_name);
        tv__feedback_content = findViewById(R.id.tv__feedback_content);

        // 底部输入框
        mEditFeedbackContent = findViewById(R.id.edit_feedback_content);
        mEditFeedbackContent.setHint(getResources()
                .getString(R.string.text_input_edit_text_hint));
        mEditFeedbackContent.setHintTextColor(getResources().getColor(R.color.edittext_hint));
        feedbackContentLayout = findViewById(R.id.nnnn);
        mPhotoRv = findViewById(R.id.photo_rv);
        open_photo_rv = findViewById(R.id.open_photo_rv);
        rv_comment_type = findViewById(R.id.rv_comment_type);
        rv_comment_detail = findViewById(R.id.rv_comment_detail);
        ll_comment_type = findViewById(R.id.ll_comment_type);
        ll_bianji_star = findViewById(R.id.ll_bianji_star);
        ll_detail_star = findViewById(R.id.ll_detail_star);

        mIvStar1 = findViewById(R.id.iv_star_1);
        mIvStar1.setOnClickListener(this);
        mIvStar2 = findViewById(R.id.iv_star_2);
        mIvStar2.setOnClickListener(this);
        mIvStar3 = findViewById(R.id.iv_star_3);
        mIvStar3.setOnClickListener(this);
        mIvStar4 = findViewById(R.id.iv_star_4);
        mIvStar4.setOnClickListener(this);
        mIvStar5 = findViewById(R.id.iv_star_5);
        mIvStar5.setOnClickListener(this);
        mTvStarDefault = findViewById(R.id.tv_star_default);

        mIvStar11 = findViewById(R.id.iv_star_11);
        mIvStar21 = findViewById(R.id.iv_star_21);
        mIvStar31 = findViewById(R.id.iv_star_31);
        mIvStar41 = findViewById(R.id.iv_star_41);
        mIvStar51 = findViewById(R.id.iv_star_51);
        mTvStarDefault1 = findViewById(R.id.tv_star_default1);

        // The int casts unbox Integer values, so a launch that bypasses start() and leaves out
        // "intent_type" or "id" throws a NullPointerException here.
        Intent intent = getIntent();
        type = (int) intent.getSerializableExtra(INTENT_TYPE);
        sourceId = (int) intent.getSerializableExtra("id");
        switch (type) {
            // Detail mode hides the editable input, picker grid and editor star row, and shows the
            // read-only text, media grid, detail star row and second rating list. The right title
            // button is hidden, so the submit path in onRightViewClick(), which reads bean, is not
            // offered here.
            case COMMENT_DETAILS:
                commentId = (int) intent.getSerializableExtra("commentId");
                mTitleView2.getmCenterTV().setText("评价详情");
                mTitleView2.getmRightTV().setVisibility(View.GONE);

                feedbackContentLayout.setVisibility(View.GONE);
                tv__feedback_content.setVisibility(View.VISIBLE);
                mPhotoRv.setVisibility(View.GONE);
                open_photo_rv.setVisibility(View.VISIBLE);
                ll_comment_type.setVisibility(View.VISIBLE);
                rv_comment_detail.setVisibility(View.VISIBLE);
                rv_comment_type.setVisibility(View.GONE);
                ll_bianji_star.setVisibility(View.GONE);
                ll_detail_star.setVisibility(View.VISIBLE);

                // Called only after every view above is found, because its observer writes into
                // them.
                initData();
                break;
            // Editor mode blanks the detail rating label and fills the product header from the
            // passed bean, so bean must be present in the extras.
            case COMMENT_EDITOR:
                mTvStarDefault1.setText("");
                bean = (CommentMoreBean) intent.getSerializableExtra("bean");
                mTvName.setText(bean.getProductName());
                GlideUtil.setRoundGrid(this, bean.getProductPic(), mIv, 3);

                mTitleView2.getmCenterTV().setText("评价晒单");
                feedbackContentLayout.setVisibility(View.VISIBLE);
                tv__feedback_content.setVisibility(View.GONE);
                mPhotoRv.setVisibility(View.VISIBLE);
                open_photo_rv.setVisibility(View.GONE);
                ll_comment_type.setVisibility(View.GONE);
                rv_comment_detail.setVisibility(View.GONE);
                rv_comment_type.setVisibility(View.VISIBLE);
                ll_bianji_star.setVisibility(View.VISIBLE);
                ll_detail_star.setVisibility(View.GONE);
                break;
        }
        // The picker grid and delete receiver are set up in both modes, though the grid is hidden
        // in detail mode; onDestroy() unregisters the same receiver under the same action.
        mAdapter = new GridImageAdapter(CommentEditorActivity.this, this::onAddPicClick);
        mAdapter.setSelectMax(ImgOrVideoSelectUtil.maxSelectNum);
        mPhotoRv.addItemDecoration(new SpaceItemDecoration(10, 10));
        mPhotoRv.setAdapter(mAdapter);
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");
        listener();

        // Once set as the StarCount, the service and logistics rating list reports each change
        // through startCount().
        commentStartAdapter = new CommentStartAdapter(this);
        rv_comment_type.setAdapter(commentStartAdapter);
        commentStartAdapter.setStarCount(this);
    }

    private void initData() {
        // Loads the stored review by commentId and fills the product stars, media grid, text and
        // product header from it. Service and logistics go to CommentDetailStartAdapter as a
        // two-item list in that order; for example service 4 and logistics 5 give [4, 5].
        mViewModel.queryOneComment(commentId).observe(this, bean -> {
            productSetStar(bean.getProductStar());
            setImgVedio(bean.getPic());
            String content = bean.getContent();
            tv__feedback_content.setText(content);
            GlideUtil.setRoundGrid(this, bean.getProductPic(), mIv, 3);
            String productName = bean.getProductName();
            mTvName.setText(productName);
            int serviceStar = bean.getServiceStar();
            int logisticsStar = bean.getLogisticsStar();
            ArrayList<Integer> list = new ArrayList<>();
            list.add(serviceStar);
            list.add(logisticsStar);
            CommentDetailStartAdapter adapter = new CommentDetailStartAdapter(list, this);
            rv_comment_detail.setAdapter(adapter);
        });
    }

    private void setImgVedio(List<PicBean> list) {
        // Nothing is set when the list is null or empty. Each PicBean becomes a LocalMedia whose
        // path is the pic field and whose choose model is the type, 1 for an image and 2 for a
        // video.
        if (list != null && list.size() > 0) {
            List<LocalMedia> localMediaList = new ArrayList<>();
            // Only images go in this list; the image preview opens at the tapped image's index in
            // it. Videos play from getUrl() instead.
            List<LocalMedia> onlyImg = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(list.get(i).getPic());
                localMedia.setChooseModel(list.get(i).getType());
                localMediaList.add(localMedia);
                if (list.get(i).getType() == 1) {
                    onlyImg.add(localMedia);
                }
            }
            CommentPicAdapter adapter = new CommentPicAdapter(localMediaList);
            // position indexes both list and localMediaList, since both were filled in the same
            // loop.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (list.get(position).getType() == 2) {
                    PictureSelector.create(this).externalPictureVideo(list.get(position).getUrl());
                } else {
                    // Math.max covers an item that is in localMediaList but not in onlyImg, such
                    // as a type other than 1 or 2: indexOf returns -1 and the preview opens at 0.
                    // For [video, image, image], tapping position 2 opens onlyImg at index 1.
                    PictureSelector.create(this)
                            .themeStyle(com.fenvitec.dwxc.commonlibrary.R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(Math.max(0, onlyImg.indexOf(localMediaList.get(position))), onlyImg);
                }
            });
            open_photo_rv.setAdapter(adapter);
        }
    }

    // 详情页商品星级展示
    private void productSetStar(int star) {
        // Each branch calls defaultStar() first, but that resets only the editor row, not these
        // detail icons. Branch n lights the first n detail stars and sets the label. A value
        // outside 1 to 5 changes nothing.
        if (star == 1) {
            defaultStar();
            Drawable drawable = getResources().getDrawable(R.drawable.start_yes, null);
            mIvStar11.setImageDrawable(drawable);
            mTvStarDefault1.setText("非常差");
        } else if (star == 2) {
            defaultStar();
            Drawable drawable = getResources().getDrawable(R.drawable.start_yes, null);
            mIvStar11.setImageDrawable(drawable);
            mIvStar21.setImageDrawable(drawable);
            mTvStarDefault1.setText("差");
        } else if (star == 3) {
            defaultStar();
            Drawable drawable = getResources().getDrawable(R.drawable.start_yes, null);
            mIvStar11.setImageDrawable(drawable);
            mIvStar21.setImageDrawable(drawable);
            mIvStar31.setImageDrawable(drawable);
            mTvStarDefault1.setText("一般");
        } else if (star == 4) {
            defaultStar();
            Drawable drawable = getResources().getDrawable(R.drawable.start_yes, null);
            mIvStar11.setImageDrawable(drawable);
            mIvStar21.setImageDrawable(drawable);
            mIvStar31.setImageDrawable(drawable);
            mIvStar41.setImageDrawable(drawable);
            mTvStarDefault1.setText("满意");
        } else if (star == 5) {
            defaultStar();
            Drawable drawable = getResources().getDrawable(R.drawable.start_yes, null);
            mIvStar11.setImageDrawable(drawable);
            mIvStar21.setImageDrawable(drawable);
            mIvStar31.setImageDrawable(drawable);
            mIvStar41.setImageDrawable(drawable);
            mIvStar51.setImageDrawable(drawable);
            mTvStarDefault1.setText("非常满意");
        }
    }

    // 添加图片
    @Override
    public void onAddPicClick() {
        //对图片和视频做操作
        ImgOrVideoSelectUtil.doSomething(this, mAdapter.getData(), new ImgOrVideoSelectUtil.SendList() {
            @Override
            public void sendList(List<LocalMedia> selectedStatus, List<LocalMedia> mediaList) {
                // The picker returns the whole new selection, so the lists are replaced rather
                // than appended to: selectedStatus feeds the grid, mediaList becomes the upload
                // queue, and picLists is emptied so the next upload starts from nothing.
                picLists.clear();
                nnList.clear();
                nnList.addAll(mediaList);
                mAdapter.setList(selectedStatus);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void listener() {
        // Chooses the preview by MIME type. Video plays from the Android Q copy path when one
        // exists, else the raw path. Audio uses the Q path only when the raw path is a content
        // URI. Anything else opens the image preview at the tapped position over the full
        // selection.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            // The size check means a tap on an empty grid does nothing.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO://视频
                        PictureSelector.create(CommentEditorActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(ImgOrVideoSelectUtil.mPictureParameterStyle)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath())
                                        ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO://音频
                        PictureSelector.create(CommentEditorActivity.this)
                                .externalPictureAudio(PictureMimeType.isContent(media.getPath())
                                        ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(CommentEditorActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setPictureStyle(ImgOrVideoSelectUtil.mPictureParameterStyle)//支持自定义相册样式
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    @Override
    public void onRightViewClick(TextView nexTv) {
        super.onRightViewClick(nexTv);
        // Submission goes ahead only when ClickUtil.isNotFastClick() returns true.
        if (ClickUtil.isNotFastClick()) {
            // 先上传评论详情
            commentContent = mEditFeedbackContent.getText().toString();
            // Empty text stops here with a toast, before any upload. With media queued, imgSave()
            // uploads first and its completion sends the review; otherwise the request is built
            // and sent directly without a pic list.
            if (!TextUtils.isEmpty(commentContent)) {
                // 如果有图片
                if (nnList != null && nnList.size() > 0) {
                    showLoading();
                    imgSave();
                } else {
                    showLoading();
                    AddCommentRequestBean requestBean = new AddCommentRequestBean();
                    requestBean.setContent(commentContent);
                    requestBean.setProductStar(productStar);
                    requestBean.setLogisticsStar(logisticsStar);
                    requestBean.setServiceStar(serviceStar);
                    requestBean.setOrderid(bean.getOrderId());
                    requestBean.setProductId(bean.getProductId());
                    requestBean.setSkuid(bean.getProductSkuId());
                    requestBean.setStoreId(bean.getStoreId());
                    // The loading view shown above is cleared only on a 200 response; any other
                    // code leaves it showing and the screen open.
                    mViewModel.addProductComment(requestBean).observe(this, resp -> {
                        if (resp.code == 200) {
                            showLoadSuccess();
                            passDetail(bean.getProductId());
                        }
                    });
                }
            } else {
                ToastUtils.showToast("评价内容不能为空");
            }
        }
    }

    /**
     * Opens the product detail route with the product id read from bean, then finishes, so Back
     * does not return to the submitted form.
     */
    private void passDetail(int id) {
        new DefaultUriRequest(this,
                "/commodity_details")
                .putExtra("commodity_id", bean.getProductId())
                .start();
        finish();
    }

    private void imgSave() {
        // The body runs when subscribe() is called below. It takes only the head of nnList, turns
        // a path beginning with content into a file path through VideoThumbnail, and picks the
        // upload type.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            File f;
            String realPathFromUri;
            if ("content".equals(nnList.get(0).getPath().substring(0, 7))) {
                realPathFromUri = VideoThumbnail.getRealPathFromUri(this, Uri.parse(nnList.get(0).getPath()));
            } else {
                realPathFromUri = nnList.get(0).getPath();
            }
            f = new File(realPathFromUri);
            int type = 0;
            // Example: a path ending a.mp4 gives type 1, and a path ending a.jpg keeps type 0.
            if (realPathFromUri.substring(realPathFromUri.length() - 4, realPathFromUri.length()).equals(".mp4")) {
                type = 1;
            }
            // One call uploads only the head of nnList. On success the head is removed and, while
            // files remain, imgSave() is called again before this URL is emitted, so every file
            // gets its own Observable and subscriber. The comment is submitted only by the
            // onComplete that finds the queue already empty; a failed upload ends the chain.
            OSSManager.getInstance().uploadFile(type, f, new UploadListener() {
                @Override
                public void onSuccess(String type, String url) {
                    if (nnList.size() > 0) {
                        // 最后一个
                        if (nnList.size() == 1) {
                            nnList.remove(0);
                        } else {
                            nnList.remove(0);
                            imgSave();
                        }
                    }
                    emitter.onNext(url);
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Exception e) {
                    ToastUtils.showToast("网络异常，请注意连接");
                    // On failure the queue is left as it is, so the file that failed stays at the
                    // head of nnList; onError below then clears the loading view.
                    emitter.onError(e);
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }
            });
        })
                .subscribe(new Observer<String>() {
                    // Last three characters of the uploaded URL path. Each imgSave() call
                    // subscribes a new observer, so this starts out null for each file.
                    private String si;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        // 多张图的时候，就逗号分割 根据服务器的来,每次传过来的是一个
                        uploadedPaths.append(value+",");
                        PicBean bean = new PicBean();
                        // Splitting on ? drops the query string. Example: a value a/b.mp4?x=1
                        // gives a/b.mp4, so si is mp4 and a type 2 entry with length 0 is added. A
                        // value a/c.jpg?x=1 gives jpg and a type 1 entry whose pic is a/c.jpg.
                        String[] split = value.split("[?]");
                        // A path shorter than four characters leaves si unchanged, so it is
                        // handled as not a video.
                        if (split[0] != null && split[0].length() >= 4) {
                            si = split[0].substring(split[0].length() - 3, split[0].length());
                        }
                        bean.setUrl(split[0]);
                        bean.setLength(0);
                        Log.e("TAG", "是mp4还是jpg---------------------" + si);
                        if ("mp4".equals(si)) {
                            // 添加视频type=2
                            bean.setType(2);
                            picLists.add(bean);
                        } else {
                            // A URL containing dwxcVedioThumb adds no entry of its own. It becomes
                            // the pic of every video entry already in picLists at that moment.
                            if (split[0].contains("dwxcVedioThumb")) {
                                for (int i = 0; i < picLists.size(); i++) {
                                    if (picLists.get(i).getType() == 2) {
                                        // 添加缩略图
                                        picLists.get(i).setPic(split[0]);
                                    }
                                }
                            } else {
                                bean.setType(1);// 添加图片type=1
                                bean.setPic(split[0]);
                                picLists.add(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "对Error事件作出响应" + e.getMessage());
                        // An upload error only logs and clears the loading view; no review is
                        // sent.
                        showLoadSuccess();
                    }

                    @Override
                    public void onComplete() {
                        if (nnList.size() == 0) {
                            // 完成，全部都添加评价说说
                            Log.e("TAG", "对Complete事件作出响应======" + uploadedPaths);
                            // Carries picLists as the media, plus the same text, ratings and ids
                            // that the direct path in onRightViewClick() sends.
                            AddCommentRequestBean requestBean = new AddCommentRequestBean();
                            requestBean.setPic(picLists);
                            requestBean.setContent(commentContent);
                            requestBean.setProductStar(productStar);
                            requestBean.setLogisticsStar(logisticsStar);
                            requestBean.setServiceStar(serviceStar);
                            requestBean.setOrderid(bean.getOrderId());
                            requestBean.setProductId(bean.getProductId());
                            requestBean.setSkuid(bean.getProductSkuId());
                            requestBean.setStoreId(bean.getStoreId());
                            // On a 200 response, clears loading, routes to the product detail page
                            // the same way passDetail() does, and finishes; other codes leave the
                            // loading view up.
                            mViewModel.addProductComment(requestBean).observe(CommentEditorActivity.this, resp -> {
                                if (resp.code == 200) {
                                    showLoadSuccess();
                                    new DefaultUriRequest(CommentEditorActivity.this,
                                            "/commodity_details")
                                            .putExtra("commodity_id", bean.getProductId())
                                            .start();
                                    finish();
                                }
                            });

                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Tapping star n resets the editor row, lights stars 1 to n, sets the matching label and
        // stores n as productStar. For example, tapping the third star shows 一般 and sets
        // productStar to 3.
        int vId = v.getId();
        if (vId == R.id.iv_star_1) {
            defaultStar();
            Drawable drawable = getResources().getDrawable(R.drawable.start_yes, null);
            mIvStar1.setImageDrawable(drawable);
            mTvStarDefault.setText("非常差");
            productStar = 1;
        } else if (vId == R.id.iv_star_2) {
            defaultStar();
            Drawable drawable = getResources().getDrawable(R.drawable.start_yes, null);
            mIvStar1.setImageDrawable(drawable);
            mIvStar2.setImageDrawable(drawable);
            mTvStarDefault.setText("差");
            productStar = 2;
        } else if (vId == R.id.iv_star_3) {
            defaultStar();
            Drawable drawable = getResources().getDrawable(R.drawable.start_yes, null);
            mIvStar1.setImageDrawable(drawable);
            mIvStar2.setImageDrawable(drawable);
            mIvStar3.setImageDrawable(drawable);
            mTvStarDefault.setText("一般");
            productStar = 3;
        } else if (vId == R.id.iv_star_4) {
            defaultStar();
            Drawable drawable = getResources().getDrawable(R.drawable.start_yes, null);
            mIvStar1.setImageDrawable(drawable);
            mIvStar2.setImageDrawable(drawable);
            mIvStar3.setImageDrawable(drawable);
            mIvStar4.setImageDrawable(drawable);
            mTvStarDefault.setText("满意");
            productStar = 4;
        } else if (vId == R.id.iv_star_5) {
            defaultStar();
            Drawable drawable = getResources().getDrawable(R.drawable.start_yes, null);
            mIvStar1.setImageDrawable(drawable);
            mIvStar2.setImageDrawable(drawable);
            mIvStar3.setImageDrawable(drawable);
            mIvStar4.setImageDrawable(drawable);
            mIvStar5.setImageDrawable(drawable);
            mTvStarDefault.setText("非常满意");
            productStar = 5;
        }
    }

    // 商品选择默认
    private void defaultStar() {
        // Sets all five editor-row stars to the empty icon. Each star handler calls it first, so
        // lowering a rating clears the higher stars.
        Drawable drawable = getResources().getDrawable(R.drawable.start_no, null);
        mIvStar1.setImageDrawable(drawable);
        mIvStar2.setImageDrawable(drawable);
        mIvStar3.setImageDrawable(drawable);
        mIvStar4.setImageDrawable(drawable);
        mIvStar5.setImageDrawable(drawable);
    }

    // 回调星级数 position 0/1 分别是物流/服务
    @Override
    public void startCount(int position, int count) {
        // Positions other than 0 and 1 are ignored.
        if (position == 0) {
            logisticsStar = count;
        } else if (position == 1) {
            serviceStar = count;
        }
    }

    //刷新图片
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    //刷新图片列表中的item
                    int position = intent.getExtras().getInt("position");
                    if (position < mAdapter.getData().size()) {
                        nnList.remove(mAdapter.getData().get(position));
                        mAdapter.remove(position);
                        mAdapter.notifyItemRemoved(position);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that initView() registered under the same action before the
        // base class tears down.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }
}
