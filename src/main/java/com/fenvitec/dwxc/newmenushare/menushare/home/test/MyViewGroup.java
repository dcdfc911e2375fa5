/*
 * Test view group that inflates the ranking layout as its single child and stacks its children
 * vertically with the same measure and layout logic as ZoneFiveGroup. Construction also starts a
 * background thread that downloads a QR-code image for the current user, decodes it into a
 * volatile field and posts message 1 to a handler one second later.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyViewGroup extends ViewGroup {
    private int left=0;
    private int bottom;
    private int top;
    private int right;
    /**
     * volatile so that the download thread's write can be seen by the main thread.
     */
    private volatile Bitmap bitmap;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view;
     * handleMessage reads msg.what and takes no other action.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

        }
    };

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // During construction this view has no parent yet, so getRootView() returns this view and
        // viewContainer is null; inflate then gets no root and returns the bare layout.
        ViewGroup viewContainer = (ViewGroup) getRootView().getParent();
        View view= LayoutInflater.from(context).inflate(R.layout.group_topranking,viewContainer,false);
        // The download starts before the child is added and runs independently of it.
        getQr();
        this.addView(view);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 每次布局都从顶部重新开始排列
        top=0;
        bottom=0;
        int childCount=getChildCount();
        // Children are stacked from y = 0 at x = 0, each as tall as its measured height; heights
        // 300 and 200 give spans 0–300 and 300–500.
        for(int x=0;x<childCount;x++){
            View view = getChildAt(x);
            int measuredWidth=view.getMeasuredWidth();
            int measuredHeight=view.getMeasuredHeight();
            right = measuredWidth;
            bottom+=measuredHeight;
            view.layout(left,top,measuredWidth,bottom);
            top+=view.getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽 和高 的测量值
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int totalWidth=0,totalHeight=0,w=0;
        // 宽 和 高 的测量的模式
        int modeW = MeasureSpec.getMode(widthMeasureSpec);//测量模式
        int modeH= MeasureSpec.getMode(heightMeasureSpec);
        int childCount=getChildCount();//获取到所有子的数量
        // Heights are summed and the widest child sets the width; EXACTLY specs below override
        // either total with the given size.
        for(int i=0;i<childCount;i++){
            View child = getChildAt(i);//获取到每一个子
            measureChild(child,widthMeasureSpec,heightMeasureSpec);//测量子
            totalHeight+= child.getMeasuredHeight();//获取到子的高度
            w=child.getMeasuredWidth();
            totalWidth=Math.max(totalWidth,w);
        }

        //设置自定义的控件MyViewGroup测量的大小
        setMeasuredDimension(modeW == MeasureSpec.EXACTLY ? width : totalWidth,
                modeH == MeasureSpec.EXACTLY ? height: totalHeight );

    }

private void getQr(){
    // A user ID of a single space becomes 0; any other non-numeric ID makes parseInt throw
    // NumberFormatException. An ID of "42" makes the URL end in "v1/authorize/userQrCode/42".
    returnBitMap(ApiConfig.EXPERIENCE_STORE_URL +"v1/authorize/userQrCode/"+ Integer.parseInt(" ".equals(Preferences.getUserID())?"0":Preferences.getUserID()));//二维码

}
    private Bitmap returnBitMap(final String url) {
        // The request runs on a new thread because Android throws NetworkOnMainThreadException for
        // network calls on the main thread.
        Thread thread = new Thread(() -> {
            java.net.URL u = null;
            try {
                u = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                conn = (HttpURLConnection) u.openConnection();
                conn.setDoInput(true);
                //建立这个连接
                conn.connect();
                //建立输入流
                is = conn.getInputStream();
                //将字节流转化成位图
                bitmap = BitmapFactory.decodeStream(is);
                // decodeStream returns null if the bytes are not an image, and the message is
                // still posted 1000 ms later.
                mHandler.sendEmptyMessageDelayed(1,1000);
            } catch (IOException e) {
                Log.d("ZJW_LOG", "异常：" + e.getMessage());
                e.printStackTrace();
            } finally {
                // The stream is closed and the connection dropped whether the read succeeded or
                // threw.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
        thread.start();
        return bitmap;
    }

}
