/*
 * Shows a titleless dialog listing game servers on which to claim a gift. The constructor inflates
 * the layout, puts a hidden ListView and a loading view into its list area, and starts
 * loadServers. ServerFetchTask fetches the JSON through the task executor, and ServerLoadHandler
 * passes it to parseServers or shows a retry. parseServers fills servers, binds the adapter and
 * swaps the loading view for the list. A tapped row goes to ServerItemClickListener, whose
 * ServerSelectTask posts the claim outcome to handler.
 */
package cn.draritro.sdk.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.draritro.sdk.adapter.ServiceAdapter;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.entry.NameValue;
import cn.draritro.sdk.util.ResourceIds;

/**
 * 选择服务器领取礼包的对话框
 */
class ServerSelectDialog extends Dialog {
	/**
	 * loadServers runs last, after every view it touches exists; its ServerLoadHandler binds to
	 * the calling thread's looper, so the dialog should be built on the UI thread.
	 */
	public ServerSelectDialog(Activity context) {
		super(context);
		activity = context;
		// 设置背景透明
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		/** 去除标题部分 */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(activity).inflate(ResourceIds.getResourceId(activity, "kkk_account_gitf_new", "layout"), null);
		LinearLayout listLayout = (LinearLayout) view.findViewById(ResourceIds.getResourceId(activity, "kkk_account_list",
				"id"));
		serverList = new ListView(context);
		serverList.setDivider(null);
		serverList.setCacheColorHint(0);
		serverList.setSelector(android.R.color.transparent);
		listLayout.addView(serverList, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		serverList.setVisibility(View.GONE);

		loadingView = new NetworkErrorView(activity);
		loadingView.showLoading();
		listLayout.addView(loadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		serverList.setOnItemClickListener(new ServerItemClickListener(this));
		setContentView(view);
		loadServers();
	}

	public Activity activity;
	/**
	 * NameValue entries in JSON order, indexed directly by the tapped row position; null until the
	 * first successful parse.
	 */
	public List servers;
	public ListView serverList;
	public NetworkErrorView loadingView;
	/**
	 * Initialized right after super(), before the constructor body, so it exists before any row
	 * can be tapped. ServerSelectTask sends it the server's error code as what and the card or
	 * message text as obj.
	 */
	Handler handler = new DialogHandler(this);

	/**
	 * Also used for retry; each call builds a fresh ServerLoadHandler and task.
	 */
	protected void loadServers() {
		Handler loadHandler = new ServerLoadHandler(this);
		TaskExecutor.getInstance().execute(new ServerFetchTask(this, loadHandler));
	}

	/**
	 * Expects an object whose server array holds objects with id and name; each becomes a
	 * NameValue whose name is the id and whose value is the display name, so
	 * {"server":[{"id":"3","name":"S3"}]} gives one entry with name 3 and value S3.
	 */
	protected void parseServers(String result) {
		try {
			JSONObject objet = new JSONObject(result);
			JSONArray jsonArray = objet.getJSONArray("server");
			// Replaced on each parse rather than appended to.
			servers = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				NameValue nameValue = new NameValue();
				nameValue.name = jsonArray.getJSONObject(i).getString("id");
				nameValue.value = jsonArray.getJSONObject(i).getString("name");
				servers.add(nameValue);
			}

			ServiceAdapter adapter = new ServiceAdapter(activity, servers);
			serverList.setAdapter(adapter);

			loadingView.setVisibility(View.GONE);
			serverList.setVisibility(View.VISIBLE);

		} catch (JSONException e) {
			// On malformed JSON or a missing key, the loading view stays up and the list stays
			// hidden; servers may hold only the entries read before the failure.
			e.printStackTrace();
		}
	}

}
