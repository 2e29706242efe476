/*
 * Builder for the generated fragment subclass: builder() returns a FragmentBuilder whose build()
 * creates a HistoryDollFragment_ and gives it the collected arguments.
 */
package unnamed;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Generated subclass of HistoryDollFragment (it binds no views); build it through builder().
 */
public final class HistoryDollFragment_ extends HistoryDollFragment {

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HistoryDollFragment> {

        @Override
        public HistoryDollFragment build() {
            HistoryDollFragment_ fragment = new HistoryDollFragment_();
            // args is the bundle that the builder's argument calls filled.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
