/*
 * Turns images packed in the app's assets into bitmaps and drawables. A missing asset makes
 * loadBitmap return null, and toDrawable passes that null on.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ImageHelper {

	/**
	 * Decodes an image from the app's assets; returns null when the asset is missing.
	 */
	public static Bitmap loadBitmap(Context context, String assetPath, String name, boolean mutable) {
		try {
			InputStream inputStream = context.getAssets().open(assetPath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A mutable bitmap can be drawn on or changed by the caller after decoding.
			options.inMutable = mutable;
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();
			return bitmap;
		} catch (IOException exception) {
			// name only labels the warning; the asset itself is opened by assetPath.
			Log.w("SurveySdk", "Missing image " + name);
			return null;
		}
	}

	/**
	 * A null bitmap gives a null drawable.
	 */
	public static BitmapDrawable toDrawable(Context context, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
