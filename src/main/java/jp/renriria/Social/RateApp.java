/*
 * Offers a localized review prompt whose YES opens the game's store page; rate can also be called
 * directly without the prompt.
 */
package jp.renriria.Social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class RateApp
{
	/**
	 * Called from the engine's thread, so the dialog is built on the UI thread.
	 */
	public static void showRateDialog(final Activity act)
	{
		act.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				boolean japanese = Locale.getDefault().equals(Locale.JAPAN);
				AlertDialog.Builder adb = new AlertDialog.Builder(act);
				adb.setMessage(japanese ? "レビューを書いていただけませんか？" : "Would you rate this game?");
				adb.setPositiveButton(japanese ? "はい" : "YES", new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int which)
					{
						rate(act);
					}
				});
				adb.setNegativeButton(japanese ? "いいえ" : "NO", null);
				adb.show();
			}
		});
	}

	public static void rate(Activity act)
	{
		act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + act.getPackageName())));
	}
}
