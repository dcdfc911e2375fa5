/*
 * Shows a bottom sheet of four fixed levels, each tied to a speed factor, and reports the tapped
 * row's index and factor to an OnClickSpeed listener. It reuses the speed-choice layout and sets
 * its own title text. The row at speedPos starts checked; speedPos is 0 with the one-argument
 * constructor and can also be changed through the public field before the sheet is shown.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.SpeedAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.SpeedBeaan;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ChooseDifficultyPop extends BottomPopupView {

    private TextView title_tv;
    private RecyclerView speed_rv;
    private Button btn_cancle;
    private List<SpeedBeaan> speedBeaans = new ArrayList<>();
    private SpeedAdapter speedAdapter;
    private OnClickSpeed onClickSpeed;
    /**
     * Index of the row checked when the sheet opens; onCreate throws IndexOutOfBoundsException
     * unless it is 0 to 3.
     */
    public int speedPos;


    public ChooseDifficultyPop(@NonNull Context context) {
        super(context);
    }

    public ChooseDifficultyPop(@NonNull Context context, int speedPos) {
        super(context);
        this.speedPos = speedPos;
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
        title_tv = findViewById(R.id.title_tv);
        title_tv.setText("难易程度");
        speedBeaans.add(new SpeedBeaan("入门", false));
        speedBeaans.add(new SpeedBeaan("初级", false));
        speedBeaans.add(new SpeedBeaan("中级", false));
        speedBeaans.add(new SpeedBeaan("高级", false));

        speedBeaans.get(speedPos).setCheck(true);
        speedAdapter = new SpeedAdapter(speedBeaans);
        speed_rv.setAdapter(speedAdapter);
        speedAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With no listener set, a tap does nothing, not even dismiss.
            if (onClickSpeed != null) {
                dismiss();
                for (int i = 0; i < speedBeaans.size(); i++) {
                    speedBeaans.get(i).setCheck(false);
                }
                speedBeaans.get(position).setCheck(true);
                speedAdapter.notifyDataSetChanged();
                // Each index maps to a factor: 0 to 1.0, 1 to 1.25, 2 to 1.5 and 3 to 2.0. For
                // example, tapping the third row calls onSpeed(2, 1.5f). With exactly four rows,
                // no other index reaches this chain.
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

    public ChooseDifficultyPop setSpeedListener(OnClickSpeed onClickSpeed) {
        this.onClickSpeed = onClickSpeed;
        return this;
    }
}
