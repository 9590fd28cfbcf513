/*
 * Throwable that keeps its text in errorMsg and passes no message upward.
 */
package com.ixdaren.api

class FavouritesApiException(
  val errorMsg: String
): Throwable() {
}
