/*
 * Result of adding a purge account; it declares no fields, so only the inherited APIResponse
 * fields are filled.
 */
package com.ixdaren.api.model.response;

import com.ixdaren.api.model.APIResponse;

public class AddLotteriesPurgeAccountResponse extends APIResponse {
}
