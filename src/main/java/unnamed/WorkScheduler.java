/*
 * Declares how work is scheduled for a delivery context, given an attempt number and a force flag.
 */
package unnamed;

public interface WorkScheduler {
  void schedule(DeliveryContext context, int attempt, boolean force);
}
