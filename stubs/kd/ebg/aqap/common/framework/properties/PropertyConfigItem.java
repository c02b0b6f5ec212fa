// Stand-in of the host framework.
package kd.ebg.aqap.common.framework.properties;

import java.util.HashMap;
import java.util.Map;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class PropertyConfigItem {
    private static final Map<String, String> VALUES = new HashMap<>();
    private String key;
    private MultiLangEnumBridge mlName;
    private boolean isAccNo;

    public void saveValueWithObjectID(String objectID, String value) {
        VALUES.put(key + "\n" + objectID, value);
    }

    public String getCurrentValueWithObjectID(String objectID) {
        return VALUES.get(key + "\n" + objectID);
    }
}
