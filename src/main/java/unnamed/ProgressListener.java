package unnamed;

public interface ProgressListener {
	/**
	 * 进度监听
	 * @param progress
	 */
	void onProgress(int progress);

	/**
	 * finish
	 * @param errorCode
	 */
	void onFinish(int errorCode);
}
