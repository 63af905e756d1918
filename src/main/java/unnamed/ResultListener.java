package unnamed;

public interface ResultListener {

    void onResult(ResultCallback resultCallback);

    void onComplete();
}
