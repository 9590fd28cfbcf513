/*
 * Adds no fields, so it carries only what APIResponse declares.
 */
package com.ixdaren.api.model.response;

import com.ixdaren.api.model.APIResponse;

public class ResetPasswordResponse extends APIResponse {
}
