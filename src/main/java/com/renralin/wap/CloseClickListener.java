/*
 * Closes the ad in three steps: it detaches the WapView, releases its WebView, then passes the
 * click on to WapView.clickListener.
 */
package com.renralin.wap;

import android.view.View;
import android.view.ViewGroup;

/**
 * The close button: takes the ad off the screen and releases its WebView.
 */
public class CloseClickListener implements View.OnClickListener {
	private WapView wapView;
	public CloseClickListener(WapView wapView) {
		this.wapView=wapView;
	}
	@Override
	public void onClick(View v) {
		ViewGroup parent=(ViewGroup) wapView.getParent();
		// A null parent means the ad is already off screen; its WebView is released all the same.
		if (parent!=null) {
			parent.removeView(wapView);
		}
		wapView.releaseWebView();
		// This listener is optional, runs last and receives the close button's view.
		if (wapView.clickListener!=null) {
			wapView.clickListener.onClick(v);
		}
	}
}
