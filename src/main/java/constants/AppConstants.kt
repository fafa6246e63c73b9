package constants

object AppConstants {
    /** False in the users' app: the login screen is the one for every user. */
    const val CREATOR_APP = false
}
