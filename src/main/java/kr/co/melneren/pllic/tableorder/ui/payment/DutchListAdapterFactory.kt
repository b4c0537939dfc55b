/*
 * Singleton factory that builds a new DutchListAdapter on every call instead of reusing one.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kr.co.melneren.pllic.tableorder.ui.payment.adapter.DutchListAdapter

private object DutchListAdapterFactory : () -> DutchListAdapter {

    override fun invoke(): DutchListAdapter {
        return DutchListAdapter()
    }
}
