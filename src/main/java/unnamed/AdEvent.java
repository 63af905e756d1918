/*
 * Immutable value object for one shown ad's ROI data: six fields set once in the constructor and
 * read through getters, with no checks, so nulls pass through as given. AdEvent2 reads it to build
 * its JSON, where revenue is ecpm / 1000; for example, an ecpm of 25.0 gives 0.025.
 */
package unnamed;

/**
 * One shown ad as the ROI statistics take it: its position, network, placement, kind and price.
 */
public class AdEvent {
    private final String positionId;
    private final String source;
    private final String placementId;
    private final int adType;
    private final double ecpm;
    private final String sessionId;

    public AdEvent(String positionId, String source, String placementId, int adType, double ecpm,
            String sessionId) {
        this.positionId = positionId;
        this.source = source;
        this.placementId = placementId;
        this.adType = adType;
        this.ecpm = ecpm;
        this.sessionId = sessionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSource() {
        return source;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getSessionId() {
        return sessionId;
    }
}
