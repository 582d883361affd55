/*
 * Builds a tab strip and a ViewPager from the game config's bannerList, giving each entry whose
 * view is "0" exactly one tab and one page, so tab and page indices stay aligned. Entries named
 * 攻略, 客服, 论坛, 礼包 and 账户 get dedicated pages; any other visible entry gets a plain layout loaded
 * from its gourl. Web pages load only when their tab is first selected, and loadedFlags tracks
 * this by name. PageChangeListener calls onTabSelected on each page change, and this view keeps
 * the container's back button in step with whatever is visible.
 */
package cn.draritro.sdk.ui2;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.BannerItem;
import cn.draritro.sdk.util.ClickStats;
import cn.draritro.sdk.util.DebugLog;
import cn.draritro.sdk.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainTabView extends LinearLayout implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {
	private View.OnClickListener clickListener;
	private AdapterView.OnItemClickListener itemClickListener;
	private LinearLayout strategyLayout;
	private LinearLayout serviceLayout;
	private LinearLayout forumLayout;
	private GiftView giftPanel;
	public AccountPanel accountPanel;
	/**
	 * Tab TextViews in page order, each tagged with its BannerItem, which onTabSelected reads
	 * back.
	 */
	public List tabViews;
	private boolean flagOne = false;
	private boolean flagTwo = false;
	private boolean flagThree = false;;
	public List<View> pageViews;
	public ViewPager pager;
	public PagerAdapter adapter;
	private String defaultUrl = "";
	public Activity activity;
	/**
	 * Page to open first. PageChangeListener overwrites it with each selected position, so after
	 * construction it holds the current page.
	 */
	public int initialPage;
	/**
	 * Holds only the loading view from the most recent loadWebPage call, and this is the one
	 * PageWebViewClient hides.
	 */
	NetworkErrorView loadingView;
	private String forumUrl = "";
	// tab name -> whether its web page has already been loaded
	private HashMap loadedFlags;
	/**
	 * Last URL that any tab's web view finished loading, set by PageWebViewClient.
	 */
	public String currentUrl;

	AccountContainer container;

	public MainTabView(Activity activity, int defaultP,
			AccountContainer container) {
		super(activity);
		setOrientation(LinearLayout.VERTICAL);
		this.activity = activity;
		this.initialPage = defaultP;
		this.container = container;
		initViews(activity);
	}

	/**
	 * Adds a hidden WebView and a loading view to the page layout and starts the load;
	 * PageWebViewClient swaps their visibility when the page finishes. The tag swap moves the
	 * layout's BannerItem onto the WebView and puts the WebView on the layout. This is how
	 * onTabSelected later finds the WebView from the page view.
	 */
	private View loadWebPage(String url, LinearLayout layout) {
		WebView webview = new WebView(activity);
		webview.setVerticalScrollBarEnabled(true);
		webview.getSettings().setSupportZoom(false);
		webview.getSettings().setSaveFormData(true);
		webview.getSettings().setSavePassword(false);
		webview.getSettings().setDefaultTextEncodingName("UTF-8");
		webview.getSettings().setJavaScriptEnabled(true);
		container.setBackButtonVisible(false);
		webview.setWebViewClient(new PageWebViewClient(this, url, webview));
		webview.setWebChromeClient(new WebChromeClient());
		webview.loadUrl(url);
		webview.setVisibility(View.GONE);
		webview.setTag(layout.getTag());
		layout.setTag(webview);
		layout.addView(webview, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		loadingView = new NetworkErrorView(activity);
		loadingView.showLoading();
		layout.addView(loadingView,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		return webview;
	}

	private TextView createTabView(String text) {
		TextView tv = new TextView(activity);
		tv.setText(text);
		tv.setTextSize(18);
		tv.setTextColor(-8157302);
		tv.setBackgroundColor(-12039089);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	final void highlightTab(TextView tv) {
		tv.setBackgroundColor(-11052194);
		tv.setTextColor(-2433311);
	}

	public void refresh() {

		accountPanel.refreshPanel();
	}

	/**
	 * The back button is hidden only on the account menu; any account sub-panel shows it.
	 */
	public void switchToPage(int page) {
		if (page == AccountPanel.HOME_PAGE) {
			container.setBackButtonVisible(false);
		} else {
			container.setBackButtonVisible(true);
		}
		accountPanel.showPanel(page);
	}

	void initViews(Context context) {

		LinearLayout contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.LEFT);
		addView(contentLayout, new LinearLayout.LayoutParams(

		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout tabLayout = new LinearLayout(activity);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		tabLayout.setGravity(Gravity.LEFT);
		contentLayout.addView(tabLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 40)));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.weight = 1;

		tabViews = new ArrayList();
		pageViews = new ArrayList();


		loadedFlags = new HashMap();
		// Counts only visible entries, so each tab's listener gets its page index rather than its
		// bannerList index. For example, if entry 0 has a view other than "0", entry 1 becomes tab
		// 0.
		int offSet=0;
		for (int i = 0; i < KkkService.getGameConfig(activity).bannerList.size(); i++) {
			BannerItem bannerItem = (BannerItem) KkkService
					.getGameConfig(activity).bannerList.get(i);
			if (bannerItem.view.equals("0")) {
				TextView tabOne = createTabView(bannerItem.name);
				tabOne.setTextSize(16);
				tabOne.setOnClickListener(new TabClickListener(this, offSet));
				tabLayout.addView(tabOne, lp);
				tabViews.add(tabOne);
				tabOne.setTag(bannerItem);
				offSet++;
			}
			// Each visible entry falls into exactly one branch below and adds exactly one page,
			// which keeps pageViews in step with tabViews.
			if (bannerItem.name.equals("攻略") && bannerItem.view.equals("0")) {

				strategyLayout = new LinearLayout(activity);

				strategyLayout.setTag(bannerItem);
				loadedFlags.put(bannerItem.name, false);
				pageViews.add(strategyLayout);
			} else if (bannerItem.name.equals("客服")
					&& bannerItem.view.equals("0")) {
				serviceLayout = new LinearLayout(activity);

				serviceLayout.setTag(bannerItem);
				loadedFlags.put(bannerItem.name, false);

				pageViews.add(serviceLayout);
			} else if (bannerItem.name.equals("论坛")
					&& bannerItem.view.equals("0")) {
				forumLayout = new LinearLayout(activity);

				forumLayout.setTag(bannerItem);
				pageViews.add(forumLayout);
				loadedFlags.put(bannerItem.name, false);

				// The forum URL is built once here with account parameters, not on each selection.
				forumUrl = ApiClient.getInstance(activity).appendAccountParams(
						KkkService.getGameConfig(activity).forumUrl);

				DebugLog.log("bbsurl:" + forumUrl);
			} else if (bannerItem.name.equals("礼包")
					&& bannerItem.view.equals("0")) {

				// Gift and account pages get no loadedFlags entry; onTabSelected handles them
				// before any lookup.
				giftPanel = new GiftView(activity,this);
				giftPanel.rootLayout.setTag(bannerItem);
				pageViews.add(giftPanel.rootLayout);

			} else if (bannerItem.name.equals("账户")
					&& bannerItem.view.equals("0")) {
				accountPanel = new AccountPanel(context);
				accountPanel.setClickListener(this);
				accountPanel.scrollView.setTag(bannerItem);
				pageViews.add(accountPanel.scrollView);
			} else if (bannerItem.view.equals("0")) {

				LinearLayout linearLayout = new LinearLayout(activity);

				linearLayout.setTag(bannerItem);
				loadedFlags.put(bannerItem.name, false);
				pageViews.add(linearLayout);
			}
		}

		pager = new ViewPager(activity);
		addView(pager);
		adapter = new TabPagerAdapter(this, pageViews);
		pager.setAdapter(adapter);
		addPageListener();
		pager.setCurrentItem(initialPage);

		// Selecting page 0 while the pager is already on page 0 is not a page change, so
		// PageChangeListener does not run for it. When the first config entry is a visible 攻略 tab,
		// this branch loads it, highlights it and records the click directly.
		if (initialPage == 0
				&& ((BannerItem) KkkService.getGameConfig(activity).bannerList.get(0)).name
						.equals("攻略")
				&& ((BannerItem) KkkService.getGameConfig(activity).bannerList
						.get(0)).view.equals("0")) {
			if (!(Boolean) loadedFlags
					.get(((BannerItem) KkkService.getGameConfig(activity).bannerList
							.get(0)).name)) {

				loadWebPage(
						KkkService.getGameConfig(activity).strategyUrl,
						strategyLayout);
				loadedFlags.put(((BannerItem) KkkService
						.getGameConfig(activity).bannerList.get(0)).name, true);
			}
			highlightTab((TextView) tabViews.get(0));
			ClickStats.recordEvent(activity, "攻略(视图)点击");
		} else {
			pager.setCurrentItem(initialPage);

		}

	}

	public void setClickListener(android.view.View.OnClickListener listener) {
		clickListener = listener;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	protected void resetTabStyle(TextView tabOne) {
		tabOne.setTextColor(-8157302);
		tabOne.setBackgroundColor(-12039089);
	}

	/**
	 * Runs after the tab styles are updated. Known web tabs load their page only on first
	 * selection; 客服 rebuilds its account URL each time but uses it only for that first load. 礼包
	 * reloads gift page 1 on every selection, and 账户 only sets the back button from the account
	 * panel's page. Any other name loads its gourl into the page at index on first selection.
	 */
	protected void onTabSelected(TextView tab, int index) {
		BannerItem bannerItem = (BannerItem) tab.getTag();

		if (bannerItem.name.equals("攻略") && bannerItem.view.equals("0")) {
			if (!(Boolean) loadedFlags.get(bannerItem.name)) {
				loadWebPage(KkkService.getGameConfig(activity).strategyUrl,
						strategyLayout);
				loadedFlags.put(bannerItem.name, true);
			}
			ClickStats.recordEvent(activity, "攻略(视图)点击");

		} else if (bannerItem.name.equals("客服") && bannerItem.view.equals("0")) {
			String url = "https://api.gameportal.example/?ct=onlineservice&ac=question";
			url = ApiClient.getInstance(activity).buildAccountUrl(url);
			if (!(Boolean) loadedFlags.get(bannerItem.name)) {
				loadWebPage(url, serviceLayout);
				loadedFlags.put(bannerItem.name, true);
			}
			ClickStats.recordEvent(activity, "客服(视图)点击");

		} else if (bannerItem.name.equals("论坛") && bannerItem.view.equals("0")) {
			if (!(Boolean) loadedFlags.get(bannerItem.name)) {
				loadWebPage(forumUrl, forumLayout);
				loadedFlags.put(bannerItem.name, true);
			}
			ClickStats.recordEvent(activity, "论坛(视图)点击");
		} else if (bannerItem.name.equals("礼包") && bannerItem.view.equals("0")) {
			giftPanel.loadGiftPage(activity, 1);
			container.setBackButtonVisible(false);
			ClickStats.recordEvent(activity, "礼包(视图)点击");
		} else if (bannerItem.name.equals("账户")

		&& bannerItem.view.equals("0")) {
			ClickStats.recordEvent(activity, "账户(视图)点击");
			if (accountPanel.getCurrentPage() == AccountPanel.HOME_PAGE) {
				container.setBackButtonVisible(false);
			} else {
				container.setBackButtonVisible(true);
			}
		}

		else if (!(Boolean) loadedFlags.get(bannerItem.name)) {

			loadWebPage(bannerItem.gourl, (LinearLayout) pageViews.get(index));
			loadedFlags.put(bannerItem.name, true);

		}
		// For web tabs, the page view's tag is the WebView by this point, because loadWebPage has
		// already run. The back button shows only when that WebView has history to go back to.
		if (!bannerItem.name.equals("账户") && !bannerItem.name.equals("礼包")) {
			WebView webView = (WebView) ((View) pageViews.get(index)).getTag();

			if (webView != null && webView.canGoBack()) {
				container.setBackButtonVisible(true);
			} else {
				container.setBackButtonVisible(false);
			}
		}

		// Every tab except the account tab hides the soft keyboard when some view in the activity
		// has focus.
		if (!bannerItem.name.equals("账户") && activity.getCurrentFocus() != null) {
			// 隐藏软键盘
			((InputMethodManager) activity
					.getSystemService(Activity.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

		}
	}

	public void addPageListener() {

		pager.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * Forwards account menu clicks. AccountContainer sets the listener in its constructor, before
	 * any click can reach this method.
	 */
	public void onClick(android.view.View view) {
		clickListener.onClick(view);
	}

	public void onItemClick(AdapterView parent, android.view.View view, int position,
			long id) {
		if (itemClickListener != null)
			itemClickListener.onItemClick(parent, view, position, id);
	}

}
