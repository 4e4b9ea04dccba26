/*
 * Drives an ExpandableListView of report menus: the group rows are the heading strings in
 * listDataHead, and each heading is the key into listDataChild for that group's entries. Each
 * entry is shown with an icon, a name and a star that reflects its favourite flag. Tapping a star
 * hands the star view and the group and child positions to the registered OnExpandClickListener.
 * setFilter swaps the child map and setFillterRemove deletes one child, and both call
 * notifyDataSetChanged so the list redraws. Every heading in listDataHead must stay a key of
 * whatever map is current, because the counts and lookups all go through it.
 */
package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.ChlidMenuListModel;
import com.oblavia.taxpayreports.interfaces.OnExpandClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Child lists are keyed by the group's heading text, and the heading at a group position is
     * the key.
     */
    private HashMap<String, List<ChlidMenuListModel>> listDataChild;
    private ArrayList<String> listDataHead;
    private OnExpandClickListener listener;

    public ExpandableAdapter(HashMap<String, List<ChlidMenuListModel>> listDataChild, ArrayList<String> listDataHead, Context context) {
        this.listDataChild = listDataChild;
        this.listDataHead = listDataHead;
        this.context = context;
    }

    /**
     * May be set after construction; until then star taps do nothing, because the click handler
     * checks for null.
     */
    public void setOnItemClickListener(OnExpandClickListener listener) {
        this.listener = listener;
    }

    public HashMap<String, List<ChlidMenuListModel>> getListDataChild() {
        return listDataChild;
    }

    public ArrayList<String> getListDataHead() {
        return listDataHead;
    }

    /**
     * Replaces only the child map and leaves the headings as they are, so a filtered map must
     * still hold a list, possibly empty, under every heading.
     */
    public void setFilter(HashMap<String, List<ChlidMenuListModel>> listDataChild) {
        this.listDataChild = listDataChild;
        notifyDataSetChanged();
    }

    // takes an entry out of a group (the 'Favourite' one)
    public void setFillterRemove(int groupPosition, int childPosition) {
        // Removes from the list object held in the map, so the map returned by getListDataChild
        // shows the removal too, and every later child in that group moves up one position.
        listDataChild.get(listDataHead.get(groupPosition)).remove(childPosition);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return listDataHead.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHead.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHead.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHead.get(groupPosition)).get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so the list keeps no item identity across
     * a data change.
     */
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvMenuHead)).setText(listDataHead.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_child, parent, false);
        }
        ChlidMenuListModel item = (ChlidMenuListModel) getChild(groupPosition, childPosition);
        ((ImageView) convertView.findViewById(R.id.ivMenuIcon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.tvMenuName)).setText(item.getName());
        ImageView ivFav = convertView.findViewById(R.id.ivFav);
        ivFav.setImageResource(item.isFav() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        // A new handler is set on every bind, so a recycled row always reports the positions it
        // was last bound to.
        ivFav.setOnClickListener(v -> {
            if (listener != null) {
                listener.setOnItemClick(v, groupPosition, childPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
