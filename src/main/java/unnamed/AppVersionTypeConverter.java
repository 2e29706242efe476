/*
 * LoganSquare type converter that stores AppVersion.UpdateLevel as an int in JSON. Both overrides
 * delegate to the public helper methods, which in turn call UpdateLevel.fromValue and toValue.
 */
package unnamed;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;
import com.torrarix.main.data.enumerable.AppVersion;

public class AppVersionTypeConverter extends IntBasedTypeConverter<AppVersion.UpdateLevel> {

    @Override
    public int convertToInt(AppVersion.UpdateLevel object) {
        return fromAppVersionType(object);
    }

    @Override
    public AppVersion.UpdateLevel getFromInt(int i) {
        return toAppVersionType(i);
    }



    /**
     * Decoding of unknown ints is left to UpdateLevel.fromValue.
     */
    public AppVersion.UpdateLevel toAppVersionType(int type) {
        return AppVersion.UpdateLevel.fromValue(type);
    }

    public int fromAppVersionType(AppVersion.UpdateLevel updateLevel) {
        return AppVersion.UpdateLevel.toValue(updateLevel);
    }
}
