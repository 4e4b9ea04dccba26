package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.oblavia.taxpayreports.api.model.LocationWiseRevenue;

import java.util.List;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    public ExpandableListViewAdapter(Context context, List<LocationWiseRevenue> list) { }
    @Override public int getGroupCount() { return 0; }
    @Override public int getChildrenCount(int g) { return 0; }
    @Override public Object getGroup(int g) { return null; }
    @Override public Object getChild(int g, int c) { return null; }
    @Override public long getGroupId(int g) { return g; }
    @Override public long getChildId(int g, int c) { return c; }
    @Override public boolean hasStableIds() { return false; }
    @Override public View getGroupView(int g, boolean e, View v, ViewGroup p) { return null; }
    @Override public View getChildView(int g, int c, boolean l, View v, ViewGroup p) { return null; }
    @Override public boolean isChildSelectable(int g, int c) { return true; }
}
