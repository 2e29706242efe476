package unnamed;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;

/**
 * Maps ClawModeType to and from its integer code for LoganSquare JSON fields.
 */
public class ClawModeTypeEnumConverter extends IntBasedTypeConverter<ClawModeType> {

    @Override
    public int convertToInt(ClawModeType object) {
        // toCode writes a null field as 0, which reads back as STANDARD.
        return ClawModeType.toCode(object);
    }

    @Override
    public ClawModeType getFromInt(int i) {
        // Unknown codes read as STANDARD.
        return ClawModeType.fromCode(i);
    }
}
