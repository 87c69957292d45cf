/*
 * Supplies a Fragment from FormsModule.provideFragment. The factory has no dependencies of its
 * own. get() calls the module again on each request. checkNotNullFromProvides throws a
 * NullPointerException if the module returns null.
 */
package com.sydadex.alphaguide.forms;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FormsModule_ProvideFragmentFactory implements Factory<Fragment> {
  private final FormsModule module;

  public FormsModule_ProvideFragmentFactory(FormsModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideFragment(module);
  }

  public static FormsModule_ProvideFragmentFactory create(FormsModule module) {
    return new FormsModule_ProvideFragmentFactory(module);
  }

  public static Fragment provideFragment(FormsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment());
  }
}
