package app.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Request manager that hands out {@link AppRequestBuilder} instances.
 */
public class AppRequestManager extends d.c.a.p {
  public AppRequestManager(d.c.a.e_2 glide, d.c.a.d.i treeNode,
      d.c.a.d.o targetTracker, Context context) {
    super(glide, treeNode, targetTracker, context);
  }

  /**
   * Returns an AppRequestBuilder for any resource class, sharing d_4 and e with this manager.
   */
  @Override
  public <ResourceType> AppRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
    return new AppRequestBuilder<>(d_4, this, resourceClass, e);
  }

  /**
   * This cast, and the ones in d() and loadUrl, throw unless super returns an AppRequestBuilder.
   */
  @Override
  public AppRequestBuilder<Bitmap> c() {
    return (AppRequestBuilder<Bitmap>) super.c();
  }

  @Override
  public AppRequestBuilder<Drawable> d() {
    return (AppRequestBuilder<Drawable>) super.d();
  }

  public AppRequestBuilder<Drawable> loadUrl(String string) {
    return (AppRequestBuilder<Drawable>) super.a(string);
  }

  /**
   * Options that are not an AppRequestOptions are wrapped in a new one, so super.a always receives
   * an AppRequestOptions.
   */
  @Override
  protected void a(d.c.a.g.e_2 toSet) {
    if (toSet instanceof AppRequestOptions) {
      super.a(toSet);
    } else {
      super.a(new AppRequestOptions().a(toSet));
    }
  }
}
