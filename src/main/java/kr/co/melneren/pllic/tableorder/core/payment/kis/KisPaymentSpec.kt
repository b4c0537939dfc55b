/*
 * Holds the tax-free amount of the most recently built card request.
 */
package kr.co.melneren.pllic.tableorder.core.payment.kis

internal var previousTaxFreeCost: Int = 0
