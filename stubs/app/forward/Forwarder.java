// Stand-in for a library internal the code names app.forward.Forwarder: hands server events on to its listeners
// (forward); an Entry knows its forwarder (app/tasks/CallbackRunnable's kind 2).
package app.forward;

import app.event.ServerEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Forwarder {
    public final List<Consumer<ServerEvent>> listeners = new CopyOnWriteArrayList<>();

    public void forward(ServerEvent event) {
        for (Consumer<ServerEvent> listener : listeners) {
            listener.accept(event);
        }
    }

    public static class Entry {
        public final Forwarder forwarder;

        public Entry(Forwarder forwarder) {
            this.forwarder = forwarder;
        }
    }
}
