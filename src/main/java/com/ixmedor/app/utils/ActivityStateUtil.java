/*
 * Tells whether a Context or Activity can still be used for UI work. A null reference and any
 * Context that is not an Activity both count as alive, so only a real Activity can report dead.
 */
package com.ixmedor.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class ActivityStateUtil {

  /**
   * 页面是否还存活
   *
   * 1.首先判断ctx是否为空，为空直接返回就存活
   * 2.判断是否为Activity  是进入方法，不是则直接返回true
   * 3.先做版本判断 >=17 调用isDestroyed()方法,判断该Activity是否已经完全销毁了。
   * 4.最后调用isFinishing()方法 判断Activity是不是即将要做销毁的操作。
   */
    public static boolean isContextAlive(Context ctx) {
      if (ctx == null) {
        return true;
      }
      if (ctx instanceof Activity) {
        return isActivityAlive((Activity) ctx);
      }
      return true;
    }

  /**
   * 判断Activity是否还存活
   *
   * @return true is alive false is dead
   *
   * 3.先做版本判断 >=17 调用isDestroyed()方法，返回 true 表示该页面已经销毁
   * 4.最后调用isFinishing()方法 判断Activity是不是即将要做销毁的操作。
   *
   * Build.VERSION.SDK_INT=api
   */
  public static boolean isActivityAlive(Activity activity) {
    if (activity == null) {
      return true;
    }
    // Below API 17 isDestroyed is not available, so only isFinishing decides there; from 17 on,
    // both must be false for the activity to count as alive.
    return  (Build.VERSION.SDK_INT >= 17 ? !activity.isDestroyed() : true) && !activity.isFinishing();
  }

}
