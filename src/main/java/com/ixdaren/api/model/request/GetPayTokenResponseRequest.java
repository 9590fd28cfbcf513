/*
 * Adds nothing; its only field is the inherited customerSession.
 */
package com.ixdaren.api.model.request;

public class GetPayTokenResponseRequest extends GenericLoggedInApiModel {

}
