/*
 * Returns the fragment it was constructed with on every call.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    
    override fun invoke(): Fragment = fragment
}
