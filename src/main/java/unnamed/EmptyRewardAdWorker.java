/*
 * A concrete AbstractRewardAdWorker that adds no members and inherits every behaviour unchanged.
 */
package unnamed;

public class EmptyRewardAdWorker extends AbstractRewardAdWorker {
}
