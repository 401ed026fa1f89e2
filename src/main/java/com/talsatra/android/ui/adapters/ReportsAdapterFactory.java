package com.talsatra.android.ui.adapters;

import com.talsatra.android.model.reports.Report;
import com.talsatra.android.service.AvatarCache;

import java.util.List;

/**
 * Builds the adapter of the reports list: one row with the report's icon, title and description each.
 */
public class ReportsAdapterFactory {
  private final AvatarCache avatarCache;

  public ReportsAdapterFactory(AvatarCache avatarCache) {
    this.avatarCache = avatarCache;
  }

  public UpdatableAdapter<Report> create(List<Report> reports) {
    return ItemListAdapter.withDescription(reports, Report::getTitle, Report::getDescription, Report::getIcon,
        avatarCache);
  }
}
