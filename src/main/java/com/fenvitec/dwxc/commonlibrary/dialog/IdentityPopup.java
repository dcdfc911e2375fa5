/*
 * Drop-down list of seven identity choices attached below a given view. showDialog anchors the
 * popup, and onCreate wires each row to the shared onClick. onClick turns the tapped row into a
 * label and an index from 0 to 6 for the IdentityClick listener. Every click closes the popup,
 * whether or not a listener is set.
 */
package com.fenvitec.dwxc.commonlibrary.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;

/*
*  描述：选择身份
*/
public class IdentityPopup extends AttachPopupView implements View.OnClickListener {
    public IdentityPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_identity;
    }

    /**
     * The anchor view decides where the popup appears: directly below it, centred on it
     * horizontally, with no shaded backdrop.
     */
    public void showDialog(View view) {
        new XPopup.Builder(getContext())
                .isCenterHorizontal(true)//是否与目标水平居中对齐
                .popupPosition(PopupPosition.Bottom)//手动指定显示的位置
                .hasShadowBg(false)
                .atView(view)
                .asCustom(this)
                .show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each row id must exist in popup_identity, since the casts and setOnClickListener calls
        // have no null checks.
        RelativeLayout rlIdentityStaff = (RelativeLayout) findViewById(R.id.rl_identity_staff);
        TextView tv_s = (TextView) findViewById(R.id.tv_identity_staff);
        RelativeLayout rlIdentityLord = (RelativeLayout) findViewById(R.id.rl_identity_lord);
        RelativeLayout rlIdentityTalent = (RelativeLayout) findViewById(R.id.rl_identity_talent);
        RelativeLayout rlIdentityBlogger = (RelativeLayout) findViewById(R.id.rl_identity_blogger);
        RelativeLayout rlIdentityChef = (RelativeLayout) findViewById(R.id.rl_identity_chef);
        RelativeLayout rlIdentityBaoMa = (RelativeLayout) findViewById(R.id.rl_identity_baoMa);
        RelativeLayout rlIdentityCustomize = (RelativeLayout) findViewById(R.id.rl_identity_customize);
        // Only the row layouts are click targets, and onClick matches on their ids.
        rlIdentityStaff.setOnClickListener(this);
        rlIdentityLord.setOnClickListener(this);
        rlIdentityTalent.setOnClickListener(this);
        rlIdentityBlogger.setOnClickListener(this);
        rlIdentityChef.setOnClickListener(this);
        rlIdentityBaoMa.setOnClickListener(this);
        rlIdentityCustomize.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Without a listener no choice is reported and a toast asks the user to choose again, yet
        // the popup still closes below.
        if (identityClick != null) {
            // Indexes follow row order, so a tap on rl_identity_chef, for example, reports its
            // label with type 4; a listener that switches on type must keep these numbers in step.
            if (v.getId() == R.id.rl_identity_staff) {
                identityClick.onIdentityClickListener("员工", 0);
            } else if (v.getId() == R.id.rl_identity_lord) {
                identityClick.onIdentityClickListener("群主", 1);
            } else if (v.getId() == R.id.rl_identity_talent) {
                identityClick.onIdentityClickListener("达人", 2);
            } else if (v.getId() == R.id.rl_identity_blogger) {
                identityClick.onIdentityClickListener("博主", 3);
            } else if (v.getId() == R.id.rl_identity_chef) {
                identityClick.onIdentityClickListener("厨师", 4);
            } else if (v.getId() == R.id.rl_identity_baoMa) {
                identityClick.onIdentityClickListener("宝妈", 5);
            } else if (v.getId() == R.id.rl_identity_customize) {
                identityClick.onIdentityClickListener("自定义", 6);
            } else {
                // Any other view id reports a null label with type 999, so listeners must cope
                // with a null identity.
                identityClick.onIdentityClickListener(null,999);
            }
        } else {
            ToastUtils.showToastOnline("请重新选择");
        }
        // Runs after every branch, so the popup never stays open after a click.
        dismiss();
    }

    private IdentityClick identityClick;

    public void setIdentityClick(IdentityClick identityClick) {
        this.identityClick = identityClick;
    }

    public interface IdentityClick {
        void onIdentityClickListener(String identity,int type);
    }

}
