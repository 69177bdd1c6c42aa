/*
 * Runs before ApplyTask in LoadingTask and stores each listed file under the name ApplyTask later
 * looks for: the fourth path piece, a comma, then the size.
 */
package com.quadetec.android.quadetec.data.preload;

import android.content.Context;

import com.quadetec.android.quadetec.Quadetec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Downloads the preload list into the private file "loaddata" (one "<path>,<size>" line a file),
 * then each file it names.
 */
class WorkerTask implements Runnable {
	final DataPreloadTask owner;

	WorkerTask(DataPreloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.downloadFileList();
		Context context = Quadetec.getAppContext();
		// With no list file there is nothing to fetch.
		if (!context.getFileStreamPath("loaddata").exists())
			return;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(context.openFileInput("loaddata")))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] item = line.trim().split(",");
				// Example: "a/b/c/d.bin,120" has four path pieces, so the old "d.bin,120" is
				// deleted and then fetched again; lines with fewer pieces or more than one comma
				// are skipped.
				if (item.length == 2 && item[0].split("/").length > 3) {
					context.deleteFile(item[0].split("/")[3] + "," + item[1]);
					owner.downloadFile(item[0], item[1]);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
