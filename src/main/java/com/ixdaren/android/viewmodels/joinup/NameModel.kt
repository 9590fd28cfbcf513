/*
 * Name step of the join-up flow: it checks the salutation, first name and last name held in the
 * shared model before moving on. onInjectDone must run first; it binds the three fields to the
 * shared LiveData and attaches forever-observers to the getDistinct() views of them. Each observer
 * recomputes isEmpty, clears stale error flags and marks illegal characters as the user types.
 * validate() then applies the blocking rules and stops at the first failure. onCleared detaches
 * the observers again.
 */
package com.ixdaren.android.viewmodels.joinup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixdaren.android.utility.getDistinct

// Holds over user input data (name fields) for the onboarding/registration process
class NameModel:BaseJoinUpModel(){

    /**
     * Bound in onInjectDone to the shared model's LiveData, so edits here are visible to other
     * join-up steps; reading these before onInjectDone throws.
     */
    lateinit var firstName: MutableLiveData<String>
    lateinit var secondName: MutableLiveData<String>
    lateinit var salutation: MutableLiveData<String>
    /**
     * Kept so onCleared can remove the observers from the same objects they were added to.
     */
    private var distinctFirstName: LiveData<String>? = null
    private var distinctSecondName: LiveData<String>? = null
    private var distinctSalutation: LiveData<String>? = null

    /**
     * Error flags for the view; the length flags are set only by validate(), and the character
     * flags only by the observers.
     */
    val isInvalidFirstName = MutableLiveData<Boolean>(false)
    val isInvalidSecondName = MutableLiveData<Boolean>(false)
    val isInvalidCharactersFirstName = MutableLiveData<Boolean>(false)
    val isInvalidCharactersSecondName = MutableLiveData<Boolean>(false)
    val isInvalidSalutation = MutableLiveData<Boolean>(false)

    override fun onInjectDone(){
        firstName = sharedModel.firstName
        secondName = sharedModel.secondName
        salutation = sharedModel.salutation

        distinctFirstName = firstName.getDistinct()
        // observeForever has no lifecycle owner, so these registrations last until onCleared
        // removes them.
        distinctFirstName?.observeForever(firstNameObserver)
        distinctSecondName = secondName.getDistinct()
        distinctSecondName?.observeForever(secondNameObserver)
        distinctSalutation = salutation.getDistinct()
        distinctSalutation?.observeForever(salutationObserver)
    }

    /**
     * Typing in either name clears both length errors, but only this field's character error.
     * Character flags use postValue, so they update asynchronously.
     */
    private val firstNameObserver = Observer<String> {
        validateIsEmpty()
        isInvalidFirstName.postValue(false)
        isInvalidSecondName.postValue(false)
        isInvalidCharactersFirstName.postValue(false)

        // An empty value is not treated as a character error; emptiness is left to validate().
        if (it.isNotEmpty()) {
            if (!validatePattern(it)) {
                isInvalidCharactersFirstName.postValue(true)
            }

        }
    }

    private val secondNameObserver = Observer<String> {
        validateIsEmpty()
        isInvalidFirstName.postValue(false)
        isInvalidSecondName.postValue(false)
        isInvalidCharactersSecondName.postValue(false)

        if (it.isNotEmpty()) {
            if(!validatePattern(it)){
                isInvalidCharactersSecondName.postValue(true)
            }

        }
    }

    private val salutationObserver = Observer<String> {
        validateIsEmpty()
        // Set synchronously with .value, unlike the name flags.
        isInvalidSalutation.value = false
    }


    /**
     * Elvis binds tighter than &&, so each term reads as (value null or empty, else true). isEmpty
     * is true only when all three fields are null or empty.
     */
    private fun validateIsEmpty(){
        isEmpty.value = secondName.value?.isNullOrEmpty() ?: true
                && firstName.value?.isNullOrEmpty() ?: true
                && salutation.value?.isNullOrEmpty() ?: true
    }

    private fun validatePattern(text: String): Boolean {
        // Must match the whole string: letters, hyphen, space and apostrophe only. "O'Neil-Ray"
        // passes; "Anne2" fails.
        val expression = Regex("[A-Za-z- \']+")
        return expression.matches(text)
    }

    override suspend fun validate(): Boolean {

        // All three empty means the step was skipped, and that counts as valid.
        if (firstName.value.isNullOrEmpty() && secondName.value.isNullOrEmpty() && salutation.value.isNullOrEmpty()) return true

        if (salutation.value.isNullOrEmpty()) {
            isInvalidSalutation.value = true
            trackLocalError("Salutation is invalid.")
            return false
        }

        // The length is measured after trimming: " Al " gives 2 and passes, "A" gives 1 and fails,
        // and null gives 0 and fails.
        val firstNameLength = firstName.value?.trim()?.length ?: 0
        if (firstNameLength !in 2..30) {
            isInvalidFirstName.value = true
            trackLocalError("First name is invalid.")
            return false

        }

        val secondNameLength = secondName.value?.trim()?.length ?: 0
        if (secondNameLength !in 2..30) {
            isInvalidSecondName.value = true
            trackLocalError("Last name is invalid.")
            return false
        }

        // Depends on the character flags the observers set; a value that fails the pattern blocks
        // the step here.
        if(isInvalidCharactersFirstName.value == true || isInvalidCharactersSecondName.value == true){
            trackLocalError("Name contains invalid character.")
            return false
        }

        // Passed all checks
        return true
    }

    override fun onCleared() {
        super.onCleared()
        distinctFirstName?.removeObserver(firstNameObserver)
        distinctSecondName?.removeObserver(secondNameObserver)
        distinctSalutation?.removeObserver(salutationObserver)
    }
}
