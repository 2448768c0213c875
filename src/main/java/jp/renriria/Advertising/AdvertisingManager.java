/*
 * Routes the activity's lifecycle and back key into the ad code. Creation starts HeyzapHepler
 * first, then gives BannerManager and SceneManager the same layout. Pause and destroy reach only
 * BannerManager, and focus changes reach only SceneManager. Start, resume and stop are only
 * logged. Every method is static, so no instance is kept.
 */
package jp.renriria.Advertising;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.Locale;

import jp.renriria.Advertising.Providers.HeyzapHepler;

/**
 * The activity's one entry to the ad layer: hands each lifecycle call on to the managers that use it.
 */
public class AdvertisingManager
{
	private static final String TAG = "AdvertisingManager";

	/**
	 * Creates the overlay that setWindowSize later fills with the ad slots.
	 */
	public static void doOnCreate(Activity act, FrameLayout mainLayout)
	{
		HeyzapHepler.doOnCreate(act);
		BannerManager.doOnCreate(act, mainLayout);
		SceneManager.doOnCreate(act, mainLayout);
	}

	public static void doOnWindowFocusChanged(Activity act, boolean hasFocus)
	{
		SceneManager.doOnWindowFocusChanged(act, hasFocus);
	}

	public static void doOnStart(Activity act)
	{
		// UnfairJourneyTest expects exactly the doOnStart(), doOnResume() and doOnStop() lines
		// under this tag, so adding or renaming a log here breaks it.
		Log.v(TAG, "doOnStart()");
	}

	public static void doOnResume(Activity act)
	{
		Log.v(TAG, "doOnResume()");
	}

	public static void doOnPause(Activity act)
	{
		BannerManager.doOnPause(act);
	}

	public static void doOnStop(Activity act)
	{
		Log.v(TAG, "doOnStop()");
	}

	public static void doOnDestroy(Activity act)
	{
		BannerManager.doOnDestroy(act);
	}

	/**
	 * Asks whether to quit; only yes finishes the activity.
	 */
	public static void doOnBackPressed(final Activity act)
	{
		// Locale.JAPAN is ja with country JP, so a ja locale without that country gets the English
		// text.
		boolean japanese = Locale.getDefault().equals(Locale.JAPAN);
		AlertDialog.Builder adb = new AlertDialog.Builder(act);
		adb.setMessage(japanese ? "ゲームを終了しますか？" : "Do you want to quit the game?");
		adb.setPositiveButton(japanese ? "はい" : "YES", new DialogInterface.OnClickListener()
		{
			public void onClick(final DialogInterface dialog, final int which)
			{
				act.finish();
			}
		});
		adb.setNegativeButton(japanese ? "いいえ" : "NO", null);
		adb.show();
	}
}
