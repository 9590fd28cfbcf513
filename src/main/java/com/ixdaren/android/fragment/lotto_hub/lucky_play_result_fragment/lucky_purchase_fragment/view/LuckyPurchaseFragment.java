/*
 * Lets the user choose how many lucky-draw tickets to buy, either as a random count picked on a
 * horizontal slider or as a sequential count typed into a text field, then shows the total price
 * and starts a purchase through the view model. newInstance packs the draw, entry type and ticket
 * preset into the arguments, and onAttach reads them back to build and configure the view model.
 * onViewCreated wires the views, subscribes to the view model's price and error subjects, and
 * keeps the Buy button disabled until a price arrives. The advance draw dialog reports its choice
 * through onActivityResult, and navigateToConfirmation passes the finished entry to the callback
 * listener as a confirmation event.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_purchase_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.view.ConfirmationNavigateEvent;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LuckyLotteryPurchase;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.HorizontalPicker;
import com.ixdaren.api.model.LuckyDraw;
import com.syretra.android.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LuckyPurchaseFragment extends IxdarenFragment implements
    HorizontalPicker.OnItemSelected, HorizontalPicker.OnItemClicked {

  /**
   * Bundle keys written by newInstance and read back in onAttach; both sides must use the same
   * keys.
   */
  private final static String DRAW = "Draw";
  private static final String ENTRY_TYPE = "EntryType";
  private static final String NUMBER_OF_TICKETS = "NumberOfTickets";
  /**
   * Ticket preset taken from the arguments; only a value above zero is applied, so 0 means no
   * preset.
   */
  private int numberOfTickets;
  private LuckyDraw draw;
  /**
   * Passed to showDialogFragmentForResult and matched in onActivityResult to recognise the advance
   * draw dialog's reply.
   */
  public static final int ADVANCE_DRAW_REQUEST_CODE = 330;
  /**
   * Decides which preset the ticket count is applied to, and whether the sequential radio button
   * is checked when the view is built.
   */
  private boolean isSequential;

  private TextView textTicketPrice, textSelectedDraw, drawNumberTextView;
  private Button buyButton;
  private EditText numberPickerEditText;
  private ImageView numberSliderCircle;
  private RadioGroup rg;
  private HorizontalPicker horizontalPicker;
  private RadioButton randomButton;
  private RadioButton sequentialButton;
  private LinearLayout layoutNearlySoldOut;
  FragmentCallbackListener fragmentCallbackListener;

  private LuckyPurchaseFragmentViewModel viewModel;
  /**
   * Held in a field rather than the view, so a label returned by the dialog is shown again when
   * the view is recreated.
   */
  private String drawText = "Next Available Draw";

  /**
   * Primitives are stored with putSerializable, which boxes them, so onAttach must read them with
   * getSerializable and cast them back.
   */
  public static LuckyPurchaseFragment newInstance(LuckyDraw luckyDraw,
                                                  int numberOfTickets, boolean isSequential) {

    LuckyPurchaseFragment fragment = new LuckyPurchaseFragment();
    Bundle args = new Bundle();
    args.putSerializable(DRAW, luckyDraw);
    args.putSerializable(ENTRY_TYPE, isSequential);
    args.putSerializable(NUMBER_OF_TICKETS, numberOfTickets);

    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Defaults to no ticket preset and random entry mode.
   */
  public static LuckyPurchaseFragment newInstance(LuckyDraw luckyDraw) {
    return newInstance(luckyDraw, 0, false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The arguments must come from newInstance; a missing ENTRY_TYPE or NUMBER_OF_TICKETS would
    // make the unboxing casts below throw.
    draw = (LuckyDraw) getArguments().getSerializable(DRAW);
    isSequential = (boolean) getArguments().getSerializable(ENTRY_TYPE);
    numberOfTickets = (int) getArguments().getSerializable(NUMBER_OF_TICKETS);
    // A non-null draw is required: the preset branch below and every view callback use viewModel
    // without a null check.
    if (draw != null) {
      viewModel = new LuckyPurchaseFragmentViewModel(draw.productId,
          LottoHelper.getCompanyId(), this);
      viewModel.setDrawNumber(draw.drawNumber);
      viewModel.setNearlySoldOut(draw.nearlySoldOut);
    }
    // For example, newInstance(draw, 5, true) stores 5 as the sequential preset, and
    // newInstance(draw, 5, false) stores 5 as the random preset.
    if (numberOfTickets > 0) {
      if (isSequential) {
        viewModel.setSequentialTicketCountPreset(numberOfTickets);
      } else {
        viewModel.setRandomTicketCountPreset(numberOfTickets);
      }
    }
    // Resolved here and used only by navigateToConfirmation.
    fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.mtp_lucky_purchase_layout, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    textTicketPrice = (TextView) view.findViewById(R.id.text_total_price);
    layoutNearlySoldOut = (LinearLayout) view.findViewById(R.id.layout_nearly_soldout);
    TextView textMoreDraws = (TextView) view.findViewById(R.id.text_more_draws);
    textSelectedDraw = (TextView) view.findViewById(R.id.text_selected_draw);
    numberPickerEditText = (EditText) view.findViewById(R.id.edittext_number_picker);
    // Tints the field's underline with the product tint color.
    numberPickerEditText.getBackground().setColorFilter(Syretra.getAndroidHelper().getColor(viewModel.tintColor), PorterDuff.Mode.SRC_ATOP);

    // The IME action only hides the keyboard; returning true consumes the action.
    numberPickerEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        InputMethodManager
            imm =
            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(numberPickerEditText.getWindowToken(), 0);
        return true;
      }
    });

    numberPickerEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The field is visible only in sequential mode, so typing is validated only there.
        // setViewToSequential makes the field visible before filling it, so that fill is validated
        // too.
        if (numberPickerEditText.getVisibility() == View.VISIBLE) {
          validateSequentialSelection();
        }
      }
    });

    numberSliderCircle = (ImageView) view.findViewById(R.id.widget_number_slider_circle);
    horizontalPicker = (HorizontalPicker) view.findViewById(R.id.widget_number_slider);
    rg = (RadioGroup) view.findViewById(R.id.radio_button_group);
    randomButton = (RadioButton) view.findViewById(R.id.radio_button_random);
    sequentialButton = (RadioButton) view.findViewById(R.id.radio_button_sequential);
    drawNumberTextView = (TextView) view.findViewById(R.id.text_draw_number);
    buyButton = (Button) view.findViewById(R.id.button_buy);
    buyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickBuyButton();
      }
    });
    // setTransitionName exists only from API 21, hence the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      buyButton.setTransitionName("buy");
    }
    //    Disable the Buy button until the total price gets updated.
    buyButton.setClickable(false);
    buyButton.setEnabled(false);
    buyButton.setAlpha(0.3f);

    textMoreDraws
        .setTextColor(Syretra.getAndroidHelper().getColor(viewModel.tintColor));
    textMoreDraws.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showAdvanceDrawDialog();
      }
    });

    // For example, draw number 1234 shows as "Draw 1234".
    drawNumberTextView.setText("Draw " + Integer.toString(viewModel.getDrawNumber()));

    // The random preset is treated as a 1-based position; setupHorizontalPicker subtracts 1 to get
    // the picker index.
    setupHorizontalPicker(viewModel.getRandomTicketCountPreset());
    setupRadioGroup();

    subscribeToActions();
    if (JavaUtil.isValidStr(drawText)) {
      textSelectedDraw.setText(drawText);
    }

    // This must come after setupRadioGroup: checking the button fires its listener, which runs
    // setViewToSequential.
    if (isSequential) {
      rg.check(R.id.radio_button_sequential);
    }
  }

  @Override
  public void showLoading() {
    handleShowLoading();
  }

  @Override
  public void hideLoading() {
    handleHideLoading();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Pushes the count and mode from the current controls into the view model, because the user
    // may have changed them before pausing.
    prepopulateView();
    // The nearly-sold-out banner belongs only to the default draw (offset 0), so it is checked
    // only then.
    if (viewModel.getDrawOffset() == 0) {
      requestNearlySoldOutFlag();
    }
  }

  private void subscribeToActions() {
    // Subscriptions are registered only while mSubscriptions is still live.
    if (!mSubscriptions.isUnsubscribed()) {
      mSubscriptions.add(subscribeUpdateTotalPriceAction());
      mSubscriptions.add(subscribeGeneralErrorAction());
    }
  }

  private Subscription subscribeGeneralErrorAction() {
    // Errors are moved to the main thread and shown as a toast with the throwable's message.
    return viewModel.generalErrorSubject.observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            showToastMessage(throwable.getMessage());
          }
        });
  }

  private Subscription subscribeUpdateTotalPriceAction() {
    // Each price emission updates the label and re-enables Buy, ending the disabled state set in
    // onViewCreated and by the picker's touch listener.
    return viewModel.totalPriceSubject.observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String>() {
          @Override
          public void call(String totalPrice) {
            if (textTicketPrice != null) {
              textTicketPrice.setText("Total price: " + totalPrice);
            }
//        Enable the Buy button again when total gets updated.
            buyButton.setClickable(true);
            buyButton.setEnabled(true);
            // The fade plays only while the button is still dimmed, so repeated emissions don't
            // restart it.
            if (buyButton.getAlpha() != 1.0f) {
              AlphaAnimation alphaUp = new AlphaAnimation(0.3f, 1.0f);
              alphaUp.setDuration(200);
              buyButton.startAnimation(alphaUp);
              buyButton.setAlpha(1.0f);
            }
          }
        });
  }

  @Override
  public String getClassNameTag() {
    return LuckyPurchaseFragment.class.getSimpleName();
  }

  @Override
  public int getTopBarColor() {
    // The bar color is the tint of the theme chosen by company and product.
    return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId).getTintColor();
  }

  @Override
  public int getTopBarBackBtnAndTitleColor() {
    return R.color.action_bar_back_and_title_general_color;
  }

  @Override
  public String getTitle() {
    return LottoHelper.getLuckyLottoProductTitle(draw.productId);
  }

  @Override
  public boolean onBackPressed() {
    AndroidHelper helper = Syretra.getAndroidHelper();
    // Hides the keyboard before the base class handles the back press.
    helper.dismissKeyboard(getActivity());
    return super.onBackPressed();
  }

  private void showToastMessage(String message) {
    Toast.makeText(getActivity(), message,
        Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onItemClicked(int position) {
    // The picker shows randomNumberList, so a position indexes that array; each entry's text must
    // parse as an integer or parseInt throws.
    viewModel.setGameCount(
        Integer.parseInt(viewModel.randomNumberList[position].toString()));
  }

  @Override
  public void onItemSelected(int position) {
    viewModel.setGameCount(
        Integer.parseInt(viewModel.randomNumberList[position].toString()));
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only OK results are handled, and the advance draw reply must carry an Intent.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case ADVANCE_DRAW_REQUEST_CODE:
          drawText = data.getStringExtra("drawText");
          // getIntExtra returns 0 when the extra is missing, which selects the default-draw branch
          // below.
          viewModel.setDrawOffset(data
              .getIntExtra("drawOffset", 0));

          // A non-zero offset hides the draw number and the nearly-sold-out banner, since both
          // come from the draw in the arguments. Offset 0 shows the number again and re-checks the
          // banner.
          if (viewModel.getDrawOffset() != 0) {
            if (drawNumberTextView != null) {
              drawNumberTextView.setVisibility(View.GONE);
            }
            if (layoutNearlySoldOut != null) {
              layoutNearlySoldOut.setVisibility(View.GONE);
            }
          } else {
            if (drawNumberTextView != null) {
              drawNumberTextView.setVisibility(View.VISIBLE);
            }
            requestNearlySoldOutFlag();
          }
          if (textSelectedDraw != null) {
            textSelectedDraw.setText(drawText);
          }
          break;
      }
    }
  }

  /**
   * defaultIndexToHighlight is 1-based; for example, a preset of 3 selects index 2.
   */
  private void setupHorizontalPicker(int defaultIndexToHighlight) {
    if (horizontalPicker != null) {
      horizontalPicker.setOnItemClickedListener(this);
      horizontalPicker.setOnItemSelectedListener(this);
      horizontalPicker.setValues(viewModel.randomNumberList);
      // Shows three items on each side of the selected one.
      horizontalPicker.setSideItems(3);
      horizontalPicker.setSelectedItem(defaultIndexToHighlight - 1);
      // Touching the picker disables Buy until the resulting price emission enables it again.
      // Returning false lets the picker still handle the touch.
      horizontalPicker.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
//          Disable the Buy button before the total get updated.
          buyButton.setClickable(false);
          buyButton.setEnabled(false);
          buyButton.setAlpha(0.3f);
          return false;
        }
      });
    }
    if (numberSliderCircle != null) {
      numberSliderCircle.setImageDrawable(getSliderIndicatorBall());
    }
  }

  private void setupRadioGroup() {
    if (rg != null) {
      // Switching mode swaps the visible input control and updates the view model's count and
      // mode.
      rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          switch (checkedId) {
            case R.id.radio_button_random:
              setViewToRandom();
              break;
            case R.id.radio_button_sequential:
              setViewToSequential();
              break;
          }
        }
      });
      // Gives the group a white, tint-bordered background from getRadioGroupBorderBackground.
      Syretra.getAndroidHelper()
          .setBackgroundFromDrawable(rg, getRadioGroupBorderBackground());
    }
    if (randomButton != null) {
      Syretra.getAndroidHelper().setBackgroundFromDrawable(randomButton, getRadioButtonBackground());
      randomButton.setTextColor(getRadioButtonTextColor());
    }
    if (sequentialButton != null) {
      Syretra.getAndroidHelper().setBackgroundFromDrawable(sequentialButton, getRadioButtonBackground());
      sequentialButton.setTextColor(getRadioButtonTextColor());
    }
  }

  /**
   * Shows the picker, hides the text field and keyboard, then sets the count from the picker's
   * current selection and clears sequential mode.
   */
  private void setViewToRandom() {
    if (horizontalPicker != null && numberSliderCircle != null) {
      horizontalPicker.setVisibility(View.VISIBLE);
      numberPickerEditText.setVisibility(View.GONE);
      numberSliderCircle.setVisibility(View.VISIBLE);
    }
    InputMethodManager
        imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(numberPickerEditText.getWindowToken(), 0);
    viewModel.setGameCount(
        Integer.parseInt(viewModel.randomNumberList[horizontalPicker.getSelectedItem()].toString()));
    viewModel.setSequential(false);
  }

  private void setViewToSequential() {
    if (horizontalPicker != null && numberSliderCircle != null) {
      horizontalPicker.setVisibility(View.GONE);
      numberPickerEditText.setVisibility(View.VISIBLE);
      numberSliderCircle.setVisibility(View.GONE);
    }
    // An empty field is filled with the sequential preset so the parseInt below has text to read;
    // this setText also triggers the TextWatcher validation.
    if ((numberPickerEditText != null) && numberPickerEditText.getText().toString().isEmpty()) {
      numberPickerEditText.setText(String.valueOf(viewModel.getSequentialTicketCountPreset()));
    }
    viewModel.setGameCount(Integer.parseInt(numberPickerEditText.getText().toString()));
    viewModel.setSequential(true);
  }

  private void onClickBuyButton() {
    // Random counts come from the picker list and need no check. Sequential input is validated
    // first. If no button is checked, nothing happens.
    switch (rg.getCheckedRadioButtonId()) {
      case R.id.radio_button_random:
        viewModel.doPurchase();
        break;
      case R.id.radio_button_sequential:
        if (validateSequentialSelection()) {
          viewModel.doPurchase();
        }
        break;
    }
  }

  /**
   * Returns true and stores the count when the field holds a number from 1 to the view model's
   * maximum. Otherwise it warns and returns false. For example, with a maximum of 10, typing 15
   * resets the field to the preset and shows the warning.
   */
  private boolean validateSequentialSelection() {
    String
        warningMsg =
        I18nHelper.formatStr(getString(R.string.lucky_sequential_warning_msg_tpl),
            viewModel.getMaxSequentialNumberCount());

    if (numberPickerEditText.getText().toString().trim().isEmpty()) {
      showToastMessage(warningMsg);
      return false;
    } else {
      int sequentialNumber = Integer.parseInt(numberPickerEditText.getText().toString());

      if (sequentialNumber < 1 || sequentialNumber > viewModel.getMaxSequentialNumberCount()) {
        numberPickerEditText.setText(String.valueOf(viewModel.getSequentialTicketCountPreset()));
        // The keyboard is forced open and the toast shown only when the field actually takes
        // focus.
        if (numberPickerEditText.requestFocus()) {
          getActivity().getWindow()
              .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
          showToastMessage(warningMsg);
        }
        return false;
      } else {
        viewModel.setGameCount(sequentialNumber);
        return true;
      }

    }
  }

  private void prepopulateView() {
    // In sequential mode an empty field leaves the previous count in the view model, but the mode
    // flag is still set.
    switch (rg.getCheckedRadioButtonId()) {
      case R.id.radio_button_random:
        viewModel.setGameCount(
            Integer.parseInt(viewModel.randomNumberList[horizontalPicker.getSelectedItem()]
                .toString()));
        viewModel.setSequential(false);
        break;
      case R.id.radio_button_sequential:
        if (!numberPickerEditText.getText().toString().trim().isEmpty()) {
          viewModel.setGameCount(Integer.parseInt(numberPickerEditText.getText().toString()));
        }
        viewModel.setSequential(true);
        break;
    }
  }

  private void showAdvanceDrawDialog() {

    // Any dialog already shown under this tag is removed before a new one is added, and the change
    // goes on the back stack.
    String dialogTag = LuckyPurchaseAdvancedDrawDialogFragment.TAG;

    androidx.fragment.app.FragmentTransaction
        ft =
        obtainFragmentManager().beginTransaction();
    androidx.fragment.app.Fragment
        prev =
        getFragmentManager().findFragmentByTag(dialogTag);
    if (prev != null) {
      ft.remove(prev);
    }
    ft.addToBackStack(null);

    // Create and show the dialog.
    androidx.fragment.app.DialogFragment
        dialogFragment =
        LuckyPurchaseAdvancedDrawDialogFragment.newInstance(
            viewModel.getProductId(),
            String.valueOf(viewModel.getDrawNumber()),
            viewModel.getDrawOffset()
        );

    // The request code lets onActivityResult recognise the dialog's reply.
    showDialogFragmentForResult(this, dialogFragment, ADVANCE_DRAW_REQUEST_CODE, dialogTag);
  }

  /**
   * Only ever shows the banner; hiding it happens in onActivityResult when a later draw is chosen.
   */
  private void requestNearlySoldOutFlag() {
    if (viewModel.isNearlySoldOut()) {
      if (layoutNearlySoldOut != null) {
        layoutNearlySoldOut.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * A white rounded rectangle with a 4-pixel stroke in the product tint.
   */
  private GradientDrawable getRadioGroupBorderBackground() {
    GradientDrawable border = new GradientDrawable();
    border.setCornerRadius(4f);
    border.setShape(GradientDrawable.RECTANGLE);
    border.setColor(Color.WHITE); //white background
    border.setStroke(4, Syretra.getAndroidHelper().getColor(viewModel.tintColor)); //border in the product tint colour
    return border;
  }

  /**
   * Pressed buttons get a white background and checked buttons the tint; no drawable is added for
   * other states.
   */
  private StateListDrawable getRadioButtonBackground() {
    StateListDrawable selector = new StateListDrawable();
    // Pressed state
    selector.addState(new int[] { android.R.attr.state_pressed },
        Syretra.getAndroidHelper().getDrawable(R.color.WHITE)    );
    // Checked state
    selector.addState(new int[] { android.R.attr.state_checked },
        Syretra.getAndroidHelper().getDrawable(viewModel.tintColor));

    return selector;
  }

  private ColorStateList getRadioButtonTextColor() {
    // A ColorStateList uses the first entry whose state matches, so unchecked text is tinted and
    // checked text is white against the tinted checked background.
    final int[][] states = new int[][] {
        new int[] { -android.R.attr.state_checked },
        new int[] { android.R.attr.state_checked },
        new int[] { android.R.attr.state_pressed }
    };

    final int[] colors = new int[] {
        Syretra.getAndroidHelper().getColor(viewModel.tintColor),
        Color.WHITE,
        Syretra.getAndroidHelper().getColor(viewModel.tintColor)
    };
    return new ColorStateList(states, colors);
  }

  /**
   * The slider's ball is tinted with the product color; the null check skips tinting if the
   * drawable is not found.
   */
  private Drawable getSliderIndicatorBall() {
    Drawable drawable = Syretra.getAndroidHelper().getDrawable(R.drawable.mtp_circle_lucky_random_selector);
    if (drawable != null) {
      drawable.setColorFilter(Syretra.getAndroidHelper().getColor(viewModel.tintColor), PorterDuff.Mode.SRC_ATOP);
    }
    return drawable;
  }

  /**
   * Hides the loading indicator, then sends a confirmation event with the entry, the draw, the
   * price and a purchase built from the view model's bet parameters and a game type taken from the
   * sequential flag.
   */
  public void navigateToConfirmation(String lottoEntry, double totalPrice) {
    hideLoading();
    fragmentCallbackListener.navigateTo(
        new ConfirmationNavigateEvent(
            lottoEntry,
            draw,
            totalPrice,
            new LuckyLotteryPurchase(viewModel.getLottoBetPurchaseParameters(),
                draw,
                LottoHelper.getLuckyGameType(viewModel.getSequential()),
                lottoEntry)));
  }
}
