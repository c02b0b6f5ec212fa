/*
 * Builds the parts of request messages that this bank's services share, and maps account numbers
 * between the user's account and its currency proxies. buildHeadMessage returns a FOX root holding
 * the signon block, to which each service appends its own message node before serializing.
 * getProxyInquiryAccNo chooses the account to send, and intoParentAcc turns an account echoed back
 * by the bank into the owner's number.
 */
package kd.ebg.aqap.banks.cib.amh.services;

import java.util.Date;

import kd.ebg.aqap.banks.cib.amh.CIBAMHMetaDataImpl;
import kd.ebg.aqap.common.framework.utils.CurrencyUtils;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Packer {

    /**
     * Reads customer number, operator and password from the request's login parameters and stamps
     * DTCLIENT with the current time as yyyy-MM-dd HH:mm:ss; the remaining signon fields are fixed
     * values.
     */
    public static Element buildHeadMessage() throws EBServiceException {
        String cid = RequestContextUtils.getBankParameterValue(CIBAMHMetaDataImpl.CID);//网银客户号
        String userId = RequestContextUtils.getBankParameterValue(CIBAMHMetaDataImpl.OPNO);//操作员
        String pwd = RequestContextUtils.getBankParameterValue(CIBAMHMetaDataImpl.CIPH);// 密码
        Element cms = new Element("FOX");
        Element eb = JDomUtils.addChild(cms, "SIGNONMSGSRQV1");
        Element pub = JDomUtils.addChild(eb, "SONRQ");
        JDomUtils.addChild(pub, "DTCLIENT", DateTimeUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        JDomUtils.addChild(pub, "CID", cid);
        JDomUtils.addChild(pub, "USERID", userId);
        JDomUtils.addChild(pub, "USERPASS", pwd);
        JDomUtils.addChild(pub, "GENUSERKEY", "N");
        JDomUtils.addChild(pub, "LANGUAGE", "CHS");
        JDomUtils.addChild(pub, "APPID", "");
        JDomUtils.addChild(pub, "APPVER", "1.0");
        return cms;
    }

    /**
     * 取查询账号：该币种有代理查询账号时用代理账号，否则用本账号
     * @param currency 币种，先转换为ISO币种
     */
    public static String getProxyInquiryAccNo(BankAcnt acc,String currency) {
        String bankVersionID = EBContext.getContext().getBankVersionID();
        String customID = EBContext.getContext().getCustomID();
        // The proxy is looked up by the converted ISO currency code, and a proxy whose inquiry
        // account is empty is treated as no proxy.
        currency = CurrencyUtils.checkAndGetISOCurrency(currency, customID, bankVersionID);

        BankAcnt.Proxy proxyAcc = acc.getProxyByCurrency(currency);
        if(proxyAcc != null && !StringUtils.isEmpty(proxyAcc.getInquiryaccount())) {
            return proxyAcc.getInquiryaccount();
        }
        //如果没有代理账号，就是自己
        return acc.getAccNo();
    }

    /**
     * Matches the account case-insensitively against the currency proxy's pay and inquiry accounts
     * and returns the owner's number on a hit; with no proxy, an empty account or no match, the
     * account comes back unchanged, so a null stays null.
     */
    public static String intoParentAcc(BankAcnt acc,String account, String currency) {
        String bankVersionID = EBContext.getContext().getBankVersionID();
        String customID = EBContext.getContext().getCustomID();
        currency = CurrencyUtils.checkAndGetISOCurrency(currency, customID, bankVersionID);
        BankAcnt.Proxy proxyAcc = acc.getProxyByCurrency(currency);
        if(proxyAcc != null && !StringUtils.isEmpty(account)){
            if(account.equalsIgnoreCase(proxyAcc.getPayaccount()) ||
                    account.equalsIgnoreCase(proxyAcc.getInquiryaccount())) {
                return acc.getAccNo();
            }
        }
        return account;
    }

}
