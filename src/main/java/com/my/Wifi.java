package com.my;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class Wifi extends UZModule  {
	//存放Context
	private Context context;
	/**
	 * Both managers are assigned only in jsmethod_init, and every other jsmethod dereferences one
	 * of them, so init must run first.
	 */
	private WifiManager mWifiManager;  
	private WifiAdmin  wifi;

	public Wifi(UZWebView webView) {
		super(webView);
	}
	//实例化
	public void jsmethod_init(final UZModuleContext jsdata) throws JSONException{
			context = getContext();
			//实例化wifi
			mWifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			//实例化WifiAdmin
			wifi = new WifiAdmin(context);
			
			// Status here is the string "true", while getList, checkState and getInfo send a
			// boolean.
			String resultJson = "{\"status\": \"true\"}";
			jsdata.success(resultJson, true, false);
	}
	//获取列表
	public void jsmethod_getList(final UZModuleContext jsdata) throws JSONException{
			String scanResult = wifi.getScanResult();
			// scanResult is inserted raw as the data value, so getScanResult must return complete JSON
			// text such as an array or object.
			String resultJson = "{\"status\":true , \"data\":" + scanResult + "}";
			jsdata.success(resultJson, true, false);
	}
	//开启wifi
	public void jsmethod_open(final UZModuleContext jsdata) throws JSONException{
			wifi.openNetCard();
			String resultJson = "{\"status\": \"true\"}";
			jsdata.success(resultJson, true, false);
	}
	//关闭wifi
	public void jsmethod_close(final UZModuleContext jsdata) throws JSONException{
			
			wifi.closeNetCard();
			String resultJson = "{\"status\": \"true\"}";
			jsdata.success(resultJson, true, false);
	}
	//判断wifi状态
	public void jsmethod_checkState(final UZModuleContext jsdata) throws JSONException{
			 
			String state=wifi.checkNetCardState();
			// state is wrapped in quotes without escaping, so it must contain no quote or
			// backslash.
			String resultJson = "{\"status\":true , \"data\":\"" + state + "\"}";
			jsdata.success(resultJson, true, false);
	}
	//获取wifi信息
	public void jsmethod_getInfo(final UZModuleContext jsdata) throws JSONException{

			WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
			
			//SSID等内容可能含有引号，需转义
			String resultJson = "{\"status\":true , \"data\":" + JSONObject.quote(wifiInfo.toString()) + "}";
			jsdata.success(resultJson, true, false);
			
	}
}
