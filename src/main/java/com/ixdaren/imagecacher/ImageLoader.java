package com.ixdaren.imagecacher;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from URLs, keeping each downloaded file in the app's cache folder. The time of the
 * last cache clear is kept in the given preferences.
 */
public class ImageLoader {

	private static final String CACHE_CLEARED_KEY = "ImageCacheClearedTime";

	private final File cacheDir;
	private final SharedPreferences settings;
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context, SharedPreferences settings) {
		this.cacheDir = new File(context.getCacheDir(), "images");
		this.settings = settings;
		cacheDir.mkdirs();
	}

	public long getMillisecondsSinceCacheCleared() {
		return System.currentTimeMillis() - settings.getLong(CACHE_CLEARED_KEY, 0);
	}

	public void clearCache() {
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
		settings.edit().putLong(CACHE_CLEARED_KEY, System.currentTimeMillis()).apply();
	}

	/**
	 * Loads in the background; the image view is set on the main thread, and only if it still
	 * waits for this URL. A failed load leaves the view as it is.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		imageView.setTag(url);
		executor.submit(() -> {
			final Bitmap bitmap = getBitmap(url);
			if (bitmap != null) {
				handler.post(() -> {
					if (url.equals(imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		if (!f.exists()) {
			File tmp = new File(cacheDir, f.getName() + "." + Thread.currentThread().getId() + ".tmp");
			try (InputStream is = new URL(url).openStream(); OutputStream os = new FileOutputStream(tmp)) {
				Utils.CopyStream(is, os);
			} catch (Exception e) {
				tmp.delete();
				return null;
			}
			if (!tmp.renameTo(f)) {
				tmp.delete();
				return null;
			}
		}
		return BitmapFactory.decodeFile(f.getPath());
	}
}
