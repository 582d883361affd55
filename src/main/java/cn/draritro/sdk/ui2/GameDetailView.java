/*
 * Builds a game detail page and drives downloading and installing the game's APK from it. The
 * constructor builds a bottom bar holding an action button and two progress bars, then a scrolling
 * page with the app header, a screenshot gallery and an expandable description. refreshButtons
 * runs at the end of the bar's construction, once the views it touches exist, and syncs the bar
 * with any task the DownloadManager already holds for this game's id. DownloadListener callbacks
 * do not touch views. They post messages to a DetailHandler, which updates the views on the thread
 * that created this view.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import cn.draritro.sdk.download.DownloadListener;
import cn.draritro.sdk.download.DownloadManager;
import cn.draritro.sdk.download.DownloadTask;
import cn.draritro.sdk.entry.ApkInfo;
import cn.draritro.sdk.entry.GameInfo;
import cn.draritro.sdk.util.BitmapMemoryCache;
import cn.draritro.sdk.util.DebugLog;
import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.SdCardFiles;
import cn.draritro.sdk.util.StringUtils;
import cn.draritro.sdk.util.SdkUtils;

public class GameDetailView extends BasePageView implements View.OnClickListener,
		DownloadListener {
	/**
	 * Header row with icon, title and rating. buildDetailPage sets it, and DetailHandler replaces
	 * its icon for message 0.
	 */
	AppItemView appItem;
	Button actionButton;
	/**
	 * Kept from the constructor and passed to loadIcon by buildDetailPage and DetailHandler.
	 */
	int cacheMode;
	/**
	 * buttonContainer and progressContainer are switched as a pair, so that normally only one of
	 * them shows.
	 */
	LinearLayout buttonContainer;
	/**
	 * Reused: first one params object shared by both containers, then a 40dp-high object shared by
	 * both progress bars.
	 */
	private android.widget.LinearLayout.LayoutParams layoutParams;
	private BitmapMemoryCache bitmapCache;
	private View.OnClickListener extraClickListener;
	private Gallery screenshotGallery;
	LinearLayout progressContainer;
	private Drawable defaultIcon;
	private TextView descriptionView;
	private TextView expandButton;
	private GameInfo gameDetail;
	/**
	 * densityDpi of the default display, used by decodeIcon to set the icon's target density.
	 */
	private int screenDensity;
	/**
	 * This game's task, taken from the manager by refreshButtons or created by startDownload.
	 * While it is null, the action button starts a fresh download.
	 */
	private DownloadTask currentTask;
	/**
	 * Task list from the DownloadManager, scanned by refreshButtons for a job id equal to the game
	 * id.
	 */
	private List downloadTasks;
	/**
	 * Created by a field initializer, before the constructor body runs, so the handler is bound to
	 * the Looper of the constructing thread.
	 */
	Handler messageHandler = new DetailHandler(this);
	private DownloadManager downloadManager;
	private Context context;
	/**
	 * Both bars share the same background drawable and differ only in their progress layer.
	 * setProgressVisible shows one of them and hides the other.
	 */
	private ProgressBar downloadProgress;
	private ProgressBar updateProgress;
	ApkInfo gameInfo;

	/**
	 * gameInfo needs a numeric id and a rating that parses as a float, because buildTopBar and
	 * buildDetailPage parse both and would throw otherwise.
	 */
	public GameDetailView(Context context, ApkInfo gameInfo,
			GameInfo gameDetail, int cacheMode) {
		super(context);
		showTitleBar(true);
		this.context = context;
		this.gameInfo = gameInfo;
		this.cacheMode = cacheMode;
		this.bitmapCache = BitmapMemoryCache.getInstance(context);
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService("window"))
				.getDefaultDisplay().getMetrics(metrics);
		this.screenDensity = metrics.densityDpi;
		this.gameDetail = gameDetail;
		int defaultIconId = context.getResources().getIdentifier("kkk_default",
				"drawable", context.getPackageName());
		this.defaultIcon = context.getResources().getDrawable(defaultIconId);
		setOrientation(LinearLayout.VERTICAL);
		this.downloadManager = DownloadManager.getInstance(context);
		// Assigned before buildTopBar, whose refreshButtons call iterates this list.
		this.downloadTasks = this.downloadManager.getTasks();
		RelativeLayout contentRoot = new RelativeLayout(context);
		contentRoot.setBackgroundColor(Color.WHITE);
		addView(contentRoot, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		View topBar = buildTopBar();
		topBar.setId(101);
		RelativeLayout.LayoutParams topBarLayout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The bar is pinned to the parent's bottom. The detail page fills the space between it and
		// the view with id 100.
		topBarLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		contentRoot.addView(topBar, topBarLayout);

		View detailPage = buildDetailPage();
		RelativeLayout.LayoutParams detailLayout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Below the view with id 100 and above the bar given id 101 just above.
		detailLayout.addRule(RelativeLayout.BELOW, 100);
		detailLayout.addRule(RelativeLayout.ABOVE, 101);
		detailLayout.topMargin = 0;
		contentRoot.addView(detailPage, detailLayout);

	}

	/**
	 * Looks the path up in the memory cache first, and reads the file only on a miss when it
	 * exists and is a regular file. Returns null for a null file or when no bitmap results.
	 */
	private Drawable decodeIcon(File iconFile) {
		if (iconFile == null) {
			return null;
		}
		String path = iconFile.getPath();
		Bitmap bitmap = this.bitmapCache.get(path);
		Drawable drawable = null;
		if (bitmap == null && iconFile.exists() && iconFile.isFile()) {
			bitmap = decodeAndCache(iconFile);
		}
		if (bitmap != null) {
			// Target density is densityDpi squared over 240. At 480 dpi this gives 480 * 2.0 =
			// 960, at 240 dpi it gives 240, and at 160 dpi 160 * 0.667 truncates to 106.
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
			drawable = bitmapDrawable;
			// scale relative to 240 dpi
			bitmapDrawable.setTargetDensity((int) (this.screenDensity
					* (this.screenDensity * 1.0F / 240.0F)));
		}
		return drawable;
	}

	/**
	 * A null APK file restores the button and shows an SD-card toast. Otherwise it logs event "6"
	 * asynchronously and starts a mode-1 task. The task's job id is the parsed game id, which is
	 * how refreshButtons later finds it again.
	 */
	private void startDownload(ApkInfo item) {
		File file = SdCardFiles.getApkFile(item, item.downloadUrl);
		if (file == null) {
			this.buttonContainer.setVisibility(View.VISIBLE);
			this.progressContainer.setVisibility(View.GONE);
			SdkUtils.showToast(
					getContext(),
					"您手机没有挂载SDcard，没法保存下载内容！\n如果您手机正在连接着USB，可以试试断开USB连接，然后重新下载！");
		} else {
			SdkUtils.sendBasicLogAsync(this.context, "6");
			DebugLog.log("APKFile path" + file.getAbsolutePath());
			DownloadTask downloadTask = new DownloadTask(this.context, item.downloadUrl,
					file, 1);
			// Registered before start() so that the task's first callbacks already reach this
			// view.
			downloadTask.addListener(this);
			downloadTask.setJobId(Integer.parseInt(item.id));
			downloadTask.setStartMode(1);
			downloadTask.setName(item.name);
			downloadTask.setAttach3("1");
			downloadTask.start();
			this.currentTask = downloadTask;
		}

	}

	/**
	 * true shows the download bar at percent and hides the update bar. false shows the update bar
	 * at percent instead. Both bars have max 100, so percent is on a 0–100 scale.
	 */
	void setProgressVisible(boolean status, int percent){
		if(status){
			downloadProgress.setVisibility(View.VISIBLE);
			downloadProgress.setProgress(percent);
			updateProgress.setVisibility(View.GONE);
		}else{
			downloadProgress.setVisibility(View.GONE);
			updateProgress.setProgress(percent);
			updateProgress.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Decodes the file and stores the result in the memory cache under its path. Later decodeIcon
	 * calls for the same path then skip the disk read.
	 */
	private Bitmap decodeAndCache(File iconFile) {
		Bitmap bitmap = null;
		if (iconFile != null && iconFile.exists() && !iconFile.isDirectory()) {
			bitmap = BitmapFactory.decodeFile(iconFile.getPath());
			bitmapCache.put(iconFile.getPath(), bitmap);
		}
		return bitmap;
		
	}

	/**
	 * Reads only the local cache file for this id and url. It returns null when nothing there
	 * decodes and starts no download itself.
	 */
	public Drawable loadIcon(int appId, int cacheMode, String url) {
		Drawable drawable = null;

		File iconFile = SdCardFiles.getCacheFile(appId, url);

		drawable = decodeIcon(iconFile);

		return drawable;
	}

	/**
	 * Creates both containers and the action button, whose id 50 is what onClick dispatches on. It
	 * also creates both progress bars, then calls refreshButtons, which needs all of them to
	 * exist.
	 */
	public View buildTopBar() {
		LinearLayout topBar = new LinearLayout(context);
		topBar.setBackgroundColor(0xffe9e9e9);
		topBar.setOrientation(LinearLayout.HORIZONTAL);
		topBar.setPadding(0,DensityUtil.dpToPx(context, 5), 0, DensityUtil.dpToPx(context, 5));
		topBar.setGravity(Gravity.CENTER_VERTICAL);

		this.buttonContainer =new LinearLayout(context);
		this.buttonContainer.setGravity(Gravity.CENTER);
		this.buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.rightMargin = DensityUtil.dpToPx(context, 40);
		layoutParams.leftMargin = DensityUtil.dpToPx(context, 40);
		topBar.addView(this.buttonContainer, layoutParams);

		this.progressContainer =new LinearLayout(context);
		this.progressContainer.setOrientation(LinearLayout.HORIZONTAL);
		this.progressContainer.setGravity(Gravity.CENTER);
		topBar.addView(this.progressContainer, layoutParams);

		actionButton = new Button(context);
		actionButton.setBackgroundDrawable(SdkUtils.createGradientStateDrawable(context, 0xffff7e00, 0xffe27000, 7));
		actionButton.setGravity(Gravity.CENTER);
		actionButton.setTextColor(Color.WHITE);
		actionButton.setTextSize(22.0F);

		actionButton.setPadding(DensityUtil.dpToPx(context, 30),DensityUtil.dpToPx(context, 7) , DensityUtil.dpToPx(context, 30),DensityUtil.dpToPx(context, 7));
		
		actionButton.setId(50);
		actionButton.setOnClickListener(this);
		this.buttonContainer.addView(actionButton, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		downloadProgress = new ProgressBar(this.context, null, 
				android.R.attr.progressBarStyleHorizontal);
		downloadProgress.setIndeterminate(false);
		ClipDrawable secondaryProgress = new ClipDrawable(context
				.getResources().getDrawable(
				context.getResources().getIdentifier("kkk_bg_download2", "drawable", context.getPackageName())), 
				Gravity.LEFT, 
				ClipDrawable.HORIZONTAL);
		Drawable progress = this.context.getResources().getDrawable(this.context
				.getResources().getIdentifier("kkk_bg_download", "drawable", this.context
						.getPackageName()));

		// Layer 0 is tagged as the background and layer 1 as the progress, so the ProgressBar sets
		// the ClipDrawable's level from the current value. At 40 out of 100, 40% of the width
		// shows from the left.
		Drawable[] progressArray = { progress, secondaryProgress };
		progress = new LayerDrawable(progressArray);
		((LayerDrawable) progress).setId(0, android.R.id.background);
		((LayerDrawable) progress).setId(1, android.R.id.progress);
		downloadProgress.setProgressDrawable(progress);
		downloadProgress.setMax(100);
		
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 40));
		
		this.progressContainer.addView(downloadProgress, layoutParams);

		updateProgress = new ProgressBar(this.context, null, 
				android.R.attr.progressBarStyleHorizontal);
		updateProgress.setIndeterminate(false);
		ClipDrawable secondaryProgress2 = new ClipDrawable(context
				.getResources().getDrawable(
				context.getResources().getIdentifier("kkk_bg_download3", "drawable", context.getPackageName())), 
				Gravity.LEFT, 
				ClipDrawable.HORIZONTAL);
		Drawable progress2 = this.context.getResources().getDrawable(this.context
				.getResources().getIdentifier("kkk_bg_download", "drawable", this.context
						.getPackageName()));

		Drawable[] progressArray2 = { progress2, secondaryProgress2 };
		progress2 = new LayerDrawable(progressArray2);
		((LayerDrawable) progress2).setId(0, android.R.id.background);
		((LayerDrawable) progress2).setId(1, android.R.id.progress);
		updateProgress.setProgressDrawable(progress2);
		updateProgress.setMax(100);
		this.progressContainer.addView(updateProgress, layoutParams);
		
		// Starts INVISIBLE, still taking space. refreshButtons changes it only when the APK exists
		// or a matching task is found.
		this.progressContainer.setVisibility(View.INVISIBLE);
		refreshButtons();
		return topBar;
	}

	/**
	 * Fetches the icon into its cache file with a mode-0 task and hands this view to
	 * IconRefreshListener. It does nothing for a null url or when no cache file resolves.
	 */
	public void preloadIcon(int appId, String url) {
		if (url == null) {
			return;
		} else {
			File iconFile = SdCardFiles.getCacheFile(appId, url);
			if (iconFile != null) {
				DownloadTask task = new DownloadTask(this.context, url,
						iconFile, 0);
				task.addListener(new IconRefreshListener(this));
				task.start();
			}
		}
	}

	/**
	 * The listener also goes to the title bar. onClick forwards clicks on views whose id is
	 * neither 50 nor 17 to it.
	 */
	public void setExtraClickListener(View.OnClickListener listener) {
		extraClickListener = listener;
		setTitleBarListener(extraClickListener);
	}

	/**
	 * With more than two items, selection starts at index 2, so five screenshots open on the
	 * third. With two or fewer, the gallery keeps its default selection. Needs buildDetailPage to
	 * have run, which the constructor does.
	 */
	public void setScreenshots(BaseAdapter adapter) {
		screenshotGallery.setAdapter(adapter);
		if (adapter.getCount() > 2) {
			screenshotGallery.setSelection(2);
		}
	}

	/**
	 * Only the task is passed on, as message 1. DetailHandler reads the state and progress itself,
	 * so percent is not used here.
	 */
	@Override
	public void onDownloadProgress(DownloadTask task, int percent) {
		Message message = this.messageHandler.obtainMessage(1, task);
		message.sendToTarget();
	}

	/**
	 * Message 2 only moves the download bar; size is not used.
	 */
	@Override
	public void onDownloadSize(DownloadTask task, long size) {
		Message message = this.messageHandler.obtainMessage(2, task);
		message.sendToTarget();
	}

	/**
	 * An APK already on the card takes priority and sets the install label. Otherwise the label is
	 * reset to download and the manager's tasks are scanned.
	 */
	public void refreshButtons() {
		File file = SdCardFiles.getApkFile(gameInfo, gameInfo.downloadUrl);
		if (SdCardFiles.isApkFile(file)) {
			actionButton.setText("点击安装");
			buttonContainer.setVisibility(View.VISIBLE);
			progressContainer.setVisibility(View.GONE);
		} else {
			actionButton.setText("免费下载");
			Iterator taskIterator = this.downloadTasks.iterator();
			while (taskIterator.hasNext()) {
				DownloadTask task = (DownloadTask) taskIterator.next();
				// Each task with this job id gets this view as a listener and becomes currentTask.
				// With several matches, the last one in list order wins and its state sets the
				// layout.
				if (task.getJobId() == Integer.parseInt(gameInfo.id)) {
					task.addListener(this);
					currentTask = task;
					switch (task.getState()) {
					// States 0–2 show the download bar at the task's progress.
					case 0:
					case 1:
					case 2://下载中
						buttonContainer.setVisibility(View.GONE);
						progressContainer.setVisibility(View.VISIBLE);
						setProgressVisible(true, task.getProgress());
						break;
					case 3:
					case 5:
						buttonContainer.setVisibility(View.VISIBLE);
						progressContainer.setVisibility(View.GONE);
						// States 3 and 5 show the button and preset the update bar with the task's
						// progress while its container is hidden.
						setProgressVisible(false, task.getProgress());
						break;
					case 4://完成
						buttonContainer.setVisibility(View.VISIBLE);
						progressContainer.setVisibility(View.GONE);
						// State 4 switches to the install label only if the APK file is really on
						// the card.
						File file2 = SdCardFiles.getApkFile(gameInfo, gameInfo.downloadUrl);
						if (SdCardFiles.isApkFile(file2)) {
							actionButton.setText("点击安装");
						}
						break;
					case 6:
						buttonContainer.setVisibility(View.VISIBLE);
						progressContainer.setVisibility(View.GONE);
						break;
					default:
						buttonContainer.setVisibility(View.VISIBLE);
						progressContainer.setVisibility(View.GONE);
						break;
					}
				}
			}
		}
	}

	/**
	 * Builds the scrolling content and keeps appItem, screenshotGallery, descriptionView and
	 * expandButton for later methods.
	 */
	public View buildDetailPage() {
		ScrollView scrollView = new ScrollView(this.context);
		LinearLayout container = new LinearLayout(this.context);
		container.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(container, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		AppItemView topItem = new AppItemView(this.context);
		this.appItem = topItem;
		topItem.priceView.setVisibility(View.GONE);
		topItem.setTitle(this.gameInfo.name);
		topItem.setSubtitle(this.gameInfo.category, "" + this.gameInfo.downloadCount);
		// The rating is truncated toward zero, so "4.7" shows as 4.
		topItem.setRating((int) Float.parseFloat(this.gameInfo.rating));
		Drawable icon = loadIcon(Integer.parseInt(this.gameInfo.id), this.cacheMode,
				this.gameInfo.iconUrl);
		// With no decodable cached icon, the default is shown and a download of the icon is
		// started.
		if (icon == null) {
			icon = this.defaultIcon;
			preloadIcon(Integer.parseInt(this.gameInfo.id), this.gameInfo.iconUrl);
		}
		topItem.setIcon(icon);
		LinearLayout.LayoutParams topItemLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		topItemLayoutParams.topMargin = 0;
		container.addView(topItem, topItemLayoutParams);

		LinearLayout infoLayout = new LinearLayout(this.context);
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		infoLayout.setPadding(DensityUtil.dpToPx(context, 10),DensityUtil.dpToPx(context, 10),
				DensityUtil.dpToPx(context, 10),DensityUtil.dpToPx(context, 10) );
		container.addView(infoLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		LinearLayout previewLayout = new LinearLayout(this.context);
		previewLayout.setOrientation(LinearLayout.VERTICAL);
		infoLayout.addView(previewLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout previewTitleLayout = new LinearLayout(this.context);
		previewTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
		previewTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
		previewLayout.addView(previewTitleLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView previewTitle = new TextView(this.context);
		previewTitle.setText("游戏截图");
		previewTitle.setTextSize(16.0F);
		previewTitle.setTextColor(Color.BLACK);
		previewTitleLayout.addView(previewTitle);

		this.screenshotGallery = new PageIndicatorGallery(this.context);
		this.screenshotGallery.setSpacing(DensityUtil.dpToPx(context, 5));
		this.screenshotGallery.setPadding(0, DensityUtil.dpToPx(context, 20), 0, DensityUtil.dpToPx(context, 30));
		previewLayout.addView(this.screenshotGallery);

		LinearLayout introLayout = new LinearLayout(this.context);
		introLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams introLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		introLayoutParams.topMargin = DensityUtil.dpToPx(context, 10);
		infoLayout.addView(introLayout, introLayoutParams);

		LinearLayout titleLayout = new LinearLayout(this.context);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		introLayout.addView(titleLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView introTitle = new TextView(this.context);
		introTitle.setText("游戏介绍");
		introTitle.setTextColor(Color.BLACK);
		introTitle.setTextSize(16.0F);
		titleLayout.addView(introTitle);

		TextView versionView = new TextView(this.context);
		versionView.setText("游戏版本：  " + this.gameDetail.version);
		versionView.setTextSize(14.0F);
		versionView.setTextColor(Color.BLACK);
		introLayout.addView(versionView);

		TextView requirementView = new TextView(this.context);
		requirementView.setTextSize(14.0F);
		requirementView.setTextColor(Color.BLACK);
		requirementView.setText("系统要求：  " + this.gameDetail.platform);
		introLayout.addView(requirementView);

		TextView descIntro = new TextView(this.context);
		descIntro.setText("游戏介绍:");
		descIntro.setTextColor(Color.BLACK);
		descIntro.setTextSize(14.0F);
		introLayout.addView(descIntro);

		this.descriptionView = new TextView(this.context);
		this.descriptionView.setText(this.gameDetail.intro);
		this.descriptionView.setTextSize(14.0F);
		this.descriptionView.setMaxLines(4);
		// Tag "less" marks the collapsed 4-line state that onClick checks for id 17.
		this.descriptionView.setTag("less");
		this.descriptionView.setId(16);
		this.descriptionView.setTextColor(Color.BLACK);
		introLayout.addView(this.descriptionView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		this.expandButton = new TextView(this.context);
		this.expandButton.setText("展开更多");
		this.expandButton.setTextColor(Color.BLUE);
		LinearLayout.LayoutParams stuff = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 5 is Gravity.RIGHT, which puts the expand link at the right edge.
		stuff.gravity = 5;
		this.expandButton.setId(17);
		this.expandButton.setOnClickListener(this);
		introLayout.addView(this.expandButton, stuff);

		return scrollView;
	}

	/**
	 * Dispatches on view id. 50 is the action button and 17 is the expand link. Any other id goes
	 * to extraClickListener when one is set.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case 50:
			File file = SdCardFiles.getApkFile(gameInfo, gameInfo.downloadUrl);
			if (SdCardFiles.isApkFile(file)) {
				SdkUtils.installApk(
						this.context,
						SdCardFiles.getApkFile(this.gameInfo, this.gameInfo.downloadUrl));
			} else {
				// The containers switch to the progress area before the state check, so states
				// with no branch below still leave it shown.
				this.buttonContainer.setVisibility(View.GONE);
				this.progressContainer.setVisibility(View.VISIBLE);
				if (this.currentTask != null) {
					switch (this.currentTask.getState()) {
					// States 3 and 5 restart the existing task instead of creating a new one.
					case 3:
					case 5:
						this.currentTask.restart();
						setProgressVisible(true, currentTask.getProgress());
						break;
					case 6:
						startDownload(gameInfo);
						setProgressVisible(true, currentTask.getProgress());
						break;
					case 4://下载完成
						// State 4 installs when the APK file is on the card. Otherwise it starts a
						// new download.
						File file2 = SdCardFiles.getApkFile(gameInfo, gameInfo.downloadUrl);
						if (SdCardFiles.isApkFile(file2)) {
							actionButton.setText("点击安装");
							SdkUtils.installApk(context, SdCardFiles.getApkFile(gameInfo, gameInfo.downloadUrl));
						}else{
							startDownload(gameInfo);
							setProgressVisible(true, currentTask.getProgress());
							}
						break;
					default:
						break;
					}
				} else{
					// With no task known yet, it starts fresh and shows the bar at 0.
					startDownload(gameInfo);
					setProgressVisible(true, 0);
					}
			}
			break;
		case 17:
			// A blank tag skips the block, as does a tag other than "less" or "more".
			String descTag = (String) this.descriptionView.getTag();
			if (!StringUtils.isBlank(descTag)) {
				if ("less".equals(descTag)) {
					// Expands only once. The text becomes the short intro, a newline and the full
					// content, with no line limit. The link is then hidden, so it cannot be
					// clicked again.
					this.descriptionView.setTag("more");
					String shortDescription = this.descriptionView.getText()
							.toString();
					this.descriptionView.setMaxLines(Integer.MAX_VALUE);
					this.descriptionView.setText(shortDescription + "\n"
							+ this.gameDetail.content);
					this.expandButton.setVisibility(View.GONE);
				} else if ("more".equals(descTag)) {

				}
			}
			break;
		default:
			// Clicks on other ids are ignored when no extra listener is set.
			if (this.extraClickListener != null) {
				this.extraClickListener.onClick(view);
			}
			break;
		}
	}

}
