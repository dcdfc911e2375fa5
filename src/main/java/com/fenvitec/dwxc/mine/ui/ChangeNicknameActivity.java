/*
 * Lets the user edit their nickname. The field is prefilled from the cached user info, and the
 * complete button checks the text's weighted length with handleText before MineVM sends the
 * update. On success the activity fetches the user info again and writes it back to CacheManager.
 * It sets result code 88 with the new nickname, and it finishes only when that refetch arrives.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.UpdateInfo;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;

public class ChangeNicknameActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener{
    private ImageView iv_return;
    private TextView tv_complete;
    private EditText mEtNickname;
    private TitleBar2View mTb;

    private MineInfo mineInfo;
    /**
     * One instance is reused for every submit, and only its nickname is set here.
     */
    private UpdateInfo updateInfo = new UpdateInfo();
    private String newNickName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nickname;
    }
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mEtNickname= findViewById(R.id.et_nickname);
        iv_return = findViewById(R.id.iv_return);
        iv_return.setOnClickListener(this);
        tv_complete = findViewById(R.id.tv_complete);
        tv_complete.setOnClickListener(this);

        // onBindView prefills the field from this; if the cache returns null, the field is left
        // empty.
        mineInfo = CacheManager.getUserInfo();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        if(mineInfo!=null){
            mEtNickname.setText(mineInfo.getNickname());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_complete) {
            // The limits are 20 weighted units at most and 4 at least. For example, "abc" counts 3
            // and is rejected, while two Chinese characters count 4 and pass.
            String nickname = handleText(mEtNickname.getText().toString(),20,4);
            // handleText returns the empty string for empty input and null for an out-of-range
            // length, so both cases reach the warning toast.
            if(!TextUtils.isEmpty(nickname)){
                updateInfo.setNickname(nickname);
                updateInfo();
            }else{
                ToastUtils.showToast("昵称限制4-20个字符!");
                Log.e("TAG", "昵称限制4-20个字符!");
            }
        }
    }

    private void updateInfo() {
        // A false result shows nothing and leaves the screen open, so the user can edit and submit
        // again.
        mViewModel.updateInfo(updateInfo).observe(this,result->{
            if(result){
                ToastUtils.showToast("修改成功");
                getMineInfo();
                Intent intent = new Intent();
                intent.putExtra("newNickName",updateInfo.getNickname());
                // The result is set here, but finish runs later in getMineInfo, so the caller
                // receives code 88 with the nickname under "newNickName".
                setResult(88,intent);
            }
        });
    }
    private void getMineInfo(){
        mViewModel.getMineInfo().observe(this,mineInfos -> {
                // Replaces the cached user info with the server's copy, so later reads of
                // CacheManager see the new nickname. The screen closes only once this callback
                // fires.
                CacheManager.setUserInfo(mineInfos);
                finish();
        });
    }
    /**
     * 校验字符串长度，非ASCII字符按两个字符计
     * @param result 需要校验的字符串
     * @param num 允许的最大长度
     * @param min 允许的最小长度
     * @return 长度合法时返回原字符串，否则返回null
     */
    public static  String handleText(String result,int num ,int min) {
        // Empty input is returned unchanged without checking min, so callers must treat an empty
        // result as invalid themselves.
        if (TextUtils.isEmpty(result)) {
            return result;
        }
        // Counting is per UTF-16 char. A character outside the Basic Multilingual Plane is two
        // surrogate chars, each 128 or above, so it adds 4.
        char[] c = result.toCharArray();
        int j = 0;
        for (int i = 0; i < c.length; i++) {
            if (c[i] < 128) {
                j++;
            } else {
                j = j + 2;
                if (num != j) {
                    int next = num + 1;
                }
            }
        }
        // With num 20, ten Chinese characters sum to 20 and pass, while eleven sum to 22 and
        // return null.
        if (j > num) {
            Log.e("TAG", "昵称限制4-20个字符!");
            return null;
        } else {
            if (j < min){
                Log.e("TAG", "昵称限制4-20个字符!");
                return null;
            }
            return result;
        }
    }
}
