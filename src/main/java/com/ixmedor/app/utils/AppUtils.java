package com.ixmedor.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ixmedor.app.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

  /**
   * 获取应用程序上下文
   *
   * @return context
   */
  public static Context getContext() {
    return App.getContext();
  }


  /**
   * Given a process id, retrieve the process command line, if any.
   *
   * @param pid the process id.
   * @return null if the command line could not be read.
   */
  public static String readProcessCmdline(int pid) {
    String cmdline = "";
    BufferedReader cmd = null;
    try {
      cmd = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
      cmdline = cmd.readLine();
      if (!TextUtils.isEmpty(cmdline))
        cmdline = cmdline.trim();
    } catch (Throwable e) {
      e.printStackTrace();
      return null;
    } finally {
      if (cmd != null) {
        try {
          cmd.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return cmdline;
  }

  /**
   * dip转换成px
   */
  public static int dpToPx(int dip) {
    return (int) (getResources().getDisplayMetrics().density * dip + 0.5f);
  }

  /**
   * px转换成dip
   */
  public static int pxToDp(int px) {
    return (int) (px / getResources().getDisplayMetrics().density + 0.5f);
  }

  /**
   * 加載一個布局文件
   */
  public static View inflateView(int resId) {
    return LayoutInflater.from(getContext()).inflate(resId, null);
  }

  /**
   * 获取资源Resource对象
   */
  public static Resources getResources() {
    return getContext().getResources();
  }

  /**
   * 根据ID获取字符串
   */
  public static String getString(int resId) {
    return getResources().getString(resId);
  }

  /**
   * @return Drawable
   */
  public static Drawable getDrawable(int resId) {
    return getResources().getDrawable(resId);
  }

  /**
   * @return Color
   */
  public static int getColor(int resId) {
    return getResources().getColor(resId);
  }


  /**
   * 吐司提示内容 ，接收Resource资源 ID
   */
  public static void showToastRes(int resId) {
    showToast(getString(resId));
  }

  /**
   * 判断当前线程是否是主线程
   *
   * 1.获取主线程的id 计算当前线程的id
   * 2.通过匹配id 来判断
   */
  public static boolean isMainThread() {
    // 1.获取 当前线程的id
    int tId = android.os.Process.myTid();
    // 2.获取 主线程的id
    long mTId = getMainThreadId();
    return tId == mTId;
  }

  /**
   * 返回当前主线程 的TID 即id
   */
  public static long getMainThreadId() {
    return App.getmMainThreadId();
  }

  /**
   * toast显示
   */
  public static void showToast(final String msg) {
    if (isMainThread()) {
      // 运行在主线程中 直接toast显示
      showToastNow(msg);
    } else {
      // 运行在子线程中 要在主线程中 实现toast
      
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          showToastNow(msg);
        }
      });
    }
  }

  /**
   * 返回一个Handler 所定义在主线程 的Handler
   */
  public static Handler getMainThreadHandler() {
    return App.getMainHandler();
  }

  /**
   *  在主线程中执行 任务
   */
  public static boolean runOnUiThread(Runnable r) {
   return getMainThreadHandler().post(r);
  }

  /**
   * toast显示内容
   *
   * @param msg
   */
  private static void showToastNow(String msg) {
    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
  }



  /**
   * 按20个一组重新拼凑给定代码列表
   */
  public static List<List<String>> splitIntoChunks(List<String> codeList) {
    int bags = codeList.size() % 20 == 0 ? codeList.size() / 20 : codeList.size() / 20 + 1;
    List<List<String>> chunkedList = new ArrayList<>();
    for (int i = 0; i < bags; i++) {
      List<String> bag = new ArrayList<>();
      for (int j = i * 20; j <= 19 + i * 20; j++) {
        if (j <= codeList.size() - 1)
          bag.add(codeList.get(j));
      }
      chunkedList.add(bag);
    }
    return chunkedList;
  }

  /**
   * The versionCode of an installed package, or 0 when it is not installed.
   */
  public static int getVersionCode(Context context, String packageName) {
    try {
      return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * Hands a downloaded apk to the system installer.
   */
  public static void installApk(Context context, String apkPath) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(shareableUri(context, new File(apkPath)), "application/vnd.android.package-archive");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    context.startActivity(intent);
  }

  /**
   * A Uri of one of the app's files that another app may open: from Android 7 on, where a file://
   * Uri may not leave the app, a content Uri of the manifest's FileProvider.
   */
  public static Uri shareableUri(Context context, File file) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
        : Uri.fromFile(file);
  }
}
