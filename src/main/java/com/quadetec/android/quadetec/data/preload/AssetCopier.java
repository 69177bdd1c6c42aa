/*
 * Copies two bundled asset files into the app's private files directory and, for "seq", parses the
 * copy into PreloadDataLoader's entry list. Each method copies only when the target file does not
 * exist yet, so a file already in place is never replaced by a later call. I/O errors are printed
 * and swallowed, so callers get no signal that a copy failed.
 */
package com.quadetec.android.quadetec.data.preload;

import android.content.Context;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AssetCopier {

    public static ArrayList fileList = new ArrayList();

    //get context
    private static Context getContext() {
        return  Quadetec.getAppContext();

    }


    /**
     * copy seq module from assets to dataDir
     */
    public static void copySeqFile() {

        try {

            // When a copy is already on disk it is only parsed again; readEntryList clears
            // PreloadDataLoader.entries and refills it on every call.
            if (getContext().getFileStreamPath("seq").exists()) {

                PreloadDataLoader.readEntryList("seq");

            }else{

                byte[] buffer = new byte[4096];


                InputStream in = new BufferedInputStream(getContext().getAssets().open("seq"));

                int length;
                do {
                    length = in.read(buffer);
                    if (length > 0) {
                        // writeToFile opens and closes the file for every chunk, so MODE_APPEND is
                        // what lets the 4096-byte chunks add up to the whole asset.
                        PreloadDataLoader.writeToFile(buffer, Context.MODE_APPEND, "seq", length);
                    }

                } while (length > 0);

                Log.d("ss","new.seqqqqqq");

                // Parsing waits until the loop has reached end of stream, so readEntryList sees
                // the complete file.
                PreloadDataLoader.readEntryList("seq");

                Log.d("ss","new.seq");

            }


        } catch (IOException e) {
            e.printStackTrace();
        }


    } // end copySeqFile

    /**
     * copy modifyTime to dataDir
     */
    public static void copyModifyTimeFile() {



        try {

            // An existing modifyTime.dat is left untouched; only a missing one is seeded from the
            // asset.
            if ( !getContext().getFileStreamPath("modifyTime.dat").exists()) {



                InputStream in = getContext().getAssets().open("modifyTime.dat");
                if (in != null) {

                    OutputStream out = getContext().openFileOutput("modifyTime.dat", Context.MODE_APPEND);
                    AppUtil.copyStream(in, out);

                    Log.d("ss","modifyTime");

                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }


    }
}
