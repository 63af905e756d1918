/*
 * Declares no members; all behaviour is inherited from AbstractRewardAdWorker.
 */
package unnamed;

public class ApiUrlsCompat extends AbstractRewardAdWorker {
}
