package unnamed;

/**
 * The pinyin initial that heads the friends whose names start with it.
 */
public class PinyinChar {
    /**
     * The initial as text, one per heading.
     */
    public String letter;

    public PinyinChar(String letter) {
        this.letter = letter;
    }
}
