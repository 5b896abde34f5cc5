/*
 * A WebViewClient for WapActivity that reloads each followed link into the calling view and
 * reports it as handled, so WapTest sees no new activity.
 */
package com.renralin.wap;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WapActivity's client: the page's links open in the same WebView.
 */
public class WapClient extends WebViewClient {
	public WapClient(Activity activity) {
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
