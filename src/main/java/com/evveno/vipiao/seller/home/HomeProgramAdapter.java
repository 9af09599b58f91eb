/*
 * Maps the view model's program list to expandable-list groups and each program's scene list to
 * that group's children. It keeps no copy: every count and item is read from HomeTicketVModel at
 * call time, so new pages or scenes appear once notifyDataSetChanged is called.
 */
package com.evveno.vipiao.seller.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.model.HomeTicketVModel;
import com.evveno.vipiao.seller.model.ProgramDataItem;
import com.evveno.vipiao.seller.model.SceneDataItem;

import java.util.List;

/**
 * The programs that HomeTicketVModel holds, each with the scenes loaded for it.
 */
public class HomeProgramAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final HomeTicketVModel vModel;

    public HomeProgramAdapter(Context context, HomeTicketVModel vModel) {
        this.context = context;
        this.vModel = vModel;
    }

    @Override
    public int getGroupCount() {
        // No list yet means no groups.
        return vModel.getProgramDataItems() == null ? 0 : vModel.getProgramDataItems().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SceneDataItem> scenes = getGroup(groupPosition).getSceneDataItems();
        // A program whose scenes are not loaded shows no children.
        return scenes == null ? 0 : scenes.size();
    }

    @Override
    public ProgramDataItem getGroup(int groupPosition) {
        // Callers must pass a position below getGroupCount; with a null list this call throws.
        return vModel.getProgramDataItems().get(groupPosition);
    }

    @Override
    public SceneDataItem getChild(int groupPosition, int childPosition) {
        // Only valid for positions below getChildrenCount, which is 0 while the scenes are null.
        return getGroup(groupPosition).getSceneDataItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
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
        // Inflates a row only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_program_group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.program_title)).setText(getGroup(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_scene_child_item, parent, false);
        }
        SceneDataItem scene = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.scene_time)).setText(scene.getStart_time());
        ((TextView) convertView.findViewById(R.id.scene_city)).setText(scene.getCity() == null ? "" : scene.getCity().getName());
        ((TextView) convertView.findViewById(R.id.scene_subtitle)).setText(scene.getSubtitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for HomeActivity's child click listener to receive taps.
        return true;
    }
}
