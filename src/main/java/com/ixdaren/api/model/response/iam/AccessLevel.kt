/*
 * Values Gson reads from the payload's access_level claim, matched by constant name.
 */
package com.ixdaren.api.model.response.iam

enum class AccessLevel {
    BASIC,
    HIGH
}
