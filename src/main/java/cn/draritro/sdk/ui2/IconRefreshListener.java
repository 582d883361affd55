/*
 * Forwards download progress from a DownloadTask to a GameDetailView: a progress state of 4 sends
 * an empty message 0 to the view's messageHandler, other states and size callbacks do nothing.
 */
package cn.draritro.sdk.ui2;

import cn.draritro.sdk.download.DownloadListener;
import cn.draritro.sdk.download.DownloadTask;

class IconRefreshListener implements DownloadListener{

	IconRefreshListener(GameDetailView view){
		owner = view;
	}
	
	@Override
	public void onDownloadProgress(DownloadTask downloadtask, int state)
    {
        if(state == 4)        
            owner.messageHandler.sendEmptyMessage(0);
    }

    @Override
    public void onDownloadSize(DownloadTask downloadtask, long l)
    {
    }

    final GameDetailView owner;
}
