/*
 * Shows the user or pair of users carried by an anchor state. With one user it shows that user's
 * avatar and nickname. With two users it shows two avatars and no name. For a non-1 status or an
 * empty list it hides the whole view. ClawerView_ assigns the view fields after inflating its
 * layout and then calls setProfileClickListener. updateAnchorState relies on those fields already
 * being set.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.hades.enumerable.AnchorStateBean;
import com.torrarix.main.profile.UserProfileActivity_;
import com.torrarix.network.images.SquareDraweeView;

public class ClawerView extends RelativeLayout
{
    protected SquareDraweeView avatar;

    protected TextView nameView;

    protected View womanAvatarContainer;

    protected SquareDraweeView womanAvatar;

    /**
     * Read when the click happens, so a tap opens the first user from the most recent status-1
     * update.
     */
    private User firstUser;

    private User secondUser;


    public ClawerView(Context context)
    {
        super(context);
    }

    public ClawerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ClawerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    protected void setProfileClickListener()
    {
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // uid is a string parsed as an int, so a non-numeric uid throws
                // NumberFormatException inside the click handler.
                getContext().startActivity(UserProfileActivity_.intent(getContext())
                        .setUserId(Integer.parseInt(firstUser.uid))
                        .get());
            }
        });
    }

    public void updateAnchorState(AnchorStateBean anchorStateBean)
    {
        try
        {
            Log.i("ClawerView", "[updateAnchorState]" + anchorStateBean);
            // A null user list, an empty user list or any status other than 1 takes the else
            // branch, which hides the view.
            if (anchorStateBean.getStatus() == 1 && anchorStateBean.getUsers() != null && anchorStateBean.getUsers().size() > 0)
            {
                firstUser = anchorStateBean.getUsers().get(0);
                // A list of more than two users matches neither branch. For example, with three
                // users firstUser is stored but every view keeps the state left by the previous
                // call.
                if (anchorStateBean.getUsers().size() == 1 && firstUser != null)
                {
                    avatar.setUri(Uri.parse(firstUser.avatar));
                    nameView.setVisibility(VISIBLE);
                    womanAvatarContainer.setVisibility(GONE);
                    nameView.setText(TextUtils.isEmpty(firstUser.nickname) ? "" : firstUser.nickname);
                    setVisibility(View.VISIBLE);
                }
                // If the second entry is null, only the stored users change and the views are left
                // as they were.
                if (anchorStateBean.getUsers().size() == 2)
                {
                    secondUser = anchorStateBean.getUsers().get(1);
                    if (secondUser != null)
                    {
                        // With both genders known, the male user goes into the main avatar
                        if (firstUser.gender != 0 && secondUser.gender != 0)
                        {
                            // Example: the first user has gender 2 and the second has gender 1, so
                            // the second user's image goes into avatar and the first user's into
                            // womanAvatar.
                            if (firstUser.gender == 1)
                            {
                                avatar.setUri(Uri.parse(firstUser.avatar));
                                womanAvatar.setUri(Uri.parse(secondUser.avatar));
                            } else
                            {
                                avatar.setUri(Uri.parse(secondUser.avatar));
                                womanAvatar.setUri(Uri.parse(firstUser.avatar));
                            }
                        }
                        else
                        {
                            // If either gender is 0, list order decides: the first user goes into
                            // avatar and the second into womanAvatar.
                            avatar.setUri(Uri.parse(firstUser.avatar));
                            womanAvatar.setUri(Uri.parse(secondUser.avatar));
                        }
                        womanAvatarContainer.setVisibility(VISIBLE);
                        womanAvatar.setVisibility(VISIBLE);
                        nameView.setVisibility(GONE);
                        setVisibility(View.VISIBLE);
                    }
                }
            } else
            {
                // Clears the name and hides the second avatar, so a hidden view keeps no text or
                // image slot from the previous pair.
                nameView.setText("");
                womanAvatarContainer.setVisibility(GONE);
                womanAvatar.setVisibility(GONE);
                setVisibility(View.GONE);
            }
        } catch (Exception e)
        {
            // Any exception is printed and swallowed, which can leave the views partly updated.
            e.printStackTrace();
        }

    }
}
