/*
 * Holds the list of damage type buttons for the assisted report screen, filled once from the
 * repository tree when the view model is created.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.damagereportassisted.data.DamageReportRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DamageReportAssistedViewModel(
    damageReportRepository: DamageReportRepository,
) : ViewModel() {

    private val _supportedDamageTypes = MutableStateFlow(listOf<DamageReportTypeViewData>())
    /**
     * Observers see an empty list until the launched load emits, and the cast only hides the
     * mutable type.
     */
    val supportedDamageTypes
        get() = _supportedDamageTypes as StateFlow<List<DamageReportTypeViewData>>

    init {
        viewModelScope.launch {
            _supportedDamageTypes.emit(
                damageReportRepository.getDamageReportTree().map { it.toViewData() }
            )
        }
    }
}
