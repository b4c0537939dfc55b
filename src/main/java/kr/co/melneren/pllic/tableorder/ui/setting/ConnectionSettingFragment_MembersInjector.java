/*
 * Fills the imageRequester field of a ConnectionSettingFragment that already exists. The
 * MembersInjector holds a provider of MenuImageProcessor.Requester. injectMembers takes one value
 * from that provider and passes it to injectImageRequester. That method assigns the field
 * directly, so the field cannot be private and must be reachable from this package.
 */
package kr.co.melneren.pllic.tableorder.ui.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor;

@SuppressWarnings({
    "SpellCheckingInspection",
    "deprecation"
})
public final class ConnectionSettingFragment_MembersInjector implements MembersInjector<ConnectionSettingFragment> {
  private final Provider<MenuImageProcessor.Requester> imageRequesterProvider;

  public ConnectionSettingFragment_MembersInjector(
      Provider<MenuImageProcessor.Requester> imageRequesterProvider) {
    this.imageRequesterProvider = imageRequesterProvider;
  }

  public static MembersInjector<ConnectionSettingFragment> create(
      Provider<MenuImageProcessor.Requester> imageRequesterProvider) {
    return new ConnectionSettingFragment_MembersInjector(imageRequesterProvider);
  }

  @Override
  public void injectMembers(ConnectionSettingFragment instance) {
    injectImageRequester(instance, imageRequesterProvider.get());
  }

  // Writes straight to the field, replacing any requester set earlier; the static form also lets a
  // caller inject a requester it already has.
  public static void injectImageRequester(ConnectionSettingFragment instance,
      MenuImageProcessor.Requester imageRequester) {
    instance.imageRequester = imageRequester;
  }
}
