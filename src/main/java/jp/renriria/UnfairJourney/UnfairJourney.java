/*
 * Hosts a Cocos2d-x game in an Android activity and gives its native code a set of static bridge
 * methods for ads, sharing, rankings, permissions, orientation and a loading spinner. onCreate
 * stores the running instance in the static activity field, which every static bridge method
 * reads, so they can only run once onCreate has set it. Each lifecycle callback forwards to the
 * advertising, incentive and Google Play managers. A splash view covers the game layout from
 * onCreate until native code reports the first scene entry. Permission results travel back to
 * native code through a native callback.
 */
package jp.renriria.UnfairJourney;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.Locale;

import jp.renriria.Advertising.AdvertisingManager;
import jp.renriria.Advertising.Providers.FlurryHelper;
import jp.renriria.Advertising.Providers.HeyzapHepler;
import jp.renriria.Advertising.SceneManager;
import jp.renriria.Advertising.SplashAdManager;
import jp.renriria.GameUtils.Rewards.HintHelper;
import jp.renriria.GameUtils.Rewards.TwitterRewardHelper;
import jp.renriria.Incentive.IncentiveManager;
import jp.renriria.Social.GooglePlayServices.GooglePlayServicesManager;
import jp.renriria.Social.RateApp;
import jp.renriria.Social.ShareUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class UnfairJourney extends Cocos2dxActivity {
    private static final String TAG = "UnfairJourney";
    /**
     * Set in onCreate and read by every static method; calling a bridge method before onCreate
     * throws a NullPointerException.
     */
    private static FragmentActivity activity = null;
    /**
     * Splash cover view; it and layoutReference are both set to null once the cover is removed,
     * which marks the removal as done.
     */
    private static View splashart = null;
    private static FrameLayout layoutReference = null;
    /**
     * Holds only the most recently created dialog; showIndicator overwrites it on each call.
     */
    private static ProgressDialog pd = null;

    /**
     * Pins the screen to the landscape side it currently shows, so that unlockOrientation can
     * later return it to sensor-driven landscape.
     */
    public static void lockOrientation(){
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Configuration config = activity.getResources().getConfiguration();
        int rot = windowManager.getDefaultDisplay().getRotation();

        // A landscape configuration at rotation 0 or 180 means the device's natural orientation is
        // landscape, so rotation 0 is plain landscape and 180 is reversed.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && (rot == Surface.ROTATION_0 || rot == Surface.ROTATION_180)) {
            // 本来の向きが横長の端末
            switch(rot){
                case Surface.ROTATION_0:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                default:
                    break;
            }
        }else{
            // On a device whose natural orientation is portrait, rotation 90 is plain landscape
            // and 270 is reversed. For example, a phone turned to rotation 90 gets
            // SCREEN_ORIENTATION_LANDSCAPE. Rotations 0 and 180 leave the requested orientation
            // unchanged.
            switch(rot){
                case Surface.ROTATION_90:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_270:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                default:
                    break;
            }
        }
        System.out.println("locklocklocklock");
    }

    public static void unlockOrientation(){
        // Lets the sensor choose between the two landscape sides again.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * Reports to native code on every request code; only code 999 with a first grant result of
     * PERMISSION_GRANTED yields true, so an empty result array or any other code yields false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean nowPermission = false;

        switch (requestCode) {
            // With no break here, control falls into default, which only breaks, so the result is
            // the same either way.
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                // パーミッションが与えられた場合
                if ((0 < grantResults.length) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    nowPermission = true;
                }
            default:
                break;
        }

        Log.d(TAG, "onRequestPermissionsResult：" + nowPermission);
        requestPermissionsResultExternalStorage(nowPermission);
    }

    /**
     * Request code that ties the requestPermissions call below to its result in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 999;

    /** 外部ストレージへの書き込み権限を確認する */
    public static boolean permissionCheckExternalStorage() {
        boolean result = false;
        int permCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permCheck == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }

        Log.d(TAG, "permissionCheckExternalStorage:" + result);
        return result;
    }

    /** パーミッション許可を問い合わせる */
    public static boolean requestPermissionExternalStorage(){
        boolean isRequested = false;

        Log.d(TAG, "requestPermissionExternalStorage: ... ");

        if (permissionCheckExternalStorage()) {
            // 許可済
            Log.d(TAG, "requestPermissionExternalStorage:許可 済");
        } else {
            // パーミッションの許可を求める
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            isRequested = true;

            Log.d(TAG, "requestPermissionExternalStorage:問い合わせ");
        }

        return isRequested;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The theme is chosen before super.onCreate, because it must be set before the activity
		// builds its views. Newer API levels get the Material and Holo full-screen themes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setTheme(android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			setTheme(android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
		} else {
			setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		}

		super.onCreate(savedInstanceState);

		// Cocos2dxActivityのレイアウトを保持
		layoutReference = mFrameLayout;

		splashart = getLayoutInflater().inflate(R.layout.splash, null);
		layoutReference.addView(splashart);

		// Must run before the managers and the static bridge methods use activity.
		activity = UnfairJourney.this;
		AdvertisingManager.doOnCreate(activity, mFrameLayout);
		IncentiveManager.doOnCreate(activity, mFrameLayout);
        GooglePlayServicesManager.doOnCreate(activity);

		// The hardware volume keys then adjust media volume, not the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Counts only launches made while online. On the first online launch the stored count goes
		// from 0 to 1 and no ad shows. Every later online launch finds a count of 1 or more and
		// shows the house interstitial.
		if (isOnline()) {

			Log.d("myTag", "online");
			SharedPreferences preferences = activity.getSharedPreferences("NewsPopUp", Context.MODE_PRIVATE);
			int launchCount = preferences.getInt("LaunchCount", 0);
			if (launchCount < 1) {
				SharedPreferences.Editor editor = preferences.edit();
				if (editor != null) {
					editor.putInt("LaunchCount", launchCount + 1);
					editor.commit();
				}
			} else {
				HeyzapHepler.showInterstitialHouseAd(activity);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		AdvertisingManager.doOnWindowFocusChanged(activity, hasFocus);
	}

	@Override
	protected void onStart() {
		super.onStart();

		AdvertisingManager.doOnStart(activity);
        GooglePlayServicesManager.doOnStart(activity);
	}

	@Override
	protected void onResume() {
		super.onResume();

		AdvertisingManager.doOnResume(activity);
		IncentiveManager.doOnResume(activity);
	}

	@Override
	protected void onPause() {
		// The managers pause before super.onPause and stop or destroy before the matching super
		// call, the reverse of the start order.
		AdvertisingManager.doOnPause(activity);
		IncentiveManager.doOnPause(activity);
		super.onPause();
	}

	@Override
	protected void onStop() {
		AdvertisingManager.doOnStop(activity);
        GooglePlayServicesManager.doOnStop(activity);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		AdvertisingManager.doOnDestroy(activity);
        GooglePlayServicesManager.doOnDestroy(activity);
		super.onDestroy();
        // The whole process ends after super.onDestroy returns, so no static state outlives the
        // activity.
        Cocos2dxHelper.terminateProcess();
	}

	@Override
	public void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one, not the launch
		// intent.
		this.setIntent(intent);
	}

	@Override
	public void onBackPressed() {
		AdvertisingManager.doOnBackPressed(activity);
	}

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // GooglePlays用
        GooglePlayServicesManager.doOnActivityResult(requestCode, resultCode, data);

        HintHelper.onActivityResult(requestCode, resultCode, data);
		TwitterRewardHelper.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Returns the text between the first 「 and the next 」. For example, "Play 「Foo」 now" gives
	 * "Foo". A title with no 「 makes tempArray[1] throw ArrayIndexOutOfBoundsException.
	 */
	private String getAppName(final String title) {
		String temp = title;

		String tempArray[] = temp.split("「");
		temp = tempArray[1];
		tempArray = temp.split("」");
		temp = tempArray[0];

		return temp;
	}

	/**
	 * Scans every installed application for an exact package-name match; a null scheme always
	 * gives false.
	 */
	private boolean checkInstalled(final String scheme) {
		boolean appExist = false;

		final PackageManager packegeManager = getPackageManager();
		final List<ApplicationInfo> packeges = packegeManager.getInstalledApplications(0);

		for (final ApplicationInfo packegeInfo : packeges) {
			if ((scheme != null) && (scheme.equals(packegeInfo.packageName))) {
				appExist = true;
				break;
			}
		}
		return appExist;
	}

    /**
     * Static form for native code; it checks connectivity through the stored activity.
     */
    public static boolean getIsConnected() {
        return isOnline(activity);
    }

	public boolean isOnline() {
		return isOnline(UnfairJourney.this);
	}

    /**
     * Counts only Wi-Fi and mobile as online. No active network, or any other network type, gives
     * false.
     */
    public static boolean isOnline(FragmentActivity activity) {
		boolean result = false;

		final ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(CONNECTIVITY_SERVICE);
		final NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			switch (info.getType()) {
				case ConnectivityManager.TYPE_WIFI:
				case ConnectivityManager.TYPE_MOBILE:

					Log.d("myTag", "NetworkInfo:" + info.getTypeName());
					result = true;

					break;
			}
		}

		return result;
	}

	/**
	 * The dialog text and button labels are in Japanese only when the default locale equals
	 * Locale.JAPAN exactly; any other locale gets the English labels. In both cases the positive
	 * button logs the name from getAppName and opens the URL in a viewer, and the negative button
	 * does nothing.
	 */
	private void createRecomDialog(final String title, final String url) {
		final AlertDialog.Builder adb;
		adb = new AlertDialog.Builder(UnfairJourney.this);
		if (Locale.getDefault().equals(Locale.JAPAN)) {
			adb.setTitle("お知らせ");
			adb.setMessage(title);
			adb.setPositiveButton("はい", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int which) {

					FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));
					final Uri uri = Uri.parse(url);
					final Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				}
			});
			adb.setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int which) {
				}
			});
		} else {
			adb.setTitle("Hot News!");
			adb.setMessage(title);
			adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int which) {

					FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));
					final Uri uri = Uri.parse(url);
					final Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				}
			});
			adb.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int which) {
				}
			});
		}

		final AlertDialog ad = adb.create();
		ad.show();
	}

	/************************************************************************
	 * JNIインターフェイスのメソット
	 ************************************************************************/

	/**
	 * 振動用（処理なし）
	 */
	public static void vibrate() {
	}

	/**
	 * cocosの画面サイズをもらう
	 */
	public static void setWindowSize(final float x, final float y) {
		// The window size reported by Cocos2d-x goes on to SceneManager, which the scene and
		// banner calls below rely on.
		SceneManager.setWindowSize(activity, x, y);
	}

	/**
	 * シーンがエンターした時
	 * カバーイメージを画面上から消す
	 */
	public static void onSceneEnter(final int sceneIndex) {
		// The null check runs on the calling thread so the UI task is posted only while the cover
		// is still present. The scene change below runs on every call.
		if (layoutReference != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// An earlier posted task may already have removed it.
					if (layoutReference == null) {
						return;
					}
					layoutReference.removeView(splashart);
					splashart = null;
					layoutReference = null;
				}
			});
		}

		// This runs on the calling thread right away; the splash removal above waits for the UI
		// thread.
		SceneManager.setScene(activity, sceneIndex);
	}

	/**
	 * WebViewを起動する
	 */
	public static void launchWebView(final String url) {
		ShareUtils.launchUrl(activity, url);
	}

	/**
	 * ツイッターにリンクする
	 */
	public static void launchTwitterWithMessage(final String message) {
		// インテントでOAuthを使わないTwitterへのシェアを行う
		ShareUtils.launchTwitterWithMessage(activity, message);
	}

	/**
	 * 画像付きツイッター
	 */
	public static void launchTwitterWithImage(final String message, final String imagePath) {
		// インテントでOAuthを使わないTwitterへのシェアを行う
		ShareUtils.launchTwitterWithImage(activity, message, imagePath);
	}

	/**
	 * FlurryのレポートをC言語から実行する
	 */
	public static void reportFlurryWithGameCount(final int count) {
		FlurryHelper.reportFlurryWithGameCount(count);
	}

	/**
	 * Flurryのレポートをc言語から実行する
	 */
	public static void reportFlurryWithEvent(final String event) {
		FlurryHelper.reportFlurryWithEvent(event);
	}

    /**
     * 世界のランキングを呼び出す
     */
    public static void rankingShowLeaderBoard(final int mode) {
        // The mode argument is not passed on; the same leaderboard call runs for every mode.
        GooglePlayServicesManager.showWorldLeaderboard(activity);
    }

    /**
     * 世界のランキングに報告をする
     */
    public static void rankingReportScore(final long time, final int mode) {
        GooglePlayServicesManager.pushAcomplishements(activity, time, mode);
    }

	/**
	 * アドランクを呼び出す
	 */
	public static void showOptionalAdRank() {
		// The listener brings the native banner back when the ad closes; the two ad methods below
		// do the same.
		final SplashAdManager.SplashAdListener listener = new SplashAdManager.SplashAdListener() {
			@Override
			public void onClose() {
				Log.d(TAG, "showOptionalAdRank ... onClose");
				SceneManager.setNativeBannerVisible(activity);
			}
		};

		SplashAdManager.showOptionalAdRank(activity, listener);
	}

	/**
	 * オプション広告を出す
	 */
	public static void showOptionalAd(final int adCount) {
		final SplashAdManager.SplashAdListener listener = new SplashAdManager.SplashAdListener() {
			@Override
			public void onClose() {
				Log.d(TAG, "showOptionalAd ... onClose");
				SceneManager.setNativeBannerVisible(activity);
			}
		};

		// adCount goes to SplashAdManager unchanged, which decides how to use it.
		SplashAdManager.showOptionalAd(activity, adCount, listener);
	}

	/**
	 * アイモバイル広告を出す
	 */
	public static void showIMobileOptionalAd() {
		final SplashAdManager.SplashAdListener listener = new SplashAdManager.SplashAdListener() {
			@Override
			public void onClose() {
				Log.d(TAG, "showIMobileOptionalAd ... onClose");
				SceneManager.setNativeBannerVisible(activity);
			}
		};

		SplashAdManager.showIMobileOptionalAd(activity, listener);
	}

	/**
	 * レビューのポップアップを出す
	 */
	public static void showReviewPopup() {
		RateApp.showRateDialog(activity);
	}

	/**
	 * レビューを呼び出す
	 */
	public static void showReview() {
		RateApp.rate(activity);
	}

    /**
     * ローディングインジケータを表示する
     */
    public static void showIndicator() {
        // Dialogs must be built on the UI thread, while native code calls this method from the
        // game thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call builds a new dialog and keeps only it, so after two calls without a
                // hide, the first dialog cannot be dismissed through pd.
                pd = new ProgressDialog(activity);
                pd.setMessage("処理中...");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.show();
            }
        });
    }

    /**
     * ローディングインジケータを非表示にする
     */
    public static void hideIndicator() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A hide with no earlier show does nothing; pd stays set after dismiss.
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }

	/**
	 * ヒントアラートを表示する
	 */
	public static void showHintAlert(final String answer, final int currentStage) {
		HintHelper.showHintAlert(activity, answer, currentStage);
	}

	/**
	 * ツイッターの報酬をくれてやる　テキストオンリー
	 */
	public static void oauthLaunchTwitterWithMessage(final String message) {
		// Unlike launchTwitterWithMessage, this goes through TwitterRewardHelper, whose result
		// also arrives in onActivityResult.
		TwitterRewardHelper.launchTwitter(activity, message);
	}

	/**
	 * ツイッターの報酬をくれてやる　画像
	 */
	public static void oauthLaunchTwitterWithImage(final String message, final String imageFilePath) {
		TwitterRewardHelper.launchTwitter(activity, message, imageFilePath);
	}

    /**
     * Native methods that let Java read state held in the game's native code.
     */
    public static native float windowSizeX();

    public static native float windowSizeY();

    /**
     * Receives the permission outcome forwarded from onRequestPermissionsResult.
     */
    private static native void requestPermissionsResultExternalStorage(boolean isGranted);

	public static native int continueToGame(boolean win);
}
