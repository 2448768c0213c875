/*
 * Loads the ad settings asset into one static JSONObject that every getter reads. Each doOnCreate
 * call rereads the file. A failed read or parse replaces any settings loaded before with an empty
 * object, so every getter then returns its default.
 */
package jp.renriria.Advertising;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The ad settings in assets/spl_spf.json: "spl" names the network of each slot, "spf" holds the
 * numbers (how often the optional ad shows). A missing or broken file leaves empty settings.
 */
public class CheckSplSpfJson
{
	private static final String TAG = "CheckSplSpfJson";
	private static final String FILE_NAME = "spl_spf.json";
	private static JSONObject settings = new JSONObject();

	public static void doOnCreate(Context context)
	{
		JSONObject json = new JSONObject();
		try(InputStream in = context.getAssets().open(FILE_NAME))
		{
			// The whole asset is gathered in 1 KB chunks before decoding, so a multi-byte UTF-8
			// character split between chunks still decodes.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for(int n; (n = in.read(buffer)) != -1; )
			{
				out.write(buffer, 0, n);
			}
			json = new JSONObject(out.toString("UTF-8"));
		}
		catch(IOException | JSONException e)
		{
			Log.e(TAG, "cannot read " + FILE_NAME + ": " + e);
		}
		settings = json;
	}

	/**
	 * "0" when unset, which getDynamicIcon reads as "use the default type".
	 */
	public static String getValueSpl(String key)
	{
		JSONObject spl = settings.optJSONObject("spl");
		return (spl == null) ? "0" : spl.optString(key, "0");
	}

	public static int getValueSpf(String key)
	{
		JSONObject spf = settings.optJSONObject("spf");
		// Gives 0 when spf or the key is missing or the value isn't numeric; a string such as "3"
		// still gives 3 through org.json's coercion.
		return (spf == null) ? 0 : spf.optInt(key, 0);
	}

	public static String getBannerType()
	{
		return getValueSpl("banner");
	}

	public static String getRectangleType()
	{
		return getValueSpl("rectangle");
	}

	public static String getRectangleEndType()
	{
		return getValueSpl("rectangle_end");
	}
}
