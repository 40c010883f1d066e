package app.home;

import android.graphics.Bitmap;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends d.c.a.g.e_2 implements Cloneable {
  /**
   * Each override calls the superclass and casts, so chained calls keep this type. The cast throws
   * ClassCastException if super returns another subclass.
   */
  @Override
  public AppRequestOptions C() {
    // Returns this even if super.C() yields a different instance. Unlike the other overrides, the
    // super result is discarded.
    super.C();
    return this;
  }

  @Override
  public AppRequestOptions D() {
    return (AppRequestOptions) super.D();
  }

  @Override
  public AppRequestOptions E() {
    return (AppRequestOptions) super.E();
  }

  @Override
  public AppRequestOptions F() {
    return (AppRequestOptions) super.F();
  }

  @Override
  public AppRequestOptions b(boolean skip) {
    return (AppRequestOptions) super.b(skip);
  }

  /**
   * Wraps the no-argument super.b(). The cast assumes the result is an AppRequestOptions, like
   * every other override here.
   */
  public AppRequestOptions copyOptions() {
    return (AppRequestOptions) super.b();
  }

  /**
   * Cloneable is declared on the class so that super.clone() can copy it.
   */
  @Override
  public AppRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override
  public AppRequestOptions a(float sizeMultiplier) {
    return (AppRequestOptions) super.a(sizeMultiplier);
  }

  @Override
  public AppRequestOptions a(d.c.a.c.b.q diskCacheStrategy) {
    return (AppRequestOptions) super.a(diskCacheStrategy);
  }

  @Override
  public AppRequestOptions a(d.c.a.j priority) {
    return (AppRequestOptions) super.a(priority);
  }

  @Override
  public AppRequestOptions a(int resourceId) {
    return (AppRequestOptions) super.a(resourceId);
  }

  @Override
  public AppRequestOptions a(boolean useUnlimitedSourceGeneratorsPool) {
    return (AppRequestOptions) super.a(useUnlimitedSourceGeneratorsPool);
  }

  @Override
  public AppRequestOptions a(int width, int height) {
    return (AppRequestOptions) super.a(width, height);
  }

  @Override
  public AppRequestOptions a(d.c.a.c.h signature) {
    return (AppRequestOptions) super.a(signature);
  }

  @Override
  public <T> AppRequestOptions a(d.c.a.c.j<T> option, T value) {
    return (AppRequestOptions) super.a(option, value);
  }

  @Override
  public AppRequestOptions a(Class<?> resourceClass) {
    return (AppRequestOptions) super.a(resourceClass);
  }

  @Override
  public AppRequestOptions a(d.c.a.c.d.a.j strategy) {
    return (AppRequestOptions) super.a(strategy);
  }

  @Override
  public AppRequestOptions a(d.c.a.c.n<Bitmap> transformation) {
    return (AppRequestOptions) super.a(transformation);
  }

  @Override
  public AppRequestOptions a(d.c.a.g.e_2 options) {
    return (AppRequestOptions) super.a(options);
  }

  @Override
  public AppRequestOptions a() {
    return (AppRequestOptions) super.a();
  }
}
