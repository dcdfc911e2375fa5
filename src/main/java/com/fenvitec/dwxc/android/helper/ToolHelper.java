/*
 * Static UI helpers built on the pickerview library and on asset data. Date/time pickers check a
 * choice before passing it to a listener or writing it into TextViews, and a two-level picker
 * chooses a floor and room. getJson reads an asset into one string, which parseData can turn into
 * ProvinceBean objects. The general time picker keeps its view in the static pvTime, because the
 * buttons in its custom layout act on that field when clicked.
 */
package com.fenvitec.dwxc.android.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.bean.BuildInfoBean;
import com.fenvitec.dwxc.android.bean.ProvinceBean;
import com.fenvitec.dwxc.android.ui.activity.BaseActivity;
import com.fenvitec.dwxc.android.utils.DateFormatUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ToolHelper {
    /**
     * Overwritten by every general selectTime call. The confirm and cancel buttons read it at
     * click time, so they act on the picker built last, and it keeps a reference to that picker
     * and its activity after dismissal.
     */
    private static TimePickerView pvTime;


    /**
     * Shows year, month and day only, with no listener, so a confirmed pick goes through the title
     * check and is then dropped.
     */
    public static void selectTime(BaseActivity context, String format, String title) {
        selectTime(context, format, title, false, null);
    }

    /**
     * Defaults showDay to true and isSign to false.
     */
    public static void selectTime(Activity context, String format,
                                  String title, boolean showTime, OnSelectTimeListener onSelectTimeListener) {
        selectTime(context, format, title, showTime, true, false, onSelectTimeListener);
    }

    public static void selectTime(Activity context, String format,
                                  String title, boolean showTime, boolean showDay, OnSelectTimeListener onSelectTimeListener) {
        selectTime(context, format, title, showTime, showDay, false, onSelectTimeListener);
    }

    /**
     * Builds and shows a picker that opens at the current time. Its range ends at 2050-12-31 01:01
     * (Calendar months count from 0). It starts at 1960-01-01 01:01 unless isSign is set; then the
     * start stays at the current moment, so past dates cannot be scrolled to.
     */
    public static void selectTime(Activity context, String format,
                                  String title, boolean showTime, boolean showDay, boolean isSign, OnSelectTimeListener onSelectTimeListener) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        //正常情况下的时间选择
        if (!isSign) {
            startDate.set(1960, 0, 1, 1, 1);
        }
        endDate.set(2050, 11, 31, 1, 1);
        // The setType flags are year, month, day, hour, minute and second: showTime switches hour
        // and minute together, and seconds never show. The format string is applied with the
        // default locale.
        pvTime = new TimePickerBuilder(context, (date, v) -> {//选中事件回调
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            String s = sdf.format(date);
            // Past times are refused only when title equals one of these two string resources;
            // e.g. picking an hour ago under the please_select_time title shows a toast, and the
            // listener is not called.
            if (context.getResources().getString(R.string.please_select_time).equals(title)) {
                if (date.getTime() < System.currentTimeMillis()) {
                    ToastUtils.showToast(context, "请正确选择时间");
                    return;
                }
            } else if (context.getResources().getString(R.string.select_visitor_time).equals(title)) {
                if (date.getTime() < System.currentTimeMillis()) {
                    ToastUtils.showToast(context, "请正确选择时间");
                    return;
                }
            }
            if (onSelectTimeListener != null)
                onSelectTimeListener.onSelectTimeClick(s);
        }).setType(new boolean[]{true, true, showDay, showTime, showTime, false})
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                    final TextView ivCancel = v.findViewById(R.id.tv_cancel);
                    final TextView tv_title = v.findViewById(R.id.tv_title);
                    tv_title.setText(title);

                    tvConfirm.setOnClickListener(v1 -> {
                        // returnData runs the selection callback above with the wheel's value.
                        // dismiss follows even when that callback refused the time, since its
                        // return only leaves the callback.
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> pvTime.dismiss());
                }).setLabel("", "", "", "", "", "")
                .setContentTextSize(14).build();
        pvTime.show();
    }

    /**
     * @param time_start 是否开始时间
     * @param tvStart    开始
     * @param tvEnd      结束
     * @param type       提示类型
     */
    private static void selectTime(BaseActivity activity, boolean time_start, TextView tvStart, TextView tvEnd, int type) {
        // Range-pair picker: the chosen yyyy-MM-dd HH:mm value is compared with the other
        // TextView's text before it is written. The picker opens at the current time, and the 1960
        // and 2050 bounds keep today's time of day, since only the date is set.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(System.currentTimeMillis());

        startDate.set(1960, 0, 1);
        endDate.set(2050, 11, 31);


        TimePickerView pvCustomTime = new TimePickerBuilder(activity, (date, v) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            String s = sdf.format(date);
            // Start side: refused only when the end is strictly earlier, so a start equal to the
            // end is accepted. type 0 picks the start-time message; any other value picks the
            // second one.
            if (time_start) {
                try {
                    long end_time = DateFormatUtil.stringToLong(tvEnd.getText().toString(), "yyyy-MM-dd HH:mm");
                    long time_start_long = DateFormatUtil.stringToLong(s, "yyyy-MM-dd HH:mm");
                    if (end_time < time_start_long) {
                        if (type == 0)
                            activity.toastMessage(R.string.input_start_time_error);
                        else
                            activity.toastMessage(R.string.input_hint_time_error);
                        return;
                    }
                } catch (ParseException e) {
                    // If stringToLong throws ParseException, e.g. for text that is not a date, the
                    // trace is printed and the pick is still written below.
                    e.printStackTrace();
                }
                tvStart.setTextColor(ContextCompat.getColor(activity, R.color.color_252631));
                tvStart.setText(s);
            } else {
                try {
                    long time_end = DateFormatUtil.stringToLong(tvStart.getText().toString(), "yyyy-MM-dd HH:mm");
                    long endTime = DateFormatUtil.stringToLong(s, "yyyy-MM-dd HH:mm");
                    // End side: refused when the start is equal or later, so the end must be
                    // strictly after the start; e.g. start 10:00 with end 10:00 is refused.
                    if (time_end >= endTime) {
                        if (type == 0)
                            activity.toastMessage(R.string.input_end_time_error);
                        else
                            activity.toastMessage(R.string.input_close_time_error);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvEnd.setTextColor(ContextCompat.getColor(activity, R.color.color_252631));
                tvEnd.setText(s);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setDate(selectedDate).setRangDate(startDate, endDate).build();
        pvCustomTime.show();
    }

    /**
     * @param tvStart 开始
     * @param tvEnd   结束
     */
    public static void selectTime(BaseActivity activity, boolean time_start, TextView tvStart, TextView tvEnd) {
        // Always passes type 0, so the start-time and end-time error messages are the ones shown.
        selectTime(activity, time_start, tvStart, tvEnd, 0);
    }


    public interface OnSelectTimeListener {
        void onSelectTimeClick(String time);
    }


    /**
     * Copies the buildings into the first picker level and each one's room list into the second.
     * getRoomList must not be null, since addAll(null) throws NullPointerException.
     */
    public static void showFloorWithRoom(Context context, List<BuildInfoBean> list, TextView textView, OnSelectFloorRoomListener onSelectFloorRoomListener) {
        ArrayList<BuildInfoBean> floorLists = new ArrayList<>(); //拆分楼层
        ArrayList<ArrayList<BuildInfoBean.BuildBean>> roomLists = new ArrayList<>();//房间列表
        floorLists.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            ArrayList<BuildInfoBean.BuildBean> listBuilds = new ArrayList<>();
            listBuilds.addAll(list.get(i).getRoomList());
            roomLists.add(listBuilds);
        }

        // options1 indexes the floor and options2 the room. A floor without rooms gives an empty
        // room name and ids of 0; e.g. floor "3" with room "301" shows "3层,301" and reports that
        // room's getFloorId and getId.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            String floorName = floorLists.size() > 0 ? floorLists.get(options1).getFloorNumbr() : "";
            String roomName = roomLists.size() > 0 && roomLists.get(options1).size() > 0 ? roomLists.get(options1).get(options2).getRoomNumber() : "";
            String result = floorName + "层," + roomName;
            textView.setText(result);
            if (onSelectFloorRoomListener != null) {
                long floorId = roomLists.size() > 0 && roomLists.get(options1).size() > 0 ? roomLists.get(options1).get(options2).getFloorId() : 0;
                long roomId = roomLists.size() > 0 && roomLists.get(options1).size() > 0 ? roomLists.get(options1).get(options2).getId() : 0;
                onSelectFloorRoomListener.onConfirmClick(floorId, roomId);
            }
        })
                .setTitleText("选择维修地址").setTitleSize(12).setTitleColor(ContextCompat.getColor(context, R.color.color_333333)).setTitleBgColor(ContextCompat.getColor(context, R.color.white))
                .setSubmitText(context.getResources().getString(R.string.confirm)).setSubmitColor(ContextCompat.getColor(context, R.color.themeColor))
                .setSubCalSize(12)
                .setCancelText(context.getResources().getString(R.string.cancel))
                .setCancelColor(ContextCompat.getColor(context, R.color.color_999999))
                .setContentTextSize(14).build();

        // Only two lists are given, so the callback's options3 goes unread.
        pvOptions.setPicker(floorLists, roomLists);//二级选择器

        pvOptions.show();
    }

    public interface OnSelectFloorRoomListener {
        void onConfirmClick(long floorId, long roomId);
    }


    /**
     * Expects a JSON array of objects, each with "name" and a "city" array; each city has "name"
     * and an "area" array of strings. Any exception, e.g. malformed text or a non-string area
     * entry failing the cast, is printed, and the provinces completed before it are returned,
     * possibly none.
     */
    public static ArrayList<ProvinceBean> parseData(String result, Handler mHandler) {
        ArrayList<ProvinceBean> detail = new ArrayList<>();
        String area = "area";
        String city = "city";
        String name = "name";

        try {
            JSONArray data = JSONArray.parseArray(result);
            ProvinceBean entity;
            for (int i = 0; i < data.size(); i++) {
                entity = new ProvinceBean();
                JSONObject obj = data.getJSONObject(i);
                String n = obj.getString(name);
                ArrayList<ProvinceBean.CityBean> cityList = new ArrayList<>();
                JSONArray cityArray = JSONArray.parseArray(obj.getString(city));


                for (int a = 0; a < cityArray.size(); a++) {
                    ProvinceBean.CityBean cityBean = new ProvinceBean.CityBean();
                    JSONObject cityObject = cityArray.getJSONObject(a);
                    String c = cityObject.getString(name);
                    JSONArray areaArray = JSONArray.parseArray(cityObject.getString(area));
                    ArrayList<String> areaList = new ArrayList<>();
                    for (int m = 0; m < areaArray.size(); m++) {
                        String da = (String) areaArray.get(m);
                        areaList.add(da);
                    }
                    cityBean.setName(c);
                    cityBean.setArea(areaList);
                    cityList.add(cityBean);
                }

                entity.setName(n);
                entity.setCityList(cityList);
                // A province is added only after all its cities parse, so a failure never leaves a
                // half-built entry in the result.
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    /**
     * Reads the named asset line by line and joins the lines without separators. An IOException,
     * such as a missing asset, is printed, and the text read so far is returned; it is empty if
     * opening failed.
     */
    public static String getJson(String res, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // try-with-resources closes the reader, and through it the asset stream, on both
            // normal exit and exception.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(res)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
