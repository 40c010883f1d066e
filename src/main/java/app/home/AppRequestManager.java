package app.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Request manager that hands out {@link AppRequestBuilder} instances.
 */
public class AppRequestManager extends com.bumptech.glide.RequestManager {
  public AppRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
      com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Returns an AppRequestBuilder for any resource class, sharing glide and context with this manager.
   */
  @Override
  public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    return new AppRequestBuilder<>(glide, this, resourceClass, context);
  }

  /**
   * This cast, and the ones in asDrawable() and loadUrl, throw unless super returns an AppRequestBuilder.
   */
  @Override
  public AppRequestBuilder<Bitmap> asBitmap() {
    return (AppRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public AppRequestBuilder<Drawable> asDrawable() {
    return (AppRequestBuilder<Drawable>) super.asDrawable();
  }

  public AppRequestBuilder<Drawable> loadUrl(String string) {
    return (AppRequestBuilder<Drawable>) super.load(string);
  }

  /**
   * Options that are not an AppRequestOptions are wrapped in a new one, so super.setRequestOptions always receives
   * an AppRequestOptions.
   */
  @Override
  protected void setRequestOptions(com.bumptech.glide.request.RequestOptions toSet) {
    if (toSet instanceof AppRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new AppRequestOptions().apply(toSet));
    }
  }
}
