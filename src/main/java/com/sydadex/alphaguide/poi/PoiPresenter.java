/*
 * Presents a map of points of interest grouped into categories, and shows the POIs that match the
 * current selection around the map center. Categories are loaded once through PoiLoader and turned
 * into PoiCategory trees. Each tree's subcategories come from the first filterable attribute of
 * its model. Then an intended category, a cached selection or the first category is opened.
 * Selecting a category or subcategories stores the selection, may cache its indices in
 * DataManager, and calls loadPois, which requests POIs (one request per chosen subcategory, zipped
 * together) and shows them. The mean POI distance measured on each response decides in onMapIdle
 * when panning triggers a new load, and view calls are made only after checking that a view is
 * attached.
 */
package com.sydadex.alphaguide.poi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.sydadex.alphaguide.aladinservice.model.PoiCategoryModel;
import com.sydadex.alphaguide.aladinservice.model.PoiLocationModel;
import com.sydadex.alphaguide.data.DataManager;
import com.sydadex.alphaguide.utils.RxUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.inject.Inject;

import kotlin.Lazy;

import org.apache.commons.lang3.StringUtils;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

class PoiPresenter implements PoiMvp.Presenter {
    private static final double DEFAULT_AVERAGE_POI_DISTANCE = 0.25;
    private static final double DEFAULT_DISTANCE = 0.0;
    /**
     * Marks "no category" for expandedCategoryIndex and for findCategoryIndex results; it is also
     * passed to view.collapseCategory before any category has been expanded.
     */
    private static final int INDEX_NOT_FOUND = -1;
    private static final int INVALID_SUBCATEGORY_INDEX = -1;
    private static final int ROOT_CATEGORY_INDEX = 0;
    /**
     * Status codes from 200 up to but excluding 400 count as success (see isSuccessful).
     */
    private static final int SUCCESSFUL_CODE_RANGE_END = 400;
    private static final int SUCCESSFUL_CODE_RANGE_START = 200;

    @NonNull
    public final PoiInteractor interactor;

    @NonNull public final io.reactivex.disposables.CompositeDisposable compositeDisposable;
    @NonNull public List<PoiCategory> poiCategories;
    /**
     * Index of the category whose subcategory list is open in the view, or INDEX_NOT_FOUND; only
     * expandCategory changes it.
     */
    public int expandedCategoryIndex;
    /**
     * Category whose POIs are shown; loadPois does nothing while it is null, and it is only set
     * while a view is attached.
     */
    @Nullable public PoiCategory selectedCategory;
    @Nullable
    public Position lastPositionWherePoisLoaded;
    public boolean followGpsEnabled;
    /**
     * Tracks whether initMapLocation has run since the view was attached; loadPois checks the
     * view's own isMapCreated instead.
     */
    public boolean mapCreated;
    @Nullable
    public PoiMvp.View view;
    // Mean distance of the last loaded POIs from the load position; moving further reloads them
    public double averagePoiDistance;
    /**
     * Category id the screen was opened with; when non-empty it is opened first and selections are
     * not cached.
     */
    public String intendedCategory;
    /**
     * Resolved through Koin on the first getValue() call, not in the constructor.
     */
    public Lazy<DataManager> dataManager = KoinJavaComponent.inject(DataManager.class);
    /**
     * Brand subcategories of selectedCategory to filter by; an empty list means the whole category
     * is requested.
     */
    public ArrayList<PoiCategory> selectedSubCategories = new ArrayList<>();
    public Lazy<PoiLoader> poiLoader = KoinJavaComponent.inject(PoiLoader.class);
    @Inject
    public PoiPresenter(@NonNull PoiInteractor interactor) {
        this.interactor = interactor;
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        poiCategories = new ArrayList<>();
        expandedCategoryIndex = INDEX_NOT_FOUND;
        selectedCategory = null;
        followGpsEnabled = false;
        averagePoiDistance = DEFAULT_DISTANCE;
        lastPositionWherePoisLoaded = null;
        mapCreated = false;
    }

    @Override
    public void attachView(@NonNull PoiMvp.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        mapCreated = false;
        view = null;
        compositeDisposable.clear();
    }

    @Override
    public void onViewCreated(@NonNull String intendedCategory) {
        // Stored before the view check, so findCategoryIndex and shouldCacheSelectedCategory see
        // it even if no view is attached yet.
        this.intendedCategory = intendedCategory;
        if (view == null) {
            return;
        }

        // Follow mode starts only with permission; otherwise onRequestGpsPermissionResult enables
        // it once granted, while categories load either way.
        if (view.hasGpsPermission()) {
            enableFollowGpsPosition();
        } else {
            view.requestGpsPermission();
        }

        loadCategories();
    }

    @Override
    public void onCategorySelectorClicked() {
        if (view == null) {
            return;
        }

        if (view.areCategoriesVisible()) {
            // Collapsed before hiding, so an expanded subcategory list is not still open the next
            // time the selector is shown.
            view.collapseCategory(expandedCategoryIndex);
            view.hideCategories();
        } else {
            view.showCategories();
        }
    }

    @Override
    public void onCategoryClicked(int categoryIndex) {
        if (view == null || !isCategoryIndexValid(categoryIndex)) {
            return;
        }
        PoiCategory category = poiCategories.get(categoryIndex);

        // A first click on a category with subcategories only expands it. A click on an already
        // expanded one, or on a category without subcategories, loads the whole category.
        if (hasSubCategories(category) && !view.isCategoryExpanded(categoryIndex)) {
            expandCategory(categoryIndex);
        } else {
            loadCategory(category, categoryIndex);
        }
    }

    @Override
    public void toggleCategory(String id , boolean isAddedToLiked) {
           if (isAddedToLiked){
               for (int i=0;i< poiCategories.size();i++){
                   PoiCategory category = poiCategories.get(i);
                   if (category.getId().equals(id))
                   loadCategory(category,i);
               }
           }
    }

    /**
     * selectCategory clears selectedSubCategories before loadPois runs, so the request covers the
     * whole category.
     */
    public final void loadCategory(@NonNull PoiCategory category, int categoryIndex) {
        selectCategory(category, categoryIndex);
        loadPois();
    }

    public final void loadSubCategory(int categoryIndex, int subCategoryIndex, PoiCategory category, PoiCategory subCategory) {
        selectSubCategory(category, subCategory, categoryIndex, subCategoryIndex);
        loadPois();
    }

    /**
     * Only one category is expanded at a time: the previously expanded one is collapsed first.
     */
    public final void expandCategory(int categoryIndex) {
        if (view != null) {
            view.collapseCategory(expandedCategoryIndex);
            view.expandCategory(categoryIndex);
            expandedCategoryIndex = categoryIndex;
        }
    }

    /**
     * Passes a null subcategory to the view and caches INVALID_SUBCATEGORY_INDEX, so a later
     * validateCachedCategory restores the whole category rather than a subcategory.
     */
    public final void selectCategory(@NonNull PoiCategory category, int categoryIndex) {
        storeSelectedCategory(category);
        updateSelectedCategoryOnView(category, null);
        if (shouldCacheSelectedCategory()) {
            cacheSelectedCategoryIndex(categoryIndex);
            cacheSelectedSubCategoryIndex(INVALID_SUBCATEGORY_INDEX);
        }
        selectedSubCategories.clear();
    }

    public final void selectSubCategory(@NonNull PoiCategory category, @NonNull PoiCategory subCategory, int categoryIndex, int subCategoryIndex) {
        // Must run before storeSelectedCategory overwrites selectedCategory: picking a subcategory
        // of a different category drops the ones accumulated earlier.
        if (selectedCategory == null || !selectedCategory.getId().equals(category.getId())) {
            selectedSubCategories.clear();
        }
        storeSelectedCategory(category);
        updateSelectedCategoryOnView(category, subCategory);
        if (shouldCacheSelectedCategory()) {
            cacheSelectedCategoryIndex(categoryIndex);
            cacheSelectedSubCategoryIndex(subCategoryIndex);
        }
        // Subcategories of the same category accumulate until a whole category or another
        // category is selected, so several brands can be combined.
        if (selectedSubCategories.stream().noneMatch(s -> s.getId().equals(subCategory.getId()))) {
            // Matched by id, so choosing the same subcategory twice adds it only once.
            selectedSubCategories.add(subCategory);
        }
    }

    /**
     * Persisted through DataManager and read back by validateCachedCategory after the next
     * category load.
     */
    public final void cacheSelectedCategoryIndex(int index) {
        dataManager.getValue().storeSelectedPoiCategoryIndex(index);
    }

    public final void cacheSelectedSubCategoryIndex(int index) {
        dataManager.getValue().storeSelectedPoiSubCategoryIndex(index);
    }

    public final int getCachedSelectedCategoryIndex() {
        return dataManager.getValue().getSelectedPoiCategoryIndex();
    }

    public final int getCachedSelectedSubCategoryIndex() {
        return dataManager.getValue().getSelectedPoiSubCategoryIndex();
    }

    /**
     * An empty or null intendedCategory means a plain opening; with an intended category the
     * user's picks are not persisted, so the stored indices keep the last plain selection.
     */
    public final boolean shouldCacheSelectedCategory() {
        return StringUtils.isEmpty(intendedCategory);
    }

    /**
     * Also closes the selector. Without a view nothing is stored, so selectedCategory keeps its
     * old value.
     */
    public final void storeSelectedCategory(@NonNull PoiCategory category) {
        if (view != null) {
            view.collapseCategory(expandedCategoryIndex);
            view.hideCategories();
            selectedCategory = category;
        }
    }

    public final void updateSelectedCategoryOnView(@NonNull PoiCategory category, @Nullable PoiCategory subcat) {
        if (view != null) {
            view.setSelectedCategory(category, subcat);
        }
    }

    @Override
    public void onSubCategoryClicked(int categoryIndex, int subCategoryIndex) {
        // Rejects clicks whose indices fall outside the loaded categories, such as a click
        // arriving while poiCategories is still empty.
        if (!isSubCategoryIndexValid(categoryIndex, subCategoryIndex)) {
            return;
        }
        PoiCategory category = poiCategories.get(categoryIndex);
        PoiCategory subCategory = category.getSubCategories().get(subCategoryIndex);
        loadSubCategory(categoryIndex, subCategoryIndex, category, subCategory);
    }

    @Override
    public void onSubCategorySelected(String id, PoiCategory subCategory) {
        if(selectedCategory != null) {
            for (PoiCategory category : poiCategories) {
                if (category.getId().equals(selectedCategory.getId()))
                loadSubCategory(poiCategories.indexOf(category), category.getSubCategories().indexOf(subCategory),category, subCategory);
            }
        }
    }

    @Override
    public void onLoadSelectedSubCategories(ArrayList<PoiCategory> selectedSubCategories) {
        if(selectedCategory != null && this.selectedSubCategories != selectedSubCategories) {
            this.selectedSubCategories = selectedSubCategories;
            loadPois();
        }
    }

    @Override
    public void onMapCreated() {
        if (selectedCategory != null) {
            loadPois();
        }
        if (view != null && !mapCreated) {
            view.initMapLocation();
        }
        mapCreated = true;
    }

    @Override
    public void onFollowGpsPositionClicked() {
        toggleFollowGpsPosition();
    }

    @Override
    public void onMapInteraction() {
        disableFollowGpsPosition();
    }

    @Override
    public void onMapIdle() {
        if (view == null) {
            return;
        }
        Position newPosition = view.mapCenterPosition();
        // Without a previous load position the distance is 0, which triggers a load while
        // averagePoiDistance is still 0. Example: last load at (48.00, 11.00), average 0.05, new
        // center (48.03, 11.04) gives sqrt(0.0009 + 0.0016) = 0.05, so POIs reload.
        double distance = lastPositionWherePoisLoaded == null ? DEFAULT_DISTANCE :
                getDistance(newPosition, lastPositionWherePoisLoaded);
        if (distance >= averagePoiDistance) {
            loadPois();
        }
    }

    @Override
    public void onNewGpsLocation(double lat, double lng) {
        // The camera moves to GPS fixes only in follow mode, which a manual map interaction turns
        // off.
        if (view != null && followGpsEnabled) {
            view.gotoLocation(lat, lng);
        }
    }

    @Override
    public void onPoiClicked(@NonNull Poi poi) {
        if (view != null) {
            view.showPoiDetails(poi, selectedCategory);
        }
    }

    @Override
    public void onReloadButtonPressed() {
        if (view == null) {
            return;
        }
        // With no selected category there is nothing to reload POIs for, so the category list is
        // requested again.
        if (selectedCategory == null) {
            loadCategories();
        } else {
            loadPois();
        }
    }

    @Override
    public void onRequestGpsPermissionResult(boolean approved) {
        // A denial leaves follow mode off; the follow button can request permission again.
        if (approved && view != null) {
            enableFollowGpsPosition();
            view.gotoLastKnownLocation();
        }
    }

    /**
     * The view is told only when the state actually changes, so repeated calls do nothing.
     */
    public final void enableFollowGpsPosition() {
        if (view != null && !followGpsEnabled) {
            view.enableFollowGpsPosition();
            followGpsEnabled = true;
        }
    }

    public final void disableFollowGpsPosition() {
        if (view != null && followGpsEnabled) {
            view.disableFollowGpsPosition();
            followGpsEnabled = false;
        }
    }

    /**
     * Turning follow on without permission only requests it and leaves follow off;
     * onRequestGpsPermissionResult then enables it.
     */
    public final void toggleFollowGpsPosition() {
        if (view == null) {
            return;
        }
        if (!followGpsEnabled && !view.hasGpsPermission()) {
            view.requestGpsPermission();
            return;
        }
        followGpsEnabled = !followGpsEnabled;
        if (followGpsEnabled) {
            view.enableFollowGpsPosition();
            view.gotoLastKnownLocation();
        } else {
            view.disableFollowGpsPosition();
        }
    }

    public final boolean isCategoryIndexValid(int categoryIndex) {
        return categoryIndex >= 0 && categoryIndex < poiCategories.size();
    }

    /**
     * The bounds are checked before get(categoryIndex) through short-circuit evaluation, so
     * negative or out-of-range indices return false without throwing.
     */
    public final boolean isSubCategoryIndexValid(int categoryIndex, int subCategoryIndex) {
        return categoryIndex >= 0 && subCategoryIndex >= 0 &&
                categoryIndex < poiCategories.size() &&
                subCategoryIndex < poiCategories.get(categoryIndex).getSubCategories().size();
    }

    public final void loadPois() {
        // Skipped until the map exists and a category is selected; onMapCreated calls it again
        // once the map is ready.
        if (view == null || !view.isMapCreated() || selectedCategory == null) {
            return;
        }
        Position position = view.mapCenterPosition();
        // Recorded at request time, so onMapIdle measures panning from where this request was made
        // even before it returns.
        lastPositionWherePoisLoaded = position;
        Single<Response<List<PoiLocationModel>>> poisSingle;
        if (!selectedSubCategories.isEmpty()) {
            poisSingle = createCombinedObservable(selectedSubCategories, position.lat, position.lng);
        } else {
            poisSingle = poiLoader.getValue().loadPois(selectedCategory.getId(), position.lat, position.lng);
        }
        // Clearing disposes every pending subscription in the composite, including an unfinished
        // category load, so only the newest POI response reaches onPoisReceived; it must come
        // before add, or the new subscription would be disposed too.
        compositeDisposable.clear();
        // An exception thrown in either map step reaches onPoisError just like a network failure.
        Disposable subscription = poisSingle
                .compose(RxUtils.applySingleSchedulers())
                .map(response -> new Result<>(response.code(), response.body()))
                .map(this::transformPois)
                .subscribe(this::onPoisReceived, this::onPoisError);
        compositeDisposable.add(subscription);
        // Hidden again by onPoisReceived or onPoisError.
        view.showLoadingSpinner();
    }

    /**
     * Expects selectedCategory to be non-null and the list to be non-empty, as loadPois ensures.
     * Builds one request per subcategory, filtered by the "brand" attribute with that
     * subcategory's id. Single.zip emits once all requests complete and fails as a whole if any
     * one of them errors.
     */
    public final Single<Response<List<PoiLocationModel>>> createCombinedObservable(ArrayList<PoiCategory> selectedSubCategory, double lat, double lng) {

            ArrayList<Single<Response<List<PoiLocationModel>>>> response = new ArrayList<>();
            for (PoiCategory category : selectedSubCategory){
                Single<Response<List<PoiLocationModel>>> observable = poiLoader.getValue().loadPois(selectedCategory.getId(), lat,lng,"brand",category.getId());
                response.add(observable);
            }

            // Merges the POIs of all successful calls; the status code of the last call is reported
            return Single.zip(response,  result ->{
                ArrayList<PoiLocationModel> poisList = new ArrayList<>();
                int allCallStatusCode = 0;
                // Results arrive in request order. Example: a 200 with 3 POIs followed by a 404
                // gives 3 POIs and a reported code of 404.
                for (Object obj : result){
                    Response<List<PoiLocationModel>> apiResponse = (Response<List<PoiLocationModel>>) obj;

                    allCallStatusCode = apiResponse.code();
                    if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                        poisList.addAll(apiResponse.body());
                    }
                }
                return Response.success(allCallStatusCode, poisList);
            });

    }

   @NonNull
   public final Result<List<Poi>> transformPois(@NonNull Result<List<PoiLocationModel>> poisResult) {
        List<Poi> pois = new ArrayList<>();
        for (PoiLocationModel poi : poisResult.value) {
            pois.add(transformPoi(poi));
        }

        return new Result<>(poisResult.statusCode, pois);
    }

    @NonNull
    public final Poi transformPoi(@NonNull PoiLocationModel poi) {
        PoiLocationModel.Attributes attributes = poi.getAttributes();
        return new Poi(poi.getTitle(), attributes.getBrand(), poi.getStreet(), poi.getZip(), poi.getCity(),
                attributes.getOpening_hours(), attributes.getPhone(), attributes.getBilling_model(),
                poi.getLat(), poi.getLng(), attributes.getPreferred(), attributes.getAdvantages(),
                transformProvider(attributes.getProvider()), transformConnections(attributes.getConnections()),
                transformLink(attributes.getLink()));
    }

    @Nullable
    public final Poi.Provider transformProvider(@Nullable PoiLocationModel.Provider provider) {
        if (provider == null) {
            return null;
        }
        return new Poi.Provider(provider.getId(), provider.getName(), provider.getDataProvider());
    }

    @Nullable
    public final List<Poi.Connection> transformConnections(@Nullable List<PoiLocationModel.Connection> connections) {
        if (connections == null) {
            return null;
        }
        // Sized to the input and filled in the same order.
        List<Poi.Connection> result = new ArrayList<>(connections.size());

        for (PoiLocationModel.Connection connection : connections) {
            result.add(new Poi.Connection(connection.getPower(), connection.getPhase(),
                    connection.getAmount(), connection.getType()));
        }

        return result;
    }

    @Nullable
    public final Poi.Link transformLink(@Nullable PoiLocationModel.Link link) {
        if (link == null) {
            return null;
        }
        return new Poi.Link(link.getUrl(), link.getText());
    }

    /**
     * The status code is not checked here: any non-null list is shown and then used to zoom to the
     * closest POI, which also updates averagePoiDistance.
     */
    public final void onPoisReceived(@NonNull Result<List<Poi>> result) {
        if (view == null) {
            return;
        }
        view.hideLoadingSpinner();
        if (result.value == null) {
            view.showError();
        } else {
            view.showPois(result.value, selectedCategory);
            zoomToShowClosestPoi(result.value);
        }
    }

    public final void zoomToShowClosestPoi(@NonNull List<Poi> pois) {
        if (view != null) {
            // Uses the position the POIs were requested for, falling back to the current center
            // when there was no load position.
            Position center = lastPositionWherePoisLoaded == null
                    ? view.mapCenterPosition() : lastPositionWherePoisLoaded;
            Poi closestPoi = findClosestPoi(center, pois);
            if (closestPoi != null) {
                zoomToFitPoi(center, closestPoi);
            }
        }
    }

    public final void zoomToFitPoi(@NonNull Position pos, @NonNull Poi poi) {
        if (view != null) {
            view.zoomToFit(pos, poi);
            // Fitting moves the camera, so following GPS is turned off to keep the next fix from
            // pulling the view away.
            disableFollowGpsPosition();
        }
    }

    @Nullable
    public final Poi findClosestPoi(@NonNull Position pos, @NonNull List<Poi> pois) {
        if (pois.size() == 0) {
            return null;
        }
        double shortestDistance = Double.MAX_VALUE;
        double totalDistance = DEFAULT_DISTANCE;
        Poi shortestPoi = null;
        for (Poi poi : pois) {
            double distance = getDistance(pos, new Position(poi.getLat(), poi.getLng()));
            totalDistance += distance;
            if (distance < shortestDistance) {
                shortestDistance = distance;
                shortestPoi = poi;
            }
        }
        averagePoiDistance = pois.size() == 0 ? DEFAULT_AVERAGE_POI_DISTANCE : totalDistance / pois.size();
        return shortestPoi;
    }

    /**
     * Plain Euclidean distance in degrees, without earth curvature or latitude scaling; (0,0) to
     * (3,4) gives 5. Its results are only compared with other values from this method and with
     * averagePoiDistance.
     */
    public final double getDistance(@NonNull Position pos1, @NonNull Position pos2) {
        double lat1 = pos1.lat;
        double lng1 = pos1.lng;
        double lat2 = pos2.lat;
        double lng2 = pos2.lng;
        double latDiff = lat1 - lat2;
        double lngDiff = lng1 - lng2;
        return Math.sqrt(latDiff * latDiff + lngDiff * lngDiff);
    }

    public final void onPoisError(Throwable error) {
        if (view == null) {
            return;
        }
        view.hideLoadingSpinner();
        showError(error);
    }

    /**
     * Shares compositeDisposable with loadPois, so a POI load started meanwhile disposes this
     * request. The spinner needs an attached view, but the request runs either way.
     */
    public final void loadCategories() {
        if (view != null) {
            view.showLoadingSpinner();
        }
        Disposable subscription = poiLoader.getValue().loadCategories()
                .compose(RxUtils.applySingleSchedulers())
                .unsubscribeOn(Schedulers.io())
                .map(response -> new Result<>(response.code(), response.body()))
                .map(this::transformCategories)
                .subscribe(this::onCategoriesReceived, this::onCategoriesError);
        compositeDisposable.add(subscription);
    }

    @NonNull
    public final Result<List<PoiCategory>> transformCategories(Result<List<PoiCategoryModel>> categoriesResult) {
        List<PoiCategory> categories = new ArrayList<>();
        for (PoiCategoryModel rootCat : categoriesResult.value) {
            addCategory(categories, rootCat);
        }
        return new Result<>(categoriesResult.statusCode, categories);
    }

    /**
     * Subcategory options come only from the first filterable attribute and are added as key/value
     * pairs sorted by value; a category without options is added with no subcategories.
     */
    public final void addCategory(List<PoiCategory> categories, PoiCategoryModel cat) {
        PoiCategory category = new PoiCategory(cat.getId(), cat.getTitle());
        categories.add(category);

        if (!hasSubCategories(cat) || cat.getFilterableAttributes() == null) {
            return;
        }
        Map<String, String> subCategories = cat.getFilterableAttributes().get(0).getOptions();
        if (subCategories == null) {
            return;
        }
        Map<String, String> sortedSubCategories = sortSubCategories(subCategories);
        for (Map.Entry<String, String> subCat : sortedSubCategories.entrySet()) {
            category.addSubCategory(subCat.getKey(), subCat.getValue());
        }

    }

    public final boolean hasSubCategories(@NonNull PoiCategory category) {
        return category.getSubCategories().size() > 0;
    }

    public final boolean hasSubCategories(@NonNull PoiCategoryModel category) {
        return category.getFilterableAttributes() != null &&
                category.getFilterableAttributes().size() > 0 &&
                category.getFilterableAttributes().get(0).getOptions() != null;
    }

    /**
     * Sorts entries by value. List.sort is stable, so equal values keep the input map's iteration
     * order. Example: {a=Zeta, b=Alpha} becomes {b=Alpha, a=Zeta}. A null value makes the
     * comparator throw.
     */
    public final LinkedHashMap<String, String> sortSubCategories(@NonNull Map<String, String> subCategories) {
        List<Map.Entry<String, String>> list = new LinkedList<>(subCategories.entrySet());
        list.sort(Map.Entry.comparingByValue());
        LinkedHashMap<String, String> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<String, String> elem : list) {
            sortedMap.put(elem.getKey(), elem.getValue());
        }
        return sortedMap;
    }

    /**
     * Success needs a status from 200 to 399. The view gets the intended category's index when
     * found, otherwise the cached index. Then the intended category is opened, or else the cached
     * selection is restored.
     */
    public final void onCategoriesReceived(Result<List<PoiCategory>> categoriesResult) {
        if (view == null) {
            return;
        }
        view.hideLoadingSpinner();
        if (!isSuccessful(categoriesResult.statusCode)) {
            view.showError();
        } else {
            poiCategories = categoriesResult.value;
            Integer intendedCategoryIndex = findCategoryIndex(poiCategories, intendedCategory);
            if (intendedCategoryIndex != INDEX_NOT_FOUND) {
                view.setCategories(poiCategories, intendedCategoryIndex);
            } else {
                view.setCategories(poiCategories, getCachedSelectedCategoryIndex());
            }

            if (!openIntendedCategory(intendedCategory)) {
                validateCachedCategory();
            }
        }
    }

    public final Integer findCategoryIndex(List<PoiCategory> poiCategories, String intendedCategory) {
        // intendedCategory must be non-null here, as set in onViewCreated; ids match ignoring
        // case, as in openIntendedCategory.
        if (intendedCategory.isEmpty()) {
            return INDEX_NOT_FOUND;
        }
        for (int i = 0; i < poiCategories.size(); i++) {
            PoiCategory category = poiCategories.get(i);
            if (category.getId().equalsIgnoreCase(intendedCategory)){
                return i;
            }
        }
        return INDEX_NOT_FOUND;
    }

    @Override
    public boolean openIntendedCategory(String selectedCategory) {
        if(StringUtils.isEmpty(selectedCategory)){
            return false;
        }
        for (int i = 0; i < poiCategories.size(); i++) {
            PoiCategory category = poiCategories.get(i);
            if (category.getId().equalsIgnoreCase(selectedCategory)) {
                     loadCategory(category,i);
                    return true;
            }
        }
        return false;
    }
    /**
     * Falls back in three steps: cached subcategory, cached category, then the first category.
     * Example: cached indices 2 and -1 with three categories load category 2 as a whole; with two
     * categories, category 0 is loaded; with none, nothing happens.
     */
    public final void validateCachedCategory() {
        int categoryIndex = getCachedSelectedCategoryIndex();
        int subCategoryIndex = getCachedSelectedSubCategoryIndex();

        if (isSubCategoryIndexValid(categoryIndex, subCategoryIndex)) {
            PoiCategory category = poiCategories.get(categoryIndex);
            PoiCategory subCategory = category.getSubCategories().get(subCategoryIndex);
            loadSubCategory(categoryIndex, subCategoryIndex, category, subCategory);
        } else if (isCategoryIndexValid(categoryIndex)) {
            loadCategory(poiCategories.get(categoryIndex), categoryIndex);
        } else if (isCategoryIndexValid(ROOT_CATEGORY_INDEX)) {
            loadCategory(poiCategories.get(ROOT_CATEGORY_INDEX), ROOT_CATEGORY_INDEX);
        }
    }

    public final void onCategoriesError(Throwable error) {
        if (view == null) {
            return;
        }
        view.hideLoadingSpinner();
        showError(error);
    }

    /**
     * PoiLoader maps the throwable to a message with an empty default; an empty result shows the
     * generic error instead.
     */
    public final void showError(Throwable error) {
        if (view == null) {
            return;
        }
        String errorMessage = poiLoader.getValue().getErrorMessage(error, "");
        if (errorMessage.isEmpty()) {
            view.showError();
        } else {
            view.showError(errorMessage);
        }
    }

    /**
     * Half-open range: 200 and 399 pass, 400 fails.
     */
    public final boolean isSuccessful(int statusCode) {
        return statusCode >= SUCCESSFUL_CODE_RANGE_START && statusCode < SUCCESSFUL_CODE_RANGE_END;
    }

    @VisibleForTesting
    @NonNull
    public PoiInteractor getInteractor() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in com.sydadex.alphaguide.poi.PoiPresenter: com.sydadex.alphaguide.poi.PoiInteractor getInteractor()");
        throw new RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.poi.PoiPresenter: com.sydadex.alphaguide.poi.PoiInteractor getInteractor()");
    }

    @VisibleForTesting
    @Nullable
    public PoiMvp.View getView() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in com.sydadex.alphaguide.poi.PoiPresenter: com.sydadex.alphaguide.poi.PoiMvp$View getView()");
        throw new RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.poi.PoiPresenter: com.sydadex.alphaguide.poi.PoiMvp$View getView()");
    }

    /**
     * Pairs an HTTP status with a body, which may be null when the response had none.
     */
    public static class Result<T> {
        public final int statusCode;
        public final T value;

        public Result(int statusCode, T value) {
            this.statusCode = statusCode;
            this.value = value;
        }
    }
}
