/*
 * Produces SettingViewModel objects from a DataNotifier provider and a SettingRepository provider.
 * create builds a factory that keeps both providers. Each get call fetches a value from each
 * provider and hands the two to newInstance, which calls the SettingViewModel constructor.
 */
package kr.co.melneren.pllic.tableorder.ui.setting;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.data.repository.SettingRepository;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<DataNotifier> dataNotifierProvider;

  private final Provider<SettingRepository> repoProvider;

  public SettingViewModel_Factory(Provider<DataNotifier> dataNotifierProvider,
      Provider<SettingRepository> repoProvider) {
    this.dataNotifierProvider = dataNotifierProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public SettingViewModel get() {
    return newInstance(dataNotifierProvider.get(), repoProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<DataNotifier> dataNotifierProvider,
      Provider<SettingRepository> repoProvider) {
    return new SettingViewModel_Factory(dataNotifierProvider, repoProvider);
  }

  /**
   * Constructs the view model from dependencies already obtained; the argument order follows the
   * constructor, notifier then repository.
   */
  public static SettingViewModel newInstance(DataNotifier dataNotifier, SettingRepository repo) {
    return new SettingViewModel(dataNotifier, repo);
  }
}
