/*
 * Wraps one fixed Fragment as a function so that providers can obtain it on demand.
 */
package com.calnenex.videodetailpage.view

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
