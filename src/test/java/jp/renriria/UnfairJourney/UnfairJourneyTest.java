/*
 * Launches UnfairJourney under Robolectric with its native side replaced by ShadowUnfairJourney.
 * It checks what Android and the engine's static calls produce: start-up views, launch counting,
 * lifecycle forwarding, the quit dialog, orientation locking, the storage permission, connectivity
 * and the progress dialog. Network state and granted permissions are set through shadows of the
 * application's services.
 */
package jp.renriria.UnfairJourney;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;

import static jp.renriria.UnfairJourney.ShadowUnfairJourney.find;
import static jp.renriria.UnfairJourney.ShadowUnfairJourney.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity as Android and the engine's native side drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUnfairJourney.class)
public class UnfairJourneyTest
{
	private Application app;

	@Before
	public void setUp()
	{
		app = RuntimeEnvironment.getApplication();
	}

	private void setNetwork(int type)
	{
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A negative type means no active network at all; any other type gives a connected network
		// of that type.
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** What README calls starting the app: Android launches it, then the engine's first calls. */
	@Test
	public void start() throws InterruptedException
	{
		UnfairJourney activity = Robolectric.buildActivity(UnfairJourney.class).setup().get();
		// setup runs create, start and resume, so the window must already be full screen and the
		// splash shown.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNotNull(find(activity, "splash"));
		ViewGroup overlay = (ViewGroup) find(activity, "advertisingLayout");
		assertNotNull(overlay);

		UnfairJourney.setWindowSize(640, 960);
		// The engine's thread may enter two scenes before the UI thread removes the splash.
		Thread engine = new Thread(new Runnable()
		{
			public void run()
			{
				UnfairJourney.onSceneEnter(1);
				UnfairJourney.onSceneEnter(1);
			}
		});
		engine.start();
		// join makes both engine calls finish before idleMainLooper runs the work they posted to
		// the UI thread.
		engine.join();
		ShadowLooper.idleMainLooper();

		assertNull(find(activity, "splash"));
		// After the two scenes the overlay holds its five slots, and the default locale gets the
		// Heyzap banner.
		assertEquals(5, overlay.getChildCount());
		assertNotNull(find(activity, "Heyzap banner"));
	}

	@Test
	public void onlineLaunchesCountOnceThenShowTheHouseInterstitial()
	{
		setNetwork(-1);
		Robolectric.buildActivity(UnfairJourney.class).setup();
		// An offline launch leaves LaunchCount unwritten in the NewsPopUp preferences.
		assertFalse(app.getSharedPreferences("NewsPopUp", 0).contains("LaunchCount"));

		setNetwork(ConnectivityManager.TYPE_WIFI);
		Robolectric.buildActivity(UnfairJourney.class).setup();
		// The first online launch stores 1 and shows no house interstitial.
		assertEquals(1, app.getSharedPreferences("NewsPopUp", 0).getInt("LaunchCount", 0));
		assertFalse(logs("HeyzapHepler").contains("showInterstitialHouseAd"));

		// The preferences belong to the application, so each new activity here sees the count the
		// last one stored.
		Robolectric.buildActivity(UnfairJourney.class).setup();
		Robolectric.buildActivity(UnfairJourney.class).setup();
		// Later online launches keep the count at 1, and each logs one showInterstitialHouseAd,
		// two in all.
		assertEquals(1, app.getSharedPreferences("NewsPopUp", 0).getInt("LaunchCount", 0));
		assertEquals(2, Collections.frequency(logs("HeyzapHepler"), "showInterstitialHouseAd"));
	}

	@Test
	@Config(qualifiers = "ja")
	public void lifecycleIsHandedOnAndDestroyEndsTheProcess()
	{
		ActivityController<UnfairJourney> controller = Robolectric.buildActivity(UnfairJourney.class).setup();
		controller.windowFocusChanged(true);
		UnfairJourney.setWindowSize(640, 960);
		controller.pause().stop().destroy();

		// AdvertisingManager logs only start, resume and stop; IncentiveManager and
		// GooglePlayServices log their own subsets, in lifecycle order.
		assertEquals(Arrays.asList("doOnStart()", "doOnResume()", "doOnStop()"), logs("AdvertisingManager"));
		assertEquals(Arrays.asList("doOnCreate()", "doOnResume()", "doOnPause()"), logs("IncentiveManager"));
		assertEquals(Arrays.asList("doOnCreate()", "doOnStart()", "doOnStop()", "doOnDestroy()"), logs("GooglePlayServices"));
		// Under ja the AdStir view is in use, so pause and destroy reach it once each.
		assertEquals(Arrays.asList("pause", "destroy"), logs("AdstirView"));
		// Destroying the activity must also kill the process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backAsksBeforeQuitting()
	{
		UnfairJourney activity = Robolectric.buildActivity(UnfairJourney.class).setup().get();
		activity.onBackPressed();
		// NO must dismiss the dialog without finishing; idling runs what the click posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newIntentReplacesTheIntent()
	{
		ActivityController<UnfairJourney> controller = Robolectric.buildActivity(UnfairJourney.class).setup();
		Intent intent = new Intent("next");
		controller.newIntent(intent);
		// getIntent must return the very object delivered, so the activity has to store the intent
		// it receives on a new intent.
		assertSame(intent, controller.get().getIntent());
	}

	@Test
	public void lockFollowsTheRotationTable()
	{
		UnfairJourney activity = Robolectric.buildActivity(UnfairJourney.class).setup().get();
		// With portrait qualifiers, rotation 90 locks landscape and 270 locks reverse landscape.
		// With landscape qualifiers, 0 locks landscape and 180 locks reverse landscape. Portrait
		// at 0 requests nothing.
		int[][] table = {
				// qualifiers: 0 portrait, 1 landscape; rotation; requested orientation after lock
				{0, Surface.ROTATION_90, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE},
				{0, Surface.ROTATION_270, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE},
				{1, Surface.ROTATION_0, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE},
				{1, Surface.ROTATION_180, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE},
				{0, Surface.ROTATION_0, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED},
		};
		for(int[] row : table)
		{
			// The orientation is reset first, so a row that locks nothing, like the last one,
			// can't pass on the previous row's value.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			RuntimeEnvironment.setQualifiers(row[0] == 1 ? "+land" : "+port");
			shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(row[1]);
			UnfairJourney.lockOrientation();
			assertEquals(Arrays.toString(row), row[2], activity.getRequestedOrientation());
		}
		UnfairJourney.unlockOrientation();
		// Unlocking doesn't return to unspecified; it allows either landscape by the sensor.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void storagePermissionIsAskedOnceAndItsResultReachesTheNativeSide()
	{
		UnfairJourney activity = Robolectric.buildActivity(UnfairJourney.class).setup().get();
		assertFalse(UnfairJourney.permissionCheckExternalStorage());
		// The permission is not yet granted, so the request is made and reports true, using
		// request code 999.
		assertTrue(UnfairJourney.requestPermissionExternalStorage());
		assertEquals(999, shadowOf(activity).getLastRequestedPermission().requestCode);

		String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		int[] granted = {PackageManager.PERMISSION_GRANTED};
		activity.onRequestPermissionsResult(999, permissions, granted);
		activity.onRequestPermissionsResult(999, permissions, new int[0]);
		activity.onRequestPermissionsResult(1, permissions, granted);
		// A grant under 999 gives true. An empty result array, as on a cancelled request, gives
		// false, and so does a grant under another code.
		assertEquals(Arrays.asList(true, false, false), ShadowUnfairJourney.permissionResults);

		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertTrue(UnfairJourney.permissionCheckExternalStorage());
		// Once granted, the check passes and the request reports that nothing was asked.
		assertFalse(UnfairJourney.requestPermissionExternalStorage());
	}

	@Test
	public void connectedOnlyOnWifiOrMobile()
	{
		// An activity is created first. Only Wi-Fi and mobile count as connected, so Ethernet and
		// no network both read false.
		Robolectric.buildActivity(UnfairJourney.class).setup();
		setNetwork(ConnectivityManager.TYPE_WIFI);
		assertTrue(UnfairJourney.getIsConnected());
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		assertTrue(UnfairJourney.getIsConnected());
		setNetwork(ConnectivityManager.TYPE_ETHERNET);
		assertFalse(UnfairJourney.getIsConnected());
		setNetwork(-1);
		assertFalse(UnfairJourney.getIsConnected());
	}

	@Test
	public void indicatorShowsThenHides()
	{
		Robolectric.buildActivity(UnfairJourney.class).setup();
		UnfairJourney.hideIndicator();
		// Hiding before any show must not create a dialog.
		assertNull(ShadowDialog.getLatestDialog());

		UnfairJourney.showIndicator();
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		UnfairJourney.hideIndicator();
		assertFalse(spinner.isShowing());
	}
}
