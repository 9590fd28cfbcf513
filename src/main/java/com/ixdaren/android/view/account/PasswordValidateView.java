/*
 * Extends the password entry view to grade each new value with a PasswordStrengthValidator and
 * shows a strong label, a weak label, or neither when the field is empty. Input is limited to
 * ASCII through AsciiOnlyFilter. isPasswordStrong is kept current for callers. If an
 * IPasswordValidation callback is registered, it gets length and first-strong events after each
 * change, and two flags make the load and first-strong events fire at most once per view.
 */
package com.ixdaren.android.view.account;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

/**
 * A custom password validate view. It reuse {@link PasswordEditView} and {@link PasswordStrengthValidator}
 */
public class PasswordValidateView extends PasswordEditView
{
    private IPasswordValidation callback;
    private PasswordStrengthValidator validator;
    private TextView strongLabel;
    private TextView weakLabel;
    /**
     * Cleared when the first non-null callback is added, so onLoadPassBoxFirstTime fires at most
     * once.
     */
    private boolean neverAttachedToWindowBefore = true;
    /**
     * Cleared after the first strong result and never reset, so retyping a strong password does
     * not report again.
     */
    private boolean neverMetStrongBefore = true;

    /**
     * Whether the password in this view is satisfy strength requirement
     */
    public boolean isPasswordStrong;

    public PasswordValidateView(Context context)
    {
        super(context);
    }

    public PasswordValidateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PasswordValidateView(Context context,
                                AttributeSet attrs,
                                int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier callback, and passing null stops later notifications. The first
     * non-null registration fires onLoadPassBoxFirstTime immediately.
     */
    public void addBasicValidationCallback(IPasswordValidation basicCheckCallback)
    {
        this.callback = basicCheckCallback;
        if (basicCheckCallback != null && neverAttachedToWindowBefore)
        {
            callback.onLoadPassBoxFirstTime();
            neverAttachedToWindowBefore = false;
        }
    }

    @Override
    protected void initUi()
    {
        super.initUi();
        // Both labels come from the layout inflated by super.initUi, so the super call must run
        // first.
        strongLabel = (TextView) findViewById(R.id.strongTextView);
        weakLabel = (TextView) findViewById(R.id.weakTextView);

        // We only accept ASCII char to be input!
        passwordEditText.setFilters(new InputFilter[]{new AsciiOnlyFilter()});
    }

    @Override
    protected void postPasswordChange(String value)
    {
        // Created lazily on the first change and then reused; feed overwrites the stored password
        // each time.
        if (this.validator == null)
        {
            this.validator = new PasswordStrengthValidator();
        }
        this.validator.feed(value);
        // Empty is tested first, so an empty field shows no label rather than weak.
        if (validator.isEmpty())
        {
            this.isPasswordStrong = false;
            showNoLabel();
        }
        else if (validator.isStrong())
        {
            this.isPasswordStrong = true;
            showStrongLabel();
        }
        else
        {
            this.isPasswordStrong = false;
            showWeakLabel();
        }

        // Labels and isPasswordStrong update even when no callback is set.
        if (callback == null)
        {
            return;
        }
        // below min count
        if (validator.isLessThanMin())
        {
            // Exactly one of onBelowMini and onReachMini fires on every change, because the tests
            // are < 10 and >= 10: 9 characters gives onBelowMini, 10 gives onReachMini.
            callback.onBelowMini();
        }
        // min count is reached
        if (validator.isExceedMinChar())
        {
            callback.onReachMini();
        }

        // it strong for the first time!
        if (validator.isStrong() && neverMetStrongBefore)
        {
            // Strong needs at least 10 characters and three of lower, upper, symbol and digit, as
            // JavaUtil classifies them. For example, "Abcdefghi1" has upper, lower and digit,
            // which is three.
            callback.onReachStrongFirstTime();
            neverMetStrongBefore = false;
        }
    }

    private void showNoLabel()
    {
        AndroidHelper.dismissView(strongLabel);
        AndroidHelper.dismissView(weakLabel);
    }

    private void showStrongLabel()
    {
        AndroidHelper.showView(strongLabel);
        AndroidHelper.dismissView(weakLabel);
    }

    private void showWeakLabel()
    {
        AndroidHelper.showView(weakLabel);
        AndroidHelper.dismissView(strongLabel);
    }

    /**
     * Inspect the state of password validation change, such as notify below min
     */
    public interface IPasswordValidation
    {
        /**
         * Fired when the first non-null callback is registered, not when the view attaches.
         */
        void onLoadPassBoxFirstTime();

        /**
         * Fired on every change while the length is under 10, including when it is empty.
         */
        void onBelowMini();

        /**
         * Fired on every change while the length is 10 or more, not just the first time.
         */
        void onReachMini();

        /**
         * Fired once per view, the first time the password is graded strong.
         */
        void onReachStrongFirstTime();

    }
}
