/*
 * Builds the result detail fragment in two phases around a CommandPool. buildQueryCommands reads
 * the company, product and draw number from the arguments, creates a company-products query and a
 * single-draw query, and keeps each command's toString as its pool key. buildFragment later reads
 * both results by those keys and returns null until every check passes. So buildQueryCommands must
 * run first on the same instance.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view;

import android.os.Bundle;

import com.ixdaren.android.fragment.AbstractAnonymousFragmentBuilder;
import com.ixdaren.android.utility.CommandPool;
import com.ixdaren.android.utility.ICommand;
import com.ixdaren.android.utility.ICommandBuilder;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.ResponseUtility;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.DrawResult;
import com.ixdaren.api.model.response.ProductAPIResponse;
import com.ixdaren.api.model.response.ProductOneDrawResultAPIResponse;

public class LottoResultDetailFragmentBuilder extends AbstractAnonymousFragmentBuilder<LottoResultDetailFragment> {

    private String companyId;
    private String productId;
    private boolean isResultMode;
    private int drawNum;
    /**
     * These pool keys stay null until buildQueryCommands has run with non-null arguments.
     */
    private String productsCmdKey;
    private String resultCmdKey;

    @Override
    public ICommand[] buildQueryCommands(Bundle arguments) {

        if (arguments == null) {
            return null;
        }

        companyId = arguments.getString("CompanyId");
        productId = arguments.getString("productId");
        isResultMode = arguments.getBoolean("isResultMode");
        // 0 is the fallback given to parseInteger for a missing or unparseable drawNumber.
        drawNum = JavaUtil.parseInteger(arguments.getString("drawNumber"), 0);

        ICommand productsCommand = ICommandBuilder.queryCompanyProducts(companyId);
        productsCmdKey = productsCommand.toString();
        ICommand resultCommand = ICommandBuilder.queryProductOneDraw(companyId, productId, drawNum);
        resultCmdKey = resultCommand.toString();

        return new ICommand[]{productsCommand, resultCommand};
    }

    @Override
    public LottoResultDetailFragment buildFragment(CommandPool commandPool) {

        // Guards the call order: if no query commands have been built yet, there is nothing to
        // look up.
        if (productsCmdKey == null) {
            return null;
        }

        if (!commandPool.hasResult(productsCmdKey)) {
            return null;
        }

        String productFullName = ResponseUtility.parseProductFullName(
                (ProductAPIResponse) commandPool.getResult(productsCmdKey), productId);
        // The product id must resolve to a full name in the company's product list.
        if (productFullName == null) {
            return null;
        }

        if (!commandPool.hasResult(resultCmdKey)) {
            return null;
        }

        ProductOneDrawResultAPIResponse resultApiResponse = (ProductOneDrawResultAPIResponse) commandPool
                .getResult(resultCmdKey);
        if (ResponseUtil.existsResponseError(resultApiResponse)) {
            return null;
        }

        if (resultApiResponse.drawResult == null) {
            return null;
        }
        DrawResult result = resultApiResponse.drawResult;
        if (JavaUtil.isEmptyList(result.dividends)) {
            return null;
        }
        // The response must match the requested draw; for example, a drawNumber of "abc" becomes
        // 0, so a result for draw 1234 yields no fragment.
        if (drawNum != result.drawNumber) {
            return null;
        }

        return LottoResultDetailFragment.Companion.newInstance(companyId, productFullName, result);
    }
}
