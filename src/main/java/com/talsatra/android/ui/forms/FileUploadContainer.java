/*
 * A vertical Android layout for a multiple-file form field that stacks a column of per-file views
 * above one upload button. The button is built from the constructor's field settings and does the
 * picking itself; this container passes permission grants and picker results on to it. Callers
 * add, find and remove the file views by id, and can set one click listener on the button and
 * every file view. Each child of the inner column is cast to FileUploadView2, so only such views
 * may be added there.
 */
package com.talsatra.android.ui.forms;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.Utils;
import com.talsatra.android.model.forms.MultipleFileUploadField;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.utils.NoAppFoundDialogBuilderKt;

import java.util.Set;

import timber.log.Timber;

public class FileUploadContainer extends LinearLayout implements HasComponentId {

  private final String componentId;
  private final LinearLayout fileUploadViewContainer;
  private final FileUploadButton uploadButton;
  /**
   * Kept so the no-app dialog can be shown through this activity's support fragment manager.
   */
  @NonNull
  private FragmentActivity activity;

  public FileUploadContainer(
      String componentId,
      boolean disabled,
      Set<MultipleFileUploadField.AcceptType> acceptedFileTypes,
      FieldHelper<?> fieldHelper,
      FileManager fileManager,
      IntentProvider intentProvider,
      MultipleFileUploadField multipleFileUploadField,
      int maxSelections
  ) {
    super(fieldHelper.getActivity());
    activity = fieldHelper.getActivity();
    this.componentId = componentId;
    setOrientation(LinearLayout.VERTICAL);
    // The file views get their own inner layout, added before the button, so they always sit above
    // it and clearing them leaves the button in place.
    fileUploadViewContainer = new LinearLayout(activity);
    fileUploadViewContainer.setOrientation(LinearLayout.VERTICAL);
    addView(fileUploadViewContainer);
    uploadButton = new FileUploadButton(
        acceptedFileTypes, disabled,
        fieldHelper, fileManager, intentProvider,
        componentId, multipleFileUploadField,
        maxSelections
    );
    addView(uploadButton);
  }

  public void showUploadButton() {
    uploadButton.setVisibility(VISIBLE);
  }

  public void hideUploadButton() {
    uploadButton.setVisibility(GONE);
  }

  public void removeAllFileUploadViews() {
    fileUploadViewContainer.removeAllViews();
  }

  public void addFileUploadView(FileUploadView2 fileUploadView) {
    fileUploadViewContainer.addView(fileUploadView);
  }

  /**
   * Only the two request codes below start an action; any other code is ignored. If no installed
   * app can handle the photo intent, the ActivityNotFoundException is caught and a dialog is shown
   * instead.
   */
  public void onPermissionGranted(int requestCode) {
    switch (requestCode) {
      // Pick an existing photo
      case 6: {
        try {
          uploadButton.pickPhoto();
        } catch (ActivityNotFoundException notFound) {
          Timber.d(notFound, "No app found on this device for result code: %s", requestCode);
          NoAppFoundDialogBuilderKt.getDialog(true, getResources())
              .show(activity.getSupportFragmentManager(), "genericDialogFragmentTag");
        }
        break;
      }
      // Take a new photo
      case 2: {
        try {
          uploadButton.takePhoto();
        } catch (ActivityNotFoundException notFound) {
          Timber.d(notFound, "No app found on this device for result code: %s", requestCode);
          NoAppFoundDialogBuilderKt.getDialog(false, getResources())
              .show(activity.getSupportFragmentManager(), "genericDialogFragmentTag");
        }
        break;
      }
      default: break;
    }
  }

  /**
   * Results go straight to the button, which started the picker and holds its state.
   */
  public void onPickerResult(FileUploadButton.UploadActivityMetadata metadata, Uri data) {
    uploadButton.onPickerResult(metadata, data);
  }

  @Nullable
  public FileUploadView2 getFileUploadView(String viewId) {
    // A blank id returns null without scanning the views.
    if (Utils.isStringBlank(viewId)) {
      return null;
    }

    // Linear scan that returns the first view whose id equals viewId, or null if none matches.
    for (int i = 0; i < fileUploadViewContainer.getChildCount(); i++) {
      FileUploadView2 fileUploadView = (FileUploadView2) fileUploadViewContainer.getChildAt(i);
      if (viewId.equals(fileUploadView.getViewId())) {
        return fileUploadView;
      }
    }

    return null;
  }

  public void removeFileUploadView(String viewId) {
    // Looks the view up by id through getFileUploadView, so a blank id finds nothing.
    FileUploadView2 fileUploadView = getFileUploadView(viewId);
    fileUploadViewContainer.removeView(fileUploadView);
  }

  public void setInteractionListener(View.OnClickListener onClickListener) {
    uploadButton.setInteractionListener(onClickListener);

    // Only views present at this moment get the listener, because addFileUploadView sets none, so
    // views added later need another call.
    for (int i = 0; i < fileUploadViewContainer.getChildCount(); i++) {
      FileUploadView2 fileUploadView = (FileUploadView2) fileUploadViewContainer.getChildAt(i);
      fileUploadView.setInteractionListener(onClickListener);
    }
  }

  @Override
  public String getComponentId() {
    return componentId;
  }
}
