/*
 * TextWatcher that rewrites an EditText as digits in groups of four separated by spaces, dropping
 * every other character. beforeTextChanged records whether the edit added or removed text.
 * afterTextChanged reformats and uses that flag to place the cursor.
 */
package com.ixdaren.android.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.crittercism.app.Crittercism;

public class CreditCardTextWatcher implements TextWatcher {
    private EditText editText;
    private EditState state;

    public CreditCardTextWatcher(EditText t) {
        editText = t;
    }

    private enum EditState {
        ADD, REMOVE
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Any replaced characters count as REMOVE, and pure insertions as ADD. When neither holds,
        // the state from the previous edit is kept.
        if (count > 0)
            state = EditState.REMOVE;
        else if (after > 0) state = EditState.ADD;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.removeTextChangedListener(this);
        // The cursor is read before setText, because setText moves the selection.
        int currentPos = editText.getSelectionStart();
        String originalText = s.toString();
        String formattedText = formatText(s);

        //Now we will set the text of the edittext
        editText.setText(formattedText);

        try {
            // If no edit has set state yet, switching on the null enum throws. The catch then
            // moves the cursor to the end.
            switch (state) {
                case ADD:
                    if (currentPos == originalText.length()) {
                        editText.setSelection(formattedText.length());
                    } else if (currentPos < originalText.length()) {
                        // Keeps the cursor after the same number of digits. Typing 9 after "12" in
                        // "1234 5678" gives "129 34 5678" → "1293 4567 8", so the cursor stays
                        // at 3, just after the 9.
                        editText.setSelection(formattedPosition(originalText, currentPos, formattedText));
                    }
                    break;
                case REMOVE:
                    if (currentPos == originalText.length()) {
                        editText.setSelection(formattedText.length());
                    } else if (currentPos < originalText.length()) {
                        // On removal the raw index is kept, without adjusting for spaces that were
                        // added or dropped.
                        editText.setSelection(currentPos);
                    }
                    break;
                default:
                    editText.setSelection(formattedText.length());
                    break;
            }
        } catch (Exception e) {
            Crittercism.logHandledException(e);
            editText.setSelection(formattedText.length());
        }

        editText.addTextChangedListener(this);

    }

    /**
     * Counts the digits before pos in the original text, then walks the formatted text until that
     * many digits have passed. The result is the index just after them. For pos 6 in "129 34
     * 5678", the first six characters hold 5 digits, and "1293 4567 8" passes 5 digits at index 6.
     * With no digits before pos, the result is 0.
     */
    private int formattedPosition(String original, int pos, String formatted) {
        int digits = 0;
        for (int i = 0; i < pos && i < original.length(); i++) {
            if (Character.isDigit(original.charAt(i))) digits++;
        }
        int i = 0;
        while (digits > 0 && i < formatted.length()) {
            if (Character.isDigit(formatted.charAt(i))) digits--;
            i++;
        }
        return i;
    }

    private String formatText(CharSequence s) {
        StringBuilder formattedText = new StringBuilder();
        int numCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                // A space goes before every fifth, ninth and later fourth digit. "12345" becomes
                // "1234 5".
                if (numCount % 4 == 0 && numCount > 0) {
                    formattedText.append(" ");
                }
                formattedText.append(s.charAt(i));
                numCount++;
            }
        }
        return formattedText.toString();
    }
}
