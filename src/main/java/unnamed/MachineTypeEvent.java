package unnamed;

import com.torrarix.main.data.enumerable.Machine;

public class MachineTypeEvent {

    private int type;

    public MachineTypeEvent(int type){
        this.type = type;
    }

    public Machine.Status getMachineType(){
        return Machine.Status.fromCode(type);
    }

}
