/*
 * Wires three text views to one click handler in initView. onClick maps the clicked view's id to
 * an activity class name, appends it to the TOOL_UI prefix and starts that activity through an
 * explicit Intent built from strings.
 */
package com.fenvitec.dwxc.newmenushare.menushare.tool;

import android.content.Intent;
import android.view.View;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.menushare.R;

/**
 * 菜谱首页的"工具"页：计时器、食材、烹饪技巧三个入口，分别打开 tool.ui 下的页面。
 * The pages are started by the names the manifest declares them under.
 */
public class MenuToolFragment extends BaseMVVMFragment implements View.OnClickListener {

    /**
     * The trailing dot lets a simple class name be appended directly: TOOL_UI +
     * "MenuTimerActivity" gives the full name.
     */
    private static final String TOOL_UI = "com.fenvitec.dwxc.newmenushare.menushare.tool.ui.";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_tool;
    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.tool_timer_tv).setOnClickListener(this);
        rootView.findViewById(R.id.tool_ingredients_tv).setOnClickListener(this);
        rootView.findViewById(R.id.tool_skill_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String page;
        if (v.getId() == R.id.tool_timer_tv) {
            page = "MenuTimerActivity";
        } else if (v.getId() == R.id.tool_ingredients_tv) {
            page = "IngredientsActivity";
        } else {
            // Any id that is neither of the first two lands here; only the three views wired in
            // initView use this listener.
            page = "MenuSkillActivity";
        }
        // Naming the class by string needs no compile-time reference to it; a name with no
        // matching manifest entry fails only here, with ActivityNotFoundException.
        startActivity(new Intent().setClassName(getActivity(), TOOL_UI + page));
    }
}
