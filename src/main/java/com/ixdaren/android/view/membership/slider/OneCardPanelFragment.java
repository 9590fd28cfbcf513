/*
 * One pager page showing a single membership card: barcode, formatted number, nickname, club name
 * and an alert pulse. newInstance puts the card in the argument bundle and onCreate reads it back,
 * so the model comes from the arguments each time the fragment is created. onViewCreated binds the
 * views, then fills them. Nickname edits and taps on the club name go out through the listener set
 * by setCardPanelListener, and are dropped when no listener is set. Tapping the barcode toggles
 * the digital-membership title and text.
 */
package com.ixdaren.android.view.membership.slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.BundleUtility;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.BarCodeImage;
import com.ixdaren.android.widgets.texts.EditableTextView;
import com.syretra.android.R;

public class OneCardPanelFragment extends Fragment {


    private MembershipCardModel cardModel;
    private TextView cardNumberTv;
    private EditableTextView nickNameTv;
    private TextView clubNameTv;
    private IOneCardPanelActionListener cardPanelListener;
    private View alertPulseView;
    private BarCodeImage barCodeImageView;
    /**
     * Starts false; the first barcode tap hides the title and text, and each later tap flips the
     * state back.
     */
    private boolean isFullBarcode;
    private TextView titleDigitalMembership, textDigitalMembership;

    public static OneCardPanelFragment newInstance(MembershipCardModel cardModel) {
        Bundle bundle = new BundleUtility()
                .putCardModel(cardModel).toBundle();
        OneCardPanelFragment oneCardPanelFragment = new OneCardPanelFragment();
        oneCardPanelFragment.setArguments(bundle);
        return oneCardPanelFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites anything setCardModel stored earlier, so the arguments are what decide the
        // card.
        BundleUtility bundleUtility = BundleUtility.buildInstance(getArguments());
        cardModel = bundleUtility.getCardModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the root of the layout file are not
        // applied against the pager container.
        return inflater.inflate(R.layout.member_card_single_view, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        barCodeImageView = view.findViewById(R.id.oneCardBarCodeImageView);
        cardNumberTv = view.findViewById(R.id.valueTextView);
        nickNameTv = view.findViewById(R.id.cardNickNameText);
        titleDigitalMembership = view.findViewById(R.id.titleDigitalMembership);
        textDigitalMembership = view.findViewById(R.id.textDigitalMembership);
        nickNameTv.setOnValueChangeListener(new EditableTextView.IOnValueChangeListener() {
            @Override
            public void onUpdateValueTo(String newValue) {
                onUpdateNameTo(newValue);
            }
        });
        clubNameTv = view.findViewById(R.id.cardClubNameText);
        // Tapping the club name asks the listener for this card's options.
        AndroidHelper.setListener(clubNameTv, cogClickListener);
        alertPulseView = view.findViewById(R.id.alertPulseLav);
        populateField();
    }

    private void onUpdateNameTo(String newValue) {
        if (cardPanelListener == null) {
            return;
        }
        cardPanelListener.onUpdateNickTo(cardModel, newValue);
    }

    private void onClickCogImage(MembershipCardModel cardModel) {
        if (cardPanelListener == null) {
            return;
        }
        cardPanelListener.onRequestOption(cardModel);
    }

    /**
     * Built when the field is initialised, before onCreate sets cardModel; it reads cardModel at
     * click time, so it gets the current card.
     */
    private View.OnClickListener cogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickCogImage(cardModel);
        }
    };


    /**
     * Needs cardModel, the barcode view and both digital-membership views to be present. The text
     * views are null-checked; the barcode view is not.
     */
    private void populateField() {
        barCodeImageView.setImageFromBarCode(cardModel.getBarCodeNumber());
        InstrumentationCallbacks.setOnClickListenerCalled(barCodeImageView, v -> {
            if (isFullBarcode) {
                titleDigitalMembership.setVisibility(View.VISIBLE);
                textDigitalMembership.setVisibility(View.VISIBLE);
                isFullBarcode = false;
            } else {
                titleDigitalMembership.setVisibility(View.GONE);
                textDigitalMembership.setVisibility(View.GONE);
                isFullBarcode = true;
            }
        });
        if (cardNumberTv != null) {
            cardNumberTv.setText(cardModel.getFormattedDisplayableCardNumber());
        }

        // Without a valid nickname the text view keeps whatever text the layout gives it.
        if (JavaUtil.isValidStr(cardModel.getNickName())) {
            if (nickNameTv != null) {
                nickNameTv.setText(cardModel.getNickName());
            }
        }
        AndroidHelper.setTextIfNotNull(clubNameTv, cardModel.getClubName(true));
        // The visibility decision is passed along with the same options listener used for the club
        // name.
        AndroidHelper.showOrDismissViewIf(alertPulseView, shouldShowAlertPulse(), cogClickListener);
    }

    /**
     * Shown only for a claimable card while the user is signed on.
     */
    private boolean shouldShowAlertPulse() {
        return cardModel.isClaimable() && Syretra.getIsSignedOn();
    }

    /**
     * onCreate reassigns cardModel from the arguments, and this setter does not refresh views that
     * are already filled.
     */
    public OneCardPanelFragment setCardModel(MembershipCardModel cardModel) {
        this.cardModel = cardModel;
        return this;
    }

    public void setCardPanelListener(IOneCardPanelActionListener cardPanelListener) {
        this.cardPanelListener = cardPanelListener;
    }

    /**
     * Does nothing before onViewCreated has bound the nickname view.
     */
    public void showNickNamePrompt() {
        if (nickNameTv == null) {
            return;
        }

        nickNameTv.showPrompt();
    }
}
