/*
 * Tax-free amount of the latest request; cash requests reset it to zero.
 */
package kr.co.melneren.pllic.tableorder.core.payment.nice

internal var previousTaxFreeCost: Int = 0
