/*
 * Version-check data mapped to JSON by LoganSquare: a version string, an update level, a
 * description and a url.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.AppVersionTypeConverter;

@JsonObject public class AppVersion {

    @JsonField(name = "version")
    public String version;
    @JsonField(name = "level",
            typeConverter = AppVersionTypeConverter.class)
    public UpdateLevel level;
    @JsonField(name = "description")
    public String description;
    @JsonField(name = "url")
    public String url;

    /**
     * Each level carries a numeric code: 10 for NORMAL and 50 for FORCE.
     */
    public enum UpdateLevel {
        NORMAL(10), FORCE(50);

        int value;

        UpdateLevel(final int value) {
            this.value = value;
        }

        /**
         * Any code other than 50 falls back to NORMAL; for example, 0 or 30 give NORMAL.
         */
        public static UpdateLevel fromValue(final int value) {
            switch (value) {
                case 50: {
                    return FORCE;
                }
                case 10:
                default: {
                    return NORMAL;
                }
            }
        }

        /**
         * A null level throws NullPointerException, as any switch on a null enum does.
         */
        public static int toValue(final UpdateLevel level) {
            switch (level) {
                case FORCE: {
                    return 50;
                }
                case NORMAL:
                default: {
                    return 10;
                }
            }
        }
    }
}
