/*
 * Stand-in for the hybrid-app engine's web view, which no reachable registry serves: it only
 * carries the Android context that the engine's modules run in.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class UZWebView {
	private final Context context;

	public UZWebView(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
