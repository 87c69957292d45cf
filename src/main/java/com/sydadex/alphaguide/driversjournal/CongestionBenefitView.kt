/*
 * A LinearLayout that inflates a congestion benefit section into itself and fills in a vehicle
 * name and four figures: total and private amounts, and total and private passages. Each figure
 * setter makes its title and value rows visible and appends a unit, either the currency string for
 * amounts or the count unit for passages. When an original value of zero or more is given, the
 * setter also shows the matching delta row, whose text comes from getDeltaString with the new
 * value, the original and the same unit. No setter ever hides a row again.
 */
package com.sydadex.alphaguide.driversjournal

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalCongestionBenefitSectionBinding

@StabilityInferred(parameters = 0)
class CongestionBenefitView(context: Context, attrs: AttributeSet?, defStyle: Int) :
  LinearLayout(context, attrs, defStyle) {

  /**
   * The shorter constructors chain to the three-argument one with null attrs and a defStyle of 0,
   * so the view can be created from code or inflated from XML.
   */
  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * Both getters read from resources on every access instead of caching the string once.
   */
  private val currency get() = context.getString(R.string.drivers_journal_currency)
  private val segment get() = context.getString(R.string.drivers_journal_count_unit)

  /**
   * attachToRoot is true, so the section becomes this layout's children during construction. The
   * binding is public, so callers can also reach the views directly.
   */
  val binding = DriversJournalCongestionBenefitSectionBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  fun setVehicle(vehicle: String) {
    binding.congestionVehicle.text = vehicle
  }

  @SuppressLint("SetTextI18n")
  fun setTotalAmount(amount: Int, origAmount: Int = -1) {
    binding.congestionTotalAmountTitle.visibility = View.VISIBLE
    binding.congestionTotalAmountValue.visibility = View.VISIBLE
    binding.congestionTotalAmountValue.text = "${amount} $currency"
    // An original value of 0 still shows a delta; only negative values skip it. A delta shown by
    // an earlier call keeps its old text when a later call omits the original.
    if (origAmount > -1) {
      binding.congestionTotalAmountDelta.visibility = View.VISIBLE
      binding.congestionTotalAmountDelta.text = getDeltaString(
        context,
        amount,
        origAmount,
        currency
      )
    }
  }

  @SuppressLint("SetTextI18n")
  fun setTotalPassages(passages: Int, origPassages: Int = -1) {
    binding.congestionTotalPassagesTitle.visibility = View.VISIBLE
    binding.congestionTotalPassagesValue.visibility = View.VISIBLE
    binding.congestionTotalPassagesValue.text = "${passages} $segment"
    // Passages follow the same rule, with the count unit in place of the currency.
    if (origPassages > -1) {
      binding.congestionTotalPassagesDelta.visibility = View.VISIBLE
      binding.congestionTotalPassagesDelta.text = getDeltaString(
        context,
        passages,
        origPassages,
        segment
      )
    }
  }

  @SuppressLint("SetTextI18n")
  fun setPrivateAmount(amount: Int, origAmount: Int = -1) {
    binding.congestionPrivateAmountTitle.visibility = View.VISIBLE
    binding.congestionPrivateAmountValue.visibility = View.VISIBLE
    binding.congestionPrivateAmountValue.text = "${amount} $currency"
    if (origAmount > -1) {
      binding.congestionPrivateAmountDelta.visibility = View.VISIBLE
      binding.congestionPrivateAmountDelta.text = getDeltaString(
        context,
        amount,
        origAmount,
        currency
      )
    }
  }

  @SuppressLint("SetTextI18n")
  fun setPrivatePassages(passages: Int, origPassages: Int = -1) {
    binding.congestionPrivatePassagesTitle.visibility = View.VISIBLE
    binding.congestionPrivatePassagesValue.visibility = View.VISIBLE
    binding.congestionPrivatePassagesValue.text = "${passages} $segment"
    // This is the last of the four setters and follows the same -1 rule for the private passages
    // delta.
    if (origPassages > -1) {
      binding.congestionPrivatePassagesDelta.visibility = View.VISIBLE
      binding.congestionPrivatePassagesDelta.text = getDeltaString(
        context,
        passages,
        origPassages,
        segment
      )
    }
  }
}
