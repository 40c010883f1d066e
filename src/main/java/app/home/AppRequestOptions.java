/*
 * Re-declares Glide's chained option methods with AppRequestOptions as the return type, casting
 * each super result. This lets callers chain options without losing the type. Each cast holds only
 * if super returns this instance or a copy of the same class. AppRequestBuilder and
 * AppRequestManager turn foreign RequestOptions into this type by calling new
 * AppRequestOptions().apply(options) before they store or chain them. Builders then store the
 * value each method returns back into their requestOptions field, so any copy that super hands
 * back becomes the live options.
 */
package app.home;

import android.graphics.Bitmap;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
  @Override
  public AppRequestOptions lock() {
    // Returns this even if super.lock() yields a different instance. Unlike the other overrides, the
    // super result is discarded.
    super.lock();
    return this;
  }

  @Override
  public AppRequestOptions centerCrop() {
    return (AppRequestOptions) super.centerCrop();
  }

  @Override
  public AppRequestOptions fitCenter() {
    return (AppRequestOptions) super.fitCenter();
  }

  @Override
  public AppRequestOptions centerInside() {
    return (AppRequestOptions) super.centerInside();
  }

  @Override
  public AppRequestOptions skipMemoryCache(boolean skip) {
    return (AppRequestOptions) super.skipMemoryCache(skip);
  }

  /**
   * Wraps super.autoClone(). The cast assumes the result is an AppRequestOptions, like
   * every other override here.
   */
  public AppRequestOptions copyOptions() {
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  public AppRequestOptions clone() {
    // Same cast rule as the other overrides: the clone must keep this runtime class.
    return (AppRequestOptions) super.clone();
  }

  @Override
  public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public AppRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public AppRequestOptions priority(com.bumptech.glide.Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @Override
  public AppRequestOptions placeholder(int resourceId) {
    return (AppRequestOptions) super.placeholder(resourceId);
  }

  @Override
  public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
    return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }

  @Override
  public AppRequestOptions override(int width, int height) {
    // Passes the target width and height on to Glide unchanged. No range check is done here.
    return (AppRequestOptions) super.override(width, height);
  }

  @Override
  public AppRequestOptions signature(com.bumptech.glide.load.Key signature) {
    return (AppRequestOptions) super.signature(signature);
  }

  @Override
  public <T> AppRequestOptions set(com.bumptech.glide.load.Option<T> option, T value) {
    // The type parameter T ties the value to the option's own type at compile time, so a
    // mismatched value does not compile.
    return (AppRequestOptions) super.set(option, value);
  }

  @Override
  public AppRequestOptions decode(Class<?> resourceClass) {
    return (AppRequestOptions) super.decode(resourceClass);
  }

  @Override
  public AppRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }

  @Override
  public AppRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    // Accepts only Bitmap transformations, matching the Bitmap import that the other
    // transform-style calls such as circleCrop rely on.
    return (AppRequestOptions) super.transform(transformation);
  }

  @Override
  public AppRequestOptions apply(com.bumptech.glide.request.RequestOptions options) {
    // Merges the given options into this one. The new AppRequestOptions().apply(...) wrapping used
    // elsewhere depends on this to carry the settings over.
    return (AppRequestOptions) super.apply(options);
  }

  @Override
  public AppRequestOptions circleCrop() {
    return (AppRequestOptions) super.circleCrop();
  }
}
