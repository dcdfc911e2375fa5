// Stand-in for Android-PickerView's TimePickerView (Android-PickerView is not served here): wheels for
// the year, month, day, hour, minute and second that setType() shows, starting at setDate() (now by
// default), within setRangDate(); returnData() hands the picked time (the fields not shown keep
// setDate()'s values) to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private int firstYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        initViews();
        firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            wheels[i] = newWheel(options.isCenterLabel ? "" : options.labels[i]);
            List<String> items = new ArrayList<>();
            int from = i == 0 ? firstYear : i == 1 || i == 2 ? 1 : 0;
            int to = i == 0 ? lastYear : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59;
            for (int v = from; v <= to; v++) {
                items.add(i == 0 ? String.valueOf(v) : String.format("%02d", v));
            }
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            int value = start.get(FIELDS[i]);
            wheels[i].setCurrentItem(i == 0 ? value - firstYear : i == 2 ? value - 1 : value);
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar picked = (Calendar) start.clone();
        picked.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int item = wheels[i].getCurrentItem();
            if (i == 2) {
                // A day past the end of the month is the month's last day.
                picked.set(Calendar.DAY_OF_MONTH, Math.min(item + 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                picked.set(FIELDS[i], i == 0 ? firstYear + item : item);
            }
        }
        // The wheels reach no further than setRangDate's dates.
        if (mPickerOptions.startDate != null && picked.before(mPickerOptions.startDate)) {
            picked = (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && picked.after(mPickerOptions.endDate)) {
            picked = (Calendar) mPickerOptions.endDate.clone();
        }
        mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), null);
    }
}
