/*
 * Stand-in for the AdStir SDK's banner view, an ad service that is not rebuilt here: a plain
 * banner-sized placeholder in a solid colour that logs the lifecycle calls it is handed.
 */
package com.ad_stir;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdstirView extends View
{
	private static final String TAG = "AdstirView";

	public AdstirView(Context context)
	{
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (320 * density));
		setMinimumHeight((int) (50 * density));
		// Paints a solid colour only, while the real AdstirView loads and shows ads.
		setBackgroundColor(Color.rgb(0, 150, 136));
		setContentDescription("AdStir banner");
	}

	public void pause()
	{
		Log.d(TAG, "pause");
	}

	public void destroy()
	{
		Log.d(TAG, "destroy");
	}
}
