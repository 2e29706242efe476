/*
 * Shows a live-video room screen. On creation it binds the layout's AVRootView to the
 * ILVLiveManager singleton and joins room 233. It forwards pause, resume and destroy to that
 * manager, so the room follows the activity lifecycle. The outcome of the join is reported only as
 * a short toast.
 */
package com.torrarix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.torrarix.main.base.BaseActivity;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;

public class TestClawActivity extends BaseActivity implements View.OnClickListener {
    private AVRootView avRootView;
    private String roomName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_claw);
        avRootView = (AVRootView) findViewById(R.id.arv_root);

        ILVLiveManager.getInstance().setAvVideoView(avRootView);
        joinRoom(233);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ILVLiveManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ILVLiveManager.getInstance().onDestory();
    }

    @Override
    public void onClick(View v) {

    }

    private void joinRoom(int roomId) {
        // Joins with the Guest control role, with neither camera nor microphone opened
        // automatically; the option's string argument is empty.
        ILVLiveRoomOption memberOption = new ILVLiveRoomOption("")
                .controlRole("Guest")
                .autoCamera(false)
                .autoMic(false);

        ILVLiveManager.getInstance().joinRoom(roomId, memberOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(TestClawActivity.this, "join success", Toast.LENGTH_SHORT).show();
                onJoinSuccess();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The toast text joins module, error code and error message with "|" separators
                // after the "create failed:" prefix.
                Toast.makeText(TestClawActivity.this, "create failed:" + module + "|" + errCode + "|" + errMsg, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    private void onJoinSuccess() { }
}
