package a.a.a;

public interface RequestListener {
    void onUpdate(boolean isHaveUpdate);

    void onScreenCreated(Object obj);

    void onScreenStart(Object obj);

    void onFinish(int status, String errorMessage);
}
