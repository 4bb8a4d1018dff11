/*
 * Computes one int fingerprint from a bitmap's size, its pixels and a name.
 */
package app.survey.util;

import android.graphics.Bitmap;

/**
 * Hashes the bundled indicator image so SurveyView can tell whether it was changed.
 */
public class IndicatorVerifier {

	/**
	 * 31-based hash over the width, the height, every pixel (row by row) and the name.
	 */
	public static int computeHash(Bitmap bitmap, String name) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The seed comes from the size, so a bitmap 2 wide and 1 high starts at 31*2+1 = 63. The
		// int arithmetic wraps on overflow, so large images still give a value.
		int hash = 31 * width + height;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				hash = 31 * hash + bitmap.getPixel(x, y);
			}
		}
		return 31 * hash + name.hashCode();
	}
}
