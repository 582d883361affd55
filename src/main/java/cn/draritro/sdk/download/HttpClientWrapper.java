/*
 * DefaultHttpClient subclass that only passes the given HttpParams to its parent constructor.
 */
package cn.draritro.sdk.download;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * 下载用的 HttpClient
 */
class HttpClientWrapper extends DefaultHttpClient {
	HttpClientWrapper(HttpParams params) {
		super(params);
	}
}
