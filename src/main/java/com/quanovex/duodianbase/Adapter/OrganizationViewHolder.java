/*
 * Builds the row view for each node of a tree of organization nodes and updates its arrow as the
 * node opens or closes. createNodeView inflates the row, sets the name and hides the arrow for
 * nodes of type "school". toggle then swaps the arrow image between up and down.
 */
package com.quanovex.duodianbase.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.obj.OrganizationNode;
import com.unnamed.b.atv.model.TreeNode;

/**
 * UI holder for our tree items.
 * 组织的树形结构展示
 */
public class OrganizationViewHolder extends TreeNode.BaseNodeViewHolder<OrganizationNode>
{
    private LayoutInflater mInflater;

    /**
     * These fields hold the views from the last createNodeView call, and toggle works on them, so
     * toggle must come after createNodeView.
     */
    private TextView mNameTextView;
    private ImageView mArrowImageView;

    public OrganizationViewHolder( Context context )
    {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createNodeView( final TreeNode node, OrganizationNode value )
    {
        View nodeView = mInflater.inflate(R.layout.base_list_item_organization_tree, null, false);
        mNameTextView  = nodeView.findViewById(R.id.list_item_organization_tree_tv_name);
        mArrowImageView = nodeView.findViewById(R.id.list_item_organization_tree_iv_arrow);

        mNameTextView.setText(value.getName());

        // getType must not return null, since equals is called on its result.
        if (value.getType().equals("school")) {
            mArrowImageView.setVisibility(ImageView.GONE);
        }

        return nodeView;
    }

    @Override
    public void toggle( boolean active )
    {
        Log.v("onClick:", "toggle:" + String.valueOf(active));
        // Active shows the up arrow and inactive shows the down arrow. A school row's hidden arrow
        // still has its image changed but stays gone.
        if (active) {
            mArrowImageView.setImageResource(R.drawable.base_ic_arrow_up);
        } else {
            mArrowImageView.setImageResource(R.drawable.base_ic_arrow_down);
        }
    }


}
