/*
 * Builds MainViewModel instances from three providers. get pulls a DataNotifier, a SoundPlayer and
 * a MainRepository and passes them, in that order, to the static newInstance, which calls the
 * constructor. create only wraps the providers, and nothing is fetched until get runs.
 */
package kr.co.melneren.pllic.tableorder.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.data.repository.MainRepository;
import kr.co.melneren.pllic.tableorder.core.device.SoundPlayer;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<DataNotifier> dataNotifierProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<MainRepository> repoProvider;

  public MainViewModel_Factory(Provider<DataNotifier> dataNotifierProvider,
      Provider<SoundPlayer> soundPlayerProvider, Provider<MainRepository> repoProvider) {
    this.dataNotifierProvider = dataNotifierProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public MainViewModel get() {
    // Every call fetches values from all three providers and returns a new view model; nothing is
    // cached here.
    return newInstance(dataNotifierProvider.get(), soundPlayerProvider.get(), repoProvider.get());
  }

  public static MainViewModel_Factory create(Provider<DataNotifier> dataNotifierProvider,
      Provider<SoundPlayer> soundPlayerProvider, Provider<MainRepository> repoProvider) {
    return new MainViewModel_Factory(dataNotifierProvider, soundPlayerProvider, repoProvider);
  }

  // Argument order must match the MainViewModel constructor. Callers that already hold the
  // dependencies can use this without any providers.
  public static MainViewModel newInstance(DataNotifier dataNotifier, SoundPlayer soundPlayer,
      MainRepository repo) {
    return new MainViewModel(dataNotifier, soundPlayer, repo);
  }
}
