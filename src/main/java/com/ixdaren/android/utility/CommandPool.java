/*
 * Declares adding commands singly, by key or as an array, running them synchronously, and keyed
 * results.
 */
package com.ixdaren.android.utility;

public interface CommandPool {
    void add(ICommand command);

    void add(String key, ICommand command);

    void addAll(ICommand[] commands);

    void executeAllSync();

    Object getResult(String key);

    boolean hasResult(String key);

    void setResult(String key, Object data);
}
