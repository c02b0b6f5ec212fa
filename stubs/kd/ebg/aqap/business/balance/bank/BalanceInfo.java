// Stand-in of the host framework.
package kd.ebg.aqap.business.balance.bank;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import kd.ebg.egf.common.model.bank.BankAcnt;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BalanceInfo {
    private BankAcnt bankAcnt;
    private String bankCurrency;
    private LocalDateTime balanceDateTime;
    private BigDecimal currentBalance;
}
