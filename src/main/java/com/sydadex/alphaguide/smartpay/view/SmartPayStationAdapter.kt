/*
 * Shows a list of fuel stations as rows with a single-choice radio button and reports the chosen
 * station through onItemClicked. Each bind turns the entity at that position into a
 * SmartPayStationItemData, then fills the texts, the radio state and the click listeners.
 * selectedItem and hasPreCheckedStationBeenSet are shared by all rows: the first bind of the
 * closest station checks it automatically, and each tap afterwards moves selectedItem and rebinds
 * every row.
 */
package com.sydadex.alphaguide.smartpay.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.SmartPayStationItemBinding
import com.sydadex.alphaguide.smartpay.domain.FuelStationEntity
import com.sydadex.alphaguide.smartpay.domain.FuelStationEntityList

@StabilityInferred(parameters = 0)
class SmartPayStationAdapter(
    private var dataset : FuelStationEntityList,
    private val onItemClicked : (SmartPayStationItemData) -> Unit,
) :
    RecyclerView.Adapter<SmartPayStationAdapter.SmartPayStationViewHolder>()  {

    /**
     * The station with the smallest distance, or null for an empty list, and the first such
     * station if several tie; it is computed once at construction, so it reflects only the initial
     * list.
     */
    private val closestStation = dataset.fuelStationList.minByOrNull { it.distance }
    /**
     * Position of the checked row; -1 matches no position, so no row is checked until a pre-check
     * or a tap sets it.
     */
    var selectedItem = -1

    /**
     * Limits the automatic pre-check to one bind, so scrolling the closest row back into view does
     * not override a tap or call onItemClicked again.
     */
    var hasPreCheckedStationBeenSet: Boolean = false

    /**
     * ViewHolder for Smartpay Station item.
     */
    inner class SmartPayStationViewHolder(val binding: SmartPayStationItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /*
     * Creates new views
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartPayStationViewHolder {
        return SmartPayStationViewHolder(
            SmartPayStationItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: SmartPayStationViewHolder, position: Int) {

        val closestId = closestStation?.id

        val station = SmartPayStationItemData.createSelectedStationItemData(
            dataset.fuelStationList[position]
        )
        val context = holder.binding.root.context

        setTextViews(
            binding = holder.binding,
            station = station,
            context = context
        )

        setRadioButton(
            binding = holder.binding,
            station = station,
            closestId = closestId,
            position = position
        )

        setOnClickListeners(
            binding = holder.binding,
            radioClickListener = radioClickListener(
            position = position,
            station = station
        ))
    }

    /**
     * The radio button and the whole row layout share one listener, so tapping anywhere on the row
     * selects it.
     */
    private fun setOnClickListeners(binding : SmartPayStationItemBinding, radioClickListener: View.OnClickListener) {
        binding.smartPayRadioButton.setOnClickListener(radioClickListener)
        binding.smartPayLayout.setOnClickListener(radioClickListener)
    }

    private fun setTextViews(binding : SmartPayStationItemBinding, station: SmartPayStationItemData, context: Context) {
        // Set distances string
        binding.smartPayStationDistanceText.text = context.getString(
            R.string.smartpay_changestation_distance_away,
            station.distance)

        // Set station name string
        station.stationName?.let { binding.smartPayStationItemHeader.text = it }

        // Set Station address string
        binding.smartPayStationItemSubtitle.text = station.stationAddress

        // Set station SmartPay availability status
        if (!station.hasSmartPayEnabled) {
            // Both branches set every visibility because recycled views keep whatever state the
            // previous row left on them.
            binding.smartPayStationErrorText.visibility = View.VISIBLE
            binding.smartPayStationErrorText.text =
                context.getString(R.string.smartpay_main_selectedstation_notavailable)

            binding.smartPayStationErrorText.setTextColor(
                ContextCompat.getColor(context, R.color.Alpha_red))

            binding.smartPayRadioButton.visibility = View.GONE
        } else {
            binding.smartPayStationErrorText.visibility = View.GONE
            binding.smartPayRadioButton.visibility = View.VISIBLE
        }
    }

    private fun setRadioButton(binding : SmartPayStationItemBinding, station: SmartPayStationItemData, closestId : String?, position: Int) {

        // Set radio button group
        binding.smartPayRadioButton.setButtonDrawable(R.drawable.smart_pay_radio_group)

        // Stations are matched by id rather than position, so the closest row is found wherever it
        // sits in the list.
        val isClosest = station.stationId == closestId

        // Example: for distances [5, 2, 9], the first bind of position 1 checks it, sets
        // selectedItem to 1 and reports that station, while later binds take the else branch.
        if (isClosest && !hasPreCheckedStationBeenSet) {
            binding.smartPayRadioButton.isChecked = true
            hasPreCheckedStationBeenSet = true
            selectedItem = position

            binding.smartPayStationItemHeader
                .setTextColor(ContextCompat.getColor(binding.root.context,R.color.Alpha_blue))
            onItemClicked(station)
        } else {
            // Every bind except the pre-check resets the header to black, including the closest
            // row once a tap rebinds it.
            binding.smartPayStationItemHeader
                .setTextColor(ContextCompat.getColor(binding.root.context,R.color.Alpha_black))
            // The checked state comes only from selectedItem, which clears any check left on a
            // recycled view.
            binding.smartPayRadioButton.isChecked = (position == selectedItem)
        }
    }

    /**
     * The position and station are captured at bind time; rebinding all rows after the tap
     * unchecks the previously selected one before the callback runs.
     */
    private fun radioClickListener(position: Int, station : SmartPayStationItemData) : View.OnClickListener {
        return View.OnClickListener {
            selectedItem = position
            notifyDataSetChanged()
            onItemClicked(station)
        }
    }

    /**
     * Return the size of your dataset (invoked by the layout manager).
     */
    override fun getItemCount() = dataset.fuelStationList.size

}
