/*
 * A plain about screen: the user layout with no title bar and no logic of its own.
 */
package com.lorvizo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/*关于界面*/
public class UserActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because the platform throws if the feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user);
	}
}
