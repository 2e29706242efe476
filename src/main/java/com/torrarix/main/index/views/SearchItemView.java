/*
 * Row for one user in search results, with avatar, name, location and up to two action buttons
 * chosen by relationStatus. bind stores the user and sets the texts and buttons for that status. A
 * subclass wires the button and avatar taps to onInviteClick, onRejectClick and onImageClick. Taps
 * send friend requests or replies through a ClawRecordPresenter owned by this row; its ApiCallback
 * logs successes and shows and reports errors. Button labels change right after a tap, without
 * waiting for the callback.
 */
package com.torrarix.main.index.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.ApiCallback;
import unnamed.BindingViewHolder;
import unnamed.ContextRouter;
import unnamed.ClawRecordPresenter;
import unnamed.ContactRequestSender;
import unnamed.ErrorReporter;
import com.umeng.analytics.MobclickAgent;
import unnamed.InviteLauncher;
import unnamed.FriendRequestReply;

public class SearchItemView extends RelativeLayout implements BindingViewHolder.Bindable<User> {
    
    protected SquareDraweeView image;
    protected TextView nameText;
    protected TextView fromText;
    protected Button inviteButton;
    protected Button rejectButton;
    
    private User user;
    /**
     * Each row creates its own presenter in the constructor and attaches the callback to it.
     */
    private ClawRecordPresenter friendManager;
    
    public SearchItemView(Context context) {
        this(context, null);
    }
    
    public SearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initManager();
        setBackgroundResource(R.drawable.bg_search_item);
    }
    
    private void initManager() {
        friendManager = new ClawRecordPresenter();
        // callback is already set at this point: instance field initializers run after super() and
        // before the rest of the constructor body, so setCallback receives a non-null callback.
        friendManager.setCallback(callback);
    }
    
    @Override
    public void bind(User user) {
        this.user = user;
        updateViews();
    }
    
    private void updateViews() {
        if (user != null) {
            // A null avatar clears the image, so a reused row does not keep the previous user's
            // picture. An empty, non-null string is still passed to Uri.parse.
            if (user.avatar != null) {
                image.setUri(Uri.parse(user.avatar));
            } else {
                image.setUri(null);
            }
            nameText.setText(TextUtils.isEmpty(user.nickname) ? "" : user.nickname);
            fromText.setText(TextUtils.isEmpty(user.location) ? "" : user.location);
            
            // Status 1 shows the applied label on a disabled button; 2 shows add-contact; 3 shows
            // accept with reject visible; 4 shows invite; 5 hides both buttons. Case 1 keeps
            // whatever background the button already had. Any value outside 1 to 5 leaves both
            // buttons as the previous binding set them.
            switch (user.relationStatus) {
                case 1:
                    rejectButton.setVisibility(View.GONE);
                    inviteButton.setVisibility(View.VISIBLE);
                    inviteButton.setText(getContext().getString(R.string.btn_doll_item_has_apply_for));
                    inviteButton.setEnabled(false);
                    break;
                case 2:
                    rejectButton.setVisibility(View.GONE);
                    inviteButton.setVisibility(View.VISIBLE);
                    inviteButton.setEnabled(true);
                    inviteButton.setBackgroundResource(R.drawable.bg_add_contact);
                    inviteButton.setText(getContext().getString(R.string.add_contact));
                    break;
                case 3:
                    rejectButton.setVisibility(View.VISIBLE);
                    inviteButton.setVisibility(View.VISIBLE);
                    inviteButton.setEnabled(true);
                    inviteButton.setBackgroundResource(R.drawable.bg_add_contact);
                    inviteButton.setText(getContext().getString(R.string.accept));
                    break;
                case 4:
                    rejectButton.setVisibility(View.GONE);
                    inviteButton.setVisibility(View.VISIBLE);
                    inviteButton.setEnabled(true);
                    inviteButton.setBackgroundResource(R.drawable.bg_invite);
                    inviteButton.setText(getContext().getString(R.string.together_invite));
                    break;
                case 5:
                    rejectButton.setVisibility(View.GONE);
                    inviteButton.setVisibility(View.GONE);
                    break;
            }
        }
    }
    
    @Override
    public boolean isSelectable() {
        return false;
    }
    
    protected void onInviteClick() {
        // Acts on the stored relationStatus; statuses other than 2, 3 and 4 do nothing. Case 2
        // sends the request and disables the button, but relationStatus stays 2.
        switch (user.relationStatus) {
            case 2:
                friendManager.addBuddy(user.uid);
                inviteButton.setText(getContext().getString(R.string.btn_doll_item_has_apply_for));
                inviteButton.setEnabled(false);

                MobclickAgent.onEvent(getContext(), "PLAY_TOGETHER_BTN_ADD_FRIEND");
                break;
            case 3:
                // After accepting, the button turns into the invite button and relationStatus
                // becomes 4, so another tap opens the invite screen.
                friendManager.replyBuddyRequest(FriendRequestReply.ACCEPT, user.uid);
                user.relationStatus = 4;
                inviteButton.setBackgroundResource(R.drawable.bg_invite);
                inviteButton.setText(getContext().getString(R.string.together_invite));

                MobclickAgent.onEvent(getContext(), "PLAY_TOGETHER_BTN_ADD_FRIEND_ACCEPT");
                break;
            case 4:
                // The view's context must be an Activity, or this cast throws.
                InviteLauncher.launch((Activity) getContext(), user);
                break;
        }
    }
    
    protected void onRejectClick() {
        // Sends the rejection, then shows the rejected label on the disabled invite button and
        // hides the reject button. relationStatus stays at 3.
        inviteButton.setVisibility(View.VISIBLE);
        friendManager.replyBuddyRequest(FriendRequestReply.REJECT, user.uid);
        inviteButton.setText(getContext().getString(R.string.hes_reject));
        inviteButton.setEnabled(false);
        rejectButton.setVisibility(View.GONE);

        MobclickAgent.onEvent(getContext(), "PLAY_TOGETHER_BTN_ADD_FRIEND_REFUSE");
    }
    
    protected void onImageClick() {
        try {
            // Builds a request for the bound user and routes it with the view's context. Any
            // exception is printed and the tap does nothing.
            ContactRequestSender.send(ContactRequestSender.buildRequest(user), new ContextRouter(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * A single callback serves every request this row sends; the two success methods only log the
     * number they receive.
     */
    private ApiCallback callback = new ApiCallback() {
        @Override
        public void onAddBuddySucceed(int i) {
            Log.i("SearchItemView", "[onAddBuddySucceed] >>> " + i);
        }
        
        @Override
        public void onConsentSucceed(int i) {
            Log.i("SearchItemView", "[onConsentSucceed] >>> " + i);
        }
        
        @Override
        public void onError(Throwable e) {
            // The error is logged first. A failure while showing the data_error toast is caught,
            // so ErrorReporter.report still runs.
            Log.e("SearchItemView", "", e);
            try {
                String errMessage = SearchItemView.this.getContext().getString(R.string.data_error);
                Toast.makeText(SearchItemView.this.getContext(), errMessage, Toast.LENGTH_SHORT).show();
            } catch (Exception re) {
                re.printStackTrace();
            }
            ErrorReporter.report(e);
        }
    };
}
