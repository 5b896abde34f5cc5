/*
 * Reads the active network afresh on each call and maps it to 0, 1 or 2; nothing is cached.
 */
package com.lorvizo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	/*当前联网的类型: 0表示无网络, 1表示WIFI, 2表示移动网络*/
	public static int getNetworkType(Context context) {
		ConnectivityManager manager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=manager.getActiveNetworkInfo();
		// A null info means there is no default network, and a network that is present but not yet
		// connected also gives 0.
		if (info==null||!info.isConnected()) {
			return 0;
		}
		// Any connected type other than Wi-Fi, Ethernet for example, also gives 2.
		return info.getType()==ConnectivityManager.TYPE_WIFI?1:2;
	}
}
