/*
 * Declares ConfettiView as an empty class with no members or behavior.
 */
package com.ixdaren.android.view

class ConfettiView
