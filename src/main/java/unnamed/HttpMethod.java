package unnamed;

/**
 * How a request is sent: DEFAULT posts a form when it has params and GETs otherwise.
 */
public enum HttpMethod {
    DEFAULT,
    /**
     * GET and POST force the method whether or not there are params.
     */
    GET,
    POST
}
