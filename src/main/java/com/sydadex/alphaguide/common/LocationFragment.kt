/*
 * Lets the user search for a place and pick either an autocomplete prediction or the device's
 * current location. Typed text of three or more characters goes through a one-second debounce on a
 * main-looper Handler, then to the autocomplete service as an Rx single. The returned predictions
 * fill PlaceAutoCompleteAdapter, whose first row can be the current location, reverse-geocoded
 * into an address in the background. A tapped row either goes to the registered ResultListener,
 * after which the fragment pops itself, or has its description copied into the field. The adapter
 * reference, the in-flight request and the debounce handler are shared between the view callbacks
 * and are released in onDestroyView.
 */
package com.sydadex.alphaguide.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.model.PlaceModel
import com.sydadex.alphaguide.aladinservice.model.PlaceModel.Prediction
import com.sydadex.alphaguide.databinding.LocationFragmentBinding
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.RxUtils
import com.sydadex.alphaguide.utils.countOr0
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.uiScope
import com.sydadex.alphaguide.utils.viewBinding
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import retrofit2.Response
import timber.log.Timber

class LocationFragment : Fragment(R.layout.location_fragment) {

    val aladinServiceContract: AladinServiceContract by inject()
    val binding by viewBinding(LocationFragmentBinding::bind)

    /**
     * Assigned in onViewCreated, so every later callback, including onResume and the permission
     * result, sees it initialised.
     */
    private lateinit var adapter: WeakReference<PlaceAutoCompleteAdapter>
    private var resultListener: ResultListener? = null
    private var finishOnSelect: Boolean = false
    /**
     * Holds the in-flight autocomplete subscription so that a newer query or onDestroyView can
     * cancel it.
     */
    private var pendingReq: Disposable? = null
    private var searchHandler: Handler? = null

    /**
     * Passing null turns off finish-on-select, so a tapped row only fills the text field.
     */
    fun setFragmentResultListener(cb: ResultListener?) {
        resultListener = cb
        finishOnSelect = cb != null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchFieldText = binding.locationFragmentTextfield
        // Runs as a posted message after the watcher below is attached, so the empty text reaches
        // afterTextChanged and clears any results.
        view.post {
            searchFieldText.setText("")
        }

        adapter = WeakReference(PlaceAutoCompleteAdapter(requireActivity()))

        // The keyboard is shown right away only when permission is already granted; otherwise the
        // permission prompt comes first.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestGpsPermission()
        } else {
            view.post {
                searchFieldText.requestFocus()
                MiscUtils.showKeyboard(activity)
            }
        }

        // Declared locally so it can reach the fragment's adapter, pendingReq and service.
        class AutoCompleteWatcher() : TextWatcher, AutoCompleter {
            /**
             * The handler holds the watcher only weakly, and the text field holds it strongly
             * through addTextChangedListener, so a queued search lives no longer than the view.
             */
            private val typingTimeoutHandler = MyHandler(WeakReference(this)).also { searchHandler = it }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Every edit cancels the queued search, so only text left unchanged for 1000 ms is
                // searched; typing "par" and then "pari" within a second sends only "pari".
                typingTimeoutHandler.removeMessages(MSG_TRIGGER_SEARCH)
                adapter.get()?.let {
                    // Skips the search when the text equals any row, as happens when a row's
                    // description is copied into the field on selection. Without this, picking a
                    // row would start a new search for that same text.
                    if ((0 until it.count).any { i ->
                            it.getItem(i).description == s.toString()
                        }
                    ) {
                        return
                    }
                    // Under three characters the list is cleared instead of queried.
                    if (s.length >= 3) {
                        triggerAutocompleteRequestDelayed(s)
                    } else {
                        it.clearResults()
                    }
                }
            }


            /**
             * The query travels in the message bundle under "query", which MyHandler reads back.
             */
            fun triggerAutocompleteRequestDelayed(query: CharSequence) {
                val msg = Message()
                msg.what = MSG_TRIGGER_SEARCH
                val data = Bundle()
                data.putString("query", query.toString())
                msg.setData(data)
                typingTimeoutHandler.sendMessageDelayed(msg, 1000)
            }

            /**
             * Called on the main looper by MyHandler. Disposing the previous request stops an
             * older, slower response from overwriting newer results.
             */
            override fun triggerAutocompleteRequest(query: CharSequence?) {
                if (pendingReq != null) {
                    pendingReq?.dispose()
                    pendingReq = null
                }
                pendingReq = rxSingle {
                    // Errors are dropped, so the list keeps whatever rows it already had.
                    aladinServiceContract.aladinService.getAddressAutocomplete(query.toString())
                }
                    .compose(RxUtils.applySingleSchedulers())
                    .subscribe(
                        { response ->
                            onAutocompleteReceived(response)
                        },
                        {
                            // ignore
                        })
            }

            /**
             * A non-2xx response or an empty body leaves the list unchanged.
             */
            fun onAutocompleteReceived(response: Response<PlaceModel>) {
                if (response.isSuccessful.not()) return
                val respObj: PlaceModel = response.body() ?: return
                adapter.get()?.autocompleteResults(respObj.predictions)
            }
        }

        val placesAutoCompleteTextFiledWatcher = AutoCompleteWatcher()

        searchFieldText.addTextChangedListener(placesAutoCompleteTextFiledWatcher)

        val listview: ListView = binding.locationFragmentListview
        listview.adapter = adapter.get()
        listview.setOnItemClickListener { parent, view, position, id ->
            logInfo(this, "onItemClick", position)
            val adapterRef = adapter.get()
            val selected = adapterRef?.getItem(position)
            // While loading, row 0 is a placeholder with no coordinates, so tapping it does
            // nothing.
            if (selected?.id == "CURRENT_LOCATION" && adapterRef!!.locationLoading) {
                logInfo(this, "Clicked current location while it was loading, ignore")
                return@setOnItemClickListener
            }
            // Without a listener, the selected description goes into the field, and
            // afterTextChanged then matches it to a row and skips a new search.
            if (finishOnSelect) {
                resultListener?.onResult(selected)
                parentFragmentManager.popBackStack()
                return@setOnItemClickListener
            } else {
                selected?.description?.let { searchFieldText.setText(it) }
            }
        }
    }

    /**
     * Row 0 shows the waiting text until MapUtils delivers a location, which replaces it and
     * starts reverse geocoding. Returns null when the fragment has no context. Called from each
     * onResume, so the row refreshes every time the screen returns.
     */
    @SuppressLint("MissingPermission")
    fun getLocationIntoAdapter(): Unit? = context?.let { ctx ->
        adapter.get()?.locationLoading = true
        MapUtils.getRecentLocation(ctx, 60, 100) {
            adapter.get()?.setCurrentLocation(it)
        }
    }

    override fun onDestroyView() {
        // Dropping the queued search and the in-flight request keeps the destroyed view from
        // starting network calls or receiving adapter updates.
        searchHandler?.removeMessages(MSG_TRIGGER_SEARCH)
        searchHandler = null
        pendingReq?.dispose()
        pendingReq = null
        super.onDestroyView()
        MiscUtils.closeKeyboard(activity)
    }

    override fun onResume() {
        super.onResume()
        getLocationIntoAdapter()
    }

    /**
     * Request code 101 is the one onRequestPermissionsResult filters on.
     */
    private fun requestGpsPermission() {
        activity?.let { ctx ->
            requestPermissions(
                arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
                101
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode != 101) {
            return
        }
        // An empty result array, which happens when the request is interrupted, returns without
        // showing an error.
        if (grantResults.isEmpty()) return
        // Only the first result is checked because a single permission is requested; a denial, or
        // an adapter already collected, falls through to the error dialog.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (null != adapter.get()) {
                getLocationIntoAdapter()
                return
            }
        }
        activity?.let { ctx ->
            MapUtils.showGpsPermissionError(ctx)
        }
    }

    /**
     * Lets MyHandler call back into the local watcher class without naming it.
     */
    interface AutoCompleter {
        fun triggerAutocompleteRequest(query: CharSequence?)
    }

    /**
     * Bound to the main looper so searches start on the UI thread; if the watcher has been
     * collected, the message does nothing.
     */
    class MyHandler(private val autoCompTextWatch: WeakReference<AutoCompleter>) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_TRIGGER_SEARCH) {
                autoCompTextWatch.get()?.triggerAutocompleteRequest(msg.data.getString("query"))
            }
        }
    }

    /**
     * Row 0 is the current location whenever one is known or loading; prediction rows follow it.
     */
    class PlaceAutoCompleteAdapter(private val activity: Activity) : BaseAdapter() {
        private var lastLocation: Location? = null
        /**
         * Null until reverse geocoding finishes, which makes row 0 fall back to the generic
         * current-location label.
         */
        private var lastLocAddress: String? = null
        private var resultList: List<Prediction>? = null

        /**
         * The setter refreshes the list because both the row count and the row 0 text depend on
         * this flag.
         */
        var locationLoading = false
            set(value) {
                logInfo(this, "setCurrentLocationLoading")
                field = value
                notifyDataSetChanged()
            }

        /**
         * Clears the old address first, so row 0 shows the generic label rather than a stale
         * address until the lookup returns.
         */
        fun setCurrentLocation(loc: Location?) {
            locationLoading = false
            logInfo(this, "setCurrentLocation", loc?.let { with(MapUtils) { it.ageSeconds() } }, loc)
            lastLocation = loc
            lastLocAddress = null
            notifyDataSetChanged()
            reverseGeocode()
        }

        fun reverseGeocode() {
            logInfo(
                this,
                "reverseGeocode",
                lastLocation?.let { with(MapUtils) { it.ageSeconds() } },
                lastLocation?.latitude,
                lastLocation?.longitude
            )
            lastLocation?.let {
                LocationFragment.lookupAddressFromLatLongAsync(activity, Pair(it.latitude, it.longitude), object : AddressCallback {
                    override fun onAddressLookup(addresses: List<Address>?) {
                        // Identity check: if a newer location arrived while this lookup ran, its
                        // result is discarded.
                        if (lastLocation !== it) return
                        if (addresses.isNullOrEmpty()) {
                            // Falls back to the coordinates, for example "52.520000, 13.405000",
                            // with Locale.US keeping the decimal point fixed.
                            lastLocAddress = String.format(
                                Locale.US,
                                "%f, %f",
                                it.latitude,
                                it.longitude
                            )
                        } else {
                            val address: Address = addresses[0]
                            val maxAddressLineIndex: Int = address.getMaxAddressLineIndex()
                            lastLocAddress = ""
                            if (maxAddressLineIndex >= 0) {
                                var i = 0
                                while (true) {
                                    lastLocAddress += address.getAddressLine(i)
                                    if (i < maxAddressLineIndex) {
                                        lastLocAddress += ", "
                                    }
                                    if (i == maxAddressLineIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        }
                        notifyDataSetChanged()
                    }
                })
            }
        }

        override fun getCount(): Int {
            // One extra row when a location is known or loading; five predictions plus a location
            // give a count of 6.
            return resultList.countOr0() + if (lastLocation != null || locationLoading) 1 else 0
        }

        override fun getItem(position: Int): Prediction {
            logInfo(this, "getItem", lastLocation, locationLoading)
            // The location row shifts predictions by one: with it present, position 3 returns
            // resultList[2]; without it, resultList[3].
            if (lastLocation != null || locationLoading) {
                if (position == 0) {
                    val text = if (locationLoading) {
                        activity.getString(R.string.roadsideassistance_currentlocation_waiting_title)
                    } else {
                        lastLocAddress ?: activity.getString(R.string.calendarevent_currentlocation)
                    }
                    // Synthetic row marked by the id "CURRENT_LOCATION", which the click handler
                    // and getView test for; its coordinates are null while the location is
                    // loading.
                    return Prediction(
                        text,
                        "CURRENT_LOCATION",
                        null,
                        null,
                        null,
                        Pair(lastLocation?.latitude, lastLocation?.longitude)
                    )
                } else {
                    return resultList!![position - 1]
                }
            } else {
                return resultList!![position]
            }
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycles convertView, so the icon's visibility is set on both branches; a recycled
            // row may carry the other state.
            val view = convertView ?: LayoutInflater.from(activity)
                .inflate(R.layout.simple_list_item_iconed, parent, false)
            val item = getItem(position)
            val (text, id) = item
            if ("CURRENT_LOCATION" == id) {
                val imageView = view.findViewById<ImageView>(R.id.list_item_icon)!!
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.ic_poi_current_enable)
            } else {
                view.findViewById<View>(R.id.list_item_icon)!!.visibility = View.GONE
            }
            view.findViewById<TextView>(android.R.id.text1)!!.setText(text)
            return view
        }

        /**
         * Null predictions are accepted and count as no rows.
         */
        fun autocompleteResults(predictions: List<Prediction>?) {
            resultList = predictions
            notifyDataSetChanged()
        }

        fun clearResults() {
            // Resets to an empty list rather than null, and skips the refresh when there were
            // never results.
            if (resultList != null) {
                resultList = emptyList<Prediction>()
                notifyDataSetChanged()
            }
        }
    }
    companion object {
        const val MSG_TRIGGER_SEARCH = 1

        /**
         * Requests up to three addresses and delivers them on the main thread. API 33 and above
         * uses Geocoder's listener form and posts the callback through uiScope. Older versions run
         * the blocking call on the IO dispatcher and switch to Main. On the older path a failure
         * is only logged and the callback never runs, so row 0 keeps its generic label. Both
         * coordinates are force-unwrapped, so a null in the pair throws inside the try and is
         * logged.
         */
        @JvmStatic
        fun lookupAddressFromLatLongAsync(
            ctx: Context,
            latLng: Pair<Double, Double>,
            cb: AddressCallback
        ) {
            logInfo(this, "lookupAddressFromLatLongAsync")
            var addresses: MutableList<Address>? = null
            val geocoder = Geocoder(ctx)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocation(latLng.first!!, latLng.second!!, 3) {
                        addresses = it
                        Timber.i("got addresses", addresses, cb)
                        uiScope.launch { cb.onAddressLookup(addresses) }
                    }
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            addresses =
                                (geocoder.getFromLocation(latLng.first!!, latLng.second!!, 3)
                                    ?: emptyList()).toMutableList()
                            Timber.i("got addresses", addresses, cb)
                            withContext(Dispatchers.Main) {
                                cb.onAddressLookup(addresses)
                            }
                        } catch (ex: Exception) {
                            Timber.e("Location", "Geocode lookup fail", ex)
                        }
                    }
                }
            } catch (ex: Exception) {
                Timber.e("Location", "Geocode lookup fail", ex)
            }
        }
    }

    /**
     * A fun interface, so callers may pass a lambda; lookupAddressFromLatLongAsync calls it on the
     * main thread.
     */
    fun interface AddressCallback {
        fun onAddressLookup(addresses: List<Address>?)
    }
}
