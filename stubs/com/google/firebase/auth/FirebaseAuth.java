// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth), a sign-in service: anonymous, e-mail and
// provider-credential (Google, Facebook) accounts kept in the app's SharedPreferences, linking, current user and
// sign-out. Results come as play-services Tasks whose listeners run on the main looper.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.internal.StandInState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

public class FirebaseAuth {
    private static final String PREFS = "firebase_auth_standin";
    private static final String CURRENT = "current_uid";
    private static final String ACCOUNT = "account:";

    private final SharedPreferences prefs;

    FirebaseAuth(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static FirebaseAuth getInstance() {
        return StandInState.get("auth", () -> new FirebaseAuth(StandInState.context()));
    }

    public synchronized FirebaseUser getCurrentUser() {
        String uid = prefs.getString(CURRENT, null);
        return uid == null || account(uid) == null ? null : new FirebaseUser(this, uid);
    }

    public synchronized void signOut() {
        prefs.edit().remove(CURRENT).apply();
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        FirebaseUser current = getCurrentUser();
        if (current != null && current.isAnonymous()) return Tasks.forResult(new AuthResult(current));
        return signedIn(newAccount(new JSONObject()));
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) return fail(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        if (password == null || password.length() < 6) {
            return fail(new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        if (findBy("email", email) != null) {
            return fail(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        }
        try {
            return signedIn(newAccount(new JSONObject().put("email", email).put("password", password)));
        } catch (JSONException e) {
            return fail(e);
        }
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) return fail(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        String uid = findBy("email", email);
        if (uid == null) {
            return fail(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!account(uid).optString("password").equals(password)) {
            return fail(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
        }
        return signedIn(uid);
    }

    /** Signs in the account that holds this credential, making one the first time. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // The raw token string is the account key here, so a new token for the same Google or
        // Facebook account makes a new account; the service verifies the token and keys by the
        // provider's user id.
        String uid = findBy(credential.getProvider(), credential.getToken());
        if (uid == null) {
            try {
                uid = newAccount(new JSONObject().put(credential.getProvider(), credential.getToken()));
            } catch (JSONException e) {
                return fail(e);
            }
        }
        return signedIn(uid);
    }

    synchronized Task<AuthResult> link(String uid, AuthCredential credential) {
        JSONObject account = account(uid);
        if (account == null) return fail(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "This user's credential isn't valid for this project."));
        String owner = findBy(credential.getProvider(), credential.getToken());
        if (owner != null && !owner.equals(uid)) {
            return fail(new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account."));
        }
        if (account.has(credential.getProvider()) && owner == null) {
            return fail(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider."));
        }
        try {
            save(uid, account.put(credential.getProvider(), credential.getToken()));
        } catch (JSONException e) {
            return fail(e);
        }
        return Tasks.forResult(new AuthResult(new FirebaseUser(this, uid)));
    }

    synchronized Task<AuthResult> unlink(String uid, String provider) {
        JSONObject account = account(uid);
        if (account == null || !account.has(provider) || provider.equals("email") || provider.equals("password")) {
            return fail(new FirebaseAuthException("ERROR_NO_SUCH_PROVIDER", "User was not linked to an account with the given provider."));
        }
        account.remove(provider);
        save(uid, account);
        return Tasks.forResult(new AuthResult(new FirebaseUser(this, uid)));
    }

    synchronized boolean isAnonymous(String uid) {
        JSONObject account = account(uid);
        if (account == null) return true;
        for (Iterator<String> keys = account.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equals("email") || key.contains(".")) return false;
        }
        return true;
    }

    synchronized String emailOf(String uid) {
        JSONObject account = account(uid);
        return account == null || !account.has("email") ? null : account.optString("email");
    }

    /**
     * The task returned here is already complete; the service's sign-in tasks finish only after a
     * network round trip.
     */
    private Task<AuthResult> signedIn(String uid) {
        prefs.edit().putString(CURRENT, uid).apply();
        return Tasks.forResult(new AuthResult(new FirebaseUser(this, uid)));
    }

    private static Task<AuthResult> fail(Exception e) {
        return Tasks.forException(e);
    }

    private String newAccount(JSONObject account) {
        // 28 characters, like the service's user ids
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        save(uid, account);
        return uid;
    }

    private void save(String uid, JSONObject account) {
        prefs.edit().putString(ACCOUNT + uid, account.toString()).apply();
    }

    private JSONObject account(String uid) {
        String json = prefs.getString(ACCOUNT + uid, null);
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private String findBy(String key, String value) {
        for (String name : prefs.getAll().keySet()) {
            if (!name.startsWith(ACCOUNT)) continue;
            String uid = name.substring(ACCOUNT.length());
            JSONObject account = account(uid);
            if (account != null && value.equals(account.optString(key, null))) return uid;
        }
        return null;
    }

    private static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
