/*
 * Callback fired when the add-card button on a pager page is clicked.
 */
package com.ixdaren.android.view.membership.slider;

interface IAddClick {
    void onClickAdd();
}
