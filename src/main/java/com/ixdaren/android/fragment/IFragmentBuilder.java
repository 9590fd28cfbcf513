/*
 * Contract for building a fragment from a CommandPool, plus the commands built from an arguments
 * Bundle. Through ILoginRequired, it also says whether login is needed first.
 */
package com.ixdaren.android.fragment;

import android.os.Bundle;

import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.CommandPool;
import com.ixdaren.android.utility.ICommand;

public interface IFragmentBuilder<T extends IxdarenFragment> extends ILoginRequired {
    T buildFragment(CommandPool commandPool);

    ICommand[] buildQueryCommands(Bundle arguments);
}
