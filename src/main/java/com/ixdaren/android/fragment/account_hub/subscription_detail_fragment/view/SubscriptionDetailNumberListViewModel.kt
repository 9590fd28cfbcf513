/*
 * Carries the rows of game balls for a subscription's number list, and whether the product is
 * Powerball-family.
 */
package com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view

import com.ixdaren.android.widgets.ticket.game_display.GameBallsRowData

class SubscriptionDetailNumberListViewModel(val dataList: List<GameBallsRowData>,
                                            val isPowerballFamilyProduct: Boolean = false)
