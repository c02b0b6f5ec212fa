// Stand-in of the host framework.
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class BankLoginConfig {
    @Getter
    private String key;
    private MultiLangEnumBridge name;
    private MultiLangEnumBridge tips;
}
