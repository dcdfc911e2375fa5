/*
 * Screen for publishing a work on a recipe. The user types text and picks images or videos; on
 * send, each picked file is uploaded to OSS one at a time, and then a single create-work request
 * is made. The picker callback fills two lists: the adapter's display list and nnList, the upload
 * queue. Deletions made in the preview arrive as a broadcast and are removed from both. sendWork
 * uploads the head of nnList, and on success pops it and calls itself for the next file, while an
 * Observer turns each returned URL into a PicBean in picBeans. When an upload leaves the queue
 * empty, onComplete sends the text, recipesId and picBeans through MenuVM.creatWork and closes the
 * screen on success.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GridImageAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.bean.CreatWorkBean;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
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

public class SendWorksActivity extends BaseMVVMActivity<MenuVM> implements View.OnClickListener {
    /**
     * Intent extra key shared by start and onBindView for the recipe id.
     */
    private static String RECIPES_ID = "recipes_id";
    private TextView tv_left;
    private CardView tv_send;
    private TextInputEditText mTextlayoutIn;
    private TextInputLayout mTextlayout;
    private RecyclerView mPhotoRv;
    private GridImageAdapter mAdapter;
    /**
     * Recipe id from the launching intent; it is 0 when the extra is absent and is still set on
     * the submitted work.
     */
    private int recipesId;
    private String content;
    /**
     * PicBean entries built from uploaded URLs in upload order; cleared whenever the selection is
     * replaced, so each new send starts from an empty list.
     */
    private ArrayList<CreatWorkBean.PicBean> picBeans = new ArrayList<>();
    /**
     * Upload queue: sendWork always uploads element 0 and removes it on success, so its size is
     * the number of files still to upload, and 0 means the last upload is done.
     */
    private List<LocalMedia> nnList = new ArrayList<>();
    /**
     * Entry point for callers; the id travels as an int extra under RECIPES_ID.
     */
    public static void start(Context context, int recipesId) {
        Intent intent=new Intent(context,SendWorksActivity.class);
        intent.putExtra(RECIPES_ID,recipesId);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return  R.layout.activity_send_works;
    }
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        tv_left=findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this::onClick);
        tv_send=findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this::onClick);
        mTextlayoutIn = findViewById(R.id.textlayout_in);
        mTextlayoutIn.setHint("说出你想说的的话～");
        mTextlayoutIn.setHintTextColor(getResources().getColor(R.color.color_999999));
        mTextlayout = findViewById(R.id.textlayout);
        mPhotoRv=findViewById(R.id.photo_rv);
        // The adapter's add tile calls onAddPicClick; the limit comes from the shared picker
        // settings so the grid and the picker agree.
        mAdapter = new GridImageAdapter(this, 1,this::onAddPicClick);
        mAdapter.setSelectMax(ImgOrVideoSelectUtil.maxSelectNum);
        mPhotoRv.addItemDecoration(new SpaceItemDecoration(10, 10));
        mPhotoRv.setAdapter(mAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // A missing extra gives 0; the receiver registered next stays active until onDestroy.
        recipesId=getIntent().getIntExtra(RECIPES_ID,0);
        //监听刪除回调
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        listener();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same receiver and action that onBindView registered, before super tears
        // down the activity.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }
    private void listener() {
        // Tapping a grid item previews it according to its media type; the size check ignores taps
        // while the adapter holds no data.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();

                // PictureMimeType maps the MIME string to a category code; 2 and 3 are handled
                // below, and every other code falls to the image preview.
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    // Video plays from getAndroidQToPath when that is non-empty, otherwise from
                    // the original path.
                    case 2:
                        // 视频
                        PictureSelector.create(SendWorksActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(ImgOrVideoSelectUtil.mPictureParameterStyle)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    // Audio uses the AndroidQ path only when the stored path is a content URI.
                    case 3:
                        // 音频
                        PictureSelector.create(SendWorksActivity.this)
                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    // Images open in the external preview at the tapped position over the whole
                    // list; deleting there raises the broadcast handled by broadcastReceiver.
                    default:
                        PictureSelector.create(SendWorksActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(ImgOrVideoSelectUtil.mPictureParameterStyle)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });


    }
    /**
     * 添加图片的回调
     */
    private void onAddPicClick() {
        // The picker starts from the current adapter data; its callback delivers ll for display
        // and nn for upload.
        ImgOrVideoSelectUtil.doSomething(this,mAdapter.getData(), new ImgOrVideoSelectUtil.SendList() {
            @Override
            public void sendList(List<LocalMedia> ll, List<LocalMedia> nn) {
                // picBeans is cleared so results of an earlier send attempt do not mix into the
                // next request; nnList is replaced wholesale, not merged.
                picBeans.clear();
                nnList.clear();
                nnList.addAll(nn);
                mAdapter.setList(ll);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * 预览页删除图片时，同步移除列表中的对应项
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the delete-preview action is acted on; any other action is ignored.
            switch (intent.getAction()) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    int position = intent.getExtras().getInt("position");
                    // The bound check skips stale positions; for example, position 3 with two
                    // items does nothing.
                    if(position<mAdapter.getData().size()) {
                        // The LocalMedia object is looked up before adapter.remove, because after
                        // removal the same index points to the next item; nnList drops it by
                        // object match, not by index.
                        nnList.remove(mAdapter.getData().get(position));
                        mAdapter.remove(position);
                        mAdapter.notifyItemRemoved(position);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each call uploads one file, the head of nnList, and builds its own Observable and Observer,
     * so per-call state such as si starts fresh; nnList must be non-empty, which onClick checks.
     */
    private void sendWork(){
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter)
                            throws Exception {
                        String path="";
                        // A path beginning with "content" is a URI and is resolved to a file path
                        // first; any other path is used directly.
                        if ("content".equals(nnList.get(0).getPath().substring(0,7))){
                            path = VideoThumbnail.getRealPathFromUri(SendWorksActivity.this, Uri.parse(nnList.get(0).getPath()));
                        }else {
                            path =nnList.get(0).getPath();
                        }
                        File files = new File(path);
                        // The last four characters select the upload kind: "/a/b.mp4" gives ".mp4"
                        // and vedioBoolean 1, while "/a/b.jpg" gives ".jpg" and 0.
                        String type=path.substring(path.length()-4,path.length());
                        int vedioBoolean=0;
                        if (type.equals(".mp4")){//视频
                            vedioBoolean=1;
                        }
                        OSSManager.getInstance().uploadFile(vedioBoolean,files, new UploadListener() {
                            @Override
                            public void onSuccess(String objectKey, String Url) {

                            // The head is popped before emitting; when more files remain, the next
                            // upload starts here, before this URL reaches onNext, so uploads run
                            // strictly one after another.
                            if (nnList.size()>0){
                                if (nnList.size()==1){
                                    // The last uploaded file leaves the queue and no further
                                    // upload is started.
                                    nnList.remove(0);
                                }else {
                                    nnList.remove(0);
                                    sendWork();
                                }
                            }
                                // onNext runs before onComplete, so this file's PicBean is already
                                // in picBeans when onComplete checks whether the queue is empty.
                                emitter.onNext(Url);
                                emitter.onComplete();
                            }

                            @Override
                            public void onProgress(long currentSize, long totalSize) { }
                            @Override
                            public void onFailure(Exception e) {
                                Log.e("TAG", "onFail: "+e.getMessage());
                                ToastUtils.showToast("网络异常，请注意连接");
                                emitter.onError(e);
                            }
                        });

                    }
                })
                .subscribe(new Observer<String>() {
                    // Holds the last three characters of the current URL; stays null when that URL
                    // part is shorter than four characters.
                    private  String si;
                    @Override
                    public void onSubscribe(Disposable d) { Log.e("TAG", "开始采用subscribe连接");}
                    @Override
                    public void onNext(String url) {
                        CreatWorkBean.PicBean bean=new CreatWorkBean.PicBean();
                        // The query string is dropped, e.g. ".../x.mp4?sig=1" becomes ".../x.mp4",
                        // and only that part is stored and inspected.
                        String[] fff=url.split("[?]");
                        if (fff[0] != null && fff[0].length()>=4){
                            si = fff[0].substring(fff[0].length() - 3, fff[0].length());
                        }
                        bean.setUrl(fff[0]);
                        bean.setLength(0);
                        Log.e("TAG", "是mp4还是jpg---------------------" + si);
                        // mp4 URLs become type 2 entries. URLs containing dwxcVedioThumb create no
                        // entry but set pic on every type 2 entry already collected. Everything
                        // else becomes a type 1 entry whose pic is its own URL.
                        if ("mp4".equals(si)){
                            bean.setType(2);
                            picBeans.add(bean);
                        }else if (fff[0].contains("dwxcVedioThumb")){
                            for (int i = 0; i < picBeans.size(); i++) {
                                if (picBeans.get(i).getType()==2){
                                    picBeans.get(i).setPic(fff[0]);
                                }
                            }
                        }else {
                            bean.setType(1);
                            bean.setPic(fff[0]);
                            picBeans.add(bean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "对Error事件作出响应"+e.getMessage() );
                        showLoadSuccess();
                    }

                    @Override
                    public void onComplete() {
                        if (nnList.size()==0){
                            content=mTextlayoutIn.getText().toString();
                            CreatWorkBean bean=new CreatWorkBean();
                            // The description is set only when non-empty; recipesId and the
                            // collected picBeans are always set.
                            if (!TextUtils.isEmpty(content)){
                                bean.setContentDes(content);
                            }
                            bean.setRecipesId(recipesId);
                            bean.setPic(picBeans);
                            // The loading state ends for any result, but the screen closes only
                            // when creatWork reports success.
                            mViewModel.creatWork(bean).observe(SendWorksActivity.this, success->{
                                showLoadSuccess();
                                if (success){
                                    ToastUtils.showToastOnline("发布成功");
                                    finish();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.tv_send) {
            content=mTextlayoutIn.getText().toString();
            if (TextUtils.isEmpty(content)){
                ToastUtils.showToastOnline("请输入发布内容");
                return;
            }

            if (nnList.size()==0){
                ToastUtils.showToastOnline("请上传作品素材");
                return;
            }
            showLoading();
            sendWork();
        }
    }
}
