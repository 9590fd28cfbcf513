/*
 * Ways to report an API throwable to the user: as an error or a warning, with or without an
 * action, or as info with an action. The action variants take a label and a snack-bar listener,
 * and dismissSnackBar hides what is shown.
 */
package com.ixdaren.android.fragment;

import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil;

public interface ExceptionHandler {

    void handleError(ResponseUtil.TheLottThrowable theLottApiException);

    void handleWarning(ResponseUtil.TheLottThrowable e);

    void handleErrorWithAction(ResponseUtil.TheLottThrowable error, String actionLabel, LottoHelper.ISnackBarActionListener snackBarActionListener);

    void handleWarningWithAction(ResponseUtil.TheLottThrowable error, String actionLabel, LottoHelper.ISnackBarActionListener snackBarActionListener);

    void handleInfoWithAction(ResponseUtil.TheLottThrowable error, String actionLabel, LottoHelper.ISnackBarActionListener snackBarActionListener);

    void dismissSnackBar();
}
