/*
 * Opens the claw activity for a /claw link, reading the room id, price, device id and countdown
 * from the URI's query, which are the same four parameters that UrlRouter.getClawUri writes.
 */
package unnamed;

import android.content.Intent;

import com.torrarix.main.claw.ClawLivingActivity_;

import java.util.regex.Pattern;

public class ClawRoute extends UrlHandler {
    public ClawRoute() {
        this.pathPattern = Pattern.compile("/claw$");
    }

    @Override
    public void handle() {
        try {
            // A missing numeric parameter falls back to 0. A non-numeric one throws
            // NumberFormatException, which is caught below, so no activity starts.
            int roomId = Integer.parseInt(getParam("roomId", "0"));
            int price = Integer.parseInt(getParam("price", "0"));
            String deviceId = getParam("deviceId");
            int count = Integer.parseInt(getParam("countdown", "0"));
            Intent intent = ClawLivingActivity_.intent(this.callback.getContext()).setRoomId(roomId).setClawPrice(price).setDeviceId(deviceId).setClawCountdown(count).get();
            this.callback.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
