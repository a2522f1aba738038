/*
 * Acts as a tab titling strategy and a LiveData observer over an untyped payload whose type
 * depends on mode. As a strategy, it titles each tab position from a string array or from
 * ViewPagerDetails. As an observer, it forwards values to a function or reports casting session
 * changes to a BaseActivity.
 */
package com.calnenex.channeldetailpage.view

import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calnenex.helper.BaseActivity
import com.calnenex.videodetailpage.pojo.ViewPagerDetails

class TabConfigObserver(private val data:Any,
                        private val mode:Int):TabLayoutMediator.TabConfigurationStrategy,Observer<Any?> {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when(mode){
            0->{
                tab.setText((data as Array<String>)[position])
            }
            1->{
                tab.setText((data as Array<String>)[position])
            }
            else->{
                // Modes other than 0 and 1 need an ArrayList of ViewPagerDetails with an entry for
                // every tab position.
                tab.setText((data as ArrayList<ViewPagerDetails>)[position].tabTitle)
            }
        }
    }

    override fun onChanged(t: Any?) {
        when(mode){
            0->{
                // Forwards only non-null values to the wrapped action
                if (t != null) {
                    (data as (Any) -> Unit).invoke(t)
                }
            }
            else->{
                // Here data must be a BaseActivity and each value a Boolean: false ends the
                // casting session and true starts it.
                if (!(t as Boolean)) {
                    (data as BaseActivity).onCastingSessionEnded()
                } else {
                    (data as BaseActivity).onCastingSessionStarted()
                }
            }
        }
    }
}
