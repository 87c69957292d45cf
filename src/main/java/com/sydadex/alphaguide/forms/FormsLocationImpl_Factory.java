/*
 * Dagger-generated factory for FormsLocationImpl that takes a context provider and a fragment
 * provider. get() queries both providers on every call and builds a new instance, and newInstance
 * exposes the constructor for direct calls.
 */
package com.sydadex.alphaguide.forms;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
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
public final class FormsLocationImpl_Factory implements Factory<FormsLocationImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<Fragment> fragmentProvider;

  public FormsLocationImpl_Factory(Provider<Context> contextProvider,
      Provider<Fragment> fragmentProvider) {
    this.contextProvider = contextProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FormsLocationImpl get() {
    // Both providers are called again per get(), so the fragment used is whatever the provider
    // returns at that moment.
    return newInstance(contextProvider.get(), fragmentProvider.get());
  }

  public static FormsLocationImpl_Factory create(Provider<Context> contextProvider,
      Provider<Fragment> fragmentProvider) {
    return new FormsLocationImpl_Factory(contextProvider, fragmentProvider);
  }

  public static FormsLocationImpl newInstance(Context context, Fragment fragment) {
    // Each call creates an unscoped, separate location helper.
    return new FormsLocationImpl(context, fragment);
  }
}
