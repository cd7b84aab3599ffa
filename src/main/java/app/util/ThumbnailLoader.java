/*
 * Loads square MediaStore thumbnails through ContentResolver.loadThumbnail, sized to 150 dp
 * converted to pixels on first use and then cached. An IOException is logged at info level and
 * yields null.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.util.Size;
import android.util.TypedValue;

import java.io.IOException;

public class ThumbnailLoader {

    /**
     * Null until the first getThumbnailSize call; after that the pixel value is reused.
     */
    private static Integer thumbnailSize = null;

    private static int getThumbnailSize() {
        if (thumbnailSize == null) {
            int dp = 150;
            // The int cast truncates: 150 dp at density 2.625 is 393.75 px, stored as 393.
            thumbnailSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    Resources.getSystem().getDisplayMetrics()
            );
        }
        return thumbnailSize;
    }

    public static Bitmap loadThumbnailById(Context context, long id) {
        try {
            // Builds the content URI by appending the id to the external images collection.
            Uri thumbnailUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id
            );
            int thumbSize = getThumbnailSize();
            Size size = new Size(thumbSize, thumbSize);
            return context.getContentResolver()
                    .loadThumbnail(thumbnailUri, size, null);
        } catch (IOException e) {
            timber.log.Timber.i(e);
            return null;
        }
    }
    
    /**
     * The signal, which may be null, lets the caller cancel the load.
     */
    public static Bitmap loadThumbnailFromUri(Context context, Uri imageUri, CancellationSignal signal) {
        try {
            int thumbSize = getThumbnailSize();
            Size size = new Size(thumbSize, thumbSize);
            return context.getContentResolver()
                    .loadThumbnail(imageUri, size, signal);
        } catch (IOException e) {
            timber.log.Timber.i(e);
            return null;
        }
    }

    public static Bitmap loadThumbnailFromPath(Context context, String path) {
        // The path is parsed as a URI string, not converted from a file path.
        Uri imageUri = Uri.parse(path);
        return loadThumbnailFromUri(context, imageUri, null);
    }
}
