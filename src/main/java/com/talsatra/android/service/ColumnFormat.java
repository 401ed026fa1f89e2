package com.talsatra.android.service;

/**
 * How many columns forms are laid out in.
 */
public enum ColumnFormat {
  ONE_COLUMN,
  TWO_COLUMNS
}
