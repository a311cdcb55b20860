package a.a.a;

/**
 * A batch of ads loaded for one key.
 */
class AdEntry {
    private final AdBatch mBatch;
    private final String mKey;

    AdEntry(AdBatch batch, String key) {
        mBatch = batch;
        mKey = key;
    }

    AdBatch getBatch() {
        return mBatch;
    }

    String getKey() {
        return mKey;
    }
}
