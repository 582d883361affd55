/*
 * Updates a GameDetailView on this handler's thread. Message 0 re-reads the cached icon into the
 * app item. Message 1 sets the button label or the progress bar from the task's state. Message 2
 * only moves the download bar.
 */
package cn.draritro.sdk.ui2;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.draritro.sdk.download.DownloadTask;
import cn.draritro.sdk.util.DebugLog;

class DetailHandler extends Handler{
	DetailHandler(GameDetailView view){
		owner = view;
	}
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		case 0:
		{
			 Drawable icon=owner.loadIcon(Integer.parseInt(owner.gameInfo.id), owner.cacheMode,
					  owner.gameInfo.iconUrl);
			owner.appItem.setIcon(icon);
		}
		break;
		case 1:
		{
			DownloadTask task=(DownloadTask)msg.obj;
			// Messages posted without a task are dropped.
			if(task==null)
				break;
			DebugLog.log("下载状态---->"+task.getState());
			switch (task.getState()) {
			case 3:
			case 5:
			case 6:
				owner.actionButton.setText("免费下载");	
				owner.buttonContainer.setVisibility(View.VISIBLE);
				owner.progressContainer.setVisibility(View.GONE);
				break;
			case 4:
				owner.actionButton.setText("点击安装");
				owner.buttonContainer.setVisibility(View.VISIBLE);
				owner.progressContainer.setVisibility(View.GONE);
				break;

			// Any other state shows the download bar at the task's current progress, but leaves
			// the two containers as they are.
			default:
				owner. setProgressVisible(true,task.getProgress());				
				break;
			}
		} break;
		case 2:
		{
			DownloadTask task=(DownloadTask)msg.obj;
			if(task==null)
				break;
			owner. setProgressVisible(true,task.getProgress());
		}break;
		}
	}
	final GameDetailView owner ;
}
