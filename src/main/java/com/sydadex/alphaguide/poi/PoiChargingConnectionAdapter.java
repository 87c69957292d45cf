/*
 * Feeds a list view with one row per charging connection of a POI, showing each connection's type,
 * outlet count, power and phase. Header and footer views are inflated once, on first request, and
 * the same instances are returned after that. The adapter reports zero rows until setDataSource is
 * given a list.
 */
package com.sydadex.alphaguide.poi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;

import java.util.List;

class PoiChargingConnectionAdapter extends BaseAdapter {

    private final Context context;
    private List<Poi.Connection> connections;
    private View headerView;
    private View footerView;

    PoiChargingConnectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference and no change notification is sent from here.
     */
    void setDataSource(List<Poi.Connection> connections) {
        this.connections = connections;
    }

    @Nullable
    @SuppressLint( "InflateParams" )
    View getHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.poi_details_charging_connection_header, null);
        }
        return headerView;
    }

    @Nullable
    @SuppressLint( "InflateParams" )
    View getFooterView() {
        if (footerView == null) {
            footerView = LayoutInflater.from(context).inflate(R.layout.poi_details_charging_connection_footer, null);
        }
        return footerView;
    }

    @Override
    public int getCount() {
        // Treats a missing data source as an empty list rather than failing.
        if (connections != null) {
            return connections.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list's order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (connections == null)
            return null;

        String type = connections.get(position).type;
        String outlets = connections.get(position).amount;
        String power = connections.get(position).power;
        String phase = connections.get(position).phase;
        View itemView = convertView;
        // Reuses a recycled row when one is given and inflates a new one only when none is, so
        // rows are not rebuilt on every scroll.
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.poi_details_charging_connection, parent, false);
        }

        ((TextView) itemView.findViewById(R.id.poi_charging_connection_type)).setText(type);
        ((TextView) itemView.findViewById(R.id.poi_charging_connection_outlets)).setText(outlets);
        ((TextView) itemView.findViewById(R.id.poi_charging_connection_power)).setText(power);
        ((TextView) itemView.findViewById(R.id.poi_charging_connection_phase)).setText(phase);
        return itemView;
    }
}
