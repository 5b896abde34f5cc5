/*
 * Checks the Wifi module's JSON answers against a prepared shadow WifiManager: two scanned
 * networks, a connection to Home, and the radio state after close and open. One shared
 * UZModuleContext parses every answer into answers, so last() always gives the reply to the most
 * recent call.
 */
package com.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    private final List<JSONObject> answers = new ArrayList<>();
    /**
     * Every answer must parse as a JSON object; any text that doesn't fails the test, with the raw
     * text as the message.
     */
    private final UZModuleContext call = new UZModuleContext(json -> {
        try {
            answers.add(new JSONObject(json));
        } catch (Exception e) {
            throw new AssertionError(json);
        }
    });

    /**
     * Only SSID, BSSID and level are set; the other fields keep their defaults.
     */
    private static ScanResult network(String ssid, String bssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        return result;
    }

    private JSONObject last() {
        // Throws IndexOutOfBoundsException if no call has answered yet.
        return answers.get(answers.size() - 1);
    }

    @Test
    public void theModuleAnswersEachScriptCallAsJson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        shadowOf(manager).setScanResults(Arrays.asList(
                network("Home \"5G\"", "00:11:22:33:44:55", -40), network("Cafe", "66:77:88:99:aa:bb", -70)));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        // getInfo's data is only checked to contain Home, since WifiInfo.getSSID may wrap the name
        // in quotes.
        shadowOf(manager).setConnectionInfo(info);
        Wifi wifi = new Wifi(new UZWebView(context));

        wifi.jsmethod_init(call);
        // getString accepts a boolean true as well as the text true.
        assertEquals("true", last().getString("status"));

        wifi.jsmethod_getList(call);
        JSONArray list = last().getJSONArray("data");
        // Items follow the shadow's list order, so index 1 is Cafe at -70.
        assertEquals(2, list.length());
        assertEquals("Home \"5G\"", list.getJSONObject(0).getString("SSID"));
        assertEquals(-70, list.getJSONObject(1).getInt("level"));

        // close and then open are each followed by checkState, so the state text must follow each
        // switch.
        wifi.jsmethod_close(call);
        assertFalse(manager.isWifiEnabled());
        wifi.jsmethod_checkState(call);
        assertEquals("网卡已经关闭", last().getString("data"));
        wifi.jsmethod_open(call);
        assertTrue(manager.isWifiEnabled());
        wifi.jsmethod_checkState(call);
        assertEquals("网卡已经打开", last().getString("data"));

        wifi.jsmethod_getInfo(call);
        assertTrue(last().getString("data").contains("Home"));
    }
}
