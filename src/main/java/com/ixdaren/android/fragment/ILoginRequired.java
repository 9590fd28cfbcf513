package com.ixdaren.android.fragment;

/**
 * Fragment that implements this interface and returns true, accessing
 * the fragment required login
 */
interface ILoginRequired {
    /**
     * True from AbstractLoggedInFragmentBuilder, false from AbstractAnonymousFragmentBuilder.
     */
    boolean isLoginRequired();
}
