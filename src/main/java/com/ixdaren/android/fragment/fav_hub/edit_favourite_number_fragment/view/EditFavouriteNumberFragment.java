/*
 * Shows the ball table and keyboard for editing a favourite's numbers and forwards the user's
 * actions to a presenter. The presenter is built in onAttach from a serialized view model and an
 * update flag that newInstance puts into the arguments. onViewCreated wires the autofill and Done
 * button, the table change listener and the clear gestures, then starts the presenter's load,
 * which later calls init. The fragment also acts as the table's data provider: models handed in
 * through setTableData are read back through getTableData. Results go to the target fragment
 * through onActivityResult before the fragment navigates back.
 */
package com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.EditFavouriteNavigationEvent;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.interactor.FavouriteEditViewModel;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.view.EditFavouriteFragment;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.EditFavouriteNumberMVP;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.presenter.EditFavouriteNumberPresenter;
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.ClearActionBottomSheetFragment;
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.TableChangeActionListener;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.AutoFillAndNextBtn;
import com.ixdaren.android.view.lotto_ball_views.LottoBallDataProvider;
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableDataHelper;
import com.ixdaren.android.view.lotto_ball_views.MarkedEntryBallTable;
import com.ixdaren.android.view.lotto_ball_views.Model;
import com.ixdaren.android.view.lotto_keyboard_views.LottoKeyboard;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.LotteriesOptionsSelectionSet;
import com.syretra.android.R;

import java.util.HashMap;
import java.util.List;

public class EditFavouriteNumberFragment extends IxdarenFragment implements EditFavouriteNumberMVP.RequiredViewOps, LottoBallDataProvider {

    /**
     * Argument keys shared by newInstance, which writes them, and onAttach, which reads them back.
     */
    private static final String EDIT_FAVOURITE_NUMBER_KEY = "edit_favourite_number_key";
    private static final String EDIT_FAVOURITE_NUMBER_UPDATE_KEY = "edit_favourite_number_update_key";

    /**
     * Set in onAttach from the product theme and used as a color resource for the header
     * background.
     */
    private int tintColor;
    private AutoFillAndNextBtn btn_next_autofill;
    private TextView text_system_games;
    private MarkedEntryBallTable markedEntryBallTable;
    private LottoKeyboard keyboardView;
    private EditFavouriteNumberMVP.PresenterOps presenter;
    /**
     * Holds the table models for the LottoBallDataProvider role; it stays null until setTableData
     * is called.
     */
    private List<Model> lottoBallTableData;
    private String productId;

    @Override
    public String getClassNameTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getTitle() {
        return Syretra.getProductFullName(productId);
    }

    @Override
    public int getTopBarColor() {
        // Returns a color resource id, which the table listener resolves through
        // ContextCompat.getColor to tint the autofill state.
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(productId).getTintColor();
    }

    public static EditFavouriteNumberFragment newInstance(FavouriteEditViewModel favouriteViewModel, boolean isUpdateEdit) {
        EditFavouriteNumberFragment fragment = new EditFavouriteNumberFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(EDIT_FAVOURITE_NUMBER_KEY, favouriteViewModel);
        bundle.putBoolean(EDIT_FAVOURITE_NUMBER_UPDATE_KEY, isUpdateEdit);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // productId, tintColor and the presenter are only set when arguments exist, and the
        // serialized view model must be present because its product id is read straight away.
        if(bundle != null) {
            FavouriteEditViewModel favouriteViewModel = (FavouriteEditViewModel) bundle.getSerializable(EDIT_FAVOURITE_NUMBER_KEY);
            boolean isUpdateEdit = bundle.getBoolean(EDIT_FAVOURITE_NUMBER_UPDATE_KEY);
            SharedPrefRepository sharedPrefRepository = new SharedPrefRepositoryImpl(getContext());
            productId = favouriteViewModel.getProductId();
            tintColor = LottoThemeProvider.getCompanyThemeFactory(sharedPrefRepository.getCompanyId()).getProductThemeColor(productId).getTintColor();

            presenter = new EditFavouriteNumberPresenter(this, sharedPrefRepository, favouriteViewModel, isUpdateEdit);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_favourite_number_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout viewHeader = view.findViewById(R.id.box_game_timer);
        viewHeader.setBackgroundColor(Syretra.getAndroidHelper().getColor(tintColor));

        // auto fill and next button.
        btn_next_autofill = view.findViewById(R.id.btn_next_autofill);
        btn_next_autofill.setConfirmButtonText("Done");
        // The button stays disabled until the table listener reports its first change.
        btn_next_autofill.setState(AutoFillAndNextBtn.State.DISABLE);
        btn_next_autofill.setOnBtnClickListener(new AutoFillAndNextBtn.BtnClickListener() {
            @Override
            public void onAutoFillClick() {
                if (markedEntryBallTable != null) {
                    presenter.onAutoFillClicked(markedEntryBallTable.getTableData());
                }
            }

            @Override
            public void onNextClick() {
                if (markedEntryBallTable != null) {
                    presenter.onDoneClicked(markedEntryBallTable.getTableData());
                }
            }
        });

        markedEntryBallTable = view.findViewById(R.id.markedEntryBallTable);
        markedEntryBallTable.registerTableChangeListener(new TableChangeActionListener() {
            @Override
            public void onChange(boolean isAtLeastASelectedLottoInTable, boolean areAllSelectedLottosAreComplete) {
                if (btn_next_autofill != null) {
                    if (isAtLeastASelectedLottoInTable) {
                        btn_next_autofill.getBackground().setColorFilter(getColorValue(R.color.button_color), PorterDuff.Mode.SRC_ATOP);
                        btn_next_autofill.setState(areAllSelectedLottosAreComplete ? AutoFillAndNextBtn.State.ON_NEXT : AutoFillAndNextBtn.State.DISABLE);
                    }
                    else {
                        btn_next_autofill.setState(AutoFillAndNextBtn.State.AUTO_FILL);
                        if (getContext() != null) {
                            // The context check guards the color lookup for the case where the
                            // fragment is no longer attached when the table changes.
                            btn_next_autofill.getBackground().setColorFilter(ContextCompat.getColor(getContext(), getTopBarColor()), PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
            }
        });

        keyboardView = view.findViewById(R.id.keyboardView);
        text_system_games = view.findViewById(R.id.text_system_games);

        LinearLayout layout_keyboard = view.findViewById(R.id.layout_keyboard);
        layout_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single tap clears only the selected game, while a long press offers a choice
                // between clearing that game and clearing all games.
                if (markedEntryBallTable != null) {
                    markedEntryBallTable.clearSelectedGame();
                }
            }
        });
        layout_keyboard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClearActionBottomSheetFragment fragment = new ClearActionBottomSheetFragment();
                fragment.setOnClearListener(new ClearActionBottomSheetFragment.OnClearListener() {
                    @Override
                    public void onClearGame() {
                        if (markedEntryBallTable != null) {
                            markedEntryBallTable.clearSelectedGame();
                        }
                    }

                    @Override
                    public void onClearAll() {
                        if (markedEntryBallTable != null) {
                            markedEntryBallTable.clearAllGames();
                        }
                    }
                });
                showDialogFragmentNoResult(fragment);
                // Returning true consumes the long press, so the click listener does not also
                // clear the game.
                return true;
            }
        });

        // The presenter is started last so that every view field is already bound when its loading
        // and init callbacks arrive.
        presenter.onCreate();
    }

    @Override
    public void setTableData(List<Model> tableData) {
        this.lottoBallTableData = tableData;
    }

    @Override
    public void showLoading() {
        handleShowLoading();
    }

    @Override
    public void hideLoading() {
        handleHideLoading();
    }

    //LottoBallDataProvider
    @Override
    public List<Model> getTableData() {
        return lottoBallTableData;
    }

    @Override
    public void init(HashMap<String, LotteriesOptionsSelectionSet> selectionOptions, FavouriteEditViewModel viewModel) {

        if (text_system_games != null) {
            text_system_games.setText(viewModel.getFavEntryType());
        }

        // The table is built only when the keyboard view exists and the favourite has games.
        // initTable receives this fragment as the provider, and the stored games are then marked
        // on the models read back through getTableData.
        if (keyboardView != null && viewModel != null && JavaUtil.isValidList(viewModel.getGames())) {
            // init table
            markedEntryBallTable.initTable(this, viewModel.getGames());
            LottoBallTableDataHelper.markNumbersOnTable(getTableData(), viewModel.getGames());

            // bind keyboard
            if (viewModel.isNumberEditable()) {
                markedEntryBallTable.bindKeyboard(keyboardView, selectionOptions);
            }
            markedEntryBallTable.invalidateTableAndKeyboard();
        }
    }

    @Override
    public void updateAutoFill(List<Model> markedEntryTableModels) {
        if (markedEntryBallTable != null) {
            // Reloads the table with the list the presenter held during the autofill request.
            markedEntryBallTable.reloadTableWithGames(markedEntryTableModels);
        }
    }

    @Override
    public void updateFavouriteSuccess(FavouriteEditViewModel viewModel) {
        Intent intent = new Intent();
        // The edited view model travels back under the edit screen's key with RESULT_OK, and this
        // screen then pops itself.
        intent.putExtra(EditFavouriteFragment.EDIT_FAVOURITE_VIEW_MODEL_KEY, viewModel);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        back();
    }

    @Override
    public void updateFavouriteError() {
        // A fixed message with code 0 is wrapped in a throwable so it goes through the same
        // handleError path as network errors.
        ResponseUtil.TheLottThrowable throwable = new ResponseUtil.TheLottThrowable("Sorry we are having trouble updating your numbers " +
                "Please try again later", 0L);
        handleError(throwable);
    }

    @Override
    public void navigateBackToFavouriteDetail(int favouriteId, long cardAccountId) {

        // The update result can arrive after the fragment has been detached, so nothing is
        // delivered or popped unless it is still added.
        if(isAdded()) {
            Fragment target = getTargetFragment();
            if (target != null) {
                // The intent only carries the favourite id and card account id for the target, and
                // the back navigation happens even when no target is set.
                Intent intent = new Intent(getContext(), this.getClass());
                intent.putExtra(EditFavouriteNavigationEvent.FAVOURITE_ID_KEY, favouriteId);
                intent.putExtra(EditFavouriteNavigationEvent.CARD_ACCOUNT_ID_KEY, cardAccountId);
                target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
            back();
        }
    }

    @Override
    public String getSubtitle() {
        // No subtitle is shown on this screen.
        return null;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }

    @Override
    public boolean hasBottomBar() {
        // The bottom bar is hidden so the keyboard and the Done button take the lower part of the
        // screen.
        return false;
    }
}
