/*
 * Integer constants named after view-model and fragment variables, numbered 0 to 7, with no
 * behaviour.
 */
package com.syretra.android;

public class BR {
  public static final int _all = 0;
  public static final int frag = 1;
  public static final int fragment = 2;
  public static final int viewmodel = 3;
  public static final int vm = 4;
  public static final int viewModel = 5;
  public static final int sharedViewModel = 6;
  public static final int model = 7;
}
