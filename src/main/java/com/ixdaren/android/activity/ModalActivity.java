/*
 * Shows the add-card tokenization web view fragment in a modal container with a fade, under the
 * title "Add a card". Back and the Up arrow both simply finish the activity.
 */
package com.ixdaren.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment.view.AddDepositCreditCardTokenizationWebViewFragment;
import com.syretra.android.R;

public class ModalActivity extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal);
        setTitle("Add a card");
        // The fragment is built with the fixed first argument 6.88 and a null second argument.
        AddDepositCreditCardTokenizationWebViewFragment fragment = AddDepositCreditCardTokenizationWebViewFragment.newInstance(6.88, null);
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .add(R.id.modalFragContainer, fragment)
                .commit();
    }
    @Override public void onBackPressed() {
        finishSelf();
    }

    /**
     * Returning true tells the support action bar that Up navigation was handled.
     */
    @Override public boolean onSupportNavigateUp() {
        finishSelf();
        return true;
    }

    private void finishSelf() {
        finish();
    }
}
