package a.a.a;

public interface RewardListener {
    void onError(String key, String message);
}
