/*
 * Builds a paged XML query for an account's transaction details over a date range and turns the
 * bank's XML reply into DetailInfo records. pack writes the request: the current page, a fixed
 * page size, the start and end dates, the enterprise customer number, the account and the
 * currency. parse checks the reply status, reads the MORE flag to decide whether another page
 * follows, and maps each CONTENT element to a debit or credit detail. The only state shared
 * between the two methods is the current page and last-page flag kept by the base class, which
 * parse advances so that the next pack asks for the following page.
 */
package kd.ebg.aqap.banks.cib.amh.services.detail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.banks.cib.amh.BankBusinessConfig;
import kd.ebg.aqap.banks.cib.amh.services.Packer;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.collect.CollectionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class EBACCTFTPDETAILQUERYTRNRQ extends AbstractDetailImpl implements IDetail, IHisDetail {

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        Element cms = Packer.buildHeadMessage();

        Element in = JDomUtils.addChild(cms, "SECURITIES_MSGSRQV1");

        Element detailQueryTrnrq = JDomUtils.addChild(in, "EBACCTFTPDETAILQUERYTRNRQ");

        String packageID = RequestContextUtils.getRequestContext().getBankRequestSeq();
        JDomUtils.addChild(detailQueryTrnrq, "TRNUID", packageID);
        Element rqBody = JDomUtils.addChild(detailQueryTrnrq, "RQBODY");

        // Pages here start at 1, so a page of "0" is stored as "1". Because the corrected value is
        // stored, parse later increments from 1 rather than 0.
        if ("0".equalsIgnoreCase(getCurrentPage())) {
            setCurrentPage("1");
        }

        JDomUtils.addChild(rqBody, "PAGE", getCurrentPage());
        // Each request asks for at most 50 rows per page.
        JDomUtils.addChild(rqBody, "SIZE", "50");
        // BASIC_ISO_DATE writes dates as yyyyMMdd, with no separators.
        JDomUtils.addChild(rqBody, "BILL_START_DATE", bankDetailRequest.getStartDate().format(DateTimeFormatter.BASIC_ISO_DATE));
        JDomUtils.addChild(rqBody, "BILL_END_DATE", bankDetailRequest.getEndDate().format(DateTimeFormatter.BASIC_ISO_DATE));
        // The enterprise customer number is looked up in configuration by the request's account
        // number.
        JDomUtils.addChild(rqBody, "ENTERP_CUST_NO", BankBusinessConfig.getEcid(bankDetailRequest.getAcnt().getAccNo()));
        JDomUtils.addChild(rqBody, "ACCT_ID", Packer.getProxyInquiryAccNo(bankDetailRequest.getAcnt(), bankDetailRequest.getBankCurrency()));
        JDomUtils.addChild(rqBody, "CURRENCY_CODE", bankDetailRequest.getBankCurrency());
        String encoding = RequestContextUtils.getCharset();
        return JDomUtils.root2String(cms, encoding);
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest rqst, String response) {
       // The flag defaults to last page, so an early return or a thrown error stops paging; only
       // MORE=Y reopens it.
       setLastPage(true);
        Element root = JDomUtils.string2Root(response, RequestContextUtils.getCharset());
        Element eb1 = root.getChild("SECURITIES_MSGSRSV1");
        Element eb = eb1.getChild("EBACCTFTPDETAILQUERYTRNRS");
        Element status = eb.getChild("STATUS");
        String iRetCode = status.getChildTextTrim("CODE");
        String msg = status.getChildTextTrim("MESSAGE");
        List<DetailInfo> details = new ArrayList<>(16);
        // Any code other than "0" is a failure and is thrown with its code and message. The one
        // exception is "6421", which returns an empty detail list instead.
        if (!"0".equalsIgnoreCase(iRetCode)) {
            if ("6421".equalsIgnoreCase(iRetCode)) {
                return new EBBankDetailResponse(details);
            }
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(iRetCode, msg));
        }

        Element rsbody = eb.getChild("RSBODY");
        String more = rsbody.getChildText("MORE");
        // When MORE is Y, the next page is requested: for example, a current page of "3" becomes
        // 4. parseInt throws if the stored page is not numeric.
        if ("Y".equalsIgnoreCase(more)){
           setLastPage(false);
           int page = Integer.parseInt(getCurrentPage());
            setCurrentPage(page+1);
        }
        List<Element> contents =rsbody.getChildren("CONTENT");

        if (CollectionUtil.isNotEmpty(contents)){
            for(Element content:contents){
                String currency = content.getChildText("CURRENCY_CODE");
                DetailInfo detailInfo = new DetailInfo();
                String acct_id = content.getChildTextTrim("ACCT_ID");

                // The ACCT_ID from the reply is mapped through intoParentAcc, using the requested
                // account and currency, before it is stored.
                acct_id = Packer.intoParentAcc(rqst.getAcnt(), acct_id, rqst.getBankCurrency());
                detailInfo.setAccNo(acct_id);

                /**
                 * 交易类型
                 */
                String trnType = content.getChildText("TRN_TYPE");
                String trnAmt = content.getChildTextTrim("TRN_AMT");
                // TRN_TYPE values D, RD and EC, in any case, are debits. Every other type,
                // including a missing one, is a credit. The amount goes on one side and the other
                // side is set to zero. A blank TRN_AMT makes new BigDecimal throw.
                if ("D".equalsIgnoreCase(trnType) || "RD".equalsIgnoreCase(trnType)||"EC".equalsIgnoreCase(trnType)) {
                    detailInfo.setCreditAmount(BigDecimal.ZERO);
                    detailInfo.setDebitAmount(new BigDecimal(trnAmt));
                } else {
                    detailInfo.setDebitAmount(BigDecimal.ZERO);
                    detailInfo.setCreditAmount(new BigDecimal(trnAmt));

                }

                String tranDate = content.getChildTextTrim("ENTRY_DATE");
                // A missing currency falls back to the requested bank currency.
                detailInfo.setCurrency(StringUtils.isEmpty(currency) ? rqst.getBankCurrency():currency);
                detailInfo.setTransDate(LocalDate.parse(tranDate, DateTimeFormatter.BASIC_ISO_DATE));
                // ENTRY_DATE carries no time of day, so each detail is stamped 23:59:59 on its
                // entry date.
                detailInfo.setTransTime(detailInfo.getTransDate().atTime(23,59,59));

                String dtlSuplmt = content.getChildText("DTL_SUPLMT");
                detailInfo.setExplanation(dtlSuplmt);

                String seqNumber = content.getChildText("SEQ_NUMBER");
                detailInfo.setBankDetailNo(seqNumber);

                // The whole CONTENT element is turned into JSON by MatchRule and kept with the
                // detail.
                String jsonStr = MatchRule.getInstance().getDetailJsonWithStructuredData(content);
                detailInfo.setJsonMap(jsonStr);
                details.add(detailInfo);
            }
        }
        return new EBBankDetailResponse(details);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "EBACCTFTPDETAILQUERYTRNRQ";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public boolean isSupportPage() {
        return true;
    }
}
