package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cropping.UserRepository
import app.download.Outcome

/**
 * E-mail sign-in: [state] carries the result of the user-document check after the sign-in.
 */
class LoginEmailViewModel(@JvmField val repository: UserRepository) : ViewModel() {
    val state: MutableLiveData<Outcome<Boolean>> = repository.signInResult
}
