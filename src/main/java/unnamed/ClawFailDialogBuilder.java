/*
 * Adds view binding and argument handling on top of ClawFailDialog. onCreate reads
 * countdownSeconds from the arguments before the base class runs. onViewCreated then fires
 * onViewChanged, which looks up the views, wires the continue button and the outer container to
 * continue or exit, and starts the countdown. onDestroyView clears every bound view so none
 * outlives its hierarchy, and Builder creates the fragment with the countdown length in its
 * arguments.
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

/**
 * Generated subclass of ClawFailDialog: binds dialog_claw_fail, wires continue and exit, reads the
 * countdown length from the arguments and starts it once the views exist.
 */
public final class ClawFailDialogBuilder extends ClawFailDialog implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, so lookups made then leave the
        // fields null.
        return (T) (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is made current only while the base onCreate runs, and the previous
        // notifier is put back afterwards, so listeners registered here go to this fragment's
        // injector alone.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate so the base class already sees the countdown length from the
        // arguments.
        readArguments();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        container = null;
        panelLayout = null;
        countdownText = null;
        continueButton = null;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        container = (RelativeLayout) finder.internalFindViewById(R.id.main_view);
        panelLayout = (RelativeLayout) finder.internalFindViewById(R.id.layout_dialog);
        countdownText = (TextView) finder.internalFindViewById(R.id.tv_time);
        continueButton = (Button) finder.internalFindViewById(R.id.btn_continue);
        // Each listener is set only when its view was found, so a layout without that id does not
        // throw.
        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContinueClawing();
                }
            });
        }
        if (container != null) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExitClawing();
                }
            });
        }
        // Started last, once the time text view has been looked up.
        startCountdown();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without the key, countdownSeconds keeps whatever value ClawFailDialog gives it.
        if (args != null && args.containsKey("countdownSeconds")) {
            countdownSeconds = args.getInt("countdownSeconds");
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends FragmentBuilder<Builder, ClawFailDialog> {

        @Override
        public ClawFailDialog build() {
            ClawFailDialogBuilder fragment = new ClawFailDialogBuilder();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The room passes its result amount here; the dialog counts it down in seconds.
         */
        public Builder coinAmount(int countdownSeconds) {
            args.putInt("countdownSeconds", countdownSeconds);
            return this;
        }
    }
}
