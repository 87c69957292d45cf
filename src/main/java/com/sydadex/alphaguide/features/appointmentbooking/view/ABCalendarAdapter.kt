/*
 * Binds a list of days, each with an available-slot flag, to fixed-width calendar cells that are
 * drawn disabled, selected or plain. onBindViewHolder fills in the weekday and day number, then
 * setCalendarItem picks the cell's state. It compares the cell's date with the current date given
 * at construction, and it also checks the adapter's own selection state. Before any tap, the
 * highlighted day is today, or the first day of changeMonth when one is given. A tap stores the
 * position, turns off that preset highlight, calls the registered listener and rebinds every row.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.features.appointmentbooking.view.models.DateAndAvailableTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Days before currentDate are shown disabled, and the day matching currentDate's day, month and
 * year gets the today styling.
 */
class ABCalendarAdapter(
    private val context: Context,
    private val data: ArrayList<DateAndAvailableTime>,
    currentDate: Calendar,
    changeMonth: Calendar?,
    private val sdfDayInWeek: SimpleDateFormat
) :
    RecyclerView.Adapter<ABCalendarAdapter.ViewHolder>() {

    private var calendarItemClicked: OnCalendarItemClicked? = null

    /**
     * Calendar months are zero-based, but they are only ever compared with other Calendar months,
     * so the offset never matters.
     */
    private val currentMonth = currentDate.get(Calendar.MONTH)
    private val currentYear = currentDate.get(Calendar.YEAR)
    private val currentDay = currentDate.get(Calendar.DAY_OF_MONTH)

    /**
     * getActualMinimum of DAY_OF_MONTH is the month's first day, so with a changeMonth the preset
     * highlight sits on day 1 of that month rather than on today.
     */
    private val selectedDay =
        if (changeMonth != null) changeMonth.getActualMinimum(Calendar.DAY_OF_MONTH) else currentDay
    private val selectedMonth = changeMonth?.get(Calendar.MONTH) ?: currentMonth
    private val selectedYear = changeMonth?.get(Calendar.YEAR) ?: currentYear

    /**
     * Stays true until the first tap; while it is true, the cell matching selectedDay,
     * selectedMonth and selectedYear is highlighted.
     */
    private var selectCurrentDate = true
    /**
     * Position of the tapped cell, or -1 when none; it takes priority over the preset highlight.
     */
    private var index = -1
    /**
     * Year of the cell being bound. setCalendarItem writes it before the styling helpers read it,
     * because those helpers take no year parameter.
     */
    private var styledYear = currentYear

    fun setOnItemClickListener(listenerCalendar: OnCalendarItemClicked) {
        calendarItemClicked = listenerCalendar
    }

    interface OnCalendarItemClicked {
        fun onItemClick(position: Int)
    }

    /**
     * Keeps the listener passed at creation so that the click handler attached during binding can
     * reach it through the holder.
     */
    inner class ViewHolder(itemView: View, val listenerCalendar: OnCalendarItemClicked) : RecyclerView.ViewHolder(itemView) {
        var txtDay: TextView
        var txtDayInWeek: TextView
        var calendarItem: ConstraintLayout
        var dot: View

        init {
            // The !! asserts make a layout that lacks any of these ids fail when the holder is
            // built, rather than later during binding.
            txtDay = itemView.findViewById<TextView>(R.id.txtDay)!!
            txtDayInWeek = itemView.findViewById<TextView>(R.id.txtDayInWeek)!!
            calendarItem = itemView.findViewById<ConstraintLayout>(R.id.calendarItem)!!
            dot = itemView.findViewById<View>(R.id.dot)!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.alpha_view_calendar_item, parent, false)
        // Throws NullPointerException if setOnItemClickListener has not been called before the
        // first holder is created.
        return calendarItemClicked?.let { ViewHolder(view, it) }!!
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // A fresh Calendar in the default time zone splits the stored Date into its day, month and
        // year.
        val date = Calendar.getInstance()
        date.time = data[position].date

        val displayMonth: Int = date.get(Calendar.MONTH)
        val displayYear: Int = date.get(Calendar.YEAR)
        val displayDay: Int = date.get(Calendar.DAY_OF_MONTH)

        // seven days share the screen width
        holder.calendarItem.minWidth = (context.resources.displayMetrics.widthPixels / 7)
        // Setting both the minimum and maximum pins the width exactly, whatever text the cell
        // holds.
        holder.calendarItem.maxWidth = (context.resources.displayMetrics.widthPixels / 7)
        try {
            // txtDay gets the weekday text from sdfDayInWeek, while txtDayInWeek gets the numeric
            // day of the month.
            holder.txtDay.text = (sdfDayInWeek.format(date.time).toString())
        } catch (e: ParseException) {
            e.message?.let { Log.d("Exception", it) }
        }
        holder.txtDayInWeek.text = date.get(Calendar.DAY_OF_MONTH).toString()
        setCalendarItem(data[position].availableTime, displayYear, displayMonth, displayDay, holder, position)
    }

    private fun setCalendarItem(hasAvailableSlot: Boolean, displayYear: Int, displayMonth: Int, displayDay: Int, holder: ViewHolder, position: Int) {
        styledYear = displayYear
        // Checks run from coarse to fine. An earlier year disables outright, an earlier month only
        // within the same or an earlier year, and an earlier day only when the month and year are
        // also not later. With today as day 15 of month 5, day 10 of month 5 is disabled, but day
        // 10 of month 6 stays enabled because its month test fails.
        if (displayYear < currentYear) {
            setItemDisabled(holder)
        } else if ((displayMonth < currentMonth) && (displayYear <= currentYear)) {
            setItemDisabled(holder)
        } else if ((displayDay < currentDay) && (displayMonth <= currentMonth) && (displayYear <= currentYear)) {
            setItemDisabled(holder)
        } else {
            // Only enabled cells get a handler. A recycled holder keeps any handler from an
            // earlier binding, so setItemDisabled's isEnabled = false is what keeps that handler
            // from firing.
            holder.calendarItem.setOnClickListener {
                index = position
                selectCurrentDate = false
                holder.listenerCalendar.onItemClick(position)
                // Every row is rebound because the previously selected cell, wherever it is, must
                // return to its default look.
                notifyDataSetChanged()
            }
            // A tapped cell wins; the preset date is highlighted only while no tap has happened.
            if (index == position) {
                setItemSelected(displayDay, displayMonth, holder, hasAvailableSlot)
            } else if ((displayDay == selectedDay) && (displayMonth == selectedMonth) && (displayYear == selectedYear) && (selectCurrentDate)) {
                setItemSelected(displayDay, displayMonth, holder, hasAvailableSlot)
            } else {
                setItemDefault(holder, hasAvailableSlot, displayDay, displayMonth)
            }
        }
    }

    /**
     * Disabled cells always show a dot, in the disabled style, whatever their slot flag says.
     */
    private fun setItemDisabled(holder: ViewHolder) {
        holder.txtDay.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.Alpha_dark_grey
            )
        )
        holder.txtDayInWeek.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.Alpha_dark_grey
            )
        )
        holder.calendarItem.setBackgroundResource(R.drawable.alpha_item_calendar_normal)
        holder.calendarItem.isEnabled = false

        holder.dot.setBackgroundResource(R.drawable.alpha_dot_disable)
        holder.dot.visibility = View.VISIBLE
    }

    private fun setItemSelected(displayDay: Int, displayMonth: Int, holder: ViewHolder, hasAvailableSlot: Boolean) {
        // Today keeps its blue text and gets its own selected background; any other day gets the
        // generic selected background.
        if ((displayDay == currentDay) && (displayMonth == currentMonth) && (styledYear == currentYear)) {
            holder.calendarItem.setBackgroundResource(R.drawable.alpha_item_calendar_today_select)
            holder.txtDay.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.Alpha_blue
                )
            )
            holder.txtDayInWeek.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.Alpha_blue
                )
            )
        } else {
            holder.calendarItem.setBackgroundResource(R.drawable.alpha_item_calendar_other_select)
            holder.txtDay.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.Alpha_medium_light_grey
                )
            )
            holder.txtDayInWeek.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.Alpha_black
                )
            )
        }

        // Disabling the selected cell means a second tap on it neither calls the listener again
        // nor triggers a rebind.
        holder.calendarItem.isEnabled = false

        val dot = holder.dot
        if (!hasAvailableSlot) {
            dot.visibility = View.GONE
        } else {
            dot.visibility = View.VISIBLE
            dot.setBackgroundResource(R.drawable.alpha_dot_select)
        }
    }

    private fun setItemDefault(holder: ViewHolder, hasAvailableSlot: Boolean, displayDay: Int, displayMonth: Int) {
        // The normal background is set first so a recycled cell loses any selected or today
        // background; today's background then overrides it.
        holder.calendarItem.setBackgroundResource(R.drawable.alpha_item_calendar_normal)
        if ((displayDay == currentDay) && (displayMonth == currentMonth) && (styledYear == currentYear)) {
            holder.calendarItem.setBackgroundResource(R.drawable.alpha_item_calendar_today)
            holder.txtDay.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.Alpha_blue
                )
            )
            holder.txtDayInWeek.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.Alpha_blue
                )
            )
        } else {
            holder.txtDay.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.Alpha_medium_light_grey
                )
            )
            holder.txtDayInWeek.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.Alpha_black
                )
            )
        }
        // Re-enables the cell, undoing an isEnabled = false left on this recycled holder by an
        // earlier selected or disabled binding.
        holder.calendarItem.isEnabled = true

        val dot = holder.dot
        if (!hasAvailableSlot) {
            dot.visibility = View.GONE
            dot.setBackgroundResource(R.drawable.alpha_dot_default)
        } else {
            dot.visibility = View.VISIBLE
            dot.setBackgroundResource(R.drawable.alpha_dot_select)
        }
    }
}
