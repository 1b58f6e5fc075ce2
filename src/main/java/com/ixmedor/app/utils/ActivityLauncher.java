/*
 * Starts other activities from a given activity, either with no extras, with string extras passed
 * as key and value pairs, or with a ready-made Intent; the first two build an explicit Intent and
 * both go through startActivityWithIntent.
 */
package com.ixmedor.app.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity跳转类
 */

public class ActivityLauncher {
  
  /**
   * 无参数页面跳转
   */
  public static void startActivityByClass(Activity mContext, Class<? extends Activity> targetClass) {
    startActivityWithIntent(mContext, new Intent(mContext, targetClass));
  }
  
  /**
   * 带参数页面跳转
   */
  public static void startActivityWithExtras(Activity mContext, Class<? extends Activity> targetClass, String... datas) {
    Intent intent = new Intent(mContext, targetClass);
    // datas is read two at a time as key then value, so "id","7","name","a" puts extras id=7 and
    // name=a; an odd count makes the last read go past the end of the array and throw.
    for (int index = 0; index < datas.length; index += 2) {
      intent.putExtra(datas[index], datas[index + 1]);
    }
    startActivityWithIntent(mContext, intent);
  }
  
  /**
   * 带Intent页面跳转
   */
  public static void startActivityWithIntent(Activity mContext, Intent intent) {
    mContext.startActivity(intent);
  }
}
