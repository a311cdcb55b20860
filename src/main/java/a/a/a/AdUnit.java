package a.a.a;

/**
 * One ad unit of a placement: the network's unit id and the network's type name.
 */
class AdUnit {
    private final String mId;
    private final String mType;

    AdUnit(String id, String type) {
        mId = id;
        mType = type;
    }

    // The two timings come from config fields whose names are hidden; nothing reads them.
    AdUnit(String id, String type, int clTime, int iTime) {
        this(id, type);
    }

    String getId() {
        return mId;
    }

    String getType() {
        return mType;
    }
}
