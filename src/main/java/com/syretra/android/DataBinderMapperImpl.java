/*
 * Maps Android layout resource ids and view tags to the data binding classes that bind them, so
 * the AndroidX data binding runtime can turn an inflated view into a typed ViewDataBinding. A
 * layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local code. The
 * switch in getDataBinder picks the case for that code, and the view's tag then selects the exact
 * binding class, with a w600dp variant for two layouts. getLayoutId works in the reverse
 * direction, turning a tag string back into a layout id, and convertBrIdToString turns a numeric
 * binding variable id into its name. All tables are static, filled once in static initializers and
 * only read afterwards, so no call order is needed beyond class loading.
 */
package com.syretra.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syretra.android.databinding.ActivityJoinUpBindingImpl;
import com.syretra.android.databinding.AddBankAccountBindingImpl;
import com.syretra.android.databinding.AddCardLayoutBindingImpl;
import com.syretra.android.databinding.BankAccountRowBindingImpl;
import com.syretra.android.databinding.CardLayoutBindingImpl;
import com.syretra.android.databinding.FavListItemBindingImpl;
import com.syretra.android.databinding.FavListItemBindingW600dpImpl;
import com.syretra.android.databinding.FavouriteDetailLayoutBindingImpl;
import com.syretra.android.databinding.FragmentAddCreditCardDialogBindingImpl;
import com.syretra.android.databinding.FragmentDepositFundsBindingImpl;
import com.syretra.android.databinding.FragmentDialogConfirmDrawSelectBindingImpl;
import com.syretra.android.databinding.FragmentDialogConfirmToCartBindingImpl;
import com.syretra.android.databinding.FragmentFavDetailBindingImpl;
import com.syretra.android.databinding.FragmentFavEditBindingImpl;
import com.syretra.android.databinding.FragmentFavHomeBindingImpl;
import com.syretra.android.databinding.FragmentFavListBindingImpl;
import com.syretra.android.databinding.FragmentFundsWithdrawManagementBindingImpl;
import com.syretra.android.databinding.FragmentJoinupAddressBindingImpl;
import com.syretra.android.databinding.FragmentJoinupDobBindingImpl;
import com.syretra.android.databinding.FragmentJoinupEmailBindingImpl;
import com.syretra.android.databinding.FragmentJoinupFullNameBindingImpl;
import com.syretra.android.databinding.FragmentJoinupPassBindingImpl;
import com.syretra.android.databinding.FragmentJoinupPhoneNumBindingImpl;
import com.syretra.android.databinding.FragmentManageBankAccountsBindingImpl;
import com.syretra.android.databinding.FragmentManageCreditcardBindingImpl;
import com.syretra.android.databinding.FragmentMaxWeeklySpendBindingImpl;
import com.syretra.android.databinding.FragmentSettingsMenuBindingImpl;
import com.syretra.android.databinding.FragmentSettingsUsernamePasswordBindingImpl;
import com.syretra.android.databinding.FragmentSmsVerificationBindingImpl;
import com.syretra.android.databinding.FragmentSmsVerificationSettingsBindingImpl;
import com.syretra.android.databinding.FragmentUpdateCreditCardDialogBindingImpl;
import com.syretra.android.databinding.LoginFragmentBindingImpl;
import com.syretra.android.databinding.LuckySelectNumbersViewBindingImpl;
import com.syretra.android.databinding.LuckySelectNumbersViewBindingW600dpImpl;
import com.syretra.android.databinding.MtpCreditCardListItemNewBindingImpl;
import com.syretra.android.databinding.PaypalFragmentBindingImpl;
import com.syretra.android.databinding.WidgetPlayMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only the static tables, so separate instances behave
 * identically and calls do not depend on one another.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 35 with no gaps or repeats. They start at 1 because
   * SparseIntArray.get yields 0 for an unknown key, and getDataBinder treats 0 as "not one of
   * these layouts". A new layout needs a fresh positive code here, a put in the static block
   * below, a case in the switch and its tag in InnerLayoutIdLookup, or lookups for it fall through
   * to null or 0.
   */
  private static final int LAYOUT_ACTIVITYJOINUP = 1;

  private static final int LAYOUT_ADDBANKACCOUNT = 2;

  private static final int LAYOUT_ADDCARDLAYOUT = 3;

  private static final int LAYOUT_BANKACCOUNTROW = 4;

  private static final int LAYOUT_CARDLAYOUT = 5;

  /**
   * Code 6 covers both the default and the w600dp version of fav_list_item; the two share one
   * layout id and are told apart only by the view tag.
   */
  private static final int LAYOUT_FAVLISTITEM = 6;

  private static final int LAYOUT_FAVOURITEDETAILLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTADDCREDITCARDDIALOG = 8;

  private static final int LAYOUT_FRAGMENTDEPOSITFUNDS = 9;

  private static final int LAYOUT_FRAGMENTDIALOGCONFIRMDRAWSELECT = 10;

  private static final int LAYOUT_FRAGMENTDIALOGCONFIRMTOCART = 11;

  private static final int LAYOUT_FRAGMENTFAVDETAIL = 12;

  private static final int LAYOUT_FRAGMENTFAVEDIT = 13;

  private static final int LAYOUT_FRAGMENTFAVHOME = 14;

  private static final int LAYOUT_FRAGMENTFAVLIST = 15;

  private static final int LAYOUT_FRAGMENTFUNDSWITHDRAWMANAGEMENT = 16;

  private static final int LAYOUT_FRAGMENTJOINUPADDRESS = 17;

  private static final int LAYOUT_FRAGMENTJOINUPDOB = 18;

  private static final int LAYOUT_FRAGMENTJOINUPEMAIL = 19;

  private static final int LAYOUT_FRAGMENTJOINUPFULLNAME = 20;

  private static final int LAYOUT_FRAGMENTJOINUPPASS = 21;

  private static final int LAYOUT_FRAGMENTJOINUPPHONENUM = 22;

  private static final int LAYOUT_FRAGMENTMANAGEBANKACCOUNTS = 23;

  private static final int LAYOUT_FRAGMENTMANAGECREDITCARD = 24;

  private static final int LAYOUT_FRAGMENTMAXWEEKLYSPEND = 25;

  private static final int LAYOUT_FRAGMENTSETTINGSMENU = 26;

  private static final int LAYOUT_FRAGMENTSETTINGSUSERNAMEPASSWORD = 27;

  private static final int LAYOUT_FRAGMENTSMSVERIFICATION = 28;

  private static final int LAYOUT_FRAGMENTSMSVERIFICATIONSETTINGS = 29;

  private static final int LAYOUT_FRAGMENTUPDATECREDITCARDDIALOG = 30;

  private static final int LAYOUT_LOGINFRAGMENT = 31;

  /**
   * Like code 6, code 32 serves two versions of one layout, the default and the w600dp one, and
   * the view tag separates them.
   */
  private static final int LAYOUT_LUCKYSELECTNUMBERSVIEW = 32;

  private static final int LAYOUT_MTPCREDITCARDLISTITEMNEW = 33;

  private static final int LAYOUT_PAYPALFRAGMENT = 34;

  /**
   * The highest code, 35, equals the number of layouts and the initial capacity of the lookup
   * below, so the table is sized to hold every entry without growing.
   */
  private static final int LAYOUT_WIDGETPLAYMESSAGE = 35;

  /**
   * Keyed by R.layout resource id and valued by the local code; a sparse array suits keys that are
   * large, scattered resource ids rather than small dense indexes. Both getDataBinder overloads
   * read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Runs once when the class is initialized, before any method can read the table; the order of
    // puts does not matter because each layout id key is distinct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.activity_join_up, LAYOUT_ACTIVITYJOINUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.add_bank_account, LAYOUT_ADDBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.add_card_layout, LAYOUT_ADDCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.bank_account_row, LAYOUT_BANKACCOUNTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.card_layout, LAYOUT_CARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fav_list_item, LAYOUT_FAVLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.favourite_detail_layout, LAYOUT_FAVOURITEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_add_credit_card_dialog, LAYOUT_FRAGMENTADDCREDITCARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_deposit_funds, LAYOUT_FRAGMENTDEPOSITFUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_dialog_confirm_draw_select, LAYOUT_FRAGMENTDIALOGCONFIRMDRAWSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_dialog_confirm_to_cart, LAYOUT_FRAGMENTDIALOGCONFIRMTOCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_fav_detail, LAYOUT_FRAGMENTFAVDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_fav_edit, LAYOUT_FRAGMENTFAVEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_fav_home, LAYOUT_FRAGMENTFAVHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_fav_list, LAYOUT_FRAGMENTFAVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_funds_withdraw_management, LAYOUT_FRAGMENTFUNDSWITHDRAWMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_joinup_address, LAYOUT_FRAGMENTJOINUPADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_joinup_dob, LAYOUT_FRAGMENTJOINUPDOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_joinup_email, LAYOUT_FRAGMENTJOINUPEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_joinup_full_name, LAYOUT_FRAGMENTJOINUPFULLNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_joinup_pass, LAYOUT_FRAGMENTJOINUPPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_joinup_phone_num, LAYOUT_FRAGMENTJOINUPPHONENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_manage_bank_accounts, LAYOUT_FRAGMENTMANAGEBANKACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_manage_creditcard, LAYOUT_FRAGMENTMANAGECREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_max_weekly_spend, LAYOUT_FRAGMENTMAXWEEKLYSPEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_settings_menu, LAYOUT_FRAGMENTSETTINGSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_settings_username_password, LAYOUT_FRAGMENTSETTINGSUSERNAMEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_sms_verification, LAYOUT_FRAGMENTSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_sms_verification_settings, LAYOUT_FRAGMENTSMSVERIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.fragment_update_credit_card_dialog, LAYOUT_FRAGMENTUPDATECREDITCARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.lucky_select_numbers_view, LAYOUT_LUCKYSELECTNUMBERSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.mtp_credit_card_list_item_new, LAYOUT_MTPCREDITCARDLISTITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.paypal_fragment, LAYOUT_PAYPALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syretra.android.R.layout.widget_play_message, LAYOUT_WIDGETPLAYMESSAGE);
  }

  /**
   * Returns a binding for a single-root view: the layout id picks the case and the view's tag
   * picks the class inside it. For example, layoutId R.layout.fav_list_item maps to code 6. A tag
   * of "layout-w600dp/fav_list_item_0" then yields FavListItemBindingW600dpImpl,
   * "layout/fav_list_item_0" yields FavListItemBindingImpl, and any other non-null tag throws
   * IllegalArgumentException. A layout id not in the table returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mComponent, View view, int layoutId) {
    // For an id that was never put, get returns 0 rather than failing, which is what the check
    // below relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive codes are known layouts; 0 skips straight to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so an untagged view passed with an unknown
      // layout id still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view carries no tag is treated as an error rather than left
        // unbound, because no class can be chosen without the tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only exact tag strings, including folder prefix and suffix. The code
      // comes from the table above, so every value reaching here is 1 to 35, and each of those
      // values has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYJOINUP: {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // simply fails the match and reaches the throw below.
          if ("layout/activity_join_up_0".equals(tag)) {
            return new ActivityJoinUpBindingImpl(mComponent, view);
          }
          // Reached when the layout is known but the tag matches none of its variants, for
          // instance a tag belonging to a different layout; the message includes the received tag.
          throw new IllegalArgumentException("The tag for activity_join_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDBANKACCOUNT: {
          if ("layout/add_bank_account_0".equals(tag)) {
            return new AddBankAccountBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_bank_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDCARDLAYOUT: {
          if ("layout/add_card_layout_0".equals(tag)) {
            return new AddCardLayoutBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BANKACCOUNTROW: {
          if ("layout/bank_account_row_0".equals(tag)) {
            return new BankAccountRowBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for bank_account_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLAYOUT: {
          if ("layout/card_layout_0".equals(tag)) {
            return new CardLayoutBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_layout is invalid. Received: " + tag);
        }
        // Two tags are accepted here; the resource folder in the tag, layout or layout-w600dp,
        // chooses between the two binding classes for the same layout id.
        case  LAYOUT_FAVLISTITEM: {
          if ("layout/fav_list_item_0".equals(tag)) {
            return new FavListItemBindingImpl(mComponent, view);
          }
          if ("layout-w600dp/fav_list_item_0".equals(tag)) {
            return new FavListItemBindingW600dpImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fav_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVOURITEDETAILLAYOUT: {
          if ("layout/favourite_detail_layout_0".equals(tag)) {
            return new FavouriteDetailLayoutBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for favourite_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCREDITCARDDIALOG: {
          if ("layout/fragment_add_credit_card_dialog_0".equals(tag)) {
            return new FragmentAddCreditCardDialogBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_credit_card_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSITFUNDS: {
          if ("layout/fragment_deposit_funds_0".equals(tag)) {
            return new FragmentDepositFundsBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_funds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONFIRMDRAWSELECT: {
          if ("layout/fragment_dialog_confirm_draw_select_0".equals(tag)) {
            return new FragmentDialogConfirmDrawSelectBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_confirm_draw_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONFIRMTOCART: {
          if ("layout/fragment_dialog_confirm_to_cart_0".equals(tag)) {
            return new FragmentDialogConfirmToCartBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_confirm_to_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVDETAIL: {
          if ("layout/fragment_fav_detail_0".equals(tag)) {
            return new FragmentFavDetailBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fav_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVEDIT: {
          if ("layout/fragment_fav_edit_0".equals(tag)) {
            return new FragmentFavEditBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fav_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVHOME: {
          if ("layout/fragment_fav_home_0".equals(tag)) {
            return new FragmentFavHomeBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fav_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVLIST: {
          if ("layout/fragment_fav_list_0".equals(tag)) {
            return new FragmentFavListBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fav_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUNDSWITHDRAWMANAGEMENT: {
          if ("layout/fragment_funds_withdraw_management_0".equals(tag)) {
            return new FragmentFundsWithdrawManagementBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_funds_withdraw_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINUPADDRESS: {
          if ("layout/fragment_joinup_address_0".equals(tag)) {
            return new FragmentJoinupAddressBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_joinup_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINUPDOB: {
          if ("layout/fragment_joinup_dob_0".equals(tag)) {
            return new FragmentJoinupDobBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_joinup_dob is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINUPEMAIL: {
          if ("layout/fragment_joinup_email_0".equals(tag)) {
            return new FragmentJoinupEmailBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_joinup_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINUPFULLNAME: {
          if ("layout/fragment_joinup_full_name_0".equals(tag)) {
            return new FragmentJoinupFullNameBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_joinup_full_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINUPPASS: {
          if ("layout/fragment_joinup_pass_0".equals(tag)) {
            return new FragmentJoinupPassBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_joinup_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINUPPHONENUM: {
          if ("layout/fragment_joinup_phone_num_0".equals(tag)) {
            return new FragmentJoinupPhoneNumBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_joinup_phone_num is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEBANKACCOUNTS: {
          if ("layout/fragment_manage_bank_accounts_0".equals(tag)) {
            return new FragmentManageBankAccountsBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_bank_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGECREDITCARD: {
          if ("layout/fragment_manage_creditcard_0".equals(tag)) {
            return new FragmentManageCreditcardBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_creditcard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAXWEEKLYSPEND: {
          if ("layout/fragment_max_weekly_spend_0".equals(tag)) {
            return new FragmentMaxWeeklySpendBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_max_weekly_spend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSMENU: {
          if ("layout/fragment_settings_menu_0".equals(tag)) {
            return new FragmentSettingsMenuBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSUSERNAMEPASSWORD: {
          if ("layout/fragment_settings_username_password_0".equals(tag)) {
            return new FragmentSettingsUsernamePasswordBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_username_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSVERIFICATION: {
          if ("layout/fragment_sms_verification_0".equals(tag)) {
            return new FragmentSmsVerificationBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSVERIFICATIONSETTINGS: {
          if ("layout/fragment_sms_verification_settings_0".equals(tag)) {
            return new FragmentSmsVerificationSettingsBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_verification_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATECREDITCARDDIALOG: {
          if ("layout/fragment_update_credit_card_dialog_0".equals(tag)) {
            return new FragmentUpdateCreditCardDialogBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_credit_card_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if ("layout/login_fragment_0".equals(tag)) {
            return new LoginFragmentBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LUCKYSELECTNUMBERSVIEW: {
          // The w600dp tag is checked first here but second in the fav_list_item case; since the
          // two strings differ, at most one can match, and the order does not change the result.
          if ("layout-w600dp/lucky_select_numbers_view_0".equals(tag)) {
            return new LuckySelectNumbersViewBindingW600dpImpl(mComponent, view);
          }
          if ("layout/lucky_select_numbers_view_0".equals(tag)) {
            return new LuckySelectNumbersViewBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for lucky_select_numbers_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MTPCREDITCARDLISTITEMNEW: {
          if ("layout/mtp_credit_card_list_item_new_0".equals(tag)) {
            return new MtpCreditCardListItemNewBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for mtp_credit_card_list_item_new is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYPALFRAGMENT: {
          if ("layout/paypal_fragment_0".equals(tag)) {
            return new PaypalFragmentBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for paypal_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPLAYMESSAGE: {
          if ("layout/widget_play_message_0".equals(tag)) {
            return new WidgetPlayMessageBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_play_message is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup; every known code either returns a
    // binding or throws inside the switch.
    return null;
  }

  /**
   * Multi-root overload: it takes an array of views for one layout and uses the first view's tag
   * as the key.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, which also keeps the views[0] access
    // below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the other views are not read.
      final Object tag = views[0].getTag();
      // Same rule as the single-view overload: a known layout id with an untagged first view
      // throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so no layout here has a multi-root binding; after the tag check,
      // a known id also ends in the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id, with 0 as the "not found" value. For
   * example, both "layout/lucky_select_numbers_view_0" and
   * "layout-w600dp/lucky_select_numbers_view_0" return R.layout.lucky_select_numbers_view. Passing
   * that id with the same view to getDataBinder leads to code 32 and the matching class.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once without reaching the map.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here triggers its static initializer, so the map of 37
    // tags is built on the first call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only for a found entry; an unknown tag gives 0, matching the "not found"
    // value used by the layout lookup.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding variable id to its name using InnerBrLookup. Ids 0 through 7 are known,
   * and anything else, including negatives, yields null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout map, the nested class and its table are set up on the first call here;
    // SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one relies on: a one-element list holding the base adapters mapper
   * from the AndroidX data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the one entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new list and a new mapper instance are built on every call; nothing is cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder: under Java class initialization rules its table is filled only when
   * sKeys is first read, which in this class happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Eight names are stored, under keys 0 to 7, in the block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Keys are consecutive from 0, so any id above 7 misses and convertBrIdToString returns null
      // for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "frag");
      sKeys.put(2, "fragment");
      sKeys.put(3, "viewmodel");
      sKeys.put(4, "vm");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "sharedViewModel");
      sKeys.put(7, "model");
    }
  }

  /**
   * Same lazy holder pattern: its map is built on the first call to getLayoutId, the only place
   * here that reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 37 equals the number of puts below; two tag pairs share a layout id, so the
     * map holds 37 keys but only 35 distinct values.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      sKeys.put("layout/activity_join_up_0", com.syretra.android.R.layout.activity_join_up);
      sKeys.put("layout/add_bank_account_0", com.syretra.android.R.layout.add_bank_account);
      sKeys.put("layout/add_card_layout_0", com.syretra.android.R.layout.add_card_layout);
      sKeys.put("layout/bank_account_row_0", com.syretra.android.R.layout.bank_account_row);
      sKeys.put("layout/card_layout_0", com.syretra.android.R.layout.card_layout);
      sKeys.put("layout/fav_list_item_0", com.syretra.android.R.layout.fav_list_item);
      // Second key for the fav_list_item id; both tags must stay in step with the two tags
      // accepted by the fav_list_item case in getDataBinder.
      sKeys.put("layout-w600dp/fav_list_item_0", com.syretra.android.R.layout.fav_list_item);
      sKeys.put("layout/favourite_detail_layout_0", com.syretra.android.R.layout.favourite_detail_layout);
      sKeys.put("layout/fragment_add_credit_card_dialog_0", com.syretra.android.R.layout.fragment_add_credit_card_dialog);
      sKeys.put("layout/fragment_deposit_funds_0", com.syretra.android.R.layout.fragment_deposit_funds);
      sKeys.put("layout/fragment_dialog_confirm_draw_select_0", com.syretra.android.R.layout.fragment_dialog_confirm_draw_select);
      sKeys.put("layout/fragment_dialog_confirm_to_cart_0", com.syretra.android.R.layout.fragment_dialog_confirm_to_cart);
      sKeys.put("layout/fragment_fav_detail_0", com.syretra.android.R.layout.fragment_fav_detail);
      sKeys.put("layout/fragment_fav_edit_0", com.syretra.android.R.layout.fragment_fav_edit);
      sKeys.put("layout/fragment_fav_home_0", com.syretra.android.R.layout.fragment_fav_home);
      sKeys.put("layout/fragment_fav_list_0", com.syretra.android.R.layout.fragment_fav_list);
      sKeys.put("layout/fragment_funds_withdraw_management_0", com.syretra.android.R.layout.fragment_funds_withdraw_management);
      sKeys.put("layout/fragment_joinup_address_0", com.syretra.android.R.layout.fragment_joinup_address);
      sKeys.put("layout/fragment_joinup_dob_0", com.syretra.android.R.layout.fragment_joinup_dob);
      sKeys.put("layout/fragment_joinup_email_0", com.syretra.android.R.layout.fragment_joinup_email);
      sKeys.put("layout/fragment_joinup_full_name_0", com.syretra.android.R.layout.fragment_joinup_full_name);
      sKeys.put("layout/fragment_joinup_pass_0", com.syretra.android.R.layout.fragment_joinup_pass);
      sKeys.put("layout/fragment_joinup_phone_num_0", com.syretra.android.R.layout.fragment_joinup_phone_num);
      sKeys.put("layout/fragment_manage_bank_accounts_0", com.syretra.android.R.layout.fragment_manage_bank_accounts);
      sKeys.put("layout/fragment_manage_creditcard_0", com.syretra.android.R.layout.fragment_manage_creditcard);
      sKeys.put("layout/fragment_max_weekly_spend_0", com.syretra.android.R.layout.fragment_max_weekly_spend);
      sKeys.put("layout/fragment_settings_menu_0", com.syretra.android.R.layout.fragment_settings_menu);
      sKeys.put("layout/fragment_settings_username_password_0", com.syretra.android.R.layout.fragment_settings_username_password);
      sKeys.put("layout/fragment_sms_verification_0", com.syretra.android.R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_sms_verification_settings_0", com.syretra.android.R.layout.fragment_sms_verification_settings);
      sKeys.put("layout/fragment_update_credit_card_dialog_0", com.syretra.android.R.layout.fragment_update_credit_card_dialog);
      sKeys.put("layout/login_fragment_0", com.syretra.android.R.layout.login_fragment);
      // Two keys for one layout again; the w600dp tag is listed first here, matching the order of
      // checks in the lucky_select_numbers_view case, though map order has no effect on lookups.
      sKeys.put("layout-w600dp/lucky_select_numbers_view_0", com.syretra.android.R.layout.lucky_select_numbers_view);
      sKeys.put("layout/lucky_select_numbers_view_0", com.syretra.android.R.layout.lucky_select_numbers_view);
      sKeys.put("layout/mtp_credit_card_list_item_new_0", com.syretra.android.R.layout.mtp_credit_card_list_item_new);
      sKeys.put("layout/paypal_fragment_0", com.syretra.android.R.layout.paypal_fragment);
      // Every tag in this map is one of the strings the switch in getDataBinder accepts; a tag
      // added on only one side would resolve here but be rejected there, or the reverse.
      sKeys.put("layout/widget_play_message_0", com.syretra.android.R.layout.widget_play_message);
    }
  }
}
