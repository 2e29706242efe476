/*
 * Binds the charge dialog's views and turns its arguments into BaseChargeDialog settings. onCreate
 * registers this instance with its own notifier and reads title and the two cancel flags before
 * super.onCreate, so onCreateDialog sees them. After the view exists, onViewChanged finds five
 * views, routes three of them to onButtonClick and then calls setupViews. The Builder writes the
 * same argument keys that readArguments reads, so renaming a key in one place requires renaming it
 * in the other.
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

public final class ChargeDialog extends BaseChargeDialog implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier binder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        attachBinder(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations from going to this instance's
        // viewBinder.
        OnViewChangedNotifier.replaceNotifier(binder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass returns no view, dialog_charge is inflated without attaching it to
        // container, because the fragment attaches the returned view itself.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_charge, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Once cleared, internalFindViewById returns null and the fields no longer hold views of
        // the destroyed hierarchy.
        contentView = null;
        // view holder
        mainView = null;
        operationLayout = null;
        titleView = null;
        chargeList = null;
        cancelButton = null;
    }

    private void attachBinder(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewBinder.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void onViewChanged(HasViews finder) {
        mainView = finder.internalFindViewById(R.id.main_view);
        operationLayout = finder.internalFindViewById(R.id.layout_operation);
        titleView = finder.internalFindViewById(R.id.tv_title);
        chargeList = finder.internalFindViewById(R.id.recyclerview);
        cancelButton = finder.internalFindViewById(R.id.btn_cancel);
        //处理监听
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        // The panel gets a listener so a tap on it is consumed here and does not reach main_view.
        // onButtonClick has no case for its id, so the tap does nothing.
        if (operationLayout != null)
            operationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        if (mainView != null) {
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        // Runs last because it uses chargeList and titleView, which are assigned just above.
        setupViews();
    }


    private void readArguments() {
        //传递参数，现在只用了String和boolean
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
            // Each flag keeps its default of true unless its key is present. For example,
            // setCanceledOnTouchOutside(false) makes outside taps neither cancel the dialog nor
            // pass the check in onButtonClick.
            if (args.containsKey("isCanceledOnTouchOutside")) {
                canceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
            }
            if (args.containsKey("isCancelable")) {
                cancelable = args.getBoolean("isCancelable");
            }
        }
    }

    public static class Builder extends FragmentBuilder<Builder, BaseChargeDialog> {
        public BaseChargeDialog build() {
            ChargeDialog object = new ChargeDialog();
            object.setArguments(args);
            return object;
        }

        public Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            args.putBoolean("isCanceledOnTouchOutside", isCanceledOnTouchOutside);
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            args.putBoolean("isCancelable", isCancelable);
            return this;
        }
    }
}
