/*
 * Builds a recipe for publishing from one long scrolling form. The form holds a cover picture or
 * video, title, description, difficulty, servings and time, three ingredient lists, two
 * picture-step lists and the chosen categories. Each step list is a flat list of MySection rows: a
 * header row names a step, and the item rows after it hold that step's pictures and text.
 * Dragging, deleting and long-pressing rows end in againSort or againSortForReady, which tidy and
 * renumber the headers. Both bottom buttons first call createMenu, which copies the form into a
 * fresh CreateMenuBean, and then run the same field checks. Preview opens a detail page with that
 * bean; send runs a chain of uploads (uploadPicipesPic, uploadPrepare, uploadVideo, uploadStep,
 * then sendMenu), and each stage swaps local paths in the bean for uploaded URLs before the next
 * one starts.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.AutoCompleteTextAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.QueryRmsRecipesTempNameBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.MenuTypeAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.ReadyAccessAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.ReadyCondimentAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.ReadyFoodAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.SectionStepAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateStepBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.MenuTypeBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.MySection;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.vm.SendMenuVM;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ChooseDifficultyPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.video.StepVideo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Typed with SendMenuVM, so mViewModel in selectTempByName is a SendMenuVM. The activity is also
 * its own click listener: initView routes the clickable views to onClick, which picks the action
 * by view id.
 */
public class SendMenuActivity extends BaseMVVMActivity<SendMenuVM> implements View.OnClickListener {
   private NestedScrollView nsv_menu;
   private RelativeLayout cover_rl;
   private ImageView top_camera_iv;
   private TextView top_tip_tv;
   private RelativeLayout cover_img_rl;
   private ImageView cover_img;
   private ImageView cover_close_iv;
   private StepVideo jzvdStd;
   private EditText title_et;
   private EditText des_et;
   private TextView degree_tv;
   private AutoCompleteTextView mAutoCompleteTextView;
   private TextView num_people_et;
   private TextView time_et;
   private TextView food_ready_add_tv;
   private TextView food_ready_trim_tv;
   private TextView accessories_ready_add_tv;
   private TextView accessories_ready_trim_tv;
   private TextView condiments_ready_add_tv;
   private TextView condiments_ready_trim_tv;
   private RecyclerView food_ready_rv;
   private RecyclerView accessories_ready_rv;
   private RecyclerView condiments_ready_rv;
   private ReadyFoodAdapter foodAdapter;
   private ReadyAccessAdapter accessAdapter;
   private ReadyCondimentAdapter condimentAdapter;
   private TextView ready_batch_tv;
   private TextView ready_add_tv;
   private TextView ready_trim_tv;
   private RecyclerView ready_rv;
   private TextView batch_tv;
   private TextView step_add_tv;
   private TextView step_trim_tv;
   private RecyclerView step_rv;
   private EditText tip_et;
   private RecyclerView type_rv;
   private Button look_btn;
   private Button send_btn;
   private CheckBox agree_cb;
   /**
    * Shows sections, the cooking steps; readyAdapter below shows readyList, the preparation steps.
    * Both are SectionStepAdapter, so the two lists share row layouts and child view ids.
    */
   private SectionStepAdapter sectionAdapter;
   private SectionStepAdapter readyAdapter;
   /**
    * Edit-mode flags for the two step adapters, flipped by the trim buttons in onClick and handed
    * to the adapter with setEidt.
    */
   private boolean isEdit = false;
   private boolean isReadyEdit = false;
   private boolean isFoodInput = false;
   private boolean isAccessInput = false;
   private boolean isCondimentInput = false;
   private boolean isFoodEdit = false;
   private boolean isAccessEdit = false;
   private boolean isCondimentEdit = false;
   /**
    * Set by every upload failure callback and cleared just before the send chain starts. Only
    * uploadStep's success callback reads it, to stop instead of going on to sendMenu.
    */
   private boolean isOssPicFail = false;
   /**
    * Created on the first showSure call and reused after that, so the listener set there is
    * attached once.
    */
   private MsgCenterPop centerPop;
   /**
    * Replaced by a new object on each createMenu call. The upload callbacks read this field when
    * they run, not a captured copy, so they write their URLs into whichever bean the field holds
    * at that moment.
    */
   private CreateMenuBean createMenuBean;
   private ChooseDifficultyPop difficultyPop;
   /**
    * Index chosen in the difficulty dialog, 0 to 3 by the labels in onClick. It starts at 0, seeds
    * the dialog when it is reopened, and is sent as the difficulty level.
    */
   private int speedPos;
   private AutoCompleteTextAdapter autoCompleteTextAdapter;
   private List<QueryRmsRecipesTempNameBean.IngredientsListBean> foodList = new ArrayList();
   private List<QueryRmsRecipesTempNameBean.AccessoriesListBean> accessList = new ArrayList();
   private List<QueryRmsRecipesTempNameBean.SeasoningListBean> condimentList = new ArrayList();
   /**
    * Cooking steps as a flat list: header rows carry a String label, item rows carry a
    * CreateStepBean. initView starts it as one header followed by one blank item, and createMenu
    * needs a header first.
    */
   private List<MySection> sections = new ArrayList();
   /**
    * Preparation steps, with the same shape and starting rows as sections.
    */
   private List<MySection> readyList = new ArrayList();
   private Map<Integer, CreateMenuBean.ReqFoodPreparationDtoBean.StepListBeanX> readyMap = new ConcurrentHashMap();
   private List<MenuTypeBean> typeBeans = new ArrayList();
   private MenuTypeAdapter typeAdapter;
   /**
    * Comma-joined category names built in onActivityResult. It stays null until the first category
    * result arrives, and createMenu copies it only when it is not null.
    */
   private StringBuffer recipesClassName;
   /**
    * Kept as a field so the drag listener can ask which step rows are visible while a row is
    * dragged.
    */
   private LinearLayoutManager stepLinearManager;
   /**
    * Path of the chosen cover video. Only the video branch of the cover picker sets it, and
    * createMenu copies it only when coverType is 1.
    */
   private String recipesVideo;
   /**
    * 1 after a video cover and 0 after a picture cover. It is sent as releaseContent and decides
    * whether createMenu puts the video and poster into the video step.
    */
   private int coverType;
   /**
    * For a picture cover this is the picture's path; for a video cover it is the poster path taken
    * from the picker's second list. The picture close button sets it back to null.
    */
   private String recipesPic;
   /**
    * Cleared at the start of createMenu and set when a half-filled ingredient row stops it.
    * Callers must test it before reading the bean, because the early return leaves the bean
    * without ingredients, steps or category.
    */
   private boolean isLack;
   /**
    * Shared scratch flag used by the upload success callbacks. Each rescan sets it to true while
    * any picture in the list being checked still lacks an http prefix.
    */
   private boolean isIng;
   /**
    * Attached to readyAdapter; a dropped preparation row is followed by againSortForReady, because
    * the move can leave two headers side by side or a header at the end.
    */
   OnItemDragListener onReadyDragListener = new OnItemDragListener() {
      public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
         Log.e("drag", "start:" + i);
      }

      public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
      }

      public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
         Log.e("drag", "end:" + i);
         SendMenuActivity.this.againSortForReady();
      }
   };
   /**
    * Attached to sectionAdapter for the cooking steps. Besides logging, it scrolls the outer page
    * while a row is dragged and tidies the list on drop.
    */
   OnItemDragListener onItemDragListener = new OnItemDragListener() {
      public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
         Log.e("drag", "start:" + i);
      }

      public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
         Log.d("drag", "from from: " + from + " to to: " + to);
         Log.d("drag", "sourceadapterPos+" + source.getAdapterPosition() + "---layoutPos" + source.getLayoutPosition());
         Log.d("drag", "targetadapterPos+" + target.getAdapterPosition() + "---layoutPos" + target.getLayoutPosition());
         // step_rv sits inside nsv_menu, so a drag can only reach lower rows if the page itself
         // scrolls. When the drag target is the last row the layout manager reports as visible,
         // the outer view scrolls down by that row's height.
         int firstPos = SendMenuActivity.this.stepLinearManager.findFirstVisibleItemPosition();
         int lastPos = SendMenuActivity.this.stepLinearManager.findLastVisibleItemPosition();
         Log.d("dragxxx", "1," + firstPos + "---2," + lastPos);
         if (target.getLayoutPosition() == lastPos) {
            SendMenuActivity.this.nsv_menu.smoothScrollBy(0, target.itemView.getHeight());
         }

      }

      public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
         Log.e("drag", "end:" + i);
         // A drop can leave headers next to each other or a header with nothing after it;
         // againSort merges and renumbers them and refreshes the adapter.
         SendMenuActivity.this.againSort();
         int firstPos = SendMenuActivity.this.stepLinearManager.findFirstVisibleItemPosition();
         int lastPos = SendMenuActivity.this.stepLinearManager.findFirstCompletelyVisibleItemPosition();
         Log.d("dragxxx", "1x," + firstPos + "---2x," + lastPos);
      }
   };
   OnItemDragListener onFoodDragListener = new OnItemDragListener() {
      public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
      }

      public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
      }

      public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
      }
   };
   OnItemDragListener onAccessDragListener = new OnItemDragListener() {
      public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
      }

      public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
      }

      public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
      }
   };
   OnItemDragListener onCondimentDragListener = new OnItemDragListener() {
      public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
      }

      public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
      }

      public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
      }
   };

   public SendMenuActivity() {
   }

   public static void start(Context context) {
      context.startActivity(new Intent(context, SendMenuActivity.class));
   }

   protected int getLayoutId() {
      return R.layout.activity_send_menu;
   }

   /**
    * Looks up the views and creates all the adapters. listener(), which onBindView calls,
    * dereferences readyAdapter, sectionAdapter, accessAdapter and condimentAdapter, so this method
    * must run before onBindView.
    */
   protected void initView() {
      ImmersionBarUtil.BarForWhite(this);
      this.nsv_menu = (NestedScrollView)this.findViewById(R.id.nsv_menu);
      this.cover_rl = (RelativeLayout)this.findViewById(R.id.cover_rl);
      this.cover_rl.setOnClickListener(this::onClick);
      this.top_camera_iv = (ImageView)this.findViewById(R.id.top_camera_iv);
      this.top_tip_tv = (TextView)this.findViewById(R.id.top_tip_tv);
      this.cover_img_rl = (RelativeLayout)this.findViewById(R.id.cover_img_rl);
      this.cover_img = (ImageView)this.findViewById(R.id.cover_img);
      this.cover_close_iv = (ImageView)this.findViewById(R.id.cover_close_iv);
      this.jzvdStd = (StepVideo)this.findViewById(R.id.jz_video);
      this.title_et = (EditText)this.findViewById(R.id.title_et);
      this.des_et = (EditText)this.findViewById(R.id.des_et);
      this.degree_tv = (TextView)this.findViewById(R.id.degree_tv);
      this.mAutoCompleteTextView = (AutoCompleteTextView)this.findViewById(R.id.mAutoCompleteTextView);
      this.degree_tv.setOnClickListener(this::onClick);
      this.time_et = (TextView)this.findViewById(R.id.time_et);
      this.num_people_et = (TextView)this.findViewById(R.id.num_people_et);
      this.food_ready_rv = (RecyclerView)this.findViewById(R.id.food_ready_rv);
      this.accessories_ready_rv = (RecyclerView)this.findViewById(R.id.accessories_ready_rv);
      this.condiments_ready_rv = (RecyclerView)this.findViewById(R.id.condiments_ready_rv);
      // Each ingredient list starts with one blank row, whose add button appends the next ones.
      this.foodList.add(new QueryRmsRecipesTempNameBean.IngredientsListBean());
      this.foodAdapter = new ReadyFoodAdapter(this.foodList);
      this.food_ready_rv.setAdapter(this.foodAdapter);
      this.accessList.add(new QueryRmsRecipesTempNameBean.AccessoriesListBean());
      this.accessAdapter = new ReadyAccessAdapter(this.accessList);
      this.accessories_ready_rv.setAdapter(this.accessAdapter);
      this.condimentList.add(new QueryRmsRecipesTempNameBean.SeasoningListBean());
      this.condimentAdapter = new ReadyCondimentAdapter(this.condimentList);
      this.condiments_ready_rv.setAdapter(this.condimentAdapter);
      this.ready_rv = (RecyclerView)this.findViewById(R.id.ready_rv);
      this.ready_batch_tv = (TextView)this.findViewById(R.id.ready_batch_tv);
      this.ready_batch_tv.setOnClickListener(this::onClick);
      this.ready_add_tv = (TextView)this.findViewById(R.id.ready_add_tv);
      this.ready_add_tv.setOnClickListener(this::onClick);
      this.ready_trim_tv = (TextView)this.findViewById(R.id.ready_trim_tv);
      this.ready_trim_tv.setOnClickListener(this::onClick);
      this.step_rv = (RecyclerView)this.findViewById(R.id.step_rv);
      this.batch_tv = (TextView)this.findViewById(R.id.batch_tv);
      this.batch_tv.setOnClickListener(this::onClick);
      this.step_add_tv = (TextView)this.findViewById(R.id.step_add_tv);
      this.step_add_tv.setOnClickListener(this::onClick);
      this.step_trim_tv = (TextView)this.findViewById(R.id.step_trim_tv);
      this.step_trim_tv.setOnClickListener(this::onClick);
      this.tip_et = (EditText)this.findViewById(R.id.tip_et);
      this.type_rv = (RecyclerView)this.findViewById(R.id.type_rv);
      this.look_btn = (Button)this.findViewById(R.id.look_btn);
      this.send_btn = (Button)this.findViewById(R.id.send_btn);
      this.agree_cb = (CheckBox)this.findViewById(R.id.agree_cb);
      this.look_btn.setOnClickListener(this::onClick);
      this.send_btn.setOnClickListener(this::onClick);
      this.typeAdapter = new MenuTypeAdapter(this.typeBeans);
      this.type_rv.setAdapter(this.typeAdapter);
      // The cooking list starts as a header labelled step 1 followed by one blank item. choosePic
      // later removes that blank item because its set flag is false, and createMenu relies on the
      // header being the first row.
      this.sections.add(new MySection(true, "步骤1"));
      CreateStepBean createStepBean = new CreateStepBean();
      this.sections.add(new MySection(false, createStepBean));
      this.sectionAdapter = new SectionStepAdapter(this.sections);
      // Rows can only be dragged from the step_long_iv handle, and only after a long press on it.
      // Every drag event goes to onItemDragListener.
      this.sectionAdapter.getDraggableModule().setDragEnabled(true);
      this.sectionAdapter.getDraggableModule().setToggleViewId(R.id.step_long_iv);
      this.sectionAdapter.getDraggableModule().setDragOnLongPressEnabled(true);
      this.sectionAdapter.getDraggableModule().setOnItemDragListener(this.onItemDragListener);
      // Cooking rows get vertical swipe-move flags; the preparation adapter below gets horizontal
      // ones.
      this.sectionAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
      this.stepLinearManager = new LinearLayoutManager(this);
      this.step_rv.setLayoutManager(this.stepLinearManager);
      this.nsv_menu.setNestedScrollingEnabled(true);
      this.step_rv.setAdapter(this.sectionAdapter);
      // Preparation steps start the same way as the cooking steps: one header and one blank item.
      this.readyList.add(new MySection(true, "步骤1"));
      CreateStepBean bean = new CreateStepBean();
      this.readyList.add(new MySection(false, bean));
      this.readyAdapter = new SectionStepAdapter(this.readyList);
      this.readyAdapter.getDraggableModule().setDragEnabled(true);
      this.readyAdapter.getDraggableModule().setToggleViewId(R.id.step_long_iv);
      this.readyAdapter.getDraggableModule().setDragOnLongPressEnabled(true);
      this.readyAdapter.getDraggableModule().setOnItemDragListener(this.onReadyDragListener);
      this.readyAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
      this.ready_rv.setAdapter(this.readyAdapter);
      // Suggestions appear after a single typed character.
      this.mAutoCompleteTextView.setThreshold(1);
   }

   /**
    * Attaches the child click, long-click and text listeners; the adapters must already exist from
    * initView.
    */
   protected void onBindView(Bundle savedInstanceState) {
      this.listener();
   }

   /**
    * The title bar's left button asks for confirmation instead of closing the screen at once.
    */
   public void onLeftViewClick(TextView view) {
      this.showSure();
   }

   /**
    * The back key opens the same confirmation dialog and returns false without calling the
    * superclass. Other keys go to the superclass as usual.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         this.showSure();
         return false;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   /**
    * Confirming finishes the activity and drops everything typed; cancelling only dismisses the
    * dialog and keeps the form as it is.
    */
   private void showSure() {
      if (this.centerPop == null) {
         this.centerPop = new MsgCenterPop(this);
         this.centerPop.setTitle("是否确定取消编辑？").setConfirm("确定").setCancle("取消").setClickListener(new MsgCenterPop.IPopClickListener() {
            public void onConfirm() {
               SendMenuActivity.this.finish();
            }

            public void onCancel() {
               SendMenuActivity.this.centerPop.dismiss();
            }
         });
      }

      this.centerPop.showDialog();
   }

   public void onRightView2Click(TextView view) {
      super.onRightView2Click(view);
   }

   private void listener() {
      this.nsv_menu.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
         public void onScrollChange(NestedScrollView v, int x, int y, int oldx, int oldy) {
            Log.d("nsv_menu", "scrollX:" + x + "---scrollY:" + y + "---oldScrollX" + oldx + "---oldScrollY" + oldy);
         }
      });
      // On a preparation row, the camera icon opens the picture picker and the reduce icon removes
      // that row.
      this.readyAdapter.addChildClickViewIds(new int[]{R.id.camera_iv, R.id.step_reduce_iv});
      this.readyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
         if (view.getId() == R.id.camera_iv) {
            this.choosePicForReady();
         } else if (view.getId() == R.id.step_reduce_iv) {
            // With more than two rows the tapped row is removed. With exactly the header and one
            // item, the item is replaced by a blank CreateStepBean, so one empty row stays. For
            // example, [H1, a, H2, b] minus b gives [H1, a, H2], and againSortForReady then drops
            // the trailing H2.
            if (this.readyList.size() > 2) {
               this.readyList.remove(position);
            } else {
               CreateStepBean createStepBean1 = new CreateStepBean();
               this.readyList.set(position, new MySection(false, createStepBean1));
            }

            this.againSortForReady();
         }

      });
      this.readyAdapter.addChildLongClickViewIds(new int[]{R.id.step_img_iv});
      // Long-pressing a step picture ends the current step at that row, and only once per bean
      // because of the isDes guard. For example, [H1, a, b, c] with a long press on a (position 1)
      // becomes [H1, a, H2, b, c]. On the last row no header is added, since it would have no
      // items after it.
      this.readyAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
         if (view.getId() == R.id.step_img_iv) {
            CreateStepBean createStepBean1 = (CreateStepBean)this.readyList.get(position).getObject();
            if (!createStepBean1.isDes()) {
               createStepBean1.setDes(true);
               // The row is replaced by a new MySection that wraps the same bean, now with des
               // set.
               this.readyList.set(position, new MySection(false, createStepBean1));
               if (position != this.readyList.size() - 1) {
                  this.readyList.add(position + 1, new MySection(true, "步骤"));
               }

               // Renumbers the headers in list order from 1 with the step prefix, so the inserted
               // header takes its place in the sequence.
               int index = 0;

               for(int i = 0; i < this.readyList.size(); ++i) {
                  if (this.readyList.get(i).isHeader()) {
                     ++index;
                     this.readyList.get(i).setObject("步骤" + index);
                  }
               }

               this.readyAdapter.notifyDataSetChanged();
            }
         }

         // Returns false, so the long click is reported as not consumed.
         return false;
      });
      // Same camera and reduce handling as the preparation list, but on sections, with choosePic
      // and againSort.
      this.sectionAdapter.addChildClickViewIds(new int[]{R.id.camera_iv, R.id.step_reduce_iv});
      this.sectionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
         if (view.getId() == R.id.camera_iv) {
            this.choosePic();
         } else if (view.getId() == R.id.step_reduce_iv) {
            // With two rows the item is reset to a blank bean instead of removed. With more rows
            // it is removed, and againSort then removes any header left behind.
            if (this.sections.size() > 2) {
               this.sections.remove(position);
            } else {
               CreateStepBean createStepBean = new CreateStepBean();
               this.sections.set(position, new MySection(false, createStepBean));
            }

            this.againSort();
         }

      });
      this.sectionAdapter.addChildLongClickViewIds(new int[]{R.id.step_img_iv});
      // Same step split as on the preparation list: a long-pressed picture ends its step, and a
      // new numbered header follows it unless it is the last row.
      this.sectionAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
         if (view.getId() == R.id.step_img_iv) {
            CreateStepBean createStepBean1 = (CreateStepBean)this.sections.get(position).getObject();
            if (!createStepBean1.isDes()) {
               createStepBean1.setDes(true);
               this.sections.set(position, new MySection(false, createStepBean1));
               if (position != this.sections.size() - 1) {
                  this.sections.add(position + 1, new MySection(true, "步骤"));
               }

               int index = 0;

               for(int i = 0; i < this.sections.size(); ++i) {
                  if (this.sections.get(i).isHeader()) {
                     ++index;
                     this.sections.get(i).setObject("步骤" + index);
                  }
               }

               this.sectionAdapter.notifyDataSetChanged();
            }
         }

         return false;
      });
      this.mAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         public void afterTextChanged(Editable s) {
            TextUtils.isEmpty(s.toString());
         }
      });
      if (this.foodAdapter != null) {
         this.foodAdapter.addChildClickViewIds(new int[]{R.id.ready_reduce_iv});
         // Removing an ingredient row does not keep a blank row. If the last main-ingredient row
         // is removed, createMenu builds an empty main group, and the checks stop with the
         // main-ingredient toast.
         this.foodAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ready_reduce_iv) {
               this.foodList.remove(position);
               this.foodAdapter.notifyDataSetChanged();
            }

         });
      }

      this.accessAdapter.addChildClickViewIds(new int[]{R.id.ready_reduce_iv});
      this.accessAdapter.setOnItemChildClickListener((adapter, view, position) -> {
         if (view.getId() == R.id.ready_reduce_iv) {
            this.accessList.remove(position);
            this.accessAdapter.notifyDataSetChanged();
         }

      });
      this.condimentAdapter.addChildClickViewIds(new int[]{R.id.ready_reduce_iv});
      this.condimentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
         if (view.getId() == R.id.ready_reduce_iv) {
            this.condimentAdapter.remove(position);
            this.condimentAdapter.notifyDataSetChanged();
         }

      });
   }

   /**
    * Tidies sections in three passes: it drops extra adjacent headers, numbers the headers from 1,
    * and removes a header at the very end. For example, [H1, a, H2, H3, b] loses H3 and becomes
    * [H1 "step 1", a, H2 "step 2", b].
    */
   private void againSort() {
      int headerCount = 0;
      boolean uHead = false;

      // drop a header that directly follows another header
      for(Iterator iterator = this.sections.iterator(); iterator.hasNext(); ) {
         MySection model = (MySection)iterator.next();
         if (model.isHeader()) {
            ++headerCount;
            // headerCount goes back to 0 after each removal, so a run of headers needs both uHead
            // and a count above 1 before the next header is dropped.
            if (headerCount > 1 && uHead) {
               iterator.remove();
               headerCount = 0;
            }

            uHead = true;
         } else {
            uHead = false;
         }
      }

      // Labels come from position alone, so after any move the step names read 1, 2, 3 from the
      // top.
      int index = 0;

      for(int i = 0; i < this.sections.size(); ++i) {
         if (this.sections.get(i).isHeader()) {
            ++index;
            this.sections.get(i).setObject("步骤" + index);
         }
      }

      // A trailing header would become a step with an empty content list in createMenu, so the
      // last row is dropped when it is a header.
      if (this.sections.get(this.sections.size() - 1).isHeader()) {
         this.sections.remove(this.sections.size() - 1);
      }

      this.sectionAdapter.notifyDataSetChanged();
   }

   /**
    * The same three passes as againSort, run on readyList and refreshed through readyAdapter.
    */
   private void againSortForReady() {
      int headerCount = 0;
      boolean uHead = false;

      // drop a header that directly follows another header
      for(Iterator iterator = this.readyList.iterator(); iterator.hasNext(); ) {
         MySection model = (MySection)iterator.next();
         if (model.isHeader()) {
            ++headerCount;
            if (headerCount > 1 && uHead) {
               iterator.remove();
               headerCount = 0;
            }

            uHead = true;
         } else {
            uHead = false;
         }
      }

      int index = 0;

      for(int i = 0; i < this.readyList.size(); ++i) {
         if (this.readyList.get(i).isHeader()) {
            ++index;
            this.readyList.get(i).setObject("步骤" + index);
         }
      }

      if (this.readyList.get(this.readyList.size() - 1).isHeader()) {
         this.readyList.remove(this.readyList.size() - 1);
      }

      this.readyAdapter.notifyDataSetChanged();
   }

   /**
    * Dispatches by view id. The add and batch buttons of each step list both open that list's
    * picture picker.
    */
   public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.cover_rl) {
         ImgOrVideoSelectUtil.onlyNewPicOrVideo(this, new ImgOrVideoSelectUtil.SendList() {
            public void sendList(List<LocalMedia> list, List<LocalMedia> list2) {
               // Whatever was picked, the camera placeholder and its tip are hidden before the
               // branch below runs.
               SendMenuActivity.this.top_camera_iv.setVisibility(View.GONE);
               SendMenuActivity.this.top_tip_tv.setVisibility(View.GONE);
               // The MIME type of the first picked entry chooses the branch. 2 is handled as video
               // and sets coverType to 1; 1 is handled as a picture and sets coverType to 0. With
               // any other value only the placeholder is hidden.
               int type = PictureMimeType.getMimeType(list.get(0).getMimeType());
               if (type == 2) {
                  SendMenuActivity.this.coverType = 1;
                  SendMenuActivity.this.cover_img_rl.setVisibility(View.GONE);
                  SendMenuActivity.this.jzvdStd.setVisibility(View.VISIBLE);
                  SendMenuActivity.this.jzvdStd.setUp(list.get(0).getPath(), "", 0);
                  // The second entry of the second list is used both as the player's poster and as
                  // recipesPic. The upload chain therefore sends that poster as the main picture,
                  // and createMenu also puts it in the video step.
                  Glide.with(SendMenuActivity.this).load(list2.get(1).getPath()).into(SendMenuActivity.this.jzvdStd.posterImageView);
                  SendMenuActivity.this.recipesPic = list2.get(1).getPath();
                  SendMenuActivity.this.recipesVideo = list.get(0).getPath();
                  SendMenuActivity.this.jzvdStd.setListener(new StepVideo.Listener() {
                     public void closeListener() {
                        Jzvd.releaseAllVideos();
                        SendMenuActivity.this.jzvdStd.setVisibility(View.GONE);
                        SendMenuActivity.this.top_camera_iv.setVisibility(View.VISIBLE);
                        SendMenuActivity.this.top_tip_tv.setVisibility(View.VISIBLE);
                     }
                  });
               } else if (type == 1) {
                  SendMenuActivity.this.coverType = 0;
                  SendMenuActivity.this.cover_img_rl.setVisibility(View.VISIBLE);
                  SendMenuActivity.this.jzvdStd.setVisibility(View.GONE);
                  // The cropped path is shown in the view, but getPath() is stored as recipesPic,
                  // and that path is the one uploaded.
                  GlideUtil.setGrid(SendMenuActivity.this, list.get(0).getCutPath(), SendMenuActivity.this.cover_img);
                  SendMenuActivity.this.recipesPic = list.get(0).getPath();
                  // Closing the picture cover clears recipesPic, so the later checks report the
                  // cover as missing.
                  SendMenuActivity.this.cover_close_iv.setOnClickListener((view1) -> {
                     SendMenuActivity.this.recipesPic = null;
                     SendMenuActivity.this.cover_img_rl.setVisibility(View.GONE);
                     SendMenuActivity.this.top_camera_iv.setVisibility(View.VISIBLE);
                     SendMenuActivity.this.top_tip_tv.setVisibility(View.VISIBLE);
                  });
               }

            }
         });
      } else if (id == R.id.degree_tv) {
         // A new dialog is built on each tap and seeded with speedPos, so it opens on the last
         // choice.
         this.difficultyPop = new ChooseDifficultyPop(this, this.speedPos);
         this.difficultyPop.setSpeedListener(new ChooseDifficultyPop.OnClickSpeed() {
            public void onSpeed(int position, float speed) {
               SendMenuActivity.this.speedPos = position;
               // Maps positions 0 to 3 to the labels for entry, beginner, intermediate and
               // advanced. Any other position changes speedPos but leaves the text as it was.
               switch(SendMenuActivity.this.speedPos) {
               case 0:
                  SendMenuActivity.this.degree_tv.setText("入门");
                  break;
               case 1:
                  SendMenuActivity.this.degree_tv.setText("初级");
                  break;
               case 2:
                  SendMenuActivity.this.degree_tv.setText("中级");
                  break;
               case 3:
                  SendMenuActivity.this.degree_tv.setText("高级");
               }

            }
         });
         this.difficultyPop.showDialog();
      } else if (id == R.id.ready_add_tv) {
         this.choosePicForReady();
      } else if (id == R.id.ready_trim_tv) {
         // Flips edit mode, swaps the button label between "done editing" and "edit", passes the
         // flag to the adapter and redraws every row.
         if (!this.isReadyEdit) {
            this.isReadyEdit = true;
            this.ready_trim_tv.setText("修改完成");
         } else {
            this.isReadyEdit = false;
            this.ready_trim_tv.setText("编辑修改");
         }

         this.readyAdapter.setEidt(this.isReadyEdit);
         this.readyAdapter.notifyDataSetChanged();
      } else if (id == R.id.ready_batch_tv) {
         this.choosePicForReady();
      } else if (id == R.id.step_add_tv) {
         this.choosePic();
      } else if (id == R.id.step_trim_tv) {
         if (!this.isEdit) {
            this.isEdit = true;
            this.step_trim_tv.setText("修改完成");
         } else {
            this.isEdit = false;
            this.step_trim_tv.setText("编辑修改");
         }

         this.sectionAdapter.setEidt(this.isEdit);
         this.sectionAdapter.notifyDataSetChanged();
      } else if (id == R.id.batch_tv) {
         this.choosePic();
      } else if (id == R.id.look_btn) {
         // createMenu must run first, because every check below reads the bean it has just built.
         // The checks run in a fixed order and stop at the first failure, each with its own toast.
         this.createMenu();
         if (this.isLack) {
            return;
         }

         if (this.createMenuBean.getRecipesName().equals("")) {
            ToastUtils.showToast("请填写菜谱名称");
            return;
         }

         if (TextUtils.isEmpty(this.createMenuBean.getIntroduction())) {
            ToastUtils.showToast("请填写菜谱描述");
            return;
         }

         if (TextUtils.isEmpty(this.createMenuBean.getRecipesPic())) {
            ToastUtils.showToast("请选择主图或视频");
            return;
         }

         // An empty or "0" time field leaves 0 here; the servings check that follows works the
         // same way.
         if (this.createMenuBean.getEstimateTime() == 0) {
            ToastUtils.showToast("请填写预估时间");
            return;
         }

         if (this.createMenuBean.getEstimatePer() == 0) {
            ToastUtils.showToast("请填写适宜人数");
            return;
         }

         // Index 0 is the main-ingredient group and index 2 the seasoning group, as createMenu
         // adds them third. The accessory group at index 1 is not checked, so it may be empty.
         if (this.createMenuBean.getReqIngredientsDtoList().get(0).getIngredientsList().size() == 0) {
            ToastUtils.showToast("请填写主料准备");
            return;
         }

         if (this.createMenuBean.getReqIngredientsDtoList().get(2).getIngredientsList().size() == 0) {
            ToastUtils.showToast("请填写调料准备");
            return;
         }

         // Both step lists contain at least one header after againSort, so these lists are only
         // empty if every header has been removed.
         if (ListUtils.isEmpty(this.createMenuBean.getReqFoodPreparationDto().getStepList())) {
            ToastUtils.showToast("请完善食材准备");
            return;
         }

         if (ListUtils.isEmpty(this.createMenuBean.getVideoStep().getStepList())) {
            ToastUtils.showToast("请完善步骤");
            return;
         }

         if (TextUtils.isEmpty(this.createMenuBean.getRecipesClassName())) {
            ToastUtils.showToast("请选择菜谱分类");
            return;
         }

         if (!this.createMenuBean.isAgree()) {
            ToastUtils.showToast("请返回阅读协议并勾选");
            return;
         }

         // Opens the detail page with the bean under request code 111. When that page returns
         // result code 777, onActivityResult finishes this screen.
         if (!this.isLack) {
            (new DefaultUriRequest(this, "/menu_detail")).putExtra("createBean", this.createMenuBean).activityRequestCode(111).start();
         }
      } else if (id == R.id.send_btn) {
         // Runs the same build and the same checks as the preview button before any upload starts.
         this.createMenu();
         if (this.isLack) {
            return;
         }

         if (this.createMenuBean.getRecipesName().equals("")) {
            ToastUtils.showToast("请填写菜谱名称");
            return;
         }

         if (TextUtils.isEmpty(this.createMenuBean.getIntroduction())) {
            ToastUtils.showToast("请填写菜谱描述");
            return;
         }

         if (TextUtils.isEmpty(this.createMenuBean.getRecipesPic())) {
            ToastUtils.showToast("请选择主图或视频");
            return;
         }

         if (this.createMenuBean.getEstimateTime() == 0) {
            ToastUtils.showToast("请填写预估时间");
            return;
         }

         if (this.createMenuBean.getEstimatePer() == 0) {
            ToastUtils.showToast("请填写适宜人数");
            return;
         }

         if (this.createMenuBean.getReqIngredientsDtoList().get(0).getIngredientsList().size() == 0) {
            ToastUtils.showToast("请填写主料准备");
            return;
         }

         if (this.createMenuBean.getReqIngredientsDtoList().get(2).getIngredientsList().size() == 0) {
            ToastUtils.showToast("请填写调料准备");
            return;
         }

         if (ListUtils.isEmpty(this.createMenuBean.getReqFoodPreparationDto().getStepList())) {
            ToastUtils.showToast("请完善食材准备");
            return;
         }

         if (ListUtils.isEmpty(this.createMenuBean.getVideoStep().getStepList())) {
            ToastUtils.showToast("请完善步骤");
            return;
         }

         if (TextUtils.isEmpty(this.createMenuBean.getRecipesClassName())) {
            ToastUtils.showToast("请选择菜谱分类");
            return;
         }

         if (!this.createMenuBean.isAgree()) {
            ToastUtils.showToast("请返回阅读协议并勾选");
            return;
         }

         // Shows loading and clears the failure flag left by any earlier attempt, then starts the
         // upload chain with the cover picture.
         if (!this.isLack) {
            this.showLoading();
            this.isOssPicFail = false;
            this.uploadPicipesPic();
         }
      }

   }

   /**
    * Fills the three ingredient lists from the template the view model returns for the current
    * title. Group id "0" replaces foodList, "1" condimentList and "2" accessList, the same ids
    * createMenu uses. Groups missing from the result, or a null result, leave the lists as they
    * are.
    */
   private void selectTempByName() {
      this.mViewModel.selectTempByName(this.title_et.getText().toString()).observe(this, (ingredientsListBeans) -> {
         if (ingredientsListBeans != null) {
            for(int i = 0; i < ingredientsListBeans.size(); ++i) {
               if (ingredientsListBeans.get(i).getId().equals("0")) {
                  this.foodList.clear();
                  for (CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean bean : ingredientsListBeans.get(i).getIngredientsList()) {
                     this.foodList.add(new QueryRmsRecipesTempNameBean.IngredientsListBean(bean.getType(), bean.getName(), bean.getUnitCount(), bean.getUnitName(), 0));
                  }
                  this.foodAdapter.notifyDataSetChanged();
               } else if (ingredientsListBeans.get(i).getId().equals("1")) {
                  this.condimentList.clear();
                  for (CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean bean : ingredientsListBeans.get(i).getIngredientsList()) {
                     this.condimentList.add(new QueryRmsRecipesTempNameBean.SeasoningListBean(bean.getType(), bean.getName(), bean.getUnitCount(), bean.getUnitName(), 0));
                  }
                  this.condimentAdapter.notifyDataSetChanged();
               } else if (ingredientsListBeans.get(i).getId().equals("2")) {
                  this.accessList.clear();
                  for (CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean bean : ingredientsListBeans.get(i).getIngredientsList()) {
                     this.accessList.add(new QueryRmsRecipesTempNameBean.AccessoriesListBean(bean.getType(), bean.getName(), bean.getUnitCount(), bean.getUnitName(), 0));
                  }
                  this.accessAdapter.notifyDataSetChanged();
               }
            }
         }

      });
   }

   /**
    * Rebuilds the whole request from the form on each call. A half-filled ingredient row returns
    * early with isLack set, before the steps, video and category are filled in.
    */
   private void createMenu() {
      this.isLack = false;
      this.createMenuBean = new CreateMenuBean();
      if (this.agree_cb.isChecked()) {
         this.createMenuBean.setAgree(true);
      } else {
         this.createMenuBean.setAgree(false);
      }

      this.createMenuBean.setRecipesPic(this.recipesPic);
      this.createMenuBean.setRecipesName(this.title_et.getText().toString());
      this.createMenuBean.setIntroduction(this.des_et.getText().toString());
      this.createMenuBean.setDifficultyLevel(this.speedPos);
      // Integer.parseInt throws on text that is not a whole number, so these views have to hold
      // digits only. An empty field is skipped and compared with 0 by the later checks.
      if (!TextUtils.isEmpty(this.num_people_et.getText().toString())) {
         this.createMenuBean.setEstimatePer(Integer.parseInt(this.num_people_et.getText().toString()));
      }

      if (!TextUtils.isEmpty(this.time_et.getText().toString())) {
         this.createMenuBean.setEstimateTime(Integer.parseInt(this.time_et.getText().toString()));
      }

      this.createMenuBean.setReleaseContent(this.coverType);
      // Groups are added in the order main ingredients, accessories, seasonings, giving indexes 0,
      // 1 and 2. Their ids are "0", "2" and "1", and the checks in onClick rely on those indexes.
      List<CreateMenuBean.ReqIngredientsDtoListBean> menuList = new LinkedList();
      CreateMenuBean.ReqIngredientsDtoListBean foodBean = new CreateMenuBean.ReqIngredientsDtoListBean();
      foodBean.setTypeName("主料");
      foodBean.setId("0");
      List<CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean> foods = new LinkedList();
      Iterator iterator = this.foodList.iterator();

      while(iterator.hasNext()) {
         QueryRmsRecipesTempNameBean.IngredientsListBean ingredientsListBean = (QueryRmsRecipesTempNameBean.IngredientsListBean)iterator.next();
         // A row with no name, a zero count and no unit is left out of the request; it stays in
         // foodList, which the adapter shows. A row with only some of these filled stops the whole
         // build with a toast. For example, a name with a count of 0 sets isLack.
         if (TextUtils.isEmpty(ingredientsListBean.getName()) && ingredientsListBean.getUnitCount() == 0.0D && TextUtils.isEmpty(ingredientsListBean.getUnitName())) {
            continue;
         } else if (TextUtils.isEmpty(ingredientsListBean.getName()) || ingredientsListBean.getUnitCount() == 0.0D || TextUtils.isEmpty(ingredientsListBean.getUnitName())) {
            ToastUtils.showToast("请补全主料信息~");
            this.isLack = true;
            return;
         }

         foods.add(this.ingredient(ingredientsListBean.getType(), ingredientsListBean.getName(), ingredientsListBean.getUnitCount(), ingredientsListBean.getUnitName()));
      }

      foodBean.setIngredientsList(foods);
      menuList.add(foodBean);
      CreateMenuBean.ReqIngredientsDtoListBean accBean = new CreateMenuBean.ReqIngredientsDtoListBean();
      accBean.setTypeName("辅料");
      accBean.setId("2");
      List<CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean> accs = new LinkedList();
      iterator = this.accessList.iterator();

      while(iterator.hasNext()) {
         QueryRmsRecipesTempNameBean.AccessoriesListBean ingredientsListBean = (QueryRmsRecipesTempNameBean.AccessoriesListBean)iterator.next();
         // Accessory rows follow the same skip-or-stop rule as main-ingredient rows, with their
         // own toast.
         if (TextUtils.isEmpty(ingredientsListBean.getName()) && ingredientsListBean.getUnitCount() == 0.0D && TextUtils.isEmpty(ingredientsListBean.getUnitName())) {
            continue;
         } else if (TextUtils.isEmpty(ingredientsListBean.getName()) || ingredientsListBean.getUnitCount() == 0.0D || TextUtils.isEmpty(ingredientsListBean.getUnitName())) {
            ToastUtils.showToast("请补全辅料信息~");
            this.isLack = true;
            return;
         }

         accs.add(this.ingredient(ingredientsListBean.getType(), ingredientsListBean.getName(), ingredientsListBean.getUnitCount(), ingredientsListBean.getUnitName()));
      }

      accBean.setIngredientsList(accs);
      menuList.add(accBean);
      CreateMenuBean.ReqIngredientsDtoListBean conBean = new CreateMenuBean.ReqIngredientsDtoListBean();
      conBean.setTypeName("调料");
      conBean.setId("1");
      List<CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean> cons = new LinkedList();
      iterator = this.condimentList.iterator();

      while(iterator.hasNext()) {
         QueryRmsRecipesTempNameBean.SeasoningListBean ingredientsListBean = (QueryRmsRecipesTempNameBean.SeasoningListBean)iterator.next();
         // Seasoning rows follow the same rule. A stop here leaves the main and accessory groups
         // built but not yet set on the bean.
         if (TextUtils.isEmpty(ingredientsListBean.getName()) && ingredientsListBean.getUnitCount() == 0.0D && TextUtils.isEmpty(ingredientsListBean.getUnitName())) {
            continue;
         } else if (TextUtils.isEmpty(ingredientsListBean.getName()) || ingredientsListBean.getUnitCount() == 0.0D || TextUtils.isEmpty(ingredientsListBean.getUnitName())) {
            ToastUtils.showToast("请补全调料信息~");
            this.isLack = true;
            return;
         }

         cons.add(this.ingredient(ingredientsListBean.getType(), ingredientsListBean.getName(), ingredientsListBean.getUnitCount(), ingredientsListBean.getUnitName()));
      }

      conBean.setIngredientsList(cons);
      menuList.add(conBean);
      this.createMenuBean.setReqIngredientsDtoList(menuList);
      CreateMenuBean.ReqFoodPreparationDtoBean foodEntityBean = new CreateMenuBean.ReqFoodPreparationDtoBean();
      // The tips text goes on the preparation part of the request, not on the cooking steps.
      foodEntityBean.setTips(this.tip_et.getText().toString());
      List<CreateMenuBean.ReqFoodPreparationDtoBean.StepListBeanX> readySteps = new LinkedList();
      CreateMenuBean.ReqFoodPreparationDtoBean.StepListBeanX foodBeanx = null;
      List detailList = null;

      int i;
      CreateStepBean createStepBean;
      // A header starts a new step named by its label, and each item after it adds its text and
      // picture path to that step's content list. For example, [step 1, a, b, step 2, c] gives two
      // steps with two contents and one content.
      for(i = 0; i < this.readyList.size(); ++i) {
         if (this.readyList.get(i).isHeader()) {
            foodBeanx = new CreateMenuBean.ReqFoodPreparationDtoBean.StepListBeanX();
            detailList = new LinkedList();
            foodBeanx.setStepName((String)this.readyList.get(i).getObject());
            foodBeanx.setContentList(detailList);
            readySteps.add(foodBeanx);
         } else {
            createStepBean = (CreateStepBean)this.readyList.get(i).getObject();
            CreateMenuBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBean detail = new CreateMenuBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBean(createStepBean.getStepDes(), createStepBean.getStepImg());
            detailList.add(detail);
         }
      }

      foodEntityBean.setStepList(readySteps);
      this.createMenuBean.setReqFoodPreparationDto(foodEntityBean);
      CreateMenuBean.VideoStepBean videoBean = new CreateMenuBean.VideoStepBean();
      List<CreateMenuBean.VideoStepBean.StepListBeanXX> detailListx = new LinkedList();
      List<CreateMenuBean.VideoStepBean.StepListBeanXX.StepDetailListBean> stepDetails = null;

      // Builds the cooking steps the same way from sections, so this list also needs a header as
      // its first row.
      for(i = 0; i < this.sections.size(); ++i) {
         if (this.sections.get(i).isHeader()) {
            CreateMenuBean.VideoStepBean.StepListBeanXX stepBean = new CreateMenuBean.VideoStepBean.StepListBeanXX();
            stepDetails = new LinkedList();
            stepBean.setStepName((String)this.sections.get(i).getObject());
            stepBean.setStepDetailList(stepDetails);
            detailListx.add(stepBean);
         } else {
            createStepBean = (CreateStepBean)this.sections.get(i).getObject();
            stepDetails.add(new CreateMenuBean.VideoStepBean.StepListBeanXX.StepDetailListBean(createStepBean.getStepDes(), createStepBean.getStepImg()));
         }
      }

      videoBean.setStepList(detailListx);
      // The video and poster are set only for a video cover. For a picture cover the video step
      // carries only the step list.
      if (this.coverType == 1) {
         videoBean.setVedio(this.recipesVideo);
         videoBean.setPic(this.recipesPic);
      }

      this.createMenuBean.setVideoStep(videoBean);
      if (this.recipesClassName != null) {
         this.createMenuBean.setRecipesClassName(this.recipesClassName.toString());
      }

   }

   private void uploadPicipesPic() {
      if (TextUtils.isEmpty(this.recipesPic)) {
         ToastUtils.showToast("请选择主图或视频");
         this.showLoadSuccess();
      } else {
         // A cover that already holds an http URL moves straight on to the next stage.
         if (this.createMenuBean.getRecipesPic().startsWith("http")) {
            this.uploadPrepare();
         }

         // The first seven characters decide how the path is read: a content URI is turned into a
         // file path through VideoThumbnail.getRealPathFromUri, and anything else is used as a
         // file path.
         String check = this.recipesPic.substring(0, 7);
         String path;
         if ("content".equals(check)) {
            path = VideoThumbnail.getRealPathFromUri(this, Uri.parse(this.recipesPic));
         } else {
            path = this.recipesPic;
         }

         File file = new File(path);
         OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
            public void onSuccess(String objectKey, String url) {
               // Keeps only the part before the first '?', so "a/b.jpg?sig=1" becomes "a/b.jpg".
               // The same URL is written to recipesPic and to the video step's picture.
               String[] v = url.split("[?]");
               SendMenuActivity.this.createMenuBean.setRecipesPic(v[0]);
               SendMenuActivity.this.createMenuBean.getVideoStep().setPic(v[0]);
               SendMenuActivity.this.uploadPrepare();
            }

            public void onProgress(long progress, long total) {
            }

            // Flags the failure and hides loading. uploadPrepare is never called, so the chain
            // stops here.
            public void onFailure(Exception exception) {
               SendMenuActivity.this.isOssPicFail = true;
               SendMenuActivity.this.showLoadSuccess();
               ToastUtils.showToast("上传失败，请重新上传");
            }
         });
      }
   }

   /**
    * Second stage: every preparation picture that is not yet an http URL gets its own upload, and
    * all of them start in this one pass.
    */
   private void uploadPrepare() {
      // Only the first content of the first step is checked for a picture here. Empty pictures in
      // later rows are not caught by this check.
      if (TextUtils.isEmpty(this.createMenuBean.getReqFoodPreparationDto().getStepList().get(0).getContentList().get(0).getPic())) {
         ToastUtils.showToast("请完善食材准备步骤");
         this.showLoadSuccess();
      } else {
         for(int i = 0; i < this.createMenuBean.getReqFoodPreparationDto().getStepList().size(); ++i) {
            for(int j = 0; j < this.createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().size(); ++j) {
               String pic;
               String check = this.createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().get(j).getPic().substring(0, 7);
               if ("content".equals(check)) {
                  pic = VideoThumbnail.getRealPathFromUri(this, Uri.parse(this.createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().get(j).getPic()));
               } else {
                  pic = this.createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().get(j).getPic();
               }

               if (!pic.startsWith("http")) {
                  File file = new File(pic);
                  // Copies the loop indexes so each callback writes its URL back into the row it
                  // uploaded.
                  int maxX = i;
                  int maxY = j;
                  Log.e("osspathss", pic);
                  OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
                     public void onSuccess(String objectKey, String url) {
                        String[] v = url.split("[?]");
                        SendMenuActivity.this.createMenuBean.getReqFoodPreparationDto().getStepList().get(maxX).getContentList().get(maxY).setPic(v[0]);
                        Log.e("osspath", url);
                        SendMenuActivity.this.isIng = false;

                        // Uploads finish in any order, so each success rescans every row. The
                        // chain moves on to uploadVideo only when every picture is an http URL,
                        // which happens in the last callback to finish.
                        for(int x = 0; x < SendMenuActivity.this.createMenuBean.getReqFoodPreparationDto().getStepList().size(); ++x) {
                           for(int y = 0; y < SendMenuActivity.this.createMenuBean.getReqFoodPreparationDto().getStepList().get(x).getContentList().size(); ++y) {
                              if (!SendMenuActivity.this.createMenuBean.getReqFoodPreparationDto().getStepList().get(x).getContentList().get(y).getPic().startsWith("http")) {
                                 SendMenuActivity.this.isIng = true;
                              }
                           }
                        }

                        if (!SendMenuActivity.this.isIng) {
                           SendMenuActivity.this.uploadVideo();
                        }

                     }

                     public void onProgress(long progress, long total) {
                     }

                     // Flags the failure and hides loading. Uploads started earlier in the same
                     // pass keep running, and their success callbacks still rescan the list.
                     public void onFailure(Exception exception) {
                        SendMenuActivity.this.isOssPicFail = true;
                        ToastUtils.showToast("上传失败，请重新上传");
                        SendMenuActivity.this.showLoadSuccess();
                     }
                  });
               }
            }
         }

      }
   }

   /**
    * Third stage: with no video in the video step (createMenu sets one only for coverType 1) it
    * goes straight to uploadStep.
    */
   private void uploadVideo() {
      if (TextUtils.isEmpty(this.createMenuBean.getVideoStep().getVedio())) {
         this.uploadStep();
      } else {
         String check = this.createMenuBean.getVideoStep().getVedio().substring(0, 7);
         String videoPath;
         if ("content".equals(check)) {
            videoPath = VideoThumbnail.getRealPathFromUri(this, Uri.parse(this.createMenuBean.getVideoStep().getVedio()));
         } else {
            videoPath = this.createMenuBean.getVideoStep().getVedio();
         }

         if (videoPath.startsWith("http")) {
            this.uploadStep();
         }

         File file = new File(videoPath);
         // The last four characters choose the upload type: a path ending in ".mp4" is sent with
         // type 1 and any other path with type 0. For example, "clip.mp4" gives 1.
         String suffixes = videoPath.substring(videoPath.length() - 4, videoPath.length());
         boolean uType;
         if (suffixes.equals(".mp4")) {
            uType = true;
         } else {
            uType = false;
         }

         OSSManager.getInstance().uploadFile(uType ? 1 : 0, file, new UploadListener() {
            public void onSuccess(String objectKey, String url) {
               String[] v = url.split("[?]");
               // Stores the URL without its query string, the same way as the cover, and then
               // moves on to the step pictures.
               SendMenuActivity.this.createMenuBean.getVideoStep().setVedio(v[0]);
               SendMenuActivity.this.uploadStep();
            }

            public void onProgress(long progress, long total) {
            }

            public void onFailure(Exception exception) {
               SendMenuActivity.this.isOssPicFail = true;
               ToastUtils.showToast("上传失败，请重新上传");
               SendMenuActivity.this.showLoadSuccess();
            }
         });
      }
   }

   /**
    * Last upload stage: uploads each cooking-step picture that is not yet an http URL, in the same
    * way as uploadPrepare, and calls sendMenu once every row holds an http URL.
    */
   private void uploadStep() {
      if (TextUtils.isEmpty(this.createMenuBean.getVideoStep().getStepList().get(0).getStepDetailList().get(0).getPic())) {
         ToastUtils.showToast("请完善做法步骤");
         this.showLoadSuccess();
      } else {
         for(int i = 0; i < this.createMenuBean.getVideoStep().getStepList().size(); ++i) {
            for(int j = 0; j < this.createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().size(); ++j) {
               String pic;
               String check = this.createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().get(j).getPic().substring(0, 7);
               if ("content".equals(check)) {
                  pic = VideoThumbnail.getRealPathFromUri(this, Uri.parse(this.createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().get(j).getPic()));
               } else {
                  pic = this.createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().get(j).getPic();
               }

               if (!pic.startsWith("http")) {
                  File file = new File(pic);
                  int maxX = i;
                  int maxY = j;
                  Log.e("osspathss", pic);
                  OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
                     public void onSuccess(String objectKey, String url) {
                        String[] v = url.split("[?]");
                        SendMenuActivity.this.createMenuBean.getVideoStep().getStepList().get(maxX).getStepDetailList().get(maxY).setPic(v[0]);
                        Log.e("osspath", url);
                        // A failure flagged anywhere earlier in the chain, even after this upload
                        // started, turns this success into the failure toast and stops the chain
                        // before sendMenu.
                        if (SendMenuActivity.this.isOssPicFail) {
                           ToastUtils.showToast("上传失败，请重新上传");
                           SendMenuActivity.this.showLoadSuccess();
                        } else {
                           SendMenuActivity.this.isIng = false;

                           // Same full rescan as in uploadPrepare: uploads finish in any order, so
                           // only the callback that finds no local path left calls sendMenu.
                           for(int x = 0; x < SendMenuActivity.this.createMenuBean.getVideoStep().getStepList().size(); ++x) {
                              for(int y = 0; y < SendMenuActivity.this.createMenuBean.getVideoStep().getStepList().get(x).getStepDetailList().size(); ++y) {
                                 if (!SendMenuActivity.this.createMenuBean.getVideoStep().getStepList().get(x).getStepDetailList().get(y).getPic().startsWith("http")) {
                                    SendMenuActivity.this.isIng = true;
                                 }
                              }
                           }

                           if (!SendMenuActivity.this.isIng) {
                              SendMenuActivity.this.sendMenu();
                           }

                        }
                     }

                     public void onProgress(long progress, long total) {
                     }

                     public void onFailure(Exception exception) {
                        SendMenuActivity.this.isOssPicFail = true;
                        ToastUtils.showToast("上传失败，请重新上传");
                        SendMenuActivity.this.showLoadSuccess();
                     }
                  });
               }
            }
         }

      }
   }

   private void sendMenu() {
   }

   /**
    * Copies a form row's four fields into the row type used inside each ingredient group of the
    * request.
    */
   private CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean ingredient(String type, String name, double unitCount, String unitName) {
      CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean bean = new CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean();
      bean.setType(type);
      bean.setName(name);
      bean.setUnitCount(unitCount);
      bean.setUnitName(unitName);
      return bean;
   }

   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Both handled results use result code 777: request 666 carries the chosen categories, and
      // request 111 is the preview page started from look_btn.
      if (resultCode == 777) {
         if (requestCode == 666) {
            // Each result replaces the earlier selection. Every name has "、 " removed before it is
            // shown and joined, so ["A", "B"] gives two category chips and recipesClassName "A,B".
            List<String> sorts = (List)data.getSerializableExtra("sorts");
            this.typeBeans.clear();
            this.recipesClassName = new StringBuffer();

            for(int i = 0; i < sorts.size(); ++i) {
               String s = sorts.get(i).replace("、 ", "");
               this.typeBeans.add(new MenuTypeBean(s));
               if (i == 0) {
                  this.recipesClassName.append(s);
               } else {
                  this.recipesClassName.append("," + s);
               }
            }

            this.typeAdapter.notifyDataSetChanged();
         } else if (requestCode == 111) {
            this.finish();
         }
      }

   }

   /**
    * Appends one item per picked picture, marked as set and holding its cropped path. Items whose
    * set flag is false, such as the initial blank row, are then removed. For example, [H1, blank]
    * plus two pictures gives [H1, p1, p2]; new pictures always go under the last header.
    */
   private void choosePic() {
      ImgOrVideoSelectUtil.onlyPic2(this, null, new ImgOrVideoSelectUtil.SendList() {
         public void sendList(List<LocalMedia> selectList, List<LocalMedia> send) {
            for(int i = 0; i < selectList.size(); ++i) {
               CreateStepBean createStepBean = new CreateStepBean();
               createStepBean.setSet(true);
               createStepBean.setStepImg(selectList.get(i).getCutPath());
               SendMenuActivity.this.sections.add(new MySection(false, createStepBean));
            }

            Iterator iterator = SendMenuActivity.this.sections.iterator();

            while(iterator.hasNext()) {
               MySection model = (MySection)iterator.next();
               if (!model.isHeader() && !((CreateStepBean)model.getObject()).isSet()) {
                  iterator.remove();
               }
            }

            SendMenuActivity.this.sectionAdapter.notifyDataSetChanged();
         }
      });
   }

   /**
    * Same append-then-prune as choosePic, run on readyList and refreshed through readyAdapter.
    */
   private void choosePicForReady() {
      ImgOrVideoSelectUtil.onlyPic2(this, null, new ImgOrVideoSelectUtil.SendList() {
         public void sendList(List<LocalMedia> selectList, List<LocalMedia> send) {
            for(int i = 0; i < selectList.size(); ++i) {
               CreateStepBean createStepBean = new CreateStepBean();
               createStepBean.setSet(true);
               createStepBean.setStepImg(selectList.get(i).getCutPath());
               SendMenuActivity.this.readyList.add(new MySection(false, createStepBean));
            }

            Iterator iterator = SendMenuActivity.this.readyList.iterator();

            while(iterator.hasNext()) {
               MySection model = (MySection)iterator.next();
               if (!model.isHeader() && !((CreateStepBean)model.getObject()).isSet()) {
                  iterator.remove();
               }
            }

            SendMenuActivity.this.readyAdapter.notifyDataSetChanged();
         }
      });
   }

   public void onBackPressed() {
      // Jzvd.backPress() gets the press first, and the activity's default back runs only when the
      // player reports it did not handle it.
      if (!Jzvd.backPress()) {
         super.onBackPressed();
      }

   }

   protected void onPause() {
      super.onPause();
      // Stops any cover or step video when the screen leaves the foreground.
      Jzvd.releaseAllVideos();
   }
}
