/*
 * Fills the imageRequester field of a MainActivity with a MenuImageProcessor.Requester taken from
 * a provider. injectMembers draws one value per call and hands it to the static setter. The setter
 * can also be called on its own when a Requester is already at hand.
 */
package kr.co.melneren.pllic.tableorder.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Queried on every injectMembers call, so whether activities share one Requester depends on the
  // provider's scope.
  private final Provider<MenuImageProcessor.Requester> imageRequesterProvider;

  public MainActivity_MembersInjector(Provider<MenuImageProcessor.Requester> imageRequesterProvider) {
    this.imageRequesterProvider = imageRequesterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MenuImageProcessor.Requester> imageRequesterProvider) {
    return new MainActivity_MembersInjector(imageRequesterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectImageRequester(instance, imageRequesterProvider.get());
  }

  public static void injectImageRequester(MainActivity instance, MenuImageProcessor.Requester imageRequester) {
    // Assigns the field directly, so imageRequester in MainActivity must stay non-private and
    // visible from this package.
    instance.imageRequester = imageRequester;
  }
}
