/*
 * Makes a plain Button act like a spinner. setupPrompt shows the chosen item in black, or the
 * placeholder in gray when the start index is out of range. Clicking opens an AlertDialog list,
 * titled by the placeholder, built from an adapter filled once at setup. Choosing a row updates
 * the button text and passes the row's text and index to the listener.
 */
package com.syretra.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class PromptButtonHelper {

    public interface PromptActionListener {
        void itemSelected(String title, int position);
    }

    private static void setSpinnerButtonText(Button spinnerBtn, String text) {
        spinnerBtn.setTextColor(Color.BLACK);
        spinnerBtn.setText(text);
    }

    private static void setSpinnerButtonPlaceholder(Button spinnerBtn, String text) {
        spinnerBtn.setTextColor(Color.GRAY);
        spinnerBtn.setText(text);
    }

    public static void setupPrompt(final Activity activity, final Button button, final ArrayList<String> items,
                                           final String placeholder, int first, final PromptActionListener listener) {


        // Instantiate array adapter and add items
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item);
        // The adapter gets its own copy of the items at setup, while clicks read items by index,
        // so items should not change afterwards.
        for(String item : items) adapter.add(item);

        // Set initial button text
        if(first >= 0 && first < items.size()) {
            setSpinnerButtonText(button, items.get(first));
        } else {
            setSpinnerButtonPlaceholder(button, placeholder);
        }

        // A new dialog is built on each click, all sharing the one adapter.
        InstrumentationCallbacks.setOnClickListenerCalled(button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Build the dialog
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                        .setTitle(placeholder) // Display the placeholder as the dialog title
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                setSpinnerButtonText(button, items.get(i));
                                // Listener must be non-null; with items ["A","B"], picking the
                                // second row calls itemSelected("B", 1).
                                listener.itemSelected(items.get(i), i);
                            }
                        });

                // Show the dialog
                AlertDialog dialog = dialogBuilder.create();
                dialog.show();

            }
        });

    }
}
