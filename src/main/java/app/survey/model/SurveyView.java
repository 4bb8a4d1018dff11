/*
 * Holds one survey's display settings and prepares its indicator image and its file cache. When an
 * indicator is shown, the constructor starts at most one ImageDownloadTask, for the left or right
 * indicator URL chosen by position. When no indicator is shown, it tells the listener's controller
 * at once that the view is ready. It then starts a cache cleanup. With a reward, CompleteForwarder
 * rescans cached files after cleanup ends; without one, getCachedImagePaths runs first and its
 * list is passed to the cleanup. ImageDownloadTask reads or fills the cache folder, sets the
 * bitmap field that getIndicatorDrawable reads, and signals ready through pendingLoads.
 */
package app.survey.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import app.imaging.ImageHelper;
import app.cache.CacheCleanupTask;
import app.survey.listener.ProgressListener;
import app.survey.listener.SurveyListener;
import app.survey.ui.IndicatorPosition;
import app.survey.util.IndicatorVerifier;
import app.survey.util.ListenerAdapters.ProgressAdapter;
import app.survey.util.ListenerAdapters.SurveyAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SurveyView {

	/**
	 * The left pair is used for BOTTOM_LEFT, TOP_LEFT and MIDDLE_LEFT, and the other pair for
	 * every other position. An empty URL means no download is started for that side.
	 */
	public Bitmap leftIndicatorBitmap = null;
	public Bitmap indicatorBitmap = null;
	public String leftIndicatorUrl = "";
	public String indicatorUrl = "";

	public IndicatorPosition position;

	public int widthPx;
	public int heightPx;

	public boolean showIndicator;

	public String apiKey;
	public String userId;
	public boolean visible;
	public boolean ready;
	public String colorAccent;
	public String colorSecondary;
	public int surveyType;
	public String colorProgress;
	public boolean hasReward;
	public String colorBackground;
	public String rewardNameText;
	public String colorText;
	public String colorTint;
	public String surveyId;
	public String rewardsUrl = "";
	public String surveyJson = "";
	public String sessionKey = "";
	public String locale;
	public boolean debugMode;

	/**
	 * Stays null when no activity is reachable or the lookup throws. A null value skips the cache
	 * cleanup in the constructor and makes isInsideDirectory reject every entry in
	 * getCachedImagePaths.
	 */
	public String cacheDirPath;
	public SurveyListener listener = null;
	public ProgressListener callback = null;
	public boolean loaded;
	/**
	 * This view's indicator downloads still running.
	 */
	public int pendingLoads;
	public String sessionToken;
	public SurveyInfo surveyInfo;

	/**
	 * A weak reference, so this view does not keep the activity alive; getActivity can later
	 * return null, and each caller checks for that.
	 */
	public WeakReference<Activity> activityRef;

	/**
	 * Basic constructor. Creates new SurveyView Object by providing the required params.
	 */

	public SurveyView(
			String id, String deviceId, int type, String requestUUID,
			boolean show, String leftIndicatorUrl, String indicatorUrl, int width, int height, IndicatorPosition position,
			SurveyListener listener, String rewardsUrl, String surveyJson, ProgressListener callback, Activity activity,
			String sessionToken, boolean debug, boolean nativeFormLoaded, int formProgress, String locale, boolean visible,
			boolean hasReward, String rewardNameText, String progressClusterCode, String colorText, String colorBackground,
			String colorProgress, String colorTint, String colorAccent, String colorSecondary, SurveyInfo surveyInfo, String sessionKey) {

		this.surveyId = id;
		this.surveyType = type;
		this.apiKey = deviceId;
		this.userId = requestUUID;
		this.showIndicator = show;
		this.leftIndicatorUrl = leftIndicatorUrl;
		this.indicatorUrl = indicatorUrl;
		this.widthPx = width;
		this.heightPx = height;
		this.rewardsUrl = rewardsUrl;
		this.surveyJson = surveyJson;
		this.activityRef = new WeakReference<>(activity);
		this.debugMode = debug;
		this.surveyInfo = surveyInfo;

		this.locale = locale;

		this.ready = true;
		this.visible = visible;
		this.hasReward = hasReward;
		this.rewardNameText = rewardNameText;
		this.colorText = colorText;

		this.colorBackground = colorBackground;
		this.colorProgress = colorProgress;
		this.colorTint = colorTint;
		this.colorAccent = colorAccent;
		this.colorSecondary = colorSecondary;
		this.sessionKey = sessionKey;


		// Starts at zero; it becomes 1 below only when a download is started, and
		// ImageDownloadTask brings it back down.
		pendingLoads = 0;

		this.position = position;
		this.listener = listener;
		this.callback = callback;
		this.loaded = false;
		this.sessionToken = sessionToken;

		// The cache folder is a fixed subdirectory of the application cache directory; any
		// exception here leaves cacheDirPath null.
		if (getActivity() != null) {
			try {
				this.cacheDirPath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath() + "/pollfish_cache";
			} catch (Exception ignored) {
			}
		}

		// Check if we have indicator images
		if (this.showIndicator) {

			// Only the URL matching the side of the position is downloaded, so at most one
			// ImageDownloadTask runs per view.
			if (this.position == IndicatorPosition.BOTTOM_LEFT
					|| this.position == IndicatorPosition.TOP_LEFT
					|| this.position == IndicatorPosition.MIDDLE_LEFT) {
				if (!this.leftIndicatorUrl.equalsIgnoreCase("")) {
					// The counter is raised before execute() so that the background task cannot
					// decrement it before it is set.
					this.pendingLoads++;
					new ImageDownloadTask(this.leftIndicatorUrl, this, this.listener).execute();
				}
			} else {
				if (!this.indicatorUrl.equalsIgnoreCase("")) {
					this.pendingLoads++;
					new ImageDownloadTask(this.indicatorUrl, this, this.listener).execute();
				}
			}

		} else {
			// If we do not have indicator, than notify listener that initialization is completed
			if (listener != null) {
				((SurveyAdapter) this.listener).controller.onSurveyViewReady(this);
			}
		}

		// With a reward, the cleanup gets no path list and CompleteForwarder rescans the cache
		// after it finishes, so the missing and cached reports come after the cleanup.
		if (this.hasReward) { // Clean cache
			if (cacheDirPath != null) {

				new CacheCleanupTask(
						getActivity(),
						new CompleteForwarder(this),
						null,
						true,
						cacheDirPath,
						true
				).execute();
			}
		} else {
			// Runs synchronously here, before the cleanup starts, so its progress callbacks fire
			// during construction; it may return null, which is passed on as is.
			ArrayList<String> cachedPaths = getCachedImagePaths();
			if (cacheDirPath != null) {
				new CacheCleanupTask(
						getActivity(),
						new NoOpCompleteListener(this),
						cachedPaths,
						true,
						cacheDirPath,
						false
				).execute();
			}
		}
	}


	/**
	 * This method is used to save a Bitmap image to specified file.
	 */
	public final boolean saveBitmap(Bitmap bitmap, String path) {
		// Creates any missing parent folders and the file, then writes the bitmap as PNG. It
		// returns true on success and false on an IOException.
		File imageFile = new File(path);

		try {
			File parent = imageFile.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
				parent.isDirectory();
			}

			// createNewFile does nothing if the file already exists; the stream opened next
			// overwrites it either way.
			imageFile.createNewFile();
			try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
				fileOutputStream.flush();
			}
			return true;
		} catch (IOException exception) {
			// A partly written file is removed, because downloadImage treats any existing file at
			// the cache path as a valid cache hit.
			try {
				if (imageFile != null) {
					if (imageFile.exists()) {
						imageFile.delete();
					}
				}
			} catch (Exception ignored) {
			}
			return false;
		}
	}

	/**
	 * Returns false for a null bitmap, and also turns any non-IO exception from saveBitmap into
	 * false, so callers on the download thread never see a throw.
	 */
	public final boolean saveBitmapSafely(Bitmap bitmap, String cachePath) {
		if (bitmap != null) {
			try {
				return saveBitmap(bitmap, cachePath);
			} catch (Exception ignored) {
				return false;
			}
		}

		return false;
	}


	/*
	 * Public Methods
	 */

	/**
	 * This method returns the corresponding Indicator Drawable for the given IndicatorPosition
	 */
	public Drawable getIndicatorDrawable(Context context, IndicatorPosition position, int[] indicatorSize) {

		// indicatorSize is an output array of at least two slots that receives half the bitmap's
		// width and height. For example, a 96x64 bitmap gives [48, 32]. It is left untouched when
		// no bitmap is found.
		Bitmap returningBitmap = null;

		// When an indicator is shown, the bitmap comes from the field filled by ImageDownloadTask
		// for that side; otherwise a bundled asset is loaded.
		if (showIndicator) {
			if (position == IndicatorPosition.BOTTOM_LEFT
					|| position == IndicatorPosition.TOP_LEFT
					|| position == IndicatorPosition.MIDDLE_LEFT) {
				returningBitmap = leftIndicatorBitmap;
				indicatorSize[0] = returningBitmap.getWidth() / 2;
				indicatorSize[1] = returningBitmap.getHeight() / 2;
			} else {
				returningBitmap = indicatorBitmap;
				indicatorSize[0] = returningBitmap.getWidth() / 2;
				indicatorSize[1] = returningBitmap.getHeight() / 2;
			}
		} else {
			// Get the bitmap manually depending on position
			if (position == IndicatorPosition.BOTTOM_LEFT
					|| position == IndicatorPosition.TOP_LEFT
					|| position == IndicatorPosition.MIDDLE_LEFT) {
				// Both non-indicator branches run the same steps for either side: load the asset,
				// check it, and build a drawable even when the result is null.
				Bitmap returnBmp = null;
				if (this.apiKey != null) {
					final Bitmap bitmap = ImageHelper.loadBitmap(context, "images/pollfish_indicator.png", "pollfish_indicator", false);
					try {
						if (bitmap != null) {
							// The bundled bitmap is accepted only when computeHash returns the
							// fixed constant. Any other value logs a warning and leaves returnBmp
							// null, and an exception does the same silently.
							int result = IndicatorVerifier.computeHash(bitmap, "pollfish_indicator");
							if (result == 615103777) {
								returnBmp = bitmap;
							} else {
								Log.w("SurveySdk", "You should not change the images of the library");
							}
						}
					} catch (Exception ignored) {
					}
				}

				if (returnBmp != null) {
					indicatorSize[0] = returnBmp.getWidth() / 2;
					indicatorSize[1] = returnBmp.getHeight() / 2;
				}
				return ImageHelper.toDrawable(context, returnBmp);
			} else {
				Bitmap returnBmp = null;
				if (this.apiKey != null) {
					final Bitmap bitmap = ImageHelper.loadBitmap(context, "images/pollfish_indicator.png", "pollfish_indicator", false);
					try {
						if (bitmap != null) {
							int result = IndicatorVerifier.computeHash(bitmap, "pollfish_indicator");
							if (result == 615103777) {
								returnBmp = bitmap;
							} else {
								Log.w("SurveySdk", "You should not change the images of the library");
							}
						}
					} catch (Exception ignored) {
					}
				}

				if (returnBmp != null) {
					indicatorSize[0] = returnBmp.getWidth() / 2;
					indicatorSize[1] = returnBmp.getHeight() / 2;
				}
				return ImageHelper.toDrawable(context, returnBmp);
			}
		}

		// Reached only from the showIndicator branch; the other branches return earlier.
		return ImageHelper.toDrawable(context, returningBitmap);
	}

	/**
	 * Parses surveyJson as a JSON array of objects with cache_path, url_path and file_type. For
	 * each object it reports a missing or cached file to the ProgressAdapter and collects its
	 * absolute cache path. It returns null for blank JSON (after onCheckFinished), for a missing
	 * activity (with no callbacks), or for an empty array (after onFileCount(0) and
	 * onCheckFinished). A parse error partway reports onFileCount(0) after the real count and
	 * keeps the paths gathered so far.
	 */
	public ArrayList<String> getCachedImagePaths() {
		if (this.surveyJson == null || this.surveyJson.trim().equalsIgnoreCase(""))
		{
			if (callback != null) {
				((ProgressAdapter) callback).onCheckFinished();
			}
			return null;
		}

		if (getActivity() == null) return null;

		ArrayList<String> imagePaths = null;
		try {
			JSONArray array;
			array = new JSONArray(this.surveyJson);

			if (callback != null)
			{
				((ProgressAdapter) callback).onFileCount(array.length());
			}

			if (array.length() > 0)
			{
				imagePaths = new ArrayList<>();
				for (int i = 0; i < array.length(); i++)
				{
					JSONObject object = array.getJSONObject(i);

					String path = object.getString("cache_path");
					String urlPath = object.getString("url_path");
					int type = object.getInt("file_type");

					if (path.startsWith("./"))
					{
						// replaceFirst takes a regex, but because the path starts with "./" the
						// first match is at index 0. For example, "./img/a.png" becomes
						// "/img/a.png", which is then appended to the cache folder.
						path = path.replaceFirst("./", "/");
					}

					CacheEntry entry = new CacheEntry(path, "", "", urlPath, type);

					// Add image path to cache
					File imgFile = new File(this.cacheDirPath + entry.path);
					// Entries that resolve outside the cache folder, such as "/../x.png", get no
					// callback and are not collected. Because of this, the onFileCount total can
					// exceed the missing plus cached reports.
					if (!isInsideDirectory(imgFile, this.cacheDirPath)) {
						continue;
					}
					// For a missing file, the parent folder is created ahead of time and the entry
					// is reported as missing.
					if (!imgFile.exists()) {

						File imDir = imgFile.getParentFile();
						if (imDir != null) {
							if (!imDir.exists()) {
								imDir.mkdirs();
								imDir.isDirectory();
							}
						}

						if (callback != null) {
							((ProgressAdapter) callback).onFileMissing(entry);
						}

					} else if (callback != null) {
						((ProgressAdapter) callback).onFileCached();
					}

					// The path is rebuilt from the activity's cache directory rather than from
					// cacheDirPath. The contains check lists a duplicate cache_path only once.
					if (!imagePaths.contains(getActivity().getApplicationContext().getCacheDir().getAbsolutePath() + "/pollfish_cache" + entry.path)) {
						imagePaths.add(getActivity().getApplicationContext().getCacheDir().getAbsolutePath() + "/pollfish_cache" + entry.path);
					}
				}
			}
		} catch (Exception exception) {
			if (callback != null) {
				((ProgressAdapter) callback).onFileCount(0);
			}
		}

		if (callback != null) {
			((ProgressAdapter) callback).onCheckFinished();
		}

		return imagePaths;
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
	 * separator is appended so that a sibling such as base + "_old" does not match, and the base
	 * folder itself does not count as inside. For example, base /c/x and file /c/x/../y give /c/y,
	 * which returns false.
	 */
	private static boolean isInsideDirectory(File file, String baseDir) {
		if (file == null || baseDir == null) return false;
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = file.getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException exception) {
			return false;
		}
	}

	/**
	 * Returns null when no reference was stored or the activity has been garbage collected.
	 */
	public final Activity getActivity() {
		Activity activity = null;

		if (this.activityRef != null) {
			activity = activityRef.get();
		}

		return activity;
	}


	/*
	 * Nested Classes
	 */

	/*
	 * ASync Task for Image Download
	 */
	public class ImageDownloadTask extends AsyncTask<Void, Boolean, Boolean> {

		public String url;
		public SurveyListener listener;
		/**
		 * owner is passed to onSurveyViewReady. The bitmap fields and pendingLoads are written on
		 * the enclosing SurveyView instance.
		 */
		public SurveyView owner = null;

		public String fileName;
		public String cachePath;


		/**
		 * Task constructor.
		 */
		public ImageDownloadTask(String url, SurveyView owner, SurveyListener listener) {
			this.url = url;
			this.owner = owner;
			this.listener = listener;

			// Get the file name
			this.fileName = url;
			try {
				this.fileName = Uri.parse(url).getLastPathSegment();
				if (this.fileName != null) {
					this.fileName = new File(this.fileName).getName();
				}
			} catch (Exception ignored) {
			}

			try {
				// Set the path to check cache
				if (getActivity() != null)
				{
					// Every indicator is cached in the same fixed subfolder. cachePath stays null
					// when no activity is reachable.
					this.cachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath() + "/pollfish_cache/pollfish_indicator/" + this.fileName;
				}

			} catch (Exception ignored) { }
		}

		/**
		 * Override doInBackground() method to perform image download in background thread
		 */
		@Override
		public Boolean doInBackground(final Void... params) {

			// Runs on a background thread, so the bitmap fields and pendingLoads are changed off
			// the main thread.
			return downloadImage();
		}

		/**
		 * Returns true if the image was taken from the cache, false if it was downloaded.
		 */
		public Boolean downloadImage() {
			Bitmap bitmap = null;
			boolean isInCache = false;

			// Check if image already exists in cache
			File imageFile = new File(cachePath);
			// Any existing file at cachePath counts as a hit. On a miss, every regular file in the
			// indicator folder is deleted first, so after the download only the new image remains
			// there.
			if (imageFile.exists()) {
				isInCache = true;
			} else if (imageFile.getParentFile() != null) {

				// Check if there are more files at the same folder and delete
				if (imageFile.getParentFile().exists()) {
					for (File file : imageFile.getParentFile().listFiles()) {
						if (!file.isDirectory() && file.exists()) {
							file.delete();
						}
					}
				}
			}

			// A cache hit decodes the file into the field for the current side and calls
			// onSurveyViewReady directly, without changing pendingLoads. A decode failure still
			// leads to the ready call.
			if (isInCache) {
				try (InputStream inputStream = new FileInputStream(cachePath)) {
					bitmap = BitmapFactory.decodeStream(inputStream);
					if (position == IndicatorPosition.BOTTOM_LEFT
							|| position == IndicatorPosition.TOP_LEFT
							|| position == IndicatorPosition.MIDDLE_LEFT) {
						leftIndicatorBitmap = bitmap;
					} else {
						indicatorBitmap = bitmap;
					}
				} catch (Exception ignored) {

				}

				if (listener != null) {
					((SurveyAdapter) listener).controller.onSurveyViewReady(owner);
				}

				return true;
			} else {
				// If not, continue and download the image from the url
				HttpURLConnection connection = null;
				try {
					// If opening fails, connection stays null, and the next block throws into its
					// own catch, leaving bitmap null for the failure path below.
					connection = (HttpURLConnection) new URL(url).openConnection();
				} catch (Exception ignored) {
				}

				try {
					// Connect and read each time out after 8000 ms. The Connection: Close header
					// asks the server not to keep the connection open.
					connection.setConnectTimeout(8000);
					connection.setReadTimeout(8000);
					connection.setRequestProperty("Connection", "Close");
					connection.connect();
					InputStream inputStream = connection.getInputStream();
					BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 1024 * 8);
					try {
						// A decode failure, including OutOfMemoryError, leaves bitmap null; it is
						// then handled like a failed download below.
						bitmap = BitmapFactory.decodeStream(bufferedInputStream);
					} catch (OutOfMemoryError ignored) {
					} catch (Exception ignored) {
					}

					bufferedInputStream.close();
					inputStream.close();

					// Under the lock, a decoded image ends this load, is stored for its side and
					// is written to cachePath so that a later SurveyView finds it there. Ready
					// fires when the count reaches zero.
					if (bitmap != null) {
						// Update the pending loads thread safe
						synchronized ("") {
							SurveyView.this.pendingLoads--;
							if (position == IndicatorPosition.BOTTOM_LEFT
									|| position == IndicatorPosition.TOP_LEFT
									|| position == IndicatorPosition.MIDDLE_LEFT) {
								leftIndicatorBitmap = bitmap;
							} else {
								indicatorBitmap = bitmap;
							}

							// Save bitmap
							getActivity();
							SurveyView.this.saveBitmapSafely(bitmap, cachePath);

							if (pendingLoads == 0) {
								if (listener != null) {
									((SurveyAdapter) listener).controller.onSurveyViewReady(owner);
								}
							}
						}
					}
				} catch (Exception ignored) {
				}

				// A failed download still ends this load, so the ready callback is not held back.
				if (bitmap == null) {
					// Runs only when bitmap is still null. An exception thrown after a successful
					// decode therefore does not decrement the count a second time.
					synchronized ("") {
						SurveyView.this.pendingLoads--;
						if (pendingLoads == 0 && listener != null) {
							((SurveyAdapter) listener).controller.onSurveyViewReady(owner);
						}
					}
				}

				// Disconnects whenever a connection was opened, whether the download succeeded or
				// failed.
				if (connection != null) {
					connection.disconnect();
				}
			}

			// False here covers both a fresh download and a failed one.
			return false;
		}
	}
}
