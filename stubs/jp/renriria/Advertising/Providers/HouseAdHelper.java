/*
 * Stand-in for the house ad SDK, an ad service that is not rebuilt here: placeholder views and log
 * lines for what the app asks of it.
 */
package jp.renriria.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class HouseAdHelper
{
	public static View getView(Activity act)
	{
		return AdPlaceholder.view(act, "House banner", Color.rgb(245, 124, 0), AdPlaceholder.BANNER_W, AdPlaceholder.BANNER_H);
	}
}
