package unnamed

import android.content.Context

/**
 * The ads that the app may offer: all of them, or none that asks the user to watch a video in the
 * review and cached modes (AppConfig).
 */
enum class AdTypes {
    ALL, NO_VIDEO;

    companion object {
        @JvmStatic
        fun of(context: Context): AdTypes =
            if (AppConfig.isCachedEnabled() || AppConfig.isReviewEnabled()) NO_VIDEO else ALL
    }
}
