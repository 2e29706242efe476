package unnamed;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Generated-style subclass of CoinsRecordFragment: its builder makes the fragment with the
 * builder's arguments. The fragment binds no views by id, so nothing is injected.
 */
public final class CoinsRecordFragment_ extends CoinsRecordFragment {

  public static CoinsRecordFragmentBuilder builder() {
    return new CoinsRecordFragmentBuilder();
  }

  public static class CoinsRecordFragmentBuilder extends FragmentBuilder<CoinsRecordFragmentBuilder, CoinsRecordFragment> {

    public CoinsRecordFragment build() {
      // Builds the subclass, carrying the builder's arguments. setArguments must run before the
      // fragment is added, so it runs right away.
      CoinsRecordFragment_ fragment = new CoinsRecordFragment_();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
