/*
 * Stand-in for the AdMob native ad SDK, an ad service that is not rebuilt here: placeholder views and log
 * lines for what the app asks of it.
 */
package jp.renriria.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class NativeAdmobHelper
{
	public static View getNativeAd(Activity act)
	{
		return AdPlaceholder.view(act, "AdMob native ad", Color.rgb(96, 125, 139), AdPlaceholder.RECT_W, 100);
	}
}
