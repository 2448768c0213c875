/*
 * Calls UnfairJourney's static engine entry points for sharing, tweet rewards, hints, reviews,
 * ranking and analytics. It then checks the intents started through the activity's shadow, the
 * dialogs shown, and the results recorded by ShadowUnfairJourney or in the log lines.
 */
package jp.renriria.UnfairJourney;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static jp.renriria.UnfairJourney.ShadowUnfairJourney.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing, rewards, review, ranking and analytics, as the engine calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUnfairJourney.class)
public class SocialTest
{
	private UnfairJourney activity;
	private ShadowActivity shadow;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(UnfairJourney.class).setup().get();
		shadow = shadowOf(activity);
	}

	private static void answer(int button)
	{
		// Clicks a button on the newest dialog, then runs anything the click posted to the main
		// looper before the test looks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void shareStartsViewAndTwitterIntents()
	{
		UnfairJourney.launchWebView("https://example.com/news");
		// getNextStartedActivity removes the intent it returns, so each call here reads the one
		// just started.
		Intent view = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://example.com/news"), view.getData());

		UnfairJourney.launchTwitterWithMessage("cleared!");
		Intent tweet = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, tweet.getAction());
		assertEquals("com.twitter.android", tweet.getPackage());
		assertEquals("cleared!", tweet.getStringExtra(Intent.EXTRA_TEXT));
		// A text-only tweet carries no stream extra.
		assertNull(tweet.getParcelableExtra(Intent.EXTRA_STREAM));

		UnfairJourney.launchTwitterWithImage("look", "/sdcard/shot.png");
		Intent image = shadow.getNextStartedActivity();
		assertEquals("com.twitter.android", image.getPackage());
		assertEquals("look", image.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("file:///sdcard/shot.png"), image.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void tweetRewardContinuesOnlyOnOk()
	{
		UnfairJourney.oauthLaunchTwitterWithMessage("help");
		ShadowActivity.IntentForResult tweet = shadow.getNextStartedActivityForResult();
		assertEquals("help", tweet.intent.getStringExtra(Intent.EXTRA_TEXT));
		// An OK result under the code of the tweet just started must report true to
		// continueToGame.
		activity.onActivityResult(tweet.requestCode, Activity.RESULT_OK, null);

		UnfairJourney.oauthLaunchTwitterWithImage("help", "/sdcard/shot.png");
		int code = shadow.getNextStartedActivityForResult().requestCode;
		activity.onActivityResult(code, Activity.RESULT_CANCELED, null);
		// A result under another code must not reach continueToGame at all, so the list holds just
		// true then false.
		activity.onActivityResult(code + 1, Activity.RESULT_OK, null);

		assertEquals(Arrays.asList(true, false), ShadowUnfairJourney.continueResults);
	}

	@Test
	public void hintAnswerShowsOnlyAfterAnOkTweet()
	{
		UnfairJourney.showHintAlert("tap the moon", 7);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// The offer must name the stage number passed in.
		assertTrue(shadowOf(offer).getMessage().toString().contains("7"));
		answer(AlertDialog.BUTTON_POSITIVE);
		int code = shadow.getNextStartedActivityForResult().requestCode;

		activity.onActivityResult(code, Activity.RESULT_CANCELED, null);
		activity.onActivityResult(code + 1, Activity.RESULT_OK, null);
		// Neither a cancelled tweet nor a result under another code may open a dialog, so the
		// offer is still the latest one.
		assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());

		activity.onActivityResult(code, Activity.RESULT_OK, null);
		assertEquals("tap the moon", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void reviewOpensTheMarketPage()
	{
		// The store link is built from the test app's package name.
		Uri market = Uri.parse("market://details?id=jp.renriria.UnfairJourney");
		UnfairJourney.showReviewPopup();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(market, shadow.getNextStartedActivity().getData());

		// showReview opens the same page with no prompt.
		UnfairJourney.showReview();
		assertEquals(market, shadow.getNextStartedActivity().getData());
	}

	@Test
	public void rankingReachesPlayGames()
	{
		UnfairJourney.rankingReportScore(1234L, 2);
		UnfairJourney.rankingShowLeaderBoard(2);
		// Only that both lines appear is checked, not their order; the method name is matched
		// exactly as logged.
		assertTrue(logs("GooglePlayServices").containsAll(Arrays.asList("pushAcomplishements time:1234 mode:2", "showWorldLeaderboard")));
	}

	@Test
	public void analyticsReachFlurry()
	{
		UnfairJourney.reportFlurryWithGameCount(5);
		UnfairJourney.reportFlurryWithEvent("STAGE_CLEAR");
		// The order is checked, and the count goes as one GAME_COUNT:5 event.
		assertEquals(Arrays.asList("GAME_COUNT:5", "STAGE_CLEAR"), logs("FlurryAgent"));
	}
}
