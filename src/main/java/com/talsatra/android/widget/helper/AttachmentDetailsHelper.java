package com.talsatra.android.widget.helper;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * An attachment being added to a message or comment: the file's path, the view that shows it, and,
 * once uploaded, the server's opaque id for it. A screen keeps the list over a recreation as
 * parcels, which carry everything but the view.
 */
public class AttachmentDetailsHelper implements Parcelable {
    private final String attachmentPath;
    private final View view;
    private String opaqueId;
    private boolean uploaded;

    public AttachmentDetailsHelper(String attachmentPath, View view) {
        this.attachmentPath = attachmentPath;
        this.view = view;
    }

    private AttachmentDetailsHelper(Parcel in) {
        attachmentPath = in.readString();
        view = null;
        opaqueId = in.readString();
        uploaded = in.readInt() != 0;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public View getView() {
        return view;
    }

    public String getOpaqueId() {
        return opaqueId;
    }

    public void setOpaqueId(String opaqueId) {
        this.opaqueId = opaqueId;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachmentPath);
        dest.writeString(opaqueId);
        dest.writeInt(uploaded ? 1 : 0);
    }

    public static final Creator<AttachmentDetailsHelper> CREATOR = new Creator<AttachmentDetailsHelper>() {
        @Override
        public AttachmentDetailsHelper createFromParcel(Parcel in) {
            return new AttachmentDetailsHelper(in);
        }

        @Override
        public AttachmentDetailsHelper[] newArray(int size) {
            return new AttachmentDetailsHelper[size];
        }
    };
}
