/*
 * Builds TableSelectViewModel instances from a DataNotifier and a TableSelectRepository. create
 * stores the two providers; each get call resolves both and hands the results to newInstance, the
 * only place the constructor is invoked, so callers holding ready objects can use newInstance
 * directly.
 */
package kr.co.melneren.pllic.tableorder.ui.tableSelect;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.data.repository.TableSelectRepository;

public final class TableSelectViewModel_Factory implements Factory<TableSelectViewModel> {
  private final Provider<DataNotifier> dataNotifierProvider;

  private final Provider<TableSelectRepository> repoProvider;

  public TableSelectViewModel_Factory(Provider<DataNotifier> dataNotifierProvider,
      Provider<TableSelectRepository> repoProvider) {
    this.dataNotifierProvider = dataNotifierProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public TableSelectViewModel get() {
    // Argument order must match the constructor: notifier first, repository second.
    return newInstance(dataNotifierProvider.get(), repoProvider.get());
  }

  public static TableSelectViewModel_Factory create(
      Provider<DataNotifier> dataNotifierProvider, Provider<TableSelectRepository> repoProvider) {
    return new TableSelectViewModel_Factory(dataNotifierProvider, repoProvider);
  }

  public static TableSelectViewModel newInstance(DataNotifier dataNotifier,
      TableSelectRepository repo) {
    return new TableSelectViewModel(dataNotifier, repo);
  }
}
