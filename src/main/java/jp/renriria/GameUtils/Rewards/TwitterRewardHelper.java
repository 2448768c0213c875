/*
 * Starts a tweet for result under its own request code and later reports the outcome to
 * UnfairJourney.continueToGame. It reports true for RESULT_OK and false for any other result under
 * that code, and nothing for other codes.
 */
package jp.renriria.GameUtils.Rewards;

import android.app.Activity;
import android.content.Intent;

import jp.renriria.Social.ShareUtils;
import jp.renriria.UnfairJourney.UnfairJourney;

/**
 * A tweet that earns a reward: the game continues when the tweet comes back OK.
 */
public class TwitterRewardHelper
{
	private static final int REQUEST_CODE = 1001;

	public static void launchTwitter(Activity act, String message)
	{
		// A null path gives a text-only tweet.
		launchTwitter(act, message, null);
	}

	public static void launchTwitter(Activity act, String message, String imageFilePath)
	{
		act.startActivityForResult(ShareUtils.getTwitterIntent(message, imageFilePath), REQUEST_CODE);
	}

	/**
	 * Every activity result comes here; only this helper's request code gives the reward.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == REQUEST_CODE)
		{
			UnfairJourney.continueToGame(resultCode == Activity.RESULT_OK);
		}
	}
}
