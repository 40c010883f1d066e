package app.home;

import android.content.Context;

/**
 * Entry point that returns the app's typed request manager.
 */
public final class GlideApp {
  /**
   * Throws ClassCastException if Glide.with returns anything other than an AppRequestManager.
   */
  public static AppRequestManager with(Context context) {
    return (AppRequestManager) com.bumptech.glide.Glide.with(context);
  }
}
