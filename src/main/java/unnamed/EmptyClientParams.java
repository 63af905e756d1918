/*
 * Adds no members, so it behaves exactly as AbstractRewardAdWorker does.
 */
package unnamed;

public class EmptyClientParams extends AbstractRewardAdWorker {

}
