package com.syretra.android;

/**
 * Empty placeholder class.
 */
public class DataBindingInfo {
}
