/*
 * Sets the imageLoader field of a MenuListFragment from a provider of MenuImageProcessor.Loader.
 * injectMembers takes one Loader per call and passes it to the static setter, which also works
 * standalone.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MenuListFragment_MembersInjector implements MembersInjector<MenuListFragment> {
  // Queried on every injectMembers call, so whether fragments share a Loader depends on the
  // provider's scope.
  private final Provider<MenuImageProcessor.Loader> imageLoaderProvider;

  public MenuListFragment_MembersInjector(Provider<MenuImageProcessor.Loader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<MenuListFragment> create(
      Provider<MenuImageProcessor.Loader> imageLoaderProvider) {
    return new MenuListFragment_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(MenuListFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(MenuListFragment instance, MenuImageProcessor.Loader imageLoader) {
    // Direct field write, so imageLoader in MenuListFragment must stay non-private and visible
    // from this package.
    instance.imageLoader = imageLoader;
  }
}
