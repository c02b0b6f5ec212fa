// Stand-in of the host framework.
package kd.ebg.aqap.common.framework.utils;

import java.util.Currency;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class CurrencyUtils {
    public static String checkAndGetISOCurrency(String currency, String customID, String bankVersionID) {
        try {
            return Currency.getInstance(currency).getCurrencyCode();
        } catch (IllegalArgumentException | NullPointerException e) {
            throw EBExceiptionUtil.serviceException("Unknown currency for " + bankVersionID + ": " + currency);
        }
    }
}
