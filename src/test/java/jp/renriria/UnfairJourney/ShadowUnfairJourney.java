/*
 * Replaces UnfairJourney's native methods so activities run without the native library. Each
 * argument is recorded in static lists that tests compare. Robolectric calls the @Resetter after
 * each test, so the lists start empty.
 */
package jp.renriria.UnfairJourney;

import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's native library in the tests: answers the activity's native methods and keeps what
 * they were given. Also the tests' small shared look-ups.
 */
@Implements(UnfairJourney.class)
public class ShadowUnfairJourney extends ShadowActivity
{
	static final List<Boolean> permissionResults = new ArrayList<>();
	static final List<Boolean> continueResults = new ArrayList<>();

	@Implementation
	protected static void requestPermissionsResultExternalStorage(boolean isGranted)
	{
		permissionResults.add(isGranted);
	}

	@Implementation
	protected static int continueToGame(boolean win)
	{
		continueResults.add(win);
		return 0;
	}

	@Resetter
	public static void reset()
	{
		permissionResults.clear();
		continueResults.clear();
	}

	/** The messages logged under the tag, in order. */
	static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			// Only the message text is kept; level and throwable are dropped.
			messages.add(item.msg);
		}
		return messages;
	}

	/** The one view on screen with this content description, or null. */
	static View find(UnfairJourney activity, String description)
	{
		ArrayList<View> found = new ArrayList<>();
		// Matching is a case-insensitive substring test on the content description. ViewGroup
		// skips children that aren't VISIBLE, so a hidden view reads as absent. With several
		// matches, the first in tree order wins.
		activity.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return found.isEmpty() ? null : found.get(0);
	}
}
