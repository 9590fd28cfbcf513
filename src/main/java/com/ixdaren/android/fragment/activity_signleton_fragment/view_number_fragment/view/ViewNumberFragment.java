/*
 * Shows the numbers of a list of games in a marked ball table. The view model arrives serialized
 * in the arguments and is unpacked in onAttach. onViewCreated schedules table setup 100 ms later,
 * and the fragment serves as the table's LottoBallDataProvider: the list stored through
 * setTableData is what getTableData hands to the marking step. When isRestructuredSfl is set, a
 * change-number button reports to the host activity if it implements ViewNumberInterface.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.view_number_fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.lotto_ball_views.LottoBallDataProvider;
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableDataHelper;
import com.ixdaren.android.view.lotto_ball_views.MarkedEntryBallTable;
import com.ixdaren.android.view.lotto_ball_views.Model;
import com.syretra.android.R;

import java.util.List;

public class ViewNumberFragment extends IxdarenFragment implements LottoBallDataProvider {

    private ViewNumberFragmentViewModel viewModel;
    private List<Model> lottoBallTableData;
    private String title;
    private String productId;

    public static ViewNumberFragment newInstance(ViewNumberFragmentViewModel viewModel) {
        ViewNumberFragment fragment = new ViewNumberFragment();
        Bundle args = new Bundle();
        // The whole view model is serialized under this key, which must match the one read in
        // onAttach.
        args.putSerializable("view_number_data_key", viewModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = (ViewNumberFragmentViewModel) getArguments().getSerializable("view_number_data_key");
        if (viewModel != null) {
            title = viewModel.productName;
            productId = viewModel.productId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_view_numbers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // offset the execution of setting up the table
        Runnable offsetThreadTableInit = new Runnable() {
            @Override
            public void run() {
                // run is called directly below, so nothing leaves the calling thread. The Handler
                // binds to that thread's looper, and setupTable runs there about 100 ms later,
                // after the rest of onViewCreated.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setupTable(view);
                    }
                }, 100);
            }
        };
        offsetThreadTableInit.run();

        // viewModel is null-checked here as setupTable does.
        if (viewModel != null && viewModel.isRestructuredSfl) {
            // display 'change number', display top margin
            AndroidHelper.showView((TextView) view.findViewById(R.id.view_margin_top));

            Button buttonChangeNumber = view.findViewById(R.id.btn_change_number);
            // A host activity that does not implement ViewNumberInterface makes this button do
            // nothing.
            InstrumentationCallbacks.setOnClickListenerCalled(buttonChangeNumber, v -> {

                if (getActivity() instanceof ViewNumberInterface) {
                    ((ViewNumberInterface) getActivity()).changeNumberRequired();
                }
            });
            AndroidHelper.showView(buttonChangeNumber);
        }
    }

    /**
     * Returns without drawing when the view, the mainTable table, the view model or a valid games
     * list is missing, which leaves the table blank.
     */
    private void setupTable(View view) {

        if (view == null) {
            return;
        }

        MarkedEntryBallTable ballTable = view.findViewById(R.id.mainTable);

        if (ballTable == null) {
            return;
        }

        if (viewModel == null
                || !JavaUtil.isValidList(viewModel.games)) {
            return;
        }

        // The table is initialised with this fragment as its data provider. The same games are
        // then marked on whatever list getTableData returns.
        ballTable.initTable(this, viewModel.games);

        LottoBallTableDataHelper.markNumbersOnTable(getTableData(), viewModel.games);

    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.WHITE;
    }

    @Override
    public int getTopBarColor() {
        // The bar colour is the tint of the product's theme colour within the current company's
        // theme, so it depends on the productId set in onAttach.
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
                .getProductThemeColor(productId)
                .getTintColor();
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    @Override
    public String getClassNameTag() {
        return null;
    }

    @Override
    public void setTableData(List<Model> tableData) {
        // Provider hook: keeps the list that getTableData later returns to the marking step.
        this.lottoBallTableData = tableData;
    }

    @Override
    public List<Model> getTableData() {
        return lottoBallTableData;
    }

    /**
     * Implemented by a host activity that wants to react to the change-number button.
     */
    public interface ViewNumberInterface {
        void changeNumberRequired();
    }
}
