/*
 * Stand-in for the incentive-ad service, which is not rebuilt here: it logs the calls it gets.
 */
package jp.renriria.Incentive;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class IncentiveManager
{
	private static final String TAG = "IncentiveManager";

	public static void doOnCreate(Activity act, FrameLayout mainLayout)
	{
		Log.v(TAG, "doOnCreate()");
	}

	public static void doOnResume(Activity act)
	{
		Log.v(TAG, "doOnResume()");
	}

	public static void doOnPause(Activity act)
	{
		Log.v(TAG, "doOnPause()");
	}
}
