/*
 * Reads the url extra once in onCreate and loads it into a WebView built in code and set as the
 * entire content view, with navigation handled by a WapClient bound to this activity.
 */
package com.renralin.wap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

/**
 * Shows the page given by the "url" extra in a title-less WebView with JavaScript enabled.
 */
public class WapActivity extends Activity {
    private WebView webView;
    private String url;
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

    	url=getIntent().getStringExtra("url");
    	webView  = new WebView(this);
    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WapClient(this));
        setContentView(webView);		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Software layering is applied only from Honeycomb on, where setLayerType exists.
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		webView.loadUrl(url);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
       // The WebView is destroyed together with the activity, after super.onDestroy.
       webView.destroy();
    }
}
