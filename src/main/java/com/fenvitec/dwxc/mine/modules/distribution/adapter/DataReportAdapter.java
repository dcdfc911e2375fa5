/*
 * Binds each DataReportBean to a card with a title, three selector texts, a detail text and a line
 * chart. convert draws the chart by passing eight fixed x-axis labels and eight matching values to
 * LineUtil.showChart, then registers a value-selection listener on the chart.
 */
package com.fenvitec.dwxc.mine.modules.distribution.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.widget.LineUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.modules.distribution.bean.DataReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class DataReportAdapter extends BaseQuickAdapter<DataReportBean, BaseViewHolder> {

    public DataReportAdapter(List<DataReportBean> data) {
        super(R.layout.item_data_report_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataReportBean bean) {
        TextView titleTv = helper.findView(R.id.title_tv);
        TextView select1Tv = helper.findView(R.id.select1_tv);
        TextView select2Tv = helper.findView(R.id.select2_tv);
        TextView select3Tv = helper.findView(R.id.select3_tv);
        TextView detailTv = helper.findView(R.id.detail_tv);
        LineChart lineChart = helper.findView(R.id.line_chart);
        // The two lists are paired by index, so they must stay the same length. Label 1.26 goes
        // with 1200, 2.26 with 3200, and so on through 8.26 with 2100.
        List<String> xAxis = new ArrayList<>();
        List<Integer> yAxis = new ArrayList<>();
        xAxis.add("1.26");
        xAxis.add("2.26");
        xAxis.add("3.26");
        xAxis.add("4.26");
        xAxis.add("5.26");
        xAxis.add("6.26");
        xAxis.add("7.26");
        xAxis.add("8.26");
        yAxis.add(1200);
        yAxis.add(3200);
        yAxis.add(900);
        yAxis.add(4100);
        yAxis.add(2200);
        yAxis.add(4200);
        yAxis.add(1900);
        yAxis.add(2100);
        // A new LineUtil is created on each bind from the adapter's context, and it draws into the
        // chart view of the current holder, which may be a recycled one.
        new LineUtil(getContext()).showChart(lineChart, xAxis, yAxis);
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }
}
