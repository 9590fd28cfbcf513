/*
 * Gives callers one shared instance through which session-key, checkout-id, product-name, sign-on
 * and membership-card calls are passed on unchanged to static Syretra methods. Membership cards go
 * through Syretra's ApplicationPreferences to its package-private accessors, which store them as
 * JSON under AppKeys.MEMBERSHIP_CARDS_KEY.
 */
package com.ixdaren.android.application;

import com.ixdaren.android.data.membership.MembershipModel;

/**
 * Stateless facade that forwards to static members of Syretra and its preferences.
 */
public class SharedPreferenceWrapper {

    private static SharedPreferenceWrapper shardPreferenceWrapper;


    /**
     * Lazy creation is not synchronized, but the class has no fields, so any instance behaves the
     * same.
     */
    public static SharedPreferenceWrapper getInstance() {
        if (shardPreferenceWrapper == null) {
            shardPreferenceWrapper = new SharedPreferenceWrapper();
        }
        return shardPreferenceWrapper;
    }

    private SharedPreferenceWrapper() {

    }

    public String getSessionId() {
        return Syretra.getSessionKey();
    }

    public void setShoppingCartCheckoutId() { Syretra.setupCheckoutId(); }

    public String getShoppingCartCheckoutId() { return Syretra.getCheckoutId(); }

    public String getProductFullName(String productId) { return Syretra.getProductFullName(productId); }

    public void setMembershipCards(MembershipModel model) {
        Syretra.getApplicationPreferences().setMembershipModules(model);
    }

    public MembershipModel getMembershipCards() {
        return Syretra.getApplicationPreferences().getMembershipModules();
    }

    public boolean isSignedOn() {
        return Syretra.getIsSignedOn();
    }
}
