/*
 * Captures the Application at process start through a ContentProvider: when the provider is
 * registered in the manifest, Android runs its onCreate before Application.onCreate. The
 * Application is kept in a static field for other code to read. All data operations are stubs that
 * return null or 0.
 */
package com.talreren.internal;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Objects;

public class ContextProvider extends ContentProvider {
  /**
   * Stays null until onCreate runs; LicenseManager.initLicense returns early while it is null.
   */
  public static Application application;

  @Override
  public final boolean onCreate() {
    Context context = getContext();
    // requireNonNull throws NullPointerException if no context is attached yet.
    application = (Application) Objects.requireNonNull(context).getApplicationContext();
    return true;
  }

  @Override
  public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public final String getType(Uri uri) {
    return null;
  }

  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
