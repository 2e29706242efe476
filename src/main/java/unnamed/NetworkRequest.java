/*
 * Holder for a request URI and JSON extras, filled through a builder that copies its fields into a
 * new instance on build.
 */
package unnamed;

import android.net.Uri;

import org.json.JSONObject;

public class NetworkRequest {
  public Uri uri;
  public JSONObject extras;

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private Uri uri;
    private JSONObject extras;

    public Builder setUri(Uri uri) {
      this.uri = uri;
      return this;
    }

    public NetworkRequest build() {
      NetworkRequest request = new NetworkRequest();
      request.uri = uri;
      request.extras = extras;
      return request;
    }
  }
}
