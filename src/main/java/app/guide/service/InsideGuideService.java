package app.guide.service;

/**
 * The install guide: its log tag (InsideGuideManager runs the guide).
 */
public final class InsideGuideService {

    public static final String TAG = "InsideGuide";

    private InsideGuideService() {
    }
}
