/*
 * Keeps typed text in the --/--/---- shape. It accepts digit insertions or a full date inserted at
 * once, reverts any other insertion, and appends a slash when the text reaches a slash position of
 * the mask. The three TextWatcher callbacks share state: beforeTextChanged notes deletions,
 * onTextChanged decides whether to roll back, and afterTextChanged restores previousInput or
 * applies the mask.
 */
package com.ixdaren.android.utility;

import android.text.Editable;
import android.text.TextWatcher;

public class DateMaskTextWatcher implements TextWatcher {
    private final String mask = "--/--/----";
    private final String dateRegex = "^\\d{2}/\\d{2}/\\d{4}$";

    private final char placeHolder = '-';
    /**
     * Guards against re-entry, since replace and append in afterTextChanged fire this watcher
     * again.
     */
    private boolean isRunning = false;
    private boolean isDeleting = false;
    private boolean shouldRollback = false;
    private String previousInput = "";
    private String removedCharacter = "";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        isDeleting = count > after;

        if (isDeleting) {
            removedCharacter = s.subSequence(start, start + count).toString();

            // If slash was removed, then rollback deleted continuous string
            if (removedCharacter.equals("/")) {
                String str = s.toString();
                // Deleting a slash that has digits after it, up to the next slash or the end, is
                // undone. For example, removing the first slash of 12/34 leaves 34 after it, so it
                // rolls back.
                int nextSlashAt = str.indexOf("/", start + count);
                int lengthOfContinuousInput = (nextSlashAt == -1 ? str.length() : nextSlashAt) - (start + count);

                String continuousInput = str.substring(start + count, start + count + lengthOfContinuousInput);

                shouldRollback = !continuousInput.isEmpty();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Rollback if date input is invalid
        if (!isDeleting) {
            String currentInput = s.subSequence(start, start + count).toString();

            // If user input whole date
            if (currentInput.matches(dateRegex)) {
                // A whole date inserted at once is accepted as it is.
                shouldRollback = false;
                return;
            }

            // If currentInput consists only number
            if (currentInput.matches("\\d+")) {
                shouldRollback = false;
            } else {
                shouldRollback = true;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Plain deletions of anything but a slash are recorded as the new previous input and are
        // never masked or rolled back.
        boolean isRemovingDateTextWithoutSlash = isDeleting && !removedCharacter.equals("/");

        if (isRemovingDateTextWithoutSlash || !shouldRollback) {
            previousInput = s.toString();
        }

        if (isRunning || isRemovingDateTextWithoutSlash) {
            return;
        }

        isRunning = true;

        if (shouldRollback) {
            s.replace(0, s.length(), previousInput, 0, previousInput.length());
            shouldRollback = false;
        } else if (!isDeleting) {
            int index = s.length();

            if (index >= 10) {
                isRunning = false;
                return;
            }

            // At length 0 the mask char is the placeholder, so charAt(index - 1) is never reached.
            // For example, after typing 12 the length is 2, mask position 2 is a slash, and the
            // text becomes 12/.
            char maskChar = mask.charAt(index);

            if (maskChar != placeHolder && maskChar != s.charAt(index - 1)) {
                s.append(mask.charAt(index));

                previousInput = s.toString();
            }
        }

        isRunning = false;
    }
}
