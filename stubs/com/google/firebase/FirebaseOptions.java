// Stand-in for Firebase's FirebaseOptions (not served): the project settings read from the app's string resources.
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

public final class FirebaseOptions {
  private final String applicationId;
  private final String projectId;

  private FirebaseOptions(String applicationId, String projectId) {
    this.applicationId = applicationId;
    this.projectId = projectId;
  }

  /** Returns null when the app declares no google_app_id string. */
  public static FirebaseOptions fromResource(Context context) {
    String applicationId = read(context, "google_app_id");
    return applicationId == null ? null : new FirebaseOptions(applicationId, read(context, "project_id"));
  }

  private static String read(Context context, String name) {
    Resources resources = context.getResources();
    int id = resources.getIdentifier(name, "string", context.getPackageName());
    return id == 0 ? null : resources.getString(id);
  }

  public String getApplicationId() {
    return applicationId;
  }

  public String getProjectId() {
    return projectId;
  }
}
