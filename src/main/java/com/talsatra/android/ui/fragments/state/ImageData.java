/*
 * Describes one image for the image viewer. It is built either from a local file, with the name
 * and extension taken from the file, or from a remote location with the values supplied by the
 * caller. A remote download can later fix the name and extension from its Content-Disposition
 * header, which is why those two fields are not final. The object crosses screens as a Parcelable;
 * the write and read orders must match field for field.
 */
package com.talsatra.android.ui.fragments.state;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An image for the image viewer: a local file, or a remote location the viewer downloads, with
 * its name, extension, caption, and whether the remote copy is a resized one.
 */
public class ImageData implements Parcelable {
    /**
     * Matches both "filename=" and "filename*=". The value may be quoted, and it ends at a quote
     * or semicolon. For example, attachment; filename="photo.png" captures photo.png.
     */
    private static final Pattern FILE_NAME = Pattern.compile("filename\\*?=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    private final Uri localPath;
    private final Uri remoteLocation;
    private String name;
    private String extension;
    private final String caption;
    private final boolean resized;

    /**
     * Private so that each instance comes from localFile, remoteFile or CREATOR. A local image has
     * no remote location, and a remote image has no local path.
     */
    private ImageData(Uri localPath, Uri remoteLocation, String name, String extension, String caption, boolean resized) {
        this.localPath = localPath;
        this.remoteLocation = remoteLocation;
        this.name = name;
        this.extension = extension;
        this.caption = caption;
        this.resized = resized;
    }

    public static ImageData localFile(File file) {
        // A local file has no caption and is never marked resized.
        return new ImageData(Uri.fromFile(file), null, file.getName(), extensionOf(file.getName()), null, false);
    }

    public static ImageData remoteFile(Uri location, String name, String extension, String caption, boolean resized) {
        return new ImageData(null, location, name, extension, caption, resized);
    }

    private static String extensionOf(String fileName) {
        // The text after the last dot: "a.tar.gz" gives "gz", and "README" with no dot gives null.
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? null : fileName.substring(dot + 1);
    }

    /**
     * Takes the file name and extension from a download's Content-Disposition header
     * (attachment; filename="photo.png"); a header without a file name changes nothing.
     */
    public void setValuesFromContentDisposition(String contentDisposition) {
        if (contentDisposition == null) {
            return;
        }
        Matcher matcher = FILE_NAME.matcher(contentDisposition);
        if (matcher.find()) {
            // The captured name replaces the old one even if it has no dot.
            name = matcher.group(1).trim();
            String fileExtension = extensionOf(name);
            // The extension changes only when the new name has one. A name such as "scan" keeps
            // the extension given at creation.
            if (fileExtension != null) {
                extension = fileExtension;
            }
        }
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public Uri getRemoteLocation() {
        return remoteLocation;
    }

    public String getName() {
        return name;
    }

    public String getExtension() {
        return extension;
    }

    public String getCaption() {
        return caption;
    }

    public boolean isResized() {
        return resized;
    }

    @Override
    public int describeContents() {
        // Zero, because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reading order in createFromParcel. Any reordering
        // would swap values such as name and extension.
        dest.writeParcelable(localPath, flags);
        dest.writeParcelable(remoteLocation, flags);
        dest.writeString(name);
        dest.writeString(extension);
        dest.writeString(caption);
        // The boolean is written as an int, 1 or 0, and read back as an int compared with 1.
        dest.writeInt(resized ? 1 : 0);
    }

    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            // The two Uri values are read with Uri's class loader so that readParcelable can
            // rebuild them.
            ClassLoader loader = Uri.class.getClassLoader();
            return new ImageData(in.<Uri>readParcelable(loader), in.<Uri>readParcelable(loader), in.readString(),
                in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
