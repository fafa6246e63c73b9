// Stand-in under the code's name for ExoPlayer's Consumer-style event callback (accept) as
// editor/listeners/CallbackDispatcher implements it (DRM event dispatch).
package events;

public interface EventSink {
    void accept(Object value);
}
