/*
 * Stand-in for the Five SDK, an ad service that is not rebuilt here: placeholder views and log
 * lines for what the app asks of it.
 */
package jp.renriria.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class FiveHelper
{
	private static final String TAG = "FiveHelper";

	public static void reloadAds(Activity act, boolean isEnding)
	{
		Log.d(TAG, "reloadAds ending:" + isEnding);
	}

	public static View getAdRectangleView(Activity act)
	{
		return AdPlaceholder.view(act, "Five rectangle", Color.rgb(123, 31, 162), AdPlaceholder.RECT_W, AdPlaceholder.RECT_H);
	}

	public static View getAdRectangleEndView(Activity act)
	{
		return AdPlaceholder.view(act, "Five end rectangle", Color.rgb(81, 45, 168), AdPlaceholder.RECT_W, AdPlaceholder.RECT_H);
	}
}
