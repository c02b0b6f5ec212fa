// Stand-in of the host framework.
package kd.ebg.egf.common.context;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class RequestContext {
    private String bankRequestSeq;
    private String charset;
    private Map<String, String> bankParameters;
}
