/*
 * Keeps this Glide request builder's requestOptions typed as AppRequestOptions, so that option
 * helpers can be chained and each returns this builder. Every apply helper has two branches. If
 * the mutable options are already an AppRequestOptions, the helper calls it directly. Otherwise it
 * copies the current options into a new AppRequestOptions through apply(requestOptions). Either
 * way the result is stored back in requestOptions. AppRequestManager.as creates these builders,
 * and SiteAdapter chains loadUrl, applyPlaceholder, applyCopyOptions and applyDiskCache before
 * into().
 */
package app.home;

import android.content.Context;

/**
 * Request builder whose option calls return this type.
 *
 * @param <TranscodeType> the type of resource this builder loads
 */
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
  AppRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Either branch leaves an AppRequestOptions in requestOptions. The else branch first wraps the current one
   * in a fresh AppRequestOptions.
   */
  public AppRequestBuilder<TranscodeType> applyCopyOptions() {
    if (getMutableOptions() instanceof AppRequestOptions) {
      requestOptions = ((AppRequestOptions) getMutableOptions()).copyOptions();
    } else
      requestOptions = new AppRequestOptions().apply(requestOptions).copyOptions();

    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    // The cast holds only if super.clone() keeps the runtime class of this builder.
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }

  /**
   * Follows the same two branches as applyCopyOptions, so the strategy is set on an
   * AppRequestOptions whatever options came before.
   */
  public AppRequestBuilder<TranscodeType> applyDiskCache(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    if (getMutableOptions() instanceof AppRequestOptions) {
      requestOptions = ((AppRequestOptions) getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
    } else {
      requestOptions = new AppRequestOptions().apply(requestOptions).diskCacheStrategy(diskCacheStrategy);
    }
    return this;
  }

  public AppRequestBuilder<TranscodeType> applyPlaceholder(int resourceId) {
    if (getMutableOptions() instanceof AppRequestOptions) {
      requestOptions = ((AppRequestOptions) getMutableOptions()).placeholder(resourceId);
    } else {
      requestOptions = new AppRequestOptions().apply(requestOptions).placeholder(resourceId);
    }
    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.RequestOptions options) {
    // The super result is dropped and this is returned, so a chained call keeps the
    // AppRequestBuilder type.
    super.apply(options);
    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(Object model) {
    super.load(model);
    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(String string) {
    super.load(string);
    return this;
  }
}
