/*
 * Runs a feedback form: the user picks a feedback type from a popup, writes text and picks images
 * or videos into a grid. On commit, the form checks that a type and text are present. With no
 * media queued, it sends the form through MineVM.commitFeed directly. Otherwise it uploads the
 * queued media one at a time through OSSManager, collects each returned address in imgOrVideos,
 * and sends the form once the queue nnList runs empty. A picture-library broadcast removes an item
 * from both the grid and the queue when it is deleted in preview.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GridImageAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.FeedCommitBean;
import com.fenvitec.dwxc.mine.utils.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {
    //意见类型
    TextView mTvType;
    //图片
    private RecyclerView mPhotoRv;
    //意见内容
    private TextInputEditText mTextlayoutIn;
    private TextInputLayout mTextlayout;
    private Button mBtnCommit;
    private GridImageAdapter mAdapter;
    /**
     * Addresses of files already uploaded, with any query part cut off; cleared each time a new
     * selection comes back from the picker.
     */
    private ArrayList<String> imgOrVideos = new ArrayList<>();
    /**
     * Queue of media still to upload; imgSave always works on the head and removes it only after a
     * successful upload.
     */
    private List<LocalMedia> nnList = new ArrayList<>();

    /**
     * 通过点击图片位置可删除图片的监听回调
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The case below checks the action again with equals, so only the preview-delete
            // action is handled.
            switch (action.hashCode()) {
                case 55418757:
                    if (action.equals("com.luck.picture.lib.action.delete_preview_position")) {
                        int position = intent.getExtras().getInt("position");
                        // Positions at or past the grid size are ignored, so a stale broadcast
                        // cannot remove the wrong item or throw.
                        if (position < mAdapter.getData().size()) {
                            LocalMedia removed = mAdapter.getData().get(position);
                            mAdapter.remove(position);
                            mAdapter.notifyItemRemoved(position);
                            // Walks backward so that removing an index never skips an unvisited
                            // entry; every queued entry with the removed item's path goes,
                            // duplicates included.
                            for (int i = nnList.size() - 1; i >= 0; i--) {
                                if (TextUtils.equals(nnList.get(i).getPath(), removed.getPath())) {
                                    nnList.remove(i);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView, so the receiver stops getting deletes once the
        // screen is gone.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            // The loading wrapper is built once; its retry action calls onLoadRetry.
            mHolder = Gloading.getDefault().wrap(this).withRetry(this::onLoadRetry);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTvType = findViewById(R.id.iv_z1);
        mTvType.setOnClickListener(this);
        mTextlayoutIn = findViewById(R.id.textlayout_in);
        mTextlayoutIn.setHint(getResources().getString(R.string.text_input_edit_text_hint_fankui));
        mTextlayoutIn.setHintTextColor(getResources().getColor(R.color.edittext_hint_fankui)); // 设置hint字体颜色
        mTextlayout = findViewById(R.id.textlayout);
        mPhotoRv = findViewById(R.id.photo_rv);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
        // The grid's add tile calls onAddPicClick, and the selection limit comes from
        // ImgOrVideoSelectUtil.
        mAdapter = new GridImageAdapter(this, this::onAddPicClick);
        mAdapter.setSelectMax(ImgOrVideoSelectUtil.maxSelectNum);
        int spacingInPixels = 10;
        mPhotoRv.addItemDecoration(new SpaceItemDecoration(spacingInPixels, spacingInPixels));
        mPhotoRv.setAdapter(mAdapter);
        // Registered here so that deletions made in the external preview reach broadcastReceiver.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        listener();
    }

    /**
     * Built on the first type list that arrives and reused after that; feedTypeCode and
     * feedTypeName are filled only by its callback.
     */
    private FeedTypePop typePop;
    String feedTypeCode, feedTypeName;
    private String feedContent;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_z1) {
            // Each tap starts a new observation of the type list, but the popup is created only
            // from the first list delivered; later lists just show it again.
            mViewModel.getFeedType().observe(this, datas -> {
                if (typePop == null) {
                    typePop = new FeedTypePop(this, datas);
                    typePop.setClickListener(new FeedTypePop.ClickListener() {
                        @Override
                        public void type(String name, String code) {
                            mTvType.setText(name);
                            feedTypeCode = code;
                            feedTypeName = name;
                        }
                    });
                }
                typePop.showDialog();
            });
        } else if (id == R.id.btn_commit) {
            // Checks run in order: type label, then text, then queued media. For example, with a
            // type chosen, text typed and nnList empty, the form goes straight to loadNoPic.
            if (!TextUtils.isEmpty(mTvType.getText().toString())) {
                if (!TextUtils.isEmpty(mTextlayoutIn.getText().toString())) {
                    if (nnList != null && nnList.size() > 0) {
                        // Loading shown here stays up until onError or the commit response clears
                        // it.
                        showLoading();
                        imgSave();
                    } else {
                        loadNoPic();
                    }
                } else {
                    ToastUtils.showToast("请填写反馈内容");
                }


            } else {
                ToastUtils.showToast("请选择意见类型");
            }


        }
    }

    /**
     * Submits feedback with no media left to upload, with the addresses of any already uploaded.
     * On code 200 the screen closes. Any other code only clears the loading state, and the form
     * stays.
     */
    private void loadNoPic() {
        feedContent = mTextlayoutIn.getText().toString();
        FeedCommitBean feedCommitBean = new FeedCommitBean();
        if (!TextUtils.isEmpty(feedContent)) {
            feedCommitBean.setFeedTypeCode(feedTypeCode);
        }
        feedCommitBean.setFeedTypeName(feedTypeName);
        if (!TextUtils.isEmpty(feedContent)) {
            feedCommitBean.setFeedContent(feedContent);
        }
        // With no uploaded addresses, the media field is left out of the request.
        if (!imgOrVideos.isEmpty()) {
            feedCommitBean.setImgOrVideos(imgOrVideos);
        }
        showLoading();
        mViewModel.commitFeed(feedCommitBean).observe(this, publicBeanBaseResponse -> {
            showLoadSuccess();
            if (publicBeanBaseResponse.code == 200) {
                finish();
                ToastUtils.showToast("反馈提交成功");
            }
        });
    }


    /**
     * Uploads nnList's head in its own Observable chain. On success, it drops the head and calls
     * itself for the next item before emitting this file's key. For two items A and B: A's success
     * removes A and starts B. If B is still pending when A's chain completes, nnList holds B and
     * nothing is sent. B's success then empties the queue, and B's chain sends the form.
     */
    private void imgSave() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String path = "";
                // Paths starting with "content" are content URIs and are turned into a file path;
                // any other path is used as it is.
                if ("content".equals(nnList.get(0).getPath().substring(0, 7))) {
                    path = VideoThumbnail.getRealPathFromUri(FeedBackActivity.this, Uri.parse(nnList.get(0).getPath()));
                } else {
                    path = nnList.get(0).getPath();
                }
                File fm = new File(path);
                // The last four characters pick the upload kind: "/a/clip.mp4" gives ".mp4" and
                // kind 1; "x.jpg" gives ".jpg" and "y.jpeg" gives "jpeg", both kind 0.
                String strType = path.substring(path.length() - 4, path.length());
                int mType = 0;
                if (strType.equals(".mp4")) {
                    mType = 1;
                }
                OSSManager.getInstance().uploadFile(mType, fm, new UploadListener() {
                    @Override
                    public void onSuccess(String bucketName, String objectKey) {
                        // Drop the uploaded head and start the next upload, if any, before
                        // emitting this file's key. The list may therefore be empty by the time
                        // this chain's onComplete runs.
                        if (nnList.size() > 0) {
                            if (nnList.size() == 1) {
                                nnList.remove(0);
                            } else {
                                nnList.remove(0);
                                imgSave();
                            }
                        }
                        emitter.onNext(objectKey);
                        Log.e("TAG", "onSuccess: 结束");
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Exception clientException) {
                        Log.e("TAG", "onFail: " + clientException.getMessage());
                        ToastUtils.showToast("网络异常，请注意连接");
                        // Failure leaves the failed item at the head of nnList, and earlier
                        // addresses stay in imgOrVideos, so a later commit carries on from that
                        // item.
                        emitter.onError(clientException);
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }
                });
            }
        }).subscribe(new Observer<String>() {
            private String si;

            @Override
            public void onSubscribe(Disposable d) {
                Log.e("TAG", "开始采用subscribe连接");
            }

            @Override
            public void onNext(String s) {
                /**
                 * 当Observable调用onNext传参后会响应这里
                 */
                Log.e("TAG", "onNext，返回的图片或视频的地址" + s);
                // sf gathers each raw key followed by a comma; it is read only by the log in
                // onComplete.
                sf.append(s + ",");
                // The regex "[?]" splits on a literal question mark, so "a/b.jpg?x=1" keeps
                // "a/b.jpg"; a key without one is kept whole.
                String[] split = s.split("[?]");
                Log.e("TAG", "分割好的网址---------------------" + split[0]);
                imgOrVideos.add(split[0]);

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "对Error事件作出响应" + e.getMessage());
                showLoadSuccess();
                ToastUtils.showToast("上传失败，请重试");
            }


            @Override
            public void onComplete() {
                // Only a chain that finds the queue empty sends the form, so one batch of uploads
                // is sent at most once from this path.
                if (nnList.size() == 0) {
                    Log.e("TAG", "对Complete事件作出响应======" + sf);
                    feedContent = mTextlayoutIn.getText().toString();
                    FeedCommitBean feedCommitBean = new FeedCommitBean();
                    if (!TextUtils.isEmpty(feedContent)) {
                        feedCommitBean.setFeedTypeCode(feedTypeCode);
                    }
                    feedCommitBean.setFeedTypeName(feedTypeName);
                    if (!TextUtils.isEmpty(feedContent)) {
                        feedCommitBean.setFeedContent(feedContent);
                    }
                    // Unlike loadNoPic, the address list is always set here.
                    feedCommitBean.setImgOrVideos(imgOrVideos);
                    mViewModel.commitFeed(feedCommitBean).observe(FeedBackActivity.this, publicBeanBaseResponse -> {
                        showLoadSuccess();
                        if (publicBeanBaseResponse.code == 200) {
                            finish();
                            ToastUtils.showToast("反馈提交成功");
                        }
                    });
                }

            }
        });

    }

    /**
     * Tapping a grid tile previews that item according to its mime type.
     */
    private void listener() {
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                switch (PictureMimeType.getMimeType(pictureType)) {
                    // Video plays from the Android Q path when that path is set, otherwise from
                    // the plain path.
                    case 2:
                        // 预览视频
                        PictureSelector.create(FeedBackActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(ImgOrVideoSelectUtil.mPictureParameterStyle)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    // Audio uses the Android Q path for content URIs and the plain path for
                    // everything else.
                    case 3:
                        // 预览音频
                        PictureSelector.create(FeedBackActivity.this)
                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    // Images open the external preview over the whole grid list, starting at the
                    // tapped position.
                    default:
                        // 预览图片
                        PictureSelector.create(FeedBackActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setPictureStyle(ImgOrVideoSelectUtil.mPictureParameterStyle)// 动态自定义相册主题
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    private StringBuffer sf = new StringBuffer();

    /**
     * Opens the picker with the grid's current items. The callback's first list becomes the grid,
     * and its second list becomes the new upload queue. Addresses from any earlier partial upload
     * are dropped.
     */
    private void onAddPicClick() {
        ImgOrVideoSelectUtil.doSomething(FeedBackActivity.this, mAdapter.getData(), new ImgOrVideoSelectUtil.SendList() {
            @Override
            public void sendList(List<LocalMedia> selectList, List<LocalMedia> selectList1) {
                imgOrVideos.clear();
                nnList.clear();
                nnList.addAll(selectList1);
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


}
