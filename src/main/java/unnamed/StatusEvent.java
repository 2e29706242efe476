/*
 * EventBus event wrapping a status code, in which only 1 counts as success.
 */
package unnamed;

public class StatusEvent {

    private int code;

    public StatusEvent(int code){
        this.code = code;
    }

    public boolean isSuccess(){
        return code == 1;
    }

}
