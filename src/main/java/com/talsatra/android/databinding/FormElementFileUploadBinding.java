/*
 * Binds the file upload form element: a choose-file Button, a preview area with an image, a remove
 * icon, previously-uploaded text, a ProgressBar from the app's widget package, a failure message
 * and a ViewStub. Unlike the date/time bindings, inflate creates a standalone LinearLayout root
 * and adds it to a parent only when asked. bind then looks up nine required children beneath that
 * root. The root itself must be a LinearLayout, because bind casts it once all lookups succeed.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class FormElementFileUploadBinding implements ViewBinding {

  /**
   * Typed as LinearLayout so that getRoot can return it as that type, with no cast needed by
   * callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chooseFile;

  @NonNull
  public final LinearLayout endElements;

  @NonNull
  public final RelativeLayout filePreview;

  @NonNull
  public final ViewStub genericInfoViewStub;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final TextView previouslyUploadedText;

  @NonNull
  public final ImageView removeFile;

  @NonNull
  public final TextView uploadFailedMessage;

  @NonNull
  public final ProgressBar uploadProgress;

  private FormElementFileUploadBinding(@NonNull LinearLayout rootView, @NonNull Button chooseFile,
      @NonNull LinearLayout endElements, @NonNull RelativeLayout filePreview,
      @NonNull ViewStub genericInfoViewStub, @NonNull ImageView imagePreview,
      @NonNull TextView previouslyUploadedText, @NonNull ImageView removeFile,
      @NonNull TextView uploadFailedMessage, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.chooseFile = chooseFile;
    this.endElements = endElements;
    this.filePreview = filePreview;
    this.genericInfoViewStub = genericInfoViewStub;
    this.imagePreview = imagePreview;
    this.previouslyUploadedText = previouslyUploadedText;
    this.removeFile = removeFile;
    this.uploadFailedMessage = uploadFailedMessage;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FormElementFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for parent
    // from the root's layout attributes without attaching it. Attaching is done separately below.
    View root = inflater.inflate(R.layout.form_element_file_upload, parent, false);
    // If attachToParent is true and parent is null, addView fails. Callers that ask to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementFileUploadBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so that a break leaves the failing id for the message
    // below. The nine lookups run in this fixed order, so if several views are absent, only the
    // earliest one is named.
    int id;
    missingId: {
      id = R.id.chooseFile;
      Button chooseFile = ViewBindings.findChildViewById(rootView, id);
      if (chooseFile == null) {
        break missingId;
      }

      id = R.id.end_elements;
      LinearLayout endElements = ViewBindings.findChildViewById(rootView, id);
      if (endElements == null) {
        break missingId;
      }

      id = R.id.filePreview;
      RelativeLayout filePreview = ViewBindings.findChildViewById(rootView, id);
      if (filePreview == null) {
        break missingId;
      }

      id = R.id.generic_info_view_stub;
      ViewStub genericInfoViewStub = ViewBindings.findChildViewById(rootView, id);
      if (genericInfoViewStub == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.previouslyUploadedText;
      TextView previouslyUploadedText = ViewBindings.findChildViewById(rootView, id);
      if (previouslyUploadedText == null) {
        break missingId;
      }

      id = R.id.remove_file;
      ImageView removeFile = ViewBindings.findChildViewById(rootView, id);
      if (removeFile == null) {
        break missingId;
      }

      id = R.id.upload_failed_message;
      TextView uploadFailedMessage = ViewBindings.findChildViewById(rootView, id);
      if (uploadFailedMessage == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found. A root of another type throws
      // ClassCastException here, not the missing-view error.
      return new FormElementFileUploadBinding((LinearLayout) rootView, chooseFile, endElements,
          filePreview, genericInfoViewStub, imagePreview, previouslyUploadedText, removeFile,
          uploadFailedMessage, uploadProgress);
    }
    // The failing id is resolved to its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
