// Stand-in of the host framework.
package kd.ebg.aqap.business.balance.bank;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.model.bank.BankAcnt;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankBalanceRequest {
    private BankAcnt acnt;
    private List<BankAcnt> bankAcntList;
    private String bankCurrency;
    private LocalDate startDate;
}
