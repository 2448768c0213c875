/*
 * Holds one static AdstirView. getView returns null before doOnCreate or after doOnDestroy, and
 * pause or destroy then do nothing; nulling the field after destroy makes a second destroy a
 * no-op.
 */
package jp.renriria.Advertising.Providers;

import android.app.Activity;

import com.ad_stir.AdstirView;

/**
 * Keeps the one AdStir banner view and hands the lifecycle on to it once it exists.
 */
public class AdStirHelper
{
	private static AdstirView adView = null;

	public static void doOnCreate(Activity act)
	{
		adView = new AdstirView(act);
	}

	public static AdstirView getView()
	{
		return adView;
	}

	public static void doOnPause(Activity act)
	{
		if(adView != null)
		{
			adView.pause();
		}
	}

	public static void doOnDestroy(Activity act)
	{
		if(adView != null)
		{
			adView.destroy();
			adView = null;
		}
	}
}
