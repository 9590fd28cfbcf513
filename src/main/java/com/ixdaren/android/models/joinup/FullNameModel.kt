/*
 * Holds a title and the parts of a full name, and checks that the first name and surname are each
 * 2 to 30 characters long.
 */
package com.ixdaren.android.models.joinup

import androidx.lifecycle.MutableLiveData

class FullNameModel {
    var title: String? = null
    var firstName: MutableLiveData<String>? = null
    var surName: String? = null

    val isValidFirstName: Boolean
        get() = firstName != null && (2..30).contains(firstName!!.value?.length)

    val isValidSurName: Boolean
        get() = surName != null && surName!!.length in 2..30
}
