/*
 * Rewraps a TextView's current text by inserting explicit line breaks wherever a line would pass
 * the view's inner width, measuring with the view's own Paint. An optional stringElse sets an
 * indent: each line started by a forced break begins with spaces at least as wide as that string.
 * Lines that already fit are copied unchanged. The view must already be laid out, because the
 * width comes from getWidth.
 */
package com.fenvitec.dwxc.commonlibrary.myutils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

public class TextviewUtils {


    public static String autoSplitText(TextView tv, String stringElse) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        //逐行计算是否需要换行
        StringBuilder sbNewText=new StringBuilder();

        String addWidth="";
        float addWidthNum=0.f;
        if (!TextUtils.isEmpty(stringElse)){
            final float scw = tvPaint.measureText(stringElse);
            if (scw<tvWidth){
                // Adds spaces until they measure at least as wide as stringElse; e.g. with 4px
                // spaces and a 10px string this gives 3 spaces (12px). It is skipped when
                // stringElse is as wide as the line, so the indent never fills a whole line.
                while (true){
                    //判断元素宽度
                    final float adlw=tvPaint.measureText(addWidth);
                    if(adlw<scw){
                        addWidth=addWidth+" ";
                    }else {
                        addWidthNum=adlw;
                        break;
                    }
                }
            }
        }
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                boolean lineHasChars = false;
                char[] arr = rawTextLine.toCharArray();
                for (int i=0;i!=arr.length;i++) {
                    // A width near zero after the first character means a break was just inserted,
                    // so the indent goes at the start of the new line.
                    if(lineWidth < 0.1f && i!=0){
                        lineWidth = lineWidth+addWidthNum;
                        sbNewText.append(addWidth);
                    }
                    char ch = arr[i];
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth) {
                        sbNewText.append(ch);
                        lineHasChars = true;
                        Log.e("TAG","第一行："+sbNewText);
                    } else if (!lineHasChars) {
                        //字符单独一行也放不下时直接放入，避免死循环
                        sbNewText.append(ch);
                        lineHasChars = true;
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        lineHasChars = false;
                        // Steps back so the character that overflowed is measured again at the
                        // start of the new line.
                        i--;
                    }
                }

            }
            sbNewText.append("\n");
        }
        // Every line was given a trailing "\n"; the last one is removed unless the original text
        // itself ended with a newline.
        if (!rawText.endsWith("\n")) {
            //删除结尾多余的 \n
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }
}
