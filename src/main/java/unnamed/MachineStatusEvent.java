package unnamed;

import com.torrarix.main.hades.enumerable.SimpleMachine;

/**
 * A machine's new status, for the machine views showing that device.
 */
public class MachineStatusEvent {

    /**
     * Not checked, so it is null if the event was built with null.
     */
    private SimpleMachine machine;

    public MachineStatusEvent(SimpleMachine machine) {
        this.machine = machine;
    }

    public SimpleMachine getMachine() {
        return machine;
    }
}
