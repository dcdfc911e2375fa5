/*
 * Builds a product-mall screen with an auto-scrolling banner loaded from a remote banner query and
 * a row of category tabs from the view model. Each category tab gets its own ProductMallFragment
 * page in a ViewPager bound to a SlidingTabLayout. A popup menu built from the same category list
 * lets the user jump to a tab, so popup item i and tab i must stay aligned. Tapping a banner page
 * sends the user to another screen chosen by the page's resource type and id. initView must find
 * the views before loadData runs, because both the tab observer and the banner response write to
 * them.
 */
package com.fenvitec.dwxc.productmall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.adapter.PopMallAdapter2;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bean.TabEntity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.LocalImageHolderView;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.ManufactorAdapter;
import com.fenvitec.dwxc.productmall.adapter.ProductMallAdapter;
import com.fenvitec.dwxc.productmall.bean.HomeTabListsBean;
import com.fenvitec.dwxc.productmall.fragment.news.NewLocalImageHolderView;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.net.model.json.AppBannerQueryJson;
import com.zenlezo.experience.ui.activity.CourseDetailsActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.MoveAboutDetailsActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.lxj.xpopup.util.XPopupUtils;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 产地直供
 *
 */
public class ShiCaiFactoryGiveFragment extends BaseMVVMFragment<ProductMallVM> implements View.OnClickListener {

	/**
	 * Bundle key under which newInstance stores the type and initView reads it back.
	 */
	private final static String FRAGMENT_TYPE = "fragment_type";
	private int type;
	private int page = 1;
	private ConvenientBanner banner;
	private ImageView tab_more_iv;
	private ImageView tab_more_iv2;
	private SlidingTabLayout type_stl;
	private ViewPager product_mall_vp;
	private ManufactorAdapter mAdapter;
	/**
	 * These four lists are cleared and rebuilt together on every tab-list emission, and all share
	 * index order with the pager pages.
	 */
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
	private List<PopMenu> menus = new ArrayList<>();
	private List<BannerBean> topBannerBeans = new ArrayList<>();
	private List<HomeTabListsBean> tabs = new ArrayList<>();
	private String topCode;//顶部tab传过来的id
	/**
	 * Page count of the last successful banner load; it stays zero until then, so onResume starts
	 * turning only after data arrived.
	 */
	private int newBannerSize;
	/**
	 * Captured in onSubscribe and disposed in onDestroyView, so a banner response that arrives
	 * after the view is gone is no longer delivered.
	 */
	private Disposable bannerDisposable;

	/**
	 * Packs type and topCode into the argument bundle, which Android restores when the fragment is
	 * recreated; initView reads them back from there.
	 */
	public static Fragment newInstance(int type, String topCode) {
		ShiCaiFactoryGiveFragment fragment = new ShiCaiFactoryGiveFragment();
		Bundle args = new Bundle();
		args.putInt(FRAGMENT_TYPE, type);
		args.putString("topCode", topCode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_factory_give;
	}

	@Override
	protected void initView(View view) {
		// Without arguments, type keeps its default 0 and topCode stays null.
		if (getArguments() != null) {
			type = getArguments().getInt(FRAGMENT_TYPE);
			topCode = getArguments().getString("topCode");
		}
		banner = findView(R.id.banner);
		type_stl = findView(R.id.type_stl);
		tab_more_iv = findView(R.id.tab_more_iv);
		// Only this icon is wired to onClick, which dispatches by view id to open the tab popup.
		tab_more_iv.setOnClickListener(this::onClick);
		product_mall_vp = findView(R.id.product_mall_vp);
		// Must follow the findView calls, since both the banner request and the tab observer use
		// these views.
		loadData();
		listener();
	}
	/**
	 * Fires the banner request, then observes the tab list; the observer may run more than once,
	 * each time rebuilding tabs, menus and the pager adapter.
	 */
	private void loadData() {
		loadNewBanner();
		// Captured by the observer lambda below and filled with one page fragment per tab title.
		List<Fragment> mFragments = new ArrayList<>();
		// The fragment's view is the lifecycle owner here, so the observer is removed when the
		// view is destroyed.
		mViewModel.getHomeTabLists("sp_dm").observe(getViewLifecycleOwner(),result -> {
			// Copied into a new list so that inserting the extra first entry leaves the view
			// model's list untouched.
			List<HomeTabListsBean> lists = new ArrayList<>(result);
			tabs.clear();
			menus.clear();
			mTabEntities.clear();
			// Prepends a synthetic 全部 entry, so three categories from the server become four tabs
			// with 全部 at index 0.
			lists.add(0,new HomeTabListsBean(null,"全部"));
			tabs.addAll(lists);
			String[] tabTitles = new String[lists.size()];
			String[] titleCodes = new String[lists.size()];
			for (int i = 0; i < lists.size(); i++) {
				HomeTabListsBean listsBean = lists.get(i);
				// The first menu entry starts checked and has no icon; every later entry starts
				// unchecked and carries its category icon.
				if (i == 0) {
					menus.add(new PopMenu(true, listsBean.getTitleName()));
				} else {
					menus.add(new PopMenu(false, listsBean.getTitleName(), listsBean.getTitleIcon()));
				}
				tabTitles[i] = listsBean.getTitleName();
				titleCodes[i] = listsBean.getTitleCode();
				Log.d("length", "loadData: " + tabTitles.length+"==="+titleCodes.length);
			}
			for (int i = 0; i < tabTitles.length; i++) {
				mFragments.add(ProductMallFragment.newInstance(titleCodes[i]));//传过去list里面的code
			}
			// Uses the child fragment manager so the tab pages are nested under this fragment.
			ProductMallAdapter productMallAdapter = new ProductMallAdapter(getChildFragmentManager(), mFragments, tabTitles);
			product_mall_vp.setAdapter(productMallAdapter);
			// The pager needs its adapter before setViewPager, because the tab layout reads the
			// page titles from that adapter.
			type_stl.setViewPager(product_mall_vp);
			// One tab entity per title, in the same order as the pager pages.
			for (int i = 0; i < tabTitles.length; i++) {
				mTabEntities.add(new TabEntity(tabTitles[i], 0, 0));
			}
		});

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tab_more_iv) {
			showPopupWindow(type_stl);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-scrolling resumes only when the banner holds more than one page.
		if (topBannerBeans.size()>1 || newBannerSize>1){
			banner.startTurning();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		banner.stopTurning();
	}

	@Override
	public void onDestroyView() {
		// Disposed before super.onDestroyView so the pending request is cut off while the view
		// references still exist.
		if (bannerDisposable != null) {
			bannerDisposable.dispose();
			bannerDisposable = null;
		}
		super.onDestroyView();
	}



	/**
	 * Builds the popup on each call over the shared menus list, so the checked item persists
	 * between openings; a tap unchecks all entries, checks the tapped one, switches to the tab at
	 * the same index and dismisses the popup.
	 */
	private void showPopupWindow(View v) {
		View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_menu_attach, null);
		view1.setBackgroundColor(getResources().getColor(R.color.white));
		PopupWindow popupWindow = new PopupWindow(view1);
		RecyclerView menu_rv = view1.findViewById(R.id.menu_rv);
		PopMallAdapter2 popMallAdapter2 = new PopMallAdapter2(menus);
		menu_rv.setAdapter(popMallAdapter2);
		popMallAdapter2.setOnItemClickListener((adapter, view, position) -> {
			for (int i = 0; i < menus.size(); i++) {
				menus.get(i).setCheck(false);
			}
			menus.get(position).setCheck(true);
			type_stl.setCurrentTab(position);
			popupWindow.dismiss();
		});
		// Spans the full window width, with a fixed height taken from a dimension resource.
		popupWindow.setWidth(XPopupUtils.getWindowWidth(getActivity()));
		popupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_189));
		popupWindow.setFocusable(true);
		// The showAsDropDown overload that takes a gravity needs API 19, so on older devices the
		// popup is not shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			popupWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
		}
		popupWindow.update();
	}

	/**
	 * Sets image pages on the banner; fewer than two pages turns off looping, scrolling and the
	 * indicator dots, two or more start turning and show the dots.
	 */
	private void initTopBanner(List<BannerBean> list) {
		banner.setPages(new CBViewHolderCreator() {
			@Override
			public LocalImageHolderView createHolder(View itemView) {
				return new LocalImageHolderView(itemView);
			}

			@Override
			public int getLayoutId() {
				return R.layout.item_localimage;
			}
		}, list).setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {

			}
		}).setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_circle_ffffff_4})
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);
		if (list.size() < 2) {
			banner.setCanLoop(false);
			banner.stopTurning();
			banner.setPointViewVisible(false);
		} else {
			banner.startTurning();
			banner.setPointViewVisible(true);
		}
	}
	//轮播数据
	private void loadNewBanner() {
		// Posts the query object serialized by Gson as an application/json body.
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new AppBannerQueryJson(11)));
		RequestClient.getInstance(getContext()).scrollBannerQuery(body).subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
			@Override
			public void onSubscribe(Disposable d) {
				bannerDisposable = d;

			}

			@Override
			public void onNext(HttpResult<List<ScrollBean>> listHttpResult) {
				// A 200 code with data builds the banner, a 200 code with an empty list hides it,
				// any other code shows the server message as a toast, and errors are only logged.
				if (listHttpResult.getCode() == 200) {
					if (!ListUtils.isEmpty(listHttpResult.getData())) {
						initNewBanner(listHttpResult.getData());

					} else {
						banner.setVisibility(View.GONE);
					}
				} else {
					ToastUtils.showToastOnline(listHttpResult.getMessage());
				}

			}

			@Override
			public void onError(Throwable e) {
				Log.e("DEV_LOG", getClass().getName() + "请求异常：" + e.getMessage());
			}

			@Override
			public void onComplete() {

			}
		});

	}

	private void initNewBanner(List<ScrollBean> data) {
		// Stored before the pages are set so onResume can decide whether to restart turning.
		newBannerSize = data.size();
		banner.setPages(new CBViewHolderCreator() {
			@Override
			public NewLocalImageHolderView createHolder(View itemView) {
				return new NewLocalImageHolderView(itemView, getContext());
			}

			@Override
			public int getLayoutId() {
				return R.layout.item_localimage;
			}
		}, data).setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The page's resource type selects the outer case of scrollBannerListener and its
				// resource id selects the inner case for type 6.
				scrollBannerListener(data, data.get(position).getResourcesType(), data.get(position).getResourcesId(), position);
			}
		}).setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			}

			@Override
			public void onPageSelected(int pos) {
				// A colorValue that is not a valid color string is ignored while paging.
				try {
					int backColor = Color.parseColor(data.get(pos).getColorValue());
				} catch (RuntimeException e) {
					Log.e("DEV_LOG", "colorValue: " + e.getMessage());
				}
				int indicatorColor = Color.parseColor("#FFFFFF");
			}
		}).setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_orange_shop})
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
				.setCanLoop(true).startTurning();
	}
	/**
	 * Branches that build an Intent start it at the end; the others launch directly through the
	 * router or a helper and leave intent null. Types 1, and inner ids 5 and 7 of type 6, send a
	 * user with no cached token to login instead. An unmatched type does nothing, while a null
	 * type throws NullPointerException in the string switch.
	 */
	private void scrollBannerListener(List<ScrollBean> list, String scrollId, String id, int position) {
		Intent intent = null;
		switch (scrollId) {
			case "1":
				if (null == CacheManager.getToken()) {
					LoginNewActivity.start(getContext());
					return;
				}
				// Appends the query to the content URL, so "/page" with user id 42 becomes
				// "/page?type=1&user_id=42"; a null user id leaves user_id empty.
				HomeH5Activity.startActivity(getContext(),
						list.get(position).getContentUrl() + "?type=1&user_id="
								+ (Preferences.getUserID() == null ? "" : Preferences.getUserID()));
				break;
			case "2":
				intent = new Intent(getContext(), DoorShopDetailsActivity.class);
				// Resource ids must be decimal strings here and in the later cases, otherwise
				// Integer.valueOf throws NumberFormatException.
				intent.putExtra("storeId", Integer.valueOf(list.get(position).getResourcesId()));
				break;
			case "3":
				intent = new Intent(getContext(), OtherTabActivity.class);
				intent.putExtra("ID", Integer.valueOf(list.get(position).getResourcesId()));
				intent.putExtra("title", list.get(position).getResourcesName());
				break;
			case "4":
				intent = new Intent(getContext(), CourseDetailsActivity.class);
				intent.putExtra("ID", Integer.valueOf(list.get(position).getResourcesId()));
				break;
			case "5":
				intent = new Intent(getActivity(), MoveAboutDetailsActivity.class);
				intent.putExtra("wholeId", Integer.valueOf(list.get(position).getResourcesId()));
				break;
			case "6":
				// Here the resource id picks a feature screen; ids 1 and 6 set an Intent, the rest
				// navigate directly.
				switch (id) {
					case "1":
						intent = new Intent(getActivity(), NewSendMenuActivity.class);
						break;
					case "2":
						Router.startUri(getContext(), "/union_members");
						break;
					case "3":
						// Same route as id 2, with the extra set to 2 here and 1 for id 4.
						new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 2).start();
						break;
					case "4":
						new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 1).start();
						break;
					case "5":
						//我的积分
						if (null == CacheManager.getToken()) {
							LoginNewActivity.start(getContext());
							return;
						}
						new DefaultUriRequest(getContext(), "/my_point").start();
						break;
					case "6":
						//领券中心
						intent = new Intent(getActivity(), ReceiveCouponActivity.class);
						intent.putExtra("HomeToMyVolume", true);
						break;
					case "7":
						//我的优惠券
						if (null == CacheManager.getToken()) {
							LoginNewActivity.start(getContext());
							return;
						}
						new DefaultUriRequest(getContext(), "/my_ticket").start();
						break;
					case "8":
						Router.startUri(getContext(), "/menu_Like");
						break;
					case "9":
						//限时秒杀
						new DefaultUriRequest(getContext(), "/over_discount")
								.putExtra("type", "SeckillingFragment")
								.start();
						break;
					case "10":
						//vip专享
						new DefaultUriRequest(getContext(), "/over_discount")
								.putExtra("type", "vipOnlyEnjoyFragment")
								.start();
						break;
					case "11":
						//拼团
						new DefaultUriRequest(getContext(), "/over_discount")
								.putExtra("type", "GroupFragment")
								.start();
						break;
					case "12":
						//食材秒杀
						new DefaultUriRequest(getContext(), "/over_discount")
								.putExtra("type", "ShiCaiSeckillingFragment")
								.start();
						break;
					case "13":
						//储值卡
						new DefaultUriRequest(getContext(), "/storedvaluecard")
								.start();
						break;
				}
				break;
			case "7":
				//商品详情
				new DefaultUriRequest(getContext(), "/commodity_details")
						.putExtra("commodity_id", Integer.valueOf(list.get(position).getResourcesId()))
						.putExtra("newStoreId", list.get(position).getStoreId())
						.start();
				break;
			case "8":
				//文章详情
				String token = "";
				if (null != CacheManager.getToken()) {
					token = CacheManager.getToken().getToken();
					String tokenHead = CacheManager.getToken().getTokenHead();
					token = tokenHead + " " + token;
				}
				// The article URL carries both the token and the numeric id, while the share URL
				// carries only the id.
				String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, Integer.valueOf(list.get(position).getResourcesId()));
				String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(list.get(position).getResourcesId()));
				H5Activity.startActivity(getContext(), url, "产品文章", Integer.valueOf(list.get(position).getResourcesId()), shareUrl);
				break;
			case "9":
				//讲师详情
				intent = new Intent(getContext(), LecturerInfoActivity.class);
				intent.putExtra("lectyrer_id", Integer.valueOf(list.get(position).getResourcesId()));
				break;
			case "10":
				//商品详情
				new DefaultUriRequest(getContext(), "/commodity_details")
						.putExtra("commodity_id", Integer.valueOf(list.get(position).getResourcesId()))
						.putExtra("newStoreId", list.get(position).getStoreId())
						.start();
				break;
		}
		// Reached by every branch that did not return early; only the branches that built an
		// Intent start an activity here.
		if (null != intent)
			startActivity(intent);
	}
	private void listener() {
	}
}
