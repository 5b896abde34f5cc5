/*
 * Drives MainActivity, SettingActivity and UserActivity under Robolectric and checks the hotspot
 * flow. It covers launch with the saved pair and the auto-start, starting with and without mobile
 * data, stopping, editing the name and password, the about screen, the double back press and the
 * analytics calls. AccessPoint answers isWifiApEnabled from a static flag, and Analytics records
 * the agent's resume and pause calls. Both keep static state, so reset clears it before each test.
 * The main looper is paused, so delayed messages run only when a test calls idle.
 */
package com.lorvizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * instrumentedPackages makes Robolectric instrument the analytics package, which a shadow of a
 * class outside the framework needs before it can take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.AccessPoint.class, MainActivityTest.Analytics.class},
        instrumentedPackages = "com.umeng.analytics")
public class MainActivityTest {
    /** The access point's state, which Robolectric does not keep. */
    @Implements(WifiManager.class)
    public static class AccessPoint extends ShadowWifiManager {
        /**
         * Static because Robolectric creates the shadow instances itself; reset sets it to false
         * before each test, and stopSwitchesOffOnlyWhenOnAndStartSaysWhenOn flips it.
         */
        static boolean enabled;

        @Implementation
        protected boolean isWifiApEnabled() {
            return enabled;
        }
    }

    /** Records what the app reports to Umeng's analytics. */
    @Implements(MobclickAgent.class)
    public static class Analytics {
        /**
         * Static and shared across tests, so reset clears it; resumeAndPauseReportToAnalytics
         * compares the whole list, order included.
         */
        static final List<String> reports = new ArrayList<>();

        @Implementation
        protected static void onResume(Context context) {
            reports.add("resume");
        }

        @Implementation
        protected static void onPause(Context context) {
            reports.add("pause");
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    // The assertions read Wi-Fi through this manager after clicks, so they rely on it being the
    // same manager the app switches.
    private final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    @Before
    public void reset() {
        AccessPoint.enabled = false;
        Analytics.reports.clear();
    }

    // Advances the paused main looper's clock and runs every message due within that span; idle(0)
    // only runs what is already due.
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static MainActivity launch() {
        // setup goes through create, start, postCreate, resume and visible; delayed messages such
        // as the auto-start wait for idle.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        // performClick runs the listener at once. getNextStartedActivity removes and returns the
        // oldest recorded start, or null, so each Intent can be read only once.
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    // Kept for receiveResult, which matches this Intent to the request code main used when it
    // started the settings screen.
    private Intent request;

    private SettingActivity settings(MainActivity main) {
        request = click(main, R.id.activity_main_button_setting);
        // Built from main's own Intent, so the settings screen opens with the pair that main
        // passed.
        return Robolectric.buildActivity(SettingActivity.class, request).setup().get();
    }

    @Test
    public void launchShowsTheScreenLoadsTheSavedPairAndStartsTheHotspotAfterThreeSeconds() throws Exception {
        // commit writes synchronously, so the pair is stored before the launch reads it.
        context.getSharedPreferences("share", 0).edit().putString("name", "Home").putString("password", "secret123").commit();
        MainActivity main = launch();
        assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotNull(main.findViewById(R.id.donghua).getAnimation());
        assertEquals("关于", ((TextView) main.findViewById(R.id.activity_main_button_about)).getText().toString());
        // The settings Intent carries the stored pair as the name and password extras.
        Intent setting = click(main, R.id.activity_main_button_setting);
        assertEquals("Home", setting.getStringExtra("name"));
        assertEquals("secret123", setting.getStringExtra("password"));
        assertFalse(main.dialog.isShowing());
        // The dialog stays closed until three seconds of looper time let the auto-start run.
        idle(3);
        assertTrue(main.dialog.isShowing());
        // wifiConfig is private, so reflection reads it; the configuration built from the saved
        // pair is expected to use WPA_PSK.
        Field config = MainActivity.class.getDeclaredField("wifiConfig");
        config.setAccessible(true);
        assertTrue(((WifiConfiguration) config.get(main)).allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
    }

    @Test
    public void startWithMobileDataSwitchesWifiOffAndShowsTheDialogForTenSeconds() {
        MainActivity main = launch();
        // Robolectric's default active network is connected mobile data, so this click takes the
        // mobile-data path.
        wifi.setWifiEnabled(true);
        click(main, R.id.activity_main_button_router_start);
        assertFalse(wifi.isWifiEnabled());
        assertTrue(main.dialog.isShowing());
        // The dialog opens with its initial text; message 0 replaces that text after five seconds,
        // and message 1 closes the dialog five seconds later.
        assertEquals("请稍候...", main.statusText.getText().toString());
        idle(5);
        assertEquals("手机路由正在开启,请等待...", main.statusText.getText().toString());
        idle(5);
        assertFalse(main.dialog.isShowing());
    }

    @Test
    public void startWithoutMobileDataAsksToOpenTheWirelessSettings() {
        MainActivity main = launch();
        // Removing the active network makes the click raise an alert instead of the loading
        // dialog.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main, R.id.activity_main_button_router_start);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前移动网络未打开，赶紧去打开？", shadowOf(alert).getTitle().toString());
        assertFalse(main.dialog.isShowing());
        // The negative button leads to the wireless settings. Alert buttons post their work to the
        // main looper, so idle(0) runs that work before the started Intent is read.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        click(main, R.id.activity_main_button_router_start);
        alert = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button only closes the alert, so nothing is started.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(alert.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void stopSwitchesOffOnlyWhenOnAndStartSaysWhenOn() {
        MainActivity main = launch();
        // With the access point reported off, stop only shows the closed toast.
        click(main, R.id.activity_main_button_router_stop);
        assertEquals("手机路由已关闭", ShadowToast.getTextOfLatestToast());
        // The shadow now reports a running access point, so start only says so.
        AccessPoint.enabled = true;
        click(main, R.id.activity_main_button_router_start);
        assertEquals("手机路由已开启", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts, so the final null check sees only what the next click does.
        ShadowToast.reset();
        // The access point still reads as on here; stop is expected to switch Wi-Fi off with no
        // dialog and no toast.
        wifi.setWifiEnabled(true);
        click(main, R.id.activity_main_button_router_stop);
        assertFalse(wifi.isWifiEnabled());
        assertFalse(main.dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void settingsShowTheHiddenPasswordAndSaveAChangedPairThatRestartsTheHotspot() {
        MainActivity main = launch();
        SettingActivity setting = settings(main);
        EditText name = setting.findViewById(R.id.setting_router_name);
        EditText password = setting.findViewById(R.id.setting_router_password);
        // PhoneRouter is the name expected when no pair has been saved.
        assertEquals("PhoneRouter", name.getText().toString());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each press of the toggle swaps the password field between hidden and shown.
        setting.findViewById(R.id.setting_show_password).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        setting.findViewById(R.id.setting_show_password).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        name.setText("Home");
        // Seven characters are refused with the prompts toast and the screen stays open; eight are
        // accepted, which is WPA2's minimum passphrase length.
        password.setText("1234567");
        setting.findViewById(R.id.setting_save).performClick();
        assertEquals(setting.getString(R.string.prompts), ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());

        password.setText("12345678");
        setting.findViewById(R.id.setting_save).performClick();
        assertTrue(setting.isFinishing());
        // Robolectric doesn't deliver results by itself, so the settings screen's result Intent is
        // handed to main here.
        shadowOf(main).receiveResult(request, 0, shadowOf(setting).getResultIntent());
        assertTrue(main.dialog.isShowing());
        // A changed pair shows the updating text, and message 3 reports the new configuration five
        // seconds later.
        assertEquals("路由配置文件更新中,请等待...", main.statusText.getText().toString());
        idle(5);
        assertEquals("新的路由配置已生效", main.statusText.getText().toString());
        // A fresh launch reads the preferences again, so this shows that the new password was
        // stored.
        assertEquals("12345678", click(launch(), R.id.activity_main_button_setting).getStringExtra("password"));
    }

    @Test
    public void anUnchangedPairOrCancelLeavesTheHotspotAlone() {
        MainActivity main = launch();
        SettingActivity setting = settings(main);
        // Saving unchanged values still returns an Intent, yet main is expected to leave the
        // dialog closed and the stored name at its default.
        setting.findViewById(R.id.setting_save).performClick();
        shadowOf(main).receiveResult(request, 0, shadowOf(setting).getResultIntent());
        assertFalse(main.dialog.isShowing());
        assertEquals("PhoneRouter", context.getSharedPreferences("share", 0).getString("name", null));

        setting = settings(main);
        // Cancel finishes without a result Intent, so null is delivered as the data.
        setting.findViewById(R.id.setting_cancel).performClick();
        assertTrue(setting.isFinishing());
        assertNull(shadowOf(setting).getResultIntent());
        shadowOf(main).receiveResult(request, 0, null);
        assertFalse(main.dialog.isShowing());
    }

    @Test
    public void aboutOpensTheUserScreenAndBackClosesIt() {
        MainActivity main = launch();
        Intent about = click(main, R.id.activity_main_button_about);
        assertEquals(UserActivity.class.getName(), about.getComponent().getClassName());
        UserActivity user = Robolectric.buildActivity(UserActivity.class, about).setup().get();
        assertTrue(user.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // UserActivity doesn't override onBackPressed, so the default behaviour finishes it.
        user.onBackPressed();
        assertTrue(user.isFinishing());
    }

    @Test
    public void backNeedsASecondPressWithinSevenSeconds() {
        MainActivity main = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed, shows a toast and keeps the activity open. The second press
        // comes at the same paused-clock instant and finishes it, so only the within-window case
        // is covered.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void resumeAndPauseReportToAnalytics() {
        // setup resumes once and pause pauses once, so exactly resume then pause is recorded.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        assertEquals(Arrays.asList("resume", "pause"), Analytics.reports);
    }
}
