/*
 * Builds and starts sharing intents. The three launch methods start at once, while
 * getTwitterIntent only builds, so callers can start its intent for result.
 */
package jp.renriria.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Shares through other apps with plain intents, no OAuth.
 */
public class ShareUtils
{
	private static final String TWITTER_PACKAGE = "com.twitter.android";

	public static void launchUrl(Activity act, String url)
	{
		act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void launchTwitterWithMessage(Activity act, String message)
	{
		act.startActivity(getTwitterIntent(message, null));
	}

	public static void launchTwitterWithImage(Activity act, String message, String path)
	{
		act.startActivity(getTwitterIntent(message, path));
	}

	/**
	 * A tweet of the message, with the image file attached when imagePath is not null.
	 */
	public static Intent getTwitterIntent(String message, String imagePath)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Bound to the Twitter app, so no chooser appears, and startActivity throws
		// ActivityNotFoundException when that app isn't installed.
		intent.setPackage(TWITTER_PACKAGE);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		if(imagePath == null)
		{
			intent.setType("text/plain");
		}
		else
		{
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		}
		return intent;
	}
}
