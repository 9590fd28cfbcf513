/*
 * A horizontal LinearLayout that, once inflated from XML, adds its own child layout and looks up a
 * pulse indicator inside it. Each time the view is attached to a window it decides again whether
 * that indicator is shown or hidden, so the choice is not fixed at inflation.
 */
package com.ixdaren.android.view.membership;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

public class MembershipQuickAccessView extends LinearLayout {

    public MembershipQuickAccessView(Context context) {
        super(context);
    }

    public MembershipQuickAccessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MembershipQuickAccessView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View pulseView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child layout is added only after inflation finishes, so pulseView is null until then
        // and onAttachedToWindow relies on this having run first.
        initUi();
    }

    private void initUi() {
        setOrientation(HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);

        // Passing this as the root attaches the layout's children to this view; rootView is this
        // view, and the lookup searches the children just added.
        View rootView = inflate(getContext(), R.layout.view_layout_membership_quick_access, this);
        pulseView = rootView.findViewById(R.id.alertPulseLav);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shouldShowPulse()) {
            AndroidHelper.showView(pulseView);
        } else {
            AndroidHelper.dismissView(pulseView);
        }
    }

    private boolean shouldShowPulse() {
        // The free-membership config flag and a claimable card in the repository must both be
        // true; either one false hides the pulse.
        return Syretra.configManager.isFreeMembershipEnabled() && Syretra.getDataRepository().getMembershipCardService().existsClaimable();
    }
}
