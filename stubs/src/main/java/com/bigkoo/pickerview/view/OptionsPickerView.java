// Stand-in for Android-PickerView's OptionsPickerView (Android-PickerView is not served here): one wheel
// of the first-level items, and with setPicker(first, second) a second wheel of the items under the one
// chosen first; returnData() hands the positions to the OnOptionsSelectListener. Items show their
// toString().
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private WheelView wheel1;
    private WheelView wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        wheelsRow.removeAllViews();
        this.options2Items = options2Items;
        wheel1 = newWheel("");
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel2 = null;
        if (options2Items != null) {
            wheel2 = newWheel("");
            fillSecond(0);
            wheel1.setOnItemSelectedListener(index -> fillSecond(index));
        }
    }

    private void fillSecond(int first) {
        List<T> items = first < options2Items.size() ? options2Items.get(first) : new ArrayList<>();
        wheel2.setAdapter(new ArrayWheelAdapter<>(items));
        wheel2.setCurrentItem(0);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null && wheel1 != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2 != null ? wheel2.getCurrentItem() : 0, 0, null);
        }
    }
}
