/*
 * Calls the wrapped owner producer anew on each invocation and returns its result unchanged.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
