/*
 * Shows a bottom sheet of four playback rates, from 1X to 2X, and reports the tapped row's index
 * and rate factor to an OnClickSpeed listener. The row at speedPos starts checked; it is 0 with
 * the one-argument constructor and can be changed through the public field before the sheet is
 * shown. A tap clears every check mark, checks the tapped row, refreshes the list and dismisses
 * the sheet, then calls the listener.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.SpeedAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.SpeedBeaan;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ChooseSpeedPop extends BottomPopupView {

    private RecyclerView speed_rv;
    private Button btn_cancle;
    private List<SpeedBeaan> speedBeaans = new ArrayList<>();
    private SpeedAdapter speedAdapter;
    private OnClickSpeed onClickSpeed;
    /**
     * Must be 0 to 3 when onCreate runs, or get throws IndexOutOfBoundsException.
     */
    public int speedPos;


    public ChooseSpeedPop(@NonNull Context context, int speedPos) {
        super(context);
        this.speedPos = speedPos;
    }

    public ChooseSpeedPop(@NonNull Context context) {
        super(context);
    }

    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).asCustom(this).show();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_speed;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        speed_rv = findViewById(R.id.speed_rv);
        btn_cancle = findViewById(R.id.btn_cancle);
        speedBeaans.add(new SpeedBeaan("1X", false));
        speedBeaans.add(new SpeedBeaan("1.25X", false));
        speedBeaans.add(new SpeedBeaan("1.5X", false));
        speedBeaans.add(new SpeedBeaan("2X", false));

        speedBeaans.get(speedPos).setCheck(true);
        speedAdapter = new SpeedAdapter(speedBeaans);
        speed_rv.setAdapter(speedAdapter);
        speedAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With no listener set, taps neither dismiss the sheet nor change the checks.
            if (onClickSpeed != null) {
                dismiss();
                for (int i = 0; i < speedBeaans.size(); i++) {
                    speedBeaans.get(i).setCheck(false);
                }
                speedBeaans.get(position).setCheck(true);
                speedAdapter.notifyDataSetChanged();
                // Each factor matches its row's label; for example, index 1 is the 1.25X row and
                // produces onSpeed(1, 1.25f).
                if (position == 0) {
                    onClickSpeed.onSpeed(0, 1.0f);
                } else if (position == 1) {
                    onClickSpeed.onSpeed(1, 1.25f);
                } else if (position == 2) {
                    onClickSpeed.onSpeed(2, 1.5f);
                } else if (position == 3) {
                    onClickSpeed.onSpeed(3, 2.0f);
                }
            }
        });
        btn_cancle.setOnClickListener(view -> dismiss());
    }

    public interface OnClickSpeed {
        void onSpeed(int pos, float speed);
    }

    public ChooseSpeedPop setSpeedListener(OnClickSpeed onClickSpeed) {
        this.onClickSpeed = onClickSpeed;
        return this;
    }
}
