/*
 * A callback that receives a ClientInfo message.
 */
package unnamed;

public interface ClientEvent {
  void deliver(ClientInfo message);
}
