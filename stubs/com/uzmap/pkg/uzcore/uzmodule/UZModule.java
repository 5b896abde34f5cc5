/*
 * Stand-in for the hybrid-app engine's module base class, which no reachable registry serves:
 * a module is created on a web view and runs in that web view's Android context.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
	private final UZWebView webView;

	public UZModule(UZWebView webView) {
		this.webView = webView;
	}

	public Context getContext() {
		return webView.getContext();
	}
}
