package com.talsatra.android.model;

import android.net.Uri;

/**
 * The addresses of the main menu's news, tasks, records, reports and actions lists, when the
 * server gives a menu.
 */
public class MainMenuLinks {
  private Uri news;
  private Uri tasks;
  private Uri records;
  private Uri reports;
  private Uri actionFilters;

  public boolean hasMenuLinks() {
    return news != null || tasks != null || records != null || reports != null || actionFilters != null;
  }

  public void setNews(Uri news) {
    this.news = news;
  }

  public Uri getTasks() {
    return tasks;
  }

  public void setTasks(Uri tasks) {
    this.tasks = tasks;
  }

  public Uri getRecords() {
    return records;
  }

  public void setRecords(Uri records) {
    this.records = records;
  }

  public Uri getReports() {
    return reports;
  }

  public void setReports(Uri reports) {
    this.reports = reports;
  }

  public void setActionFilters(Uri actionFilters) {
    this.actionFilters = actionFilters;
  }
}
