/*
 * Shows the signed-in user's profile and lets each field be edited in place. The views are filled
 * from the cached MineInfo. Each edit (avatar, nickname, gender, birthday, hometown, residence)
 * updates its label at once, writes into one shared UpdateInfo and sends that whole object through
 * the view model. A successful update re-fetches the profile into CacheManager. Both address
 * pickers use the region tree loaded in initView and index into it by the positions they return. A
 * new avatar goes through a permission request, the picker, Luban compression and an OSS upload
 * before its URL is saved.
 */
package com.fenvitec.dwxc.mine.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.UpdateInfo;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.ContentUriUtils;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.PickerViewHelper;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.MyImagePicker;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.ChooseHomeTownPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import com.fenvitec.dwxc.mine.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qingmei2.rximagepicker.entity.Result;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import top.zibin.luban.Luban;

public class PersonInformationActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {
    private ImageView iv_phones;
    private ImageView iv_head;
    private TextView tv_username;
    private TextView tv_nickname;
    private ImageView mV2;
    private ImageView mV3;
    private ImageView mV4;
    private ImageView mV5;
    private TextView mTvSex;
    private TextView mTvDateBirth;
    private TextView mTvHome;
    private TextView mTvWxCode;
    private ImageView mV8;
    private ImageView mV10;
    private ImageView mV12;
    private TextView mTvVipGrade;
    private ImageView mIvReferrer;
    private TextView mTvReferrer;
    private ImageView iv_invite;
    private RelativeLayout rl_my_recommend;
    private RelativeLayout rl_my_recommend_jl;
    private ImageView iv_jl;
    private RelativeLayout mLlNoLogin;
    private ImageView mIvV1;
    /**
     * Passed to Luban's ignoreBy as the size threshold, in kilobytes (5 * 1024 = 5120), below
     * which a picked image is returned without compression.
     */
    private static final int MAX_MB = 1024 * 5;

    /**
     * Region tree for both address pickers: top-level nodes with nested getChildren() levels. The
     * popups are built over this list, and their callbacks look up names and codes in it by the
     * indices they return.
     */
    private List<NetAddressBean> addList = new ArrayList<>();
    /**
     * One request object shared by every edit on this screen. Each edit sets its own field and
     * resends the whole object, so values set by earlier edits (and the gender seeded in
     * onBindView) go out again with every later update.
     */
    private UpdateInfo updateInfo = new UpdateInfo();
    /**
     * Scratch holders for the names and region code picked in the address popups; they are copied
     * into updateInfo inside the same callback.
     */
    private String name_p;
    private String name_c;
    private String name_t;
    private String code;


    /**
     * Convenience launcher; it adds no extras, so the screen reads everything from CacheManager
     * and the view model.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonInformationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_information;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        iv_phones = findViewById(R.id.iv_phones);
        iv_phones.setOnClickListener(this);
        iv_head = findViewById(R.id.iv_head);
        rl_my_recommend = findViewById(R.id.rl_my_recommend);
        rl_my_recommend_jl = findViewById(R.id.rl_my_recommend_jl);
        rl_my_recommend_jl.setOnClickListener(this);
        mIvV1 = findViewById(R.id.iv_v1);
        mIvV1.setOnClickListener(this);
        iv_jl = findViewById(R.id.iv_jl);
        iv_jl.setOnClickListener(this);
        mLlNoLogin = findViewById(R.id.ll_no_login);
        mV2 = findViewById(R.id.v2);
        mV2.setOnClickListener(this);
        mV3 = findViewById(R.id.v3);
        mV3.setOnClickListener(this);
        mV4 = findViewById(R.id.v4);
        mV4.setOnClickListener(this);
        mV5 = findViewById(R.id.v5);
        mV5.setOnClickListener(this);
        mV8 = findViewById(R.id.v8);
        mV8.setOnClickListener(this);
        mV10 = findViewById(R.id.v10);
        mV10.setOnClickListener(this);
        iv_invite = findViewById(R.id.iv_invite);
        iv_invite.setOnClickListener(this);
        mIvReferrer = findViewById(R.id.iv_referrer);
        mTvReferrer = findViewById(R.id.tv_referrer);
        tv_username = findViewById(R.id.tv_username);
        tv_nickname = findViewById(R.id.tv_nickname);
        mV12 = findViewById(R.id.v12);
        mV12.setOnClickListener(this);
        mLlNoLogin.setOnClickListener(this);
        mTvSex = findViewById(R.id.tv_sex);
        mTvDateBirth = findViewById(R.id.tv_date_birth);
        mTvHome = findViewById(R.id.tv_home);
        mTvWxCode = findViewById(R.id.tv_wx_code);
        mTvVipGrade = findViewById(R.id.tv_vip_grade);
        mIvReferrer.setOnClickListener(this);
        mTvReferrer.setOnClickListener(this);
        // Each emission from the region-list LiveData is appended rather than replacing the list,
        // so the pickers see whatever has arrived by the time they open.
        mViewModel.getNetList().observe(this, data -> addList.addAll(data));
        // Fetches the reward points for completing the profile; the banner text is set when the
        // result arrives.
        getPointByCode();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The initial display comes only from the cached profile, not the network; if nothing is
        // cached, every view keeps its layout default.
        MineInfo userInfo = CacheManager.getUserInfo();
        if (userInfo != null) {
            // An avatar is loaded only when the cached URL is non-null and non-empty; otherwise
            // the placeholder from the layout stays.
            if (userInfo.getHeadImg() != null&&!userInfo.getHeadImg().equals("")) {
                GlideUtil.setCircleGrid(this, userInfo.getHeadImg(), iv_head);
            }
            tv_username.setText(userInfo.getUsername());
            tv_nickname.setText(userInfo.getNickname());
            // Gender codes 1 and 2 both set the label and seed updateInfo, so a later edit of
            // another field resends the known gender. Any other code clears the label and leaves
            // the request's gender unset.
            switch (userInfo.getGender()) {
                case 1:
                    mTvSex.setText("男");
                    updateInfo.setGender(1);

                    break;
                case 2:
                    mTvSex.setText("女");
                    updateInfo.setGender(2);

                    break;
                default:
                    mTvSex.setText("");
                    break;
            }
            mTvDateBirth.setText(userInfo.getBirthday());
            mTvHome.setText(userInfo.getHometownProvinceName() + userInfo.getHometownCityName());
            mTvWxCode.setText(userInfo.getResidenceProvinceName() + userInfo.getResidenceCityName() + userInfo.getResidenceAreaName());
            mTvVipGrade.setText(userInfo.getMemberLevelName());
            // The referrer row is shown only when an inviter nickname exists; the inviter picture
            // is loaded into the round avatar beside it.
            if (userInfo.getInviteUserNickname() != null && userInfo.getInviteUserNickname().length() > 0) {
                rl_my_recommend.setVisibility(View.VISIBLE);
                mTvReferrer.setText(userInfo.getInviteUserNickname());
                GlideUtil.setCircleGrid(this, userInfo.getInviteUserPic(), mIvReferrer);
            } else {
                rl_my_recommend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the accumulated UpdateInfo. Only a true result shows the success toast and refreshes
     * the cached profile. A false result does nothing visible, and the labels keep the values
     * already typed into them.
     */
    private void updateInfo() {
        mViewModel.updateInfo(updateInfo).observe(this, res -> {
            if (res) {
                ToastUtils.showToast("修改成功");
                getMineInfo();
            }
        });
    }

    private void getMineInfo() {
        // The fresh profile replaces the cache so other screens read the new values; this screen's
        // views are not re-bound from it.
        mViewModel.getMineInfo().observe(this, info -> {
            CacheManager.setUserInfo(info);
        });
    }

    private void getPointByCode() {
        // Asks for the points tied to the "improveInformation" key and puts the returned value
        // into the banner sentence.
        mViewModel.getPointByCode("improveInformation").observe(this, mine -> {
            TextView tv_finish_info_point = findViewById(R.id.tv_finish_info_point);
            tv_finish_info_point.setText("完成个人信息资料，将获得积分" + mine + "个！");
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_phones) {
            startActivity(new Intent(PersonInformationActivity.this, PhoneActivity.class));
        } else if (id == R.id.iv_v1) {
            PictureChoose();
        } else if (id == R.id.v2) {
            // Request code 99 is matched in onActivityResult together with result code 88 to
            // receive the new nickname.
            startActivityForResult(new Intent(PersonInformationActivity.this, ChangeNicknameActivity.class), 99);
        } else if (id == R.id.v3) {
            sexChoose();
        } else if (id == R.id.v4) {
            // The picker opens at the current date. The label shows only the date part, while the
            // request carries a full timestamp. For example, a pick of 3 May 1990 displays
            // 1990-05-03 and sends 1990-05-03 followed by the picker's time of day.
            PickerViewHelper.showTimePicker(this,
                    null,
                    Calendar.getInstance(),
                    (date, v) -> {
                        String time = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss");
                        String s1 = DateUtils.dateToString(date, "yyyy-MM-dd");
                        mTvDateBirth.setText(s1);
                        updateInfo.setBirthday(time);
                        updateInfo();
                    });
        } else if (id == R.id.v5) {
            addressPopup();
        } else if (id == R.id.v8) {
            addressPopupT();
        } else if (id == R.id.v10) {
            // no action for this item
        } else if (id == R.id.v12) {
            RecommendActivity.start(this);
        } else if (id == R.id.iv_invite) {
            MyInviteCodeActivity.start(this);
        } else if (id == R.id.rl_my_recommend_jl) {
            InvitedRecordActivity.start(this);
        } else if (id == R.id.iv_jl) {
            InvitedRecordActivity.start(this);
        }
    }

    /**
     * Residence picker over the four-level tree. The saved "province" name is read from the second
     * level (province → city index), the "city" name from the third level, and the area name and
     * region code from the fourth level at the township index.
     */
    private void addressPopupT() {
        ASelectAddressPop aSelectAddressPop = new ASelectAddressPop(addList);
        aSelectAddressPop.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
            @Override
            public void finish(int mProvinceIndex, int mCityIndex, int mDistrictIndex, int mTownershipIndex) {
                // Both branches store the same second- and third-level names and the fourth-level
                // code; only the first branch also stores the fourth-level name as the residence
                // area name.
                if (StringUtils.isNoEmpty(mTownershipIndex + "")) {
                    String finalString = AddressDao.findAddress(addList, mProvinceIndex, mCityIndex, mDistrictIndex, mTownershipIndex);
                    name_p = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getName();
                    name_c = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getChildren().get(mDistrictIndex).getName();
                    name_t = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getChildren().get(mDistrictIndex).getChildren().get(mTownershipIndex).getName();
                    code = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getChildren().get(mDistrictIndex).getChildren().get(mTownershipIndex).getCode();
                    mTvWxCode.setText(finalString);
                    updateInfo.setResidenceProvinceName(name_p);
                    updateInfo.setResidenceCityName(name_c);
                    updateInfo.setResidenceAreaName(name_t);
                    updateInfo.setResidenceArea(code);
                    updateInfo();
                } else {
                    String finalString = AddressDao.findAddress(addList, mProvinceIndex, mCityIndex, mDistrictIndex, mTownershipIndex);
                    name_p = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getName();
                    name_c = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getChildren().get(mDistrictIndex).getName();
                    code = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getChildren().get(mDistrictIndex).getChildren().get(mTownershipIndex).getCode();
                    mTvWxCode.setText(finalString);
                    updateInfo.setResidenceProvinceName(name_p);
                    updateInfo.setResidenceCityName(name_c);
                    updateInfo.setResidenceArea(code);
                    updateInfo();
                }
            }
        });
        aSelectAddressPop.show(getFragmentManager(), "address");
    }

    /**
     * Hometown picker over three levels. The saved names come from the second and third levels,
     * and the hometown code is the third-level node's code. The township index is used only for
     * building the display string.
     */
    private void addressPopup() {
        ChooseHomeTownPop aSelectAddressPop = new ChooseHomeTownPop(addList);
        aSelectAddressPop.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
            @Override
            public void finish(int mProvinceIndex, int mCityIndex, int mDistrictIndex, int mTownershipIndex) {
                if (StringUtils.isNoEmpty(mDistrictIndex + "")) {
                    String finalString = AddressDao.findAddress(addList, mProvinceIndex, mCityIndex, mDistrictIndex, mTownershipIndex);
                    name_p = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getName();
                    name_c = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getChildren().get(mDistrictIndex).getName();
                    code = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getChildren().get(mDistrictIndex).getCode();
                    mTvHome.setText(finalString);
                    updateInfo.setHometownProvinceName(name_p);
                    updateInfo.setHometownCityName(name_c);
                    updateInfo.setHometownCity(code);
                    updateInfo();
                } else {
                    String finalString = AddressDao.findAddress(addList, mProvinceIndex, mCityIndex, mDistrictIndex, mTownershipIndex);
                    name_p = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getName();
                    name_c = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getChildren().get(mDistrictIndex).getName();
                    code = addList.get(mProvinceIndex).getChildren().get(mCityIndex).getChildren().get(mDistrictIndex).getCode();
                    mTvHome.setText(finalString);
                    updateInfo.setHometownProvinceName(name_p);
                    updateInfo.setHometownCityName(name_c);
                    updateInfo.setHometownCity(code);
                    updateInfo();
                }
            }
        });
        aSelectAddressPop.show(getFragmentManager(), "address");
    }

    /**
     * Bottom sheet with male and female buttons. Each button sets the gender code (1 or 2),
     * updates the label, sends the request and closes the sheet.
     */
    private void sexChoose() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_sex_choose);
        // Clears the material sheet container's background so the custom layout's own background
        // shape is what shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = bottomSheetDialog.getWindow().getAttributes();
        float dimFloat = lp.dimAmount;
        bottomSheetDialog.show();

        bottomSheetDialog.findViewById(R.id.btn_male).setOnClickListener(view -> {
            updateInfo.setGender(1);
            mTvSex.setText("男");
            updateInfo();
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.findViewById(R.id.btn_female).setOnClickListener(view -> {
            updateInfo.setGender(2);
            mTvSex.setText("女");
            updateInfo();
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Bottom sheet offering camera, gallery or cancel. Camera and gallery both close the sheet
     * after starting selectImg, so the picker flow runs independently of the dialog.
     */
    private void PictureChoose() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_picture_choose);
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
        bottomSheetDialog.findViewById(R.id.btn_take).setOnClickListener(view -> {
            selectImg(true);
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.findViewById(R.id.btn_choose).setOnClickListener(view -> {
            selectImg(false);
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.findViewById(R.id.btn_cancle).setOnClickListener(view -> {
            ToastUtils.showToast("取消");
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Rx chain: request permissions (camera plus storage read, or storage read alone), open the
     * matching picker, resolve the result to a local file, compress it, then upload. RxPermissions
     * emits true only if every requested permission is granted. Otherwise the chain completes
     * empty, with no message and no upload.
     */
    public void selectImg(boolean isCammer) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(isCammer
                        ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .flatMap((Function<Boolean, ObservableSource<Result>>) aBoolean -> {
                    if (aBoolean) {
                        if (isCammer) {
                            return RxImagePicker.create(MyImagePicker.class)
                                    .openCamera(PersonInformationActivity.this);
                        } else {
                            return RxImagePicker.create(MyImagePicker.class)
                                    .openGallery(PersonInformationActivity.this);
                        }
                    }
                    return Observable.empty();
                })
                .flatMap((Function<Result, ObservableSource<File>>) result -> {
                    // Decodes only the image bounds, so no bitmap is allocated. The try block
                    // closes the stream. An exception thrown here ends the chain in onError.
                    try (InputStream in = getContentResolver().openInputStream(result.getUri())) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(in, null, options);
                    }
                    String path = ContentUriUtils.getPath(PersonInformationActivity.this, result.getUri());
                    // The content URI is turned into a filesystem path for Luban and the upload. A
                    // null path makes the File constructor throw, which ends in onError. A path
                    // that does not exist completes quietly with nothing uploaded.
                    File file = new File(path);
                    if (!file.exists()) {
                        return Observable.empty();
                    }
                    return Observable.just(file);
                })
                .flatMap((Function<File, ObservableSource<File>>) file -> Observable.just(file)
                        .observeOn(Schedulers.io())
                        .map(imageFile -> Luban.with(PersonInformationActivity.this)
                                .load(imageFile)
                                .ignoreBy(MAX_MB)
                                .get())
                        .flatMap((Function<List<File>, ObservableSource<File>>)
                                Observable::fromIterable)
                        .subscribeOn(AndroidSchedulers.mainThread()))
                .compose(RxSchedulers.io_main())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File file) {
                        // Existence is checked again after compression before showing the loading
                        // state and starting the upload.
                        if (file.exists()) {
                            showLoading();
                            uploadFile(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in permission, picking, path resolution or compression lands
                        // here. After this the chain is finished, so another attempt needs a new
                        // tap.
                        ToastUtils.showToast("图片处理失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Uploads the file through the shared OSSManager. showLoadSuccess ends the loading state in
     * both outcomes, and a failure gives the user no message.
     */
    public void uploadFile(File file) {
        UploadListener listener = new UploadListener() {
            @Override
            public void onSuccess(String objectName, String data) {
                showLoadSuccess();
                // The returned URL is cut at the first '?' so that only the bare address is shown
                // and saved. For example, "a.jpg?x=1" becomes "a.jpg". The result then goes into
                // updateInfo and is sent like any other edit.
                String[] split = data.split("[?]");
                GlideUtil.setCircleGrid(PersonInformationActivity.this, split[0], iv_head);
                updateInfo.setHeadImg(split[0]);
                updateInfo();
            }

            @Override
            public void onFailure(Exception e) {
                showLoadSuccess();
            }

            @Override
            public void onProgress(long progress, long max) {

            }
        };
        OSSManager ossManager = OSSManager.getInstance();
        ossManager.uploadFile(0, file, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nickname returned from ChangeNicknameActivity (request 99, result 88) under the
        // "newNickName" extra. Once both codes match, the intent and its extras are assumed
        // present. The name is shown and sent immediately.
        if (requestCode == 99 && resultCode == 88) {
            // 数据回显
            String string = data.getExtras().getString("newNickName");
            tv_nickname.setText(string);
            updateInfo.setNickname(string);
            updateInfo();
            // 修改数据刷新
        }
        // Request 22 with result 66 only changes the residence label text from the "mWx" extra;
        // nothing is written to updateInfo or sent.
        if (requestCode == 22 && resultCode == 66) {
            String string = data.getExtras().getString("mWx");
            mTvWxCode.setText(string);
        }
    }

}
