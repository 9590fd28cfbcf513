/*
 * Shows a row that is inflated hidden and becomes visible only when the account repository reports
 * the current customer as not identity-verified. The customer is fetched when the view attaches to
 * the window and again whenever the window regains focus while attached. Successful results go
 * through onReceiveCustomerDetail to show or hide the row. Errors, or a missing repository, leave
 * the visibility unchanged.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.usercase.account.AccountUserCase;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.CustomerDetails;
import com.syretra.android.R;

public class VerifyNowRowView extends LinearLayout
{
    public VerifyNowRowView(Context context)
    {
        super(context);
    }

    public VerifyNowRowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VerifyNowRowView(Context context,
                            AttributeSet attrs,
                            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Check if current customer has any account verification issue.
     */
    private void checkCustomerDetail()
    {
        // Without a repository nothing is queried and the row keeps its current visibility, hidden
        // after inflation.
        AccountUserCase repository = Syretra.getAccountRepository();
        if (repository == null)
        {
            return;
        }
        repository.getCustomerDetail(new AccountUserCase.IGetCustomerDetail()
        {
            @Override
            public void onSuccess(CustomerDetails detail)
            {
                onReceiveCustomerDetail(detail);
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable th)
            {

            }
        });
    }

    private void hideUnverifiedView()
    {
        AndroidHelper.dismissView(this);
    }

    private void initUi()
    {
        // Inflates row_verify_now into this layout, then hides it so nothing shows before the
        // first result arrives.
        inflate(getContext(), R.layout.row_verify_now, this);
        AndroidHelper.dismissView(this);
    }

    @Override
    protected void onAttachedToWindow()
    {
        // Refresh the verification state once attached.
        checkCustomerDetail();
        // The check only starts a request, and its result comes back later through the callback.
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // initUi is called only here, after inflation from XML has finished.
        initUi();
    }

    /**
     * A null detail hides the row, just as a verified customer does. Only a non-null detail with
     * identityVerified false shows it.
     */
    private synchronized void onReceiveCustomerDetail(CustomerDetails detail)
    {
        if (detail != null && !detail.identityVerified)
        {
            // show this view
            showUnverifiedView();
        }
        else
        {
            // hide this view
            hideUnverifiedView();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        // Re-checks only when focus is gained and the view is still attached.
        if (hasWindowFocus && ViewCompat.isAttachedToWindow(this))
        {
            checkCustomerDetail();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void showUnverifiedView()
    {
        AndroidHelper.showView(this);
    }
}
