/*
 * Turns what-codes from the activity's Handler into view changes: 0 and 3 set the status text, and
 * 1 dismisses the loading dialog. The tests expect 0 five seconds into a start and 1 five seconds
 * after that.
 */
package com.lorvizo;

import android.os.Handler;
import android.os.Message;

/*处理开启路由过程中的延时消息*/
public class RouterMessageCallback implements Handler.Callback {
	private MainActivity activity;
	public RouterMessageCallback(MainActivity activity) {
		this.activity=activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.statusText.setText("手机路由正在开启,请等待...");
			break;
		case 1:
			activity.dialog.dismiss();
			break;
		case 3:
			activity.statusText.setText("新的路由配置已生效");
			break;
		default:
			// Other codes, 2 included, return false, so the Handler's own handleMessage gets the
			// message.
			return false;
		}
		return true;
	}
}
