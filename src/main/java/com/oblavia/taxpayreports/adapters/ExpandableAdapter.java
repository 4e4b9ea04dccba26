package com.oblavia.taxpayreports.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.oblavia.taxpayreports.api.model.ChlidMenuListModel;
import com.oblavia.taxpayreports.interfaces.OnExpandClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class ExpandableAdapter extends BaseExpandableListAdapter {
    private HashMap<String, List<ChlidMenuListModel>> children;
    private ArrayList<String> heads;

    public ExpandableAdapter(HashMap<String, List<ChlidMenuListModel>> children, ArrayList<String> heads, android.content.Context context) {
        this.children = children;
        this.heads = heads;
    }

    public void setOnItemClickListener(OnExpandClickListener listener) { }
    public HashMap<String, List<ChlidMenuListModel>> getListDataChild() { return children; }
    public ArrayList<String> getListDataHead() { return heads; }
    public void setFilter(HashMap<String, List<ChlidMenuListModel>> children) { this.children = children; }
    public void setFillterRemove(int groupPosition, int childPosition) { }
    @Override public int getGroupCount() { return heads.size(); }
    @Override public int getChildrenCount(int g) { return children.get(heads.get(g)).size(); }
    @Override public Object getGroup(int g) { return heads.get(g); }
    @Override public Object getChild(int g, int c) { return children.get(heads.get(g)).get(c); }
    @Override public long getGroupId(int g) { return g; }
    @Override public long getChildId(int g, int c) { return c; }
    @Override public boolean hasStableIds() { return false; }
    @Override public View getGroupView(int g, boolean e, View v, ViewGroup p) { return new View(p.getContext()); }
    @Override public View getChildView(int g, int c, boolean l, View v, ViewGroup p) { return new View(p.getContext()); }
    @Override public boolean isChildSelectable(int g, int c) { return true; }
}
