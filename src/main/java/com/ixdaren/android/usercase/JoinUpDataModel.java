/*
 * Immutable holder of everything the join-up form collects: identity, a phone number split into
 * parts, login credentials, and a postal address. ApiAddressUseCase.registerCustomer passes it to
 * RequestBuilder.buildForRegistration to build the registration request.
 */
package com.ixdaren.android.usercase;

/**
 * <pre>
 *     // For the testability and clarity, include all the fields that needed for JoinUp & Verify
 * </pre>
 */

public class JoinUpDataModel {

    /**
     * Fields are public and final and are stored as given, with no checks for null or format.
     */
    public final String email, userTitle, firstName, lastName, dob, phoneCountryCode, phoneAreaCode,
        phoneLocalNumber, userName, userPass, addressCountry, addressLine1, addressLine2, addressCity,
        addressState, addressPostCode;

    /**
     * Tells whether the split phone parts describe a mobile number.
     */
    public final boolean isMobilePhoneNumber;

    /**
     * Most of the seventeen parameters are Strings, so swapping two arguments still compiles;
     * isMobilePhoneNumber sits between the phone parts and userName, so check the order at each
     * call.
     */
    public JoinUpDataModel(String email, String userTitle, String firstName, String lastName, String dob,
                           String phoneCountryCode, String phoneAreaCode, String phoneLocalNumber,
                           boolean isMobilePhoneNumber, String userName, String userPass, String addressCountry,
                           String addressLine1, String addressLine2, String addressCity, String addressState,
                           String addressPostCode) {
        this.phoneCountryCode = phoneCountryCode;
        this.phoneAreaCode = phoneAreaCode;
        this.phoneLocalNumber = phoneLocalNumber;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userTitle = userTitle;
        this.dob = dob;
        this.isMobilePhoneNumber = isMobilePhoneNumber;
        this.userName = userName;
        this.userPass = userPass;
        this.addressCountry = addressCountry;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressCity = addressCity;
        this.addressState = addressState;
        this.addressPostCode = addressPostCode;
    }
}
