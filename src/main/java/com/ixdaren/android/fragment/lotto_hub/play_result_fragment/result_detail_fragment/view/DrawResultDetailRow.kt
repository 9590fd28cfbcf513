/*
 * Pairs a product id with one prize division to make one result-table row.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view

import com.ixdaren.api.model.Division

class DrawResultDetailRow(val productId: String, var division: Division)
