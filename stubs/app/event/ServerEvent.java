// Stand-in for a library internal the code names app.event.ServerEvent: the event app/tasks/CallbackRunnable's
// kind 2 forwards (type only).
package app.event;

public class ServerEvent {
}
