/*
 * Builds TalkViewModel instances from a DataNotifier and a TalkRepository. create stores one
 * Provider for each; each get call resolves both providers and passes the results to newInstance,
 * which is the only place the TalkViewModel constructor is called.
 */
package kr.co.melneren.pllic.tableorder.ui.talk;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.data.repository.TalkRepository;

public final class TalkViewModel_Factory implements Factory<TalkViewModel> {
  private final Provider<DataNotifier> dataNotifierProvider;

  private final Provider<TalkRepository> repoProvider;

  public TalkViewModel_Factory(Provider<DataNotifier> dataNotifierProvider,
      Provider<TalkRepository> repoProvider) {
    this.dataNotifierProvider = dataNotifierProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public TalkViewModel get() {
    // Providers are asked again on every call; the argument order must match the constructor,
    // notifier first.
    return newInstance(dataNotifierProvider.get(), repoProvider.get());
  }

  public static TalkViewModel_Factory create(Provider<DataNotifier> dataNotifierProvider,
      Provider<TalkRepository> repoProvider) {
    return new TalkViewModel_Factory(dataNotifierProvider, repoProvider);
  }

  public static TalkViewModel newInstance(DataNotifier dataNotifier, TalkRepository repo) {
    return new TalkViewModel(dataNotifier, repo);
  }
}
