/*
 * Screen where the user types a card number and returns it to the hosting activity as a result.
 * The presenter is built in onAttach, and onCreate reads the title and optional button label from
 * the arguments. onViewCreated sets up the icon, apply button and input field, focuses the field
 * with the keyboard, then calls the presenter. The text watcher enables the apply button while the
 * field is non-empty and disables it when emptied. Applying sets RESULT_OK with the text and
 * finishes the activity.
 */
package com.ixdaren.android.fragment.membership_fragments.number_input_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.membership_fragments.number_input_fragment.NumberInputMVP;
import com.ixdaren.android.fragment.membership_fragments.number_input_fragment.presenter.NumberInputPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.services.shoppingCartService.TheLottTextWatcher;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.LottoHelper;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

public class NumberInputFragment extends IxdarenFragment implements NumberInputMVP.RequiredViewOps{

    private Button buttonApply;
    private EditText editText;
    /**
     * Null unless arguments carried a label, in which case the layout's own text is kept.
     */
    private String applyButtonLabel;
    private NumberInputMVP.PresenterOps presenter;


    public static NumberInputFragment newInstance() {
        return new NumberInputFragment();
    }

    /**
     * Arguments are set only when both values are non-null. Otherwise the fragment matches the
     * no-argument version, with the default title and the layout's button text.
     */
    public static NumberInputFragment newInstance(String screenTitle, String applyButtonLabel) {
        NumberInputFragment fragment = new NumberInputFragment();

        if (screenTitle != null && applyButtonLabel != null) {
            Bundle args = new Bundle();
            args.putString("screen-title", screenTitle);
            args.putString("apply-button-label", applyButtonLabel);
            fragment.setArguments(args);
        }


        return fragment;
    }


    @Override
    public String getClassNameTag() {
        return NumberInputFragment.class.getSimpleName();
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here, before onCreate and onViewCreated, so presenter.onCreate at the end of
        // onViewCreated always has a presenter.
        presenter = new NumberInputPresenter(this, new SharedPrefRepositoryImpl(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the host is a BaseActivity. With no activity it returns before reading the
        // arguments, so applyButtonLabel stays null.
        BaseActivity baseActivity = ((BaseActivity) getActivity());

        if(baseActivity == null) {return;}

        String title;
        Bundle arguments = getArguments();
        if(arguments == null) {
            // Without arguments the title falls back to "Card Number" and the button label stays
            // null.
            title = "Card Number";
        } else {
            title = arguments.getString("screen-title");
            applyButtonLabel = arguments.getString("apply-button-label");
        }


        ActionBar supportActionBar = baseActivity.getSupportActionBar();
        // The back button and title are styled only when the activity has a support action bar.
        if(supportActionBar != null) {
            LottoHelper.customBackButton(baseActivity, supportActionBar, R.color.BLACK);
            LottoHelper.updateTitleAndImage(baseActivity, title, R.color.BLACK);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.input_number_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView iconCreditCard = (ImageView) view.findViewById(R.id.credit_card_image);
        iconCreditCard.setImageDrawable(buildIconImage());

        buttonApply = (Button) view.findViewById(R.id.apply_btn);
        // A null label keeps the text defined in the layout.
        if (applyButtonLabel != null) {
            buttonApply.setText(applyButtonLabel);
        }
        buttonApply.setTypeface(Typeface.DEFAULT_BOLD);
        buttonApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickApplyButton();
            }
        });

        editText = view.findViewById(R.id.input_cc_text);
        editText.addTextChangedListener(new InputTextWatcher());
        // Focus and keyboard are requested 200 ms later from the view's message queue, not
        // immediately.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(editText != null) {
                    editText.requestFocus();
                    AndroidHelper.showKeyboard(editText, false);
                }
            }
        }, 200L);
        // Runs after editText is assigned, so the NSW switch to text input reaches the field. From
        // onCreate it would find editText null and do nothing.
        presenter.onCreate();
    }

    /**
     * Uses the membership card icon when free membership is enabled. Otherwise it uses the credit
     * card image from the theme of the stored company.
     */
    private Drawable buildIconImage() {
        Drawable creditCardDrawable;
        if(Syretra.configManager.isFreeMembershipEnabled()) {
            creditCardDrawable = AndroidHelper.getDrawable(getContext(), R.drawable.membership_card_icon_color);
        } else{
            creditCardDrawable = Syretra.getAndroidHelper().getDrawable(LottoThemeProvider.getCompanyThemeFactory(new SharedPrefRepositoryImpl(getContext()).getCompanyId()).getCreditCardImage());
        }
        return creditCardDrawable;
    }

    private void onClickApplyButton() {
        Intent intent = new Intent();
        // The typed text goes under "SCAN_RESULT", with from_user_input_key set true beside it.
        intent.putExtra("SCAN_RESULT", editText.getText().toString());
        intent.putExtra("from_user_input_key", true);
        Activity activity = getActivity();
        // Without an attached activity nothing is returned and nothing finishes.
        if(activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    private class InputTextWatcher extends TheLottTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(buttonApply == null) {return;}
            // Example: typing "4" gives length 1 and enables the button; deleting it gives length
            // 0 and disables it.
            buttonApply.setEnabled(s != null && s.length() > 0);
        }

    }

    @Override
    public void setupNSWInputType() {
        if(editText != null){
            // TYPE_CLASS_TEXT replaces the layout's input type, so letters can be typed as well as
            // digits.
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    protected void onRetryClick() {
        // Retry clicks from the hub's overlay are passed to the presenter.
        presenter.onRetryClick();
    }

    /**
     * These override the IxdarenFragment defaults. showLoading here uses TRANSPARENT, whereas the
     * base showLoading uses OPAQUE.
     */
    @Override
    public void showLoading() {
        super.handleShowLoading();
    }

    @Override
    public void hideLoading() {
        super.handleHideLoading();
    }

    @Override
    public void showRetry() {
        super.handleShowRetry();
    }

    @Override
    public void hideRetry() {
        super.handleHideRetry();
    }
}
