/*
 * Fetches a JSON ad list, keeps its image and link URLs in static lists, and downloads the images
 * to app-private storage when the server timestamp changes. The pop flag picks one of two parallel
 * sets: the pop-up lists, popTimestamp, the pop preference keys and NewsCommercial_pop<i> names,
 * or the banner set. The load method starts a download through BaseLoader. onDownloaded then
 * parses the reply with parseJson and compares timestamps held in PreferenceStore. On a change it
 * hands the image list to a CommercialDownloader thread, which posts a message to the handler when
 * done. finishLoading then trims count to the banner images actually on disk.
 */
package com.quadetec.android.quadetec.data.news;

import com.quadetec.android.quadetec.data.format.BaseLoader;
import com.quadetec.android.quadetec.data.format.PreferenceStore;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdListLoader extends BaseLoader {

	/**
	 * uris, count, popUris and popCount are static and shared by every instance; parseJson clears
	 * and refills the lists of the current mode and sets the matching count.
	 */
	public static List uris = new ArrayList();
	public static int count = 0;
	public static int maxItems = 3;
	public static List popUris = new ArrayList();
	public static int popCount = 0;

	List images = new ArrayList();
	List popImages = new ArrayList();
	Context context;
	Handler handler;
	String url = "http://ads.example/app/ad/android.json";
	String fileName = "newscommercial.xml";
	String mode = "full";
	private String timestamp = "2012-12-19T08:12:34";
	private String popTimestamp = "2012-12-19T08:12:34";
	public PreferenceStore prefs;
	boolean pop = false;

	public AdListLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// The cached timestamp comes from newscommercial.xml through BaseLoader; load replaces a
		// value of "NULL" with the default timestamp.
		timestamp = super.parseTimestamp(super.readFile(fileName, context));
		prefs = PreferenceStore.getInstance(context);
	}

	public AdListLoader(Context context, Handler handler, String url) {
		this.context = context;
		this.handler = handler;
		timestamp = super.parseTimestamp(super.readFile(fileName, context));
		prefs = PreferenceStore.getInstance(context);
		this.url = url;
	}

	public void load() {
		if (timestamp.equals("NULL"))
			timestamp = "2012-12-19T08:12:34";
		super.download("", url);
	}

	public void parseJson(InputStream is) {
		// Only the lists of the current mode are cleared, so a pop round leaves the banner lists
		// untouched and the other way round.
		if (pop) {
			popImages.clear();
			popUris.clear();
		} else {
			images.clear();
			uris.clear();
		}
		try {
			// The whole stream is read as UTF-8 and its lines are joined without separators before
			// one JSONObject is built.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			String json = null;
			StringBuilder sb = new StringBuilder();
			while ((json = reader.readLine()) != null) {
				sb.append(json);
			}
			JSONObject jObject = new JSONObject(sb.toString());
			// Expected shape: an "Ad" array of objects with "uri" and "img" strings, plus a
			// "TimeStamp" array; getJSONArray throws if either key is missing, and the generic
			// catch absorbs that after the lists were already cleared.
			JSONArray jArray = jObject.getJSONArray("Ad");
			JSONArray timestampArray = jObject.getJSONArray("TimeStamp");

			if (timestampArray != null) {
				// Only the first TimeStamp entry is read; its "times" string replaces the
				// timestamp of the current mode.
				for (int i = 0; i < 1; i++) {
					String timestamp = timestampArray.getJSONObject(i)
							.getString("times");
					if (pop)
						popTimestamp = timestamp;
					else
						this.timestamp = timestamp;
				}
			}
			// uris and images stay index-aligned: Ad entry i lands at index i of both lists, and
			// CommercialDownloader names the saved image for index i with that same i.
			for (int i = 0; i < jArray.length(); i++) {
				String uri = jArray.getJSONObject(i).getString("uri");
				String img = jArray.getJSONObject(i).getString("img");
				if (pop) {
					popUris.add(uri);
					popImages.add(img);
				} else {
					uris.add(uri);
					images.add(img);
				}
			}

			if (pop) {
				AdListLoader.popCount = popImages.size();
				// With an empty Ad array, get(0) throws IndexOutOfBoundsException, which is caught
				// below after popCount was already set to 0.
				prefs.setPopAdUri((String) popUris.get(0));
			} else
				AdListLoader.count = images.size();

		} catch (IOException e) {
			e.getMessage().toString();
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveStream(InputStream ins, String name, Context context) {
		try {
			BufferedInputStream bis = new BufferedInputStream(ins);
			// The stream is buffered fully in memory in 1 KB reads, so the old file is replaced
			// only when at least one byte arrived; an empty stream or an exception during reading
			// keeps the previous image.
			ByteArrayBuffer baf = new ByteArrayBuffer(1024);
			int current = 0;
			byte[] data = new byte[1024];
			while ((current = bis.read(data)) != -1) {
				baf.append(data, 0, current);
			}
			if (baf.length() > 0) {
				File fdelete = context.getFileStreamPath(name);
				if (fdelete.exists()) {
					fdelete.delete();
				}
				FileOutputStream fos = context.openFileOutput(name,
						context.MODE_PRIVATE);
				fos.write(baf.toByteArray());
				fos.flush();
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an open stream that the caller must close, or null when the file does not exist or
	 * cannot be opened.
	 */
	public static InputStream openCachedFile(String name, Context context) {
		if (context.getFileStreamPath(name).exists()) {
			try {
				return context.openFileInput(name);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * After a download round: count names only the banner images that are now stored, so a
	 * failed download is not shown.
	 */
	public void finishLoading() {
		// Example: count 3 with NewsCommercial0 and NewsCommercial1 present and NewsCommercial2
		// missing gives 2; if NewsCommercial0 is missing the result is 0, since counting stops at
		// the first gap. Only banner names are checked, not the _pop ones.
		int stored = 0;
		while (stored < count && context.getFileStreamPath("NewsCommercial" + stored).exists()) {
			stored++;
		}
		count = stored;
	}

	public void downloadAll(List image, Message ms) {
		// An empty list starts no thread, so no handler message follows.
		if (image.size() != 0) {
			// The downloader keeps a reference to this list rather than a copy.
			CommercialDownloader downloader = new CommercialDownloader(this,
					image);
			Thread t = new Thread(downloader);
			t.start();
		}
	}

	@Override
	protected void onDownloaded(InputStream is) {
		Message ms = new Message();
		ms.what = 0;
		parseJson(is);
		if (pop) {
			// Images are fetched only when the parsed timestamp differs from the stored one.
			// Example: stored "A" and server "B" downloads every image and stores "B"; a later
			// reply still carrying "B" downloads nothing.
			if (!popTimestamp.equals(prefs.getPopAdTimestamp())) {
				downloadAll(popImages, ms);
			}
			// The new timestamp is stored at once, before the download thread finishes, so images
			// that failed are not fetched again while the server timestamp stays the same.
			prefs.setPopAdTimestamp(popTimestamp);
		} else {
			if (!timestamp.equals(prefs.getAdTimestamp())) {
				downloadAll(images, ms);
			}
			prefs.setAdTimestamp(timestamp);
		}

	}
}
