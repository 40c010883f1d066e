/*
 * Forwards every configuration call Glide makes to one AppGlideModule instance, excludes no other
 * modules, and swaps in a request manager factory so each RequestManager Glide builds is an
 * AppRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import app.home.AppGlideModule;
import app.home.AppRequestManager;

/**
 * The class Glide looks up by this name for the app's module: it wraps app.home.AppGlideModule
 * and makes Glide hand out AppRequestManager, which GlideApp.with casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * The one instance that applyOptions, registerComponents and isManifestParsingEnabled all share,
   * so options and components come from the same object.
   */
  private final AppGlideModule appGlideModule = new AppGlideModule();

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set, so no other module is skipped.
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new RequestManagerRetriever.RequestManagerFactory() {
      @Override
      public RequestManager build(Glide glide, Lifecycle lifecycle,
          RequestManagerTreeNode treeNode, Context context) {
        // A new AppRequestManager each time, bound to the lifecycle and tree node Glide passes for
        // that host.
        return new AppRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}
