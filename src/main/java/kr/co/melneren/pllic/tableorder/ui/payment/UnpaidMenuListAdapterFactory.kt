package kr.co.melneren.pllic.tableorder.ui.payment

import kr.co.melneren.pllic.tableorder.ui.payment.adapter.UnpaidMenuListAdapter

/**
 * 미결제 메뉴 리스트의 [UnpaidMenuListAdapter] 를 생성하는 클래스입니다.
 */
private object UnpaidMenuListAdapterFactory : () -> UnpaidMenuListAdapter {
    
    /**
     * Each call builds a new adapter; no instance is shared.
     */
    override fun invoke(): UnpaidMenuListAdapter {
        return UnpaidMenuListAdapter()
    }
}
