/*
 * Builds a two-tab gift screen: a paged list of available gifts, topped by a fixed new-player
 * entry and ended by a loading footer, and a list of the user's own gifts. loadGiftPage runs
 * GiftPageLoader on the task executor, and its result returns through GiftMessageHandler to
 * onGiftsLoaded, which creates the adapter on the first page and appends on later ones.
 * GiftScrollListener raises page and calls loadGiftPage again when the footer is reached. The
 * own-gifts list is fetched by GiftFetchTask with a GiftHandler each time its tab is picked, and
 * one loading view covers the content until data arrives.
 */
package cn.draritro.sdk.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.draritro.sdk.adapter.GiftAdapter;
import cn.draritro.sdk.adapter.MyGiftAdapter;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.ResourceIds;

/**
 * 礼包界面
 */
public class GiftView implements OnClickListener {

	/**
	 * Root of the inflated gift layout; initViews appends both lists and the loading view to it.
	 */
	public LinearLayout rootLayout;
	Activity activity;

	private TextView listTab;
	private TextView myTab;
	private TextView listIndicator;
	private TextView myIndicator;

	private LinearLayout listTabLayout;
	private LinearLayout myTabLayout;

	/**
	 * 0 while the gift list tab is active and 1 for own gifts, set in onClick.
	 */
	private int currentTab;

	private GiftAdapter adapter;
	/**
	 * Last requested page of the gift list, starting at 1; GiftScrollListener raises it before
	 * each further load.
	 */
	int page = 1;
	MyGiftAdapter myGiftAdapter;
	ListView myGiftList;
	private ListView newGiftList;
	ArrayList cachedGifts;
	int lastPage = 1;
	/**
	 * Footer row holding progressLayout; hidden until the first page arrives.
	 */
	private View footerView;
	private View headerView;
	/**
	 * Spinner inside the footer, shown when a further page is requested and hidden again in
	 * onGiftsLoaded.
	 */
	RelativeLayout progressLayout;
	/**
	 * Loading indicator laid over both lists; hidden once gift data is shown or the gift list tab
	 * is picked.
	 */
	NetworkErrorView loadingView;

	public GiftView(Activity activity, OnClickListener listener) {
		this.activity = activity;
		// activity must be set first, since initViews and initFooterAndHeader build the loading
		// view, header and footer with it.
		initViews(activity, listener);
	}

	/**
	 * Must run after newGiftList exists, since it attaches the header, footer and scroll listener
	 * to that list.
	 */
	private void initFooterAndHeader() {
		footerView = LayoutInflater.from(activity).inflate(
				ResourceIds.getResourceId(activity, "kkk_account_gift_footer", "layout"), null);
		footerView.setVisibility(View.GONE);
		// 10dp of padding above and below the footer content.
		footerView.setPadding(0, DensityUtil.dpToPx(activity, 10), 0, DensityUtil.dpToPx(activity, 10));
		progressLayout = (RelativeLayout) footerView.findViewById(ResourceIds.getResourceId(activity, "kkk_account_progressbar", "id"));

		headerView = LayoutInflater.from(activity).inflate(
				ResourceIds.getResourceId(activity, "kkk_account_gift_item", "layout"), null);
		headerView.setPadding(0, DensityUtil.dpToPx(activity, 10), 0, DensityUtil.dpToPx(activity, 10));
		TextView name = (TextView) headerView.findViewById(ResourceIds.getResourceId(activity, "kkk_gift_name", "id"));
		TextView detail = (TextView) headerView.findViewById(ResourceIds.getResourceId(activity, "kkk_gift_date_detial",
				"id"));
		TextView reciveButton = (TextView) headerView.findViewById(ResourceIds.getResourceId(activity, "kkk_gift_recive",
				"id"));
		// The header's receive button opens the server selection dialog through
		// GiftReceiveListener.
		reciveButton.setOnClickListener(new GiftReceiveListener(this));
		name.setText("新手礼包");
		detail.setText("");
		// Header and footer are added before any adapter is set, which older ListView versions
		// require.
		newGiftList.addHeaderView(headerView);
		newGiftList.addFooterView(footerView);
		newGiftList.setOnScrollListener(new GiftScrollListener(this));
	}

	private void initViews(Context context, OnClickListener mOnClickListener) {
		rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				ResourceIds.getResourceId(context, "kkk_account_gift", "layout"), null);

		listTab = (TextView) rootLayout.findViewById(ResourceIds.getResourceId(context, "kkk_gift_list", "id"));
		myTab = (TextView) rootLayout.findViewById(ResourceIds.getResourceId(context, "kkk_gift_list_my", "id"));

		listIndicator = (TextView) rootLayout.findViewById(ResourceIds.getResourceId(context, "kkk_account_gift_linel",
				"id"));
		myIndicator = (TextView) rootLayout.findViewById(ResourceIds.getResourceId(context, "kkk_account_gift_liner",
				"id"));
		listTabLayout = (LinearLayout) rootLayout
				.findViewById(ResourceIds.getResourceId(context, "kkk_gift_l", "id"));
		myTabLayout = (LinearLayout) rootLayout.findViewById(ResourceIds.getResourceId(context, "kkk_gift_m", "id"));

		newGiftList = createListView(context);
		myGiftList = createListView(context);
		// Both lists start hidden, so the loading view added below is the only visible content
		// until data arrives.
		myGiftList.setVisibility(View.GONE);
		newGiftList.setVisibility(View.GONE);
		// Called here, after newGiftList is created, because it adds to that list.
		initFooterAndHeader();
		rootLayout.addView(newGiftList, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootLayout.addView(myGiftList, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		loadingView = new NetworkErrorView(activity);
		loadingView.showLoading();
		rootLayout.addView(loadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		listTab.setOnClickListener(GiftView.this);
		myTab.setOnClickListener(GiftView.this);
		listTabLayout.setOnClickListener(GiftView.this);
		myTabLayout.setOnClickListener(GiftView.this);
		// Tags tell onClick which tab was hit: 1 for the gift list, 2 for own gifts; the text and
		// its enclosing layout carry the same tag so tapping either works.
		listTabLayout.setTag(1);
		listTab.setTag(1);
		myTab.setTag(2);
		myTabLayout.setTag(2);

	}

	/**
	 * Shared list setup: divider drawable from resources, cache color hint 0 and a transparent
	 * selector so tapped rows show no highlight, and items that do not take focus.
	 */
	private ListView createListView(Context context) {
		ListView listView = new ListView(context);
		listView.setDivider(context.getResources().getDrawable(
				ResourceIds.getResourceId(context, "kkk_line_spacing", "drawable")));
		listView.setCacheColorHint(0);
		listView.setItemsCanFocus(false);
		listView.setSelector(android.R.color.transparent);
		return listView;
	}

	/**
	 * Hides the own-gifts list and shows the loading view, then runs GiftFetchTask on the task
	 * executor with a GiftHandler built for this view.
	 */
	public void loadMyGifts(Context context) {
		myGiftList.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);

		GiftHandler handler = new GiftHandler(this, context);
		TaskExecutor.getInstance().execute(new GiftFetchTask(this, context, handler));
	}

	/**
	 * A new GiftMessageHandler is built per call; its no-argument Handler constructor binds to the
	 * calling thread's looper, so calling from the UI thread puts onGiftsLoaded on that thread.
	 */
	public void loadGiftPage(Context context, int page) {
		Handler handler = new GiftMessageHandler(this);
		TaskExecutor.getInstance().execute(new GiftPageLoader(this, page, handler));
	}

	/**
	 * The first result creates the adapter and later ones append, so page 1 then page 2 leaves one
	 * list with both pages' gifts in order.
	 */
	public void onGiftsLoaded(Message msg) {
		if (adapter == null) {
			// 第一次加载
			adapter = new GiftAdapter(activity, (ArrayList) (msg.obj));
			newGiftList.setAdapter(adapter);
		} else {
			// 加载更多
			adapter.appendGifts((ArrayList) (msg.obj));
		}

		// After any page, the footer shows, the spinner and loading view hide, and the gift list
		// becomes visible.
		footerView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		newGiftList.setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View v) {
		// Each view wired to this listener gets an Integer tag in initViews; a view without one
		// would fail this unboxing cast.
		int tag = (Integer) v.getTag();
		if (tag == 1) {
			// Switching to the gift list only toggles visibility; it does not fetch again.
			currentTab = 0;
			// 礼包列表
			listIndicator.setVisibility(View.VISIBLE);
			myIndicator.setVisibility(View.GONE);
			newGiftList.setVisibility(View.VISIBLE);
			myGiftList.setVisibility(View.GONE);
			// The active tab's text gets the highlight color and the other tab the plain color;
			// the own-gifts branch swaps them.
			listTab.setTextColor(0xffff8b00);
			myTab.setTextColor(0xff3a3838);
			loadingView.setVisibility(View.GONE);
		} else if (tag == 2) {
			// Runs first, so the own-gifts list it hides is made visible again below while the
			// loading view it shows stays on.
			loadMyGifts(activity);
			currentTab = 1;
			// 我的礼包
			listIndicator.setVisibility(View.GONE);
			myIndicator.setVisibility(View.VISIBLE);
			newGiftList.setVisibility(View.GONE);
			myGiftList.setVisibility(View.VISIBLE);
			myTab.setTextColor(0xffff8b00);
			listTab.setTextColor(0xff3a3838);
		}
	}

}
