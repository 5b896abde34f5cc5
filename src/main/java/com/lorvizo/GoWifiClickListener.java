/*
 * Forwards a dialog button press to the activity's openWirelessSettings, whatever the dialog or
 * button index.
 */
package com.lorvizo;

import android.content.DialogInterface;

/*马上去: 打开系统的无线网络设置*/
public class GoWifiClickListener implements DialogInterface.OnClickListener {
	private MainActivity activity;
	public GoWifiClickListener(MainActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openWirelessSettings();
	}
}
