/*
 * Defines the three section header kinds of the subscription list, and each enum constant carries
 * its fixed English title in value.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view.section_recyclerview;

public class SubscriptionHeaderItem {

    public enum Type {
        ACTIVE("Active subscriptions"),
        INACTIVE("Inactive subscriptions"),
        PAYMENT("Payment Method");

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }
}
