/*
 * Prints, rather than asserts, the answer to each script method of the Wifi module. Every call
 * gets its own UZModuleContext, whose consumer prefixes the JSON with the method's name. The
 * shadow radio holds one scanned network before the module is created, and the calls run in a
 * fixed order from init through close.
 */
package com.my;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Does the engine's part: creates the module on a web view and calls each jsmethod as a script would. */
@RunWith(RobolectricTestRunner.class)
public class WifiExample {
    private static UZModuleContext call(String name) {
        // The lambda is the Consumer that each success answer is handed to, tagged with the
        // method's name.
        return new UZModuleContext(json -> System.out.println(name + ": " + json));
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The host's radio: one network in range.
        ScanResult network = new ScanResult();
        network.SSID = "Neighbour";
        network.BSSID = "02:00:00:00:00:01";
        network.level = -55;
        // The module reaches this same shadow WifiManager through the application context that the
        // UZWebView carries.
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(network));
        Wifi wifi = new Wifi(new UZWebView(context));
        wifi.jsmethod_init(call("init"));
        wifi.jsmethod_getList(call("getList"));
        wifi.jsmethod_open(call("open"));
        wifi.jsmethod_checkState(call("checkState"));
        wifi.jsmethod_getInfo(call("getInfo"));
        // close runs last, so checkState and getInfo see the radio that open switched on.
        wifi.jsmethod_close(call("close"));
    }
}
