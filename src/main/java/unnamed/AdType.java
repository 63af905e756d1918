package unnamed;

public interface AdType {

    String BANNER = "banner";
    String INTERSTITIAL = "interstitial";
    String FLOW = "flow";
    String REWARDED = "rewarded";
    String SPLASH = "splash";
    String OTHER = "other";

}
