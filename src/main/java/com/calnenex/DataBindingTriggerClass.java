package com.calnenex;

import androidx.databinding.BindingBuildInfo;

/**
 * A placeholder class to trigger the DataBinding annotation processor.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
