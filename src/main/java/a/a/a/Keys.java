package a.a.a;

/**
 * The ad module's own plain names: config fields, preference keys and network types.
 */
class Keys {
    static final int firstShow = 0;
    static final int showStep = 1;
    static final int showCount = 2;
    static final int fb = 3;
    static final int admob = 4;
    static final int prefs = 5;
    static final int config = 6;

    private static final String[] NAMES = {"first_show", "show_step", "show_count_", "fb", "admob",
            "ads_prefs", "ads_config"};

    static String get(int key) {
        return NAMES[key];
    }
}
