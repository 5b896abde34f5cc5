/*
 * Starts the app under Robolectric and prints what it shows rather than asserting anything.
 * MainActivity is set up and eleven seconds of main-looper time pass. Then the view tree, the
 * loading dialog's state with the status text, and the latest toast are printed.
 */
package com.lorvizo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's start on this host: Robolectric launches MainActivity as a phone would and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the paused main looper's clock forward and runs every message due by then,
        // including the auto-start at three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        print(main.getWindow().getDecorView(), "");
        System.out.println("dialog " + (main.dialog.isShowing() ? "showing: " : "closed: ") + main.statusText.getText());
        // This is null when no toast was shown during the run, and the toast line is then left
        // out.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view, String indent) {
        // Views without an id carry NO_ID, which is -1, so they print no name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Buttons add their text and WebViews add the last URL Robolectric recorded; other views
        // print only their class and id.
        String text = view instanceof Button ? " \"" + ((Button) view).getText() + "\""
                : view instanceof WebView ? " " + shadowOf((WebView) view).getLastLoadedUrl() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // A WebView is itself a ViewGroup, but it is printed as a leaf.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
