/*
 * Shows a confirmation dialog whose texts and flags arrive as fragment arguments and whose views
 * are bound after inflation. In onCreate it swaps in its own view notifier, registers itself as
 * listener and copies the arguments into the base dialog's fields before super.onCreate runs.
 * onCreateView keeps the inflated root. onViewCreated then fires the notifier, and onViewChanged
 * looks up the views under that root, routes their clicks to onButtonClick and fills in the texts.
 * The nested builder writes the same argument keys that readArguments reads back.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlertDialog extends BaseAlertDialog
        implements HasViews, OnViewChangedListener {

    /**
     * Only receives this fragment's registration, because initBinder runs while it is the current
     * notifier; onViewCreated fires it once the view exists.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Set by onCreateView and cleared in onDestroyView; internalFindViewById returns null whenever
     * it is unset.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and put back afterwards, so the swap lasts only for this
        // initialization.
        OnViewChangedNotifier oldCurrent = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Runs before super.onCreate, so the title, texts and okButtonOnly are set before the base
        // class creates the dialog and picks a layout.
        initBinder(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldCurrent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references keeps the destroyed hierarchy from being held;
        // onViewChanged looks them up again if the view is recreated.
        rootView = null;
        container = null;
        titleView = null;
        contentView = null;
        okButton = null;
        cancelButton = null;
    }

    private void initBinder(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as the finder, which depends on rootView having
        // been set in onCreateView.
        viewBinder.notifyViewChanged(this);
    }

    public static AlertDialogFragmentBuilder builder() {
        return new AlertDialogFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A missing id yields null, and the checks below then leave that view without a click
        // listener instead of failing.
        container = (RelativeLayout) finder.internalFindViewById(R.id.rl_container);
        titleView = (TextView) finder.internalFindViewById(R.id.tv_title);
        contentView = (TextView) finder.internalFindViewById(R.id.tv_content);
        okButton = (Button) finder.internalFindViewById(R.id.btn_ok);
        cancelButton = (Button) finder.internalFindViewById(R.id.btn_cancel);
        View mainView = finder.internalFindViewById(R.id.main_view);
        if (okButton != null) {
            okButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All four views send their clicks to onButtonClick, which picks the action
                    // from the view id.
                    onButtonClick(v);
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        if (container != null) {
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        if (mainView != null) {
            mainView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        // Runs last because applyTexts writes into the views found above.
        applyTexts();
    }

    private void readArguments() {
        // Only keys that are present override a field; with no arguments the strings stay null and
        // the flags false.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("title")) {
                this.title = args.getString("title");
            }
            if (args.containsKey("content")) {
                this.content = args.getString("content");
            }
            if (args.containsKey("strPositive")) {
                this.positiveText = args.getString("strPositive");
            }
            if (args.containsKey("strNegative")) {
                this.negativeText = args.getString("strNegative");
            }
            if (args.containsKey("isCanceledOnTouchOutside")) {
                this.canceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
            }
            if (args.containsKey("isCancelable")) {
                this.cancelable = args.getBoolean("isCancelable");
            }
            if (args.containsKey("isOkButtonOnly")) {
                this.okButtonOnly = args.getBoolean("isOkButtonOnly");
            }
        }
    }

    /**
     * Each setter stores one value under a fixed key that must match readArguments, for example
     * positiveText is stored under strPositive.
     */
    public static class AlertDialogFragmentBuilder extends FragmentBuilder<AlertDialogFragmentBuilder, BaseAlertDialog> {

        public BaseAlertDialog build() {
            AlertDialog fragment = new AlertDialog();
            // Setting the bundle as fragment arguments lets onCreate read the values back,
            // including when the framework recreates the fragment.
            fragment.setArguments(args);
            return fragment;
        }

        public AlertDialogFragmentBuilder title(String title) {
            args.putString("title", title);
            return this;
        }

        public AlertDialogFragmentBuilder content(String content) {
            args.putString("content", content);
            return this;
        }

        public AlertDialogFragmentBuilder positiveText(String text) {
            args.putString("strPositive", text);
            return this;
        }

        public AlertDialogFragmentBuilder negativeText(String text) {
            args.putString("strNegative", text);
            return this;
        }

        public AlertDialogFragmentBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            args.putBoolean("isCanceledOnTouchOutside", canceledOnTouchOutside);
            return this;
        }

        public AlertDialogFragmentBuilder cancelable(boolean cancelable) {
            args.putBoolean("isCancelable", cancelable);
            return this;
        }

        public AlertDialogFragmentBuilder okButtonOnly(boolean isOkButtonOnly) {
            args.putBoolean("isOkButtonOnly", isOkButtonOnly);
            return this;
        }
    }
}
