/*
 * Ties promotional draw text, receipt text and a receipt URL to a product and draw number.
 */
package com.ixdaren.api.json.config;

public class PromoDraw {
	public String ProductId;
	public int DrawNumber;
	public String PromoDrawText;
	public String PromoReceiptText;
	public String PromoReceiptURL;
}
