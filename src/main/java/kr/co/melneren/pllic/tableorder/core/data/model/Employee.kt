/*
 * Employee is both a Room row keyed by number and a response body element, and from parses a
 * response body string into a list of them in the shape that EmployeeDao.insertEmployees takes.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "employee")
data class Employee(
    @PrimaryKey
    val number: String,
    val name: String,
    val pw: String
) : ResponsePacket.BodyElement() {

    companion object {
        // Records are separated by ":;", fields within a record by ":" (number:name:pw)
        fun from(responseBody: String) = responseBody.takeIf(String::isNotBlank)?.split(":;")?.mapNotNull { data ->
            data.takeIf(String::isNotBlank)?.let {
                // A record with fewer than three fields throws on get and becomes null, so "7:Kim"
                // is dropped; fields past the third are ignored, and a blank body yields an empty
                // list.
                data.split(":").runCatching {
                    Employee(get(0), get(1), get(2))
                }.onFailure(Throwable::printStackTrace).getOrNull()
            }
        } ?: listOf()
    }
}
