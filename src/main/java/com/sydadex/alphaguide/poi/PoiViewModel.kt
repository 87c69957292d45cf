/*
 * Holds the state of two linked point-of-interest filter rows: a bottom row of categories with one
 * selection, and a top row of the chosen category's subcategories where several can be selected.
 * showCategories and onBottomFilterClick set the bottom selection and then call showTopFilter to
 * rebuild the top row. onTopFilterClicked toggles entries in selectedTopFilters and publishes a
 * copy of it. Both rows' selections are paired into eventData, and clicks and marker selections
 * send analytics events built from the selected titles.
 */
package com.sydadex.alphaguide.poi

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.AlphaGuideApplication
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.utils.combineWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PoiViewModel(application: Application, userRepository: UserRepositoryContract) :
    AndroidViewModel(application) {
    private val _topFilterViewData = MutableLiveData<PoiFilterViewData>()
    val topFilterViewData: LiveData<PoiFilterViewData> = _topFilterViewData
    private val _bottomFilterViewData = MutableLiveData<PoiFilterViewData>()
    val bottomFilterViewData: LiveData<PoiFilterViewData> = _bottomFilterViewData
    /**
     * Working set of top-row selections, separate from the selection shown in _topFilterViewData;
     * onBottomFilterClick clears it before the top row is rebuilt.
     */
    private val selectedTopFilters = mutableListOf<PoiCategory>()
    private val _hasUserShellRechargeFeature = MutableStateFlow(false)
    var hasUserShellRechargeFeature: StateFlow<Boolean> = _hasUserShellRechargeFeature

    init {
        viewModelScope.launch {
            // Read once at creation; the flow stays false until the user is loaded, and also when
            // there is no user.
            _hasUserShellRechargeFeature.value = userRepository.getUser()?.hasShellRecharge ?: false
        }
    }


    // Emits only once both the top and the bottom filter have a selection
    val eventData: LiveData<Pair<List<PoiCategory>?, List<PoiCategory>?>> =
        MediatorLiveData<Pair<List<PoiCategory>?, List<PoiCategory>?>>().apply {
            // A MediatorLiveData only forwards while it has an active observer, so eventData.value
            // read in onMarkerSelectedEvent is current only while something observes eventData.
            addSource(
                topFilterViewData
                    .combineWith(bottomFilterViewData) { topFilterData, bottomFilterData ->
                        Pair(
                            topFilterData?.selectedFilters,
                            bottomFilterData?.selectedFilters,
                        )
                    }
            ) { pair ->
                if (pair?.first != null && pair.second != null) {
                    value = pair
                }
            }
        }

    fun showCategories(filters: List<PoiCategory>, selectedFilterIndex: Int) {
        // -1 or an index past the end falls back to the first category; e.g. index 5 with 3
        // filters selects filters[0].
        val validIndex = if (selectedFilterIndex == -1 || selectedFilterIndex >= filters.size) 0 else selectedFilterIndex
        _bottomFilterViewData.value = PoiFilterViewData(
            filterList = filters,
            selectedFilters = listOf(filters[validIndex]),
        )
        showTopFilter(filters[validIndex])
    }

    fun showTopFilter(selectedFilter: PoiCategory) {
        if (selectedFilter.subCategories.isNotEmpty()) {
            val allCategoryTitle = getApplication<AlphaGuideApplication>().getString(R.string.poi_refined_selection_all_subcategories)
            // The "all" entry goes into the caller's own subCategories list at position 0 and is
            // matched by title, so repeated calls for the same category add it only once;
            // onTopFilterClicked treats the first entry as that entry.
            if (selectedFilter.subCategories.firstOrNull { it.title.contentEquals(allCategoryTitle)} == null) {
                selectedFilter.subCategories.add(0, PoiCategory("", allCategoryTitle))
            }

            // The shown selection is a new object copying the first entry's id and title, while
            // selectedTopFilters is left as it is.
            _topFilterViewData.value = PoiFilterViewData(
                filterList = selectedFilter.subCategories,
                selectedFilters = listOf(
                    PoiCategory(
                        id = selectedFilter.subCategories.first().id,
                        title = selectedFilter.subCategories.first().title
                    )
                )
            )
        } else {
            _topFilterViewData.value = PoiFilterViewData()
        }
    }

    fun onBottomFilterClick(selectedFilter: PoiCategory) {
        // Any click, also on the already selected category, loads the whole category, so the top
        // selections are reset together with the shown top selection.
        selectedTopFilters.clear()
        // If no bottom data has been set yet, the copy is skipped and the value stays null.
        _bottomFilterViewData.value =
            _bottomFilterViewData.value?.copy(
                selectedFilters = listOf(selectedFilter),
            )
        showTopFilter(selectedFilter)

        Log.d("testPoiViewModel", selectedTopFilters.map { it.title }.joinToString(separator = ","))

        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Map.POISearch.displayedPOIOfCategory(
                selectedTopFilters.map { it.title }.joinToString(separator = ","),
                _bottomFilterViewData.value?.selectedFilters?.map { it.title }?.first() ?: ""
            )
        )
    }

    fun onTopFilterClicked(filter: PoiCategory) {
        // The first top entry acts as the "all" entry; without top data the click is ignored.
        val category = topFilterViewData.value?.filterList?.first() ?: return
        // Clicking the "all" entry drops every other choice, and clicking any other entry drops
        // the "all" entry; the clicked entry is then toggled, and an empty set falls back to
        // "all". E.g. [all] then click A gives [A], B gives [A, B], A gives [B], B gives [all].
        if (filter == category) {
            selectedTopFilters.clear()
        } else if (selectedTopFilters.contains(category)) {
            selectedTopFilters.remove(category)
        }
        if (selectedTopFilters.contains(filter)) {
            selectedTopFilters.remove(filter)
        } else {
            selectedTopFilters.add(filter)
        }
        if (selectedTopFilters.isEmpty()) {
            selectedTopFilters.add(category)
        }

        // The event is sent before the top view data is updated, but it already uses the new
        // selection.
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Map.POISearch.filter(
                filter = selectedTopFilters.map { it.title }.joinToString(separator = ","),
                category = _bottomFilterViewData.value?.selectedFilters?.map { it.title }?.first() ?: ""
            )
        )

        // toList publishes a copy, so later edits to selectedTopFilters don't change the emitted
        // value.
        _topFilterViewData.value =
            topFilterViewData.value?.copy(
                selectedFilters = selectedTopFilters.toList(),
            )

    }

    fun onMarkerSelectedEvent() {
        // Nothing is tracked until eventData has emitted once; the category comes from the bottom
        // selection in the pair, the filter from selectedTopFilters.
        val eventData = eventData.value ?: return
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Map.POISearch.selectedPOI(
                filter = selectedTopFilters.map { it.title }.joinToString(separator = ","),
                category = eventData.second?.first()?.title ?: ""
            )
        )
    }

}
