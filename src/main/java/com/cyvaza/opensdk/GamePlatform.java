package com.cyvaza.opensdk;

import android.view.ViewGroup;

/**
 * The game platform that the game screen (H5GameService) asks for the player's data, the games'
 * sessions, scores and banners; the app hands its own in with H5GameConfig.
 */
public interface GamePlatform {

    void showBanner(ViewGroup container, BannerListener listener);

    void getUserGameData(String gameId, GameDataCallback callback);

    void openGame(String gameId, OpenGameCallback callback);

    void checkGameStatus(int gameMode, GameStatusListener listener);

    void queryGameHighScore(String gameId, HighScoreListener listener);

    void uploadGameScore(String gameId, ScoreUploadParam param, ScoreUploadCallback callback);

    void saveUserGameData(String gameId, String userGameData, SaveDataListener listener);

    void exitGame(String gameId, ExitListener listener);

    interface BannerListener {
        void onSuccess();

        void onFail(String msg);
    }

    interface GameDataCallback {
        void onSuccess(String userGameData);

        void onFail(String msg);
    }

    interface OpenGameCallback {
        void onSuccess(String openGameId);

        void onFail(String msg);
    }

    interface GameStatusListener {
        void onResult(boolean opened);
    }

    interface HighScoreListener {
        void onResult(HighScoreResult result);
    }

    /** onFail: the platform refused the score; onError: it could not be reached. */
    interface ScoreUploadCallback {
        void onError(String msg);

        void onSuccess(ScoreUploadResult result);

        void onFail(String msg);
    }

    interface SaveDataListener {
        void onResult(boolean isSuccess, String errorMsg);
    }

    interface ExitListener {
        void onExit();
    }

    /** The player's best score of a game and when it was made. */
    class HighScoreResult {
        private final long score;
        private final long timestamp;

        public HighScoreResult(long score, long timestamp) {
            this.score = score;
            this.timestamp = timestamp;
        }

        public long getScore() {
            return score;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    /** A score of a game's session; end: the session is over. */
    class ScoreUploadParam {
        private long score;
        private String openGameId;
        private boolean end;

        public ScoreUploadParam setScore(long score) {
            this.score = score;
            return this;
        }

        public ScoreUploadParam setOpenGameId(String openGameId) {
            this.openGameId = openGameId;
            return this;
        }

        public ScoreUploadParam setEnd(boolean end) {
            this.end = end;
            return this;
        }

        public long getScore() {
            return score;
        }

        public String getOpenGameId() {
            return openGameId;
        }

        public boolean isEnd() {
            return end;
        }
    }

    /** What the platform made of an uploaded score: the score and the player's best. */
    class ScoreUploadResult {
        private final long score;
        private final long highScore;

        public ScoreUploadResult(long score, long highScore) {
            this.score = score;
            this.highScore = highScore;
        }

        public long getScore() {
            return score;
        }

        public long getHighScore() {
            return highScore;
        }
    }
}
