/*
 * Stand-in for the Nyoki genuine ad SDK, an ad service that is not rebuilt here: placeholder views and log
 * lines for what the app asks of it.
 */
package jp.renriria.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

public class NyokiAdHelper
{
	private static final String TAG = "NyokiAdHelper";

	public static void showGenuineAd(Activity act, boolean isEnding)
	{
		Log.d(TAG, "showGenuineAd ending:" + isEnding);
	}
}
