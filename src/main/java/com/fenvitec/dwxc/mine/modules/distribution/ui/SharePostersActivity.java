/*
 * Presents a share-poster screen. start opens it with no extras. initView binds the poster's image
 * and text views and makes this activity the click listener for the phone and share labels, and
 * onClick tells those two apart by id. getUserQrCode fetches the current user's QR image as a raw
 * response body and decodes it into mIvErweima. When that request fails, it shows the error
 * message as a toast.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.zenlezo.experience.net.RequestClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class SharePostersActivity extends BaseMVVMActivity  implements View.OnClickListener{
    public static void start(Context context){
        Intent intent=new Intent(context, SharePostersActivity.class);
        context.startActivity(intent);
    }
    private ImageView mIv;
    private TextView mT;
    private TextView mTvPrice;
    private TextView mTvPriceDel;
    private TextView mTvName;
    private TextView mTvCommentCount;
    private TextView mTvGoodCount;
    private ImageView mIvPerson;
    private TextView mTvPerson;
    private TextView mT2;
    private TextView mTvCode;
    private ImageView mIvErweima;
    private TextView mTvCompletePhone;
    private TextView mTvShare;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_posters;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mIv = (ImageView) findViewById(R.id.iv);
        mT = (TextView) findViewById(R.id.t);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvPriceDel = (TextView) findViewById(R.id.tv_price_del);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        mTvGoodCount = (TextView) findViewById(R.id.tv_good_count);
        mIvPerson = (ImageView) findViewById(R.id.iv_person);
        mTvPerson = (TextView) findViewById(R.id.tv_person);
        mT2 = (TextView) findViewById(R.id.t2);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mIvErweima = (ImageView) findViewById(R.id.iv_erweima);
        mTvCompletePhone = (TextView) findViewById(R.id.tv_complete_phone);
        // Only these two views get this activity as their listener, and onClick checks exactly
        // their ids.
        mTvCompletePhone.setOnClickListener(this);
        mTvShare = (TextView) findViewById(R.id.tv_share);
        mTvShare.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_complete_phone) {
        } else if (id == R.id.tv_share) {
        }
    }

    private void getUserQrCode() {
        // The user id is sent as 0 when the stored id is null or a single space. Any other
        // non-numeric value makes Integer.valueOf throw NumberFormatException before the request
        // is made.
        RequestClient.getInstance(this).userQrCode(Preferences.getUserID() != null&&!" ".equals(Preferences.getUserID())? Integer.valueOf(Preferences.getUserID()):0)
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody o) {
                        // decodeStream returns null when the bytes are not a decodable image.
                        // setImageBitmap(null) then clears mIvErweima.
                        Bitmap bitmap;
                        try {
                            bitmap =  BitmapFactory.decodeStream(o.byteStream());
                        } finally {
                            o.close();
                        }
                        mIvErweima.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is logged and its message is toasted, and the QR image keeps
                        // whatever it showed before.
                        Log.e("APP_LOG", getClass().getName()+"请求异常：" + e.getMessage());
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
