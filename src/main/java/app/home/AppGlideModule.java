package app.home;

/**
 * Empty subclass that adds no members of its own to Glide's AppGlideModule.
 */
public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

}
