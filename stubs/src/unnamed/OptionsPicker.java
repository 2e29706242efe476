// Stand-in for the outside options-picker widget library, which no registry serves: a two-level
// linked picker, shown as an AlertDialog holding two NumberPickers side by side.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class OptionsPicker<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        String submitText = "OK", cancelText = "Cancel", titleText;
        int subCalSize, titleSize, option1, option2;
        int titleColor, submitColor, cancelColor, bgColor, titleBgColor;
        boolean linkage = true, cyclic1, cyclic2, outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String t) { submitText = t; return this; }
        public Builder setCancelText(String t) { cancelText = t; return this; }
        public Builder setTitleText(String t) { titleText = t; return this; }
        public Builder setSubCalSize(int s) { subCalSize = s; return this; }
        public Builder setTitleSize(int s) { titleSize = s; return this; }
        public Builder setTitleColor(int c) { titleColor = c; return this; }
        public Builder setSubmitColor(int c) { submitColor = c; return this; }
        public Builder setCancelColor(int c) { cancelColor = c; return this; }
        public Builder setBgColor(int c) { bgColor = c; return this; }
        public Builder setTitleBgColor(int c) { titleBgColor = c; return this; }
        /**
         * The size is ignored in this stub, unlike the library, where it sets the wheels' text
         * size.
         */
        public Builder setContentTextSize(int s) { return this; }
        public Builder setLinkage(boolean b) { linkage = b; return this; }
        public Builder isCenterLabel(boolean b) { return this; }
        /**
         * The third flag is dropped because this stub has only two wheels, while the library
         * applies it to a third wheel.
         */
        public Builder setCyclic(boolean c1, boolean c2, boolean c3) { cyclic1 = c1; cyclic2 = c2; return this; }
        public Builder setSelectOptions(int o1, int o2) { option1 = o1; option2 = o2; return this; }
        public Builder setOutSideCancelable(boolean b) { outSideCancelable = b; return this; }
        /**
         * The flag is ignored here and the picker always opens as an AlertDialog, unlike the
         * library, which shows it as a bottom panel unless this is true.
         */
        public Builder isDialog(boolean b) { return this; }

        public <T> OptionsPicker<T> build() { return new OptionsPicker<T>(this); }
    }

    private final Builder b;
    private List<T> level1;
    private List<List<String>> level2;

    OptionsPicker(Builder builder) { b = builder; }

    public void setPicker(List<T> level1, List<List<String>> level2) {
        this.level1 = level1;
        this.level2 = level2;
    }

    public void show() {
        String[] names = new String[level1.size()];
        for (int i = 0; i < names.length; i++) names[i] = label(level1.get(i));
        final NumberPicker p1 = new NumberPicker(b.context), p2 = new NumberPicker(b.context);
        fill(p1, names, b.option1, b.cyclic1);
        fill(p2, cities(b.linkage ? b.option1 : 0), b.option2, b.cyclic2);
        if (b.linkage) {
            p1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(p2, cities(newVal), 0, b.cyclic2));
        }
        LinearLayout row = new LinearLayout(b.context);
        row.setBackgroundColor(b.bgColor);
        row.addView(p1, new LinearLayout.LayoutParams(0, -2, 1f));
        row.addView(p2, new LinearLayout.LayoutParams(0, -2, 1f));
        TextView title = new TextView(b.context);
        title.setText(b.titleText);
        title.setGravity(android.view.Gravity.CENTER);
        title.setTextColor(b.titleColor);
        title.setBackgroundColor(b.titleBgColor);
        if (b.titleSize > 0) title.setTextSize(b.titleSize);
        AlertDialog dialog = new AlertDialog.Builder(b.context).setCustomTitle(title).setView(row)
                .setPositiveButton(b.submitText, (d, w) -> {
                    // The third index is always 0 and the view null in this stub, whereas the
                    // library passes the third wheel's position and the clicked view.
                    if (b.listener != null) b.listener.onOptionsSelect(p1.getValue(), p2.getValue(), 0, null);
                })
                .setNegativeButton(b.cancelText, (d, w) -> d.dismiss()).create();
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.show();
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), b.submitColor);
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), b.cancelColor);
    }

    private void style(TextView button, int color) {
        if (button == null) return;
        button.setTextColor(color);
        if (b.subCalSize > 0) button.setTextSize(b.subCalSize);
    }

    private String[] cities(int i) {
        List<String> c = i < level2.size() ? level2.get(i) : null;
        return c == null ? new String[0] : c.toArray(new String[0]);
    }

    private static void fill(NumberPicker p, String[] values, int selected, boolean cyclic) {
        if (values.length == 0) values = new String[] {""};
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(values.length - 1);
        p.setDisplayedValues(values);
        p.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        p.setWrapSelectorWheel(cyclic);
    }

    /** An item's label: its getPickerViewText() or getName() when it has one, else toString(). */
    private static String label(Object item) {
        for (String m : new String[] {"getPickerViewText", "getName"}) {
            try {
                return String.valueOf(item.getClass().getMethod(m).invoke(item));
            } catch (ReflectiveOperationException e) { /* no such accessor: try the next */ }
        }
        return String.valueOf(item);
    }
}
