/*
 * Keeps the join-up form's fields as observable values in one ViewModel and flattens them into a
 * JoinUpDataModel. Text fields start empty and the nested Address starts its country from
 * JoinUpCountryEnum's default. The phone parts are plain vars, so nothing can observe them.
 * toDataModel hands the whole model to buildJoinUpDataFrom, which reads each current value and
 * returns a snapshot of what has been entered so far.
 */
package com.ixdaren.android.viewmodels.joinup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdaren.android.models.joinup.JoinUpCountryEnum
import com.ixdaren.android.usercase.JoinUpDataModel
import com.ixdaren.android.utility.DateTimeUtil

class SharedJoinUpModel : ViewModel() {

    val emailText = MutableLiveData("")

    val firstName = MutableLiveData("")
    val secondName = MutableLiveData("")
    val salutation = MutableLiveData("")
    val dob = MutableLiveData("")

    val address = Address()

    /**
     * buildJoinUpDataFrom does not read displayPhoneNumber; it uses the four phone-part vars below
     * instead.
     */
    val displayPhoneNumber = MutableLiveData("")

    /**
     * Changes to these plain properties notify no observers, and their values are read as they
     * stand when toDataModel runs.
     */
    var phoneNumberCountryCode: String = ""
    var phoneNumberLocalNumber: String = ""
    var phoneNumberAreaCode: String = ""
    var phoneNumberIsMobile: Boolean = false

    val userName = MutableLiveData("")
    val password = MutableLiveData("")
    val isPromoOptedIn = MutableLiveData(false)

    class Address() {
        val country = MutableLiveData(JoinUpCountryEnum.countryByDefault().country)
        val line1 = MutableLiveData("")
        val line2 = MutableLiveData("")
        val city = MutableLiveData("")
        val state = MutableLiveData("")
        val postcode = MutableLiveData("")
        // buildJoinUpDataFrom reads every Address field except formatAddress.
        val formatAddress = MutableLiveData("")
    }

    fun toDataModel(): JoinUpDataModel {
        return buildJoinUpDataFrom(this)
    }
}

/**
 * Each null LiveData value becomes "", so an unset field reaches JoinUpDataModel as an empty
 * string instead of throwing.
 */
fun buildJoinUpDataFrom(shared: SharedJoinUpModel): JoinUpDataModel {
    val address = shared.address
    // dob is entered as ddmmyyyy and converted before anything else is read
    val dateOfBirth = DateTimeUtil.buildYyyymddFromDdmmyyyy(shared.dob.value ?: "")
    // The arguments are positional, so their order must match the JoinUpDataModel constructor.
    return JoinUpDataModel(
            shared.emailText.value ?: "",
            shared.salutation.value ?: "",
            shared.firstName.value ?: "",
            shared.secondName.value ?: "",
            dateOfBirth,
            shared.phoneNumberCountryCode,
            shared.phoneNumberAreaCode,
            shared.phoneNumberLocalNumber,
            shared.phoneNumberIsMobile,
            shared.userName.value ?: "",
            shared.password.value ?: "",
            address.country.value ?: "",
            address.line1.value ?: "",
            address.line2.value ?: "",
            address.city.value ?: "",
            address.state.value ?: "",
            address.postcode.value ?: ""
    )
}
