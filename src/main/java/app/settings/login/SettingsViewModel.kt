/*
 * Exposes the user repository and reuses its usernameStatus LiveData object as messages, so the
 * repository's posts reach the view model's observers.
 */
package app.settings.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cropping.UserRepository
import app.download.Outcome

class SettingsViewModel(userRepos: UserRepository) : ViewModel() {
    val userRepo: UserRepository = userRepos
    val messages: MutableLiveData<Outcome<String>>

    init {
        this.messages = userRepos.usernameStatus
    }
}
