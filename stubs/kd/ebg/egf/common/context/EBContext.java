// Stand-in of the host framework.
package kd.ebg.egf.common.context;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class EBContext {
    private static final ThreadLocal<EBContext> CURRENT = new ThreadLocal<>();
    private String bankVersionID;
    private String customID;

    public static EBContext getContext() {
        return CURRENT.get();
    }

    public static void setContext(EBContext context) {
        CURRENT.set(context);
    }
}
