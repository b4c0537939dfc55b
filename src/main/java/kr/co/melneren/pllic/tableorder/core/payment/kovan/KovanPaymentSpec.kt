/*
 * Tax-free amount of the latest Kovan card request, set on construction.
 */
package kr.co.melneren.pllic.tableorder.core.payment.kovan

internal var previousTaxFreeCost = 0
