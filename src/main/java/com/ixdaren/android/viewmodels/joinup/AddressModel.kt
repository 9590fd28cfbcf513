/*
 * Drives an address form for a join-up flow, switching between a suggestion look-up mode and
 * Australian or international manual entry. onInjectDone binds the fields to the shared model's
 * LiveData and registers forever-observers. From then on, each field change clears that field's
 * error and recomputes isEmpty, while the formatted-address text and the selected suggestion pick
 * the input mode. Picking a suggestion fetches a formatted address from the data repository and
 * copies its parts into the fields; a failure clears them and falls back to manual entry. A state
 * of "WA" is discarded and reported through the navigator, validate checks fields in a fixed
 * order, and onCleared removes every observer that onInjectDone added.
 */
package com.ixdaren.android.viewmodels.joinup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.usercase.AbstractApiUseCase
import com.ixdaren.android.usercase.ApiAddressUseCase
import com.ixdaren.android.utility.getDistinct
import com.ixdaren.android.utility.valueOrDefault
import com.ixdaren.android.utility.ValidationUtil
import com.ixdaren.android.widgets.edittext.AddressSuggestionItem
import com.ixdaren.api.ResponseUtil

class AddressModel : BaseJoinUpModel() {
    companion object {
        /**
         * When formatAddress equals this tag, onFormatAddressChanged switches to AU manual entry
         * and sets dataAutoFilled instead of wiping the fields.
         */
        private const val MANUAL_WIDGET_AUTO_FILLED_TAG = "ADDRESS AUTO FILLED IN MANUAL WIDGET "
        /**
         * A formatAddress equal to this text counts as a hint selection, so an Australian address
         * moves to manual entry instead of look-up.
         */
        private const val ADDRESS_NOT_LISTED = "ADDRESS NOT LISTED? ENTER MANUALLY"
        private const val AUSTRALIA = "Australia"
        /**
         * Moniker of a placeholder suggestion: queryForFormatAddress makes no request for it, and
         * onFormatAddressChanged treats its selection as a request for manual entry.
         */
        private const val HINT_ID = "hint-id"
    }

    /**
     * This initial LiveData is replaced by the shared model's in onInjectDone, and observers are
     * attached only to the replacement.
     */
    var country: MutableLiveData<String> = MutableLiveData("")
    /**
     * These lateinit fields are unset until onInjectDone runs, so reading them earlier, including
     * in onCleared, throws.
     */
    lateinit var line1: MutableLiveData<String>
    lateinit var line2: MutableLiveData<String>
    lateinit var city: MutableLiveData<String>
    lateinit var state: MutableLiveData<String>
    lateinit var postcode: MutableLiveData<String>

    var addressSuggestionItem: MutableLiveData<AddressSuggestionItem?> = MutableLiveData()
    var formatAddress: MutableLiveData<String> = MutableLiveData("")
    /**
     * The distinct wrappers are kept so that onCleared removes observers from the same instances
     * they were added to.
     */
    private var distinctCountry: LiveData<String>? = null
    private var distinctFormatAddress: LiveData<String>? = null

    var navigator: ViewModelNavigator? = null

    /**
     * Only the transition methods set these three flags; the general manual flag is true in both
     * manual modes and false in look-up.
     */
    var shouldShowManualInput = MutableLiveData(false)
    var shouldShowAuManualInput = MutableLiveData(false)
    var shouldShowIntManualInput = MutableLiveData(false)
    /**
     * Set once the auto-filled tag arrives; from then on countryObserver wipes the state on a
     * country change even while the tag is still in formatAddress.
     */
    private var dataAutoFilled = false

    interface ViewModelNavigator {
        fun showWaPopup()
    }

    private fun isAustralia(): Boolean {
        return AUSTRALIA == country.value
    }

    private fun onCountryChanged() {
        wipeStateValue()
    }

    /**
     * Each assignment fires the field observers, resetting errors and recomputing isEmpty; the
     * null suggestion is ignored by its observer, so no lookup starts.
     */
    private fun wipeAllValue() {
        line1.value = ""
        line2.value = ""
        city.value = ""
        state.value = ""

        postcode.value = ""
        addressSuggestionItem.value = null
    }

    private val line1ValidationResult = MutableLiveData<ValidationUtil.AddressValidationResult>()
    private val line2ValidationResult = MutableLiveData<ValidationUtil.AddressValidationResult>()

    val isInvalidCity = MutableLiveData(false)
    val isInvalidState = MutableLiveData(false)
    val isInvalidPostcode = MutableLiveData(false)

    /**
     * Mode changes first because postValue delivers later: when "" reaches onFormatAddressChanged
     * with no suggestion selected, "" differs from the null address, so fields are wiped in
     * look-up mode.
     */
    fun onRequestForAuLookUpMode() {
        transitionToAuLookUpIfNot()
        formatAddress.postValue("")
    }

    // Decides which input widget to show after the formatted address text changes
    private fun onFormatAddressChanged(afterwardValue: String) {
        // Example: an auto-fill writes the tag, the mode becomes AuManual, and the method returns
        // before the wipe below can clear the filled fields.
        if (MANUAL_WIDGET_AUTO_FILLED_TAG == afterwardValue) {
            transitionToAuManualIfNot()
            dataAutoFilled = true

            return
        }

        val eventFromManualAddressLink = ADDRESS_NOT_LISTED == afterwardValue
        val eventFromSelectedItem = HINT_ID == addressSuggestionItem.value?.moniker

        val eventFromHintIdSelected = eventFromManualAddressLink || eventFromSelectedItem

        // Example: picking the suggestion "1 Main St" writes that same text back, so the method
        // returns here and the fields being fetched survive.
        val isNothingChanged = afterwardValue == addressSuggestionItem.value?.address

        if (isNothingChanged && !eventFromHintIdSelected) {
            return
        }

        // Fields are wiped only while in look-up mode, so typing after switching to manual entry
        // keeps what the user entered.
        if (currentInputState === InputStateEnum.AuLookUp) {
            wipeAllValue()
        }

        // Example: with country "Australia", tapping the not-listed link gives AuManual and typing
        // other text gives AuLookUp; any other country gives IntManual.
        if (isAustralia()) {
            if (eventFromHintIdSelected) {
                transitionToAuManualIfNot()
            } else {
                transitionToAuLookUpIfNot()
            }

        } else {
            transitionToIntManualIfNot()
        }
    }

    enum class InputStateEnum {
        AuLookUp, AuManual, IntManual
    }

    /**
     * Starts as AuLookUp, which matches all three show flags starting false.
     */
    var currentInputState = InputStateEnum.AuLookUp

    /**
     * isEmpty comes from the base model; line2 is optional and not part of this check.
     */
    private fun checkRequiredFields() {
        isEmpty.value =
              line1.value.isNullOrBlank()
            || city.value.isNullOrBlank()
            || state.value.isNullOrBlank()
            || postcode.value.isNullOrBlank()
    }

    /**
     * Each transition returns whether the mode actually changed, and it sets the flags with
     * setValue, so it must run on the main thread.
     */
    private fun transitionToAuManualIfNot(): Boolean {
        if (currentInputState === InputStateEnum.AuManual) {
            return false
        }
        currentInputState = InputStateEnum.AuManual

        shouldShowManualInput.value = true
        shouldShowAuManualInput.value = true
        shouldShowIntManualInput.value = false

        return true
    }

    private fun transitionToIntManualIfNot(): Boolean {
        if (currentInputState === InputStateEnum.IntManual) {
            return false
        }
        currentInputState = InputStateEnum.IntManual

        shouldShowManualInput.value = true
        shouldShowAuManualInput.value = false
        shouldShowIntManualInput.value = true

        return true
    }

    private fun transitionToAuLookUpIfNot(): Boolean {
        if (currentInputState === InputStateEnum.AuLookUp) {
            return false
        }
        currentInputState = InputStateEnum.AuLookUp

        shouldShowManualInput.value = false
        shouldShowAuManualInput.value = false
        shouldShowIntManualInput.value = false

        return true
    }

    /**
     * The fields are cleared before the switch so manual entry starts from empty inputs.
     */
    private fun onReceiveFormatAddressError() {
        wipeAllValue()
        transitionToAuManualIfNot()
    }

    /**
     * Fields must be reassigned before any observer or distinct wrapper is created, since
     * registration may deliver current values at once.
     */
    override fun onInjectDone() {
        country = sharedModel.address.country
        line1 = sharedModel.address.line1
        line2 = sharedModel.address.line2
        city = sharedModel.address.city
        state = sharedModel.address.state
        postcode = sharedModel.address.postcode
        formatAddress = sharedModel.address.formatAddress

        distinctCountry = country.getDistinct()
        distinctCountry?.observeForever(countryObserver)
        line1.observeForever(mLine1Observer)
        line2.observeForever(mLine2Observer)
        city.observeForever(mCityObserver)
        state.observeForever(mStateObserver)
        postcode.observeForever(mPostcodeObserver)
        addressSuggestionItem.observeForever(addressSuggestionItemObserver)
        distinctFormatAddress = formatAddress.getDistinct()
        distinctFormatAddress?.observeForever(formatAddressObserver)
    }

    /**
     * Checks run in order and stop at the first failure; blank required fields fail without
     * tracking an error, and the line results stay readable through the getters below.
     */
    override suspend fun validate(): Boolean {
        val line1Blank = line1.value.isNullOrBlank()
        val cityBlank = city.value.isNullOrBlank()
        val stateBlank = state.value.isNullOrBlank()
        val postCodeBlank = postcode.value.isNullOrBlank()

        if (line1Blank || cityBlank || stateBlank || postCodeBlank) {
            return false
        }

        line1ValidationResult.value = ValidationUtil.validateAddress(line1.value ?: "")
        val line1Result = line1ValidationResult.value
        if (line1Result != null
            && (line1Result != ValidationUtil.AddressValidationResult.Good)
        ) {
            trackLocalError(line1Result.message)
            return false
        }

        line2ValidationResult.value = ValidationUtil.validateAddress(line2.value ?: "")
        val line2Result = line2ValidationResult.value
        if (line2Result != null
            && (line2Result != ValidationUtil.AddressValidationResult.Good)
        ) {
            trackLocalError(line2Result.message)
            return false
        }

        // These flags are only ever cleared in this class, so a true value must be set by another
        // caller before validate runs.
        if (isInvalidCity.valueOrDefault()) {
            trackLocalError(ValidationUtil.AddressValidationResult.InvalidCity.message)
            return false
        }

        if (isInvalidState.valueOrDefault()) {
            trackLocalError(ValidationUtil.AddressValidationResult.InvalidState.message)
            return false
        }

        if (isInvalidPostcode.valueOrDefault()) {
            trackLocalError(ValidationUtil.AddressValidationResult.InvalidPostCode.message)
            return false
        }

        // This writes the country back to the shared model, which is the same LiveData unless
        // country has been reassigned since onInjectDone.
        sharedModel.address.country.value = country.value

        return true
    }

    fun getLine1ValidationResult(): MutableLiveData<ValidationUtil.AddressValidationResult> {
        return line1ValidationResult
    }

    fun getLine2ValidationResult(): MutableLiveData<ValidationUtil.AddressValidationResult> {
        return line2ValidationResult
    }

    private fun onAddressSuggestionItemChanged(item: AddressSuggestionItem) {
        queryForFormatAddress(item.moniker)
    }

    /**
     * Null and "" are ignored, so the "" written by wipeStateValue re-enters this method through
     * the observer without looping.
     */
    private fun handleStateChange(newValue: String?) {
        if (newValue != "" && newValue != null) {
            if ("WA" == newValue) {
                wipeStateValue()
                navigator?.let { nav -> nav.showWaPopup() }
            } else {
                isInvalidState.value = false
                checkRequiredFields()
            }
        }
    }

    private fun wipeStateValue() {
        state.value = ""
    }

    /**
     * For "WA" only formatAddress is cleared; the other fields keep whatever they held before the
     * popup.
     */
    private fun onReceiveFormatAddress(argAddress: ApiAddressUseCase.QasFormatAddress) {
        // at this stage it could be AU state WA or other country
        // if it's AU WA, WIPE it and popup
        if ("WA" == argAddress.stateAbbr) {
            formatAddress.value = ""
            navigator?.let { nav -> nav.showWaPopup() }
            return
        }
        // for any other case, populate
        city.value = argAddress.suburb
        state.value = argAddress.stateAbbr
        line1.value = argAddress.addressLine1
        line2.value = argAddress.addressLine2
        postcode.value = argAddress.postcodeStr

        checkRequiredFields()
    }

    /**
     * A null response is handled the same way as an error, by clearing the fields and moving to AU
     * manual entry.
     */
    private fun queryForFormatAddress(moniker: String) {
        if (HINT_ID == moniker) {
            return
        }

        val callback = object : AbstractApiUseCase.IGenericCallBack<ApiAddressUseCase.QasFormatAddress> {
            override fun onReceiveResponse(addressModel: ApiAddressUseCase.QasFormatAddress?) {
                if (addressModel != null) {
                    onReceiveFormatAddress(addressModel)

                } else {
                    onReceiveFormatAddressError()
                }
            }

            override fun onReceiveError(error: ResponseUtil.TheLottThrowable) {
                onReceiveFormatAddressError()
            }
        }

        Syretra.getDataRepository().getAddress(callback, moniker)
    }

    /**
     * A null item is ignored, so wipeAllValue resetting the suggestion starts no request.
     */
    private val addressSuggestionItemObserver =
        Observer<AddressSuggestionItem?> { item ->
            item?.let {
                onAddressSuggestionItemChanged(it)
            }
        }

    private val formatAddressObserver =
        Observer<String> { item ->
            onFormatAddressChanged(item)
        }

    private val countryObserver =
        Observer<String> { item ->
            checkRequiredFields()
            // Example: after a tag auto-fill, dataAutoFilled is true, so a later country change
            // wipes the state; before that, a country arriving alongside the tag keeps it.
            if (formatAddress.value != MANUAL_WIDGET_AUTO_FILLED_TAG || dataAutoFilled) {
                onCountryChanged()
            }

            // Any country change forces a manual mode and never returns to look-up.
            if (isAustralia()) {
                transitionToAuManualIfNot()
            } else
                transitionToIntManualIfNot()
        }

    private val mLine1Observer =
        Observer<String> { item ->
            line1ValidationResult.value = null
            checkRequiredFields()
        }

    private val mLine2Observer =
        Observer<String> { item ->
            line2ValidationResult.value = null
            checkRequiredFields()
        }

    private val mCityObserver =
        Observer<String> { item ->
            isInvalidCity.value = false
            checkRequiredFields()
        }

    private val mStateObserver =
        Observer<String> { value ->
            if (shouldShowIntManualInput.value == true) {
                checkRequiredFields()

            } else if (shouldShowAuManualInput.value == true) {
                handleStateChange(value)
            }
        }

    private val mPostcodeObserver =
        Observer<String> { item ->
            isInvalidPostcode.value = false
            checkRequiredFields()
        }

    /**
     * The observers are removed from the same distinct wrappers and fields they were registered
     * on.
     */
    override fun onCleared() {
        super.onCleared()

        distinctCountry?.removeObserver(countryObserver)
        line1.removeObserver(mLine1Observer)
        line2.removeObserver(mLine2Observer)
        city.removeObserver(mCityObserver)
        state.removeObserver(mStateObserver)
        postcode.removeObserver(mPostcodeObserver)
        addressSuggestionItem.removeObserver(addressSuggestionItemObserver)
        distinctFormatAddress?.removeObserver(formatAddressObserver)
    }
}
