package com.torrarix.main.share.enumerable;

import android.net.Uri;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * What one share channel sends: the title text, a description, the page url, an image uri and an
 * extra string handed to the channel as it is.
 */
@JsonObject
public class ShareRequest implements Serializable {
    @JsonField(name = "text")
    String text;
    @JsonField(name = "description")
    String description;
    @JsonField(name = "url")
    String url;
    @JsonField(name = "imageUri")
    String imageUri;
    @JsonField(name = "extra")
    String extra;

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * A builder that starts from a copy of the given request, which itself stays unchanged.
     */
    public static Builder builder(ShareRequest request) {
        return new Builder(request);
    }

    public static class Builder {
        /**
         * The builder owns one instance, and build returns that same instance each time. Setters
         * called after build change a request that was already built.
         */
        private final ShareRequest request = new ShareRequest();

        /**
         * All five fields are copied here, so a field added to ShareRequest must be copied here
         * too. A null from throws NullPointerException.
         */
        Builder(ShareRequest from) {
            request.text = from.text;
            request.description = from.description;
            request.url = from.url;
            request.imageUri = from.imageUri;
            request.extra = from.extra;
        }

        public Builder setImageUri(Uri uri) {
            // A null URI clears the image.
            request.imageUri = uri == null ? null : uri.toString();
            return this;
        }

        public ShareRequest build() {
            return request;
        }
    }
}
