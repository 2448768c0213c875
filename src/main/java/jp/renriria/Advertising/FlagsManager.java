/*
 * Holds the short codes that SceneManager compares, ignoring case, against configured ad types to
 * pick an icon or rectangle provider.
 */
package jp.renriria.Advertising;

public class FlagsManager
{
/*******************************************************************
*　広告の種類判別文字列
******************************************************************/
	public static final String ADGENERATION = "G";
	public static final String NEND = "N";
	public static final String IMOBILE = "I";
	public static final String FIVE = "F";
	public static final String NENDNATIVE = "NN";
}
