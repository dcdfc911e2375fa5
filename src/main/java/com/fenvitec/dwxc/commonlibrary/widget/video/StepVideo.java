/*
 * Wraps the JZVD standard player in a layout with a close icon whose tap is handed to an optional
 * Listener, and can hide that icon's container.
 */
package com.fenvitec.dwxc.commonlibrary.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.fenvitec.dwxc.commonlibrary.R;

public class StepVideo extends JzvdStd {

    private ImageView close_iv;
    private Listener listener;

    @Override
    public int getLayoutId() {
        return R.layout.layout_menu_step_video;
    }

    public StepVideo(Context context) {
        super(context);
    }
    /**
     * Hides the close button. It needs init to have run so close_iv is set.
     */
    public void hideClose(){
        ((View) close_iv.getParent()).setVisibility(View.GONE);
    }
    public StepVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        close_iv=findViewById(R.id.close_iv);
        // With no listener set, a close tap does nothing.
        close_iv.setOnClickListener(view -> {
           if (listener!=null){
               listener.closeListener();
           }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void closeListener();
    }
}
