/*
 * Builds the header state and the selectable rows for a draw-selection list from a list of draws,
 * for either a regular entry or a lucky-draw entry. Each constructor stores the jurisdiction,
 * draws, selected offset and draw count, and sets the weekday filter. It then derives product from
 * the first draw's productId and posts the title, filter and third-title values into LiveData.
 * Later, getDrawNumberDataModelList turns each draw into a DrawNumberData row, skipping draws on
 * other weekdays for Monday/Wednesday products and trimming rows by drawCount. Nearly every public
 * method reads the lateinit product, so drawList must be non-empty at construction or those calls
 * throw.
 */
package com.ixdaren.android.viewmodels.cart

import androidx.lifecycle.MutableLiveData
import com.ixdaren.android.extension.DrawExt
import com.ixdaren.android.extension.LuckyDrawListExt
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.valueOrDefault
import com.ixdaren.android.viewmodels.draws.ProductDrawListModel
import com.ixdaren.android.widgets.draws.DrawNumberData
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.api.model.LotteriesProduct
import com.ixdaren.api.model.LuckyDraw
import com.syretra.android.common.Common

/**
 * Values are published with postValue, so observers receive them asynchronously rather than in the
 * same call.
 */
class ConfirmDrawSelectViewModel {
    lateinit var product: CompanyProduct
    private var productId: String? = null
    var displayDataList: List<DrawNumberData> = arrayListOf()

    var shouldShowNswWeekDayFilter: MutableLiveData<Boolean> = MutableLiveData(false)
    var shouldShowRewardBanner: MutableLiveData<Boolean> = MutableLiveData(false)
    var shouldShowSaWeekDayFilter: MutableLiveData<Boolean> = MutableLiveData(false)
    var shouldShowThirdTitle: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts at 0 and is replaced by the product theme's tint, which may be null; every built row
     * carries this value.
     */
    var titleTextColorRes: Int? = 0

    var jurisdiction: JurisdictionId
    lateinit var drawList: List<Draw>
    var secondaryTitle: MutableLiveData<String> = MutableLiveData("Next draw")
    /**
     * When greater than 1, the last drawCount - 1 rows are removed from the regular list.
     */
    var drawCount = 1
    /**
     * Index in drawList of the row shown as selected, compared against the unfiltered position.
     */
    var drawOffset = 0

    /**
     * null means no weekday filter is offered, "ALL" means the filter is offered but keeps every
     * draw, and any other value is compared with each draw's weekday string.
     */
    private var filteredWeekDay: String? = null

    private var luckyDraw: LuckyDraw? = null

    // Both weekdays, empty or "ALL" mean no filter; a single weekday is kept; anything else is dropped.
    private fun safePreSelectWeekDayParameter(preSelectWeekDayOnFilter: String?): String? {
        // A null input stays null, so calcShowWeekDayFilter later reports no filter.
        return if (preSelectWeekDayOnFilter == null) {
            null
        } else {
            if (JavaUtil.containsMondayAndWednesdayBothStr(preSelectWeekDayOnFilter)) {
                "ALL"
            } else {
                if (preSelectWeekDayOnFilter.isEmpty() || preSelectWeekDayOnFilter == "ALL") {
                    "ALL"
                } else {
                    return if (JavaUtil.containsMondayOrWednesdayOnlyStr(preSelectWeekDayOnFilter)) {
                        preSelectWeekDayOnFilter
                    } else {
                        null
                    }
                }
            }
        }
    }

    constructor(jurisdiction: JurisdictionId, drawList: List<Draw>, drawOffset: Int, drawCount: Int, preSelectedWeekDayFilter: String?) {
        this.jurisdiction = jurisdiction
        this.drawList = drawList
        this.drawOffset = drawOffset
        this.drawCount = drawCount
        this.filteredWeekDay = safePreSelectWeekDayParameter(preSelectedWeekDayFilter)
        initDataForFav()
    }

    constructor(jurisdiction: JurisdictionId, drawList: List<Draw>, drawOffset: Int, preSelectWeekDayOnFilter: String?) {
        this.jurisdiction = jurisdiction
        this.drawList = drawList
        this.drawOffset = drawOffset
        this.drawCount = 1
        this.filteredWeekDay = safePreSelectWeekDayParameter(preSelectWeekDayOnFilter)

        initDataForFav()
    }

    /**
     * Used for lucky draws: the filter is forced to "ALL", and the stored luckyDraw switches
     * buildDisclaimerText to LuckyDrawListExt.
     */
    constructor(jurisdiction: JurisdictionId, drawList: List<Draw>, luckyDraw: LuckyDraw, drawOffset: Int) {
        this.jurisdiction = jurisdiction
        this.drawList = drawList
        this.luckyDraw = luckyDraw
        this.drawOffset = drawOffset
        this.drawCount = 1
        this.filteredWeekDay = "ALL"

        this.luckyDraw?.let { initDataForLucky(it) }
    }

    /**
     * Requires product to be set. Only the stored filter and titles change here; displayDataList
     * stays stale until calcDrawNumberDataModelList runs again.
     */
    fun applyWeekDayFilter(selectedValue: String?) {
        if (selectedValue != null && product.isMonWedLottoProduct()) {
            this.filteredWeekDay = selectedValue
            // The weekday title appears only for a specific day while one of the filters is
            // visible, e.g. "monday" gives "Next Monday draw"; "ALL" falls back to "Next draw".
            val dynamicSecondaryTitle = if (selectedValue != "ALL" &&
                    (shouldShowNswWeekDayFilter.valueOrDefault() || shouldShowSaWeekDayFilter.valueOrDefault())) {
                I18nHelper.formatStr("Next %s draw", selectedValue.capitalize())
            } else {
                "Next draw"
            }
            secondaryTitle.postValue(dynamicSecondaryTitle)
        } else {
            this.filteredWeekDay = null
            shouldShowNswWeekDayFilter.postValue(false)
            shouldShowSaWeekDayFilter.postValue(false)
        }
    }

    private fun initDataForFav() {
        if (drawList.isNotEmpty()) {
            // product is assigned only when drawList is non-empty. Otherwise product stays unset
            // and the rest of this setup is skipped.
            productId = drawList[0].productId
        }
        productId?.let {
            val companyProdId = LotteriesProduct.valueOf(it)
            product = CompanyProduct(jurisdiction, companyProdId)
        }
        // With an empty drawList, productId is null and product stays uninitialized, so the title
        // and visibility setup below is skipped.
        if (!::product.isInitialized) return

        titleTextColorRes = product.productTheme?.tintColor

        // Set-for-life takes priority; products that match none of these branches keep the default
        // "Next draw" title.
        if (product.isSetForLifeProduct()) {
            initSecondTitleForSfl()
        } else {
            if (product.isMonWedLottoProduct()) {
                initWeekDayFilterForMwl()
                initSecondTitleForMwl()
            } else if (product.isLuckyProduct()) {
                initSecondTitleForLucky()
            }
        }

        // This is only the initial value; building rows recomputes it from the row count.
        if (product.isSetForLifeProduct()) {
            shouldShowThirdTitle.postValue(false)
        } else {
            shouldShowThirdTitle.postValue(true)
        }
    }

    private fun initSecondTitleForLucky() {
        secondaryTitle.postValue("Current draw")
    }

    private fun initSecondTitleForSfl() {
        // For example, drawCount 7 posts "Start your 7 day entry on".
        secondaryTitle.postValue(I18nHelper.formatStr("Start your %d day entry on", drawCount))
    }

    /**
     * Only one of the two can be true: the SA flag for AustraliaSA, the NSW flag for every other
     * jurisdiction, both needing a non-null filter.
     */
    private fun initWeekDayFilterForMwl() {
        shouldShowNswWeekDayFilter.postValue(calcShowNswWeekDayFilter())
        shouldShowSaWeekDayFilter.postValue(calcShowSaWeekDayFilter())
    }

    private fun initSecondTitleForMwl() {
        // The stored weekday is inserted without capitalizing, unlike applyWeekDayFilter.
        if (this.filteredWeekDay != null && this.filteredWeekDay != "ALL") {
            secondaryTitle.postValue(I18nHelper.formatStr("Next %s draw", this.filteredWeekDay))
        } else {
            secondaryTitle.postValue("Next draw")
        }
    }

    /**
     * Runs the same setup as the regular path; lucky-specific labels come from the luckyDraw field
     * when rows are built.
     */
    private fun initDataForLucky(luckyDraw: LuckyDraw) {
        initDataForFav()
    }

    fun getDrawNumberDataModelList(slr: Boolean): List<DrawNumberData> {
        if (product.isLuckyProduct()) {
            return buildDrawNumberDataModelListForLucky(slr)
        }

        val rows = arrayListOf<DrawNumberData>()

        // productIndex counts only kept rows, while itemIndex stays the position in drawList, so
        // row ids and selection refer to the unfiltered list.
        var productIndex = -1
        for (itemIndex in drawList.indices) {
            val draw = drawList[itemIndex]
            val drawExt = DrawExt.buildInstanceFrom(draw)
            val drawDateWeekDay = drawExt.buildDrawDateDayStr()
            val calWeekDay = this.filteredWeekDay

            // Filtering applies only to Monday/Wednesday products with a specific day; null or
            // "ALL" keeps every draw.
            val shouldFilteredByDay = product.isMonWedLottoProduct() &&
                    calWeekDay != null &&
                    calWeekDay != "ALL" &&
                    calWeekDay != drawDateWeekDay
            if (shouldFilteredByDay) {
                continue
            } else {
                productIndex += 1
            }

            // This local product comes from the draw and shadows the product field for the checks
            // below.
            val product = drawExt.product

            val jackpot = if (product.isSetForLife() || product.isSetForLife744()) {
                ""
            } else if (product.isMonWedLotto()) {
                // The first kept row is asked for index 0. For example, with the filter
                // "Wednesday" and draws [Mon, Wed, Mon, Wed], the draw at itemIndex 1 uses 0 and
                // the one at itemIndex 3 uses 3.
                if (productIndex == 0) {
                    drawExt.buildJackpotForDrawSelect(slr, 0, true)
                } else {
                    drawExt.buildJackpotForDrawSelect(slr, itemIndex, true)
                }
            } else {
                drawExt.buildJackpotForDrawSelect(slr, itemIndex, true)
            }

            val shouldHighlight = drawExt.shouldHighlightForDrawSelect()
            val drawDate = drawExt.buildDrawCommaDateString()
            val drawName = drawExt.buildDrawNumberString()

            val shouldShowSelected = when (this.drawOffset) {
                itemIndex -> {
                    true
                }
                else -> {
                    false
                }
            }

            val dataModel = DrawNumberData(itemIndex, drawName, drawDate, jackpot, this.titleTextColorRes, shouldShowSelected, shouldHighlight)
            rows.add(dataModel)
        }

        // Trimming happens before the visibility update, so the third title reflects the rows
        // actually returned.
        val limitedRows = limitDrawListSizePerDrawCount(rows)
        updateThirdTitleVisibilityAccordingTo(limitedRows.size)
        return limitedRows
    }

    private fun limitDrawListSizePerDrawCount(pending: List<DrawNumberData>): List<DrawNumberData> {
        // For example, drawCount 3 with 5 rows keeps the first 3; drawCount 1 keeps all rows.
        return if (drawCount > 1 && pending.isNotEmpty()) {
            dropMutableList(pending, drawCount - 1)
        } else {
            pending
        }
    }

    // Drops the last dropCount entries, never going below an empty list.
    private fun dropMutableList(pending: List<DrawNumberData>, dropCount: Int): List<DrawNumberData> {
        // For example, 2 rows with dropCount 4 gives -2, which is clamped to an empty sublist.
        val lastIndex = pending.size - dropCount
        return pending.subList(0, if (lastIndex < 0) 0 else lastIndex)
    }

    /**
     * Unlike the regular path, this applies no weekday filter and no drawCount trimming.
     */
    private fun buildDrawNumberDataModelListForLucky(slr: Boolean): List<DrawNumberData> {
        val rows = arrayListOf<DrawNumberData>()
        for (itemIndex in drawList.indices) {
            val draw = drawList[itemIndex]
            val drawExt = DrawExt.buildInstanceFrom(draw)
            val jackpot = drawExt.buildJackpotForDrawSelect(slr, itemIndex, true)
            val shouldHighlight = drawExt.shouldHighlightForDrawSelect()
            var drawDate: String
            val drawName: String

            // Every draw after the first is named as an ordinal advanced draw with an unconfirmed
            // date.
            if (itemIndex > 0) {
                drawDate = "Draw Date TBC*"
                drawName = I18nHelper.formatStr("%s Advanced Draw", Common.getOrdinalNumber(itemIndex))
            } else {
                drawName = drawExt.buildDrawNumberString()
                drawDate = drawExt.buildDrawCommaDateString()
                // The first draw's formatted date is also replaced with the TBC text when it
                // contains "2400".
                if (drawDate.contains("2400")) {
                    drawDate = "Draw Date TBC*"
                }
            }

            val shouldShowSelected = when (this.drawOffset) {
                itemIndex -> {
                    true
                }
                else -> {
                    false
                }
            }

            // Built from the whole list on each pass; sale label and on-sale state are looked up
            // by the row's index.
            val mLuckyDrawListExt: LuckyDrawListExt =
                    LuckyDrawListExt.buildInstance(jurisdiction, this.drawList, this.luckyDraw)

            val saleStatusLabel = mLuckyDrawListExt.buildSaleStatusLabel(itemIndex)
            val isDrawOnSale = mLuckyDrawListExt.isOpenForSale(itemIndex)

            val dataModel = DrawNumberData(itemIndex, drawName, drawDate, jackpot, this.titleTextColorRes, shouldShowSelected,
                    shouldHighlight, saleStatusLabel, isDrawOnSale)
            rows.add(dataModel)
        }

        updateThirdTitleVisibilityAccordingTo(rows.size)
        return rows
    }

    private fun updateThirdTitleVisibilityAccordingTo(selectableDrawSize: Int) {
        val isSfl = product.isSetForLifeProduct()
        if (isSfl) {
            shouldShowThirdTitle.postValue(false)
        } else {
            // The third title shows only when more than one row can be chosen, and never for
            // set-for-life.
            shouldShowThirdTitle.postValue(selectableDrawSize > 1)
        }
    }

    fun getWeekDayFilter(): String? = this.filteredWeekDay

    fun buildDisclaimerText(slr: Boolean): String {
        // Only the lucky constructor sets luckyDraw, so the other two always use
        // ProductDrawListModel.
        this.luckyDraw?.let {
            return LuckyDrawListExt.buildInstance(jurisdiction, drawList, it).buildDrawListDisclaimer(slr)
        }
        val jurisdictionName = jurisdiction.name
        // productId is null here when drawList was empty at construction.
        return ProductDrawListModel.buildInstance(jurisdictionName, productId, drawList).buildDrawListDisclaimer(slr)
    }

    fun calcShowSaWeekDayFilter(): Boolean = (jurisdiction == JurisdictionId.AustraliaSA) && calcShowWeekDayFilter()

    private fun calcShowWeekDayFilter(): Boolean = product.isMonWedLottoProduct() && this.filteredWeekDay != null

    fun calcShowNswWeekDayFilter(): Boolean = (jurisdiction != JurisdictionId.AustraliaSA) && calcShowWeekDayFilter()

    fun getCandidateWeekDays(): List<String> {
        if (product.isMonWedLottoProduct()) {
            // "ALL" is offered for one draw or an even count; odd counts above 1, such as 3 or 5,
            // offer only Monday and Wednesday.
            if (drawCount == 1 || drawCount % 2 != 1) {
                return arrayListOf("ALL", "Monday", "Wednesday")
            } else {
                return arrayListOf("Monday", "Wednesday")
            }
        } else {
            return emptyList()
        }
    }

    /**
     * Besides storing the rows, this posts the third-title visibility as a side effect of building
     * them.
     */
    fun calcDrawNumberDataModelList(slr: Boolean) {
        this.displayDataList = getDrawNumberDataModelList(slr)
    }
}
