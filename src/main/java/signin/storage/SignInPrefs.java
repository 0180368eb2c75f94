/*
 * Keeps one process-wide SignInPrefs over a private SharedPreferences file, created on first
 * request under a static lock, and reads strings from it under a per-instance lock.
 */
package signin.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPrefs {
  public final ReentrantLock lock = new ReentrantLock();
  public static final ReentrantLock instanceLock = new ReentrantLock();
  public final SharedPreferences prefs;

  public SignInPrefs(Context context) {
    this.prefs =
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  public static SignInPrefs instance;

  public static SignInPrefs getInstance(Context context) {
    common.Checks.checkNotNull(context);
    instanceLock.lock();
    try {
      if (instance == null) {
        // Built from the application context; later calls return this instance whatever context
        // they pass.
        instance = new SignInPrefs(context.getApplicationContext());
      }

      return instance;
    } finally {
      instanceLock.unlock();
    }
  }

  public final String getString(String key) {
    lock.lock();
    try {
      // A missing key gives null.
      return prefs.getString(key, null);
    } finally {
      lock.unlock();
    }
  }
}
