/*
 * Passes analytics events to Flurry; a count of 5 goes as the event GAME_COUNT:5.
 */
package jp.renriria.Advertising.Providers;

import com.flurry.android.FlurryAgent;

public class FlurryHelper
{
	public static void reportFlurryWithEvent(String event)
	{
		FlurryAgent.logEvent(event);
	}

	public static void reportFlurryWithGameCount(int count)
	{
		FlurryAgent.logEvent("GAME_COUNT:" + count);
	}
}
