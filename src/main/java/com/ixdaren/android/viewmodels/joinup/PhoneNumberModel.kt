/*
 * Phone number step of the join-up flow: it parses the number the user typed against the country
 * taken from the shared address. onInjectDone binds the shared LiveData and observes the display
 * number only to keep isEmpty current. validate() fills the local parse fields through
 * parsePhoneNumber and accepts the number only if the parsed country code equals the address
 * country's phone code. It then copies the parts into the shared model or clears them there.
 */
package com.ixdaren.android.viewmodels.joinup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.i18n.phonenumbers.NumberParseException
import com.ixdaren.android.models.joinup.JoinUpCountryEnum
import com.ixdaren.android.utility.getDistinct
import com.ixdaren.android.utility.safeLet
import com.ixdaren.android.utility.valueOrDefault
import com.ixdaren.domain.ValidatePhoneNumberUseCase

class PhoneNumberModel : BaseJoinUpModel() {

    lateinit var firstName: MutableLiveData<String>
    lateinit var displayPhoneNumber: MutableLiveData<String>
    private var distinctDisplayPhoneNumber: LiveData<String>? = null

    /**
     * Parse results written by parsePhoneNumber and read by validate() within the same call.
     */
    var countryEnum = MutableLiveData<JoinUpCountryEnum>()
    var countryCode = MutableLiveData("")
    var areaCode = MutableLiveData("")
    var isInputValid = MutableLiveData(false)
    var isMobile = MutableLiveData(false)
    var shortNumber = MutableLiveData("")

    override fun onInjectDone(){
        firstName = sharedModel.firstName
        displayPhoneNumber = sharedModel.displayPhoneNumber

        distinctDisplayPhoneNumber = displayPhoneNumber.getDistinct()
        distinctDisplayPhoneNumber?.observeForever(displayPhoneNumberObserver)
    }

    private val displayPhoneNumberObserver = Observer<String> {
        onDisplayPhoneNumberChanged(it)
    }

    private fun onDisplayPhoneNumberChanged(updatedValue:String){
        isEmpty.value = updatedValue.isEmpty()
    }

    override suspend fun validate(): Boolean {

        // The default region for parsing comes from the shared address, not from a separate
        // country picker.
        countryEnum.value = JoinUpCountryEnum.valueOfWithFailSafe(this.sharedModel.address.country.value)
        // Validate phone number.
        safeLet(displayPhoneNumber.value, countryEnum.value) { phNum, country ->
            parsePhoneNumber(phNum, country)
        } ?:run{
            // Runs when safeLet yields null, so a stale validity left by an earlier validate() is
            // not reused.
            countryCode.value = ""
            isInputValid.value = false
        }

        val isPhoneNumberValid = isInputValid.valueOrDefault()

        if (isPhoneNumberValid) {
            // Valid: the split parts are stored for later steps.
            sharedModel.phoneNumberCountryCode = countryCode.value ?: ""
            sharedModel.phoneNumberAreaCode = areaCode.value ?: ""
            sharedModel.phoneNumberLocalNumber = shortNumber.value ?: ""
            sharedModel.phoneNumberIsMobile = isMobile.valueOrDefault()
            sharedModel.displayPhoneNumber.value = displayPhoneNumber.value ?: ""
        } else {
            // Invalid: the stored parts are cleared, but the shared display number is left
            // unchanged.
            sharedModel.phoneNumberCountryCode = ""
            sharedModel.phoneNumberAreaCode = ""
            sharedModel.phoneNumberLocalNumber = ""
            sharedModel.phoneNumberIsMobile = false
            trackLocalError("Invalid phone number."  )
        }

        return isPhoneNumberValid
    }

    private fun parsePhoneNumber(rawNumStr: String, defaultCountry: JoinUpCountryEnum) {
        try {
            val result = ValidatePhoneNumberUseCase()
                .execute(rawNumStr, defaultCountry)
            countryCode.value = result.countryCode
            isMobile.value = result.isMobile
            // A number that is valid for another country is rejected. For example, if phoneCode is
            // 44, a result with countryCode "44" passes and "1" fails.
            isInputValid.value = result.isInputValid && defaultCountry.phoneCode.toString() == result.countryCode
            shortNumber.value = result.shortNumber
            areaCode.value = result.areaCode
        } catch (ex: NumberParseException) {
            resetDataToDefault()
        }
    }

    private fun resetDataToDefault() {
        isInputValid.value = false
        isMobile.value = false
        shortNumber.value = ""
        countryCode.value = ""
        areaCode.value = ""
    }

    override fun onCleared() {
        super.onCleared()
        // Needed because observeForever in onInjectDone never unregisters on its own.
        distinctDisplayPhoneNumber?.removeObserver(displayPhoneNumberObserver)
    }
}
