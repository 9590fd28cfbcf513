/*
 * Displays one page of the card pager: the card image for the current company's theme, with the
 * card's nickname beneath it. The nickname travels in the arguments Bundle set by newInstance. It
 * is read in onAttach and applied in onViewCreated, so a fragment the system recreates from its
 * arguments shows the same text.
 */
package com.ixdaren.android.fragment.account_hub.membership_account_fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.syretra.android.R;

public class DisplayCardImageFragment extends Fragment {

    /**
     * Bundle key shared by newInstance and onAttach.
     */
    private static final String CARD_NICKNAME = "CardNickname";

    ImageView imageView;
    TextView nicknameText;
    private String nickname;

    /**
     * The nickname is stored in arguments rather than a field, so it survives the fragment being
     * destroyed and recreated.
     */
    public static DisplayCardImageFragment newInstance(String nickname) {
        DisplayCardImageFragment instance = new DisplayCardImageFragment();

        Bundle args = new Bundle();
        args.putString(CARD_NICKNAME, nickname);
        instance.setArguments(args);

        return instance;
    }

    /**
     * The arguments are read here, before onViewCreated uses nickname.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // read values from arguments
        nickname = getArguments().getString(CARD_NICKNAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.member_card_image_layout, parent, false);
    }
    
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        imageView = view.findViewById(R.id.image_card);
        // The image comes from the theme factory for the current company id, so every page shows
        // the same card artwork.
        imageView.setImageDrawable(Syretra.getAndroidHelper().getDrawable(LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getCreditCardImage()));

        nicknameText = view.findViewById(R.id.nickname_card);
        // A null or empty nickname hides the text with INVISIBLE, which keeps the layout's spacing
        // the same on every page.
        if (nickname == null || nickname.isEmpty()) {
            nicknameText.setVisibility(View.INVISIBLE);
        } else {
            nicknameText.setVisibility(View.VISIBLE);
            nicknameText.setText(nickname);
        }
    }
}
