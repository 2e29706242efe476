/*
 * Binds a catch-result popover to its layout and feeds it a coin count. During onCreate, this
 * instance registers with its own notifier and reads the arguments into catchCount. After the view
 * exists, onViewChanged looks up the popover views inside contentView, routes clicks on two text
 * views to onButtonClick and calls updateMessage. The Builder creates the dialog with a "mailCoin"
 * argument, and onDestroyView drops every view reference.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CatchSuccessDialog extends CatchPopoverDialog implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewBinder current, so the registration in attachBinder attaches
        // this instance to it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier binder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        attachBinder(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(binder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups at those times bind
        // nothing.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the superclass supplies the view here. If it returns null, every lookup returns
        // null and no click listeners are attached.
        contentView = super.onCreateView(inflater, container, savedInstanceState);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        contentView = null;
        // view holder
        container = null;
        cancelView = null;
        catchAtOnceView = null;
        messageView = null;
    }

    private void attachBinder(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated, so views are looked up in the hierarchy that contentView
        // already holds.
        viewBinder.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void onViewChanged(HasViews finder) {
        container = finder.internalFindViewById(R.id.relative_catch_pop);
        cancelView = finder.internalFindViewById(R.id.tv_catch_at_once);
        catchAtOnceView = finder.internalFindViewById(R.id.tv_catch_cancel);
        messageView = finder.internalFindViewById(R.id.tv_tips);
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        if (catchAtOnceView != null)
            catchAtOnceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        updateMessage();
    }


    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Without a "mailCoin" key, catchCount keeps its existing value. Builder.coin is what
            // puts the key there.
            if (args.containsKey("mailCoin")) {
                catchCount = args.getInt("mailCoin");
            }
        }
    }

    public static class Builder extends FragmentBuilder<Builder, CatchPopoverDialog> {
        public CatchPopoverDialog build() {
            CatchSuccessDialog object = new CatchSuccessDialog();
            object.setArguments(args);
            return object;
        }

        public Builder coin(int mailCoin) {
            args.putInt("mailCoin", mailCoin);
            return this;
        }
    }
}
