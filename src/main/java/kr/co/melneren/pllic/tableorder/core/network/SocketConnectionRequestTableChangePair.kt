/*
 * Pairs a table with a name as a Kotlin Pair.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.Table

fun tableAndName(table: Table, name: String) = table to name
