package unnamed;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;
import com.torrarix.main.hades.enumerable.LiveCommentBean;

/**
 * Maps LiveCommentBean.LiveCommentType to and from its integer code for LoganSquare JSON fields.
 */
public class LiveCommentTypeConverter extends IntBasedTypeConverter<LiveCommentBean.LiveCommentType> {

    @Override
    public int convertToInt(LiveCommentBean.LiveCommentType object) {
        // The code mapping lives in LiveCommentType; both directions rely on it.
        return LiveCommentBean.LiveCommentType.toCode(object);
    }

    @Override
    public LiveCommentBean.LiveCommentType getFromInt(int i) {
        // How an unknown code is read is decided by fromCode.
        return LiveCommentBean.LiveCommentType.fromCode(i);
    }
}
