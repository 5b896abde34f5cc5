/*
 * Fills a new DisplayMetrics from the activity's default display on every call; nothing is cached.
 */
package com.renralin.wap;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayUtil {
	public static DisplayMetrics getMetrics(Activity activity) {
		DisplayMetrics metrics=new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
}
