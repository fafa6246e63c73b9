// Stand-in for an unidentified library internal the code names app.tasks.ResultCallback: told of a result
// (onResult; app/listeners/CallbackHandler.register).
package app.tasks;

public interface ResultCallback {
    void onResult(Object result);
}
