/*
 * Holds a product's draw list and the current draw number, and builds the disclaimer text shown
 * under the list. buildDrawListDisclaimer either joins one disclaimer per distinct draw, each
 * built against the current draw number, or starts from the product disclaimer and adds the
 * special text of the first special draw. Each draw is wrapped in DrawExt or ProductDrawViewModel
 * only while that text is built.
 */
package com.ixdaren.android.viewmodels.draws;

import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.SimpleStringBuilder;
import com.ixdaren.android.viewmodels.ProductSpecificModel;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesCompany;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductDrawListModel extends ProductSpecificModel implements Serializable {

	public static ProductDrawListModel buildInstance(String jurisdiction, String productId, List<Draw> drawList) {
		return new ProductDrawListModel(jurisdiction, productId, drawList);
	}

    public static ProductDrawListModel buildInstance(String jurisdiction, String productId, List<Draw> drawList,
                                                     int currentDrawNumber) {
        return new ProductDrawListModel(jurisdiction, productId, drawList, currentDrawNumber);
    }

    private final List<Draw> drawList;
    /**
     * Not final: it is either taken from the first draw or passed in by the caller.
     */
    private int currentDrawNumber;

    private ProductDrawListModel(String jurisdiction, String productId, List<Draw> drawList) {
		super(jurisdiction, productId);
		this.drawList = drawList;

		// With a null or empty list, currentDrawNumber keeps its default of 0.
		if (drawList != null && !drawList.isEmpty()) {
		    // For draws numbered 4102 then 4101, the current number becomes 4102, because the
		    // first entry is used whatever order the list is in.
		    this.currentDrawNumber = drawList.get(0).drawNumber;
		}
	}

    private ProductDrawListModel(String jurisdiction,
                                 String productId,
                                 List<Draw> drawList,
                                 int currentDrawNumber) {
        super(jurisdiction, productId);
        this.drawList = drawList;
        this.currentDrawNumber = currentDrawNumber;
    }

    public String buildDrawListDisclaimer(boolean isShowDrawNumbers) {
        if (isShowDrawNumbers) {
            return buildDrawsDisclaimer();
        } else {
            String disclaimer = buildProductDisclaimer();
            // drawList must not be null on this path, or the loop throws NullPointerException.
            for (Draw draw : drawList) {
                ProductDrawViewModel model = buildProductDraw(draw);
                // Undefined and non-special draws are skipped, and the break below stops the loop
                // at the first special draw whether or not its text was added.
                if (model.isUndefinedDraw()) {
                    continue;
                }
                if (!model.isSpecialDraw()) {
                    continue;
                }
                String perDrawSpecialDisclaimer = model.buildDisclaimerSpecial();
                // The text is added only when it is non-empty and not already in the disclaimer,
                // so the same sentence is never repeated.
                if (JavaUtil.isValidStr(perDrawSpecialDisclaimer) && !disclaimer.contains(perDrawSpecialDisclaimer)) {
                    disclaimer += "\n" + perDrawSpecialDisclaimer;
                }
                break;
            }
            return disclaimer;
        }
    }

    private String buildDrawsDisclaimer() {
        List<String> disclaimerList = new ArrayList<>();
        // The set gives fast duplicate checks, while the list keeps the order in which each text
        // was first seen.
        Set<String> disclaimerSet = new HashSet<>();
        for (Draw draw : drawList) {
            DrawExt drawExt = DrawExt.buildInstanceFrom(draw);
            String disclaimer = drawExt.buildDrawDisclaimerWithSymbol(currentDrawNumber, jurisdiction.company.toString());
            // Three draws that give A, A and B produce [A, B]; empty results are dropped.
            if (JavaUtil.isEmptyStr(disclaimer) || disclaimerSet.contains(disclaimer)) {
                continue;
            }
            disclaimerList.add(disclaimer);
            disclaimerSet.add(disclaimer);
        }

        // For the SALotteries company with a Monday/Wednesday Lotto product, a fixed odds line is
        // added after all the per-draw lines.
        if (LotteriesCompany.SALotteries == jurisdiction.company
                && LottoProductProvider.ProductType.valueOfWithFailSafe(productId).isMonWedLotto()) {
            disclaimerList.add("Chance of winning Div 1 in Mon & Wed X Lotto is 1 in 8,145,060.");
        }

        SimpleStringBuilder builder = new SimpleStringBuilder("\n");
        for (String disclaimer : disclaimerList) {
            builder.append(disclaimer);
        }
        return builder.toString();
    }

    private ProductDrawViewModel buildProductDraw(Draw draw) {
        // Uses this model's jurisdiction, while the product id comes from the draw itself.
        return ProductDrawViewModel.buildInstance(jurisdiction, draw);
    }

    private void applyDrawListSpecialDisclaimerIfExists(List<Draw> drawList) {

    }

    public List<Draw> getDrawList() {
		return drawList;
	}

	/**
	 * Delegates to JavaUtil.isValidList on the stored list, which may be null.
	 */
	public boolean hasNonEmptyDrawList() {
		return JavaUtil.isValidList(getDrawList());
	}

}
