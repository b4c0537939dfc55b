/*
 * Supplies Coil's DiskCache by taking a Context from its provider on each get and delegating to
 * DataModule's provideDiskCache.
 */
package kr.co.melneren.pllic.tableorder.modules;

import android.content.Context;

import coil.disk.DiskCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDiskCacheFactory implements Factory<DiskCache> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideDiskCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DiskCache get() {
    return provideDiskCache(contextProvider.get());
  }

  public static DataModule_ProvideDiskCacheFactory create(Provider<Context> contextProvider) {
    return new DataModule_ProvideDiskCacheFactory(contextProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides when the module yields null, so a
   * null cache never reaches an injection site.
   */
  public static DiskCache provideDiskCache(Context context) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideDiskCache(context));
  }
}
