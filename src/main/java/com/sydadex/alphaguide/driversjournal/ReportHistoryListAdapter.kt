/*
 * RecyclerView adapter for the report history list: each row shows a type label chosen by the
 * report's subclass and a title from its date string, and a tap calls action with the row index.
 * Rows read dataset on every bind and the count comes from its size, so dataset and action can be
 * swapped at any time. Reassigning dataset does not notify the RecyclerView, so the caller has to
 * do that.
 */
package com.sydadex.alphaguide.driversjournal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalReportsHistoryListItemBinding

@StabilityInferred(parameters = 0)
class ReportHistoryListAdapter(
    internal var dataset: List<ReportHistoryViewModel.Report>, internal var action: (Int) -> Unit
) : RecyclerView.Adapter<ReportHistoryListAdapter.ReportViewHolder>() {
    @StabilityInferred(parameters = 0)
    class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is made once per holder, so rebinding a recycled row reuses its view
         * lookups.
         */
        val binding = DriversJournalReportsHistoryListItemBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        return ReportViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.drivers_journal_reports_history_list_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        val report: ReportHistoryViewModel.Report = dataset[position]

        // Each of the four report subclasses maps to its own string resource for the type label.
        when (report) {
            is ReportHistoryViewModel.Report.MileageReport -> holder.binding.reportHistoryListItemType.text = holder.itemView.run {
                context.getString(
                    R.string.drivers_journal_report_type_mileage
                )
            }

            is ReportHistoryViewModel.Report.FuelBenefitsReport -> holder.binding.reportHistoryListItemType.text = holder.itemView.run {
                context.getString(
                    R.string.drivers_journal_report_type_FuelBenefits
                )
            }

            is ReportHistoryViewModel.Report.CongestionBenefitsReport -> holder.binding.reportHistoryListItemType.text = holder.itemView.run {
                context.getString(
                    R.string.drivers_journal_report_type_CongestionTaxBenefits
                )
            }

            is ReportHistoryViewModel.Report.CongestionTaxReport -> holder.binding.reportHistoryListItemType.text = holder.itemView.run {
                context.getString(
                    R.string.drivers_journal_report_type_CongestionTax
                )
            }
        }

        holder.binding.reportHistoryListItemTitle.text = report.dateString()
        // The index captured here is the position at bind time, so action receives the index into
        // dataset as of the last bind of this row.
        holder.itemView.setOnClickListener { action(position) }
    }

    override fun getItemCount(): Int = dataset.size
}
