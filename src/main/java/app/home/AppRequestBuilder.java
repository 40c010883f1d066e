package app.home;

import android.content.Context;

/**
 * Request builder whose option calls return this type.
 *
 * @param <TranscodeType> the type of resource this builder loads
 */
public class AppRequestBuilder<TranscodeType> extends d.c.a.m<TranscodeType> implements Cloneable {
  /**
   * Package-private, so only code in app.home can create a builder.
   */
  AppRequestBuilder(d.c.a.e_2 glide, d.c.a.p requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Either branch leaves an AppRequestOptions in h_3. The else branch first wraps the current h_3
   * in a fresh AppRequestOptions.
   */
  public AppRequestBuilder<TranscodeType> applyCopyOptions() {
    if (a() instanceof AppRequestOptions) {
      h_3 = ((AppRequestOptions) a()).copyOptions();
    } else
      h_3 = new AppRequestOptions().a(h_3).copyOptions();

    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }

  /**
   * Same wrap-then-apply pattern as applyCopyOptions.
   */
  public AppRequestBuilder<TranscodeType> applyDiskCache(d.c.a.c.b.q diskCacheStrategy) {
    if (a() instanceof AppRequestOptions) {
      h_3 = ((AppRequestOptions) a()).a(diskCacheStrategy);
    } else {
      h_3 = new AppRequestOptions().a(h_3).a(diskCacheStrategy);
    }
    return this;
  }

  public AppRequestBuilder<TranscodeType> applyPlaceholder(int resourceId) {
    if (a() instanceof AppRequestOptions) {
      h_3 = ((AppRequestOptions) a()).a(resourceId);
    } else {
      h_3 = new AppRequestOptions().a(h_3).a(resourceId);
    }
    return this;
  }

  /**
   * Overridden only so chained calls return this type.
   */
  @Override
  public AppRequestBuilder<TranscodeType> a(d.c.a.g.e_2 options) {
    super.a(options);
    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(Object model) {
    super.a(model);
    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(String string) {
    super.a(string);
    return this;
  }
}
