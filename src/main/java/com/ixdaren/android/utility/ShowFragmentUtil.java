/*
 * Helpers that put fragments on screen or take them off through FragmentManager. The
 * container-based overloads replace whatever fills a container view, tag the fragment with its
 * class's simple name, take enter and exit animations from FragmentAnimationUtil with pop
 * animations from the reversed mode, and optionally push a back-stack entry. These transactions
 * are committed and then run at once with executePendingTransactions, so the change is done when
 * the method returns. Dialog fragments are shown through DialogFragment.show, optionally with a
 * target fragment and request code.
 */
package com.ixdaren.android.utility;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.syretra.android.R;

public class ShowFragmentUtil {

	public static void showFragmentWithAniWithStack(Fragment fragment, FragmentManager manager){
		// The three shortcuts all target R.id.containerContent; this one slides left and records a
		// back-stack entry.
		showFragment(fragment, manager, R.id.containerContent, FragmentAnimationUtil.AnimationMode.SLIDE_LEFT, true);
	}

	public static void showFragmentNoAniWithStack(Fragment fragment, FragmentManager manager){
		showFragment(fragment, manager, R.id.containerContent, FragmentAnimationUtil.AnimationMode.NONE, true);
	}

	public static void showFragmentNoAniNoStack(Fragment fragment, FragmentManager manager) {
		// With no back-stack entry, pressing Back does not return to the fragment this one
		// replaces.
		showFragment(fragment, manager, R.id.containerContent, FragmentAnimationUtil.AnimationMode.NONE, false);
	}

	public static void clearFragment(FragmentManager manager) {
		try {
			// A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry before
			// returning; a failure, such as one thrown after the activity has saved its state, is
			// only printed.
			manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * remove this fragment from the manager
	 */
	public static void hideFragment(Fragment fragment, FragmentManager manager) {

		try {
			// The removal is committed, and executePendingTransactions then runs it synchronously;
			// errors are printed and swallowed.
			FragmentTransaction ft = manager.beginTransaction();
			ft.remove(fragment);
			ft.commit();

			manager.executePendingTransactions();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * fragment: which fragment should be displayed
	 * bundle:   which bundle should be passed to the fragment
	 * manager: FragmentManager
	 * destResId: Dest ViewId's Fragment
	 * animationMode:  animation
	 * addToStack: should this fragment be added to back stack
	 */
	public static void showFragment(Class<? extends Fragment> fragment, Bundle bundle, FragmentManager manager, int destResId, FragmentAnimationUtil.AnimationMode animationMode, boolean addToStack) {
		try {
			// Created reflectively, so the class needs a public no-argument constructor; a failure
			// lands in the catch below and nothing is shown.
			Fragment thisFragment = fragment.newInstance();
			thisFragment.setArguments(bundle);

			FragmentTransaction ft = manager.beginTransaction();
			// Enter and exit use the chosen mode, while pop enter and pop exit use the reversed
			// mode, so going back plays the mirror of the forward animation.
			ft.setCustomAnimations(
					FragmentAnimationUtil.getInAnimation(animationMode).getIndex(),
					FragmentAnimationUtil.getOutAnimation(animationMode).getIndex(),
					FragmentAnimationUtil.getInAnimation(FragmentAnimationUtil.getReversedAnimationMode(animationMode)).getIndex(),
					FragmentAnimationUtil.getOutAnimation(FragmentAnimationUtil.getReversedAnimationMode(animationMode)).getIndex());

			// The simple class name serves as both tag and back-stack name, so two fragments of
			// the same class share a tag.
			ft.replace(destResId, thisFragment, fragment.getSimpleName());
			if (addToStack) {
				ft.addToBackStack(fragment.getSimpleName());
			}

			// commitAllowingStateLoss proceeds even after the host has saved its state; the change
			// may then be lost when state is restored.
			ft.commitAllowingStateLoss();
			manager.executePendingTransactions();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showPureFragment(Class<? extends Fragment> fragment, Bundle bundle, FragmentManager manager, int destResId, FragmentAnimationUtil.AnimationMode animationMode, boolean addToStack) {
		try {
			Fragment thisFragment = fragment.newInstance();
			thisFragment.setArguments(bundle);

			FragmentTransaction ft = manager.beginTransaction();
			ft.setCustomAnimations(
					FragmentAnimationUtil.getInAnimation(animationMode).getIndex(),
					FragmentAnimationUtil.getOutAnimation(animationMode).getIndex(),
					FragmentAnimationUtil.getInAnimation(FragmentAnimationUtil.getReversedAnimationMode(animationMode)).getIndex(),
					FragmentAnimationUtil.getOutAnimation(FragmentAnimationUtil.getReversedAnimationMode(animationMode)).getIndex());

			ft.replace(destResId, thisFragment, fragment.getSimpleName());
			if (addToStack) {
				ft.addToBackStack(fragment.getSimpleName());
			}
			// Only difference from the class-based showFragment: commit throws once state is
			// saved, and that exception is caught and printed, so the fragment is then not shown.
			ft.commit();
			manager.executePendingTransactions();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showFragment(DialogFragment fragment, FragmentManager manager, String mainTag) {
		// show adds the dialog to the manager under mainTag.
		fragment.show(manager, mainTag);
	}

	/**
	 * Takes a ready-made fragment instead of a class and has no try/catch, so transaction errors
	 * reach the caller.
	 */
	public static void showFragment(Fragment thisFragment, FragmentManager manager, int destViewId, FragmentAnimationUtil.AnimationMode animationMode, boolean addToStack) {
		FragmentTransaction ft = manager.beginTransaction();
		ft.setCustomAnimations(
				FragmentAnimationUtil.getInAnimation(animationMode).getIndex(),
				FragmentAnimationUtil.getOutAnimation(animationMode).getIndex(),
				FragmentAnimationUtil.getInAnimation(FragmentAnimationUtil.getReversedAnimationMode(animationMode)).getIndex(),
				FragmentAnimationUtil.getOutAnimation(FragmentAnimationUtil.getReversedAnimationMode(animationMode)).getIndex());

		ft.replace(destViewId, thisFragment, thisFragment.getClass().getSimpleName());
		if (addToStack) {
			ft.addToBackStack(thisFragment.getClass().getSimpleName());
		}
		ft.commitAllowingStateLoss();
		manager.executePendingTransactions();
	}

	public static void showFragmentForResult(Fragment hostFragment, DialogFragment DialogFragmentToShow, Fragment targetFragment, int targetRequestCode) {
		// Uses the dialog's current tag, which is null for a dialog that has not yet been added to
		// a manager.
		showFragmentForResult(hostFragment, DialogFragmentToShow, targetFragment, targetRequestCode, DialogFragmentToShow.getTag());
	}

	public static void showFragmentForResult(Fragment hostFragment, DialogFragment dialogFragmentToShow, Fragment targetFragment, int targetRequestCode, String fragmentTAG) {
		// The target is set before show so the dialog can report back to targetFragment with
		// targetRequestCode; the dialog goes into the manager the host fragment belongs to.
		dialogFragmentToShow.setTargetFragment(targetFragment, targetRequestCode);
		dialogFragmentToShow.show(hostFragment.getFragmentManager(), fragmentTAG);
	}

	public static void showFragmentForResult(Fragment hostFragment, DialogFragment DialogFragmentToShow, int targetRequestCode) {
		showFragmentForResult(hostFragment, DialogFragmentToShow, targetRequestCode, DialogFragmentToShow.getTag());
	}

	public static void showFragmentForResult(Fragment hostFragment, DialogFragment dialogFragmentToShow, int targetRequestCode, String fragmentTAG) {
		// Here the host fragment is itself the target that receives the result.
		dialogFragmentToShow.setTargetFragment(hostFragment, targetRequestCode);
		dialogFragmentToShow.show(hostFragment.getFragmentManager(), fragmentTAG);
	}
}
