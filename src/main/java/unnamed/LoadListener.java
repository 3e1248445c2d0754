/*
 * Receives a load event with its source and both kinds of load information.
 */
package unnamed;

public interface LoadListener {
  void onLoadEvent(Object eventSource, LoadInfo loadInfo, MediaLoadInfo mediaLoadInfo);
}
