/*
 * IOException subtype that carries no message or cause of its own.
 */
package com.ixdaren.api.model

import java.io.IOException

class RefreshTokenException : IOException()
