/*
 * LoganSquare type converter that stores Machine.Status as an int code. Both overrides delegate to
 * Machine.Status.fromCode and toCode through the public helper methods.
 */
package unnamed;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;
import com.torrarix.main.data.enumerable.Machine;

public class MachineTypeConverter extends IntBasedTypeConverter<Machine.Status> {

    @Override
    public int convertToInt(Machine.Status object) {
        return fromMachineType(object);
    }

    @Override
    public Machine.Status getFromInt(int i) {
        return toMachineType(i);
    }



    public Machine.Status toMachineType(int type) {
        return Machine.Status.fromCode(type);
    }

    public int fromMachineType(Machine.Status machineType) {
        return Machine.Status.toCode(machineType);
    }
}
