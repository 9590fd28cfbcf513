/*
 * Shows one membership card: its themed image, formatted number, status, expiry date, bar code and
 * nickname, all drawn from a view model built over the card passed in through the arguments.
 * onAttach creates the presenter and reads the card, which must happen before onViewCreated builds
 * the view model and wires the edit and nickname taps to the presenter. The edit tap opens a
 * bottom action sheet as a result screen. Its choice comes back through onActivityResult and
 * either emits the card on the remove subject or opens the nickname prompt, whose OK button hands
 * the typed text to the presenter.
 */
package com.ixdaren.android.fragment.membership_fragments.display_card_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.data.membership.MembershipCardViewModel;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.membership_fragments.display_card_fragment.DisplayCardMVP;
import com.ixdaren.android.fragment.membership_fragments.display_card_fragment.presenter.DisplayCardPresenter;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.utility.BarCodeGenerator;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.android.utility.ZxingBarCodeGenerator;
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel;
import com.ixdaren.android.view.bottom_action_cell.BottomCellActionFragment;
import com.syretra.android.R;

import java.util.List;

import rx.subjects.PublishSubject;

public class DisplayCardFragment extends Fragment implements DisplayCardMVP.BaseRequiredViewOps {

    /**
     * Bundle key under which newInstance stores the card and onAttach reads it back.
     */
    private static final String CARD_OBJECT_KEY = "CARD_OBJECT_KEY";
    /**
     * Request code passed to the action sheet and checked in onActivityResult, so only results
     * from that sheet are acted on.
     */
    private static final int MEMBERSHIP_CARD_EDIT_REQUEST_CODE = 64937;
    private DisplayCardPresenter presenter;
    private MembershipCardModel membershipCard;
    /**
     * Replaced on each getRemoveSubject call; onActivityResult emits to whichever subject is
     * current.
     */
    private PublishSubject<MembershipCardModel> mRemoveSubject;
    /**
     * Null until onViewCreated, which the presenter checks before opening the action sheet.
     */
    private MembershipCardViewModel viewModel;

    public static DisplayCardFragment newInstance(MembershipCardModel card) {
        DisplayCardFragment fragment = new DisplayCardFragment();
        Bundle bundle = new Bundle();
        // The card is stored as a Serializable in the fragment arguments, which the framework
        // keeps when it recreates the fragment.
        bundle.putSerializable(CARD_OBJECT_KEY, card);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass; any other request code or a cancelled sheet leaves the screen
        // unchanged.
        if (Activity.RESULT_OK == resultCode && MEMBERSHIP_CARD_EDIT_REQUEST_CODE == requestCode) {
            // The sheet reports the chosen action as a string extra, which is matched against the
            // view model's selection values.
            final String selection = data.getStringExtra("bottom-action-selection");
            if (MembershipCardViewModel.Selection.REMOVE.is(selection)) {
                // This fragment only emits the card; handling the removal is left to whoever
                // subscribed through getRemoveSubject.
                mRemoveSubject.onNext(membershipCard);
            } else if (MembershipCardViewModel.Selection.NICKNAME.is(selection)) {
                presenter.handleOnSelectNickNameActionSheet();
            }
        }
    }

    @Override
    public MembershipCardViewModel getMembershipCardViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.display_card_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built from the card read in onAttach plus the current sign-on state, so every init call
        // below works from the same view model.
        viewModel = new MembershipCardViewModel(membershipCard, Syretra.getIsSignedOn());

        initCardImage(view);
        initCardNumber(view, viewModel);
        initStatus(view, viewModel);
        initExpiryDate(view, viewModel);
        initBarCode(view, viewModel);
        initEditButton(view, viewModel);
        initNickName(view, viewModel);
    }

    private void initEditButton(View view, MembershipCardViewModel viewModel) {
        if (null == viewModel) {
            return;
        }
        // A layout without the edit icon simply gets no listener.
        ImageView editView = (ImageView) view.findViewById(R.id.image_edit);
        if (null != editView) {
            InstrumentationCallbacks.setOnClickListenerCalled(editView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.handleOnClickEditButton();
                }
            });
        }
    }

    private void initNickName(View view, MembershipCardViewModel viewModel) {
        if (null == view || null == viewModel) {
            return;
        }
        TextView nickNameView = (TextView) view.findViewById(R.id.text_view_nickname);
        if (null == nickNameView) {
            return;
        }

        MembershipCardModel card = viewModel.getMembershipCardModel();
        if (null == card) {
            return;
        }
        // Only a nickname that isValidStr accepts replaces the label; otherwise the layout's own
        // text stays until a nickname is saved.
        if (JavaUtil.isValidStr(card.getNickName())) {
            refreshNickName(card.getNickName());
        }
        InstrumentationCallbacks.setOnClickListenerCalled(nickNameView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.handleOnClickNickNameText();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onViewCreated, so the presenter and the card are set by the time the view
        // model is built and taps are wired.
        SharedPreferenceWrapper sharedPreferenceWrapper = SharedPreferenceWrapper.getInstance();
        LocalMembershipCardService service = LocalMembershipCardService.getInstance(SharedPreferenceWrapper.getInstance());
        presenter = new DisplayCardPresenter(this, service, sharedPreferenceWrapper);
        Bundle arguments = getArguments();
        if (null != arguments) {
            membershipCard = (MembershipCardModel) arguments.getSerializable(CARD_OBJECT_KEY);
        }
    }

    @Override
    public void refreshNickName(final String nickName) {
        View view = getView();
        // getView is null once the view is destroyed, for example when a save completes after the
        // user has left the screen.
        if (null == view || null == nickName) {
            return;
        }
        final TextView nickNameView = (TextView) view.findViewById(R.id.text_view_nickname);
        // Whitespace-only names count as empty: "  " trims to length 0 and shows the gray
        // placeholder, while " Gym " is shown untrimmed in black.
        if (nickName.trim().length() < 1) {
            nickNameView.setText(R.string.give_this_card_a_nickname);
            nickNameView.setTextColor(Syretra.getAndroidHelper().getColor(R.color.gray));
        } else {
            nickNameView.setText(nickName);
            nickNameView.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void showActionSheet(List<BottomActionCellViewModel> actionList) {
        // isAdded keeps a detached fragment from opening the sheet; an empty or rejected list
        // shows nothing.
        if (isAdded() && JavaUtil.isValidList(actionList)) {
            ShowFragmentUtil.showFragmentForResult(this,
                    BottomCellActionFragment.newInstance(actionList),
                    MEMBERSHIP_CARD_EDIT_REQUEST_CODE);
        }
    }

    @Override
    public void showPromptForNickName() {
        // The dialog is rebuilt on every call, so the input always starts from the layout's
        // default text.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(R.layout.prompt_nick_name);
        final AlertDialog prompt = builder.create();
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    // The input is looked up on the dialog, whose content exists once show has
                    // run, which happens before any button can be clicked.
                    EditText editText = (EditText) prompt.findViewById(R.id.prompt_input);
                    if (null != editText) {
                        // Empty text is still submitted: the presenter saves "" and the refresh on
                        // success then shows the placeholder.
                        presenter.handleOnSubmitNickName(editText.getText().toString(), membershipCard);
                    }
                } else {
                    // Cancel closes the dialog explicitly. With setCancelable(false), back presses
                    // and outside taps do not close it, so only the two buttons end it.
                    dialogInterface.cancel();
                }
            }
        };
        prompt.setCancelable(false);
        prompt.setButton(DialogInterface.BUTTON_POSITIVE, "OK", onClickListener);
        prompt.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", onClickListener);
        prompt.show();
    }

    private void initStatus(View view, MembershipCardViewModel viewModel) {
        TextView statusView = ((TextView) view.findViewById(R.id.status_text));
        if (null != statusView) {
            // INVISIBLE rather than GONE keeps the status slot's space, so hiding it does not
            // shift the layout.
            statusView.setVisibility(viewModel.isStatusVisible() ? View.VISIBLE
                    : View.INVISIBLE);
            MembershipCardViewModel.CardStatus cardStatus = viewModel.getCardStatus();
            // Without a status, the view keeps its layout text and color but still follows the
            // visibility flag.
            if (null != cardStatus) {
                statusView.setText(cardStatus.value);
                statusView.setTextColor(Syretra.getAndroidHelper()
                        .getColor(cardStatus.color));
            }
        }
    }

    private void initExpiryDate(View view, MembershipCardViewModel viewModel) {

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.expiry_layout);
        TextView expiryView = (TextView) view.findViewById(R.id.expiry_text);
        if (null != layout && null != expiryView) {
            // The row and its text follow the same flag; the date text is set even when hidden.
            layout.setVisibility(viewModel.isExpiryDateVisible() ? View.VISIBLE
                    : View.INVISIBLE);
            expiryView.setVisibility(!viewModel.isExpiryDateVisible() ? View.INVISIBLE
                    : View.VISIBLE);
            expiryView.setText(viewModel.getExpiryDate());
        }
    }

    private void initBarCode(View view, final MembershipCardViewModel viewModel) {
        final ImageView image_barcode = (ImageView) view.findViewById(R.id.image_barcode);
        if (null != image_barcode) {
            if (viewModel.isBarCodeVisible()) {
                final BarCodeGenerator generator = new ZxingBarCodeGenerator();
                // the bar code is drawn once the view has been measured
                image_barcode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first layout pass, so the bar code is
                        // generated once. API levels below Jelly Bean only have the older
                        // removeGlobalOnLayoutListener name.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            image_barcode.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            image_barcode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        // The measured size in pixels, not the layout parameters, is handed to the
                        // generator as the target size for the bar code.
                        int width = image_barcode.getWidth();
                        int height = image_barcode.getHeight();
                        Bitmap barCode = generator.createBarCode(viewModel.barCodeNumber(), width, height);
                        image_barcode.setImageBitmap(barCode);
                    }
                });
            }
        }
    }

    private void initCardNumber(View view, MembershipCardViewModel viewModel) {
        TextView numberView = (TextView) view.findViewById(R.id.txt_card_number);
        TextView labelView = (TextView) view.findViewById(R.id.txt_card_number_label);
        // When the number is not visible, the number view is left as the layout defines it, while
        // the label below is hidden.
        if (null != numberView && viewModel.isFmtNumberVisible()) {
            numberView.setText(viewModel.getDisplayFmtNumber());
            numberView.setVisibility(viewModel.isFmtNumberVisible() ? View.VISIBLE
                    : View.INVISIBLE);
        }
        if (null != labelView) {
            // The label follows the flag even when the number view is missing from the layout.
            labelView.setVisibility(!viewModel.isFmtNumberVisible() ? View.INVISIBLE
                    : View.VISIBLE);
        }
    }

    private void initCardImage(View view) {
        ImageView cardImageView = (ImageView) view.findViewById(R.id.image_card);
        if (null != cardImageView) { // hint initialize card image
            // The company id stored in shared preferences picks a theme factory, whose card image
            // resource becomes the drawable, so the picture differs per company.
            cardImageView.setImageDrawable(Syretra
                    .getAndroidHelper()
                    .getDrawable(
                            LottoThemeProvider.getCompanyThemeFactory(
                                    new SharedPrefRepositoryImpl(getContext())
                                            .getCompanyId()).getCreditCardImage()));
        }
    }
    /**
     * Completes and drops any earlier subject before creating a new one, so earlier subscribers
     * get onCompleted and only the latest caller receives later removals. It must be called before
     * the action sheet can return a remove choice.
     */
    public PublishSubject<MembershipCardModel> getRemoveSubject() {
        if (null != mRemoveSubject) {
            mRemoveSubject.onCompleted();
            mRemoveSubject = null;
        }
        mRemoveSubject = PublishSubject.create();
        return mRemoveSubject;
    }
}
