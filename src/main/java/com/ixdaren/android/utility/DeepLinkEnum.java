/*
 * Lists the deep-link screens, each with a numeric type ID and the fragment builders for that
 * link, kept in the order listed. Every builder array is created once, when the enum is first
 * loaded, so each constant reuses the same builder instances. valueOfWithFailSafe(int) turns an
 * incoming type code into a constant through an explicit switch, and codes it does not list
 * resolve to NoSuchScreen. NoSuchScreen carries a null builder array, while ResultListScreen and
 * TutorialScreen carry empty ones.
 */
package com.ixdaren.android.utility;

import com.ixdaren.android.feature.smsverification.settings.SmsVerificationSettingsFragment;
import com.ixdaren.android.fragment.IFragmentBuilder;
import com.ixdaren.android.fragment.account.creditcard.ManageCreditCardFragment;
import com.ixdaren.android.fragment.account.funds.DepositFundsFragment;
import com.ixdaren.android.fragment.account.settings.ChangePasswordFragment;
import com.ixdaren.android.fragment.account.settings.MaximumWeeklySpendFragment;
import com.ixdaren.android.fragment.account.settings.SettingsMenuFragment;
import com.ixdaren.android.fragment.account.settings.UsernamePasswordFragment;
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.view.SingleDrawTicketDetailFragment;
import com.ixdaren.android.fragment.account_hub.paypal.view.PayPalFragment;
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view.SubscriptionManagementFragment;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.view.TicketHistoryFragment;
import com.ixdaren.android.fragment.fav_hub.favourite_fragment.view.FavouriteFragment;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view.LuckyResultDetailFragment;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_view_pager_host.LuckyPlayAndResultsFragment;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view.LottoResultDetailFragment;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host.PlayAndResultsFragment;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.AbstractProductSelectionFragment;

/**
 * DeepLink Screens must be defined here. Each screen has a {@link #typeId}
 * and corresponding array {@link #builders}.
 */
public enum DeepLinkEnum {
  NoSuchScreen(0, null),
  FavouriteListScreen(135, new IFragmentBuilder[]{FavouriteFragment.obtainBuilder()}),
  TicketHistoryScreen(210, new IFragmentBuilder[]{TicketHistoryFragment.Companion.obtainBuilder()}),
  TicketDetailScreen(220, new IFragmentBuilder[]{
      TicketHistoryFragment.Companion.obtainBuilder(),
      SingleDrawTicketDetailFragment.Companion.obtainBuilder()
  }),
  SetSpendLimitScreen(235, new IFragmentBuilder[]{
      SettingsMenuFragment.Companion.obtainBuilder(),
      MaximumWeeklySpendFragment.Companion.obtainBuilder(true)
  }),
  ChangePasswordScreen(225, new IFragmentBuilder[]{
      UsernamePasswordFragment.Companion.obtainBuilder(),
      ChangePasswordFragment.Companion.obtainBuilder()
  }),
  DepositFundsScreen(215, new IFragmentBuilder[]{DepositFundsFragment.Companion.obtainBuilder()}),
  SubscriptionListScreen(250, new IFragmentBuilder[]{SubscriptionManagementFragment.obtainBuilder()}),
  SmsVerificationScreen(245, new IFragmentBuilder[]{
      SettingsMenuFragment.Companion.obtainBuilder(),
      SmsVerificationSettingsFragment.Companion.obtainBuilder()
  }),
  PayPalConnectionScreen(255, new IFragmentBuilder[]{PayPalFragment.Companion.obtainBuilder()}),
  //result related screens
  ResultListScreen(125, new IFragmentBuilder[]{}),
  /**
   * Shares type ID 115 with LuckyResultDetailScreen; typeId alone cannot tell these two apart.
   */
  ResultDetailScreen(115, new IFragmentBuilder[]{
      AbstractProductSelectionFragment.obtainBuilder(),
      PlayAndResultsFragment.obtainBuilder(),
      LottoResultDetailFragment.Companion.obtainBuilder()
  }),
  TutorialScreen(240, new IFragmentBuilder[]{}),
  ManageCreditCardsScreen(260, new IFragmentBuilder[]{ManageCreditCardFragment.Companion.obtainBuilder()}),
  LuckyResultDetailScreen(115, new IFragmentBuilder[]{
      AbstractProductSelectionFragment.obtainBuilder(),
      LuckyPlayAndResultsFragment.obtainBuilder(),
      LuckyResultDetailFragment.obtainBuilder()
  });

  /**
   * Type IDs are not unique across constants, and the lookup switch does not read this field.
   */
  public final int typeId;
  /**
   * Null for NoSuchScreen and empty for two screens, so code that walks the array must handle both
   * cases.
   */
  public final IFragmentBuilder[] builders;

  DeepLinkEnum(int typeId, IFragmentBuilder[] builders) {
    this.typeId = typeId;
    this.builders = builders;
  }

  /**
   * Ignores both arguments and returns NoSuchScreen for every input.
   */
  public static DeepLinkEnum valueOfWithFailSafe(int typeId, String fallbackUrl) {
    return NoSuchScreen;
  }

  public static DeepLinkEnum valueOfWithFailSafe(int type) {
    // Codes 115 and 125 are not listed here, so the result-list and result-detail screens are
    // never returned by this lookup and fall through to NoSuchScreen.
    switch (type) {
      case 135:
        return FavouriteListScreen;
      case 210:
        return TicketHistoryScreen;
      case 215:
        return DepositFundsScreen;
      case 220:
        return TicketDetailScreen;
      case 225:
        return ChangePasswordScreen;
      case 235:
        return SetSpendLimitScreen;
      case 240:
        return TutorialScreen;
      case 245:
        return SmsVerificationScreen;
      case 250:
        return SubscriptionListScreen;
      case 255:
        return PayPalConnectionScreen;
      case 260:
        return ManageCreditCardsScreen;
    }
    return NoSuchScreen;
  }
}
