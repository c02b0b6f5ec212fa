/*
 * Queries an account's end-of-day balance for a single date. pack builds the FOX signon root
 * through Packer, adds the EBACCTEDBALQUERYTRNRQ request with the bill date, enterprise customer
 * number, query account and currency, and serializes it in the request charset. parse reads the
 * matching response, lets Parser.checkStatus reject failures, maps a proxy account back to its
 * owner, and returns one BalanceInfo stamped at the end of the bill day.
 */
package kd.ebg.aqap.banks.cib.amh.services.balance;

import com.google.common.collect.Lists;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kd.ebg.aqap.banks.cib.amh.BankBusinessConfig;
import kd.ebg.aqap.banks.cib.amh.services.Packer;
import kd.ebg.aqap.banks.cib.amh.services.Parser;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class EBACCTEDBALQUERYTRNRQ extends AbstractBalanceImpl implements IHisBalance {

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        // 1. 报文头节点的报文标识--“FOX”
        Element cms = Packer.buildHeadMessage();
        // 1.2 生成查询余额请求报文节点
        Element in = JDomUtils.addChild(cms, "SECURITIES_MSGSRQV1");
        Element balanceQueryTrnrq = JDomUtils.addChild(in, "EBACCTEDBALQUERYTRNRQ");
        // The bank request sequence becomes TRNUID, which identifies this transaction in the
        // message.
        String packageID = RequestContextUtils.getRequestContext().getBankRequestSeq();
        JDomUtils.addChild(balanceQueryTrnrq, "TRNUID", packageID);
        Element rqBody = JDomUtils.addChild(balanceQueryTrnrq, "RQBODY");

        // Only the start date is sent, formatted as yyyyMMdd, so each request covers one day,
        // matching queryDays returning 1.
        JDomUtils.addChild(rqBody, "BILL_DATE",
                bankBalanceRequest.getStartDate().format(DateTimeFormatter.BASIC_ISO_DATE));

        JDomUtils.addChild(rqBody, "ENTERP_CUST_NO",BankBusinessConfig.getEcid(bankBalanceRequest.getAcnt().getAccNo()));
        // A currency proxy's inquiry account replaces the user's account here, which is why parse
        // maps ACCT_ID back through intoParentAcc.
        JDomUtils.addChild(rqBody, "ACCT_ID", Packer.getProxyInquiryAccNo(bankBalanceRequest.getAcnt(),bankBalanceRequest.getBankCurrency()));
        JDomUtils.addChild(rqBody, "CURRENCY_CODE", bankBalanceRequest.getBankCurrency());

        String encoding = RequestContextUtils.getCharset();
        return JDomUtils.root2String(cms, encoding);
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String responseXml) {
        Element root = JDomUtils.string2Root(responseXml, RequestContextUtils.getCharset());

        // 1.2 解析查询余额返回报文节点
        Element eb1 = root.getChild("SECURITIES_MSGSRSV1");
        Element eb = eb1.getChild("EBACCTEDBALQUERYTRNRS");
        Parser.checkStatus(eb);

        Element rsBody = eb.getChild("RSBODY");

        String ACCT_ID = rsBody.getChildTextTrim("ACCT_ID");
        // A proxy account returned by the bank is replaced by the owner's number before it is
        // passed to setBankAcnt with the request's account list.
        ACCT_ID = Packer.intoParentAcc(bankBalanceRequest.getAcnt(),ACCT_ID,bankBalanceRequest.getBankCurrency());

        String CURRENCY_CODE = rsBody.getChildTextTrim("CURRENCY_CODE");
        String BILL_DATE = rsBody.getChildTextTrim("BILL_DATE");
        String END_BALANCE = rsBody.getChildTextTrim("END_BALANCE");

        BalanceInfo balanceInfo = new BalanceInfo();
        setBankAcnt(balanceInfo, bankBalanceRequest.getBankAcntList(), ACCT_ID);
        setBankCurrency(balanceInfo, bankBalanceRequest.getBankCurrency(), CURRENCY_CODE);

        // 获取日期时间的格式化器
        setBalanceDateTime(balanceInfo, BILL_DATE+"235959", DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        setCurrentBalance(balanceInfo, END_BALANCE);

        return new EBBankBalanceResponse(Lists.newArrayList(balanceInfo));
    }

    @Override
    public LocalDate limitDate() {
        return null;
    }

    @Override
    public int queryDays() {
        return 1;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "EBACCTEDBALQUERYTRNRQ";
    }

    @Override
    public String getBizDesc() {
        return "";
    }
}
