package com.talsatra.android.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.talsatra.node_modules.reactnativecommunity.json.ShareApplication;

import java.io.File;

/**
 * The base of the app's intent providers: camera and recorder intents write into a file of the app,
 * shared with the capturing app through the app's file provider.
 */
public abstract class AbstractIntentProvider implements IntentProvider {

  protected Intent createInternalMediaStoreIntent(Context context, File file, String action) {
    final Context app = context.getApplicationContext();
    final String authority = app instanceof ShareApplication
        ? ((ShareApplication) app).getFileProviderAuthority()
        : context.getPackageName() + ".files";
    final Uri output = FileProvider.getUriForFile(context, authority, file);
    final Intent intent = new Intent(action);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    return intent;
  }
}
