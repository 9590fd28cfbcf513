package com.ixdaren.android.view.account;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.R;

/**
 * Custom password edit view
 * - Provide UI for wrapping all elements as one unit
 * - Strongly coupling logic to avoid caller implement callback logic
 * - Support change password visibility when click the icon
 */
public class PasswordEditView extends LinearLayout
{

    /**
     * Protected so that PasswordValidateView can set its filters. It stays null until initUi runs
     * from onFinishInflate.
     */
    protected EditText passwordEditText;
    private ImageView passwordIsHiddenIcon;
    private ImageView passwordIsShownIcon;
    private Typeface passwordEditTypeFace;

    private int passwordLabelColorValue;
    private String passwordLabelValue;
    private String passwordHintValue;
    private int passwordHintColorValue;
    private int passwordTextColorValue;

    private TextWatcher passwordWatcher = new TextWatcher()
    {
        @Override public void beforeTextChanged(CharSequence s,
                                                int start,
                                                int count,
                                                int after)
        {
        }

        @Override public void onTextChanged(CharSequence s,
                                            int start,
                                            int before,
                                            int count)
        {
            // Notify the password change
            postPasswordChange(s.toString());
        }

        @Override public void afterTextChanged(Editable s)
        {
        }
    };

    /**
     * Only one callback is held. A later addEmptyCheckCallBack replaces it, and null turns
     * notifications off.
     */
    private IEmptyCheck callback;

    /**
     * This constructor skips applyCustomAttributes, so the label and hint stay null and the
     * colours stay 0.
     */
    public PasswordEditView(Context context)
    {
        super(context);
    }

    public PasswordEditView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyCustomAttributes(context, attrs);
    }

    public PasswordEditView(Context context,
                            AttributeSet attrs,
                            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        applyCustomAttributes(context, attrs);
    }

    /**
     * PasswordValidateView overrides this without calling super, so in that subclass the
     * IEmptyCheck callback is never notified.
     */
    protected void postPasswordChange(String value)
    {
        if (callback == null)
        {
            return;
        }
        if (JavaUtil.isEmptyStr(value))
        {
            callback.onEmpty();
        }
        else
        {
            callback.onNonEmpty();
        }
    }

    private void applyCustomAttributes(Context context, AttributeSet attrs)
    {
        // apply custom attrs
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.PasswordEditView, 0,
                        0);

        //grab all the attributes defined by the IDs in the view attributes
        passwordLabelValue = a.getString(2);
        // Every colour defaults to white when its attribute is absent.
        passwordLabelColorValue = a.getColor(
                3,
                Color.WHITE);

        passwordHintValue = a.getString(0);
        passwordHintColorValue = a.getColor(
                1,
                Color.WHITE);
        passwordTextColorValue = a.getColor(
                4,
                Color.WHITE);
        a.recycle();
    }

    /**
     * Runs only from onFinishInflate. A view built purely in code never inflates this layout, and
     * passwordEditText stays null.
     */
    protected void initUi()
    {
        inflate(getContext(), R.layout.widget_password_edit, this);

        // init label
        final TextView passLabelView = (TextView) findViewById(R.id.passLabelTextView);
        if (JavaUtil.isEmptyStr(passwordLabelValue))
        {
            AndroidHelper.dismissView(passLabelView);
        }
        else
        {
            AndroidHelper.showView(passLabelView);
            AndroidHelper.setTextViewValue(passLabelView, passwordLabelValue);

            AndroidHelper.setTextViewColorValue(passLabelView,
                    passwordLabelColorValue);
        }

        // init editText
        passwordEditText = (EditText) findViewById(R.id.passValueEditText);
        AndroidHelper.setEditHint(passwordEditText,
                passwordHintValue,
                passwordHintColorValue);
        AndroidHelper.setEditColorIfValid(passwordEditText,
                passwordTextColorValue);
        passwordEditText.addTextChangedListener(passwordWatcher);

        // Memorise the type face before apply any transform
        passwordEditTypeFace = passwordEditText.getTypeface();

        // init password action
        passwordIsHiddenIcon = (ImageView) findViewById(R.id.passHiddenIcon);
        // The listener goes through InstrumentationCallbacks rather than setOnClickListener
        // directly, like the second icon below.
        InstrumentationCallbacks.setOnClickListenerCalled(passwordIsHiddenIcon, new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                onClickPasswordIsHiddenIcon();
            }
        });

        passwordIsShownIcon = (ImageView) findViewById(R.id.passShownIcon);
        InstrumentationCallbacks.setOnClickListenerCalled(passwordIsShownIcon, (View v) -> {
            onClickPasswordIsShownIcon();
        });
    }

    /**
     * Transform the PASSWORD to be hidden.
     */
    private synchronized void maskPassword()
    {
        // collect state
        int startSelection = passwordEditText.getSelectionStart();
        int endSelection = passwordEditText.getSelectionEnd();
        // do change
        AndroidHelper.showView(passwordIsHiddenIcon); // show the icon to unmask again
        AndroidHelper.dismissView(passwordIsShownIcon);

        passwordEditText.setInputType(
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEditText.setTypeface(passwordEditTypeFace);
        passwordEditText.setTransformationMethod(
                PasswordTransformationMethod.getInstance());
        // restore state
        passwordEditText.setSelection(startSelection, endSelection);
    }

    private void onClickPasswordIsHiddenIcon()
    {
        // The toggle is posted to run after the current click has finished being handled. Both
        // toggles therefore run on the UI thread.
        post(new Runnable()
        {
            @Override public void run()
            {
                unmaskPassword();
            }
        });
    }

    private void onClickPasswordIsShownIcon()
    {
        post(new Runnable()
        {
            @Override public void run()
            {
                maskPassword();
            }
        });
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        initUi();
    }

    /**
     * Transform the PASSWORD to be visible.
     */
    private synchronized void unmaskPassword()
    {
        // collect state
        int startSelection = passwordEditText.getSelectionStart();
        int endSelection = passwordEditText.getSelectionEnd();
        // do change
        AndroidHelper.showView(passwordIsShownIcon);
        AndroidHelper.dismissView(passwordIsHiddenIcon);
        passwordEditText.setInputType(
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        passwordEditText.setTypeface(passwordEditTypeFace);
        passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // restore state
        passwordEditText.setSelection(startSelection, endSelection);
    }

    /**
     * @return the text that user input
     */
    public String getTextValue()
    {
        // Returns "" rather than null for no text. Requires initUi to have run; before that
        // passwordEditText is null.
        Editable value = passwordEditText.getText();
        if (value == null)
        {
            return "";
        }
        else
        {
            return value.toString();
        }
    }

    /**
     * @param callback notify when the state of password is changed.
     */
    public void addEmptyCheckCallBack(IEmptyCheck callback)
    {
        this.callback = callback;
    }

    /**
     * @return true if the field is not empty string, false otherwise.
     */
    public boolean isNonEmpty()
    {
        // Null-safe, unlike getTextValue: reports false before the layout is inflated.
        if (passwordEditText != null && passwordEditText.getText() != null)
        {
            return JavaUtil.isValidStr(passwordEditText.getText()
                    .toString());
        }
        else
        {
            return false;
        }
    }

    /**
     * Inspect the state of password change
     */
    public interface IEmptyCheck
    {

        void onEmpty();

        void onNonEmpty();
    }
}
