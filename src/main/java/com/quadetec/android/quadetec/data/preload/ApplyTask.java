package com.quadetec.android.quadetec.data.preload;

import android.content.Context;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.LoginStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Applies the files of "loaddata" that were downloaded (PreloadDataLoader.applyUpdate), in list
 * order, then keeps the modify time of the last one for the next list request.
 */
class ApplyTask implements Runnable {
	final DataPreloadTask owner;

	ApplyTask(DataPreloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Context context = Quadetec.getAppContext();
		if (!context.getFileStreamPath("loaddata").exists())
			return;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(context.openFileInput("loaddata")))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] item = line.trim().split(",");
				if (item.length != 2 || item[0].split("/").length <= 3)
					continue;
				String name = item[0].split("/")[3] + "," + item[1];
				if (context.getFileStreamPath(name).exists()) {
					PreloadDataLoader.applyUpdate(name);
					context.deleteFile(name);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (PreloadDataLoader.modifyTime != null)
			LoginStore.writeTextFile(context, "modifyTime.dat", PreloadDataLoader.modifyTime);
	}
}
