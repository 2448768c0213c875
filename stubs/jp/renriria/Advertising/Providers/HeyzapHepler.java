/*
 * Stand-in for the Heyzap SDK, an ad service that is not rebuilt here: placeholder views and log
 * lines for what the app asks of it.
 */
package jp.renriria.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.LinearLayout;

public class HeyzapHepler
{
	private static final String TAG = "HeyzapHepler";
	private static Activity activity = null;

	public static void doOnCreate(Activity act)
	{
		Log.v(TAG, "doOnCreate()");
		activity = act;
	}

	public static LinearLayout getBannerView()
	{
		return AdPlaceholder.view(activity, "Heyzap banner", Color.rgb(25, 118, 210), AdPlaceholder.BANNER_W, AdPlaceholder.BANNER_H);
	}

	public static void showInterstitialHouseAd(Activity act)
	{
		Log.d(TAG, "showInterstitialHouseAd");
	}
}
