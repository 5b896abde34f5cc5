/*
 * Edits the hotspot name and password received as extras and hands them back in the result Intent.
 * Save rejects passwords shorter than 8 characters with a toast; otherwise it puts name and
 * password into the result with RESULT_CANCELED and finishes. Cancel finishes without any data.
 */
package com.lorvizo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

public class SettingActivity extends Activity {
	private EditText passwordEdit;
	private EditText nameEdit;
	private CheckBox showPasswordBox;
	private Bundle extras;
	@SuppressLint("NewApi")
	private void initViews() {
		passwordEdit=findViewById(R.id.setting_router_password);
		nameEdit=findViewById(R.id.setting_router_name);
		// extras is assigned in onCreate before this runs; the defaults apply when a key is
		// missing.
		nameEdit.setText(extras.getString("name", "PhoneRouter"));
		passwordEdit.setText(extras.getString("password", "1234567890"));
		showPasswordBox=findViewById(R.id.setting_show_password);
	}
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.setting_show_password:
		if (showPasswordBox.isChecked()) {
			passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}else {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		break;
		case R.id.setting_save:
			// Length counts chars of the entered text, so a 7-character password is rejected and
			// an 8-character one is accepted.
			int length=passwordEdit.getText().toString().length();
			if (length<8) {
				Toast.makeText(this, getString(R.string.prompts), Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent=new Intent();
			intent.putExtra("name", nameEdit.getText().toString());
			intent.putExtra("password", passwordEdit.getText().toString());
			setResult(RESULT_CANCELED, intent);
			finish();
		break;
		case R.id.setting_cancel:
			finish();
		break;
		default:
			break;
		}
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		extras=this.getIntent().getExtras();
		initViews();
	}	

}
