/*
 * EventBus event carrying a raw machine status code, converted to a Machine.Status on request.
 */
package unnamed;

import com.torrarix.main.data.enumerable.Machine;

public class MachineTypeEvent {

    private int statusCode;

    public MachineTypeEvent(int statusCode){
        this.statusCode = statusCode;
    }

    public Machine.Status getMachineStatus(){
        return Machine.Status.fromCode(statusCode);
    }

}
