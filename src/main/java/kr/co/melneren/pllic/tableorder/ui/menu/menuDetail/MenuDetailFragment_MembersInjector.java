/*
 * Sets the imageLoader field of a MenuDetailFragment from a provider of MenuImageProcessor.Loader.
 * injectMembers fetches one Loader per call and passes it to the static setter, which can also be
 * used directly.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuDetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MenuDetailFragment_MembersInjector implements MembersInjector<MenuDetailFragment> {
  // Queried on every injectMembers call, so sharing one Loader across fragments depends on the
  // provider's scope.
  private final Provider<MenuImageProcessor.Loader> imageLoaderProvider;

  public MenuDetailFragment_MembersInjector(Provider<MenuImageProcessor.Loader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<MenuDetailFragment> create(
      Provider<MenuImageProcessor.Loader> imageLoaderProvider) {
    return new MenuDetailFragment_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(MenuDetailFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(MenuDetailFragment instance, MenuImageProcessor.Loader imageLoader) {
    // Direct field assignment, so imageLoader in MenuDetailFragment must remain non-private and
    // reachable from this package.
    instance.imageLoader = imageLoader;
  }
}
