/*
 * Stand-in for the AdGeneration SDK, an ad service that is not rebuilt here: placeholder views and log
 * lines for what the app asks of it.
 */
package jp.renriria.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.LinearLayout;

public class AdGenerationHelper
{
	private static final String TAG = "AdGenerationHelper";

	public static void doOnCreate(Activity act)
	{
		Log.v(TAG, "doOnCreate()");
	}

	public static LinearLayout getBannerView(Activity act)
	{
		return AdPlaceholder.view(act, "AdGeneration banner", Color.rgb(56, 142, 60), AdPlaceholder.BANNER_W, AdPlaceholder.BANNER_H);
	}
}
