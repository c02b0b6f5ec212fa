// Stand-in of the host framework.
package kd.ebg.egf.common.model.bank;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
public class BankAcnt {
    private final String accNo;
    private final Map<String, Proxy> proxies = new HashMap<>();

    public BankAcnt(String accNo) {
        this.accNo = accNo;
    }

    public Proxy getProxyByCurrency(String isoCurrency) {
        return proxies.get(isoCurrency);
    }

    @Getter
    @AllArgsConstructor
    public static class Proxy {
        private String inquiryaccount;
        private String payaccount;
    }
}
