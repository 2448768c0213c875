/*
 * Runs a tweet-for-hint exchange in two steps. showHintAlert offers the hint and, on YES, starts
 * the tweet for result and saves the activity and answer in static fields. onActivityResult later
 * reads those fields to show the answer.
 */
package jp.renriria.GameUtils.Rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Locale;

import jp.renriria.Social.ShareUtils;

/**
 * Offers a stage's hint for a tweet, and shows the answer once the tweet comes back OK.
 */
public class HintHelper
{
	/**
	 * Differs from TwitterRewardHelper's 1001, so each helper can be handed every result and react
	 * only to its own.
	 */
	private static final int REQUEST_CODE = 1002;
	private static Activity activity = null;
	private static String hintAnswer = null;

	/**
	 * Called from the engine's thread, so the dialog is built on the UI thread.
	 */
	public static void showHintAlert(final Activity act, final String answer, final int stage)
	{
		act.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Final because the YES listener reuses it for the tweet text.
				final boolean japanese = Locale.getDefault().equals(Locale.JAPAN);
				AlertDialog.Builder adb = new AlertDialog.Builder(act);
				adb.setMessage(japanese ? "ツイートするとステージ" + stage + "のヒントが見られます。" : "Tweet to see the hint for stage " + stage + ".");
				adb.setPositiveButton(japanese ? "はい" : "YES", new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int which)
					{
						activity = act;
						hintAnswer = answer;
						String tweet = japanese ? "ステージ" + stage + "のヒントを見たよ！" : "I got the hint for stage " + stage + "!";
						act.startActivityForResult(ShareUtils.getTwitterIntent(tweet, null), REQUEST_CODE);
					}
				});
				adb.setNegativeButton(japanese ? "いいえ" : "NO", null);
				adb.show();
			}
		});
	}

	/**
	 * Every activity result comes here; only an OK result of this helper's tweet shows the answer.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The answer stays set after it is shown, so another OK result under this code shows it
		// again; it is null only until YES is first pressed.
		if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && hintAnswer != null)
		{
			AlertDialog.Builder adb = new AlertDialog.Builder(activity);
			adb.setMessage(hintAnswer);
			adb.setPositiveButton("OK", null);
			adb.show();
		}
	}
}
