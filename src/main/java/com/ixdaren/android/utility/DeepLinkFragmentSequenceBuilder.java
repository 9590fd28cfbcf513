/*
 * Builds the fragments for a deep link in two passes. Each builder of the given DeepLinkEnum first
 * adds its query commands to one shared CoRoutineCommandPool, and the pool then runs them all
 * synchronously. After that, each builder makes its fragment from that same pool.
 */
package com.ixdaren.android.utility;

import android.os.Bundle;

import com.ixdaren.android.fragment.IFragmentBuilder;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkFragmentSequenceBuilder {

    public List<IxdarenFragment> buildFragmentList(DeepLinkEnum deepLinkEnum, Bundle bundle){

        IFragmentBuilder[] builders = deepLinkEnum.builders;
        CommandPool poolControl = new CoRoutineCommandPool();
        for (IFragmentBuilder fragmentBuilder : builders) {
            poolControl.addAll(fragmentBuilder.buildQueryCommands(bundle));
        }

        poolControl.executeAllSync();

        List<IxdarenFragment> fragmentList = new ArrayList<>();
        for (IFragmentBuilder fragmentBuilder : builders) {
            // Fragments come out in the same order as the enum's builders array.
            fragmentList.add(fragmentBuilder.buildFragment(poolControl));
        }

        return fragmentList;

    }

}
