/*
 * Dismisses whichever dialog it is attached to, for any button index, and keeps no state.
 */
package com.lorvizo;

import android.content.DialogInterface;

/*取消行动: 关闭提示框*/
public class CancelClickListener implements DialogInterface.OnClickListener {
	public CancelClickListener(MainActivity activity) {
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
