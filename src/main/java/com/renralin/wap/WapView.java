/*
 * Builds a vertical layout with a right-aligned close button above a square WebView that loads the
 * given url. The square's side is the smaller screen dimension, and the same layout params are
 * also handed to PageViewClient. releaseWebView destroys the WebView, and setListener stores a
 * click listener.
 */
package com.renralin.wap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class WapView extends LinearLayout{
	
	private ImageButton closeButton;
	OnClickListener clickListener;
	private int screenWidth;
	private int screenHeight;
	WebView webView;
	@SuppressLint("NewApi")
	public WapView(final Activity context,String url) {
		super(context);
    	webView  = new WebView(context);
		closeButton=new ImageButton(context);
		closeButton.setBackgroundResource(com.adlib.res.Drawables.cancel);
        LayoutParams closeParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.RIGHT;
		closeButton.setLayoutParams(closeParams);
		this.setOrientation(VERTICAL);
		closeButton.setOnClickListener(new CloseClickListener(this));
    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	webView.getSettings().setJavaScriptEnabled(true);
		screenWidth=DisplayUtil.getMetrics(context).widthPixels;
		screenHeight=DisplayUtil.getMetrics(context).heightPixels;
        LayoutParams params=null;
        // For example, a 720x1280 portrait screen gives a 720x720 WebView, and a 1280x720
        // landscape screen also gives 720x720.
        if (screenHeight>screenWidth) {
         params=new LayoutParams(screenWidth,screenWidth);
		}else {
		 params=new LayoutParams(screenHeight,screenHeight);
		}
		params.gravity=Gravity.CENTER;
		webView.setWebViewClient(new PageViewClient(this, params, context));
		this.addView(closeButton);
		this.addView(webView, params);
		// Software layering is applied only from Honeycomb on, where setLayerType exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		webView.loadUrl(url);
	}
	public void releaseWebView() {
		// Nothing else here destroys the WebView, so the owner calls this when it removes the
		// view.
		webView.destroy();
	}
	public void setListener(OnClickListener listener) {
		this.clickListener=listener;
	}
}
