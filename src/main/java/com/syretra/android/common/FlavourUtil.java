/*
 * Static helpers that show the update-install dialog, either directly or through a fragment so a
 * result can come back under a request code. They also start the join-up, on-board and welcome
 * activities with extras copied from a caller's Bundle.
 */
package com.syretra.android.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixdaren.android.activity.InvisibleActivity;
import com.ixdaren.android.activity.JoinUpActivity;
import com.ixdaren.android.activity.OnBoardActivity;
import com.ixdaren.android.fragment.membership.UpdateInstallDialogFragment;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.syretra.android.R;

public class FlavourUtil {

  /**
   * Holds the dialog created by the most recent show call; each call replaces it with a new
   * instance.
   */
  private static UpdateInstallDialogFragment updateInstallDialog;

  public static void showUpdateInstallDialog(FragmentActivity fragmentActivity, boolean hideCloseButton) {
    updateInstallDialog = UpdateInstallDialogFragment.Companion.newInstance();
    updateInstallDialog.setHideCloseButton(hideCloseButton);
    // The dialog is added to the activity's support fragment manager under an empty tag.
    updateInstallDialog.show(fragmentActivity.getSupportFragmentManager(), "");
  }

  public static void showUpdateInstallDialogFromFragment(IxdarenFragment ixdarenFragment, boolean hideCloseButton) {
    updateInstallDialog = UpdateInstallDialogFragment.Companion.newInstance();
    updateInstallDialog.setHideCloseButton(hideCloseButton);
    // The request code must match the fragment's result handling.
    ixdarenFragment.showDialogFragmentForResult(ixdarenFragment, updateInstallDialog, AppConstants.RequestCode.INSTALL_UPDATE_DIALOG);
  }

  public static void startJoinUpActivityNoAni(Context context, Bundle extras) {
    // A null context returns silently without starting anything. setFlags then leaves NO_ANIMATION
    // as the only flag on the intent.
    if (context == null) return;
    Intent intent = getStartJoinUpActivityIntent(context, extras);
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    context.startActivity(intent);
  }

  public static void startOnBoardActivityNoAni(Context context, Bundle extras) {
    if (context == null) return;
    Intent intent = new Intent(context, OnBoardActivity.class);
    if (extras != null) {
      intent.putExtras(extras);
    }
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    context.startActivity(intent);
  }

  /**
   * There is no null check here. The result arrives in the fragment's onActivityResult with the
   * given requestCode.
   */
  public static void startJoinUpActivityForResult(Context context, int requestCode, Bundle extras, Fragment fragment) {
    Intent intent = getStartJoinUpActivityIntent(context, extras);
    fragment.startActivityForResult(intent, requestCode);
  }

  private static Intent getStartJoinUpActivityIntent(Context context, Bundle extras) {
    Intent intent = new Intent(context, JoinUpActivity.class);
    // With a null bundle the intent carries no extras; otherwise every entry of the bundle is
    // copied into it.
    if (extras != null) {
      intent.putExtras(extras);
    }
    return intent;
  }

  public static void showWelcomeOrSetSpendLimitDialogue(Context context, boolean needSetSpendLimit, boolean needWelcome, String firstName) {
    Intent intent = new Intent(context, InvisibleActivity.class);
    // needWelcome is stored under the "non-sa" key and needSetSpendLimit under the "sa" key. Both
    // are always written, even when false.
    intent.putExtra("show-welcome-dlg-non-sa", needWelcome);
    intent.putExtra("show-welcome-dlg-sa", needSetSpendLimit);
    intent.putExtra("first-name", firstName);
    context.startActivity(intent);
  }

  public static int getJoinUpAddressLine1ResId() {
    return R.id.addressLine1EditLayout;
  }
}
