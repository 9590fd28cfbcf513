/*
 * Draw wrapper for lucky draws: it changes how the div 1 amount is chosen and shows a fixed label
 * where other draws show a date, so every inherited jackpot builder uses these rules.
 */
package com.ixdaren.android.extension;

import com.ixdaren.api.model.LuckyDraw;

public class LuckyDrawExt extends DrawExt {
    public static final String RAFFLE_STYLE = "Raffle Style";
    private final LuckyDraw luckyDraw;

    public static LuckyDrawExt buildInstanceFrom(LuckyDraw raw) {
        return new LuckyDrawExt(raw);
    }

    private LuckyDrawExt(LuckyDraw raw) {
        super(raw);
        luckyDraw = raw;
    }

    @Override
    public Double getDiv1Amount() {
        // Prefers the pending amount, using each amount only if it exceeds 1, and ignores the
        // unknown flag; for example, pending 1.0 with 500000 gives 500000.
        if (luckyDraw.pendingDiv1Amount != null && luckyDraw.pendingDiv1Amount > 1) {
            return luckyDraw.pendingDiv1Amount;
        } else if (luckyDraw.div1Amount != null && luckyDraw.div1Amount > 1) {
            return luckyDraw.div1Amount;
        } else {
            return 0d;
        }
    }

    @Override
    public String buildDrawDate() {
        return RAFFLE_STYLE;
    }
}
