/*
 * Package-wide mutable tax-free amount, overwritten whenever a KCP CardPay request is constructed.
 */
package kr.co.melneren.pllic.tableorder.core.payment.kcp

internal var previousTaxFreeCost: Int = 0
