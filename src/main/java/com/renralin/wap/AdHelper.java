/*
 * Creates a WapView for the ad_url page and appends it to the activity's content frame at full
 * size, so it is drawn over the layout that was set earlier.
 */
package com.renralin.wap;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorvizo.R;

public class AdHelper {
	/**
	 * Puts the ad over the activity's content. The ad page's address is the string ad_url.
	 */
	public static void showAd(Activity activity) {
		WapView wapView=new WapView(activity, activity.getString(R.string.ad_url));
		activity.addContentView(wapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
