// Stand-in under the code's name for Firebase's App Check token provider (the holder of a deferred TokenHandle and
// its listener) as editor/listeners/CallbackDispatcher fills it.
package tokens;

import auth.TokenHandle;

public class TokenProvider {
    public TokenHandle handle;
    public TokenHandle.Listener listener;
}
