/*
 * Copies three dependencies into a PllicTableOrderService by writing its fields directly, so those
 * fields must be reachable from this package. The constructor and create only store three
 * Providers. injectMembers then calls get on each Provider in a fixed order (notification manager,
 * device manager, socket connection) and passes each result to the matching static setter. The
 * static setters can also be called on their own with a value that is already built, skipping the
 * Providers. Nothing beyond the three Providers is kept, so one injector can fill any number of
 * instances.
 */
package kr.co.melneren.pllic.tableorder.application;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.NotificationManager;
import kr.co.melneren.pllic.tableorder.core.device.DeviceManager;
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection;

public final class PllicTableOrderService_MembersInjector implements MembersInjector<PllicTableOrderService> {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SocketConnection> socketConnectionProvider;

  public PllicTableOrderService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SocketConnection> socketConnectionProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.socketConnectionProvider = socketConnectionProvider;
  }

  public static MembersInjector<PllicTableOrderService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SocketConnection> socketConnectionProvider) {
    return new PllicTableOrderService_MembersInjector(notificationManagerProvider, deviceManagerProvider, socketConnectionProvider);
  }

  @Override
  public void injectMembers(PllicTableOrderService instance) {
    // Each get runs here, at injection time, so a Provider that builds a fresh object gives each
    // instance its own. If a later get throws, the fields set before it stay set.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectSocketConnection(instance, socketConnectionProvider.get());
  }

  public static void injectNotificationManager(PllicTableOrderService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectDeviceManager(PllicTableOrderService instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectSocketConnection(PllicTableOrderService instance,
      SocketConnection socketConnection) {
    instance.socketConnection = socketConnection;
  }
}
