/*
 * Lists the user's course cards for one classification, fetched from the server, and opens the
 * purchased-courses screen on tap. The type given to the constructor is kept in the arguments and
 * read back in initView, which also builds the list and adapter. initData then requests cards for
 * that type, and a successful reply replaces the list's contents. A failing code shows the server
 * message, and network errors are only logged.
 */
package com.zenlezo.experience.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.CourseCardAdapter;
import com.zenlezo.experience.base.BaseFragment;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.CourseCardQueryInfoBean;
import com.zenlezo.experience.ui.activity.MyCourseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CourseInfoFragment extends BaseFragment {

    private RecyclerView rv_info;
    private int type;
    private List<CourseCardQueryInfoBean> list;
    private CourseCardAdapter adapter;

    /**
     * Used when the fragment is restored; initView takes the type back from the arguments.
     */
    public CourseInfoFragment() {
    }

    /**
     * Stores the type both in the field and in the arguments bundle, so it survives when the
     * system recreates the fragment through the empty constructor.
     */
    public CourseInfoFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected int getViews() {
        return R.layout.fragment_course_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        rv_info = view_Parent.findViewById(R.id.rv_info);
        initRecyclerView();
    }

    @Override
    public void initData() {
        // Sends the type as a string, e.g. 2 becomes "2"; relies on initView having created the
        // list and adapter, since the reply writes into them.
        courseCardQueryInfo(type+"");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info.setLayoutManager(layoutManager);//纵向
        list = new ArrayList<>();
        adapter = new CourseCardAdapter(R.layout.item_course_card,list,false);
        rv_info.setAdapter(adapter);
        // The adapter shows the search_empty layout whenever it has no items, such as before the
        // first reply or after an empty one.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.search_empty,null);
        adapter.setEmptyView(emptyView);

    }

    @Override
    public void initListener() {
        view_Parent.findViewById(R.id.ll_course_buy).setOnClickListener(v->{
            startActivity(new Intent(getContext(), MyCourseActivity.class));
        });
    }

    private void courseCardQueryInfo(String classification) {

        RequestClient.getInstance(getContext()).courseCardQueryInfo(Preferences.getUserID(),classification)
        .subscribe(new Observer<HttpResult<List<CourseCardQueryInfoBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<CourseCardQueryInfoBean>> result) {
                if (result.getCode() == 200){
                    List<CourseCardQueryInfoBean> data = result.getData();
                    // Clears before adding so each reply replaces the shown cards rather than
                    // appending to them.
                    list.clear();
                    list.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showToast(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                // On a network error the list keeps whatever it showed before.
                Log.e("ZJW_LOG",getClass().getName()+"请求异常："+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
