package a.a.a;

public interface NTBNListener {
    void onFinish(boolean success, String ms);
}
