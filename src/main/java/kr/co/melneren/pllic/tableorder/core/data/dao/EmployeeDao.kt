/*
 * Room access to the employee table, covering bulk upsert, clearing every row, and lookup of a
 * single employee by number and pw.
 */
package kr.co.melneren.pllic.tableorder.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import kr.co.melneren.pllic.tableorder.core.data.model.Employee

@Dao
interface EmployeeDao {

    @Insert(onConflict = REPLACE)
    fun insertEmployees(list: List<Employee>)

    @Query("delete from employee")
    fun deleteEmployees()

    /**
     * Returns null when no row matches both values; because number is the primary key, at most one
     * row can match.
     */
    @Query("select * from employee where number=:number AND pw=:pw")
    fun getEmployee(number: String, pw: String): Employee?

}
