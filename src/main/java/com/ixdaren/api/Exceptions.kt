/*
 * One shared Exception instance with message COMMON, created once.
 */
package com.ixdaren.api

val COMMON_EXCEPTION = Exception("COMMON")
