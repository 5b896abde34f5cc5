/*
 * Gives the ad code one drawable id, taken from the platform's own resources rather than the
 * app's.
 */
package com.adlib.res;

/**
 * Drawables of the ad pages. The close button uses Android's own close icon.
 */
public class Drawables {
	public static final int cancel=android.R.drawable.ic_menu_close_clear_cancel;
}
