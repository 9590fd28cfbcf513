/*
 * Takes a draw number from its arguments, shows it at once, and asks the lotto results repository
 * for that single draw with a fixed company filter and product. A loading state is shown while the
 * request runs. A result fills the date and the drawn numbers from the first draw returned, and an
 * error shows the retry view, whose click hides it and repeats the same request.
 */
package com.ixdaren.android.fragment.lotto_hub.keno_detailview_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.DrawResult;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoResultSearchByDrawParameters;
import com.ixdaren.api.model.response.LottoResultSearchByDrawAPIResponse;
import com.syretra.android.R;

import java.util.List;

/**
 * Detail of one Keno draw: its number, date and drawn numbers, read with the same draw range
 * search as the Keno results list, limited to this one draw.
 */
public class KenoDetailViewFragment extends IxdarenFragment {

    private static final String DRAW_NUMBER = "drawNumber";

    private TextView drawNumberText;
    private TextView drawDateText;
    private TextView numbersText;

    public static KenoDetailViewFragment newInstance(long drawNumber) {
        KenoDetailViewFragment fragment = new KenoDetailViewFragment();
        Bundle args = new Bundle();
        args.putLong(DRAW_NUMBER, drawNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_keno_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        drawNumberText = view.findViewById(R.id.text_draw_number);
        drawDateText = view.findViewById(R.id.text_draw_date);
        numbersText = view.findViewById(R.id.text_keno_numbers);
        // The text views are found before loadDraw, which writes to them.
        loadDraw();
    }

    @Override
    protected void onRetryClick() {
        hideRetry();
        loadDraw();
    }

    private void loadDraw() {
        // Read on every load, so a retry asks for the same draw.
        final long drawNumber = getArguments().getLong(DRAW_NUMBER);
        // Set before the request, so the number shows during loading and after an error.
        drawNumberText.setText("Draw " + drawNumber);

        LottoResultSearchByDrawParameters parameters = new LottoResultSearchByDrawParameters();
        parameters.companyFilter = new String[] {"SALotteries"};
        parameters.product = "Keno";
        // Equal minimum and maximum limit the search to a single draw number.
        parameters.minDrawNo = drawNumber;
        parameters.maxDrawNo = drawNumber;

        showLoading();
        IxdarenAPI.getLottoResultsRepository().getLotteriesResultSearchByDraw(parameters,
                new ResponseSubscriber<LottoResultSearchByDrawAPIResponse>() {
                    @Override
                    public void onSuccess(LottoResultSearchByDrawAPIResponse response) {
                        hideLoading();
                        List<DrawResult> draws = response.lotteryDrawResults;
                        // An empty or missing list leaves the date and numbers unchanged, and the
                        // view check skips the update when the response arrives after the view is
                        // gone.
                        if (draws != null && !draws.isEmpty() && getView() != null) {
                            showDraw(draws.get(0));
                        }
                    }

                    @Override
                    public void onError(ResponseUtil.TheLottThrowable error) {
                        hideLoading();
                        // The retry view leads to onRetryClick, which hides it and calls loadDraw
                        // again.
                        showRetry();
                        handleError(error);
                    }
                });
    }

    /**
     * Numbers keep the order of primaryNumbers, separated by two spaces: [3, 17, 42] gives "3  17
     * 42"; a null list gives an empty text.
     */
    private void showDraw(DrawResult draw) {
        drawDateText.setText(DateTimeUtil.getDayMonthYear(draw.drawDate));
        StringBuilder numbers = new StringBuilder();
        if (draw.primaryNumbers != null) {
            for (Integer number : draw.primaryNumbers) {
                if (numbers.length() > 0) {
                    numbers.append("  ");
                }
                numbers.append(number);
            }
        }
        numbersText.setText(numbers.toString());
    }

    @Override
    public String getClassNameTag() {
        return KenoDetailViewFragment.class.getSimpleName();
    }

    @Override
    public String getTitle() {
        // The title is the same for every draw.
        return "Keno";
    }
}
