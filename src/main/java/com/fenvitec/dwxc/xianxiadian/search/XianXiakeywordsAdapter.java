/*
 * Shows suggestion strings with the typed keyword highlighted. The activity sets the keyword
 * through setKeywords before the list is refilled. convert finds the keyword regardless of case,
 * and getSpanned builds HTML that colours the matched part #999999 and the rest #333333.
 */
package com.fenvitec.dwxc.xianxiadian.search;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class XianXiakeywordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Must be set before any row is bound, because convert upper-cases it and getSpanned uses its
     * length.
     */
    private String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public XianXiakeywordsAdapter(@Nullable List<String> data) {
        super(R.layout.item_xianxia_keywords,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView keywords = helper.getView(R.id.keywords);
        // Both sides are upper-cased, so the match ignores case. With no match, the item is
        // shown as plain text.
        int i = item.toUpperCase().indexOf(this.keywords.toUpperCase());
        // With keyword "ab" and item "xAbc", the match is at index 1, so "x" and "c" are drawn
        // dark and "Ab" grey; the substrings come from the item, so its own case is kept.
        if (i!=-1) {
            keywords.setText(getSpanned(i,item));
        } else {
            keywords.setText(item);
        }

    }


    private Spanned getSpanned(int index,String item){
        Spanned spanned = null;
        // At index 0 there is no prefix, so only the match and the remainder are emitted.
        if (index == 0){//第一个匹配到
            spanned = Html.fromHtml("<font color='#999999'>" + item.substring(0,0 + keywords.length()) + "</font><font color='#333333'>" +item.substring(0+keywords.length(),item.length())+"</font>" );
            return spanned;
        }else {
            spanned = Html.fromHtml("<font color='#333333'>" + item.substring(0,index) + "</font><font color='#999999'>" +item.substring(index,index+keywords.length())+"</font><font color='#333333'>"+item.substring(index+keywords.length(),item.length())+"</font>" );
            return spanned;
        }
    }


}
