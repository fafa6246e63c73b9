// Stand-in for a library internal the code names app.stream.AdRewardListener: told of a reward
// (app/tasks/CallbackRunnable's kind 4).
package app.stream;

import app.net.Response;

public interface AdRewardListener {
    void onRewarded(Response response);
}
