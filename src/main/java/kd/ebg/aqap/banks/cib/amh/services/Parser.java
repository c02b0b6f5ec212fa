/*
 * Checks the status block of a transaction response and aborts parsing on failure.
 */
package kd.ebg.aqap.banks.cib.amh.services;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Element;

public class Parser {
    public static void checkStatus(Element root) {
        Element status = root.getChild("STATUS");
        String iRetCode = status.getChildTextTrim("CODE");
        String msg = status.getChildTextTrim("MESSAGE");
        // Only CODE 0 passes; any other code, or a missing CODE element, throws a service
        // exception carrying the code and MESSAGE.
        if(!"0".equalsIgnoreCase(iRetCode)){
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("银行返回状态码：%1$s（期望值：0），状态信息：%2$s。", "TodayBalanceParser_7", "ebg-aqap-banks-cib-dc", new Object[0]),
                    iRetCode, msg));
        }
    }
}
