/*
 * A lazily created single holder that hands out view models; getChangePasswordViewModel builds a
 * new instance on every call, so no view model state is kept here.
 */
package com.ixdaren.android.viewmodels;

import com.ixdaren.android.managers.ConfigManager;
import com.ixdaren.android.viewmodels.account.ChangePasswordViewModel;
import com.ixdaren.domain.account.CustomerSessionManager;
import com.ixdaren.domain.smsverification.ShouldShowSmsVerificationUseCase;

public class ViewModelKeeper {
    private static ViewModelKeeper instance;

    /**
     * The instance is created on the first call; the null check is unsynchronised, so callers
     * should make this call from one thread.
     */
    public static ViewModelKeeper getInstance() {
        if (instance == null) {
            instance = new ViewModelKeeper();
        }
        return instance;
    }

    public ChangePasswordViewModel getChangePasswordViewModel(
            CustomerSessionManager sessionManager, ConfigManager configManager, ShouldShowSmsVerificationUseCase shouldShowSmsVerificationUseCase) {
        return new ChangePasswordViewModel(sessionManager, configManager, shouldShowSmsVerificationUseCase);
    }
}
