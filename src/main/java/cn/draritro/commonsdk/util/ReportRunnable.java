/*
 * Task that sends the buffer's text as a report through the channel manager for the target's
 * context, reading the text only when run.
 */
package cn.draritro.commonsdk.util;

import cn.draritro.commonsdk.api.ChannelManager;

class ReportRunnable implements Runnable {

	final StringBuffer buffer;
	final ReportTarget target;

	ReportRunnable(final ReportTarget target, final StringBuffer buffer) {
		this.target = target;
		this.buffer = buffer;
	}

	@Override
	public void run() {
		ChannelManager.getInstance(target.context)
				.sendReport(buffer.toString());
	}
}
