// Stand-in for the Adobe Campaign (Neolane) Android SDK, com.neolane.android.v1, not served:
// a request the SDK refuses.
package com.neolane.android.v1;

public class NeolaneException extends Exception {

    public NeolaneException(String message) {
        super(message);
    }
}
