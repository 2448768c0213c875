/*
 * Stand-in for the nend SDK, an ad service that is not rebuilt here: placeholder views and log
 * lines for what the app asks of it.
 */
package jp.renriria.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import jp.renriria.Advertising.SplashAdManager;

public class NendHelper
{
	private static final String TAG = "NendHelper";

	public static View getNendIconLayout(Activity act, int iconNum, boolean titleVisible, int titleColor, int orientation)
	{
		return AdPlaceholder.view(act, "nend icons", Color.rgb(251, 192, 45), 57 * iconNum, 57);
	}

	public static View getNendRectangleAd(Activity act)
	{
		return AdPlaceholder.view(act, "nend rectangle", Color.rgb(251, 192, 45), AdPlaceholder.RECT_W, AdPlaceholder.RECT_H);
	}

	public static View getNendRectangleEndAd(Activity act)
	{
		return AdPlaceholder.view(act, "nend end rectangle", Color.rgb(245, 127, 23), AdPlaceholder.RECT_W, AdPlaceholder.RECT_H);
	}

	public static void showInterstitial(Activity act, SplashAdManager.SplashAdListener listener)
	{
		AdPlaceholder.showInterstitial(act, TAG, listener);
	}
}
