package unnamed;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;

/**
 * Maps MachineModel to and from its integer value for LoganSquare JSON fields.
 */
public class MachineViewOperationConverter extends IntBasedTypeConverter<MachineModel> {

    @Override
    public int convertToInt(MachineModel object) {
        return MachineModel.toValue(object);
    }

    @Override
    public MachineModel getFromInt(int i) {
        // Unknown codes read as VIEW_FRONT_REVERSE, so a 5 is written back as 1.
        return MachineModel.fromValue(i);
    }
}
