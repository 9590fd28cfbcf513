/*
 * Hosts the division ticket-number screen. Bundle arguments written by newInstance are read back
 * in onAttach, where the adapter and presenter are built. The view is wired in onViewCreated
 * before presenter.onCreate runs, because the presenter may call showHeader and showTicketNumbers
 * at once when division data was passed in. Lifecycle calls and top bar queries go to the
 * presenter, and it draws the results back through the View methods.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.LuckyDivisionTicketNumbersMVP
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.presenter.LuckyDivisionTicketNumbersPresenter
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.api.model.LuckyLotteriesDrawResult
import com.syretra.android.R

class LuckyDivisionTicketNumbersFragment: IxdarenFragment(), LuckyDivisionTicketNumbersMVP.View {
    lateinit var presenter: LuckyDivisionTicketNumbersMVP.Presenter.ForView
    lateinit var ticketNumberListAdapter: TicketNumberListAdapter

    /**
     * These defaults apply only when arguments are absent; otherwise onAttach overwrites them from
     * the bundle.
     */
    var productId: String = LottoProductProvider.ProductType.LUCKYLOTTO2.productId
    var drawNum: Int = 0
    var divisionNum: Int = 4
    private var divisionData: LuckyLotteriesDrawResult? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Without arguments nothing is set up
        (arguments ?: return).let {
            // A missing product id becomes an empty string, and a missing draw or division number
            // reads as 0 from the bundle.
            productId = it.getString(ARG_PARAM_PRODUCT_ID) ?: ""
            drawNum = it.getInt(ARG_PARAM_DRAW_NUMBER)
            divisionNum = it.getInt(ARG_PARAM_DIVISION_NUMBER)
            // newInstance stores division data only when it is non-null, so the key's presence
            // tells the presenter to skip the network query.
            if (it.containsKey(ARG_PARAM_DIVISION_DATA)) {
                divisionData = it.getSerializable(ARG_PARAM_DIVISION_DATA) as LuckyLotteriesDrawResult
            }
        }

        // Starts empty; showTicketNumbers later fills it through initialize.
        ticketNumberListAdapter = TicketNumberListAdapter(ArrayList())

        // Built in onAttach so it exists before onViewCreated calls onCreate and before the host
        // asks for the title or top bar colours.
        presenter = LuckyDivisionTicketNumbersPresenter(this, productId, drawNum, divisionNum, divisionData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.lucky_division_ticket_numbers_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapter and layout manager are attached before presenter.onCreate below, so numbers
        // delivered at once have a list to render into.
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.lucky_division_ticket_number_list).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.lucky_division_ticket_number_list).adapter = this.ticketNumberListAdapter
        requireView().findViewById<RecyclerView>(R.id.lucky_division_ticket_number_list).layoutManager = LinearLayoutManager(requireContext())

        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter marks itself destroyed whatever the flag says; a missing activity counts
        // as no configuration change.
        presenter.onDestroy(activity?.isChangingConfigurations ?: false)
    }

    override fun showHeader(content: String, bgColour: Int) {
        // bgColour is a colour resource id from the presenter, applied with setBackgroundResource
        // rather than as a colour value.
        requireView().findViewById<FrameLayout>(R.id.lucky_division_ticket_numbers_header).setBackgroundResource(bgColour)

        requireView().findViewById<TextView>(R.id.lucky_division_ticket_numbers_header_text).text = content

        requireView().findViewById<FrameLayout>(R.id.lucky_division_ticket_numbers_header).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.lucky_division_ticket_numbers_sub_header).visibility = View.VISIBLE
    }

    override fun showTicketNumbers(ticketNumbers: List<String>) {
        // Lists that JavaUtil.isValidList rejects are dropped, so the adapter keeps whatever it
        // already shows.
        if (JavaUtil.isValidList(ticketNumbers)) {
            ticketNumberListAdapter.initialize(ticketNumbers)
        }
    }

    override fun getClassNameTag(): String = LuckyDivisionTicketNumbersFragment::class.java.simpleName

    /**
     * The title, top bar colour and back button colour are all taken from the presenter, so their
     * values depend on presenter state such as onCreate having run.
     */
    override fun getTitle(): String {
        return presenter.onGetTitle()
    }

    override fun getTopBarColor(): Int {
        return presenter.onGetTopBarColor()
    }

    override fun getTopBarBackBtnAndTitleColor(): Int {
        return presenter.onGetTopBarBackBtnAndTitleColor()
    }

    companion object {
        /**
         * Bundle keys shared by newInstance, which writes them, and onAttach, which reads them.
         */
        val ARG_PARAM_PRODUCT_ID = "ARG_PARAM_PRODUCT_ID"
        val ARG_PARAM_DRAW_NUMBER = "ARG_PARAM_DRAW_NUMBER"
        val ARG_PARAM_DIVISION_NUMBER = "ARG_PARAM_DIVISION_NUMBER"
        val ARG_PARAM_DIVISION_DATA = "ARG_PARAM_DIVISION_DATA"

        fun newInstance(productId: String, drawNum: Int, divisionNum: Int, divisionData: LuckyLotteriesDrawResult?): LuckyDivisionTicketNumbersFragment {
            val args = Bundle()
            args.putString(ARG_PARAM_PRODUCT_ID, productId)
            args.putInt(ARG_PARAM_DRAW_NUMBER, drawNum)
            args.putInt(ARG_PARAM_DIVISION_NUMBER, divisionNum)
            divisionData?.let {
                args.putSerializable(ARG_PARAM_DIVISION_DATA, it)
            }

            val fragment = LuckyDivisionTicketNumbersFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
