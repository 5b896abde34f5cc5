/*
 * A themed Dialog whose layout is inflated when it is built; showing it is up to its owner, and
 * RouterMessageCallback dismisses it on message 1.
 */
package com.lorvizo;

import android.app.Dialog;
import android.content.Context;

/*开启路由时显示的等待对话框*/
public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		// Set here, so that logon_dialog_textview can be looked up before the dialog is shown.
		setContentView(R.layout.loading_dialog);
	}
}
