/*
 * Adds view binding and argument reading to ClawSuccessDialog using the AndroidAnnotations
 * notifier pattern. onCreate makes this fragment's notifier current, registers the fragment on it,
 * reads durationWaitCountDown from the arguments, then restores the previous notifier. Once the
 * view exists, onViewCreated fires the notifier. That calls onViewChanged, which looks up the
 * layout, order button, claw-again area and time view, wires their clicks to onOrderClick and
 * onClawAgainClick, and finally calls afterViews. onDestroyView clears those references so the
 * destroyed view isn't held.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClawOrderDialog extends ClawSuccessDialog implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    public ClawOrderDialog() {
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no root view is held.
        return (T) (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.dialogLayout = null;
        this.orderButton = null;
        this.clawAgainLayout = null;
        this.timeView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration attaches to whichever notifier is current, so inject must run between the
        // two replaceNotifier calls.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        // Arguments are read before super.onCreate, so the inherited durationWaitCountDown is
        // already set when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated and the rootView assignment in onCreateView, since the
        // lookups in onViewChanged go through internalFindViewById.
        injector.notifyViewChanged((HasViews) this);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        dialogLayout = (RelativeLayout) finder.internalFindViewById(R.id.layout_dialog);
        orderButton = (Button) finder.internalFindViewById(R.id.btn_order);
        clawAgainLayout = (RelativeLayout) finder.internalFindViewById(R.id.layout_claw_again);
        timeView = (TextView) finder.internalFindViewById(R.id.tv_time);
        // Views absent from the inflated layout come back null and are left without a click
        // listener.
        if (orderButton != null) {
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOrderClick();
                }
            });
        }

        if (clawAgainLayout != null) {
            clawAgainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClawAgainClick();
                }
            });
        }
        // Runs after every lookup, so afterViews sees all fields assigned, though any of them may
        // be null.
        afterViews();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Without the key, the inherited field keeps its existing value.
            if (args.containsKey("durationWaitCountDown")) {
                this.durationWaitCountDown = args.getInt("durationWaitCountDown");
            }
        }
    }

    /**
     * Stores values in the fragment's argument Bundle, so they are available again when Android
     * recreates the fragment; build returns the subclass typed as ClawSuccessDialog.
     */
    public static class Builder extends FragmentBuilder<Builder, ClawSuccessDialog> {

        public ClawSuccessDialog build() {
            ClawOrderDialog fragment = new ClawOrderDialog();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder setDurationWaitCountDown(int durationWaitCountDown) {
            args.putInt("durationWaitCountDown", durationWaitCountDown);
            return this;
        }

    }

}
