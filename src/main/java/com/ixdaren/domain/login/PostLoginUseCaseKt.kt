/*
 * Builds a new generic login error with code -1 on each read; Java sees it through
 * PostLoginUseCaseKt.
 */
@file:JvmName("PostLoginUseCaseKt")

package com.ixdaren.domain.login

import com.ixdaren.api.ResponseUtil.TheLottThrowable

val loginUnknownError: TheLottThrowable get() {
    return TheLottThrowable("Unknown error occurred while logging in. Please try again later", -1)
}
