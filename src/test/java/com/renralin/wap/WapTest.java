/*
 * Checks both ad paths. On a launched MainActivity the ad sits over the content, loads ad_url in a
 * square WebView and sends followed links to WapActivity. On close it is removed and its WebView
 * destroyed. WapActivity, started on its own, loads its url extra and keeps later links in its own
 * WebView.
 */
package com.renralin.wap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvizo.MainActivity;
import com.lorvizo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WapTest {
    @Test
    public void theAdCoversTheLaunchedAppOpensItsLinksFullScreenAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        // addContentView appends, so the ad is expected as the content frame's last child.
        WapView ad = (WapView) content.getChildAt(content.getChildCount() - 1);
        WebView page = ad.webView;
        // The page is expected to be a square on the screen's shorter side, for example 1080 by
        // 1080 on a 1080 by 1920 screen.
        int side = Math.min(content.getResources().getDisplayMetrics().widthPixels,
                content.getResources().getDisplayMetrics().heightPixels);
        assertEquals(side, page.getLayoutParams().width);
        assertEquals(side, page.getLayoutParams().height);
        assertEquals(main.getString(R.string.ad_url), shadowOf(page).getLastLoadedUrl());

        // Calling the client directly acts as a followed link; true means the ad WebView doesn't
        // load the link itself.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/offer"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WapActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/offer", opened.getStringExtra("url"));

        // The close button is expected as the ad's first child; the click detaches the ad and
        // destroys its WebView.
        ad.getChildAt(0).performClick();
        assertNull(ad.getParent());
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    @Test
    public void wapActivityLoadsItsPageAndKeepsItsLinks() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/offer");
        WapActivity wap = Robolectric.buildActivity(WapActivity.class, intent).setup().get();
        // WapActivity's WebView is expected as the first child of its content frame.
        WebView page = (WebView) ((ViewGroup) wap.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/offer", shadowOf(page).getLastLoadedUrl());
        // WapClient loads the link into the same view, so the last loaded URL changes and no
        // activity starts.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/next");
        assertEquals("http://127.0.0.1/next", shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(wap).getNextStartedActivity());
    }
}
