package unnamed;

import com.torrarix.main.data.enumerable.RecommendedBarrage;

/**
 * Posted when a suggested barrage is tapped; the comment layout puts its text in the input.
 */
public class RecommendedBarrageClickEvent {

    /**
     * The tapped suggestion; the constructor takes it as given, so it may be null.
     */
    private final RecommendedBarrage barrage;

    public RecommendedBarrageClickEvent(RecommendedBarrage barrage) {
        this.barrage = barrage;
    }

    public RecommendedBarrage getBarrage() {
        return barrage;
    }
}
