package kr.co.melneren.pllic.tableorder.core.data.model

import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager

/**
 * Holds one approved payment. The card fields are non-nullable, so a non-card payment still has to
 * supply a String for each of them.
 */
data class PaymentResult(
	val paymentMethod: PaymentManager.PaymentMethod,
	/** 카드번호 - 카드결제 시 */
	val cardNumber: String,
	/** 카드이름 - 카드결제 시 */
	val cardName: String,
	/** 승인번호 */
	val approvalNumber: String,
	/** 승인일자 */
	val approvalDate: String,
	/** 승인시간 */
	val approvalTime: String,
	/** 총금액 */
	val cost: Int,
	/** 비과세금액 */
	val taxFreeCost: Int,
	/** 부가세 */
	val tax: Int,
	/** 봉사료 */
	val svcCost: Int,
	/** 할부개월 */
	val installment: Int,
	/** 가맹점번호 */
	val merchantNumber: String,
	/** 발급사코드 */
	val issuerCode: String,
	/** 발급사명 */
	val issuerName: String,
	/** 매입사코드 */
	val acquirerCode: String,
	/** 매입사명 */
	val acquirerName: String
)
