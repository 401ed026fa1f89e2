/*
 * Prepares bitmaps for the attachment screens. Thumbnails shrink in two steps:
 * getDownsampledBitmap reads only the image bounds and then decodes at a power-of-two sample size
 * that stays at or above the requested size, and generateThumbnail scales that result down to fit.
 * Rotation reads the EXIF orientation, decodes and turns the full bitmap, and writes it as a JPEG
 * into the cache folder. The remaining helpers are stateless lookups for tints, extensions and
 * type icons.
 */
package com.talsatra.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import timber.log.Timber;

/**
 * Bitmap helpers for thumbnails, downsampled previews, EXIF rotation and file type icons.
 */
public final class Images {
    /**
     * JPEG quality on the 0 to 100 scale, used when a rotated copy is written.
     */
    private static final int JPEG_QUALITY = 90;
    /**
     * Corner radius as a share of the shorter side: a 200x100 bitmap gets 10px corners.
     */
    private static final float CORNER_RADIUS_FRACTION = 0.1f;

    private Images() {
    }

    /**
     * A bitmap of the image at the path no larger than maxHeight x maxWidth (height first), or null
     * when the file cannot be decoded.
     */
    public static Bitmap generateThumbnail(String path, int maxHeight, int maxWidth) {
        if (path == null) {
            return null;
        }
        Bitmap downsampled = getDownsampledBitmap(path, maxHeight, maxWidth);
        if (downsampled == null) {
            return null;
        }
        // Fits within both bounds without enlarging: a 1000x800 (width x height) decode with
        // bounds 300x300 scales by min(0.3, 0.375) = 0.3 to 300x240.
        float scale = Math.min(1f, Math.min((float) maxWidth / downsampled.getWidth(), (float) maxHeight / downsampled.getHeight()));
        if (scale >= 1f) {
            return downsampled;
        }
        // Math.max keeps each side at least 1px, since createScaledBitmap rejects a zero size.
        return Bitmap.createScaledBitmap(downsampled, Math.max(1, Math.round(downsampled.getWidth() * scale)),
            Math.max(1, Math.round(downsampled.getHeight() * scale)), true);
    }

    /** Decodes the file with the largest power-of-two sample size that keeps it above the bounds. */
    public static Bitmap getDownsampledBitmap(String path, int maxHeight, int maxWidth) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outHeight and outWidth are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outHeight, bounds.outWidth, maxHeight, maxWidth);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getDownsampledBitmap(byte[] data, int maxHeight, int maxWidth) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A null array throws NullPointerException at data.length.
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outHeight, bounds.outWidth, maxHeight, maxWidth);
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Doubles while the next halving still meets both bounds: 4000x3000 (height x width) with
     * bounds 500x500 goes to 2, then 4, and stops before 8 because 375 < 500, so decoding gives
     * 1000x750. Non-positive bounds mean no downsampling.
     */
    private static int sampleSize(int height, int width, int maxHeight, int maxWidth) {
        int sample = 1;
        if (maxHeight <= 0 || maxWidth <= 0) {
            return sample;
        }
        while (height / (sample * 2) >= maxHeight && width / (sample * 2) >= maxWidth) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap getBitmapWithRoundedCorners(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // ARGB_8888 keeps the cut-off corners transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) * CORNER_RADIUS_FRACTION;
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /** The EXIF orientation of the image at the path; ORIENTATION_UNDEFINED when it has none. */
    public static int getImageOrientation(String path) {
        try {
            // Missing files and read errors also count as no orientation.
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException | RuntimeException e) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    public static boolean shouldImageBeRotated(int orientation) {
        return orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_180
            || orientation == ExifInterface.ORIENTATION_ROTATE_270;
    }

    /** The image at the path turned upright by its EXIF orientation. */
    public static Bitmap getOrientedBitmap(String path, int orientation) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Only the three rotations are applied; mirrored and undefined orientations come back as
        // decoded.
        if (bitmap == null || !shouldImageBeRotated(orientation)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
            : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : 270);
        // The rotated copy is a new bitmap; for 90 and 270 its width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap as a JPEG named after the file into the folder. */
    public static File cacheBitmapAsJpeg(File folder, String fileName, Bitmap bitmap) throws IOException {
        File file = new File(folder, fileName);
        // The stream closes even when compress fails, and an existing file of that name is
        // overwritten.
        try (OutputStream os = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                throw new IOException("Could not write " + file);
            }
        }
        return file;
    }

    /** An upright copy of the image in the cache folder, or null when it cannot be written. */
    public static File getRotatedFile(int orientation, String path, Context context) {
        try {
            // The cache file takes the source's name, so two sources with the same name share one
            // copy; a null decode makes cacheBitmapAsJpeg throw NullPointerException, which is
            // caught here and returns null.
            return cacheBitmapAsJpeg(context.getCacheDir(), new File(path).getName(), getOrientedBitmap(path, orientation));
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Could not rotate image");
            return null;
        }
    }

    /** The thumbnail shown for a picked photo or video. */
    public static Bitmap buildThumbnailForAttachment(Context context, boolean isVideo, String path) {
        // One dimension serves as both bounds; videos ignore it and get the platform's mini
        // thumbnail, which may be null.
        int size = context.getResources().getDimensionPixelSize(R.dimen.attachment_link_thumb_image_request_size);
        if (isVideo) {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        return generateThumbnail(path, size, size);
    }

    public static Drawable getTintedDrawable(Drawable drawable, int color) {
        // mutate() keeps the tint off other drawables loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        // SRC_IN paints the color only where the drawable is opaque, keeping its shape.
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
        return wrapped;
    }

    /** The lower-case extension of the file name without the dot, or "" when it has none. */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // photo.JPG gives jpg and archive.tar.gz gives gz, while a name ending in a dot or with no
        // dot gives an empty string.
        return dot < 0 || dot == fileName.length() - 1 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** The type icon for a file extension. */
    public static int getFileIcon(String extension) {
        // Matching ignores case; null and unknown extensions get the default icon.
        String ext = extension == null ? "" : extension.toLowerCase(Locale.US);
        switch (ext) {
            case "doc": case "docx": case "txt": case "rtf": case "odt": case "pdf":
                return R.drawable.document_attachment_blue;
            case "xls": case "xlsx": case "csv": case "ods":
                return R.drawable.sheet_attachment_green;
            case "ppt": case "pptx": case "odp":
                return R.drawable.presentation_attachment_orange;
            case "mp4": case "mov": case "3gp": case "avi": case "mkv": case "webm":
                return R.drawable.video_attachment_red;
            case "mp3": case "m4a": case "wav": case "aac": case "amr": case "ogg":
                return R.drawable.voice_note_attachment_red;
            case "zip": case "rar": case "7z": case "gz": case "tar":
                return R.drawable.zip_attachment_gray;
            default:
                return R.drawable.default_attachment_gray;
        }
    }
}
