/*
 * Holds one counter that all subclasses share through the companion object.
 */
package com.ixdaren.dev.repos

open class RepoDev {
  companion object {
    /**
     * Starting at 2 makes the first product-options call succeed.
     */
    var count = 2
  }
}
