/*
 * Holds one network response: the body stream, the HTTP status and the parsed content type.
 * Instances come only from Builder.build, which insists on a status code but not on a stream or
 * content type.
 */
package unnamed;

import java.io.InputStream;

public class NetworkResponse {

    // 作为网络响应数据的输入流
    private InputStream stream;

    // HTTP 响应码
    private int statusCode;

    // 内容类型,
    private ContentType contentType;

    public static Builder builder() {
        return new Builder();
    }

    public InputStream getStream() {
        return stream;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ContentType getContentType() {
        return contentType;
    }

    // 关闭响应的输入流
    public void close() throws Exception {
        // build does not require a stream, so close only works on a response whose stream was set.
        stream.close();
    }

    // 建造者模式
    public static class Builder {
        private InputStream stream;
        private int statusCode;
        private ContentType contentType;

        public Builder() {
            // -1 marks an unset status, so build rejects it, and a real status of -1 cannot be
            // stored.
            statusCode = -1;
            contentType = null;
        }

        public Builder setStream(InputStream stream) {
            this.stream = stream;
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder setContentType(ContentType contentType) {
            this.contentType = contentType;
            return this;
        }

        public NetworkResponse build() throws Exception {
            if (statusCode == -1) {
                throw new Exception("StatusCode is missing");
            }
            NetworkResponse response = new NetworkResponse();
            response.stream = stream;
            response.statusCode = statusCode;
            response.contentType = contentType;
            return response;
        }
    }
}
