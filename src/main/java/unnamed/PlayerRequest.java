/*
 * A request that runs with a session result.
 */
package unnamed;

public interface PlayerRequest {
  void run(SessionResult result);
}
