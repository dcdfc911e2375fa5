/*
 * Lets the user pick a city and reports the choice by posting an AddressReturnBean on RxBus, then
 * closing the screen. initView wires up the views and creates the city adapter. onBindView then
 * starts a one-shot AMap location request and loads the full city list and the hot cities from
 * CityVM LiveData. The sorted list, the side letter bar and the search box all scroll by letter. A
 * list tap, a hot-city tag or the located-city button each posts that city and finishes. The
 * adapter and the listeners come from initView, so it must have run before the data callbacks in
 * onBindView arrive.
 */
package com.fenvitec.dwxc.commonlibrary.modules.city;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.CityListAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressReturnBean;
import com.fenvitec.dwxc.commonlibrary.bean.City;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.modules.city.bean.CityBean;
import com.fenvitec.dwxc.commonlibrary.modules.city.vm.CityVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.PinyinUtils;
import com.fenvitec.dwxc.commonlibrary.util.SoftManager;
import com.fenvitec.dwxc.commonlibrary.widget.SideLetterBar;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.FlowLayout;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CitySelectActivity extends BaseMVVMActivity<CityVM> implements View.OnClickListener , AMapLocationListener {
    private ListView mListView;
    private ImageView back_iv;
    private EditText search_et;
    private SideLetterBar mLetterBar;
    private CityListAdapter mCityAdapter;
    private TextView tv_address_return;
    private Button btn_location_again;
    /**
     * City from the last successful location fix. It stays null until a fix arrives, and the
     * return button does nothing until then.
     */
    private String city;
    /**
     * Names of the hot cities, in the same order as their tags. The tag click handler reads a name
     * by tag position. The list stays null until the first non-null hot-city result arrives.
     */
    private List<String> hots;
    TagFlowLayout hot_city_rv;
    /**
     * Built in locationMap and reused by the relocate button. onDestroy releases it.
     */
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(CitySelectActivity.this);
        tv_address_return = (TextView) findViewById(R.id.tv_address_return);
        tv_address_return.setOnClickListener(this);
        btn_location_again = (Button) findViewById(R.id.btn_location_again);
        btn_location_again.setOnClickListener(this);
        back_iv = findViewById(R.id.back_iv);
        search_et = findViewById(R.id.search_et);
        mListView = (ListView) findViewById(R.id.listview_all_city);
        hot_city_rv = (TagFlowLayout) findViewById(R.id.hot_city_rv);

        TextView tvLetterOverlay = (TextView) findViewById(R.id.tv_letter_overlay);
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(tvLetterOverlay);
        // getLetterPosition maps a letter to the index of that letter's first row. The list jumps
        // there, so this only works once the adapter holds sorted data.
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        // The adapter exists before listener() and the data callbacks run. Its city click handler
        // is only set later, in initData.
        mCityAdapter = new CityListAdapter(this);
        mListView.setAdapter(mCityAdapter);
        listener();
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // Location starts first, so the fix can arrive while the two lists are still loading.
        locationMap();
        initData();
        loadHot();

    }

    private void loadHot() {
        // The observer can fire more than once. Each time it rebuilds hots and the tag adapter
        // together, so tag positions always line up with the list. A null result leaves the
        // earlier tags in place.
        mViewModel.getHot().observe(this, cityHotBeans -> {
            if (cityHotBeans != null) {
                hots = new ArrayList<>();
                for (int i = 0; i < cityHotBeans.size(); i++) {
                    hots.add(cityHotBeans.get(i).getName());
                }
                LayoutInflater mInflater = LayoutInflater.from(CitySelectActivity.this);
                hot_city_rv.setAdapter(new TagAdapter<String>(hots) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {

                        // The parent is passed so the layout params resolve, but with attachToRoot
                        // false the flow layout adds the returned view itself.
                        View view = mInflater.inflate(R.layout.item_flow_city_layout,
                                hot_city_rv, false);
                        TextView textView = view.findViewById(R.id.flow_layout);
                        textView.setText(o);
                        return textView;
                    }
                });
            }
        });
    }

    private void listener() {
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here. Returning false for any other action
                // leaves it to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftManager.hideSoft(CitySelectActivity.this, search_et);
                    // An empty or blank query hides the keyboard and consumes the action without
                    // scrolling.
                    if (search_et.getText().toString().trim().equals("")) {
                        return true;
                    }
                    // Only the first pinyin letter of the query is used, upper-cased to match the
                    // letter-bar keys. So the list jumps to the start of that letter's section,
                    // not to the matching city.
                    String pinyin = PinyinUtils.getPinYinFirstLetter(search_et.getText().toString().trim());
                    int position = mCityAdapter.getLetterPosition(pinyin.toUpperCase());
                    mListView.setSelection(position);
                    return true;
                }
                return false;
            }
        });
        back_iv.setOnClickListener(v -> finish());
        hot_city_rv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Posts the tapped hot city's name and closes. The name comes from hots at the
                // tag's position.
                RxBus.get().post(new AddressReturnBean(hots.get(position)));
                finish();
                return false;
            }
        });
    }



    private void initData() {
        getCityData();
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String cityName) {
                RxBus.get().post(new AddressReturnBean(cityName));
                finish();
            }
        });
    }

    public void getCityData() {
        // The loading state ends on every emission, even a null one, so the spinner never stays up
        // after a reply.
        showLoading();
        mViewModel.getCitys().observe(this, cityBeanList -> {
            showLoadSuccess();
            if (cityBeanList!=null){
                // Only the first top-level entry is read, and the cities are the children of its
                // children. The set drops entries only as far as City's equals and hashCode treat
                // them as the same.
                Set<City> cities = new HashSet<>();
                for (CityBean.ChildrenBeanX bean:cityBeanList.get(0).children){
                    for (CityBean.ChildrenBeanX.ChildrenBean children:bean.getChildren()){
                        // A hot value of exactly 1 marks a hot city. Any other value means not
                        // hot.
                        cities.add(new City(children.id,children.name, PinyinUtils.getPinYin(children.name),children.is_hot == 1));
                    }
                }
                List<City> cityList = new ArrayList<>(cities);
                // A HashSet has no order, so the list is sorted by its pinyin string.
                // String.compareTo compares by character code, so the order is case-sensitive. The
                // letter lookups depend on this order.
                Collections.sort(cityList, new Comparator<City>() {
                    @Override
                    public int compare(City o1, City o2) {
                        return o1.getPinyin().compareTo(o2.getPinyin());
                    }
                });
                mCityAdapter.setData(cityList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // If a client already exists it is reused. Because of the once-only option, each
        // startLocation call yields one fresh fix.
        if (id == R.id.btn_location_again) {
            if (mlocationClient != null) {
                mlocationClient.startLocation();
            } else {
                locationMap();
            }
        } else if (id == R.id.tv_address_return) {
            // Before the first successful fix, city is null and the tap does nothing.
            if (city != null) {
                RxBus.get().post(new AddressReturnBean(city));
                finish();
            }
        }
    }


    /**
     * Each call builds a new client and option. The click handler only calls this when no client
     * exists, so normally just one client is made.
     */
    private void locationMap() {
        //声明AMapLocationClient类对象
        mlocationClient = new AMapLocationClient(this);
        //声明定位参数
        mLocationOption = new AMapLocationClientOption();
        //获取地址
        mLocationOption.setNeedAddress(true);
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With the once-only option, each startLocation call reports at most one location and then
        // stops.
        mLocationOption.setOnceLocation(true); // 设置定位模式为单次定位
        mlocationClient.setLocationOption(mLocationOption);
        //开启定位
        mlocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mlocationClient.onDestroy()，销毁定位客户端
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means a valid fix. Any other code is only logged, and city keeps
            // its earlier value.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                int locationType = aMapLocation.getLocationType();
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                float accuracy = aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                String format = df.format(date);
                String address = aMapLocation.getAddress();
                String country = aMapLocation.getCountry();
                String province = aMapLocation.getProvince();
                // Stored in the field so the address-return button can post it later.
                city = aMapLocation.getCity();
                String district = aMapLocation.getDistrict();
                String street = aMapLocation.getStreet();
                String streetNum = aMapLocation.getStreetNum();
                String cityCode = aMapLocation.getCityCode();
                String adCode = aMapLocation.getAdCode();
                Log.e("WHXWHX", "重新定位的位置:" + country + province + city + district + street + streetNum + "");
                tv_address_return.setText(country + " " + province + " " + city);
                // The located city is posted on every fix without closing the screen, so listeners
                // get it even if the user goes on to choose a different city.
                RxBus.get().post(new AddressReturnBean(city));
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
