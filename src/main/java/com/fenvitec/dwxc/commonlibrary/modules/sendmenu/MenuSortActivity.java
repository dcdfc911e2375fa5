/*
 * Lets the user pick categories for a menu. It starts from the list passed in the "sort" extra,
 * shows recommended categories from the view model and searches as the user types. Each choice is
 * kept in three places that every handler keeps in step: sortList holds one "name、 " token per
 * choice, sortStr is their concatenation shown in the EditText, and the check flags on
 * recommendList and sortBeanList mark which names are chosen. Each setText call fires the text
 * watcher, which re-runs search on the text after the last "、". Save returns sortList with result
 * code 777.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.MenuSortAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.SortBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.vm.SendMenuVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MenuSortActivity extends BaseMVVMActivity<SendMenuVM> implements View.OnClickListener {

    /**
     * Recommended categories shown by recommendAdapter; entries get their check flag set when
     * their name appears in a chosen token.
     */
    private List<SortBean> recommendList = new ArrayList<>();
    /**
     * Current search results shown by sortAdapter; cleared and refilled on every non-empty search
     * response.
     */
    private List<SortBean> sortBeanList = new ArrayList<>();

    private TextView back_tv,save_tv;
    private EditText sort_et;
    private TextView tip_tv;
    private RecyclerView recommend_rv;
    private RecyclerView sort_rv;
    private TextView add_tv;

    private MenuSortAdapter recommendAdapter;
    private MenuSortAdapter sortAdapter;

    /**
     * Concatenation of the sortList tokens in order; after each removal it is emptied and rebuilt
     * from sortList so both stay equal.
     */
    private StringBuffer sortStr = new StringBuffer();

    /**
     * Chosen tokens in selection order, each "name、 "; backspace removes the last one.
     */
    private List<String> sortList = new LinkedList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_sort;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        back_tv = findViewById(R.id.back_tv);
        save_tv = findViewById(R.id.save_tv);
        back_tv.setOnClickListener(this);
        save_tv.setOnClickListener(this);

        sort_et = findViewById(R.id.sort_et);
        tip_tv = findViewById(R.id.tip_tv);
        recommend_rv = findViewById(R.id.recommend_rv);
        sort_rv = findViewById(R.id.sort_rv);
        add_tv = findViewById(R.id.add_tv);
        recommendAdapter = new MenuSortAdapter(recommendList);
        recommend_rv.setAdapter(recommendAdapter);
        sortAdapter = new MenuSortAdapter(sortBeanList);
        sort_rv.setAdapter(sortAdapter);

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // Entries are appended with no separator added, so each must already carry its own, like
        // the tokens this screen creates.
        List<String> sorts = (List<String>) getIntent().getSerializableExtra("sort");
        if (sorts.size()>0){
            sortList.addAll(sorts);
            for (int i = 0; i < sortList.size(); i++) {
                sortStr.append(sortList.get(i));
            }

            sort_et.setText(sortStr);
        }
        //加载推荐分类
        loadRecommend();
        listener();
    }

    private void listener() {
        // 搜索分类的各项点击事件
        sortAdapter.setOnItemClickListener( (adapter, view, position) -> {
            // A checked search result is being unselected.
            if (sortBeanList.get(position).isCheck()){
                //已经选中,点击后取消选中
                sortBeanList.get(position).setCheck(false);
                // Unchecks every recommendation with exactly the same name.
                for (int i = 0; i < recommendList.size(); i++) {
                    if (recommendList.get(i).getName().equals(sortBeanList.get(position).getName())){
                        recommendList.get(i).setCheck(false);
                    }
                }

                // Removes only the first token whose text contains the name, then stops.
                for (int i = 0; i < sortList.size(); i++) {
                    if (sortList.get(i).contains(sortBeanList.get(position).getName())){
                        sortList.remove(i);
                        break;
                    }
                }
                // Rebuilds the text from the remaining tokens; setText then fires the watcher and
                // a new search.
                sortStr.delete(0,sortStr.length());
                for (int i = 0; i < sortList.size(); i++) {
                    sortStr.append(sortList.get(i));
                }

                sort_et.setText(sortStr.toString());

            }else {
                //未被选中时
                //动态在editText中添加字符串
                String ss = sortBeanList.get(position).getName()+"、 ";
                sortStr.append(ss);
                //将选中的内容保存至集合
                sortList.add(ss);
                sort_et.setText(sortStr);

                //推荐分类也要改变状态
                boolean found = false;
                for (int i = 0; i < recommendList.size(); i++) {
                    if (recommendList.get(i).getName().equals(sortBeanList.get(position).getName())){
                        recommendList.get(i).setCheck(true);
                        found = true;
                    }
                }
                if (!found) {
                    SortBean sortBean = new SortBean();
                    sortBean.setCheck(true);
                    sortBean.setId(sortBeanList.get(position).getId());
                    sortBean.setName(sortBeanList.get(position).getName());
                    recommendList.add(sortBean);
                }
            }
            // In either branch the search results are hidden and the recommendations shown again.
            recommendAdapter.notifyDataSetChanged();
            sort_rv.setVisibility(View.GONE);
            recommend_rv.setVisibility(View.VISIBLE);
        } );

        // 推荐分类的各项点击事件
        recommendAdapter.setOnItemClickListener( (adapter, view, position) -> {
            // The selected test is a substring match on the whole text, while the removal below
            // matches whole tokens exactly.
            if (sortStr.toString().contains(recommendList.get(position).getName())){
                recommendList.get(position).setCheck(false);
                recommendAdapter.notifyDataSetChanged();
                String s = recommendList.get(position).getName();
                // i-- after a removal rechecks the element shifted into index i, so every token
                // equal to "name、 " is removed.
                for (int i = 0; i < sortList.size(); i++) {
                    if (sortList.get(i).equals(s + "、 ")){
                        sortList.remove(i);
                        i--;
                    }
                }

                sortStr.delete(0,sortStr.length());
                for (int i = 0; i < sortList.size(); i++) {
                    sortStr.append(sortList.get(i));
                }
                sort_et.setText(sortStr.toString());
            }else {
                // Adds the token to text and list and checks this recommendation.
                String ss = recommendList.get(position).getName()+"、 ";
                sortStr.append(ss);
                sortList.add(ss);
                sort_et.setText(sortStr);
                recommendList.get(position).setCheck(true);
            }

            recommendAdapter.notifyDataSetChanged();
        } );

        // et框的文字改变监听事件
        sort_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("yyyyy",s.toString());
                String searchStr = s.toString();
                // Takes the text after the last "、", or the whole text when there is none
                // (lastIndexOf gives -1, +1 gives 0); for "A、 B、 ca" the query is " ca", trimmed
                // later.
                String searchContent = searchStr.substring(searchStr.lastIndexOf("、")+1);
                search(searchContent);
            }
        });

        // et框的退格监听事件
        sort_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only the release of the delete key.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    if (sortList.size()>0) {
                        // A trimmed text ending in "、" means the last token is still whole, so the
                        // whole token is removed rather than one character.
                        if (sort_et.getText().toString().trim().endsWith("、")) {
                            String s = sortList.get(sortList.size() - 1);
                            for (int i = 0; i < recommendList.size(); i++) {
                                // Unchecks every recommendation whose name is contained in the
                                // removed token.
                                if (s.contains(recommendList.get(i).getName())) {
                                    recommendList.get(i).setCheck(false);
                                }
                            }
                            recommendAdapter.notifyDataSetChanged();
                            //如果集合还有元素，则移除最后一个元素再拼接为一个字符串，显示在EditText中
                            sortList.remove(sortList.size() - 1);
                            sortStr.delete(0, sortStr.length());
                            for (int i = 0; i < sortList.size(); i++) {
                                sortStr.append(sortList.get(i));
                            }
                            sort_et.setText(sortStr.toString());
                        } else {
                            // Otherwise the last typed character is dropped.
                            String s = sort_et.getText().toString();
                            sort_et.setText(s.substring(0, s.length() - 1));
                        }
                    }else {
                        // With no chosen tokens, only drops the last character, and only if there
                        // is text.
                        String s = sort_et.getText().toString();
                        if (!TextUtils.isEmpty(s)){
                            sort_et.setText(s.substring(0,s.length()-1));
                        }
                    }

                    return false;
                }
                return true;
            }
        });
    }

    /*
     * 加载推荐的分类
     * */
    private void loadRecommend() {
        // Each non-null emission is appended to recommendList without clearing it first.
        mViewModel.getRecommendSort().observe(this, sortBeans -> {
            if (sortBeans != null){
                tip_tv.setText("推荐分类");
                tip_tv.setVisibility(View.VISIBLE);
                sort_rv.setVisibility(View.GONE);
                recommend_rv.setVisibility(View.VISIBLE);

                for (int i = 0; i < sortBeans.size(); i++) {
                    for (int j = 0; j < sortList.size(); j++) {
                        // Marks a recommendation checked when any chosen token contains its name.
                        if (sortList.get(j).contains(sortBeans.get(i).getName())){
                            sortBeans.get(i).setCheck(true);
                        }
                    }
                }
                recommendList.addAll(sortBeans);
                recommendAdapter.notifyDataSetChanged();
            }
        });
    }

    /*
     * 搜索的事件
     * */
    private void search(String toString) {
        // An empty or single-space query shows the recommendations instead of searching.
        if (toString.equals(" ")||toString.equals("")){
            sort_rv.setVisibility(View.GONE);
            tip_tv.setText("推荐分类");
            recommend_rv.setVisibility(View.VISIBLE);
        }else {
            // The query is trimmed before being sent to the view model.
            mViewModel.getSearchResult(toString.trim()).observe(this, sortBeans -> {
                if (sortBeans != null){
                    // An empty result shows a tip, empties the result list and hides it.
                    if (sortBeans.size() == 0){
                        tip_tv.setText("没有找到相关分类");
                        tip_tv.setVisibility(View.VISIBLE);
                        sortBeanList.clear();
                        sortAdapter.notifyDataSetChanged();
                        sort_rv.setVisibility(View.GONE);
                    }else {
                        tip_tv.setVisibility(View.GONE);
                        sortBeanList.clear();
                        for (int i = 0; i < sortList.size(); i++) {
                            for (int j = 0; j < sortBeans.size(); j++) {
                                // Marks each result checked when any chosen token contains its
                                // name.
                                if (sortList.get(i).contains(sortBeans.get(j).getName())){
                                    sortBeans.get(j).setCheck(true);
                                }
                            }
                        }
                        sortBeanList.addAll(sortBeans);
                        sortAdapter.notifyDataSetChanged();
                        sort_rv.setVisibility(View.VISIBLE);
                    }

                    // The label shows the query as typed, without trimming.
                    add_tv.setText(String.format("在分类中添加“%s”", toString));
                    recommend_rv.setVisibility(View.GONE);

                }
            });

        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_tv) {
            finish();
        } else if (id == R.id.save_tv) {
            Intent intent = new Intent();
            // sortList is a LinkedList, which is Serializable, so the cast holds.
            intent.putExtra("sorts", (Serializable) sortList);
            setResult(777,intent);
            finish();
        }
    }
}
