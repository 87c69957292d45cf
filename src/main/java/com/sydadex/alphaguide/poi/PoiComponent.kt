/*
 * Dagger component scoped per activity, built from ApplicationComponent and PoiModule, that
 * injects fields into both PoiFragment and Poi2Fragment.
 */
package com.sydadex.alphaguide.poi

import com.sydadex.alphaguide.injection.ApplicationComponent
import com.sydadex.alphaguide.injection.PerActivity

import dagger.Component

@PerActivity
@Component(
  dependencies = [ApplicationComponent::class],
  modules = [PoiModule::class]
)
interface PoiComponent {
  fun inject(poiFragment: PoiFragment)

  fun inject(poiFragment: Poi2Fragment)
}
