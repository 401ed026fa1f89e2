package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.R;

/**
 * Shows the values of one grid row.
 */
public class GridItemDetailsActivity extends BaseTalsatraActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.grid_item_details);
  }
}
