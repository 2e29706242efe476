/*
 * Maps a share channel to its drawable id, returning 0 for any channel not listed.
 */
package unnamed;

import com.torrarix.main.R;

public class ShareIconMapper {

    public static int getShareIconRes(ShareChannel channel) {
        int resSharedDrawable = 0;
        switch (channel) {
            case QQ:
                resSharedDrawable = R.drawable.ic_qq_contact;
                break;
            case QZONE:
                resSharedDrawable = R.drawable.ic_qzone;
                break;
            case WECHAT_MOMENT:
                resSharedDrawable = R.drawable.ic_wechat_moment;
                break;
            case WECHAT_CONTACT:
                resSharedDrawable = R.drawable.ic_wechat_contact;
                break;
        }
        return resSharedDrawable;
    }
}
