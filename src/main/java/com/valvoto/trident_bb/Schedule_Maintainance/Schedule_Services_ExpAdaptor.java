/*
 * Feeds an ExpandableListView from a list of GroupModel, each carrying its own list of ChildModel.
 * A group row shows getMiles in the platform's one-line layout, and a child row shows getRefill
 * over getRotate in the two-line layout. Ids are only positions, so the adapter reports them as
 * not stable.
 */
package com.valvoto.trident_bb.Schedule_Maintainance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valvoto.trident_bb.MVP_Pattern.ChildModel;
import com.valvoto.trident_bb.MVP_Pattern.GroupModel;

import java.util.ArrayList;

/**
 * Search results: a group per mileage or interval, a child per service with its system.
 */
public class Schedule_Services_ExpAdaptor extends BaseExpandableListAdapter {
    private Activity activity;
    /**
     * Kept by reference, so after the owner changes the list it must call notifyDataSetChanged for
     * the view to redraw.
     */
    private ArrayList<GroupModel> arrayList;

    public Schedule_Services_ExpAdaptor(Activity activity, ArrayList<GroupModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public int getGroupCount() {
        return arrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getChild list must be non-null, because its size is read directly.
        return arrayList.get(groupPosition).getChild().size();
    }

    @Override
    public GroupModel getGroup(int groupPosition) {
        return arrayList.get(groupPosition);
    }

    @Override
    public ChildModel getChild(int groupPosition, int childPosition) {
        return arrayList.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: child 2 of group 0 and child 2 of group 5 both get id 2.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A layout is inflated only when no row is offered for reuse. The text is set on both
        // paths, so a reused row never keeps its previous group's text.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).getMiles());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        ChildModel childModel = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(childModel.getRefill());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(childModel.getRotate());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as not selectable, so tapping a service does not select it.
        return false;
    }
}
