package com.talsatra.android.ui.tasks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FileService;
import com.talsatra.android.widget.ImageLoaderFlipper;

import javax.inject.Inject;

/**
 * Fills the avatars of the rows a list shows: each ImageLoaderFlipper whose tag is an avatar Uri
 * gets the cached bitmap, and missing avatars are queued for download; once they arrive the next
 * call (scroll stop, refresh) shows them.
 */
public class LoadListAvatarsHelper {
    private final AvatarCache avatarCache;
    private final FileService fileService;

    @Inject
    public LoadListAvatarsHelper(AvatarCache avatarCache, FileService fileService) {
        this.avatarCache = avatarCache;
        this.fileService = fileService;
    }

    public Runnable asRunnable(final ViewGroup list) {
        return new Runnable() {
            @Override
            public void run() {
                updateListAvatars(list);
            }
        };
    }

    public void updateListAvatars(ViewGroup list) {
        boolean queued = updateAvatars(list);
        if (queued) {
            LoadPendingAvatarTask.processPendingAvatars(avatarCache, fileService);
        }
    }

    /**
     * @return whether an avatar was missing and queued
     */
    private boolean updateAvatars(View view) {
        if (view instanceof ImageLoaderFlipper && view.getTag() instanceof Uri) {
            ImageLoaderFlipper flipper = (ImageLoaderFlipper) view;
            Bitmap avatar = avatarCache.getAvatar((Uri) view.getTag());
            if (avatar != null) {
                if (!flipper.isImageShown()) {
                    flipper.setImageBitmap(avatar);
                }
                return false;
            }
            return true;
        }
        boolean queued = false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                queued |= updateAvatars(group.getChildAt(i));
            }
        }
        return queued;
    }
}
