/*
 * Hosts a welcome dialog or a set-spend-limit dialog over a near-empty layout with a progress
 * spinner, chosen by boolean extras read in onCreate. onResume shows at most one dialog and
 * prefers the spend-limit dialog when both flags are set. It hides the spinner when a dialog is
 * shown and then clears both flags. Dismissing a dialog calls the shared listener, which finishes
 * the activity.
 */
package com.ixdaren.android.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdaren.android.fragment.TutorialDialogFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.BottomWheelActionFragment;
import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;
import com.syretra.android.common.AppConstants;

public class InvisibleActivity extends AppCompatActivity {

    /**
     * Each dialog created here receives this listener, so dismissing either dialog ends the
     * activity.
     */
    private BottomWheelActionFragment.DismissListener dialogDismissListener =
            new BottomWheelActionFragment.DismissListener() {
        @Override
        public void onDismiss() {
            onDismissChildDialog();
        }
    };

    private void onDismissChildDialog() {
        finish();
    }


    /**
     * Both flags stay false when the intent carries no extras, and then onResume shows no dialog.
     */
    private boolean shouldShowWelcome = false;
    private boolean shouldShowSetLimit = false;

    private String firstName;
    private String userName;
    private String userPass;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invisible);
        // savedInstanceState is non-null only on recreation, which is when the fragment manager
        // has restored earlier dialogs.
        if (savedInstanceState != null) {
            removeRestoredDialogues();
        }

        Bundle extras = getIntent().getExtras();
        if (extras !=null) {
            shouldShowWelcome = extras.getBoolean("show-welcome-dlg-non-sa", false);
            shouldShowSetLimit = extras.getBoolean("show-welcome-dlg-sa", false);
            firstName = extras.getString("first-name", "");
            userName = extras.getString("UserName");
            userPass = extras.getString("Password");
        }
        progressBar = findViewById(R.id.progressBar_cyclic);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (shouldShowSetLimit) {
            showSaSetSpendLimitDialogue();
            hideProgressBar();
        } else if (shouldShowWelcome) {
            showWelcomeDialogue();
            hideProgressBar();
        } else {
            hideDialogueFragment();
        }
        // The flags are cleared after the first resume. For example, if shouldShowSetLimit starts
        // true, the first onResume shows the dialog, and a later resume takes the else branch.
        shouldShowSetLimit = false;
        shouldShowWelcome = false;
    }

    private void hideProgressBar() {
        AndroidHelper.dismissView(progressBar);
    }

    private void hideDialogueFragment() {
    }

    // A restored dialog has no dismiss listener; it is replaced by a fresh one in onResume.
    private void removeRestoredDialogues() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof TutorialDialogFragment) {
                transaction.remove(fragment);
            }
        }
        // commitNow applies the removal immediately, before onResume can show a new dialog.
        transaction.commitNow();
    }

    private void showWelcomeDialogue() {
        TutorialDialogFragment dialog = TutorialDialogFragment.Companion.newWelcomeDialogue(firstName, dialogDismissListener);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    private void showSaSetSpendLimitDialogue() {
        TutorialDialogFragment dialog = TutorialDialogFragment.Companion.newSetSpendLimitDialogue(firstName,AppConstants.Push.SET_SPEND_LIMIT_SCREEN, dialogDismissListener);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }
}
