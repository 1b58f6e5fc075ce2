/*
 * Wraps a SharedPreferences instance with string read and write calls, built from a given instance
 * or from a Context's default preferences.
 */
package com.ixmedor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

  private SharedPreferences prefs;

  private PrefsHelper() {

  }

  public PrefsHelper(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  public static PrefsHelper of(SharedPreferences prefs) {
    return new PrefsHelper(prefs);
  }

  public static PrefsHelper from(Context ctx) {
    return of(PreferenceManager.getDefaultSharedPreferences(ctx));
  }

  public String getString(String key, String defVal) {
    return prefs.getString(key, defVal);
  }

  public void putString(String key, String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, value);
    // commit writes to disk synchronously on the calling thread, and its success flag is ignored
    // here.
    editor.commit();
  }
}
