/*
 * Builds the bottom banner container and picks its ad provider by the device language. For a
 * Japanese locale, the banner type read after CheckSplSpfJson.doOnCreate selects AdStir or
 * AdGeneration. Any other locale gets a Heyzap banner. Pause and destroy calls reach only
 * AdStirHelper.
 */
package jp.renriria.Advertising;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ad_stir.AdstirView;

import jp.renriria.Advertising.Providers.AdGenerationHelper;
import jp.renriria.Advertising.Providers.AdStirHelper;
import jp.renriria.Advertising.Providers.HeyzapHepler;

public class BannerManager
{
	private static final String TAG = "BannerManager";
	private static final String ADSTIR = "S";
	private static final String ADGENERATION = "AG";
	
	public static void doOnCreate(Activity act, FrameLayout mainLayout)
	{
		Log.v(TAG, "doOnCreate()");
	}
	
	/**
	 * Forwarded to AdStirHelper whichever provider getView chose.
	 */
	public static void doOnPause(Activity act)
	{
		AdStirHelper.doOnPause(act);
	}
	
	public static void doOnDestroy(Activity act)
	{
		AdStirHelper.doOnDestroy(act);
	}
	
	/**
	 * Returns a bottom-aligned RelativeLayout holding at most one ad view; when the Japanese
	 * banner type matches neither constant, the layout comes back empty.
	 */
	public static RelativeLayout getView(Activity act)
	{
		RelativeLayout bannerLayout = new RelativeLayout(act);
		bannerLayout.setContentDescription("bannerLayout");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		if(isJapaneseLanguage(act))
		{
			CheckSplSpfJson.doOnCreate(act);
			String type = CheckSplSpfJson.getBannerType();
			
			if(type.equals(ADSTIR))
			{
				AdStirHelper.doOnCreate(act);
				AdstirView ad = AdStirHelper.getView();
				bannerLayout.addView(ad, params);
			}
			else if(type.equals(ADGENERATION))
			{
				AdGenerationHelper.doOnCreate(act);
				LinearLayout ad = AdGenerationHelper.getBannerView(act);
				bannerLayout.addView(ad, params);
			}
		}
		else
		{
			Log.d(TAG, "show Heyzap");
			LinearLayout ad = HeyzapHepler.getBannerView();
			bannerLayout.addView(ad, params);
		}

		return bannerLayout;
	}
	
	/**
	 * Compares the configuration locale's language code with "ja"; "en" or any other code gives
	 * false.
	 */
	public static boolean isJapaneseLanguage(Activity act)
	{
        //端末の言語が日本語かどうかを判定する
        Configuration configuration = act.getResources().getConfiguration();
        String str = configuration.locale.getLanguage();
        boolean ret = false;
        if(str.equals("ja"))
        {
    		Log.d(TAG, "日本語");
        	ret = true;
        }
        return ret;
	}
}
