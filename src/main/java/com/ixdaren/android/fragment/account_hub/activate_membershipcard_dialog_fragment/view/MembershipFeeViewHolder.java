/*
 * Holds the three views of one fee-option row, looked up once by id when the row is created: the
 * period name, its cost and the tick image that marks the chosen period.
 */
package com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syretra.android.R;

class MembershipFeeViewHolder extends RecyclerView.ViewHolder
{
    public TextView nameTextView;
    public TextView costTextView;
    public ImageView imageViewTick;

    public MembershipFeeViewHolder(View itemView)
    {
        super(itemView);

        nameTextView = (TextView) itemView.findViewById(R.id.textViewFeeOptionName);
        costTextView = (TextView) itemView.findViewById(R.id.textViewFeeOptionCost);
        imageViewTick = (ImageView) itemView.findViewById(R.id.imageViewTick);

    }

}
