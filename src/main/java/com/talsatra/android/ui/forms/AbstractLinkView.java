/*
 * Base view for form links. It keeps the link URI, the field helper, and the messages and colours
 * read from resources at construction. Subclasses either call inflateDefaultView to build the
 * title and progress views from the link_item layout, or install their own through the setters.
 * openClickListener passes the URI to the helper, and LinkActivityMetadata pairs a component id
 * with a file for activities started on behalf of a field.
 */
package com.talsatra.android.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talsatra.android.R;
import com.talsatra.android.model.forms.FieldActivityCallbackMetadata;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.fragments.ReactSailFragment;

import java.io.File;

public abstract class AbstractLinkView extends LinearLayout {

  /**
   * Binary units: MEGA is 1,048,576 and KILO 1,024, so 1,572,864 bytes divided by MEGA gives 1.5.
   */
  public static final int MEGA = 1024 * 1024;
  public static final int KILO = 1024;

  protected final FieldHelper<?> helper;

  private TextView linkTitle;
  private ProgressBar progress;

  protected final Uri href;
  // identifies the activity whose download callbacks this view accepts
  protected int activityHashCode;

  protected final String errorGeneric;
  protected final String errorNotFound;
  protected final String errorInvalid;
  protected final String errorTimedOut;
  protected final String couldNotOpenMessage;

  public AbstractLinkView(final Context context,
                          final FieldHelper<?> helper,
                          final Uri href) {

    super(context);

    // Messages are resolved once here from the constructing context, so they keep that context's
    // locale for the life of the view.
    errorInvalid = context.getString(R.string.link_view_error_invalid);
    errorNotFound = context.getString(R.string.link_error_not_found);
    errorTimedOut = context.getString(R.string.link_error_timeout);
    errorGeneric = context.getString(R.string.link_error_generic);
    couldNotOpenMessage = context.getString(R.string.link_could_not_open_message);

    // These final colour fields are declared further down the class but still must be assigned
    // exactly once, here in the constructor.
    this.colorError = ContextCompat.getColor(context, R.color.error);
    this.colorSubText = ContextCompat.getColor(context, R.color.deemphasized_text);

    this.href = href;
    this.helper = helper;
  }

  protected abstract String getComponentId() ;

  /**
   * Until this runs, or if the layout lacks link_title or link_progress, the title and progress
   * views are null, and getText and getProgressView return null.
   */
  protected void inflateDefaultView(final Context context) {

    // default the view to fill the parent object
    this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    // create the layout using the text and progress style
    final LayoutInflater inflator = LayoutInflater.from(context);
    // Attaching to this LinearLayout makes the inflated views its children, which is why the
    // findViewById calls below find them.
    inflator.inflate(R.layout.link_item, this, true);

    final int pad = context.getResources().getDimensionPixelSize(R.dimen.link_view_vertical_padding);
    setPadding(0, pad, 0, pad);

    // Pull out the TextView and the ProgressBar
    this.linkTitle = (TextView) findViewById(R.id.link_title);
    this.progress = (ProgressBar) findViewById(R.id.link_progress);
  }

  protected Activity getActivity() {
    // The activity is looked up through ReactSailFragment from the view's context, and other code
    // checks this lookup for null, so callers should not assume an activity.
    return ReactSailFragment.getActivity(getContext());
  }

  public CharSequence getText() {
    // Returns null instead of failing when no title view has been inflated or set.
    return getTitleView() != null ? getTitleView().getText() : null;
  }

  protected final Uri getLinkHref() {
    return href;
  }

  protected final TextView getTitleView() {
    return linkTitle;
  }

  protected final void setTitleView(final TextView view) {

    this.linkTitle = view;
  }

  public final ProgressBar getProgressView() {
    return progress;
  }

  public final void setProgressView(final ProgressBar progressView) {
    this.progress = progressView;
  }

  protected final int colorError;
  protected final int colorSubText;

  public Uri getUri() {
    return href;
  }

  /**  Metadata for Activities for this Link View */
  public static class LinkActivityMetadata extends FieldActivityCallbackMetadata {

    /**
     * The component id goes to the base metadata; the file is kept so it can be read back with
     * getFile.
     */
    public LinkActivityMetadata(final String componentId, final File file) {
      super(componentId);
      this.file = file;
    }

    final File file;

    public File getFile() {
      return file;
    }
  }

  // onClick for inline links. Currently just opens a link
  OnClickListener openClickListener = new OnClickListener() {
    @Override
    public void onClick(final View v) {

      // Hands the stored href to the helper unchanged, including when it is null.
      helper.doSafeLinkClicked(href);
    }
  };
}
