package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cropping.UserRepository
import app.download.Outcome

/**
 * After a credential sign-in, [repository] looks the user up; [state] then tells "username set"
 * from "username unset" (with the user id).
 */
class LoginViewModel(@JvmField val repository: UserRepository) : ViewModel() {
    val state: MutableLiveData<Outcome<String>> = repository.usernameStatus
}
