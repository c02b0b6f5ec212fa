// Stand-in of the host framework.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class AbstractDetailImpl implements IBankService {
    private String currentPage = "0";
    private boolean lastPage;

    public abstract String pack(BankDetailRequest request);

    public abstract EBBankDetailResponse parse(BankDetailRequest request, String response);

    public void setCurrentPage(String page) {
        currentPage = page;
    }

    public void setCurrentPage(int page) {
        currentPage = String.valueOf(page);
    }

    public boolean isSupportPage() {
        return false;
    }
}
