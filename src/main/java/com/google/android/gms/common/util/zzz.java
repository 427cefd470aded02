/*
 * Wraps android.os.WorkSource calls that are reached through reflection, so each one quietly
 * returns a default or does nothing when the platform lacks the method. A static initializer
 * resolves the Method handles once, and every helper checks its handle for null before invoking
 * it. zzr looks up a package's uid and passes it to zzf, which creates a WorkSource and fills it
 * through the add overload of zza. zzb reads names back out using the count and per-index getters.
 * zzco separately reports whether the calling package holds a permission.
 */
package com.google.android.gms.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.WorkSource;
import android.util.Log;

import app.text.StringDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class zzz {
  /**
   * No-argument method whose Integer result zza(WorkSource) treats as the number of entries.
   */
  private static final Method Bo;
  private static final Method Bp;
  /**
   * Takes an int index and returns a String; stays null below JellyBean MR2 because zzawg gates
   * it.
   */
  private static final Method Bq;
  /**
   * Add method taking only an int, used only when Bn could not be resolved.
   */
  private static final Method Bm;
  /**
   * Preferred add method taking an int and a String; null below JellyBean MR2 because zzawd gates
   * it.
   */
  private static final Method Bn;

  /**
   * Returns 0 both when the method is missing and when the call throws, so callers cannot tell an
   * empty WorkSource from an unsupported one.
   */
  public static int zza(WorkSource workSource) {
    if (Bo != null) {
      try {
        return ((Integer) Bo.invoke(workSource)).intValue();
      } catch (Exception exception) {
        // The failure is logged and then falls through to return 0 rather than rethrowing.
        Log.wtf(StringDecoder.decode(""), StringDecoder.decode(""), exception);
      } 
    }
    return 0;
  }

  /**
   * Returns null when Bq is missing or the call fails; zzb filters such results through zzw.zzib.
   */
  public static String zza(WorkSource workSource, int i) {
    if (Bq != null)
      try {
        return (String) Bq.invoke(workSource, new Object[] {
              Integer.valueOf(i)
            });
      } catch (Exception exception) {
        Log.wtf(StringDecoder.decode(""), StringDecoder.decode(""), exception);
      }  
    return null;
  }

  /**
   * Uses the two-argument form when it is available; otherwise it falls back to the uid-only form
   * and drops the name, and it does nothing if neither method was found.
   */
  public static void zza(WorkSource workSource, int i, String name) {
    if (Bn != null) {
      // A null name is replaced with a decoded default, so the reflective call never receives
      // null.
      if (name == null)
        name = StringDecoder.decode("");
      try {
        Bn.invoke(workSource, new Object[] {
              Integer.valueOf(i),
              name
            });
      } catch (Exception exception) {
        Log.wtf(StringDecoder.decode(""), StringDecoder.decode(""), exception);
      } 
    } else if (Bm != null) {
      try {
        Bm.invoke(workSource, new Object[] {
              Integer.valueOf(i)
            });
      } catch (Exception exception) {
        Log.wtf(StringDecoder.decode(""), StringDecoder.decode(""), exception);
      } 
    } 
  }

  // WorkSource methods are looked up reflectively; a missing one leaves its field null.
  private static Method zzawc() {
    try {
      return WorkSource.class.getMethod(StringDecoder.decode(""), new Class[] {
            int.class
          });
    } catch (Exception exception) {
      return null;
    } 
  }

  private static Method zzawd() {
    // The version gate keeps Bn null on older platforms, which sends zza's add down the uid-only
    // branch.
    if (!PlatformVersion.isAtLeastJellyBeanMR2())
      return null;
    try {
      return WorkSource.class.getMethod(StringDecoder.decode(""), new Class[] {
            int.class,
            String.class
          });
    } catch (Exception exception) {
      return null;
    } 
  }

  private static Method zzawe() {
    try {
      return WorkSource.class.getMethod(StringDecoder.decode(""), new Class[0]);
    } catch (Exception exception) {
      return null;
    } 
  }

  private static Method zzawf() {
    try {
      return WorkSource.class.getMethod(StringDecoder.decode(""), new Class[] {
            int.class
          });
    } catch (Exception exception) {
      return null;
    } 
  }

  private static Method zzawg() {
    if (!PlatformVersion.isAtLeastJellyBeanMR2())
      return null;
    try {
      return WorkSource.class.getMethod(StringDecoder.decode(""), new Class[] {
            int.class
          });
    } catch (Exception exception) {
      return null;
    } 
  }

  public static List<String> zzb(WorkSource workSource) {
    int i;
    // A null WorkSource counts as 0 entries, so zza is never invoked with a null receiver.
    if (workSource == null) {
      i = 0;
    } else {
      i = zza(workSource);
    } 
    if (i == 0)
      return Collections.emptyList(); 
    ArrayList<String> arrayList = new ArrayList();
    for (int index = 0; index < i; index++) {
      String name = zza(workSource, index);
      // An index is skipped whenever zzw.zzib returns true for its name, so with a count of 3 and
      // one such name the list holds 2 entries.
      if (!zzw.zzib(name))
        arrayList.add(name); 
    } 
    return arrayList;
  }

  /**
   * Returns false when the context or its PackageManager is null; otherwise returns true only when
   * checkPermission gives 0, the value of PackageManager.PERMISSION_GRANTED.
   */
  public static boolean zzco(Context context) {
    if (context == null)
      return false; 
    PackageManager packageManager = context.getPackageManager();
    if (packageManager == null)
      return false;
    return packageManager.checkPermission(StringDecoder.decode(""),
        context.getPackageName()) == 0;
  }

  static {
    // All lookups run once when the class loads; each is independent, so their order does not
    // matter.
    Bm = zzawc();
    Bn = zzawd();
    Bo = zzawe();
    Bp = zzawf();
    Bq = zzawg();
  }

  /**
   * Always returns a new WorkSource; if no add method resolved, that WorkSource stays empty.
   */
  public static WorkSource zzf(int uid, String name) {
    WorkSource workSource = new WorkSource();
    zza(workSource, uid, name);
    return workSource;
  }

  /**
   * Returns null when the context or PackageManager is null, when the package is not found, or
   * when getApplicationInfo returns null. The last two cases are logged with the package name
   * appended.
   */
  public static WorkSource zzr(Context context, String packageName) {
    if (context != null && context.getPackageManager() != null) {
      try {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        if (applicationInfo == null) {
          String str = StringDecoder.decode("");
          StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
          Log.e(str, stringBuilder.append(packageName).toString());
          return null;
        } 
        // Only the uid from ApplicationInfo is used, and the package name becomes the entry's
        // name.
        return zzf(applicationInfo.uid, packageName);
      } catch (android.content.pm.PackageManager.NameNotFoundException nameNotFoundException) {
        String str = StringDecoder.decode("");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(packageName);
        Log.e(str, stringBuilder.toString());
        return null;
      } 
    } 
    return null;
  }
}
