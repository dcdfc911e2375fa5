/*
 * Draws a single-line chart with MPAndroidChart. showChart styles the chart and its axes, fills it
 * through getLineData, then installs the x labels through setAxis. Points use their list index as
 * x, so names.get(i) labels the point built from numbers.get(i). The x axis spans 0 to
 * names.size() - 1. The inner gesture listener resets the x label count whenever the chart is
 * dragged.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * detail:公共折现图
 */
public class LineUtil {
    public LineUtil(Context context) {
        this.context = context;
    }
    private Context context;
    /**
     * 显示图表
     * @param lineChart     图表
     * @param names         x轴数据源
     * @param numbers       y轴数据源
     */
    public void showChart(LineChart lineChart, final List<String> names, List<Integer> numbers) {
        // The names list must be an ArrayList, because it is cast to one before setAxis; any other
        // List type throws a ClassCastException there.
        lineChart.setContentDescription("");
        lineChart.setNoDataText("没有数据");//图表为空时的文字描述
        lineChart.getDescription().setEnabled(false);//隐藏右下角描述
        lineChart.setTouchEnabled(true); //设置是否可以触摸
        lineChart.setScaleXEnabled(true);  //设置是否可以缩放 x轴y轴，默认true
        lineChart.setScaleYEnabled(true);  //设置是否可以缩放 x轴y轴，默认true
        lineChart.setScaleEnabled(false);   //设置是否可以缩放 x轴y轴,默认true
        lineChart.setPinchZoom(true); // 设置x轴和y轴能否同时缩放。默认是否
        lineChart.setDoubleTapToZoomEnabled(false);//设置是否可以通过双击屏幕放大图表。默认是true
        // Animates the points rising along the y axis over 2500 ms.
        lineChart.animateY(2500); //设置动画

        XAxis xAxis = lineChart.getXAxis(); //获取x轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置x轴的显示位置
        xAxis.setDrawAxisLine(true); //绘制轴线
        xAxis.setDrawGridLines(false);  //不绘制网格线
        xAxis.setAvoidFirstLastClipping(true); //图表将避免第一个和最后一个标签条目被减掉在图表或屏幕的边缘
        xAxis.setTextColor(Color.rgb(102,102,102)); //文字颜色
        xAxis.setTextSize(11f);   //文字大小
        xAxis.setGridColor(Color.RED);  //网格线颜色
        xAxis.setAxisLineColor(Color.BLACK); //轴线的颜色
        xAxis.setAxisLineWidth(0.5f) ; //轴线宽度
        xAxis.setAxisMinimum(0f);  //于设置x轴显示最小值
        // Points sit at indices 0 to n - 1, so with 7 names the axis runs from 0 to 6.
        xAxis.setAxisMaximum(names.size() - 1);  //于设置x轴显示最大值

        // More than six names get six labels, forced to spread evenly across the axis; otherwise
        // there is one label per name.
        if(names.size() > 6){  //根据数据源 设置坐标显示的个数
            xAxis.setLabelCount(6,true); //设置x轴显示个数
        }else{
            xAxis.setLabelCount(names.size(),true);
        }

        xAxis.setGranularity(1f); //最小间隔

        if(names.size() > 6){
            // With more than six names, at most 5 x units, that is six points, are visible at once
            // and the rest are reached by dragging.
            lineChart.setVisibleXRange(0,5);//设置一个屏幕最多显示多少个数据
        }else{
            lineChart.setVisibleXRange(0,names.size() - 1);//设置一个屏幕最多显示多少个数据
        }


        YAxis yAxisLeft = lineChart.getAxisLeft();   //获取y轴
        yAxisLeft.setDrawAxisLine(false);     //不绘制轴线
        yAxisLeft.setAxisLineColor(Color.rgb(181,168,171));     //轴线颜色
        yAxisLeft.setAxisLineWidth(0.5f);    //轴线宽度
        yAxisLeft.setAxisMinValue(0f); //设置y轴显示最小值

        // The y label count follows the number of values, capped at six, and the labels are forced
        // evenly between 0 and the top of the axis; 3 values, for example, give 3 labels.
        if(numbers.size() > 6){  //根据数据源 设置坐标显示的个数
            yAxisLeft.setLabelCount(6,true);    //设置y轴坐标数量
        }else{
            yAxisLeft.setLabelCount(numbers.size(),true);    //设置y轴坐标数量
        }


        yAxisLeft.setTextColor(Color.rgb(102,102,102)); //文字颜色
        yAxisLeft.setTextSize(11f);   //文字大小
        yAxisLeft.setDrawGridLines(true); //网格线
        yAxisLeft.setGridColor(Color.rgb(238,238,238));   //网格线颜色
        yAxisLeft.setGridLineWidth(0.5f);  //网格线宽度
        yAxisLeft.enableGridDashedLine(5f,3f,0f);  //虚线
        // Adds headroom above the highest value, 30 percent of the axis range.
        yAxisLeft.setSpaceTop(30f);  //设置y轴space顶部间距为

        YAxis yAxisRight = lineChart.getAxisRight();  //不显示右边y轴
        yAxisRight.setEnabled(false);



        //设置图例  获取底部图例对象
        Legend legend = lineChart.getLegend();
        //设置图示的形状，有圆形 方形 线条等
        legend.setForm(Legend.LegendForm.NONE );
        legend.setEnabled(false); //是否显示图例，默认true


        lineChart.setData(getLineData(names,numbers));
        lineChart.invalidate();

        // The x label formatter is installed after the data is set on the chart.
        setAxis(xAxis, (ArrayList<String>) names);


    }
     /**
      * Each integer becomes an Entry whose x is its list index; for example [120, 80] gives the
      * points (0, 120) and (1, 80).
      */
     private  LineData getLineData(List<String> dateList, List<Integer> dataList) {

        ArrayList<Entry> values = new ArrayList<>();
        Entry type;
        for (int i = 0; i < dataList.size(); i++) {
            float num = (float) dataList.get(i);
            type = new Entry(i, num);
            values.add(type);
        }

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        //创建一个数据集,并给它一个类型
        LineDataSet lineDataSet = new LineDataSet(values, "步数数据");

        lineDataSet.setColor(Color.rgb(49,111,187));
        // Draws the line as a smooth horizontal Bezier curve instead of straight segments.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); //模式为贝塞尔曲线
        lineDataSet.setCircleColor(Color.rgb(49,111,187));
        lineDataSet.setCircleHoleRadius(3f); //设置拐点半径
        lineDataSet.setLineWidth(1f);  //折线宽度
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawVerticalHighlightIndicator(true); //是否显示点击点的垂直线
        lineDataSet.setDrawHorizontalHighlightIndicator(false); //是否显示点击点的水平线
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(Color.rgb(153,153,153));//点击点线条的颜色
        lineDataSet.setFillAlpha(50);
        sets.add(lineDataSet);
        LineData lineData = new LineData(sets);
        lineData.setDrawValues(false); //设置是否显示点上数值
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(13f);
        return lineData;
    }

    /**
     * 设置x轴标签文字
     *
     * @param xAxis
     * @param xList
     */
    private void setAxis(XAxis xAxis, final ArrayList<String> xList) {
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float position is truncated to an index, and positions outside the list give
                // an empty label. With 10 names and 6 forced labels, the positions 0, 1.8, 3.6,
                // 5.4, 7.2 and 9 show the names at indices 0, 1, 3, 5, 7 and 9.
                int index = (int) value;
                if (index < xList.size() && index >= 0) {
                    return xList.get(index);
                }
                return "";
            }
        });
    }

    /**
     * An inner class, so it is created through a LineUtil instance. On each translate callback it
     * sets the x label count back to 6 without forcing; all its other callbacks do nothing.
     */
    public class MyChartGestListener implements OnChartGestureListener {

        XAxis xAxis;

        public MyChartGestListener(XAxis xAxis){
            this.xAxis = xAxis;
        }

        //缩放及拖拽时多次调用
        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {
            xAxis.setLabelCount(6);
        }

        //缩放及拖拽时多次调用
        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) { }

        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) { }

        @Override
        public void onChartLongPressed(MotionEvent me) { }

        @Override
        public void onChartDoubleTapped(MotionEvent me) { }

        @Override
        public void onChartSingleTapped(MotionEvent me) { }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2,
                                 float velocityX, float velocityY) {
        }

    }

}
