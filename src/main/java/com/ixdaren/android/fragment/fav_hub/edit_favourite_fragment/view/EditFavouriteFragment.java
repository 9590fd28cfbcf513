/*
 * Screen that lets the user rename a favourite, choose its draw count from a bottom wheel sheet,
 * and open a separate number-editing screen, while a presenter makes the decisions. The presenter
 * is built in onAttach from the view model serialized in the arguments. It must exist before
 * onViewCreated wires the click listeners and calls presenter.onCreate to fill the fields. Results
 * come back through onActivityResult: a wheel selection under ACTION_BOTTOM_SHEET_REQUEST_CODE, or
 * an edited view model from the number screen, which replaces the presenter's model and
 * repopulates the fields. After a successful update the fragment passes the favourite and card
 * account ids to its target fragment and goes back.
 */
package com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountDataObject;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountWheelPickerModel;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.EditFavouriteMVP;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.EditFavouriteNavigationEvent;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.interactor.FavouriteEditViewModel;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.presenter.EditFavouritePresenter;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.EditFavouriteNumberNavigationEvent;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.view.EditFavouriteNumberFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.BottomWheelActionFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.view.SubmitButton;
import com.syretra.android.R;

import java.util.List;

public class EditFavouriteFragment extends IxdarenFragment implements EditFavouriteMVP.RequiredViewOps {

    /**
     * Request code for the wheel sheet, matched in onActivityResult to route the selection to the
     * presenter.
     */
    public static final int    ACTION_BOTTOM_SHEET_REQUEST_CODE = 1255;
    /**
     * Bundle key for the view model, used both for this fragment's arguments and for the model
     * returned by the number-editing screen.
     */
    public static final String EDIT_FAVOURITE_VIEW_MODEL_KEY    = "favouriteViewModel";
    private             TextView                  drawCountTextView;
    private             EditText                  favouriteNameEditText;
    private             FragmentCallbackListener  fragmentCallbackListener;
    private             EditFavouriteMVP.RequiredPresenterOps presenter;
    /**
     * Prevents a second wheel sheet from opening. It is set after a sheet is shown and cleared by
     * the sheet's dismiss listener and by initUi.
     */
    private             boolean                   sheetPresent;
    private             SubmitButton              updateButton;

    public static EditFavouriteFragment newInstance(FavouriteEditViewModel viewModel) {
        EditFavouriteFragment fragment = new EditFavouriteFragment();
        Bundle args = new Bundle();
        // putSerializable requires FavouriteEditViewModel to be Serializable. onAttach reads the
        // model back under the same key.
        args.putSerializable(EDIT_FAVOURITE_VIEW_MODEL_KEY, viewModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getClassNameTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the activity and view still exist, before the superclass tears
        // the view down.
        AndroidHelper.dismissKeyboard(getActivity());
        super.onDestroyView();
    }

    private void initUi(View view) {
        // Cleared for every new view, so a flag left over from an earlier view cannot block the
        // picker.
        sheetPresent = false;

        favouriteNameEditText = (EditText) view.findViewById(R.id.edit_text_favourite_name);
        drawCountTextView = (TextView) view.findViewById(R.id.text_favourite_draw_count);

        LinearLayout drawCountLayout = (LinearLayout) view.findViewById(R.id.layout_favourite_draw_count);
        LinearLayout editNumberLayout = (LinearLayout) view.findViewById(R.id.layout_edit_numbers);
        updateButton = (SubmitButton) view.findViewById(R.id.button_update);

        // The watcher is attached before populateData fills the name field, so it also sees that
        // initial text.
        favouriteNameEditText.addTextChangedListener(new SubmitButton.NonEmptyTextWatcher(updateButton));

        if (drawCountLayout != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(drawCountLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickDrawCount(v);
                }
            });
        }

        // The edit-numbers click listener is attached only as presenter.isNumberEditable() allows.
        // This needs the presenter, which exists only when onAttach found arguments.
        AndroidHelper.setListenerOnCondition(editNumberLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEditNumbers(v);
            }
        }, presenter.isNumberEditable());

        if (updateButton != null) {
            updateButton.setEnabled(true);
            InstrumentationCallbacks.setOnClickListenerCalled(updateButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickUpdateButton(v);
                }
            });
        }
    }

    @Override
    public void navigateBackToFavouriteDetail(int favouriteId, long cardAccountId) {
        if (isAdded()) {
            Intent intent = new Intent(getContext(), getClass());
            intent.putExtra(EditFavouriteNavigationEvent.FAVOURITE_ID_KEY, favouriteId);
            intent.putExtra(EditFavouriteNavigationEvent.CARD_ACCOUNT_ID_KEY, cardAccountId);

            // The result is delivered straight to the target fragment under its own request code,
            // with RESULT_OK and the two ids as extras.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

            // Leaves this screen only after the target has received the result.
            back();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two request-code checks are independent, and each requires RESULT_OK.
        if (ACTION_BOTTOM_SHEET_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            onSelectedDrawCount(data);
        }

        if (EditFavouriteNumberNavigationEvent.EDIT_FAV_NUMBER_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            // A result with no extras is ignored, and the current view model stays in place.
            if (null == data || null == data.getExtras()) {
                return;
            }
            FavouriteEditViewModel numberViewModel = (FavouriteEditViewModel) data.
                    getExtras().
                    getSerializable(EDIT_FAVOURITE_VIEW_MODEL_KEY);
            // The returned model replaces the presenter's model. onCreate then repopulates the
            // fields from it.
            presenter.setFavouriteEditViewModel(numberViewModel);
            presenter.onCreate();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // The listener may be null. navigateToEditFavouriteNumberFragment checks for that before
        // navigating.
        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
        SharedPrefRepositoryImpl sharedPrefRepository = new SharedPrefRepositoryImpl(getContext());

        // Without arguments, no presenter is created, and later presenter calls depend on it
        // existing.
        if (bundle == null) {
            Log.e(TAG, "edit favourite fragment on-attach but with null favourite-view-model - skip presenter");
        } else {
            FavouriteEditViewModel fragmentData = (FavouriteEditViewModel) bundle.getSerializable(EDIT_FAVOURITE_VIEW_MODEL_KEY);
            presenter = new EditFavouritePresenter(this, fragmentData, sharedPrefRepository);
        }
    }

    private void onClickDrawCount(View view) {
        presenter.requestToSelectDrawCount();
    }

    private void onClickEditNumbers(View view) {
        presenter.requestToEditNumbers();
    }

    private void onClickUpdateButton(View view) {
        AndroidHelper.dismissKeyboard(getActivity());
        // The name is trimmed before it is sent, so "  Sat pick " is saved as "Sat pick".
        presenter.confirmToUpdateFavourite(favouriteNameEditText.getText().toString().trim());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceSate) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.favourite_edit_layout, container, false);
    }

    @Override
    public String getTitle() {
        return "Edit your favourite";
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.BLACK;
    }

    @Override
    public int getTopBarColor() {
        return R.color.WHITE;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    private void onSelectedDrawCount(Intent data) {

        if (data == null) {
            return;
        }

        // The wheel sheet returns the chosen model under the "Selected_Model" extra.
        FavouriteDrawCountWheelPickerModel newModel = (FavouriteDrawCountWheelPickerModel) data.getSerializableExtra("Selected_Model");

        presenter.onSelectedDrawCount(newModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUi must run first so that populateData, reached through presenter.onCreate, finds
        // the bound views.
        initUi(view);
        presenter.onCreate();
    }

    @Override
    public void populateData(FavouriteEditViewModel viewModel) {
        if (favouriteNameEditText != null) {
            favouriteNameEditText.setText(viewModel.getFavouriteName());
        }
        if (drawCountTextView != null) {
            drawCountTextView.setText(viewModel.getDrawCountText());
        }
    }

    @Override
    public void navigateToEditFavouriteNumberFragment(FavouriteEditViewModel viewModel) {
        // Navigation is silently skipped when there is no model or no host callback.
        if (viewModel == null || fragmentCallbackListener == null) {
            return;
        }

        EditFavouriteNumberFragment fragment = EditFavouriteNumberFragment.newInstance(viewModel, false);

        // This fragment travels with the new screen, and results from that screen are handled
        // under EDIT_FAV_NUMBER_REQUEST_CODE in onActivityResult.
        EditFavouriteNumberNavigationEvent navigationEvent = new EditFavouriteNumberNavigationEvent(fragment, this);
        fragmentCallbackListener.navigateTo(navigationEvent);
    }

    @Override
    public void refreshDrawCount(String drawCount) {
        drawCountTextView.setText(drawCount);
    }

    /**
     * The synchronized method and the sheetPresent flag together allow at most one open sheet
     * across the repeated calls from showWheelPickerWithKeyboardHidden.
     */
    private synchronized void showWheelPicker(List<Model<FavouriteDrawCountDataObject>> models) {
        if (sheetPresent) {
            return;
        }

        BottomWheelActionFragment<FavouriteDrawCountDataObject> bottomWheelActionFragment = new BottomWheelActionFragment<>();

        bottomWheelActionFragment.setupData(models);
        bottomWheelActionFragment.addOnDismissListener(new BottomWheelActionFragment.DismissListener() {
            @Override
            public void onDismiss() {
                sheetPresent = false;
            }
        });
        // The sheet is opened with this fragment as target and ACTION_BOTTOM_SHEET_REQUEST_CODE,
        // so the selection returns through onActivityResult.
        showDialogFragmentForResult(this, bottomWheelActionFragment, ACTION_BOTTOM_SHEET_REQUEST_CODE);
        sheetPresent = true;
    }

    @Override
    public void showWheelPickerWithKeyboardHidden(final List<Model<FavouriteDrawCountDataObject>> models) {
        Runnable dismissCallback = new Runnable() {
            @Override
            public void run() {
                showWheelPicker(models);
            }
        };
        // The picker is requested once after the keyboard is dismissed and once right away.
        // Whichever call comes second returns early while the first sheet is still open.
        AndroidHelper.dismissKeyboardSync(getActivity(), getView(), dismissCallback);
        showWheelPicker(models);
    }
}
