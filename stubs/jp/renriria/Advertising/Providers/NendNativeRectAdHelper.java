/*
 * Stand-in for the nend native ad SDK, an ad service that is not rebuilt here: placeholder views and log
 * lines for what the app asks of it.
 */
package jp.renriria.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class NendNativeRectAdHelper
{
	public static View getNendRectangleView(Activity act)
	{
		return AdPlaceholder.view(act, "nend native rectangle", Color.rgb(175, 180, 43), AdPlaceholder.RECT_W, AdPlaceholder.RECT_H);
	}
}
