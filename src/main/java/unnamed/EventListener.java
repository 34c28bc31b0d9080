/*
 * Callback that receives an event object together with the EventSource that raised it.
 */
package unnamed;

public interface EventListener {
    void onEvent(EventSource eventSource, Object event);
}
