/*
 * Builds one detail row per column from three intent extras that getIntent packs: a title, a list
 * of column labels, and a matching array of parcelled values. onCreate walks the labels and values
 * together and picks a view for each value by its kind, then sets the column label on that view
 * and appends it to columnList in column order. The holder and helper fields are shared by every
 * view built, and the image loader is prepared once for the whole screen.
 */
package com.talsatra.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.databinding.GridDetailsSimpleValueBinding;
import com.talsatra.android.databinding.GridItemDetailsBinding;
import com.talsatra.android.model.forms.ImageColumnValue;
import com.talsatra.android.model.forms.ParcelableColumnValue;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.ImageLoader;
import com.talsatra.android.ui.forms.GridDetailDocumentLinkView;
import com.talsatra.android.ui.forms.GridDetailDynamicLinkView;
import com.talsatra.android.ui.forms.GridDetailImageView;
import com.talsatra.android.ui.forms.GridDetailLinkView;
import com.talsatra.android.ui.tasks.ComponentActivityHolder;
import com.torneno.type.cdt.AbstractCdt;

import java.util.ArrayList;

/**
 * Shows the values of one grid row: each column's label with the row's value, its links, documents and images to
 * tap. A dynamic link closes the screen with its component id (DYNAMIC_LINK) for the grid to follow.
 */
public class GridItemDetailsActivity extends BaseTalsatraActivity {
  /**
   * getIntent writes these extra keys and onCreate reads them back, so both must use the same
   * constants.
   */
  private static final String EXTRA_TITLE = "GRID_TITLE";
  private static final String EXTRA_COLUMNS = "GRID_COLUMNS";
  private static final String EXTRA_VALUES = "GRID_ROW";

  /**
   * There is one holder per screen instance, and it is shared by the image loader and, through
   * helper, by every detail view built in onCreate.
   */
  private final ComponentActivityHolder<GridItemDetailsActivity> holder = new ComponentActivityHolder<>(this);
  /**
   * The supplier returns this activity each time it is asked, rather than a value captured once
   * when the field is initialized.
   */
  private final FieldHelper<GridItemDetailsActivity> helper = FieldHelper.forScreen(() -> this, holder);

  /** The details of a row of the grid of that title: the columns' labels and the row's values, in order. */
  public static Intent getIntent(Context context, String title, ArrayList<String> columns,
      ParcelableColumnValue[] values) {
    return new Intent(context, GridItemDetailsActivity.class).putExtra(EXTRA_TITLE, title)
        .putStringArrayListExtra(EXTRA_COLUMNS, columns).putExtra(EXTRA_VALUES, values);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final GridItemDetailsBinding binding = GridItemDetailsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    final String title = getIntent().getStringExtra(EXTRA_TITLE);
    // A missing title falls back to the generic item details string.
    setTitle(title == null ? getString(R.string.item_details) : title);
    final FileManager fileManager = ((TalsatraApplication) getApplication()).getApplicationComponent().getFileManager();
    // One prepared loader serves all image views of the row, and it is bound to holder.
    final ImageLoader.LoadingImages images = new ImageLoader(fileManager).prepareToLoadImages(holder);
    final ArrayList<String> columns = getIntent().getStringArrayListExtra(EXTRA_COLUMNS);
    final Parcelable[] values = getIntent().getParcelableArrayExtra(EXTRA_VALUES);
    // The loop stops at the shorter of the two lists, so nothing is read past either end: for
    // example, 5 labels and 3 values give 3 rows.
    for (int i = 0; i < columns.size() && i < values.length; i++) {
      // Elements may be null, and a null value falls through every kind check to the plain row
      // below.
      final ParcelableColumnValue value = (ParcelableColumnValue) values[i];
      final View view;
      // The checks run in a fixed order and the first match wins, so a value that answers true to
      // several kinds is shown as the earliest one.
      if (value != null && value.isImage()) {
        // Images are labelled with the column label, while documents and links pass the value's
        // own label.
        view = new GridDetailImageView(this, columns.get(i), images, (ImageColumnValue) value, helper);
      } else if (value != null && value.isDocument()) {
        view = new GridDetailDocumentLinkView(this, value.getLabel(), value.getData(), fileManager, helper);
      } else if (value != null && value.isDynamicLink()) {
        // The value's data object is cast to AbstractCdt, and unlike the plain link, the dynamic
        // link view also receives the value itself.
        view = new GridDetailDynamicLinkView(this, value.getLabel(), (AbstractCdt) value.getDataObj(session), helper,
            value);
      } else if (value != null && value.isLink()) {
        view = new GridDetailLinkView(this, value.getLabel(), (AbstractCdt) value.getDataObj(session), helper);
      } else {
        // The row is inflated with columnList as parent for its layout params but not attached,
        // because addView below attaches every kind of view in the same way.
        final GridDetailsSimpleValueBinding simple = GridDetailsSimpleValueBinding.inflate(getLayoutInflater(),
            binding.columnList, false);
        // A null value shows as empty text.
        simple.gridColumnValue.setText(value == null ? "" : value.getLabel());
        view = simple.getRoot();
      }
      ((TextView) view.findViewById(R.id.grid_column_label)).setText(columns.get(i));
      binding.columnList.addView(view);
    }
  }
}
