package com.ixdaren.android.utility;

/**
 * Wrapper class for a method execution via a pooler
 */
public interface ICommand {
     Object execute();
}
