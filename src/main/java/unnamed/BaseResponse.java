package unnamed;

/** The base of the game platform's JSON answers (ClassifyTabsResponse). */
public class BaseResponse {
}
