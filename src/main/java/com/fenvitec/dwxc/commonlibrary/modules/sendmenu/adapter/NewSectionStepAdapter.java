/*
 * Shows a sectioned list of steps in which header rows carry a step title and content rows hold a
 * nested, reorderable list of images. Each content bind builds a fresh ImageSendMenuAdapter over
 * that section's image list, attaches a drag helper and wires taps that open the image picker.
 * Picked files go into the nested adapter and are uploaded through OSSManager, and each success
 * writes the returned URL back into the matching item.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.ImageSendMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.NewSectionStepBean;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.LocalMedia;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class NewSectionStepAdapter extends BaseSectionQuickAdapter<NewSectionStepBean, BaseViewHolder> implements DraggableModule {
    private Activity activity;
    private List<NewSectionStepBean> data;
    /**
     * Receives clicks reported by the nested adapter's imageDelectListener; while it is null those
     * clicks are dropped.
     */
    public rvImageListener IrvImageListener;

    public void setIrvImageListener(rvImageListener iImageDelectListener) {
        this.IrvImageListener = iImageDelectListener;

    }

    /**
     * The caller gets the nested holder, its current list, the nested adapter and the outer row's
     * layout position, enough to change that section's images and redraw them.
     */
    public interface rvImageListener {
        void rvImageonCLickListener(BaseViewHolder helper, List<LocalMedia> currentList, ImageSendMenuAdapter imageSendMenuAdapter, int adapterPosition);
    }


    public NewSectionStepAdapter(Activity activity, List<NewSectionStepBean> data) {
        // The first layout is used for header rows and the second for content rows; the same list
        // is kept in data so binds can reach beans by layout position.
        super(R.layout.item_new_section_setep, R.layout.item_new_section_setep_info, data);
        this.activity = activity;
        this.data = data;

    }

    @Override
    protected void convertHeader(BaseViewHolder helper, NewSectionStepBean item) {
        // Only even layout positions get a title, numbered position / 2 + 1: position 0 shows
        // "步骤1" and position 4 shows "步骤3", which fits headers and content rows alternating.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setText(R.id.tv_title_step, "步骤" + ((helper.getLayoutPosition() / 2) + 1));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSectionStepBean item) {
        RecyclerView rvImage = helper.getView(R.id.rv_image);


        boolean edit = data.get(helper.getLayoutPosition()).isEdit();


        helper.setVisible(R.id.tv_add_step, data.get(helper.getLayoutPosition()).isShowAdd() == true ? true : false);
        // A new nested adapter is made on every bind, so its listeners and the drag helper below
        // are set up again each time.
        ImageSendMenuAdapter imageSendMenuAdapter = new ImageSendMenuAdapter(data.get(helper.getLayoutPosition()).getImgList(), data.get(helper.getLayoutPosition()).isShowAdd(), data);
        rvImage.setAdapter(imageSendMenuAdapter);
        imageSendMenuAdapter.setIimageDelectListener(new ImageSendMenuAdapter.imageDelectListener() {

            @Override
            public void imageDelectonCLickListener(BaseViewHolder imageHelper, List<LocalMedia> currentList) {

                // helper.getLayoutPosition() is read when the click happens, so the reported outer
                // position follows the row if it has moved since binding.
                if (IrvImageListener == null) {
                    return;
                } else {
                    IrvImageListener.rvImageonCLickListener(imageHelper, currentList, imageSendMenuAdapter, helper.getLayoutPosition());
                }

            }

        });


        // Reorders images within this one section; onSwiped stays empty because no swipe flags are
        // granted.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                // A layout manager that is neither grid nor linear leaves dragFlags at 0, so
                // nothing can be dragged.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // 支持上、下、左、右拖拽
                    dragFlags = (ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // 支持上下拖拽
                    dragFlags = (ItemTouchHelper.UP | ItemTouchHelper.DOWN);
                }

                // 不支持滑动，故为0
                int swipeFlags = 0;

                return makeMovementFlags(dragFlags, swipeFlags);
            }


            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Swapping one slot at a time keeps the other images in order: moving 1 to 3 in
                // [a, b, c, d] swaps 1 with 2, then 2 with 3, giving [a, c, d, b].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(data.get(helper.getLayoutPosition()).getImgList(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(data.get(helper.getLayoutPosition()).getImgList(), i, i - 1);
                    }
                }


                // Only the single move is reported, so the nested list animates it instead of
                // redrawing every item.
                imageSendMenuAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // 拖拽时改变Item的背景色
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // 拖拽结束后恢复Item的背景色
                viewHolder.itemView.setBackgroundColor(0);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });

        // The helper is kept as a tag on the image list under R.id.rv_image; when the row view is
        // bound again the old helper is detached first, so only one helper, tied to the current
        // nested adapter, handles drags.
        Object oldTouchHelper = rvImage.getTag(R.id.rv_image);
        if (oldTouchHelper instanceof ItemTouchHelper) {
            ((ItemTouchHelper) oldTouchHelper).attachToRecyclerView(null);
        }
        itemTouchHelper.attachToRecyclerView(rvImage);
        rvImage.setTag(R.id.rv_image, itemTouchHelper);

        // Taps act only outside edit mode: a section holding exactly one image opens the picker in
        // mode 2, which replaces the whole list, and any other size uses mode 1, which replaces
        // just the tapped image.
        imageSendMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!data.get(helper.getLayoutPosition()).isEdit()) {
                if (data.get(helper.getLayoutPosition()).getImgList().size() == 1) {
                    selectImage(2, imageSendMenuAdapter, position);
                } else {
                    selectImage(1, imageSendMenuAdapter, position);
                }
            }


        });
        imageSendMenuAdapter.addChildClickViewIds(R.id.image_add);

        imageSendMenuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.image_add) {
                // A copy of the section's current images is handed to the picker as its starting
                // selection, and the nested list is cleared before the picks are added.
                ImgOrVideoSelectUtil.selectImage(activity, 2, (selectList, originalList) -> {
                    if (selectList.size() > 0) {
                        imageSendMenuAdapter.getData().clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            String path = selectList.get(i).isCut() ? selectList.get(i).getCutPath() : selectList.get(i).getAndroidQToPath();
                            // Every path here goes through getRealPathFromUri, whereas selectImage
                            // converts only paths that begin with "content".
                            String realUrl = VideoThumbnail.getRealPathFromUri(getContext(), Uri.parse(path));
                            imageSendMenuAdapter.getData().add(new LocalMedia(selectList.get(i)));
                            // Each picked file starts its own upload with style 0; results arrive
                            // later and are matched to items by path in uploadFile.
                            uploadFile(0, new File(realUrl), imageSendMenuAdapter);

                        }
                        imageSendMenuAdapter.notifyDataSetChanged();
                    }
                }, new java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia>(data.get(helper.getLayoutPosition()).getImgList()));
            }

        });


    }


    /**
     * Mode 2 clears the nested adapter and adds every pick; any other mode overwrites only the
     * item at position with the first pick. Each new file is uploaded and the list is redrawn
     * once.
     */
    private void selectImage(int mode, ImageSendMenuAdapter imageSendMenuAdapter, int position) {
        ImgOrVideoSelectUtil.selectImage(activity, mode, (selectList, originalList) -> {
            if (selectList.size() > 0) {
                if (mode == 2) {
                    imageSendMenuAdapter.getData().clear();
                    //拿到所选择的图片路径，不需要追加到当前集合,因为多选只能全部重新选择
                    for (int i = 0; i < selectList.size(); i++) {
                        //判断是否裁切，返回不同的路径
                        String path = selectList.get(i).isCut() ? selectList.get(i).getCutPath() : selectList.get(i).getAndroidQToPath();
                        //content路径转为真实文件路径，上传OSS使用File
                        String newPath = "";
                        if ("content".equals(path.substring(0, 7))) {
                            newPath = VideoThumbnail.getRealPathFromUri(getContext(), Uri.parse(path));
                        } else {
                            newPath = path;
                        }
                        imageSendMenuAdapter.getData().add(new LocalMedia(selectList.get(i)));
                        //开始上传图片
                        uploadFile(0, new File(newPath), imageSendMenuAdapter);
                    }
                } else {

                    //将该位置图片直接修改为已选中的图片
                    String path1 = selectList.get(0).isCut() ? (originalList.size() == 0 ? selectList.get(0).getCutPath() : originalList.get(0).getCutPath()) : originalList.get(0).getAndroidQToPath();
                    // path1, used for the upload below, is the crop output of the first original
                    // entry, or of the first pick when the original list is empty, and for an
                    // uncropped pick the first original entry's Android Q path.
                    imageSendMenuAdapter.getData().set(position, new LocalMedia(selectList.get(0)));
                    //开始上传图片
                    uploadFile(0, new File(path1), imageSendMenuAdapter);
                }
                //更新列表
                imageSendMenuAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Uploads one file with the given style id and, on success, stores the returned URL on the
     * nested items that match it; failures are only logged and progress is ignored.
     */
    private void uploadFile(int styleId, File file, ImageSendMenuAdapter imageSendMenuAdapter) {
        Log.d("TANYI", "开始上传：" + file.getPath());
        OSSManager.getInstance().uploadFile(styleId, file, new UploadListener() {
            @Override
            public void onSuccess(String imageName, String url) {
                // The loop reads the nested data as it stands when the callback runs, so an item
                // replaced before the upload finished gets the URL only if its path still matches.
                for (int i = 0; i < imageSendMenuAdapter.getData().size(); i++) {
                    // Cropped items match on crop path, others on path with nulls skipped;
                    // contains is used, so one upload can set the URL on several items sharing
                    // that path.
                    if (imageSendMenuAdapter.getData().get(i).isCut()) {
                        if (imageSendMenuAdapter.getData().get(i).getCutPath().contains(file.getPath())) {
                            imageSendMenuAdapter.getData().get(i).setImageUrl(url);
                            Log.d("TANYI", i + "  onSuccess:" + url);
                        }
                    } else {
                        if (imageSendMenuAdapter.getData().get(i).getPath() != null) {
                            if (imageSendMenuAdapter.getData().get(i).getPath().contains(file.getPath())) {
                                imageSendMenuAdapter.getData().get(i).setImageUrl(url);
                                Log.d("TANYI", i + "  onSuccess:" + url);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d("TANYI", "onFailure:" + e.getMessage() + "--path:" + file.getPath());
            }

            @Override
            public void onProgress(long writeSize, long totalSize) {

            }

        });
    }


}
