/*
 * Stand-in for Google Play Games sign-in and leaderboards, a service that is not rebuilt here: it
 * logs what it gets.
 */
package jp.renriria.Social.GooglePlayServices;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GooglePlayServicesManager
{
	private static final String TAG = "GooglePlayServices";

	public static void doOnCreate(Activity act)
	{
		Log.v(TAG, "doOnCreate()");
	}

	public static void doOnStart(Activity act)
	{
		Log.v(TAG, "doOnStart()");
	}

	public static void doOnStop(Activity act)
	{
		Log.v(TAG, "doOnStop()");
	}

	public static void doOnDestroy(Activity act)
	{
		Log.v(TAG, "doOnDestroy()");
	}

	public static void doOnActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.v(TAG, "doOnActivityResult(" + requestCode + ", " + resultCode + ")");
	}

	public static void showWorldLeaderboard(Activity act)
	{
		Log.d(TAG, "showWorldLeaderboard");
	}

	public static void pushAcomplishements(Activity act, long time, int mode)
	{
		Log.d(TAG, "pushAcomplishements time:" + time + " mode:" + mode);
	}
}
