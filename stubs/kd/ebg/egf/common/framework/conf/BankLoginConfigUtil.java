// Stand-in of the host framework.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge tips,
            String defaultValue, boolean a, boolean b) {
        return new BankLoginConfig(key, name, tips);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue,
            boolean a, boolean b, boolean c) {
        return new BankLoginConfig(key, name, name);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue,
            boolean a, boolean b) {
        return new BankLoginConfig(key, name, name);
    }
}
