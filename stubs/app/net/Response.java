// Stand-in for a library internal the code names app.net.Response: what a reward listener is told of
// (app/tasks/CallbackRunnable's kind 4; type only).
package app.net;

public class Response {
}
