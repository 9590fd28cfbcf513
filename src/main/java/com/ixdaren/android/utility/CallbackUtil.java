/*
 * Looks up objects of a requested type among a fragment's hosts. getCallback returns the nearest
 * matching ancestor fragment, else the activity, else null. getCallbacks collects every match in
 * order: target fragment, then parents from nearest outward, then activity.
 */
package com.ixdaren.android.utility;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class CallbackUtil {

    public static <T> T getCallback(Class<T> tClass, Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        T callback = null;
        // The search starts at the parent, so the fragment itself is never returned.
        while(parent != null && callback == null)
        {
            if (tClass.isInstance(parent)) {
                callback = (T) parent;
            }
            parent = parent.getParentFragment();
        }
        // isInstance is false for null, so a fragment with no activity and no matching parent
        // yields null.
        if (callback == null && tClass.isInstance(fragment.getActivity())) {
            callback = (T) fragment.getActivity();
        }
        return callback;
    }

    public static <T> List<T> getCallbacks(Class<T> tClass, Fragment fragment) {
        List<T> callbacks = new ArrayList<T>();
        Fragment target = fragment.getTargetFragment();


        if (target != null && tClass.isInstance(target)) {
                callbacks.add((T) target);
        }

        Fragment parent = fragment.getParentFragment();

        while(parent != null)
        {
            if (tClass.isInstance(parent)) {
                callbacks.add((T) parent);
            }
            parent = parent.getParentFragment();
        }
        if (tClass.isInstance(fragment.getActivity())) {
            callbacks.add((T) fragment.getActivity());
        }
        return callbacks;
    }

}
