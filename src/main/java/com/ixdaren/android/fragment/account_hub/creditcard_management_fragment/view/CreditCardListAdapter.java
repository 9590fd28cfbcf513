/*
 * Binds a list of registered cards to RecyclerView rows. Each row gets its display text from a
 * CreditCardListViewModel, and a tap on a row goes to the click listener supplied by the fragment.
 * Each row view is inflated from the item layout, and its subviews are looked up once in the view
 * holder.
 */
package com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.syretra.android.R;

import java.util.List;

public class CreditCardListAdapter extends RecyclerView.Adapter<CreditCardListAdapter.CreditCardViewHolder> {

    private List<RegisteredCreditCardDetails> creditCardList;

    private CreditCardManagementFragment.RecyclerViewItemClickListener recyclerViewItemClickListener;

    public CreditCardListAdapter(List<RegisteredCreditCardDetails> creditCardList, CreditCardManagementFragment.RecyclerViewItemClickListener recyclerViewItemClickListener) {
        // A null list leaves the field null, which getItemCount reports as zero rows, so
        // onBindViewHolder is never called.
        if(creditCardList != null) {
            this.creditCardList = creditCardList;
        }
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public CreditCardListAdapter.CreditCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.mtp_credit_card_list_item, viewGroup, false);

        return new CreditCardViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(CreditCardListAdapter.CreditCardViewHolder creditCardViewHolder, final int listPosition) {

        // A new view model is built on every bind, so the formatting runs again each time a row is
        // bound.
        final CreditCardListViewModel creditCardListViewModel = new CreditCardListViewModel(creditCardList.get(listPosition));

        if ((creditCardViewHolder.credit_card_cell != null)){
            // The click passes back the raw RegisteredCreditCardDetails rather than the view
            // model, so the presenter receives the original card.
            creditCardViewHolder.credit_card_cell.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    recyclerViewItemClickListener.onListItemClicked(creditCardList.get(listPosition));
                }
            });

        }

        // Each subview is null-checked, so a layout missing one of these ids still binds the
        // others.
        if ((creditCardViewHolder.text_card_type != null)){
            creditCardViewHolder.text_card_type.setText(creditCardListViewModel.cardType);
        }

        if ((creditCardViewHolder.text_card_number != null)){
            creditCardViewHolder.text_card_number.setText(creditCardListViewModel.cardNumber);
        }

        if ((creditCardViewHolder.text_card_expiry != null)){
            creditCardViewHolder.text_card_expiry.setText(creditCardListViewModel.expireDate);
        }
    }

    @Override
    public int getItemCount() {
        return (creditCardList != null) ? creditCardList.size() : 0;
    }

    class CreditCardViewHolder extends RecyclerView.ViewHolder {

        protected TextView text_card_type;
        protected TextView text_card_number;
        protected TextView text_card_expiry;
        protected LinearLayout credit_card_cell;


        public CreditCardViewHolder(View itemView) {

            super(itemView);

            // The lookups happen once per holder; RecyclerView reuses holders, so binding only
            // sets the text and the listener.
            this.text_card_type = (TextView) itemView.findViewById(R.id.text_card_type) ;
            this.text_card_number = (TextView) itemView.findViewById(R.id.text_card_number) ;
            this.text_card_expiry = (TextView) itemView.findViewById(R.id.text_card_expiry) ;
            this.credit_card_cell = (LinearLayout) itemView.findViewById(R.id.credit_card_cell) ;

        }
    }

}
