/*
 * Wraps the system WifiManager: it switches the Wi-Fi radio, reports the radio's state as fixed
 * Chinese text, and turns the system's scan results into a JSON array string. The manager obtained
 * in the constructor is the only state, and each method queries it afresh, so the methods can be
 * called in any order.
 */
package com.my;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*WIFI网卡的开关、状态和扫描结果*/
public class WifiAdmin {
	private WifiManager wifiManager;

	public WifiAdmin(Context context) {
		wifiManager=(WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}
	//打开WIFI网卡
	public void openNetCard() {
		// isWifiEnabled is true only in the enabled state, so a radio that is still turning on is
		// asked again.
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}
	//关闭WIFI网卡
	public void closeNetCard() {
		// A radio that is already turning off no longer counts as enabled, so it is not asked
		// again.
		if (wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(false);
		}
	}
	//WIFI网卡的状态,纯文本,不含引号和反斜杠
	public String checkNetCardState() {
		switch (wifiManager.getWifiState()) {
		case WifiManager.WIFI_STATE_DISABLING:
			return "网卡正在关闭";
		case WifiManager.WIFI_STATE_DISABLED:
			return "网卡已经关闭";
		case WifiManager.WIFI_STATE_ENABLING:
			return "网卡正在打开";
		case WifiManager.WIFI_STATE_ENABLED:
			return "网卡已经打开";
		default:
			// WIFI_STATE_UNKNOWN, or any other code, lands here.
			return "网卡状态未知";
		}
	}
	//扫描到的网络,返回JSON数组文本
	public String getScanResult() throws JSONException {
		// startScan only requests a scan; getScanResults returns the latest results the system
		// holds, which may predate this request.
		wifiManager.startScan();
		JSONArray list=new JSONArray();
		List<ScanResult> results=wifiManager.getScanResults();
		// A null list still yields "[]", so callers always get a JSON array.
		if (results==null) {
			return list.toString();
		}
		for (ScanResult result : results) {
			JSONObject item=new JSONObject();
			item.put("SSID", result.SSID);
			item.put("BSSID", result.BSSID);
			// level is the signal strength in dBm, such as -55, and frequency is the channel's
			// frequency in MHz.
			item.put("level", result.level);
			item.put("frequency", result.frequency);
			item.put("capabilities", result.capabilities);
			list.put(item);
		}
		return list.toString();
	}
}
