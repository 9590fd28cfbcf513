/*
 * Shows each renewal period as a row with its name and formatted cost, and keeps one row marked
 * with a tick as the current choice. Binding and tapping both go through onClickViewHolder, which
 * shows and fades in the tick, reports the period to the ItemClickListener, and hides the tick of
 * the row chosen before. The listener must be set through setItemClickListener before any row is
 * bound or tapped, because onClickViewHolder calls it without a null check.
 */
package com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.ItemClickListener;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.api.model.RenewPeriods;
import com.syretra.android.R;

import java.util.List;

public class MembershipFeeListAdapter extends RecyclerView.Adapter<MembershipFeeViewHolder>
{
    private List<RenewPeriods> renewPeriodsList;
    private ItemClickListener   itemClickListener;
    /**
     * Tick view of the row chosen last; null until the first selection. Only one tick stays
     * visible, because each new selection hides this one before replacing it.
     */
    private ImageView selectedImageView;
    /**
     * Set true at construction; while it is true, binding row 0 selects it as if tapped, so the
     * first period starts chosen and the listener hears of it.
     */
    private boolean isInitial;

    public MembershipFeeListAdapter(List<RenewPeriods> renewPeriodsList)
    {
        this.renewPeriodsList = renewPeriodsList;
        isInitial = true;
    }

    @Override
    public int getItemCount()
    {
        return renewPeriodsList.size();
    }

    @Override
    public void onBindViewHolder(final MembershipFeeViewHolder holder, int position)
    {
        final RenewPeriods renewPeriods = renewPeriodsList.get(position);

        if(isInitial && position== 0)
        {
            onClickViewHolder(holder,renewPeriods);
        }

        // set cost string
        holder.costTextView.setText(CurrencyUtil.formatCurrency(renewPeriods.cost.doubleValue(),2,2));
        //set display name string
        holder.nameTextView.setText(renewPeriods.displayName);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickViewHolder(holder,renewPeriods);
            }
        });

    }

    public void onClickViewHolder(MembershipFeeViewHolder holder,RenewPeriods renewPeriods)
    {
        // The tick drawable is tinted with message_blue using SRC_ATOP, which keeps the icon's
        // shape and replaces its colour.
        Drawable mIcon = Syretra.getAndroidHelper().getDrawable(R.drawable.advanced_draw_tick);
        mIcon.setColorFilter(Syretra.getAndroidHelper().getColor(R.color.message_blue), PorterDuff.Mode.SRC_ATOP);
        holder.imageViewTick.setImageDrawable(mIcon);

        holder.imageViewTick.setVisibility(View.VISIBLE);

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f );
        // Set the Animation duration
        fadeIn.setDuration(200);
        holder.imageViewTick.startAnimation(fadeIn);


        itemClickListener.onListItemClicked(renewPeriods);

        // When the same row is chosen again, its tick stays visible and the reference is
        // unchanged; otherwise the old tick becomes INVISIBLE, which keeps its space in the row
        // layout.
        if(selectedImageView != holder.imageViewTick){
            if(selectedImageView != null){
                selectedImageView.setVisibility(View.INVISIBLE);
            }

            selectedImageView = holder.imageViewTick;
        }


    }

    @Override
    public MembershipFeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.cell_fee_option_row,parent,false);
        return new MembershipFeeViewHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) { this.itemClickListener = itemClickListener; }

}
