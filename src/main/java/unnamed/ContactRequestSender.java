package unnamed;

import android.net.Uri;

import com.torrarix.main.data.enumerable.User;

/**
 * Opens a user's page from a row or avatar that shows the user: the request is the page's address,
 * which UrlRouter hands to its route.
 */
public class ContactRequestSender {

    /**
     * The uid goes into the "userId" query parameter, encoded by Uri.Builder.
     */
    public static Uri buildRequest(User user) {
        return new Uri.Builder().scheme("http").authority("www.app.example").path("userprofile")
                .appendQueryParameter("userId", user.uid).build();
    }

    /**
     * UrlRouter picks the page from the address.
     */
    public static void send(Uri request, Router router) {
        UrlRouter.route(request, router);
    }
}
