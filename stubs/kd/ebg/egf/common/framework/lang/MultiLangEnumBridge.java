// Stand-in of the host framework.
package kd.ebg.egf.common.framework.lang;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MultiLangEnumBridge {
    private String description;
    private String key;
    private String project;
}
