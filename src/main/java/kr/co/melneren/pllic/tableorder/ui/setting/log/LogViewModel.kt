package kr.co.melneren.pllic.tableorder.ui.setting.log

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.data.repository.PaymentRepository
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel

@HiltViewModel
class LogViewModel @Inject constructor(
    private val repo: LogRepository,
    private val paymentRepo: PaymentRepository
) : BaseViewModel() {
    private val sentCount = MutableStateFlow(0)

    /**
     * This is a getter, so every access builds a new flow that reads on the io dispatcher, again
     * after each result the POS accepts.
     */
    val logList: Flow<List<PaymentResult>>
        get() = sentCount.map { repo.getUnsentPaymentResult() }.flowOn(BaseCoroutine.io)

    fun retryReportLogToHost(paymentResult: PaymentResult) {
        viewModelScope.launch { // 서버로 전송시도
            // No reply or no connection leaves the result saved for a later retry.
            paymentRepo.sendPaymentResult(paymentResult).catch { }.collect { response ->
                when (response.status) {
                    CommonResponse.Status.SUCCESS -> {
                        paymentRepo.removePaymentResult(paymentResult)
                        sentCount.value++
                    }
                    CommonResponse.Status.FAIL -> paymentRepo.savePaymentResult(paymentResult)
                    else -> {}
                }
            }
        }
    }
}
