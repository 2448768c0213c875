/*
 * Builds the ad overlays layered over the game view and switches them per scene. doOnCreate adds
 * an empty full-screen RelativeLayout to the given FrameLayout. setWindowSize then stores the
 * game's logical size and, on the UI thread, fills that layout with a top banner (layout type "A"
 * only), a bottom banner, an end rectangle, a centre rectangle and a native ad. setScene takes an
 * int scene code and shows or hides those views. Positions in game units are scaled to pixels
 * through the stored size and the display metrics, so the calls must come in that order.
 */
package jp.renriria.Advertising;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.renriria.Advertising.Providers.FiveHelper;
import jp.renriria.Advertising.Providers.HouseAdHelper;
import jp.renriria.Advertising.Providers.IMobileHelper;
import jp.renriria.Advertising.Providers.NativeAdmobHelper;
import jp.renriria.Advertising.Providers.NendHelper;
import jp.renriria.Advertising.Providers.NendNativeRectAdHelper;
import jp.renriria.Advertising.Providers.NyokiAdHelper;
import jp.renriria.UnfairJourney.R;

public class SceneManager
{
	/**
	 * Logical game-screen size stored by setWindowSize; every layout builder divides by these
	 * values to turn game units into pixels, so they must be set before any builder runs.
	 */
	private static float WINDOW_WIDTH;
	private static float WINDOW_HEIGHT;
	/**
	 * Defaults used by the shorter getDynamicIcon overloads; iconSize is passed only to the
	 * IMobileHelper icon view.
	 */
	private static int titleColor = Color.BLACK;
	private static boolean titleVisible = false;
	private static int icons = 1;
	private static int iconSize = 57;
	private static int orientation = LinearLayout.HORIZONTAL;
	/**
	 * Created once by doOnCreate and setWindowSize, then only toggled by setScene; bannerTop stays
	 * null unless Layout_Type is "A", which is why every runnable touches it only inside that
	 * check.
	 */
	private static RelativeLayout fullLayout = null;
	private static RelativeLayout bannerTop = null;
	private static RelativeLayout bannerBottom = null;
	private static RelativeLayout rectangleBottom = null;
	private static RelativeLayout rectangleCenter = null;
	private static RelativeLayout nativeAd = null;

	private static final String TAG = "SceneManager";
	
	/**
	 * Scene codes sent by the game as plain ints; isEquals compares a constant with such an int,
	 * and CLEAR (99) matches no branch in setScene, so it takes the default branch.
	 */
	enum GameSceneCode 
	{
		SCENE_INGAME(0),
		SCENE_TITLE(1),
		SCENE_ENDING(2),
		SCENE_HELP(3),
		SCENE_PAUSE(4),
		SCENE_SELECT(5),
		SCENE_POPUP(6),
		SCENE_HIDE_POPUP(7),
		
		CLEAR(99);

		private int value;
		
		private GameSceneCode(int value)
		{
			this.value = value;
		}
		
		int getValue()
		{
			return this.value;
		}
		
		boolean isEquals(int a) 
		{
		    return this.value == a;
		  }
		
	};
	
	/**
	 * Last code passed to setScene, read back by the public setNativeBannerVisible.
	 */
	public static int currentScene;

	/**
	 * Must run before setWindowSize, which adds every ad view to this layout.
	 */
	public static void doOnCreate(Activity act, FrameLayout mainLayout)
	{
		Log.v(TAG, "onCreate");
		
		fullLayout = new RelativeLayout(act);
		fullLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		fullLayout.setContentDescription("advertisingLayout");

		mainLayout.addView(fullLayout);
	}
	
	public static void doOnWindowFocusChanged(Activity act, boolean has_focus)
	{

	}
	
	public static void setWindowSize(final Activity act, float width, float height)
	{
		Log.v(TAG, "setWindowSize " + width + "x" + height);
		WINDOW_WIDTH = width;
		WINDOW_HEIGHT = height;
		
		// The views are built here, and setScene below also goes through runOnUiThread, so this
		// runnable runs first either way: at once when already on the UI thread, or earlier in the
		// queue otherwise. The views therefore exist when the scene runnable touches them.
		act.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				String layoutType = act.getResources().getString(R.string.Layout_Type);
				// Top margin of the centre rectangle, in game units.
				int rectangleCenterY = 80;
				if(layoutType.equals("A"))
				{
					// A bottom margin of the height minus 50 leaves a 50-unit strip at the top;
					// with WINDOW_HEIGHT 640 and a 1280 px display, the margin is 1180 px and the
					// strip is 100 px tall.
					bannerTop = createRectLayoutByMargins(act, HouseAdHelper.getView(act), 0, 0, 0, (int)(WINDOW_HEIGHT - 50));
					fullLayout.addView(bannerTop);
				}
				
				bannerBottom = BannerManager.getView(act);
				fullLayout.addView(bannerBottom);				
				rectangleBottom = getDynamicRectangleEndAd(act, 20);
				fullLayout.addView(rectangleBottom);
				rectangleCenter = getDynamicRectangleAd(act, rectangleCenterY);
				fullLayout.addView(rectangleCenter);
				
				// Raised 70 game units above the bottom edge.
				nativeAd = getNativeAd(act, 70);
				fullLayout.addView(nativeAd);
			}
			
		});
		// CLEAR falls to the default branch, which leaves only the bottom banner visible.
		setScene(act, GameSceneCode.CLEAR.getValue());
	}
	
	/**
	 * Every branch posts a runnable that sets all four lower overlays, so their state does not
	 * depend on the previous scene. The bottom banner shows for TITLE, HELP, PAUSE, SELECT and any
	 * unmatched code. The end rectangle shows only for ENDING, the centre rectangle only for PAUSE
	 * and the native ad only for POPUP. INGAME and HIDE_POPUP hide them all.
	 */
	public static void setScene(final Activity act, int sceneCode)
	{
		Log.v(TAG, "setScene:" + sceneCode);
		CheckSplSpfJson.doOnCreate(act);
		// Stored before the UI work is posted, so setNativeBannerVisible sees the new scene even
		// before the runnable runs.
		currentScene = sceneCode;
		
		if(GameSceneCode.SCENE_TITLE.isEquals(sceneCode))
		{
			act.runOnUiThread(new Runnable()
			{
				public void run()
				{
					String layoutType = act.getResources().getString(R.string.Layout_Type);
					if(layoutType.equals("A"))
					{
						// Offline, the top banner keeps whatever visibility it had before.
						if (isOnline(act)) bannerTop.setVisibility(View.GONE);
						NyokiAdHelper.showGenuineAd(act, false);
					}
					
					bannerBottom.setVisibility(View.VISIBLE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					nativeAd.setVisibility(View.GONE);
				}
			});
		}
		else if(GameSceneCode.SCENE_ENDING.isEquals(sceneCode))
		{
			act.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					String layoutType = act.getResources().getString(R.string.Layout_Type);
					if(layoutType.equals("A"))
					{
						if (isOnline(act))
						{
							bannerTop.setVisibility(View.GONE);
							// ENDING is the only scene that passes true to showGenuineAd, and it
							// does so only when online; offline, the top banner and genuine ad are
							// left as they were.
							NyokiAdHelper.showGenuineAd(act, true);
						}
					}
					// A FIVE rectangle type reloads its ads here with true; the PAUSE branch does
					// the same with false.
					if (CheckSplSpfJson.getRectangleType().equalsIgnoreCase(FlagsManager.FIVE))
					{
						FiveHelper.reloadAds(act, true);
					}
					bannerBottom.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.VISIBLE);
					rectangleCenter.setVisibility(View.GONE);
					nativeAd.setVisibility(View.GONE);
				}
			});
		}
		else if(GameSceneCode.SCENE_INGAME.isEquals(sceneCode))
		{
			act.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					
					String layoutType = act.getResources().getString(R.string.Layout_Type);
					if (layoutType.equals("A")) {
						bannerTop.setVisibility(View.GONE);
						NyokiAdHelper.showGenuineAd(act, false);
					}
					bannerBottom.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					nativeAd.setVisibility(View.GONE);
				}
			});
		}
		else if(GameSceneCode.SCENE_HELP.isEquals(sceneCode))
		{
			act.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					String layoutType = act.getResources().getString(R.string.Layout_Type);
					if(layoutType.equals("A"))
					{
						bannerTop.setVisibility(View.GONE);
						NyokiAdHelper.showGenuineAd(act, false);
					}
					bannerBottom.setVisibility(View.VISIBLE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					nativeAd.setVisibility(View.GONE);
				}
			});
		}
		else if(GameSceneCode.SCENE_PAUSE.isEquals(sceneCode))
		{
			act.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					String layoutType = act.getResources().getString(R.string.Layout_Type);
					if(layoutType.equals("A"))
					{
						bannerTop.setVisibility(View.GONE);

						NyokiAdHelper.showGenuineAd(act, false);
					}
					if(CheckSplSpfJson.getRectangleType().equalsIgnoreCase(FlagsManager.FIVE))
					{
						FiveHelper.reloadAds(act, false);
					}
					bannerBottom.setVisibility(View.VISIBLE);
					rectangleBottom.setVisibility(View.GONE);
					// PAUSE is the only scene showing the centre rectangle, together with the
					// bottom banner.
					rectangleCenter.setVisibility(View.VISIBLE);
					nativeAd.setVisibility(View.GONE);
				}
			});
		}
		else if(GameSceneCode.SCENE_SELECT.isEquals(sceneCode))
		{
			act.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					String layoutType = act.getResources().getString(R.string.Layout_Type);
					if(layoutType.equals("A"))
					{
						bannerTop.setVisibility(View.GONE);
						NyokiAdHelper.showGenuineAd(act, false);
					}
					bannerBottom.setVisibility(View.VISIBLE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					nativeAd.setVisibility(View.GONE);
				}
			});
		}
		else if(GameSceneCode.SCENE_POPUP.isEquals(sceneCode))
		{
			act.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					String layoutType = act.getResources().getString(R.string.Layout_Type);
					if(layoutType.equals("A"))
					{
						bannerTop.setVisibility(View.GONE);
						NyokiAdHelper.showGenuineAd(act, false);
					}
					bannerBottom.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					nativeAd.setVisibility(View.VISIBLE);
				}
			});
		}
		else if(GameSceneCode.SCENE_HIDE_POPUP.isEquals(sceneCode))
		{
			act.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					String layoutType = act.getResources().getString(R.string.Layout_Type);
					if(layoutType.equals("A"))
					{
						bannerTop.setVisibility(View.GONE);
						NyokiAdHelper.showGenuineAd(act, false);
					}
					bannerBottom.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					nativeAd.setVisibility(View.GONE);
				}
			});
		}
		else
		{
			act.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					String layoutType = act.getResources().getString(R.string.Layout_Type);
					if(layoutType.equals("A"))
					{
						bannerTop.setVisibility(View.GONE);
						NyokiAdHelper.showGenuineAd(act, false);
					}
					bannerBottom.setVisibility(View.VISIBLE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					nativeAd.setVisibility(View.GONE);
				}
			});
		}
	}
	/**
	 * Passes true to showGenuineAd only when mode equals the ENDING code; any layout type other
	 * than "A" returns without posting anything.
	 */
	private static void setNativeBannerVisible(final Activity act, final int mode)
	{
		String layoutType = act.getResources().getString(R.string.Layout_Type);
		if(!layoutType.equals("A"))
		{
			return;
		}
		act.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				NyokiAdHelper.showGenuineAd(act, GameSceneCode.SCENE_ENDING.isEquals(mode));
			}
		});
	}
	
	/**
	 * A null activity does nothing; otherwise this repeats the Layout_Type check and forwards
	 * currentScene.
	 */
	public static void setNativeBannerVisible(Activity act)
	{
		String layoutType;
		
		if(act != null)
		{
			layoutType = act.getResources().getString(R.string.Layout_Type);
			
			if(!layoutType.equals("A"))
			{
				return;
			}
			setNativeBannerVisible(act, currentScene);
		}
	}

	
	/**
	 * Margins arrive in game units and are scaled per axis to pixels, and the inner layout takes
	 * the remaining size. For example, with WINDOW_WIDTH 320 on a 640 px wide display, left 10 and
	 * right 20 give margins of 20 and 40 px and a width of 580 px. Oversized margins only log a
	 * warning.
	 */
	protected static RelativeLayout createRectLayoutByMargins(Activity act, View v, int left, int top, int right, int bottom)
	{
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);

		// The display metrics give the real pixel size that game units are scaled to.
		wm.getDefaultDisplay().getMetrics(dm);

		if(top+bottom > WINDOW_HEIGHT || left+right > WINDOW_WIDTH)
		{
			Log.w(TAG, "Your layout is too small, probably will show unexpectedly");
		}

		int marginLeft = (int) (left/WINDOW_WIDTH*dm.widthPixels);
		int marginTop = (int) (top/WINDOW_HEIGHT*dm.heightPixels);
		int marginRight = (int) (right/WINDOW_WIDTH*dm.widthPixels);
		int marginBottom = (int) (bottom/WINDOW_HEIGHT*dm.heightPixels);
		
		int sizeW = dm.widthPixels - marginLeft - marginRight;
		int sizeH = dm.heightPixels - marginTop - marginBottom;
		
		RelativeLayout mainLayout = new RelativeLayout(act);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		RelativeLayout subLayout = new RelativeLayout(act);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizeW, sizeH);
		params.setMargins(marginLeft, marginTop, marginRight, marginBottom);

		mainLayout.addView(subLayout, params);
		subLayout.addView(v);

		return mainLayout;
	}
	
	/**
	 * Gives the same kind of layout as createRectLayoutByMargins, but from a position and size:
	 * the right and bottom margins are what is left of the window after x+width and y+height. For
	 * example, with WINDOW_WIDTH 320 on a 640 px display, x 10 and width 300 give left and right
	 * margins of 20 px and a width of 600 px.
	 */
	protected static RelativeLayout createRectLayoutBySize(Activity act, View v, int x, int y, int width, int height)
	{
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);

		wm.getDefaultDisplay().getMetrics(dm);

		if(x+width > WINDOW_WIDTH || y+height > WINDOW_HEIGHT)
		{
			Log.w(TAG, "Your layout is too big, out of bounds, probably will show unexpectedly");
		}

		int marginLeft = (int) (x/WINDOW_WIDTH*dm.widthPixels);
		int marginTop = (int) (y/WINDOW_HEIGHT*dm.heightPixels);
		int marginRight = (int) ((WINDOW_WIDTH-width-x)/WINDOW_WIDTH*dm.widthPixels);
		int marginBottom = (int) ((WINDOW_HEIGHT-height-y)/WINDOW_HEIGHT*dm.heightPixels);
		
		int sizeW = dm.widthPixels - marginLeft - marginRight;
		int sizeH = dm.heightPixels - marginTop - marginBottom;
		
		RelativeLayout mainLayout = new RelativeLayout(act);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		RelativeLayout subLayout = new RelativeLayout(act);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizeW, sizeH);
		params.setMargins(marginLeft, marginTop, marginRight, marginBottom);

		mainLayout.addView(subLayout, params);
		subLayout.addView(v);

		return mainLayout;
	}
	
	/**
	 * The overloads fill missing arguments from the static defaults, and all end in the
	 * seven-argument form.
	 */
	protected static View getDynamicIcon(Activity act, String key, String defaultType)
	{
		return getDynamicIcon(act, key, defaultType, icons, titleVisible, titleColor, orientation);
	}
	protected static View getDynamicIcon(Activity act, String key, String defaultType, int iconNum)
	{
		return getDynamicIcon(act, key, defaultType, iconNum, titleVisible, titleColor, orientation);
	}
	protected static View getDynamicIcon(Activity act, String key, String defaultType, int iconNum, boolean visible)
	{
		return getDynamicIcon(act, key, defaultType, iconNum, visible, titleColor, orientation);
	}
	protected static View getDynamicIcon(Activity act, String key, String defaultType, int iconNum, boolean visible, int color)
	{
		return getDynamicIcon(act, key, defaultType, iconNum, visible, color, orientation);
	}
	protected static View getDynamicIcon(Activity act, String key, String defaultType, int iconNum, boolean visible, int color, int orientation)
	{
		View view = null;
		CheckSplSpfJson.doOnCreate(act);
		// The type comes from the configuration value under key; "0" means unset and falls back to
		// defaultType when one is given.
		String spf = CheckSplSpfJson.getValueSpl(key);
		//未設定("0")の場合は指定された既定の種類を使う
		if(spf.equalsIgnoreCase("0") && defaultType != null)
		{
			spf = defaultType;
		}

		// Only NEND yields a nend icon layout; every other value, including FIVE and unknown
		// codes, builds the IMobileHelper icon view.
		if(spf.equalsIgnoreCase(FlagsManager.NEND))
		{
			view = NendHelper.getNendIconLayout(act, iconNum, visible, color, orientation);
		}
		else if(spf.equalsIgnoreCase(FlagsManager.IMOBILE))
		{
			view = IMobileHelper.getAdIconView(act, iconNum, iconSize, visible, colorToHex(color), orientation);
		}
		else if(spf.equalsIgnoreCase(FlagsManager.FIVE))
		{
			view = IMobileHelper.getAdIconView(act, iconNum, iconSize, visible, colorToHex(color), orientation);
		}
		else
		{
			view = IMobileHelper.getAdIconView(act, iconNum, iconSize, visible, colorToHex(color), orientation);
		}
		
		return view;
	}
	
	/**
	 * Drops the alpha byte and formats the RGB part as six upper-case hex digits, so Color.BLACK
	 * (0xFF000000) becomes "#000000".
	 */
	private static String colorToHex(int color)
	{
	    return String.format("#%06X", 0xFFFFFF & color);
	}
	
	/**
	 * Builds the full-width centre rectangle with its top at y game units scaled to pixels; for y
	 * 80, WINDOW_HEIGHT 640 and a 1280 px display, the top margin is 160 px.
	 */
	protected static RelativeLayout getDynamicRectangleAd(Activity act, int y)
	{	
		CheckSplSpfJson.doOnCreate(act);
		String spf = CheckSplSpfJson.getRectangleType();
		Log.d("myFive", spf);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		
		wm.getDefaultDisplay().getMetrics(dm);
		int marginTop = (int) (y/WINDOW_HEIGHT*dm.heightPixels);
		
		RelativeLayout mainLayout = new RelativeLayout(act);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = marginTop;
		mainLayout.setGravity(Gravity.LEFT);

		mainLayout.setLayoutParams(params);
		mainLayout.addView(FiveHelper.getAdRectangleView(act));
		
		// Unknown rectangle types fall back to the nend rectangle.
		if(spf.equalsIgnoreCase(FlagsManager.NEND))
		{
			mainLayout.addView(NendHelper.getNendRectangleAd(act));
		}
		
		else if(spf.equalsIgnoreCase(FlagsManager.IMOBILE))
		{
			mainLayout.addView(IMobileHelper.getAdRectangleView(act));
		}
		else if(spf.equalsIgnoreCase(FlagsManager.FIVE))
		{
			mainLayout.addView(FiveHelper.getAdRectangleView(act));
		}
		else
		{
			mainLayout.addView(NendHelper.getNendRectangleAd(act));
		}

		return mainLayout;
	}
	
	/**
	 * Builds the end rectangle anchored to the parent's bottom and raised by y game units. Its
	 * type comes from getRectangleEndType and may also be NENDNATIVE, which only this builder
	 * checks. Unknown types fall back to the nend end rectangle.
	 */
	protected static RelativeLayout getDynamicRectangleEndAd(Activity act, int y)
	{	
		CheckSplSpfJson.doOnCreate(act);
		String spf = CheckSplSpfJson.getRectangleEndType();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		
		wm.getDefaultDisplay().getMetrics(dm);
		int marginBottom = (int) (y/WINDOW_HEIGHT*dm.heightPixels);
		
		RelativeLayout mainLayout = new RelativeLayout(act);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = marginBottom;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.setGravity(Gravity.LEFT);
		mainLayout.setLayoutParams(params);

		if(spf.equalsIgnoreCase(FlagsManager.NEND))
		{
			mainLayout.addView(NendHelper.getNendRectangleEndAd(act));
		}
		else if(spf.equalsIgnoreCase(FlagsManager.IMOBILE))
		{
			mainLayout.addView(IMobileHelper.getAdRectangleEndView(act));
		}
		else if(spf.equalsIgnoreCase(FlagsManager.NENDNATIVE))
		{
			mainLayout.addView(NendNativeRectAdHelper.getNendRectangleView(act));
		}
		else if(spf.equalsIgnoreCase(FlagsManager.FIVE))
		{
			mainLayout.addView(FiveHelper.getAdRectangleEndView(act));
		}
		else
		{
			mainLayout.addView(NendHelper.getNendRectangleEndAd(act));
		}
		
		return mainLayout;
	}
	/**
	 * Builds a bottom-anchored native ad raised by externalBottomMargin game units and indented a
	 * fixed 70 game units from the left, both scaled to pixels.
	 */
	protected static RelativeLayout getNativeAd(Activity act, int externalBottomMargin)
	{
		CheckSplSpfJson.doOnCreate(act);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		
		wm.getDefaultDisplay().getMetrics(dm);
		int marginBottom = (int) (externalBottomMargin/WINDOW_HEIGHT*dm.heightPixels);
		int marginLeft = (int) (70/WINDOW_WIDTH*dm.widthPixels);
		
		
		RelativeLayout mainLayout = new RelativeLayout(act);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = marginBottom;
		params.leftMargin = marginLeft;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.setGravity(Gravity.LEFT);
		mainLayout.setLayoutParams(params);
		
		mainLayout.addView(NativeAdmobHelper.getNativeAd(act));

		return mainLayout;
	}
	
	/**
	 * True only when an active network exists and is mobile or Wi-Fi; having no active network, or
	 * any other network type, gives false.
	 */
	private static boolean isOnline(Activity act)
	{
		boolean ret = false;
		
		ConnectivityManager cm = (ConnectivityManager)act.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if(info != null)
		{
			int type = info.getType();
			if( type == ConnectivityManager.TYPE_MOBILE || type ==  ConnectivityManager.TYPE_WIFI)
			{
				Log.d("myTag", "NetworkInfo:" + info.getTypeName());
				ret = true;
			}
		}
		return ret;
	}
}
