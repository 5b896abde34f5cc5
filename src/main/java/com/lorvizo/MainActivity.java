/*
 * Drives a phone hotspot screen: on creation it spins a decorative view, reads the saved hotspot
 * name and password from preferences, and shows an ad before a delayed RouterStartTask runs. The
 * hotspot is switched through reflective calls to WifiManager's hidden setWifiApEnabled and
 * isWifiApEnabled, but only when NetworkUtil reports type 2; otherwise a dialog offers to open
 * settings. routerName, routerPassword and wifiConfig are shared state: onRouterClick and
 * onActivityResult rebuild wifiConfig before enabling, and SettingActivity edits the pair and
 * returns it through onActivityResult, which persists it. Progress is shown in a LoadingDialog
 * while follow-up steps arrive as delayed Handler messages.
 */
package com.lorvizo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renralin.wap.AdHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MainActivity extends Activity implements View.OnClickListener{
	/*路由默认密码，路由默认的名字，和当前热点的状态*/
	private WifiConfiguration wifiConfig=null;
	/**
	 * Last hotspot state read by refreshWifiApState; it keeps its previous value when the
	 * reflective call fails.
	 */
	private boolean routerEnabled;
	private String routerName="PhoneRouter";
	private String routerPassword="1234567890";
	/**
	 * Set once in initState from whether WifiConfiguration declares mWifiApProfile; when true,
	 * buildWifiConfig also fills that nested profile.
	 */
	private boolean hasWifiApProfile = false;
    /*主界面上旋转的处理*/
	private View animView;                        /*用于添加动画的view*/
	private Context context;	/*保存上下文*/
	private WifiManager wifiManager;				/*WIFI管理器*/
	private SharedPreferences prefs;
	private Handler handler;
	private Button aboutButton,settingButton;
	LoadingDialog dialog;
	TextView statusText;
	/**
	 * Time of the back press that showed the exit toast; it is 0 until then, so the first press
	 * always shows the toast.
	 */
	private long lastBackTime;
	/**
	 * Commits synchronously under the keys name and password in the share preferences file that
	 * loadConfig reads; prefs must already be set by initState.
	 */
	private void saveConfig(String name,String password) {
		SharedPreferences.Editor editor=prefs.edit();
		editor.putString("name", name);
		editor.putString("password", password);
		editor.commit();
	}	
	/*设置路由的状态,点击开放路由按钮时运行*/
	private void setRouterEnabled(boolean enable){
		// Wi-Fi is turned off before every hotspot change, whether enabling or disabling.
		disableWifi();
		/*2表示移动网络*/
		if (NetworkUtil.getNetworkType(this)==2) {
			// Reached only for network type 2; wifiConfig is passed as it stands, so it must be
			// built first, and a failed reflective call is only printed, so the dialog and
			// messages below still go ahead.
			try {
				Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
				method.invoke(wifiManager,wifiConfig, enable);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			if (enable) {
				dialog.show();
				// Messages 0 and 1 reach RouterMessageCallback 5 s and 10 s later; the loading
				// dialog is shown only when enabling.
				handler.sendEmptyMessageDelayed(0, 5000);
				handler.sendEmptyMessageDelayed(1,10000);
			}
		}else {
	    	new AlertDialog.Builder(this).setTitle("当前移动网络未打开，赶紧去打开？").
	    	setPositiveButton("取消行动", new CancelClickListener(this)).
	    	setNegativeButton("马上去", new GoWifiClickListener(this)).show();
		}
	}

	/*绑定按钮的点击事件*/
	private void bindButtons() {
		aboutButton=findViewById(R.id.activity_main_button_about);
		settingButton=findViewById(R.id.activity_main_button_setting);
		aboutButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
	}
	/*初始化路由的状态*/
	private void initState() {
		/*初始化wifimanager,获取路由的状态(打开或关闭)*/
		wifiManager=(WifiManager) getSystemService(WIFI_SERVICE);
		refreshWifiApState();
		try {
		// getDeclaredField never returns null, so the flag really depends on whether
		// NoSuchFieldException is thrown.
		Field field= WifiConfiguration.class.getDeclaredField("mWifiApProfile");
		hasWifiApProfile=field!=null;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			hasWifiApProfile=false;
		}
		/*加载路由相关配置*/
		prefs=this.getSharedPreferences("share",MODE_PRIVATE);
		loadConfig();
		// Handler and dialog are created here, so setRouterEnabled, openRouterPage and
		// onActivityResult can only work after initState.
		handler=new Handler(new RouterMessageCallback(this));
		dialog=new LoadingDialog(this, R.style.MyDialog);
		// statusText is the dialog's text view, rewritten later by onActivityResult.
		statusText=dialog.findViewById(R.id.logon_dialog_textview);

	}
	/*开启旋转*/
	private void startRotation() {
		// One full turn around the view's center every 2000 ms, repeated forever at constant
		// speed.
		RotateAnimation anim=new RotateAnimation(0, 360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(2000);
		anim.setFillAfter(true);
		// fillAfter keeps the last rotation frame.
		anim.setRepeatCount(RotateAnimation.INFINITE);
		anim.setInterpolator(new LinearInterpolator());
		animView.startAnimation(anim);
	}
	
	/*配置热点设置相关参数*/
	private void buildWifiConfig() {
		// A fresh config on each call, so the SSID and WPA-PSK key always reflect the current
		// routerName and routerPassword.
		wifiConfig=new WifiConfiguration();
		wifiConfig.SSID=routerName;
		wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		wifiConfig.preSharedKey=routerPassword;
	   // When the nested mWifiApProfile object exists, its SSID, key and dhcpEnable (set to 1) are
	   // filled as well; any reflection failure is logged and leaves the plain fields already set.
	   if (hasWifiApProfile) {
		     try {
			 
		     Field field = WifiConfiguration.class.getDeclaredField("mWifiApProfile");
		     field.setAccessible(true);
		     Object obj = field.get(wifiConfig);
		     field.setAccessible(false);
		     if (obj != null) {
			Field ssidField = obj.getClass().getField("SSID");
			ssidField.setAccessible(true);
			ssidField.set(obj,routerName);
			ssidField.setAccessible(false);
			 
			Field keyField = obj.getClass().getField("key");
			keyField.setAccessible(true);
			keyField.set(obj,routerPassword);
			keyField.setAccessible(false);
			
			Field dhcpField = obj.getClass().getDeclaredField("dhcpEnable");
			dhcpField.setAccessible(true);
			dhcpField.set(obj,Integer.valueOf(1));
			dhcpField.setAccessible(false);
			 
		       }
		      } catch (Exception e) {
			   e.printStackTrace();
			   Log.i("info","htc机器初始化配置出问题");
		      }
		     }	
	}
	/*关闭WIFI*/
	private void disableWifi() {
		// wifiManager is still null when onCreate calls this before initState, so that first call
		// is skipped.
		if (wifiManager!=null) {
			wifiManager.setWifiEnabled(false);
		}
	}
	
	/*尝试更新路由的状态*/
	private boolean refreshWifiApState(){
	   // The state is published through routerEnabled; the returned boolean is always false, so
	   // callers read the field instead.
	   try{
		routerEnabled=(Boolean) wifiManager.getClass()      
		.getMethod("isWifiApEnabled").invoke(wifiManager);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Above API 10 the public wireless settings action is used; on older versions the settings
	 * component is named directly. The connectivity lookups only feed log output.
	 */
	final void openWirelessSettings() {  
		ConnectivityManager manager=(ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo networkInfo=manager.getActiveNetworkInfo();
		int sdkint=Build.VERSION.SDK_INT;
		Log.i("info","当前系统的版本==="+sdkint);
		if (networkInfo!=null) {
			Log.i("info", "网络是否联接===="+manager.getActiveNetworkInfo().isAvailable());
		}
		Intent i;  
		if (sdkint>Build.VERSION_CODES.GINGERBREAD_MR1) {
		i = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);  
		}else {
        i = new Intent(); 
		i.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));  
        i.setAction("android.intent.action.VIEW");  
		}
        startActivity(i);  
	} 
	

	/*从sharepreference加载相关配置*/
	private void loadConfig() {
		// Defaults match the field initializers, so a first run uses PhoneRouter and 1234567890.
		routerName=prefs.getString("name", "PhoneRouter");
		routerPassword=prefs.getString("password", "1234567890");	
	}
	public void openRouterPage() {
		AdHelper.showAd(this);
		// The hotspot start is deferred 3000 ms after the ad call, through RouterStartTask.
		handler.postDelayed(new RouterStartTask(this), 3000);

	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		// Only the data Intent is checked, not resultCode: SettingActivity's save path returns
		// data with RESULT_CANCELED, while its cancel path returns none, so nothing changes.
		if (i!=null) {
			String name=i.getStringExtra("name");
			String password=i.getStringExtra("password");
			// A changed name or password rebuilds the config and re-enables the hotspot, with
			// message 3 following after 5 s; the pair is saved either way.
			if (!name.equals(routerName)|| !password.equals(routerPassword)) {
				routerName=name;
				routerPassword=password;
				buildWifiConfig();
				setRouterEnabled(true);
				statusText.setText("路由配置文件更新中,请等待...");
				handler.sendEmptyMessageDelayed(3, 5000);
			}
			saveConfig(routerName, routerPassword);		
            Log.i("info","路由名===="+routerName);
		}
	}
	@Override
	public void onClick(View v) {
		Intent i=null;
		// Settings receives the current name and password as extras; both targets start with
		// request code 0, which onActivityResult does not inspect.
		switch (v.getId()) {
		case R.id.activity_main_button_setting:
		i=new Intent(this,SettingActivity.class);
		i.putExtra("name", routerName);
		i.putExtra("password", routerPassword);
		break;
		case R.id.activity_main_button_about:
			i=new Intent(this,UserActivity.class);
		    break;
		}
		startActivityForResult(i, 0);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context=this;
		setContentView(R.layout.activity_main);
		animView=findViewById(R.id.donghua);
		disableWifi();
	    startRotation();
	    bindButtons();
		initState();
		openRouterPage();
	}
	
 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
	 boolean handled = false;
	 switch (keyCode) {
	 case KeyEvent.KEYCODE_BACK:
		 // A second back press within 7000 ms of the toast finishes the activity; for example, a
		 // toast at t and a press at t+3000 exits, while a press at t+8000 shows the toast again.
		 if (System.currentTimeMillis()-lastBackTime>7000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackTime=System.currentTimeMillis();
		}else {
			finish();
		}
		 handled=true;
		 break;
	 default:
		 handled=super.onKeyDown(keyCode, event);
	 break;
	 }
	 return handled;
 }	
 
	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume are reported to the analytics agent together with the lifecycle.
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onRouterClick(View v) {
		// State is re-read and wifiConfig rebuilt on every click before deciding.
		refreshWifiApState();
		buildWifiConfig();
		switch (v.getId()) {
		default:
		  break;
		}
		// Pressing start while the hotspot is on, or the other button while it is off, only shows
		// a toast; start while off enables it, and the other button while on disables it.
		if (routerEnabled) {
			if (v.getId()==R.id.activity_main_button_router_start) {
                Toast.makeText(context, "手机路由已开启", Toast.LENGTH_SHORT).show();					
			}
			else {
				setRouterEnabled(false);
			}
		}
		else {
			if (v.getId()==R.id.activity_main_button_router_start) {
				setRouterEnabled(true);
			}
			else {
		     Toast.makeText(context, "手机路由已关闭", Toast.LENGTH_SHORT).show();					
			}
		}
	}
}
