/*
 * Does what a tap on the start button does, by handing that button's view to onRouterClick; the
 * tests expect it three seconds after launch.
 */
package com.lorvizo;

/*启动后自动开启路由,和点击开启按钮一样*/
public class RouterStartTask implements Runnable {
	private MainActivity activity;
	public RouterStartTask(MainActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.onRouterClick(activity.findViewById(R.id.activity_main_button_router_start));
	}
}
