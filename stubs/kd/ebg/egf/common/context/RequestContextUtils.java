// Stand-in of the host framework.
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    private static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<>();

    public static void setRequestContext(RequestContext context) {
        CURRENT.set(context);
    }

    public static RequestContext getRequestContext() {
        return CURRENT.get();
    }

    public static String getCharset() {
        return getRequestContext().getCharset();
    }

    public static String getBankParameterValue(String key) {
        return getRequestContext().getBankParameters().get(key);
    }
}
