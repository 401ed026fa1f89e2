package com.talsatra.android.ui.tasks;

import android.graphics.Bitmap;
import android.net.Uri;

import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FileService;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Downloads pending avatars into AvatarCache, with at most MAX_CONCURRENT_AVATAR_TASKS running at
 * once. Each finished task starts the next pending one.
 */
public class LoadPendingAvatarTask extends SafeAsyncTask<Bitmap> {

    /**
     * Shared by all instances; its size is what enforces the concurrency cap.
     */
    private static List<LoadPendingAvatarTask> runningTasks;

    private static final int MAX_CONCURRENT_AVATAR_TASKS = 2;

    static {
        runningTasks = new ArrayList<>(MAX_CONCURRENT_AVATAR_TASKS);
    }

    private final Uri url;
    private final FileService service;
    private final AvatarCache avatarCache;

    public LoadPendingAvatarTask(final Uri url, final FileService service, final AvatarCache avatarCache) {
        this.url = url;
        this.service = service;
        this.avatarCache = avatarCache;
    }

    @Override
    public Bitmap call() {
        try {
            return service.downloadAvatar(url);
        } catch (Exception inE) {
            // call() declares no checked exceptions, so failures are wrapped to reach onException.
            throw new RuntimeException(inE); // wrap and rethrow so we can detect in onexception
        }
    }

    @Override
    protected void onSuccess(final Bitmap result) {
        avatarCache.addAvatar(url, result);
    }

    @Override
    protected void onException(final Exception e) throws RuntimeException {
        super.onException(e);
        Timber.e(e, "LoadEntryAvatar: Error when retrieving avatar for URL: %s", url);
    }

    @Override
    protected void onFinally() throws RuntimeException {
        super.onFinally();
        // Runs on success and failure alike.
        avatarCache.markUrlAsProcessed(url);
        // Removed before starting the next load, so the freed slot counts as available.
        runningTasks.remove(this);
        processPendingAvatars(avatarCache, service);
    }

    /**
     * Starts one task per call and recurses while below the cap. With 0 running and 5 pending, it
     * starts two and stops; each finishing task then starts one more.
     */
    public static void processPendingAvatars(final AvatarCache avatarCache, final FileService service) {
        if (runningTasks.size() >= MAX_CONCURRENT_AVATAR_TASKS) {
            return;
        }
        final Uri uri = avatarCache.getNextPendingUri();
        //if there aren't any more to process, we want to break out of the loop
        //but there could be uri's that have been requested to load in the meantime
        //by other calls to processPendingAvatars
        if (uri != null) {
            LoadPendingAvatarTask tempTask = new LoadPendingAvatarTask(uri, service, avatarCache);
            runningTasks.add(tempTask);
            tempTask.execute();
            //only start another load while there is capacity for more concurrent tasks
            if (runningTasks.size() < MAX_CONCURRENT_AVATAR_TASKS) {
                processPendingAvatars(avatarCache, service);
            }
        }
    }
}
