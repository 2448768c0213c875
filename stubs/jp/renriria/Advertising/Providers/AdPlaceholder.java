/*
 * Shared piece of the ad-network stand-ins in this folder (those SDKs are not rebuilt here): makes
 * their placeholder views, one solid colour each, and closes their interstitials at once.
 */
package jp.renriria.Advertising.Providers;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import jp.renriria.Advertising.SplashAdManager;

class AdPlaceholder
{
	static final int BANNER_W = 320, BANNER_H = 50, RECT_W = 300, RECT_H = 250;

	/** A new view each call, sized in dp, described by name so it can be found on screen. */
	static LinearLayout view(Activity act, String name, int color, int widthDp, int heightDp)
	{
		float density = act.getResources().getDisplayMetrics().density;
		LinearLayout view = new LinearLayout(act);
		view.setMinimumWidth((int) (widthDp * density));
		view.setMinimumHeight((int) (heightDp * density));
		view.setBackgroundColor(color);
		view.setContentDescription(name);
		return view;
	}

	/** Logs the show under the network's tag; then as if the user closed the interstitial straight away. */
	static void showInterstitial(Activity act, String tag, final SplashAdManager.SplashAdListener listener)
	{
		Log.d(tag, "showInterstitial");
		act.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onClose();
			}
		});
	}
}
