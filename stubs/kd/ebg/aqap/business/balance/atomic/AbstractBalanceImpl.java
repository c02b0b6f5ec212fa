// Stand-in of the host framework.
package kd.ebg.aqap.business.balance.atomic;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;

public abstract class AbstractBalanceImpl implements IBankService {
    public abstract String pack(BankBalanceRequest request);

    public abstract EBBankBalanceResponse parse(BankBalanceRequest request, String response);

    protected void setBankAcnt(BalanceInfo info, List<BankAcnt> accounts, String accNo) {
        info.setBankAcnt(accounts.stream().filter(a -> a.getAccNo().equals(accNo)).findFirst()
                .orElseThrow(() -> EBExceiptionUtil.serviceException("The bank replied for an account not asked for: " + accNo)));
    }

    protected void setBankCurrency(BalanceInfo info, String requestCurrency, String replyCurrency) {
        info.setBankCurrency(StringUtils.isEmpty(replyCurrency) ? requestCurrency : replyCurrency);
    }

    protected void setBalanceDateTime(BalanceInfo info, String text, DateTimeFormatter formatter) {
        info.setBalanceDateTime(LocalDateTime.parse(text, formatter));
    }

    protected void setCurrentBalance(BalanceInfo info, String text) {
        info.setCurrentBalance(new BigDecimal(text));
    }
}
