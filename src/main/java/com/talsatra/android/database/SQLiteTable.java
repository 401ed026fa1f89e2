/*
 * Serves as the shared base for one table. Each subclass supplies its database and table name, and
 * in return gets deleteAllRows, cursor readers that look columns up by name, and helpers that
 * write strings or bytes to a file. Those helpers replace the file's contents, and null contents
 * produce an empty file.
 */
package com.talsatra.android.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;

/**
 * A table of an account's database, with the file helpers for the bodies its rows point to.
 */
public abstract class SQLiteTable {
  abstract SQLiteDatabase getDatabase();

  abstract String getTableName();

  public void deleteAllRows() {
    getDatabase().delete(getTableName(), null, null);
  }

  public static InputStream getFileInputStream(File file) throws IOException {
    return new BufferedInputStream(new FileInputStream(file));
  }

  void writeStringToDisk(File file, String contents) throws IOException {
    // Strings are encoded as UTF-8. A null string becomes an empty file, not the text "null".
    writeBytesToDisk(file, contents == null ? new byte[0] : contents.getBytes(StandardCharsets.UTF_8));
  }

  void writeBytesToDisk(File file, byte[] contents) throws IOException {
    // FileOutputStream without the append flag truncates an existing file first. The stream is
    // closed even when the write fails.
    try (OutputStream out = new FileOutputStream(file)) {
      out.write(contents == null ? new byte[0] : contents);
    }
  }

  /**
   * getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the query's
   * projection, so every reader here fails loudly on a wrong name.
   */
  static String getString(Cursor cursor, String column) {
    return cursor.getString(cursor.getColumnIndexOrThrow(column));
  }

  static int getInt(Cursor cursor, String column) {
    return cursor.getInt(cursor.getColumnIndexOrThrow(column));
  }

  /** Null when the column holds NULL. */
  static Long getLong(Cursor cursor, String column) {
    final int index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(index) ? null : cursor.getLong(index);
  }

  static boolean getBoolean(Cursor cursor, String column) {
    // Any nonzero stored value reads as true.
    return getInt(cursor, column) != 0;
  }

  /** Stored as epoch milliseconds; null when the column holds NULL. */
  static Timestamp getTimestamp(Cursor cursor, String column) {
    final Long millis = getLong(cursor, column);
    return millis == null ? null : new Timestamp(millis);
  }
}
