// Stand-in of the host framework.
package kd.ebg.aqap.common.framework.match;

import com.alibaba.fastjson2.JSONObject;

import org.jdom2.Element;

public class MatchRule {
    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    public String getDetailJsonWithStructuredData(Element element) {
        JSONObject json = new JSONObject();
        for (Element child : element.getChildren()) {
            json.put(child.getName(), child.getTextTrim());
        }
        return json.toJSONString();
    }
}
