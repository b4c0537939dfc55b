/*
 * Hands out SoundPlayer instances. get takes a Context from its provider and calls
 * AppModule.provideSoundPlayer with it. Each get repeats both steps, and this class keeps no
 * instance.
 */
package kr.co.melneren.pllic.tableorder.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.device.SoundPlayer;

/**
 * Supplies the SoundPlayer that plays the pickup sound.
 */
public final class AppModule_ProvideSoundPlayerFactory implements Factory<SoundPlayer> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSoundPlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundPlayer get() {
    return provideSoundPlayer(contextProvider.get());
  }

  public static AppModule_ProvideSoundPlayerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideSoundPlayerFactory(contextProvider);
  }

  /**
   * Callers that already hold a Context can call this directly. A null result throws instead of
   * being returned.
   */
  public static SoundPlayer provideSoundPlayer(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSoundPlayer(context));
  }
}
