/*
 * Stand-in for the i-mobile SDK, an ad service that is not rebuilt here: placeholder views and log
 * lines for what the app asks of it.
 */
package jp.renriria.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import jp.renriria.Advertising.SplashAdManager;

public class IMobileHelper
{
	private static final String TAG = "IMobileHelper";

	public static View getAdIconView(Activity act, int iconNum, int iconSize, boolean titleVisible, String titleColor, int orientation)
	{
		return AdPlaceholder.view(act, "i-mobile icons", Color.rgb(211, 47, 47), iconSize * iconNum, iconSize);
	}

	public static View getAdRectangleView(Activity act)
	{
		return AdPlaceholder.view(act, "i-mobile rectangle", Color.rgb(211, 47, 47), AdPlaceholder.RECT_W, AdPlaceholder.RECT_H);
	}

	public static View getAdRectangleEndView(Activity act)
	{
		return AdPlaceholder.view(act, "i-mobile end rectangle", Color.rgb(183, 28, 28), AdPlaceholder.RECT_W, AdPlaceholder.RECT_H);
	}

	public static void showInterstitial(Activity act, SplashAdManager.SplashAdListener listener)
	{
		AdPlaceholder.showInterstitial(act, TAG, listener);
	}
}
