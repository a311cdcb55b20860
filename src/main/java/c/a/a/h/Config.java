/*
 * Config holds crash-handling settings with their defaults: mode 1, details and restart button
 * shown, logging and activity tracking on, and a 3000 ms crash spacing. Builder.create copies all
 * eleven fields of the config returned by CustomActivityOnCrash.getConfig into a fresh Config, and
 * the Builder setters edit only that copy. install then passes the copy to
 * CustomActivityOnCrash.setConfig, so fields that were not set keep their installed values.
 * Because Config is Serializable, Java serialization of an instance requires a non-null
 * eventListener to be serializable as well.
 */
package c.a.a.h;

import android.app.Activity;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.a.a.CustomActivityOnCrash;

import java.io.Serializable;

public class Config implements Serializable {
    /**
     * Only getMode reads mode, and no setter here writes it, so it changes only through the field
     * copy in create.
     */
    private int mode = 1;
    private boolean showErrorDetails = true;
    private boolean showRestartButton = true;
    private boolean logErrorOnRestart = true;
    private boolean trackActivities = true;
    private boolean errorDetailsFirst = false;
    /**
     * The default is 3000 ms, three seconds; the builder stores any int it is given, zero or
     * negative included, without a range check.
     */
    private int minTimeBetweenCrashesMillis = 3000;
    /**
     * The field is a boxed Integer, so null can mean that no drawable is chosen, distinct from
     * every resource id.
     */
    private Integer errorDrawable = null;
    /**
     * Both activity classes start as null. The error class is set through the Builder, and the
     * restart class through the setter on Config itself.
     */
    private Class<? extends Activity> errorActivityClass = null;
    private Class<? extends Activity> restartActivityClass = null;
    private CustomActivityOnCrash.EventListener eventListener = null;

    public boolean isShowRestartButton() {
        return showRestartButton;
    }

    public boolean isLogErrorOnRestart() {
        return logErrorOnRestart;
    }

    public boolean isErrorDetailsFirst() {
        return errorDetailsFirst;
    }

    @Nullable
    public CustomActivityOnCrash.EventListener getEventListener() {
        return eventListener;
    }

    public int getMinTimeBetweenCrashesMillis() {
        return minTimeBetweenCrashesMillis;
    }

    @Nullable
    public Class<? extends Activity> getRestartActivityClass() {
        return restartActivityClass;
    }

    public boolean isShowErrorDetails() {
        return showErrorDetails;
    }

    public boolean isTrackActivities() {
        return trackActivities;
    }

    @DrawableRes
    @Nullable
    public Integer getErrorDrawable() {
        return errorDrawable;
    }

    @Nullable
    public Class<? extends Activity> getErrorActivityClass() {
        return errorActivityClass;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Unlike the Builder setters, this writes straight into this instance, with no copy and no
     * install step.
     */
    public void setRestartActivityClass(@Nullable Class<? extends Activity> restartActivityClass) {
        this.restartActivityClass = restartActivityClass;
    }

    /**
     * A Builder must come from create, because the implicit constructor leaves config null and any
     * setter on such a Builder would throw NullPointerException.
     */
    public static class Builder {
        private Config config;

        @NonNull
        public static Builder create() {
            final Builder builder = new Builder();
            // All eleven fields are copied into a new Config, so the setters below never write
            // into mergedConfig. The listener and class fields are copied by reference, not
            // duplicated.
            final Config mergedConfig = CustomActivityOnCrash.getConfig();
            final Config config = new Config();
            config.mode = mergedConfig.mode;
            config.showErrorDetails = mergedConfig.showErrorDetails;
            config.showRestartButton = mergedConfig.showRestartButton;
            config.logErrorOnRestart = mergedConfig.logErrorOnRestart;
            config.trackActivities = mergedConfig.trackActivities;
            config.errorDetailsFirst = mergedConfig.errorDetailsFirst;
            config.minTimeBetweenCrashesMillis = mergedConfig.minTimeBetweenCrashesMillis;
            config.errorDrawable = mergedConfig.errorDrawable;
            config.errorActivityClass = mergedConfig.errorActivityClass;
            config.restartActivityClass = mergedConfig.restartActivityClass;
            config.eventListener = mergedConfig.eventListener;
            builder.config = config;
            return builder;
        }

        @NonNull
        public Builder setLogErrorOnRestart(boolean logErrorOnRestart) {
            this.config.logErrorOnRestart = logErrorOnRestart;
            return this;
        }

        @NonNull
        public Builder setTrackActivities(boolean trackActivities) {
            this.config.trackActivities = trackActivities;
            return this;
        }

        @NonNull
        public Builder setErrorDetailsFirst(boolean errorDetailsFirst) {
            this.config.errorDetailsFirst = errorDetailsFirst;
            return this;
        }

        @NonNull
        public Builder setMinTimeBetweenCrashesMillis(int mills) {
            this.config.minTimeBetweenCrashesMillis = mills;
            return this;
        }

        @NonNull
        public Builder setErrorDrawable(@DrawableRes @Nullable Integer errorDrawable) {
            this.config.errorDrawable = errorDrawable;
            return this;
        }

        @NonNull
        public Builder setErrorActivityClass(@Nullable Class<? extends Activity> errorActivityClass) {
            this.config.errorActivityClass = errorActivityClass;
            return this;
        }

        /**
         * install passes the same object each time, so setter calls made after one install are
         * carried by the next one.
         */
        public void install() {
            CustomActivityOnCrash.setConfig(config);
        }
    }

}
