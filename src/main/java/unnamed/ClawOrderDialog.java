package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

/**
 * Fragment that binds its views by id once the view exists; the wait countdown length comes only
 * from its arguments bundle.
 */
public final class ClawOrderDialog extends BaseFragment implements bdu, bdv {

    private View rootView;
    private final bdw injector = new bdw();


    public ClawOrderDialog() {
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created or after it is torn down, so callers must
        // null-check every lookup.
        return (T) (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.a(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void g() {
        super.g();
        // Drops every view reference on teardown so the fragment does not hold a dead view tree.
        this.rootView = null;
        this.dialogLayout = null;
        this.orderButton = null;
        this.clawAgainLayout = null;
        this.timeView = null;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Installs this fragment's injector for the duration of creation, then restores whichever
        // one was current, so nested creation does not leak state.
        bdw previousInjector = bdw.a(injector);
        // Arguments are read before the superclass runs its own creation, so the field is set by
        // then.
        inject(savedInstanceState);
        super.a(savedInstanceState);
        bdw.a(previousInjector);
    }

    private void inject(Bundle savedInstanceState) {
        bdw.a((bdv) this);
        readArguments();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Triggers the view lookups only after the superclass has set up the view.
        injector.a((bdu) this);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(bdu finder) {
        dialogLayout = (RelativeLayout) finder.internalFindViewById(R.id.layout_dialog);
        orderButton = (Button) finder.internalFindViewById(R.id.btn_order);
        clawAgainLayout = (RelativeLayout) finder.internalFindViewById(R.id.layout_claw_again);
        timeView = (TextView) finder.internalFindViewById(R.id.tv_time);
        // A layout without this id leaves the button unbound instead of crashing.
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
        afterViews();
    }

    private void readArguments() {
        // Without arguments, or without the key, the countdown keeps its default value of zero.
        Bundle args = i();
        if (args != null) {
            if (args.containsKey("durationWaitCountDown")) {
                this.durationWaitCountDown = args.getInt("durationWaitCountDown");
            }
        }
    }

    public static class Builder extends bds<Builder, BaseFragment> {

        public BaseFragment a() {
            ClawOrderDialog fragment = new ClawOrderDialog();
            // The bundle filled by the setters becomes the fragment's arguments, so it survives
            // recreation.
            fragment.g(a);
            return fragment;
        }

        public Builder setDurationWaitCountDown(int durationWaitCountDown) {
            a.putInt("durationWaitCountDown", durationWaitCountDown);
            return this;
        }

    }

}
