/*
 * Reads image thumbnails from MediaStore. getRotatedThumbnail looks up the image's orientation and
 * picks a decode sample factor by passing the mini thumbnail's stored size and a third of the
 * screen to computeSampleSize. It then decodes the mini thumbnail and turns it upright.
 * getThumbnailPath and getThumbnailPathForFile return the mini thumbnail's file path, keyed by
 * image id or by the original file path. Most failures are logged through Timber and end in null,
 * no rotation or the input path.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.text.TextUtils;

public class MediaThumbnails {

    /**
     * Only FIT_TO_INSIDE has its own branch in computeSampleSize; NO_FIT and FIT_TO_CROP share the
     * default branch.
     */
    public enum FitType {
        NO_FIT,
        FIT_TO_INSIDE,
        FIT_TO_CROP
    }

    /**
     * With flip set, both sizes are reordered long side first and the method recurses once without
     * flip, so a portrait request is matched against a landscape source.
     */
    private static int computeSampleSize(float srcWidth, float srcHeight, int reqWidth, int reqHeight, FitType fitType, boolean flip) {
        if (flip) {
            float srcMax = Math.max(srcWidth, srcHeight);
            float srcMin = Math.min(srcWidth, srcHeight);
            int reqMax = Math.max(reqWidth, reqHeight);
            int reqMin = Math.min(reqWidth, reqHeight);
            return computeSampleSize(srcMax, srcMin, reqMax, reqMin, fitType, false);
        }


        int inSampleSize = 1;
        // A zero or negative request, or a source that already fits both sides, keeps the factor
        // at 1.
        if (reqWidth > 0 && reqHeight > 0 && (srcHeight > reqHeight || srcWidth > reqWidth)) {
            switch (fitType) {
                // Inside fit divides by the larger side ratio: 4000x3000 into 1000x1000 gives
                // floor(max(3, 4)) = 4, while the default crop branch takes the smaller ratio,
                // floor(3) = 3.
                case FIT_TO_INSIDE:
                    inSampleSize = Math.max(1, (int) Math.floor(Math.max(srcHeight / reqHeight, srcWidth / reqWidth)));
                    break;
                default:
                    inSampleSize = Math.max(1, (int) Math.floor(Math.min(srcHeight / reqHeight, srcWidth / reqWidth)));
                    break;

            }
            timber.log.Timber.e("src: (%s, %s), required: (%s, %s), fitType: %s, inSampleSize: %s",
                    srcWidth,
                    srcHeight,
                    reqWidth,
                    reqHeight,
                    fitType.name(),
                    inSampleSize
            );

            // Example: a 4000x3000 source with a 100x2000 crop request gets factor 1 from the
            // ratios. The area cap of 800,000 then raises it through 2 and 3 to 4, where
            // 12,000,000 / 16 = 750,000 fits.
            float srcArea = srcHeight * srcWidth;
            float maxArea = reqWidth * reqHeight * 4;

            // Keep the decoded area within four times the requested area
            while (srcArea / (inSampleSize * inSampleSize) > maxArea) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    public static Bitmap getRotatedThumbnail(final Context context, final long imageId) {
        Cursor originalImageOrientationCursor = null;
        Bitmap thumbnail = null;

        // The request is based on the whole screen size in pixels, read from system resources.
        final int trgtHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        final int trgtWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        final ContentResolver cr = context.getContentResolver();
        int originalImageOrientation = 0;
        // Orientation defaults to 0, so a missing row or any query error leaves the thumbnail
        // unrotated.
        try {
            originalImageOrientationCursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    "_id=?",
                    new String[]{String.valueOf(imageId)},
                    null
            );
            if (originalImageOrientationCursor != null && originalImageOrientationCursor.getCount() != 0 && originalImageOrientationCursor.moveToFirst()) {

                originalImageOrientation = originalImageOrientationCursor.getInt(
                        originalImageOrientationCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION)
                );
            }
        } catch (final Exception e) {
            timber.log.Timber.e(e);
        } finally {
            if (originalImageOrientationCursor != null) {
                originalImageOrientationCursor.close();
            }
        }


        final BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();

        bitmapOpts.inDither = true;
        bitmapOpts.inPurgeable = true;
        // Factor 1 stays if the mini thumbnail's size cannot be read, so the decode is then at
        // full size.
        bitmapOpts.inSampleSize = 1;

        Cursor thumbCursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(
                cr,
                imageId,
                MediaStore.Images.Thumbnails.MINI_KIND,
                null
        );
        if (thumbCursor != null) {
            try {
                if (thumbCursor.getCount() > 0) {
                    thumbCursor.moveToFirst();
                    int thumbSrcW = (int) thumbCursor.getLong(
                            thumbCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.WIDTH)
                    );
                    int thumbSrcH = (int) thumbCursor.getLong(
                            thumbCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.HEIGHT)
                    );

                    // Only positive stored sizes are used. The request is a third of the screen,
                    // so a 1080x2340 screen asks for 360x780, and a 512x384 thumbnail then keeps
                    // factor 1.
                    if (thumbSrcW > 0 && thumbSrcH > 0) {
                        bitmapOpts.inSampleSize = computeSampleSize(
                                thumbSrcW,
                                thumbSrcH,
                                trgtWidth / 3,
                                trgtHeight / 3,
                                FitType.FIT_TO_CROP,
                                false
                        );
                    }
                }
            } finally {
                thumbCursor.close();
            }
        }
        try {
            // Catching OutOfMemoryError as well leaves thumbnail null when the decode cannot fit
            // in memory.
            thumbnail = MediaStore.Images.Thumbnails.getThumbnail(
                    cr,
                    imageId,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    bitmapOpts
            );
        } catch (final OutOfMemoryError | Exception e) {
            timber.log.Timber.e(e);
        }

        if (originalImageOrientation != 0 && thumbnail != null) {
            Matrix matrix = new Matrix();
            // Rotates by the stored orientation in degrees about the bitmap centre; createBitmap
            // with filtering builds the turned copy.
            matrix.setRotate(originalImageOrientation, thumbnail.getWidth() / 2f, thumbnail.getHeight() / 2f);

            try {
                final Bitmap t = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.getWidth(), thumbnail.getHeight(), matrix, true);
                // createBitmap may hand back the same bitmap, so the source is recycled only when
                // a new one was made. A failed rotation returns the unrotated thumbnail.
                if (thumbnail != t) {
                    thumbnail.recycle();
                    thumbnail = t;
                }
            } catch (OutOfMemoryError | Exception e) {
                timber.log.Timber.e(e);
            }
        }
        return thumbnail;
    }

    /**
     * Returns the DATA path of the image's mini thumbnail, or null when there is no row or the
     * lookup throws.
     */
    public static String getThumbnailPath(final Context context, final long imageId) {
        String path = null;
        Cursor thumbCursor = null;
        try {
            thumbCursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(
                    context.getContentResolver(),
                    imageId,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    null
            );
            if (thumbCursor != null && thumbCursor.getCount() > 0) {
                thumbCursor.moveToFirst();
                path = thumbCursor.getString(
                        thumbCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA)
                );
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        } finally {
            if (thumbCursor != null) {
                thumbCursor.close();
            }
        }

        return path;
    }

    /**
     * Finds the image id whose DATA column equals the given path, then that id's mini thumbnail
     * path. When none is found, or an exception is thrown, the given path is returned unchanged.
     */
    public static String getThumbnailPathForFile(final Context context, String currentFileUrl) {
        Cursor originalImageIdCursor = null;
        Cursor thumbnailPathCursor = null;
        int imageId;
        String thumbnailPath = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            originalImageIdCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.ImageColumns._ID },
                    MediaStore.Images.Media.DATA + "=?",
                    new String[] { currentFileUrl },
                    null
            );
            if (originalImageIdCursor != null && originalImageIdCursor.moveToFirst()) {
                imageId = originalImageIdCursor.getInt(originalImageIdCursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            } else {
                // No matching image yields id -1, which is still passed to the thumbnail query.
                imageId = -1;
            }
            if (originalImageIdCursor != null) {
                originalImageIdCursor.close();
            }
            thumbnailPathCursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(
                    resolver,
                    imageId,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    null
            );
            if (thumbnailPathCursor != null && thumbnailPathCursor.getCount() > 0) {
                thumbnailPathCursor.moveToFirst();
                thumbnailPath = thumbnailPathCursor.getString(thumbnailPathCursor
                        .getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));
            }
            if (thumbnailPathCursor != null) {
                thumbnailPathCursor.close();
            }
        } catch (final Exception e) {
            timber.log.Timber.e(e);
        }
        if (TextUtils.isEmpty(thumbnailPath)) {
            return currentFileUrl;
        }
        return thumbnailPath;
    }
}
