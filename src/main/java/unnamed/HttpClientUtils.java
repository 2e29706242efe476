/*
 * Routes a finished request/response pair to an AsyncNetworkListener, and holds class-wide
 * multipart boundary strings and a hostname verifier. onResult counts only status 200 with a
 * non-null stream as success; every other outcome reaches the listener through onError.
 */
package unnamed;

import android.support.v4.util.Pair;

import com.torrarix.network.AsyncNetworkListener;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpClientUtils {
  private static final String boundary = generateBoundary();
  private static final String boundaryLine = "--" + boundary;
  private static final String boundaryEnd = "--" + boundary + "--";
  private static NetworkTask.Environment requestFactory;
  private static final HostnameVerifier hostnameVerifier = new DefaultHostnameVerifier();
  private AsyncNetworkListener listener;

  public HttpClientUtils(AsyncNetworkListener listener) {
    this.listener = listener;
  }

  /**
   * Builds 11 characters, one for each c from 1 to 11, chosen by (time + c) mod 3: remainder 1
   * gives an uppercase letter, 2 a lowercase letter, and 0 a digit from 0 to 8. For time + c =
   * 1000, 1000 % 3 is 1 and 1000 % 26 is 12, so 'M' is appended.
   */
  private static String generateBoundary() {
    StringBuilder boundary = new StringBuilder();
    for (int c = 1; c < 12; c++) {
      long time = System.currentTimeMillis() + c;
      if (time % 3L == 0L)
        boundary.append((char) ((int) time) % 9);
      else if (time % 3L == 1L)
        boundary.append((char) ((int) (time % 26L + 65L)));
      else {
        boundary.append((char) ((int) (time % 26L + 97L)));
      }
    }
    return boundary.toString();
  }

  public static void setRequestFactory(NetworkTask.Environment requestFactory) {
    HttpClientUtils.requestFactory = requestFactory;
  }


  /**
   * A null pair, as HttpResultSubscriber passes on error, throws when read and is reported through
   * the catch below.
   */
  protected void onResult(Pair<NetworkRequest, NetworkResponse> responsePair) {
    try {
        NetworkResponse response = responsePair.second;
        if (response.getStatusCode() == 200)
          if (response.getStream() == null)
            this.listener.onError(new Exception("Null Stream"));
          else {
            this.listener.onComplete(responsePair.first, responsePair.second);
          }
      else
          this.listener.onError(new Exception("Status Code " + response.getStatusCode()));
    } catch (Exception e) {
      DebugUtils.logException(e);
      this.listener.onError(e);
    }
  }


  static class DefaultHostnameVerifier implements HostnameVerifier {

    private DefaultHostnameVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
      // Defers to the platform's default HTTPS hostname verifier.
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
  }
}
