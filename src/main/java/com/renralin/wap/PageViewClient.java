/*
 * The ad WebView's client: every URL the ad page tries to navigate to is handed to a new
 * WapActivity as the url extra.
 */
package com.renralin.wap;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * The ad page's client: a link followed in the ad opens WapActivity on that link.
 */
public class PageViewClient extends WebViewClient {
	private Activity activity;
	public PageViewClient(WapView wapView, LinearLayout.LayoutParams params, Activity activity) {
		this.activity=activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Started from the activity, so WapActivity joins the caller's task above it.
		Intent intent=new Intent(activity, WapActivity.class);
		intent.putExtra("url", url);
		activity.startActivity(intent);
		// Returning true tells the WebView that the app has handled the URL, so the ad page itself
		// stays loaded.
		return true;
	}
}
