/*
 * Decodes raw resources into bitmaps with options chosen to use little memory: 16-bit RGB_565
 * pixels, purgeable and input-shareable buffers, and a caller-chosen sample size.
 */
package com.quadetec.android.quadetec.data.format;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader
{

    public static Bitmap loadBitmap(Context context, int id)
    {
        // A sample size of 1 decodes at full resolution. A size of 2 would halve each side,
        // turning 200x100 into 100x50.
        return BitmapFactory.decodeStream(context.getResources().openRawResource(id), null, createOptions(1));
    }

    public static BitmapFactory.Options createOptions(int sampleSize)
    {
        return applyOptions(new BitmapFactory.Options(), sampleSize);
    }

    public static BitmapFactory.Options applyOptions(BitmapFactory.Options options, int sampleSize)
    {
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = sampleSize;
        // This is cleared so the decode returns pixels and not just the image bounds.
        options.inJustDecodeBounds = false;
        return options;
    }
}
