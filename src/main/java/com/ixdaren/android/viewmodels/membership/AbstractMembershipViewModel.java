/*
 * Empty base type that the membership view models, such as the claim list, extend.
 */
package com.ixdaren.android.viewmodels.membership;

public class AbstractMembershipViewModel {
}
