/*
 * Drives the ad overlay through UnfairJourney's static engine entry points. It checks the result
 * by the visibility of the overlay's five slots and by the log lines the ad helpers write. Each
 * test starts a fresh activity and sets the 640 by 960 game size first, since setWindowSize builds
 * the slots.
 */
package jp.renriria.UnfairJourney;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

import static jp.renriria.UnfairJourney.ShadowUnfairJourney.find;
import static jp.renriria.UnfairJourney.ShadowUnfairJourney.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad overlay as the engine drives it: game size, scenes, optional ads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUnfairJourney.class)
public class AdvertisingTest
{
	private UnfairJourney activity;
	private ViewGroup overlay;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(UnfairJourney.class).setup().get();
		// find matches on content description, so this relies on the overlay carrying
		// "advertisingLayout".
		overlay = (ViewGroup) find(activity, "advertisingLayout");
		UnfairJourney.setWindowSize(640, 960);
	}

	/** The overlay's slots in order (top banner, bottom banner, end and centre rectangles, native ad): V shown, - gone. */
	private String slots()
	{
		StringBuilder shown = new StringBuilder();
		for(int i = 0; i < overlay.getChildCount(); i++)
		{
			shown.append(overlay.getChildAt(i).getVisibility() == View.VISIBLE ? 'V' : '-');
		}
		return shown.toString();
	}

	@Test
	public void windowSizeBuildsScaledSlotsThenClears()
	{
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		ViewGroup top = (ViewGroup) overlay.getChildAt(0);
		RelativeLayout.LayoutParams strip = (RelativeLayout.LayoutParams) top.getChildAt(0).getLayoutParams();
		// Margins scale from the 640 by 960 game size to the screen: on a 1080-pixel-wide screen
		// the native ad's left margin is (int)(70 / 640 × 1080) = (int) 118.125 = 118.
		assertEquals((int) (910 / 960f * dm.heightPixels), strip.bottomMargin);
		assertNotNull(((ViewGroup) top.getChildAt(0)).getChildAt(0).getContentDescription());
		RelativeLayout.LayoutParams nativeAd = (RelativeLayout.LayoutParams) overlay.getChildAt(4).getLayoutParams();
		assertEquals((int) (70 / 640f * dm.widthPixels), nativeAd.leftMargin);
		assertEquals((int) (70 / 960f * dm.heightPixels), nativeAd.bottomMargin);
		assertEquals("-V---", slots());
	}

	@Test
	public void eachSceneShowsItsSlots()
	{
		// Row i is the slot string expected after entering scene i; the loop enters scenes 0 to 7
		// in order.
		String[] table = {"-----", "-V---", "--V--", "-V---", "-V-V-", "-V---", "----V", "-----"};
		for(int scene = 0; scene < table.length; scene++)
		{
			UnfairJourney.onSceneEnter(scene);
			assertEquals("scene " + scene, table[scene], slots());
		}
		// A scene the table lacks must still leave just the bottom banner.
		UnfairJourney.onSceneEnter(42);
		assertEquals("-V---", slots());
		// Over the whole walk, FiveHelper reloads exactly twice, with ending true first, and the
		// genuine ad shows with ending true once.
		assertEquals(Arrays.asList("reloadAds ending:true", "reloadAds ending:false"), logs("FiveHelper"));
		assertEquals(1, Collections.frequency(logs("NyokiAdHelper"), "showGenuineAd ending:true"));
	}

	@Test
	public void offlineTitleAndEndingLeaveTheTopBannerAndGenuineAd()
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// The top banner is shown by hand, so the assert proves the scenes leave it as it was
		// rather than hiding it.
		overlay.getChildAt(0).setVisibility(View.VISIBLE);
		UnfairJourney.onSceneEnter(1);
		UnfairJourney.onSceneEnter(2);
		assertEquals("V-V--", slots());
		// While offline, the genuine ad is shown only in its non-ending form.
		assertTrue(logs("NyokiAdHelper").contains("showGenuineAd ending:false"));
		assertFalse(logs("NyokiAdHelper").contains("showGenuineAd ending:true"));
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseGetsTheSettingsBanner()
	{
		// Under the ja qualifier the top banner is the AdStir one; the default locale gets
		// Heyzap's, as UnfairJourneyTest.start checks.
		assertNotNull(find(activity, "AdStir banner"));
		assertNull(find(activity, "Heyzap banner"));
	}

	@Test
	public void optionalAdsShowEverySpfCountAndBringTheNativeBannerBack()
	{
		UnfairJourney.onSceneEnter(2);
		// Clears the scene's own log lines, so only the optional-ad calls below are counted.
		ShadowLog.clear();
		// These expectations follow spl_spf.json. Its optional interval must divide 3 but not 4,
		// its optional type must pick nend, and its rank type must not.
		UnfairJourney.showOptionalAd(4);
		assertEquals(Collections.emptyList(), logs("NendHelper"));

		UnfairJourney.showOptionalAd(3);
		assertEquals(Arrays.asList("showInterstitial"), logs("NendHelper"));
		UnfairJourney.showOptionalAdRank();
		UnfairJourney.showIMobileOptionalAd();
		assertEquals(Arrays.asList("showInterstitial", "showInterstitial"), logs("IMobileHelper"));
		assertEquals(Collections.nCopies(3, "showGenuineAd ending:true"), logs("NyokiAdHelper"));
	}
}
