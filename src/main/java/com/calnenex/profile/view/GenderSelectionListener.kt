/*
 * Copies the label of the newly checked radio button into a shared Ref holder, so any code holding
 * the same ObjectRef reads the current gender choice.
 */
package com.calnenex.profile.view

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

class GenderSelectionListener(
    private val selectedGender: Ref.ObjectRef<String>
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val view: View = group.findViewById(checkedId)
        selectedGender.element = (view as RadioButton).text.toString()
    }
}
