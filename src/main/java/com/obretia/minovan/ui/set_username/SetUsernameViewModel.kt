package com.obretia.minovan.ui.set_username

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cropping.UserRepository
import app.download.Outcome

/**
 * Setting a username: validation errors and the claim's result both arrive on [state].
 */
class SetUsernameViewModel(@JvmField val userRepository: UserRepository) : ViewModel() {
    val state: MutableLiveData<Outcome<String>> = userRepository.usernameResult
}
