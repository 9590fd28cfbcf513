/*
 * Callback fired when the link-card button on a pager page is clicked.
 */
package com.ixdaren.android.view.membership.slider;

interface ILinkClick {
    void onClickLink();
}
