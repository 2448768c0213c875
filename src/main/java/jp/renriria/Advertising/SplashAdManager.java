/*
 * Picks a network from the settings and passes the caller's listener unchanged to NendHelper or
 * IMobileHelper. The two settings-based methods reread spl_spf.json on every call.
 */
package jp.renriria.Advertising;

import android.app.Activity;
import android.util.Log;

import jp.renriria.Advertising.Providers.IMobileHelper;
import jp.renriria.Advertising.Providers.NendHelper;

/**
 * Full-screen optional ads, shown through the network the settings name: "N" is nend, any other
 * code i-mobile.
 */
public class SplashAdManager
{
	private static final String TAG = "SplashAdManager";

	public interface SplashAdListener
	{
		void onClose();
	}

	/**
	 * Shows only on every spf "optional"-th count; with no interval set it never shows.
	 */
	public static void showOptionalAd(Activity act, int adCount, SplashAdListener listener)
	{
		CheckSplSpfJson.doOnCreate(act);
		int interval = CheckSplSpfJson.getValueSpf("optional");
		// With optional set to 3, counts 3 and 6 show and 4 is skipped. A count of 0 also shows,
		// and an interval of 0 or below never does.
		if(interval > 0 && adCount % interval == 0)
		{
			show(act, CheckSplSpfJson.getValueSpl("optional"), listener);
		}
		else
		{
			Log.d(TAG, "showOptionalAd skipped:" + adCount);
		}
	}

	public static void showOptionalAdRank(Activity act, SplashAdListener listener)
	{
		// There is no count check here, so every call shows an ad.
		CheckSplSpfJson.doOnCreate(act);
		show(act, CheckSplSpfJson.getValueSpl("rank"), listener);
	}

	public static void showIMobileOptionalAd(Activity act, SplashAdListener listener)
	{
		show(act, FlagsManager.IMOBILE, listener);
	}

	private static void show(Activity act, String type, SplashAdListener listener)
	{
		// Types from the settings are never null, since getValueSpl falls back to "0".
		if(type.equalsIgnoreCase(FlagsManager.NEND))
		{
			NendHelper.showInterstitial(act, listener);
		}
		else
		{
			IMobileHelper.showInterstitial(act, listener);
		}
	}
}
