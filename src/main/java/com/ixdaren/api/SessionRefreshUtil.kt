/*
 * Detects and overwrites string-valued Token or SessionId members in JSON text by regex, without
 * parsing it.
 */
package com.ixdaren.api

import kotlin.text.Regex
import kotlin.text.RegexOption

object SessionRefreshUtil {
  const val TOKEN = "Token"
  const val SESSION_ID = "SessionId"

  fun isSessionRequest(jsonString: String) =
    hasJsonParameter(jsonString, TOKEN) || hasJsonParameter(jsonString, SESSION_ID)

  fun hasJsonParameter(jsonString: String, fieldName: String) =
    getJsonParameterRegex(fieldName).containsMatchIn(jsonString)

  fun replaceJsonParameter(jsonString: String, fieldName: String, value: String): String =
    getJsonParameterRegex(fieldName).replace(jsonString, "\"$fieldName\":\"$value\"")

  /**
   * Case-insensitive and allows spaces around the colon, e.g. "token" : "x". A replacement writes
   * the given name's casing with no spaces.
   */
  private fun getJsonParameterRegex(fieldName: String): Regex =
    "\"$fieldName\" *: *\"[^\"]*\"".toRegex(setOf(RegexOption.IGNORE_CASE))
}
