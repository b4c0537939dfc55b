package kr.co.melneren.pllic.tableorder.core.payment.kicc

/**
 * Tax-free amount of the most recently constructed KiccRequest.Payment, read back when its
 * approval is converted.
 */
internal var previousTaxFreeCost = 0 // TODO 리팩토링
