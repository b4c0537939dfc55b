/*
 * Hands NotificationManager instances to the Dagger graph. get takes a Context from its provider
 * and passes it to AppModule.provideNotificationManager. Nothing is cached here: each get call
 * asks for the context again and calls the module again.
 */
package kr.co.melneren.pllic.tableorder.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.NotificationManager;

/**
 * Supplies the NotificationManager that the service uses for its foreground notification.
 */
public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(contextProvider.get());
  }

  public static AppModule_ProvideNotificationManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationManagerFactory(contextProvider);
  }

  public static NotificationManager provideNotificationManager(Context context) {
    // If the module returns null, this throws a NullPointerException instead of handing null to
    // the service.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationManager(context));
  }
}
