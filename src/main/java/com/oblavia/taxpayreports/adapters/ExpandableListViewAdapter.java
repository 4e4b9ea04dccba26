/*
 * Shows a two-level revenue list in which both levels are LocationWiseRevenue objects: each list
 * entry is a group, and the entries returned by its getSalesman are its children. Group and child
 * rows share one layout and one binding method, getRow, which writes the name and the formatted
 * total. Children differ only by a left indent, and they cannot be selected.
 */
package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.LocationWiseRevenue;
import com.oblavia.taxpayreports.helpers.DataManagers;

import java.util.List;

// Groups: the location's supervisors with their revenue; children: the salesmen under each
public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<LocationWiseRevenue> list;

    public ExpandableListViewAdapter(Context context, List<LocationWiseRevenue> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child list is read on every call, so each group must return a non-null salesman
        // list, empty when it has none.
        return list.get(groupPosition).getSalesman().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getSalesman().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // The cast holds because getGroup returns the LocationWiseRevenue at that position.
        return getRow((LocationWiseRevenue) getGroup(groupPosition), view, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        View row = getRow((LocationWiseRevenue) getChild(groupPosition, childPosition), view, parent);
        // Indents a child by four times its top padding, so a top padding of 8 px gives a left
        // padding of 32 px; the value comes from the top rather than the current left, so
        // rebinding a recycled row does not grow the indent.
        row.setPadding(row.getPaddingTop() * 4, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        return row;
    }

    private View getRow(LocationWiseRevenue revenue, View view, ViewGroup parent) {
        // Reuses the recycled row when one is given, so every field written here must be written
        // on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_location_adapter, parent, false);
        }
        ((TextView) view.findViewById(R.id.tvLocationName)).setText(revenue.getName());
        ((TextView) view.findViewById(R.id.tvRevenue)).setText(DataManagers.getDoubleFormat(revenue.getTotalAmount()));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
