package unnamed;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;

/**
 * Maps a JSON yes/no code to a boolean for LoganSquare JSON fields: 1 is true, any other code
 * false.
 */
public class IntToYesNoConverter extends IntBasedTypeConverter<Boolean> {

    @Override
    public int convertToInt(Boolean object) {
        // Both null and false are written as 0.
        return Boolean.TRUE.equals(object) ? 1 : 0;
    }

    @Override
    public Boolean getFromInt(int i) {
        // Never returns null; codes such as 2 or -1 read as false.
        return i == 1;
    }
}
