/*
 * Dagger Factory for the NetWorkHelper binding of the injection Module; its empty ScopeMetadata
 * and QualifierMetadata annotations leave it unscoped and unqualified.
 */
package com.calnenex.injection;

import com.calnenex.helper.NetWorkHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Module_ProvideNetworkHelperFactory implements Factory<NetWorkHelper> {
  @Override
  public final NetWorkHelper get() {
    throw null;
  }
}
