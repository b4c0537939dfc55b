/*
 * Builds LogViewModel instances from a LogRepository and a PaymentRepository. create stores one
 * Provider for each; each get call resolves both and passes them to newInstance, the only place
 * the constructor is invoked.
 */
package kr.co.melneren.pllic.tableorder.ui.setting.log;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.data.repository.PaymentRepository;

public final class LogViewModel_Factory implements Factory<LogViewModel> {
  private final Provider<LogRepository> repoProvider;

  private final Provider<PaymentRepository> paymentRepoProvider;

  public LogViewModel_Factory(Provider<LogRepository> repoProvider,
      Provider<PaymentRepository> paymentRepoProvider) {
    this.repoProvider = repoProvider;
    this.paymentRepoProvider = paymentRepoProvider;
  }

  @Override
  public LogViewModel get() {
    // Providers are queried on every call, so each new LogViewModel gets whatever the providers
    // return at that moment.
    return newInstance(repoProvider.get(), paymentRepoProvider.get());
  }

  public static LogViewModel_Factory create(Provider<LogRepository> repoProvider,
      Provider<PaymentRepository> paymentRepoProvider) {
    return new LogViewModel_Factory(repoProvider, paymentRepoProvider);
  }

  public static LogViewModel newInstance(LogRepository repo, PaymentRepository paymentRepo) {
    return new LogViewModel(repo, paymentRepo);
  }
}
