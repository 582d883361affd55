package cn.draritro.commonsdk.util;

import android.content.Context;

/**
 * ReportRunnable 上报时使用的 Context
 */
class ReportTarget {
	Context context;
}
