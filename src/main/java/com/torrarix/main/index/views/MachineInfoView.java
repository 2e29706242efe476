/*
 * Shows one claw machine as a list row and keeps its free or in-use label current from bus events.
 * A list binder passes a Machine to bind, which stores it and fills the image, description, price
 * and used-count texts. A subclass assigns the child view fields before binding and calls
 * setupClickListener. While the view is registered on the default EventBus, a status event for the
 * same device overwrites the stored status and redraws only the label. Registration happens in the
 * constructor and on window attach, and ends on detach or on a reset event.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.Machine;
import com.torrarix.main.hades.enumerable.SimpleMachine;
import com.torrarix.network.images.RemoteDraweeView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BindingViewHolder;
import unnamed.UrlRouter;
import org.greenrobot.eventbus.EventBus;
import com.umeng.analytics.MobclickAgent;
import unnamed.MachineStatusEvent;
import unnamed.ResetEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ContextRouter;

public class MachineInfoView extends RelativeLayout implements BindingViewHolder.Bindable<Machine> {
    protected RemoteDraweeView image;
    protected TextView statusText;
    protected TextView descText;
    protected TextView coinText;
    protected TextView clawCountText;
    private Machine machine;
    /**
     * Both label strings are read from resources once in the constructor, so each status change
     * reuses them.
     */
    private final String statusInUse;
    private final String statusFree;
    
    private WeakReference<Context> contextRef;
    
    public MachineInfoView(Context context) {
        this(context, null);
    }
    
    public MachineInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public MachineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        statusInUse = context.getString(R.string.status_in_use);
        statusFree = context.getString(R.string.status_free);
        
        contextRef = new WeakReference<>(context);

        setBackgroundColor(getResources().getColor(R.color.white));
        
        // The isRegistered check lets the constructor and onAttachedToWindow both run without
        // registering twice, which the default EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The handler reads machine at tap time, so a tap always routes to the machine bound most
     * recently.
     */
    protected void setupClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Context context = getContext();
                    if (context != null) {
                        // The claw URI is built from the bound machine and routed with this view's
                        // context. Any exception from building or routing is printed and that tap
                        // does nothing.
                        Uri clawUri = UrlRouter.getClawUri(machine);
                        UrlRouter.route(clawUri, new ContextRouter(context));
                        // The analytics event is recorded only after routing returns without
                        // throwing.
                        MobclickAgent.onEvent(getContext(), "INDEX_CLICK");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    @Override
    public void bind(Machine machine) {
        this.machine = machine;
        
        updateViews();
    }
    
    @Override
    public boolean isSelectable() {
        return false;
    }
    
    private void updateViews() {
        if (machine != null) {
            // A null or empty avatar skips setUri, so the image keeps whatever it showed before.
            if (!TextUtils.isEmpty(machine.avatar)) {
                image.setUri(Uri.parse(machine.avatar));
            }
            updateStatus();
            descText.setText(TextUtils.isEmpty(machine.description) ? "" : machine.description);
            // price and usedCount become text by string concatenation; for example, 12 becomes
            // "12".
            coinText.setText(machine.price + "");
            clawCountText.setText(machine.usedCount + "");
        }
    }
    
    private void updateStatus() {
        // Both the selected state and the label follow isFree, so any state-based styling stays in
        // step with the text.
        statusText.setSelected(machine.isFree());
        statusText.setText(machine.isFree() ? statusFree : statusInUse);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MachineStatusEvent event) {
        try {
            SimpleMachine simpleMachine = event.getMachine();
            boolean isCurrentMachine = SimpleMachine.matchesDevice(machine, simpleMachine);
            Log.i("MachineInfoView", "[UpdateMachineStatusEvent] > isCurrentMachine = " + isCurrentMachine + ";\tcurrentDeviceId = " + machine.deviceId);
            if (isCurrentMachine) {
                if (machine.status != simpleMachine.status) {
                    Log.i("MachineInfoView", "[UpdateMachineStatusEvent] start refreshMachineStatus ... " + simpleMachine);
                    machine.status = simpleMachine.status;
                    
                    updateStatus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetEvent event) {
        // A reset event detaches this view from the bus; it gets no more status events until it is
        // attached to a window again or a new instance registers.
        try {
            unregisterEventBus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Does nothing when the view is not registered, so it can be called any number of times.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        // Registers again after a detach or a reset event, so a view that returns to the screen
        // receives status events again.
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the super call, so a view that is off screen stops getting bus events
        // and the bus no longer holds a reference to it.
        unregisterEventBus();
        super.onDetachedFromWindow();
    }
}
